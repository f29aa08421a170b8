/*
 * A bottom sheet that lists offers and notifications held as one JSON string. When the view is
 * created, it reads the JSON saved under the Notification preference key, parses it with Gson into
 * a RechargeResponse and shows its notification list through a NotificationAdapter. While
 * registered on GlobalBus from onStart until onDestroy, it takes "setNotification" messages and
 * rebuilds the list from their JSON.
 */
package com.melvevia.truejourneynew.Fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Api.Object.OfferDetail;
import com.melvevia.truejourneynew.Api.Response.RechargeResponse;
import com.melvevia.truejourneynew.Fragment.Adapter.NotificationAdapter;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.Preferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    TextView tvHeader;
    RecyclerView recycler_view;
    NotificationAdapter mAdapter;
    Preferences pref;
    CustomLoader loader;
    RelativeLayout rlCancel;
    LinearLayoutManager mLayoutManager;
    View ListToolBar;
    /**
     * Raw JSON last parsed, either from Preferences or from the latest setNotification message.
     */
    String response = "";
    ArrayList<OfferDetail> offerObjects = new ArrayList<>();
    RechargeResponse offers = new RechargeResponse();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opeartorlist, container, false);
        getIds(view);
        return view;
    }

    /**
     * Reads the stored notification JSON and builds the list before the close listener is wired,
     * so the list is filled as soon as the view exists.
     */
    private void getIds(View view) {
        ListToolBar = view.findViewById(R.id.toolbar);
        ListToolBar.setVisibility(View.VISIBLE);
        rlCancel = view.findViewById(R.id.rl_close);
        recycler_view = view.findViewById(R.id.recycler_view);
        // Full-screen translucent loader created here; nothing else in this class shows it.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        tvHeader = view.findViewById(R.id.tv_header_name);
        tvHeader.setText("Offers & Notifications");
        pref = new Preferences(getActivity());
        response = pref.get(ApplicationConstant.INSTANCE.Notification);
        Log.e("response_offer", response.toString());
        dataParse(response);
        setListners();
    }

    private void setListners() {
        rlCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == rlCancel) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run several times in the fragment's life, while unregistering happens only
        // once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no bus message reaches the fragment after
        // this point.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Only messages from "setNotification" are taken. The new JSON replaces response and the list
     * on screen is rebuilt from it.
     */
    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage fm) {
        if (fm.getFrom().equalsIgnoreCase("setNotification")) {
            response = fm.getMessage();
            dataParse(response);
        }
    }

    /**
     * Each call parses the JSON again and replaces offers, offerObjects, the adapter and the
     * layout manager, so the list shows only the newest data rather than appending. recycler_view
     * must already be bound, so this works only after getIds.
     */
    public void dataParse(String response) {
        offers = new Gson().fromJson(response, RechargeResponse.class);
        offerObjects = offers.getNotification();
        mAdapter = new NotificationAdapter(offerObjects, getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter);

    }

}
