package com.melvevia.truejourneynew.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * General information: fetches the offers and notifications (kept in Preferences under
 * Notification) and shows them in NotificationFragment. It has no view of its own, so it leaves
 * the back stack once the sheet is up and Home shows under it again.
 */
public class GenInfoFragment extends Fragment {

    CustomLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        UtilMethods.INSTANCE.Offer(getActivity(), loader);
        return null;
    }

    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        if (message.getFrom().equalsIgnoreCase("setNotification") && isAdded()) {
            new NotificationFragment().show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Notification");
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
