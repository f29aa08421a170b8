/*
 * Shows one recharge as a read-only slip: onCreate binds the views and toolbar through getId, then
 * fills each TextView from a string extra of the launching Intent, with a label in front. Nothing
 * is fetched or stored here, and the back arrow only leaves the screen.
 */
package com.melvevia.truejourneynew.Fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melvevia.truejourneynew.R;

/**
 * The slip of one recharge, from the extras RechargeReportAdapter sends.
 */
public class SlipActivityRechargeReport extends AppCompatActivity {

    Toolbar toolbar;
    TextView amount, number, operator, liveId, date, txid, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slip_activity_recharge_report);
        // getId must run first, because the TextView fields stay null until it assigns them.
        getId();
        // Each value is read with getString, so an absent key gives null, and string concatenation
        // prints that as "null", e.g. "Operator Id : null".
        Bundle extras = getIntent().getExtras();
        amount.setText(getString(R.string.rupiya) + " " + extras.getString("amount"));
        number.setText("Number : " + extras.getString("RechargeMobileNo"));
        operator.setText("Operator : " + extras.getString("operatorname"));
        liveId.setText("Operator Id : " + extras.getString("liveId"));
        // Date and time arrive as two separate extras and are joined here by one space.
        date.setText("Date : " + extras.getString("pdate") + " " + extras.getString("ptime"));
        txid.setText("Transaction Id : " + extras.getString("txid"));
        status.setText("Status : " + extras.getString("typerecharge"));
    }

    private void getId() {
        amount = findViewById(R.id.amount);
        number = findViewById(R.id.number);
        operator = findViewById(R.id.operator);
        liveId = findViewById(R.id.liveId);
        date = findViewById(R.id.date);
        txid = findViewById(R.id.txn);
        status = findViewById(R.id.status);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Recharge Slip");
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
