// Stand-in for the SweetAlert dialog library: only the members this app calls, plus getters for tests.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A plain Dialog with a coloured square showing the alert type, a title, a content text
 * (id content_text) and cancel/confirm buttons. Setters keep their values in fields, so calls
 * made before show() take effect once the views exist; later calls update the views directly.
 */
public class SweetAlertDialog extends Dialog {

    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private int alertType;
    private String titleText;
    private String contentText;
    private String cancelText = "Cancel";
    private String confirmText = "OK";
    private boolean showCancel;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    private View typeIcon;
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        typeIcon = findViewById(R.id.alert_type_icon);
        titleView = (TextView) findViewById(R.id.title_text);
        contentView = (TextView) findViewById(R.id.content_text);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    // With no listener set, this button and the confirm button below call
                    // dismiss() at once, whereas the real library closes the dialog with an
                    // animation.
                    dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        applyToViews();
    }

    /** Copies the stored values to the views; does nothing until onCreate has run. */
    private void applyToViews() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText);
        // The alert type shows only as a flat coloured square. The real library draws an animated
        // icon for each type, and for CUSTOM_IMAGE_TYPE it shows an image the caller supplies;
        // here that type falls to the default colour.
        typeIcon.setBackgroundColor(colorFor(alertType));
    }

    private static int colorFor(int type) {
        switch (type) {
            case ERROR_TYPE:
                return Color.rgb(0xF2, 0x74, 0x74);
            case SUCCESS_TYPE:
                return Color.rgb(0xA5, 0xDC, 0x86);
            case WARNING_TYPE:
                return Color.rgb(0xF8, 0xBB, 0x86);
            default:
                return Color.rgb(0x9E, 0x9E, 0x9E);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        applyToViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        applyToViews();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        applyToViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        applyToViews();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        applyToViews();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Sets the confirm button's text and click listener together. */
    public SweetAlertDialog setConfirmButton(String text, OnSweetClickListener listener) {
        confirmListener = listener;
        return setConfirmText(text);
    }

    public SweetAlertDialog changeAlertType(int type) {
        alertType = type;
        applyToViews();
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getContentText() {
        return contentText;
    }

    public int getAlertType() {
        return alertType;
    }
}
