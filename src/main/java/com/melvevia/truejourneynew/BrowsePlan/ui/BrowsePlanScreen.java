/*
 * Lists recharge plans and returns the one picked. onCreate shows a modal loader and passes it,
 * with the operator and circle extras, to UtilMethods.RechargePlans. The reply arrives later on
 * GlobalBus as a "browsePlan" message, which is parsed with Gson into the plans field and turned
 * into one text line per record by planText. The same plans field backs onItemClick, so a tapped
 * position maps straight to its record.
 */
package com.melvevia.truejourneynew.BrowsePlan.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.BrowsePlan.dto.ResponsePlan;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Plans of the operator and circle in the extras OpRefOp and OpRefCircle. A tap posts the plan's
 * amount as "planSelected" and closes the screen.
 */
public class BrowsePlanScreen extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    ListView planList;
    CustomLoader loader;
    /**
     * Starts empty rather than null, so the field holds a list even before the reply arrives; the
     * handler replaces it with the parsed records.
     */
    ArrayList<ResponsePlan.Record> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_plan_screen);
        getId();
        // The loader cannot be cancelled by back or by an outside touch, so the user waits for the
        // plans; the loader is handed to RechargePlans along with this screen.
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        UtilMethods.INSTANCE.RechargePlans(this, getIntent().getStringExtra("OpRefOp"), getIntent().getStringExtra("OpRefCircle"), loader);
    }

    private void getId() {
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        planList = (ListView) findViewById(R.id.planList);
        planList.setOnItemClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Browse Plan");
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
        // Other messages on the shared bus are ignored; the tag is matched ignoring case.
        if (message.getFrom().equalsIgnoreCase("browsePlan")) {
            // plans is replaced, not appended to, so onItemClick's position indexes the same
            // records, in the same order, that the adapter below is built from.
            plans = new Gson().fromJson(message.getMessage(), ResponsePlan.class).getRecords();
            ArrayList<String> items = new ArrayList<>();
            for (ResponsePlan.Record plan : plans) {
                items.add(UtilMethods.INSTANCE.planText(this, plan));
            }
            planList.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, items));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is an index into plans because the adapter's items were added in the order of
        // plans. Only the amount (rs) is sent, as a FragmentActivityMessage tagged planSelected.
        GlobalBus.getBus().post(new FragmentActivityMessage(plans.get(position).getRs(), "planSelected"));
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against registering twice, since this screen stays registered from its first
        // onStart until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters only here, so the screen keeps getting bus messages while stopped but not
        // yet destroyed.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
