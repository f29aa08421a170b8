package com.melvevia.truejourneynew;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
        assertEquals("₹ 1000.00", text(activity, R.id.userBalance));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_phone));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_dth));
        assertEquals(View.VISIBLE, visibility(activity, R.id.retailer_show_electricity));
        assertEquals(View.GONE, visibility(activity, R.id.distributor_show));
        assertEquals(View.VISIBLE, visibility(activity, R.id.rechargeReport));
        assertEquals(View.GONE, visibility(activity, R.id.fundtransfer));
        waitUntil(() -> text(activity, R.id.news).contains("Recharge offers"));
    }

    @Test
    public void distributorSeesMemberTilesAndBalance() throws Exception {
        loginDistributor();
        MainActivity activity = startMain();
        assertEquals("Distributor :", text(activity, R.id.tv_role));
        assertEquals("Dev Traders", text(activity, R.id.userName));
        assertEquals("₹ 5000.00", text(activity, R.id.userBalance));
        assertEquals(View.VISIBLE, visibility(activity, R.id.distributor_show));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_phone));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_dth));
        assertEquals(View.GONE, visibility(activity, R.id.retailer_show_electricity));
        assertEquals(View.GONE, visibility(activity, R.id.rechargeReport));
        assertEquals(View.VISIBLE, visibility(activity, R.id.fundtransfer));
    }
}
