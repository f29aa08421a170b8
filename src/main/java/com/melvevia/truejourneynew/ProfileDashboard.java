/*
 * Shows the logged-in user's profile from the login preferences and offers four actions from one
 * click handler: changing the account password, opening user registration, a password-checked PIN
 * change, and a password-checked switch of the PIN passcode setting. onCreate binds the views and
 * listeners, hides the create-user button for role "3", fills the texts through initialValues and
 * sets up a toolbar whose back arrow calls onBackPressed. onClick compares the clicked view with
 * the stored fields and builds a fresh dialog for each action. flagPasscode is loaded by
 * initialValues and flipped by the toggle dialog after it calls pinpasscode.
 */
package com.melvevia.truejourneynew;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvevia.truejourneynew.Register.ui.RegisterScreen;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.UtilMethods;

public class ProfileDashboard extends AppCompatActivity implements View.OnClickListener {
    private TextView email;
    private TextView mobile;
    private TextView name;
    private ImageView logo;
    private ImageView toggle;
    private CardView pinPasswordLayoutContainer;
    private CardView pinPasswordChangeLayout;
    /**
     * Current PIN passcode state as shown on the toggle. It is loaded in initialValues and flipped
     * only after a verified password in the toggle dialog.
     */
    private boolean flagPasscode = false;
    Button changePassword,createUser;

