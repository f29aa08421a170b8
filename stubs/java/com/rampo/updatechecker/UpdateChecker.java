// Stand-in for the app-store update checker library: only the members this app calls.
// No store is contacted; start() just shows the remembered text in a dialog with an OK button.
package com.rampo.updatechecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class UpdateChecker {

    /** The checker whose showDialog(...) was called last; start() shows its dialog. */
    private static UpdateChecker pending;

    private final Activity activity;
    private String dialogText;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /** Remembers the text for the prompt that start() will show. */
    public void showDialog(String text) {
        dialogText = text;
        pending = this;
    }

    /** Shows the prompt of the last checker given a text, once; does nothing if there is none. */
    public static void start() {
        UpdateChecker checker = pending;
        pending = null;
        if (checker == null || checker.activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(checker.activity)
                .setMessage(checker.dialogText)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
