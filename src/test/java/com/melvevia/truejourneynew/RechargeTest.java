/*
 * Exercises a logged-in retailer's recharge and bill-payment forms end to end. Each test calls
 * start, opens a home tile and picks an operator row to reach the Recharge form, then fills
 * fields, clicks, and checks dialogs, toasts, field errors and the server's prepaid balance. The
 * helpers chain: operators clicks a tile and waits for the OperatorFragment list to fill, pick
 * clicks a row by its title, and shown waits for a given fragment class with a view in frame2.
 * Contacts is registered under the contacts authority so the phone-book pick is answered with two
 * fixed contacts. The retailer starts at 1000.00, so each successful send lowers server.prepaid by
 * its amount.
 */
package com.melvevia.truejourneynew;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;

import com.melvevia.truejourneynew.BrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.truejourneynew.Fragment.Home;
import com.melvevia.truejourneynew.Fragment.OperatorFragment;
import com.melvevia.truejourneynew.Fragment.Recharge;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge and bill-payment jobs of a retailer: operator lists per tile, the prepaid lookups
 * (operator, circle, plans, R-offer, contact), DTH info and plans, landline and electricity fields,
 * and sending the recharge against the backend stand-in.
 */
public class RechargeTest extends AppTestBase {

    /**
     * Set by start; every helper reads frame2 through this activity's fragment manager.
     */
    private MainActivity main;

    private Fragment current() {
        // Looked up on each call because every transaction replaces the fragment held in frame2.
        return main.getFragmentManager().findFragmentById(R.id.frame2);
    }

    private View shown(Class<? extends Fragment> cls) throws Exception {
        // A fragment just added has no view until its transaction runs, so the wait needs both the
        // class and a non-null view.
        waitUntil(() -> cls.isInstance(current()) && current().getView() != null);
        return current().getView();
    }

    private List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so the titles are those of rows laid out on screen, in
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Clicks a home tile and returns the operator list once it is filled. */
    private RecyclerView operators(int tile) throws Exception {
        main.findViewById(tile).performClick();
        RecyclerView list = shown(OperatorFragment.class).findViewById(R.id.recycler_view);
        // The operator list fills only after the tile click, so it is polled until it has at least
        // one row.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** Home tile, then the operator row: the recharge form's view. */
    private View form(int tile, String operator) throws Exception {
        return pick(operators(tile), operator);
    }

    private View pick(RecyclerView list, String operator) throws Exception {
        // A title not in the list gives index -1, getChildAt returns null for it, and the
        // findViewById call then throws.
        list.getChildAt(rows(list).indexOf(operator)).findViewById(R.id.layout_plan).performClick();
        return shown(Recharge.class);
    }

    private EditText field(View form, int id) {
        return form.findViewById(id);
    }

    private String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void fill(View form, String number, String amount) {
        // Number and amount each go into both their entry and confirmation field, so both pairs
        // hold the same value.
        field(form, R.id.et_number).setText(number);
        field(form, R.id.et_cnf_number).setText(number);
        field(form, R.id.et_amount).setText(amount);
        field(form, R.id.et_cnf_amount).setText(amount);
    }

    private AlertDialog pickList() throws Exception {
        // Unlike alert, this waits for a framework AlertDialog: the R-offer list, the DTH info box
        // and the DTH plan list.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void start() throws Exception {
        loginRetailer();
        main = startMain();
    }

    @Test
    public void tilesListTheirServiceOperatorsAndOpenTheFormNamedForThePick() throws Exception {
        start();
        // Each row is a tile id followed by the operator titles its list must show, in order; the
        // last title is the one that gets opened.
        Object[][] tiles = {{R.id.bt_prepaid_recharge, "Airtel", "Jio"}, {R.id.bt_postpaid_recharge, "Airtel Postpaid"},
                {R.id.bt_dth_recharge, "Tata Sky", "Dish TV"}, {R.id.bt_landline, "BSNL Landline"},
                {R.id.bt_electricity, "City Power", "State Electricity"}};
        for (Object[] tile : tiles) {
            shown(Home.class);
            RecyclerView list = operators((Integer) tile[0]);
            // subList(1, length) drops the tile id, so a two-operator row compares its two titles
            // with the list's rows.
            assertEquals(Arrays.asList(tile).subList(1, tile.length), new ArrayList<Object>(rows(list)));
            View form = pick(list, (String) tile[tile.length - 1]);
            // tv_OpName must carry the title of the row that was picked.
            assertEquals(tile[tile.length - 1], text(form, R.id.tv_OpName));
            // Cancel returns home
            form.findViewById(R.id.ib_cancel).performClick();
        }
        // The last cancel must also land back on Home.
        shown(Home.class);
    }

    @Test
    public void prepaidLooksUpCircleAndBrowsePlanFillsBothAmounts() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        Spinner circles = form.findViewById(R.id.spin_select_circle);
        List<String> items = new ArrayList<>();
        // Concatenation with an empty string gives each spinner item's string form for the
        // comparison.
        for (int i = 0; i < circles.getCount(); i++) items.add("" + circles.getItemAtPosition(i));
        // The first entry is a prompt; the rest are circle names with their codes after a colon.
        assertEquals(Arrays.asList("Select Circle", "Delhi:10", "Mumbai:11"), items);

        // Appending one digit at a time runs the text-change handling at every length from 1 to
        // 10, as typing would.
        for (char digit : "9877123456".toCharArray()) field(form, R.id.et_number).append("" + digit);
        form.findViewById(R.id.tv_browse_plan).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // BrowsePlanScreen itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowsePlanScreen.class.getName(), intent.getComponent().getClassName());
        BrowsePlanScreen plans = Robolectric.buildActivity(BrowsePlanScreen.class, intent).setup().get();
        ListView list = plans.findViewById(R.id.planList);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("₹ 249 - 2GB/day (28 days)", list.getAdapter().getItem(0));
        // Picking the only plan finishes the plan screen and writes 249 into both amount fields of
        // the form still open in frame2.
        shadowOf(list).performItemClick(0);
        assertTrue(plans.isFinishing());
        assertEquals("249", text(form, R.id.et_amount));
        assertEquals("249", text(form, R.id.et_cnf_amount));
    }

