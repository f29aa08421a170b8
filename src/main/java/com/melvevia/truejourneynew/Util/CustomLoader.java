/*
 * A Dialog used as a loading overlay. Only the constructor that takes a theme sets the
 * custom_dialog layout; the other two set no content of their own.
 */
package com.melvevia.truejourneynew.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melvevia.truejourneynew.R;

public class CustomLoader extends Dialog {

    public CustomLoader(Context context) {
        super(context);
    }

    public CustomLoader(Context context, int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.custom_dialog);
    }

    public CustomLoader(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
