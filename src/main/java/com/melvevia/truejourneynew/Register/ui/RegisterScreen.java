/*
 * Collects a new member's details and sends them to the server. Tapping the role field opens
 * BankDetailList, and the pick comes back over GlobalBus to set both the shown role name and
 * roleId. Submit runs validateForm; when nothing is blank and a network is up, it shows the
 * blocking loader and hands the trimmed fields to UtilMethods.CreateUser, which dismisses the
 * loader. The screen listens on the bus from onStart until onDestroy.
 */
package com.melvevia.truejourneynew.Register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Creates a downline member: name, e-mail, mobile, PIN and a role picked in BankDetailList.
 */
public class RegisterScreen extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    EditText etName, etEmail, etMobile, etPin, etRole;
    Button btSubmit;
    CustomLoader loader;
    /**
     * Stays "" until a role is picked.
     */
    String roleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_screen);
        getId();
    }

    private void getId() {
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        etName = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        etMobile = findViewById(R.id.et_mobile);
        etPin = findViewById(R.id.et_pincode);
        etRole = findViewById(R.id.et_bank_Role);
        btSubmit = findViewById(R.id.bt_submit);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Create User");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setListners();
    }

    private void setListners() {
        etRole.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // These are two separate ifs, but a view is only one of etRole and btSubmit, so at most
        // one branch runs.
        if (view == etRole) {
            Intent intent = new Intent(this, BankDetailList.class);
            // Launched with startActivity, not for a result, so the choice can only come back as
            // the bus message handled in onFragmentActivityMessage.
            intent.putExtra("from", "role");
            startActivity(intent);
        }
        if (view == btSubmit && validateForm() == 0) {
            if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
                loader.show();
                // Back presses and outside touches cannot close the loader, so it stays up until
                // CreateUser's reply or failure dismisses it.
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.CreateUser(this, etName.getText().toString().trim(), etEmail.getText().toString().trim(),
                        etMobile.getText().toString().trim(), etPin.getText().toString().trim(), roleId, loader);
            } else {
                UtilMethods.INSTANCE.NetworkError(this, getResources().getString(R.string.err_msg_network_title),
                        getResources().getString(R.string.err_msg_network));
            }
        }
    }

    /**
     * Returns the number of blank required fields: name, mobile and PIN.
     */
    public int validateForm() {
        // The fields are checked as PIN, then mobile, then name, and each blank one takes focus,
        // so focus ends on the last blank field checked. With name and PIN blank this returns 2
        // and leaves focus on name.
        int error = 0;
        if (etPin.getText().toString().trim().length() <= 0) {
            etPin.setError(getResources().getString(R.string.pincode_error));
            etPin.requestFocus();
            error++;
        }
        if (etMobile.getText().toString().trim().length() <= 0) {
            etMobile.setError(getResources().getString(R.string.err_msg_mobile));
            etMobile.requestFocus();
            error++;
        }
        if (etName.getText().toString().trim().length() <= 0) {
            etName.setError(getResources().getString(R.string.err_msg_name));
            etName.requestFocus();
            error++;
        }
        return error;
    }

    /**
     * The role picked in BankDetailList comes as "role,roleId".
     */
    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        if (message.getFrom().equalsIgnoreCase("bankSelectedRole")) {
            // The payload must hold a comma. "Retailer,3" shows Retailer and keeps roleId "3";
            // anything after a second comma is ignored.
            String[] role = message.getMessage().split(",");
            etRole.setText(role[0]);
            roleId = role[1];
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, but onStart runs again each time the screen comes
        // back, and EventBus throws on a second register. GlobalBus is the default bus, so this
        // check covers it.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
