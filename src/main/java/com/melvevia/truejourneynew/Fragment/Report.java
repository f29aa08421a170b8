/*
 * Shows one report of the user in a RecyclerView. onCreate reads the report name from the intent,
 * titles the toolbar with it, shows a modal loader and asks UtilMethods.Report for it. The reply
 * comes back on GlobalBus as an ActivityActivityMessage tagged with that same name. The handler
 * parses the reply into RechargeReportResponse, picks the list and adapter for the name, and
 * switches between the list and noData by the list's size.
 */
package com.melvevia.truejourneynew.Fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Api.Response.RechargeReportResponse;
import com.melvevia.truejourneynew.Fragment.Adapter.CommissionAdapter;
import com.melvevia.truejourneynew.Fragment.Adapter.DisputeReportAdapter;
import com.melvevia.truejourneynew.Fragment.Adapter.FundReceiveAdapter;
import com.melvevia.truejourneynew.Fragment.Adapter.LedgerAdapter;
import com.melvevia.truejourneynew.Fragment.Adapter.RechargeReportAdapter;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * One report of the user, picked by the "report" extra: Recharge, Ledger, Dispute, FundReceive or
 * Commission. An empty report shows noData.
 */
public class Report extends AppCompatActivity {

    RecyclerView recycler_view;
    TextView noData;
    Toolbar toolbar;
    CustomLoader loader;
    String report = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        // The extra serves as the toolbar title, the report name sent with the request and the tag
        // a reply must carry, so all three must agree. For example, "Ledger" gives the title
        // "Ledger Report".
        report = getIntent().getExtras().getString("report");
        getId();
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        UtilMethods.INSTANCE.Report(this, report, loader);
    }

    private void getId() {
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        recycler_view = findViewById(R.id.recycler_view);
        noData = findViewById(R.id.noData);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(report + " Report");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage message) {
        // Messages for other reports or screens are ignored. The match ignores case, so a reply
        // tagged "ledger" still counts for "Ledger".
        if (!message.getFrom().equalsIgnoreCase(report)) {
            return;
        }
        RechargeReportResponse response = new Gson().fromJson(message.getMessage(), RechargeReportResponse.class);
        // rows holds whichever list was chosen, so the visibility check below works the same for
        // every report type.
        List<?> rows;
        if (report.equalsIgnoreCase("Ledger")) {
            rows = response.getLedgerReport();
            recycler_view.setAdapter(new LedgerAdapter(response.getLedgerReport(), this));
        } else if (report.equalsIgnoreCase("Dispute")) {
            rows = response.getDisputeReport();
            recycler_view.setAdapter(new DisputeReportAdapter(response.getDisputeReport(), this));
        } else if (report.equalsIgnoreCase("FundReceive")) {
            rows = response.getFundReceiveReport();
            recycler_view.setAdapter(new FundReceiveAdapter(response.getFundReceiveReport(), this));
        } else if (report.equalsIgnoreCase("Commission")) {
            rows = response.getCommissionSlab();
            recycler_view.setAdapter(new CommissionAdapter(response.getCommissionSlab(), this));
        } else {
            // Any name other than the four above, Recharge included, falls through to the recharge
            // report.
            rows = response.getRechargeReport();
            recycler_view.setAdapter(new RechargeReportAdapter(response.getRechargeReport(), this));
        }
        // For example, a Ledger reply with 0 rows shows noData and hides the list, while 3 rows
        // show the list and hide noData.
        noData.setVisibility(rows.size() > 0 ? View.GONE : View.VISIBLE);
        recycler_view.setVisibility(rows.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against registering twice, since the screen stays registered from its first
        // onStart until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
