/*
 * Screen that lists either banks or roles from one cached JSON response and reports the user's
 * choice over the global bus. The "from" extra read in onCreate picks the title, the parser and
 * the event name that AdapterClicked posts: "bank" in any case means banks, and any other value
 * means roles. Both parsers read the same saved preference string with Gson into
 * BankDetailResponse, taking Table1 for banks or Table for roles. The adapters call AdapterClicked
 * on a tap, which posts the selection and closes the screen.
 */
package com.melvevia.truejourneynew.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Activity.Adapter.BankDetailAdapter;
import com.melvevia.truejourneynew.Activity.Adapter.BankDetailRoleAdapter;
import com.melvevia.truejourneynew.Api.Object.BankDetailBank;
import com.melvevia.truejourneynew.Api.Object.BankDetailUser;
import com.melvevia.truejourneynew.Api.Response.BankDetailResponse;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import java.util.ArrayList;

public class BankDetailList extends AppCompatActivity {

    RecyclerView recycler_view;
    String response = "";
    ArrayList<BankDetailBank> transactionsObjects = new ArrayList<BankDetailBank>();
    ArrayList<BankDetailUser> transactionsUser = new ArrayList<BankDetailUser>();
    /**
     * Starts as an empty response and is replaced on each parse.
     */
    BankDetailResponse transactions=new BankDetailResponse();
    BankDetailAdapter mAdapter;
    BankDetailRoleAdapter mAdapterRole;

    private Toolbar toolbar;
    LinearLayoutManager mLayoutManager;
    TextView noData;
    /**
     * Stays "" until onCreate copies the intent's "from" extra into it.
     */
    String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        // getExtras is used without a check, so the launching intent must carry a "from" string; a
        // null value would make the equalsIgnoreCase calls below throw.
        from = getIntent().getExtras().getString("from");
        recycler_view = findViewById(R.id.recycler_view);
        noData = findViewById(R.id.noData);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (from.equalsIgnoreCase("bank")) {
            toolbar.setTitle("Bank Detail's");
        }
        else{
            toolbar.setTitle("Role's");
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankDetailList.this.onBackPressed();
            }
        });
        SharedPreferences sharedPrefs = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        // Null is returned when nothing has been cached, and either parser then reports "Bank
        // Details Not Found".
        String bankDetailListPref = sharedPrefs.getString(ApplicationConstant.INSTANCE.bankDetailListPref, null);
        Log.e("bankDetailListPref",""+bankDetailListPref);
        // Uses the same test as the title, so the heading and the list contents always agree.
        if (from.equalsIgnoreCase("bank")) {
            dataParse(bankDetailListPref);
        }
        else {
            dataParseRole(bankDetailListPref);
        }

    }

    /**
     * Fills the list with roles from the cached JSON. A null string shows the error, and a missing
     * or empty Table shows noData with the list hidden. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public void dataParseRole(String bankDetailListPref) {
        if (bankDetailListPref != null) {
            Gson gson = new Gson();
            transactions = gson.fromJson(bankDetailListPref, BankDetailResponse.class);
            // Table holds the role entries, while Table1 holds the banks.
            transactionsUser = transactions.getTable();
            if (transactionsUser != null && transactionsUser.size() > 0) {
                noData.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                // Passes this activity so the adapter can call AdapterClicked.
                mAdapterRole = new BankDetailRoleAdapter(transactionsUser, this);
                // A fresh layout manager is attached on each parse, replacing any earlier one.
                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_view.setLayoutManager(mLayoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(mAdapterRole);
            } else {
                noData.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            UtilMethods.INSTANCE.Error(BankDetailList.this, "Bank Details Not Found", this);
        }
    }

    /**
     * Mirrors dataParseRole for banks, reading Table1 and using BankDetailAdapter.
     */
    public void dataParse(String bankDetailListPref) {

        if (bankDetailListPref != null) {
            Gson gson = new Gson();
            transactions = gson.fromJson(bankDetailListPref, BankDetailResponse.class);
            // Table1 entries are BankDetailBank objects, which carry the name and account that a
            // row's tap sends back.
            transactionsObjects = transactions.getTable1();
            if (transactionsObjects != null && transactionsObjects.size() > 0) {
                noData.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                mAdapter = new BankDetailAdapter(transactionsObjects, this);
                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_view.setLayoutManager(mLayoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(mAdapter);
            } else {
                noData.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            UtilMethods.INSTANCE.Error(BankDetailList.this, "Bank Details Not Found", this);
        }
    }

    /**
     * Receives "name,account" or "role,roleId" from an adapter and reposts it under "bankSelected"
     * or "bankSelectedRole", depending on the same "from" test used in onCreate. The event is
     * posted before finish, and every tap closes the screen.
     */
    public void AdapterClicked(String message) {
        Log.e("MEssage", " " + message);
        if (from.equalsIgnoreCase("bank")) {
            // Concatenating with "" turns a null message into the text "null".
            FragmentActivityMessage e = new FragmentActivityMessage("" + message, "bankSelected");
            GlobalBus.getBus().post(e);
        }
        else {
            FragmentActivityMessage e = new FragmentActivityMessage("" + message, "bankSelectedRole");
            GlobalBus.getBus().post(e);
        }
        finish();
    }
}
