/*
 * Wraps one SweetAlertDialog per instance and reuses it for every alert: each method changes the
 * type and text and shows the same dialog again. The isScreenOpen flag given to the constructor
 * gates every show method, so an instance built with false shows nothing. The WithFinsh and
 * callback variants install a confirm action that finishes the activity or calls back. Each dialog
 * call sits in a try block whose exceptions are dropped without notice.
 */
package com.melvevia.truejourneynew.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.R;

public class CustomAlertDialog {

    private SweetAlertDialog alertDialog;
    private Context context;
    boolean isScreenOpen;

    /**
     * If construction throws, alertDialog stays null and each later show fails inside its own try,
     * so nothing appears. The finish variants cast context to Activity, so that context must be an
     * Activity for them.
     */
    public CustomAlertDialog(Context context,boolean isScreenOpen){

        try {
            this.context=context;
            this.isScreenOpen = isScreenOpen;
            alertDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);

            // This listener runs on every show, so the wrapping layout is applied again after each
            // changeAlertType.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                    // let the content text wrap over several lines
                    TextView tv = (TextView) ((SweetAlertDialog)dialog).findViewById(R.id.content_text);
                    tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setSingleLine(false);

                }
            });

        }catch (Exception e){

        }
    }

    /**
     * Failed and Warning perform the same steps with WARNING_TYPE and differ only in name.
     */
    public void Failed(String msg){
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmClickListener(null);
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    public void Successful(String msg){
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmClickListener(null);
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    public void SuccessfulWithFinsh(String msg){
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                alertDialog.setContentText(msg);
                // Later calls reuse the same dialog; the plain alerts clear this listener again.
                alertDialog.setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        ((Activity)context).finish();
                    }
                });
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    /**
     * setConfirmButton also sets the button text to "Ok". The listener dismisses the dialog first
     * and then calls onPositiveClick.
     */
    public void SuccessfulWithCallBack(String msg, final DialogCallBack mDialogCallBack){
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                        mDialogCallBack.onPositiveClick();

                    }
                });
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    public void Warning(String msg)
    {
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmClickListener(null);

                alertDialog.show();

            } catch (Exception e){

            }
        }
    }

    public void Error(String msg)
    {
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmClickListener(null);
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    /**
     * Same steps as SuccessfulWithFinsh but with the error icon; confirming finishes the Activity
     * passed to the constructor.
     */
    public void ErrorWithFinsh(String msg){
        if(isScreenOpen) {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        ((Activity)context).finish();
                    }
                });
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it twice, or before any
     * alert, does nothing.
     */
    public void dissmiss(){
        try {
            if(alertDialog!=null && alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }catch (Exception e){

        }
    }


    /**
     * This overload finishes the context passed in, not the constructor's, and casts it to
     * BankDetailList, so the cast works only when that context is one. finish runs before dismiss,
     * and the button text here is "OK".
     */
    public void Error(String msg,Context activity)
    {
        if(isScreenOpen)
        {
            try
            {
                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                alertDialog.setContentText(msg);
                alertDialog.setConfirmButton("OK", new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        ((BankDetailList)activity).finish();
                        sDialog.dismiss();
                    }
                });
                alertDialog.show();

            } catch (Exception e)
            {

            }
        }
    }

    /**
     * SuccessfulWithCallBack calls onPositiveClick after its confirm button dismisses the dialog.
     */
    public interface DialogCallBack{

        void onPositiveClick();

        void onNegativeClick();
    }

}