    @Test
    public void rOfferPickFillsTheAmount() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        field(form, R.id.et_number).setText("9876543210");
        form.findViewById(R.id.Roffer).performClick();
        AlertDialog offers = pickList();
        // Items read "₹ amount - description"; index 1 is the 49 offer, which the click writes
        // into the amount.
        assertEquals(Arrays.asList("₹ 149 - Special offer: 1GB/day (20 days)", "₹ 49 - Data booster 6GB (active plan)"),
                Arrays.asList(shadowOf(offers).getItems()));
        shadowOf(offers).clickOnItem(1);
        assertEquals("49", text(form, R.id.et_amount));
    }

    /** Answers the contact picker's two queries: the contact, then its phone rows. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone-table queries are told apart by their URI prefix; any other URI is answered as
            // a contact lookup.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // as the contacts provider, phone rows only for an app holding the permission
                if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    throw new SecurityException("READ_CONTACTS");
                }
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Only the selection naming contact 7 gets a row, so any other contact's phone
                // query returns an empty cursor.
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7").equals(selection)) phones.addRow(new Object[]{"+91 98765-43210"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            // Contact 7 has the phone flag "1"; every other id is answered as contact 8 with flag
            // "0", the numberless case.
            contact.addRow(uri.getLastPathSegment().equals("7") ? new Object[]{"7", "1", "Asha"} : new Object[]{"8", "0", "Ben"});
            return contact;
        }

        /**
         * The picker only queries, so the remaining provider methods return empty values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneBookPickFillsTheCleanedNumberAndANumberlessContactChangesNothing() throws Exception {
        // Registered before start so every contacts query the form makes reaches this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        // the permission asked for is refused, and the picker opens all the same
        form.findViewById(R.id.iv_phonebook).performClick();
        // The permission request made by the click is not granted, yet the picker still opens.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent asha = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"));
        shadowOf(main).receiveResult(pick, MainActivity.RESULT_OK, asha);
        // Without the permission the phone query throws SecurityException; the test expects the
        // "valid number" toast and an empty number field.
        assertEquals("Please select a valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.et_number));

        // Once granted, the same pick of contact 7 reads "+91 98765-43210" and the form stores
        // "9876543210", with the +91 prefix, space and dash removed, in both number fields.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.findViewById(R.id.iv_phonebook).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, MainActivity.RESULT_OK, asha);
        assertEquals("9876543210", text(form, R.id.et_number));
        assertEquals("9876543210", text(form, R.id.et_cnf_number));
        form.findViewById(R.id.iv_phonebook).performClick();
        // Contact 8 reports no phone number, so the toast shows again and the earlier number
        // stays.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, MainActivity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("Please select a valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", text(form, R.id.et_number));
    }

    @Test
    public void dthInfoShowsTheCustomerAndTakesItsPlan() throws Exception {
        start();
        View form = form(R.id.bt_dth_recharge, "Tata Sky");
        // On a DTH form the R-offer button reads "DTH Info" and opens the customer details.
        assertEquals("DTH Info", text(form, R.id.Roffer));
        field(form, R.id.et_number).setText("1234567890");
        form.findViewById(R.id.Roffer).performClick();
        AlertDialog info = pickList();
        // The message is concatenated with an empty string so a null message still gives a string
        // to search and print on failure.
        String details = "" + shadowOf(info).getMessage();
        assertTrue(details, details.contains("Name : Asha Rao") && details.contains("Monthly Recharge : 350")
                && details.contains("Plan : Family Pack"));
        // The positive button takes the customer's monthly recharge, 350, as the amount; idle runs
        // the work posted by the click before the field is read.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("350", text(form, R.id.et_amount));
    }

    @Test
    public void dthPlansListTheOperatorsPlansAndFillTheAmount() throws Exception {
        start();
        View form = form(R.id.bt_dth_recharge, "Dish TV");
        // DTHPlans is called directly with the static RofferCodeValue and a null third argument
        // rather than through a form button.
        UtilMethods.INSTANCE.DTHPlans(main, OperatorFragment.RofferCodeValue, null);
        AlertDialog plans = pickList();
        assertEquals(Arrays.asList("₹ 299 - Super Family (1 month)"), Arrays.asList(shadowOf(plans).getItems()));
        shadowOf(plans).clickOnItem(0);
        assertEquals("299", text(form, R.id.et_amount));
    }

    @Test
    public void landlineNeedsTheStdCode() throws Exception {
        start();
        View form = form(R.id.bt_landline, "BSNL Landline");
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_std_code).getVisibility());
        fill(form, "2345678", "300");
        form.findViewById(R.id.ib_recharge).performClick();
        // The STD code is checked only on submit, with its error set on et_std_code.
        assertEquals("Please enter the STD code", "" + field(form, R.id.et_std_code).getError());
        field(form, R.id.et_std_code).setText("011");
        form.findViewById(R.id.ib_recharge).performClick();
        alertWith("Recharge of 300.00 to 2345678 successful");
        // 300 from the starting 1000.00 leaves 700.00.
        assertEquals("700.00", server.prepaid(BackendServer.RETAILER));
    }

    @Test
    public void electricityShowsAndRequiresEachLabelledField() throws Exception {
        start();
        View form = form(R.id.bt_electricity, "City Power");
        // This operator's form shows exactly the first two option rows, labelled by their hints.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_Option1).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_Option2).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rl_Option3).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rl_Option4).getVisibility());
        assertEquals("Consumer Name", "" + field(form, R.id.et_Option1).getHint());
        assertEquals("Bill Unit", "" + field(form, R.id.et_Option2).getHint());
        fill(form, "CP-1001", "450");
        field(form, R.id.et_Option1).setText("Asha Rao");
        form.findViewById(R.id.ib_recharge).performClick();
        // With option 1 filled and option 2 blank, only option 2 gets an error.
        assertNull(field(form, R.id.et_Option1).getError());
        assertEquals("Please enter Bill Unit", "" + field(form, R.id.et_Option2).getError());
        // settle gives any request started by the click time to reach the server before the
        // balance is read, and the balance must still be 1000.00.
        settle();
        assertEquals("1000.00", server.prepaid(BackendServer.RETAILER));
        field(form, R.id.et_Option2).setText("B7");
        form.findViewById(R.id.ib_recharge).performClick();
        alertWith("Recharge of 450.00 to CP-1001 successful");
    }

    @Test
    public void rechargeDebitsTheWalletClearsTheFormAndShowsTheNewBalance() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        fill(form, "9876543210", "100");
        form.findViewById(R.id.ib_recharge).performClick();
        // The message carries the amount with two decimals, the number and the server's
        // transaction id.
        alertWith("Recharge of 100.00 to 9876543210 successful. TID TXN1001");
        // The header balance is updated after the recharge rather than at once, hence the wait:
        // 1000 minus 100 gives "₹ 900.00".
        waitUntil(() -> ((TextView) main.findViewById(R.id.userBalance)).getText().toString().equals("₹ 900.00"));
        assertEquals("900.00", server.prepaid(BackendServer.RETAILER));
        // After a success the number and both amount fields are empty.
        assertEquals("", text(form, R.id.et_number));
        assertEquals("", text(form, R.id.et_amount));
        assertEquals("", text(form, R.id.et_cnf_amount));
    }

    @Test
    public void rechargeAboveTheWalletShowsTheRefusal() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Jio");
        fill(form, "7000123456", "1500");
        form.findViewById(R.id.ib_recharge).performClick();
        // 1500 exceeds the 1000.00 wallet: the alert is ERROR_TYPE, nothing is debited, and the
        // amount stays in the form.
        assertEquals(SweetAlertDialog.ERROR_TYPE, alertWith("Insufficient balance").getAlertType());
        assertEquals("1000.00", server.prepaid(BackendServer.RETAILER));
        assertEquals("1500", text(form, R.id.et_amount));
    }

    @Test
    public void withoutAStoredKeyTheKeyIsUpdatedThenRechargeWorks() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        // Removing regKeyPref after startMain leaves the form without a stored key: the first send
        // only shows a toast while the key is fetched again.
        appPref().edit().remove(ApplicationConstant.INSTANCE.regKeyPref).commit();
        fill(form, "9876543210", "50");
        form.findViewById(R.id.ib_recharge).performClick();
        assertEquals("Please try after some time", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> appPref().getString(ApplicationConstant.INSTANCE.regKeyPref, null) != null);
        // Even after the key is stored, the refused send must have debited nothing.
        settle();
        assertEquals("1000.00", server.prepaid(BackendServer.RETAILER));
        form.findViewById(R.id.ib_recharge).performClick();
        alertWith("Recharge of 50.00 to 9876543210 successful");
        // The second send goes through: 1000 minus 50 leaves 950.00.
        assertEquals("950.00", server.prepaid(BackendServer.RETAILER));
    }

    @Test
    public void withNoNetworkTheNetworkErrorShows() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        fill(form, "9876543210", "100");
        // With no active network the click shows the No Internet alert, and after settle the
        // balance shows that no recharge reached the server.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.ib_recharge).performClick();
        SweetAlertDialog error = alert();
        assertEquals("No Internet", error.getTitleText());
        assertEquals("Please check your internet connection and try again.", error.getContentText());
        settle();
        assertEquals("1000.00", server.prepaid(BackendServer.RETAILER));
    }

    @Test
    public void formChecksPutTheErrorOnTheBlankFieldAndSendNothing() throws Exception {
        start();
        View form = form(R.id.bt_prepaid_recharge, "Airtel");
        form.findViewById(R.id.ib_recharge).performClick();
        // One click on an empty form sets both errors, so the checks do not stop at the first
        // blank field.
        assertEquals("Please enter a valid amount", "" + field(form, R.id.et_amount).getError());
        assertEquals("Please enter a valid number", "" + field(form, R.id.et_number).getError());

        // Errors are cleared by hand so that those present after the second click come only from
        // that click.
        field(form, R.id.et_amount).setError(null);
        field(form, R.id.et_number).setError(null);
        // An amount of two spaces fails as blank while the filled number passes.
        fill(form, "9876543210", "  ");
        form.findViewById(R.id.ib_recharge).performClick();
        assertEquals("Please enter a valid amount", "" + field(form, R.id.et_amount).getError());
        assertNull(field(form, R.id.et_number).getError());
        settle();
        // No SweetAlertDialog appears, so neither a send result nor the network alert was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("1000.00", server.prepaid(BackendServer.RETAILER));
    }

    @Test
    public void operatorAndCircleComeFromTheNumberSeries() throws Exception {
        start();
        operators(R.id.bt_prepaid_recharge);
        // fetchOperator returns "operator,circle" from the number's leading digits: "9876543210"
        // gives operator 2 in circle 10, the four digits "9877" give 2 in circle 11, and
        // "7000123456" gives 11 in circle 10.
        assertEquals("2,10", UtilMethods.INSTANCE.fetchOperator(main, "9876543210"));
        assertEquals("2,11", UtilMethods.INSTANCE.fetchOperator(main, "9877"));
        assertEquals("11,10", UtilMethods.INSTANCE.fetchOperator(main, "7000123456"));
        // An unknown series and a three-digit input both return an empty string.
        assertEquals("", UtilMethods.INSTANCE.fetchOperator(main, "1234567890"));
        assertEquals("", UtilMethods.INSTANCE.fetchOperator(main, "987"));
    }
}
