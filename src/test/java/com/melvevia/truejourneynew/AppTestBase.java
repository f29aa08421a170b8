/*
 * Gives each Robolectric test in this package a shared setup. Before each test it resets the
 * EventBus default instance, starts a BackendServer and points both of ApplicationConstant's base
 * URLs at it, and after each test it stops that server. A test must seed the login preferences
 * with login or one of the two role presets before calling startMain, which builds MainActivity
 * and polls until the balance and both stored keys appear. waitUntil is the polling core:
 * startMain, alert and alertWith are built on it, and settle repeats the same idle-and-sleep step
 * without a condition.
 */
package com.melvevia.truejourneynew;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import backend.BackendServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melvevia.truejourneynew.Util.ApplicationConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app against a fresh backend stand-in, logged in as the absent login screen
 * would leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced for every test in startBackend; subclasses read its recorded request addresses and
     * per-account prepaid balances.
     */
    protected BackendServer server;
    protected Application app;
    /**
     * Assigned only by startMain, so it stays null in a test that never calls it; LaunchTest
     * drives it through pause, stop and destroy.
     */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startBackend() throws Exception {
        // the default bus outlives each test's activities: start every test with a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so access must be opened before it can be written.
        bus.setAccessible(true);
        // A null target is allowed because the field is static; with it set to null, the next
        // default-bus lookup creates a new bus.
        bus.set(null, null);
        server = BackendServer.start();
        // Both URLs are set before any activity is built, so the app's requests from startMain
        // onward go to this server.
        ApplicationConstant.INSTANCE.baseUrl = server.url();
        ApplicationConstant.INSTANCE.rechargePlanBaseUrl = server.url();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // JUnit runs this after a failing test too, so no server is left running into the next
        // test.
        server.stop();
    }

    protected SharedPreferences loginPref() {
        return app.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
    }

    protected SharedPreferences appPref() {
        return app.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    protected void login(String mobile, String password, String roleId, String name, String outlet, String mail) {
        // commit writes synchronously, so all six values are stored before startMain builds the
        // activity that reads them.
        loginPref().edit()
                .putString(ApplicationConstant.INSTANCE.UMobile, mobile)
                .putString(ApplicationConstant.INSTANCE.UPassword, password)
                .putString(ApplicationConstant.INSTANCE.RoleId, roleId)
                .putString(ApplicationConstant.INSTANCE.UName, name)
                .putString(ApplicationConstant.INSTANCE.OutletName, outlet)
                .putString(ApplicationConstant.INSTANCE.UMail, mail)
                .commit();
    }

    protected void loginRetailer() {
        // Role id "3" pairs with the retailer account; LaunchTest expects the "Retailer :" label
        // and the recharge tiles for it.
        login(BackendServer.RETAILER, BackendServer.RETAILER_PASSWORD, "3", "Ravi Retailer", "Ravi Mobile Shop", "ravi@example.com");
    }

    protected void loginDistributor() {
        // Role id "2" pairs with the distributor account, which LaunchTest expects to show the
        // member tiles and fund transfer.
        login(BackendServer.DISTRIBUTOR, BackendServer.DISTRIBUTOR_PASSWORD, "2", "Dev Distributor", "Dev Traders", "dist@example.com");
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // 1000 rounds of at most one idle plus a 10 ms sleep give the ten-second limit; the sleep
        // gives work running off the main looper time to post its result.
        for (int i = 0; i < 1000; i++) {
            // Runs every task already queued on the main looper, so callbacks posted there take
            // effect before the condition is checked.
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // Reached only when none of the 1000 checks returned true; fail throws an AssertionError
        // that ends the test.
        fail("timed out waiting");
    }

    /** Lets answers already on their way arrive, for checks that nothing happened. */
    protected void settle() throws Exception {
        // 30 rounds of 10 ms give about 300 ms with no exit condition; callers follow it with
        // checks that a balance or dialog did not change.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** MainActivity started, its balance in from the backend and its notification popup shown. */
    protected MainActivity startMain() throws Exception {
        // setup moves the activity through create, start, resume and visible before it is
        // returned.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = mainController.get();
        // All three conditions must hold, so a test cannot act before the balance text is filled
        // and both regKeyPref and regNotification are stored.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.userBalance)).getText().length() > 0
                && appPref().getString(ApplicationConstant.INSTANCE.regKeyPref, null) != null
                && appPref().getString(ApplicationConstant.INSTANCE.regNotification, null) != null);
        return activity;
    }

    /** The newest alert dialog, once one is showing. */
    protected SweetAlertDialog alert() throws Exception {
        // The latest dialog may be another kind or already dismissed, so both the type and
        // isShowing are checked.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the newest dialog to be an alert whose content holds text. */
    protected SweetAlertDialog alertWith(final String text) throws Exception {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // String concatenation turns a null content text into "null", so contains runs without
            // a NullPointerException.
            return d instanceof SweetAlertDialog && d.isShowing() && ("" + ((SweetAlertDialog) d).getContentText()).contains(text);
        });
        // The dialog is looked up again after the wait; it is the one that matched unless a newer
        // dialog opened in between.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }
}