    /**
     * Progress loader created in onCreate and passed to changePassword.
     */
    CustomLoader loader;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_fragment);


        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        name = (TextView) findViewById(R.id.name);
        mobile = (TextView) findViewById(R.id.mobile);
        changePassword = (Button) findViewById(R.id.changePassword);
        createUser = (Button) findViewById(R.id.createUser);
        email = (TextView) findViewById(R.id.email);
        logo = (ImageView) findViewById(R.id.logo);
        changePassword.setOnClickListener(this);
        createUser.setOnClickListener(this);


        pinPasswordLayoutContainer = (CardView) findViewById(R.id.pinPasswordLayoutContainer);
        pinPasswordChangeLayout = (CardView) findViewById(R.id.pinPasswordChangeLayout);

        toggle = (ImageView) findViewById(R.id.toggle);

        toggle.setOnClickListener(this);
        pinPasswordLayoutContainer.setOnClickListener(this);
        pinPasswordChangeLayout.setOnClickListener(this);

        // Retailers (role 3) cannot create users
        if(!UtilMethods.INSTANCE.getRoleId(ProfileDashboard.this).equalsIgnoreCase("3")){
            createUser.setVisibility(View.VISIBLE);
        }else createUser.setVisibility(View.GONE);

        SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);

        loginPref.getString(ApplicationConstant.INSTANCE.icon, null);

        // Runs after the views above are looked up, since it writes to name, mobile, email and
        // toggle.
        initialValues();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    private void initialValues() {
        SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);

        loginPref.getString(ApplicationConstant.INSTANCE.IsExist, null);
        loginPref.getString(ApplicationConstant.INSTANCE.OTP, null);
        loginPref.getString(ApplicationConstant.INSTANCE.SessionID, null);
        String uMail = loginPref.getString(ApplicationConstant.INSTANCE.UMail, null);
        String uMobile = loginPref.getString(ApplicationConstant.INSTANCE.UMobile, null);
        String uName = loginPref.getString(ApplicationConstant.INSTANCE.UName, null);

        // A null or empty stored value leaves the layout's own text in place; email and name below
        // follow the same rule.
        if (uMobile != null) {
            if (uMobile.length() > 0) {
                mobile.setText(uMobile);
            }
        }

        if (uMail != null) {
            if (uMail.length() > 0) {
                email.setText(uMail);
            }
        }

        if (uName != null) {
            if (uName.length() > 0) {
                name.setText(uName);
            }
        }

        SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
        // Defaults to false when the key was never written, so the toggle then starts in the off
        // state.
        flagPasscode = pref.getBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, false);

        if (flagPasscode) {
            toggle.setBackground(getResources().getDrawable(R.drawable.ic_toggle_on));
        } else {
            toggle.setBackground(getResources().getDrawable(R.drawable.ic_toggle_off));
        }

    }

    @Override
    public void onClick(View v) {
        if (v == pinPasswordChangeLayout) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated fresh on every click, so each dialog starts with an empty password field.
            final View dialogView = inflater.inflate(R.layout.password_verification, null);
            final TextInputLayout passwordTextLayout = (TextInputLayout) dialogView.findViewById(R.id.passwordTextLayout);
            final EditText password = (EditText) dialogView.findViewById(R.id.password);
            final AppCompatButton ok = (AppCompatButton) dialogView.findViewById(R.id.okButton);
            final AppCompatButton cancel = (AppCompatButton) dialogView.findViewById(R.id.cancelButton);

            final Dialog dialog = new Dialog(ProfileDashboard.this);
            // Not cancelable, so only the OK path or the Cancel button closes it.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
            // Read when the dialog opens; if no password is stored this is null and no entered
            // text can match it.
            final String passwordpref = loginPref.getString(ApplicationConstant.INSTANCE.UPassword, null);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed input must equal the stored password exactly, including case;
                    // for example "  abc1 " matches a stored "abc1".
                    if (password.getText() != null && password.getText().toString().trim().equals(passwordpref)) {
                        passwordTextLayout.setErrorEnabled(false);
                        if (UtilMethods.INSTANCE.isNetworkAvialable(ProfileDashboard.this)) {
                            dialog.dismiss();
                            // Passes the verified login password to changePinPassword.
                            UtilMethods.INSTANCE.changePinPassword(ProfileDashboard.this, password.getText().toString().trim());
                        } else {
                            UtilMethods.INSTANCE.NetworkError(ProfileDashboard.this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                        }
                        // Reached in both network branches, so once the password matches, the
                        // dialog closes even when only the network error is shown.
                        dialog.dismiss();
                    } else {
                        password.setError("Please enter a valid Password !!");
                        password.requestFocus();
                    }
                }

            });

            dialog.show();
        }
        if(v == createUser){

            // Opens the registration screen; the button is visible only for role ids other than
            // "3".
            Intent i = new Intent(this, RegisterScreen.class);
            startActivity(i);
        }
        if(v == changePassword){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.change_password, null);

            final TextInputLayout currentPasswordLayout = (TextInputLayout) dialogView.findViewById(R.id.currentPasswordLayout);
            final EditText password = (EditText) dialogView.findViewById(R.id.currentPassword);

            final TextInputLayout newPasswordLayout = (TextInputLayout) dialogView.findViewById(R.id.newPasswordLayout);
            final EditText newPassword = (EditText) dialogView.findViewById(R.id.newPassword);

            final TextInputLayout confirmPasswordLayout = (TextInputLayout) dialogView.findViewById(R.id.confirmPasswordLayout);
            final EditText confirmPassword = (EditText) dialogView.findViewById(R.id.confirmPassword);

            final AppCompatButton ok = (AppCompatButton) dialogView.findViewById(R.id.okButton);
            final AppCompatButton cancel = (AppCompatButton) dialogView.findViewById(R.id.cancelButton);

            final Dialog dialog = new Dialog(ProfileDashboard.this);
            dialog.setTitle("Forgot Password");
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts failed checks. All three checks always run, so each bad field gets
                    // its own error, and the request is sent only when count stays 0.
                    int count = 0;


                    // Here the current password only has to be non-empty; it is not compared with
                    // the stored one before it is sent.
                    if (password.getText() != null&& password.getText().toString().trim().length()>0) {
                        currentPasswordLayout.setErrorEnabled(false);


                    }else{
                        count++;
                        password.setError(getResources().getString(R.string.previouspass_error));
                        password.requestFocus();
                    }


                    // The confirmation must be non-empty and equal the new password after both are
                    // trimmed. For example, new "pass1 " with confirm "pass1" passes, while new
                    // "pass1" with confirm "pass2" adds one to count.
                    if (confirmPassword.getText() != null && confirmPassword.getText().toString().trim().length()>0 && newPassword.getText() != null && newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                        confirmPasswordLayout.setErrorEnabled(false);
                    }else{
                        count++;
                        confirmPassword.setError(getResources().getString(R.string.newpass_error));
                        confirmPassword.requestFocus();
                    }

                    if (newPassword.getText() != null && newPassword.getText().toString().trim().length()>0) {
                        newPasswordLayout.setErrorEnabled(false);
                    }
                    else{
                        count++;
                        newPassword.setError(getResources().getString(R.string.password_error));
                        // Focus ends on the last failing field in check order (current, confirm,
                        // then new); with confirm and new both empty, newPassword ends up focused.
                        newPassword.requestFocus();
                    }

                    if(count==0){
                        // When offline, the dialog stays open and a network error is shown, so the
                        // entered values remain for another try.
                        if (UtilMethods.INSTANCE.isNetworkAvialable(ProfileDashboard.this)) {
                            dialog.dismiss();
                            // Sends the trimmed current and new passwords, with the loader passed
                            // along for the request.
                            UtilMethods.INSTANCE.changePassword(ProfileDashboard.this, password.getText().toString().trim(), newPassword.getText().toString().trim(), loader);
                        } else {
                            UtilMethods.INSTANCE.NetworkError(ProfileDashboard.this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                        }
                    }
                }

            });

            dialog.show();
        }

        // Tapping the toggle image or its container opens the same verification dialog before the
        // setting can change.
        if (v == toggle || v == pinPasswordLayoutContainer) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.password_verification, null);
            final TextInputLayout passwordTextLayout = (TextInputLayout) dialogView.findViewById(R.id.passwordTextLayout);
            final EditText password = (EditText) dialogView.findViewById(R.id.password);
            final AppCompatButton ok = (AppCompatButton) dialogView.findViewById(R.id.okButton);
            final AppCompatButton cancel = (AppCompatButton) dialogView.findViewById(R.id.cancelButton);

            final Dialog dialog = new Dialog(ProfileDashboard.this);
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
            final String passwordpref = loginPref.getString(ApplicationConstant.INSTANCE.UPassword, null);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the PIN passcode setting after password verification
                    if (password.getText() != null && password.getText().toString().trim().equals(passwordpref)) {
                        passwordTextLayout.setErrorEnabled(false);
                        // The state flips from the current flag. The image is swapped, pinpasscode
                        // gets an empty string and the new value, and then the field is updated so
                        // a second tap in this session flips it back.
                        if (flagPasscode) {

                            toggle.setBackground(getResources().getDrawable(R.drawable.ic_toggle_off));
                            UtilMethods.INSTANCE.pinpasscode(ProfileDashboard.this, "", false);
                            flagPasscode = false;
                        } else {
                            toggle.setBackground(getResources().getDrawable(R.drawable.ic_toggle_on));
                            UtilMethods.INSTANCE.pinpasscode(ProfileDashboard.this, "", true);
                            flagPasscode = true;
                        }
                        dialog.dismiss();
                    } else {
                        password.setError("Please enter a valid Password !!");
                        password.requestFocus();
                    }
                }

            });

            dialog.show();
        }

    }
}
