/*
 * Shows the support e-mail and number kept in the login preferences, under a toolbar with a back
 * arrow. It reads them once in onCreate and never fetches or writes anything.
 */
package com.melvevia.truejourneynew;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melvevia.truejourneynew.Util.ApplicationConstant;

/**
 * Support contacts: the e-mail and number the login left in the login preferences.
 */
public class SupportDashboard extends AppCompatActivity {

    private TextView email;
    private TextView mobile;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_dashboard);
        email = (TextView) findViewById(R.id.email);
        mobile = (TextView) findViewById(R.id.mobile);

        // This is the same file UtilMethods reads credentials from, and logout clears it, after
        // which both fields read "".
        SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
        // A key that was never written gives "", which leaves the TextView empty instead of
        // failing.
        email.setText(loginPref.getString(ApplicationConstant.INSTANCE.supportEmail, ""));
        mobile.setText(loginPref.getString(ApplicationConstant.INSTANCE.supportNumber, ""));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Support");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
