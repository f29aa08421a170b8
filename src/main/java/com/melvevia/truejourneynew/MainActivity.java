/*
 * Hosts the app's main screen. It checks the Play Store version against the installed one, loads
 * the home content and side menu, fills the header from the login preferences and reacts to bus
 * messages. onCreate reads the installed version and may show an update dialog. It then calls
 * displayView(0, "") and getId, which binds the header views, sets the drawer listener and starts
 * the balance, bank detail and notification requests. displayView swaps fragments into R.id.frame2
 * and records each one on the back stack under its toString() name. Messages posted on GlobalBus
 * update the balance text or ask the Home fragment to show its image popup.
 */
package com.melvevia.truejourneynew;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rampo.updatechecker.UpdateChecker;
import com.melvevia.truejourneynew.Api.Response.BalanceCheckResponse;
import com.melvevia.truejourneynew.Fragment.GenInfoFragment;
import com.melvevia.truejourneynew.Fragment.Home;
import com.melvevia.truejourneynew.Fragment.OperatorFragment;
import com.melvevia.truejourneynew.Fragment.Profile_Support;
import com.melvevia.truejourneynew.Fragment.Recharge;
import com.melvevia.truejourneynew.Fragment.Slidemenu;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.GooglePlayStoreAppVersionNameLoader;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last fragment built by displayView. It stays null until a case creates one, and it keeps its
     * previous value when the position matches no case.
     */
    Fragment fragment = null;
    /**
     * Created in getId and shared by every fragment opened at positions 1 to 4, so each such call
     * overwrites the same "From" entry.
     */
    Bundle bundle;
    Toolbar toolbar;
    ProgressBar progressBar = null;
    SlidingPaneLayout layout;
    ImageView drawerIcon;
    TextView title;
    TextView balance;
    TextView userBalance;

    TextView userName;
    TextView tv_role;

    /**
     * Store version name copied from GooglePlayStoreAppVersionNameLoader.newVersion in onCreate
     * and compared with versionName to decide on the update dialog.
     */
    private String version = "";

    /**
     * Installed version name and code, filled by getVersionInfo; versionCode stays -1 if the
     * package lookup fails.
     */
    String versionName = "";
    int versionCode = -1;

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered only here, so the activity keeps receiving bus messages while it is
        // stopped, until it is destroyed.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerIcon = (ImageView) findViewById(R.id.drawerIcon);

        version = GooglePlayStoreAppVersionNameLoader.newVersion;

        // Any exception thrown while logging the loaded version is swallowed, so onCreate
        // continues.
        try {
            Log.e("versions",version);
        }catch (Exception e)
        {

        }


        // Must run before the comparison below; otherwise versionName is still empty and any
        // non-empty store version would show the dialog.
        getVersionInfo();

        // Offer an update when the store version differs from the installed one
        if (version != null) {
            if (version.length() > 0) {
                // Exact string inequality: a store value of "1.5" against an installed "1.4" shows
                // the dialog, while "1.4" against "1.4" does not.
                if (!version.equals(versionName)) {
                    UpdateChecker checker = new UpdateChecker(this);
                    checker.showDialog("New Version Available");
                    UpdateChecker.start();
                }
            }
        }


        // Position 0 does not use bundle, so this call can come before getId creates it; positions
        // 1 to 4 need getId to have run first.
        displayView(0,"");

        getId();

    }

    private void getVersionInfo() {

        try {


             // Looks up this app's own package. On NameNotFoundException, versionName keeps its
             // empty default and versionCode stays -1.
             PackageInfo packageInfo =getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            Log.e("vers",versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }

    public void getId() {
        bundle = new Bundle();
        title = (TextView) findViewById(R.id.title);
        title.setText("True Journey");
        balance = (TextView) findViewById(R.id.balance);
        layout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        layout.setSliderFadeColor(Color.TRANSPARENT);

        tv_role = (TextView) findViewById(R.id.tv_role);
        userName = (TextView) findViewById(R.id.userName);
        userBalance = (TextView) findViewById(R.id.userBalance);

        try {

            SharedPreferences loginPref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, MODE_PRIVATE);
            loginPref.getString(ApplicationConstant.INSTANCE.UName, "");
            String OutletName = loginPref.getString(ApplicationConstant.INSTANCE.OutletName, "");
            String RoleId = loginPref.getString(ApplicationConstant.INSTANCE.RoleId, "");

            // Maps the stored role id to a label: "3" Retailer, "2" Distributor, "8"
            // MasterDistributor, "6" Subadmin, "4" ApiUser. Any other id, or none stored, shows
            // "User :".
            if (RoleId.equalsIgnoreCase("3")) {
                tv_role.setText("Retailer :");
            } else if (RoleId.equalsIgnoreCase("2")) {
                tv_role.setText("Distributor :");
            } else if (RoleId.equalsIgnoreCase("8")) {
                tv_role.setText("MasterDistributor :");
            } else if (RoleId.equalsIgnoreCase("6")) {
                tv_role.setText("Subadmin :");
            } else if (RoleId.equalsIgnoreCase("4")) {
                tv_role.setText("ApiUser :");
            } else {
                tv_role.setText("User :");
            }


            userName.setText(OutletName);


        } catch (Exception e) {
            e.printStackTrace();
        }

        setListners();
        UtilMethods.INSTANCE.BalanceCheck(MainActivity.this,null);
        UtilMethods.INSTANCE.BankDetail(MainActivity.this,null);
        UtilMethods.INSTANCE.GetNotification(MainActivity.this);
    }

    private void setListners() {
        drawerIcon.setOnClickListener(this);
    }

    public void displayView(int position,String from) {
        // update the main content by replacing fragments
        Log.e("checkkk",from +"  position  "+position);
        switch (position) {
            case 0:
                fragment = new Home();
                // Only the home case also loads Slidemenu into R.id.drawer, replacing whatever
                // menu fragment was there.
                setFragment(new Slidemenu(),R.id.drawer);
                break;
            case 1:
                fragment = new Profile_Support();
                bundle.putString("From",from);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new Recharge();
                bundle.putString("From",from);
                fragment.setArguments(bundle);
                break;
            case 3:

                fragment = new OperatorFragment();
                bundle.putString("From",from);
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new GenInfoFragment();
                bundle.putString("From",from);
                fragment.setArguments(bundle);
                break;

            default:
                break;
        }


        if (fragment != null) {

            FragmentManager fm = getFragmentManager();

            // Pops back-stack entries down to and including one named by this fragment's
            // toString(), then adds the new fragment under that same name.
            fm.popBackStack(fragment.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);


            FragmentTransaction ft = fm.beginTransaction();
            Log.v("on calling fragment", fragment + "==" +
                    fragment.toString());
            // replace removes whatever is in R.id.frame2 before showing the new fragment; the
            // back-stack entry lets Back restore the earlier one.
            ft.replace(R.id.frame2, fragment).
                    addToBackStack(fragment.toString());
            ft.commit();
            System.gc();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }

    }
    /**
     * Same pop, replace and add-to-back-stack steps as displayView, but for any container id;
     * displayView uses it for the side menu.
     */
    private void setFragment(Fragment fragment, int layoutId) {
        FragmentManager fm = getFragmentManager();

        fm.popBackStack(fragment.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);


        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(layoutId, fragment).
                addToBackStack(fragment.toString());
        ft.commit();
        System.gc();
    }
    @Override
    public void onClick(View v) {
        // Only the drawer icon is registered with this listener, in setListners. A tap opens the
        // sliding pane when it is closed and closes it when it is open.
        if (v == drawerIcon) {
            if (layout.isOpen()) {

                layout.closePane();
            } else {

                layout.openPane();
            }
        }

    }
    @Subscribe
    public void onFragmentActivityMessage(ActivityActivityMessage activityActivityMessage){
        Log.e("here",activityActivityMessage.getMessage());
        if(activityActivityMessage.getMessage().equalsIgnoreCase("balanceUpdate")){

            SharedPreferences pref = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, MODE_PRIVATE);
            // Expects a balance response JSON stored under balancePref in the prefNamePref file.
            // For example, a stored prepaid wallet of "250.00" is shown as the rupiya string, a
            // space, then "250.00".
            String jsonBalanceCheckResponse = pref.getString(ApplicationConstant.INSTANCE.balancePref, null);
            Gson gson = new Gson();
            BalanceCheckResponse balanceResponse = gson.fromJson(jsonBalanceCheckResponse,BalanceCheckResponse.class);
            String wallet = balanceResponse.getPrepaidWallet();
            String rupiya = getResources().getString(R.string.rupiya);
            userBalance.setText(rupiya +' '+ wallet);

        }
        if(activityActivityMessage.getMessage().equalsIgnoreCase("notification")){
            // Acts only when R.id.frame2 currently holds a Home fragment; with any other fragment
            // the message is ignored.
            Fragment home = getFragmentManager().findFragmentById(R.id.frame2);
            if (home instanceof Home) ((Home) home).showImagePopup();
        }
    }

}
