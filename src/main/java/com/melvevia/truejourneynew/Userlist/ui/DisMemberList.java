/*
 * Lists the user's downline members with a live search. onCreate shows the blocking loader and
 * asks UtilMethods.UserList for the whole list. The reply comes back over GlobalBus as JSON,
 * replaces members, and goes through filter with whatever text is already typed. The adapter only
 * ever gets filtered copies, while members keeps the full list that each keystroke searches again.
 */
package com.melvevia.truejourneynew.Userlist.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Userlist.dto.UserListResponse;
import com.melvevia.truejourneynew.Userlist.dto.UserListRetailer;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * The user's downline members; the search box narrows the list by name or number as it is typed.
 */
public class DisMemberList extends AppCompatActivity {

    private Toolbar toolbar;
    RecyclerView recycler_view;
    EditText etSearch;
    TextView noData;
    CustomLoader loader;
    UserListAdapter mAdapter;
    /**
     * The full, unfiltered list. It starts empty so the adapter has a list at creation and filter
     * can run before the reply arrives.
     */
    ArrayList<UserListRetailer> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dis_member_list);
        getId();
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        // An empty search asks for the whole downline, and narrowing is done locally in filter.
        UtilMethods.INSTANCE.UserList(this, "", loader);
    }

    private void getId() {
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserListAdapter(members, this);
        recycler_view.setAdapter(mAdapter);
        noData = findViewById(R.id.noData);
        etSearch = findViewById(R.id.et_search);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Members");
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
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so each keystroke rescans all of members.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Members whose name or number holds the text, case ignored.
     */
    void filter(String text) {
        // Trimmed and lowercased, so " RAm " matches a member named "Ramesh". An empty search
        // matches everybody, since contains("") is always true.
        String search = text.trim().toLowerCase();
        ArrayList<UserListRetailer> found = new ArrayList<>();
        for (UserListRetailer member : members) {
            // Prefixing "" keeps a null name or number from throwing, because it becomes the text
            // "null".
            if (("" + member.getName()).toLowerCase().contains(search) || ("" + member.getMobileno()).contains(search)) {
                found.add(member);
            }
        }
        mAdapter.updateList(found);
        // The no-data text shows only when nothing matched, which includes an empty reply.
        noData.setVisibility(found.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage message) {
        if (message.getFrom().equalsIgnoreCase("userList")) {
            ArrayList<UserListRetailer> list = new Gson().fromJson(message.getMessage(), UserListResponse.class).getUserList();
            // A reply without a list becomes an empty list rather than null, since filter iterates
            // members.
            members = list != null ? list : new ArrayList<UserListRetailer>();
            // Reapplying the current search keeps any text typed while the request was pending.
            filter(etSearch.getText().toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy while onStart repeats, and a second register would
        // throw, so this registers only when not yet registered.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
