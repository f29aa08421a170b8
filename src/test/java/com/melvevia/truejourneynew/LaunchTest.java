/*
 * Checks what MainActivity shows after launch for each role, using AppTestBase's login presets and
 * startMain to reach a loaded screen. Two tests compare the role label, outlet name and balance
 * text and the visibility of role-specific tiles and menu rows. The third counts home entries on
 * the back stack, inspects the addresses the server recorded, walks to the prepaid recharge form
 * and one more screen, then destroys the activity and checks that none of the three screens is
 * still registered on GlobalBus.
 */
package com.melvevia.truejourneynew;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvevia.truejourneynew.Fragment.Recharge;
import com.melvevia.truejourneynew.Util.GlobalBus;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch job: MainActivity shows the role's label, outlet, tiles, side menu and the prepaid
 * balance the backend holds.
 */
public class LaunchTest extends AppTestBase {

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void retailerSeesRechargeTilesAndBalance() throws Exception {
        loginRetailer();
        MainActivity activity = startMain();
        assertEquals("True Journey", text(activity, R.id.title));
        assertEquals("Retailer :", text(activity, R.id.tv_role));
        assertEquals("Ravi Mobile Shop", text(activity, R.id.userName));
        // The balance is shown with the rupee sign and two decimals: the retailer account's 1000
        // reads "₹ 1000.00".
        assertEquals("₹ 1000.00", text(activity, R.id.userBalance));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_phone));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_dth));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_electricity));
        // A retailer sees the three recharge tiles and the recharge report, while the distributor
        // block and fund transfer stay hidden; the distributor test checks the reverse.
        assertEquals(View.GONE, visibility(activity, R.id.distributor_show));
        assertEquals(View.VISIBLE, visibility(activity, R.id.rechargeReport));
        assertEquals(View.GONE, visibility(activity, R.id.fundtransfer));
        // The news text is polled rather than read at once because startMain does not wait for it.
        waitUntil(() -> text(activity, R.id.news).contains("Recharge offers"));
    }

    @Test
    public void startOpensOneHomeSendsNoPasswordInAnAddressAndClosingLeavesTheBus() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        FragmentManager fm = main.getFragmentManager();
        // Counts back-stack entries whose name starts with "Home"; exactly one means launch adds
        // the home screen once.
        int homes = 0;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (fm.getBackStackEntryAt(i).getName().startsWith("Home")) homes++;
        }
        assertEquals(1, homes);
        // The balance check must be among the recorded addresses, and no address may contain
        // "Password=".
        assertTrue(server.addresses.stream().anyMatch(a -> a.contains("/BalanceCheck")));
        assertTrue(server.addresses.stream().noneMatch(a -> a.contains("Password=")));

        main.findViewById(R.id.bt_prepaid_recharge).performClick();
        // The click only schedules the fragment transaction; idle runs it so frame2 holds the
        // operator list before it is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView operators = fm.findFragmentById(R.id.frame2).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> operators.getChildCount() > 0);
        // Clicking the first operator row replaces the list in frame2 with the Recharge form.
        operators.getChildAt(0).findViewById(R.id.layout_plan).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment recharge = fm.findFragmentById(R.id.frame2);
        assertTrue(recharge instanceof Recharge);
        // displayView(1, "Balance") swaps a further screen into frame2; it is kept as support, but
        // its class is not checked.
        main.displayView(1, "Balance");
        shadowOf(getMainLooper()).idle();
        Fragment support = fm.findFragmentById(R.id.frame2);
        // Driving the controller through pause, stop and destroy runs the teardown callbacks,
        // after which the activity and both fragments must no longer be registered on the bus.
        mainController.pause().stop().destroy();
        for (Object screen : new Object[]{main, recharge, support}) {
            assertFalse(GlobalBus.getBus().isRegistered(screen));
        }
    }

    @Test
    public void distributorSeesMemberTilesAndBalance() throws Exception {
        loginDistributor();
        MainActivity activity = startMain();
        assertEquals("Distributor :", text(activity, R.id.tv_role));
        assertEquals("Dev Traders", text(activity, R.id.userName));
        // The distributor account holds 5000, so the text reads "₹ 5000.00".
        assertEquals("₹ 5000.00", text(activity, R.id.userBalance));
        assertEquals(View.VISIBLE, visibility(activity, R.id.distributor_show));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_phone));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_dth));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_electricity));
        assertEquals(View.GONE, visibility(activity, R.id.rechargeReport));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fundtransfer));
    }
}
