/*
 * Tests the wallet jobs through Robolectric against the backend: checking the balance, asking for
 * a top-up, moving funds to members and creating members. Helpers read and type into views of
 * either an activity or a view, lay out RecyclerViews by hand, and follow intents into the next
 * activity. The tests check both the screens and the backend balances. Panel tests open a tile,
 * let MainActivity swap its fragment in and work on that fragment's view. The validation tests
 * show that a bad form sets field errors and opens no new dialog.
 */
package com.melvevia.truejourneynew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvevia.truejourneynew.Activity.Adapter.BankDetailAdapter;
import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.Api.Object.BankDetailBank;
import com.melvevia.truejourneynew.Fragment.Report;
import com.melvevia.truejourneynew.Register.ui.RegisterScreen;
import com.melvevia.truejourneynew.Userlist.ui.DisMemberList;
import com.melvevia.truejourneynew.Userlist.ui.WalletTransfer;
import com.melvevia.truejourneynew.Util.ApplicationConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static backend.BackendServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet jobs: balance, top-up request, fund and money transfer, creating members. */
public class WalletTest extends AppTestBase {

    private static TextView view(Object root, int id) {
        // Works the same on an activity or a view; any other root throws ClassCastException.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static String text(Object root, int id) {
        return view(root, id).getText().toString();
    }

    private static String error(Object root, int id) {
        CharSequence e = view(root, id).getError();
        // Returns null when the field has no error, so callers can assertNull on a valid field.
        return e == null ? null : e.toString();
    }

    private static void type(Object root, int id, String s) {
        view(root, id).setText(s);
    }

    /** The rows a RecyclerView shows once laid out. */
    private static List<View> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Without a window the RecyclerView is never laid out. Measuring and laying it out at 1080
        // by 1920 makes it create children for the rows that fit, and only those rows are
        // returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /** Starts the activity the given one asked for, with the app's intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Pops the oldest started intent and checks it targets cls before building the activity
        // from it, so any extras reach the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a home tile or side menu entry and returns the view MainActivity then shows. */
    private static View open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs the pending fragment transaction so frame2 holds the panel that the click chose.
        shadowOf(getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.frame2).getView();
    }

    private MainActivity startWithBanks() throws Exception {
        MainActivity main = startMain();
        // Waits until the bank list is stored in preferences; the bank and role pickers read their
        // rows from there.
        waitUntil(() -> appPref().getString(ApplicationConstant.INSTANCE.bankDetailListPref, null) != null);
        return main;
    }

    @Test
    public void checkBalanceShowsPrepaidWallet() throws Exception {
        loginRetailer();
        View panel = open(startMain(), R.id.bt_check_balance);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_check_Bal).getVisibility());
        // The retailer's prepaid wallet starts at 1000.
        assertEquals("₹ 1000.00", text(panel, R.id.tv_Wallet_Bal));
    }

    @Test
    public void topUpRequestPicksBankAndSends() throws Exception {
        loginRetailer();
        MainActivity main = startWithBanks();
        View panel = open(main, R.id.bt_topup_request);
        panel.findViewById(R.id.et_select_bank).performClick();
        BankDetailList banks = follow(main, BankDetailList.class);
        List<View> rows = rows(banks);
        // Both stored banks fit on one screen, so two children means two banks.
        assertEquals(2, rows.size());
        assertEquals("State Bank", text(rows.get(0), R.id.title));
        rows.get(1).findViewById(R.id.title).performClick();
        // Picking a row closes the list; the panel then shows the picked bank's name and account
        // number.
        assertTrue(banks.isFinishing());
        assertEquals("City Bank", text(panel, R.id.et_select_bank));
        assertEquals("40007654321", text(panel, R.id.et_acc_no));
        type(panel, R.id.et_amount, "500");
        type(panel, R.id.et_transaction_id, "UTR778899");
        panel.findViewById(R.id.bt_payment_request).performClick();
        alertWith("Payment request of 500.00 submitted");
    }

    @Test
    public void topUpRequestNeedsAmountTransactionIdAndBank() throws Exception {
        loginRetailer();
        View panel = open(startMain(), R.id.bt_topup_request);
        // Remembers the latest dialog so the test can later prove that no new one appeared.
        Dialog popup = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.bt_payment_request).performClick();
        assertEquals("Please enter a valid amount", error(panel, R.id.et_amount));
        assertEquals("Please enter the transaction ID", error(panel, R.id.et_transaction_id));
        assertEquals("Please select a bank", error(panel, R.id.et_select_bank));
        settle();
        // The same dialog is still the latest, so the invalid request opened no alert.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bankListWithNothingStoredSaysNotFoundAndClosesOnOk() throws Exception {
        // No MainActivity runs here, so no bank list has been stored for the screen to show.
        BankDetailList list = Robolectric.buildActivity(BankDetailList.class,
                new Intent(app, BankDetailList.class).putExtra("from", "bank")).setup().get();
        SweetAlertDialog alert = alertWith("Bank Details Not Found");
        alert.findViewById(R.id.confirm_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void bankRowAfterANamelessOneInTheSameHolderShowsItsName() {
        ArrayList<BankDetailBank> banks = new Gson().fromJson("[{'BankName':''},{'BankName':'City Bank'}]",
                new TypeToken<ArrayList<BankDetailBank>>() {}.getType());
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        BankDetailAdapter adapter = new BankDetailAdapter(banks, context);
        BankDetailAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // A row with an empty name hides the title; the next bind on the same holder must show it
        // again.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.title.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.title.getVisibility());
        assertEquals("City Bank", holder.title.getText().toString());
    }

    @Test
    public void fundTransferFromSideMenuMovesPrepaidToMember() throws Exception {
        loginDistributor();
        MainActivity main = startMain();
        View panel = open(main, R.id.fundtransfer);
        type(panel, R.id.et_user_mobile, RETAILER);
        type(panel, R.id.et_transfer_amount, "250");
        panel.findViewById(R.id.bt_fund_transfer).performClick();
        alertWith("Fund transferred successfully");
        // The distributor's balance drops from 5000 to 5000 - 250 = 4750.
        waitUntil(() -> text(main, R.id.userBalance).equals("₹ 4750.00"));
        // The retailer's prepaid rises from 1000 to 1000 + 250 = 1250.
        assertEquals("1250.00", server.prepaid(RETAILER));

        loginRetailer();
        Report report = Robolectric.buildActivity(Report.class,
                new Intent(app, Report.class).putExtra("report", "FundReceive")).setup().get();
        waitUntil(() -> rows(report).size() == 1);
        // Only the end of the text is checked; the transfer id before " from" is not asserted.
        assertTrue(text(rows(report).get(0), R.id.from).endsWith(" from Dev Distributor (9000000002)"));
        assertEquals("₹ 250.00 Prepaid", text(rows(report).get(0), R.id.amount));
    }

    @Test
    public void moneyTransferTileListsSearchesAndTransfersUtility() throws Exception {
        loginDistributor();
        MainActivity main = startMain();
        main.findViewById(R.id.bt_money_transfer).performClick();
        DisMemberList members = follow(main, DisMemberList.class);
        // The distributor has two members, Ravi first.
        waitUntil(() -> rows(members).size() == 2);
        View ravi = rows(members).get(0);
        assertEquals("Ravi Retailer", text(ravi, R.id.companyName));
        assertEquals("1000.00", text(ravi, R.id.retailerName));
        assertEquals(RETAILER, text(ravi, R.id.mobileText));
        // The upper-case query still finds Sita, so the search ignores case and leaves one row.
        type(members, R.id.et_search, "SITA");
        assertEquals(1, rows(members).size());
        assertEquals("Sita Retailer", text(rows(members).get(0), R.id.companyName));

        rows(members).get(0).findViewById(R.id.btnTopupTranfer).performClick();
        WalletTransfer transfer = follow(members, WalletTransfer.class);
        // The member's top-up button opens the transfer screen with that member's number already
        // filled in.
        assertEquals(RETAILER2, text(transfer, R.id.et_number));
        transfer.findViewById(R.id.radio_utility).performClick();
        type(transfer, R.id.et_amount, "40");
        transfer.findViewById(R.id.bt_fund_transfer).performClick();
        alertWith("Fund transferred successfully");
        // A successful transfer empties both fields.
        assertEquals("", text(transfer, R.id.et_number));
        assertEquals("", text(transfer, R.id.et_amount));
        // the utility wallet paid: both prepaid wallets are as they were
        assertEquals("50.00", server.prepaid(RETAILER2));
        assertEquals("5000.00", server.prepaid(DISTRIBUTOR));
        // The button is enabled again after the request, so a second transfer can be sent.
        assertTrue(transfer.findViewById(R.id.bt_fund_transfer).isEnabled());

        // With no active network, the transfer must stop at the "No Internet" alert and leave the
        // button enabled.
        shadowOf((ConnectivityManager) transfer.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(transfer, R.id.et_number, RETAILER2);
        type(transfer, R.id.et_amount, "40");
        transfer.findViewById(R.id.bt_fund_transfer).performClick();
        assertEquals("No Internet", alert().getTitleText());
        assertTrue(transfer.findViewById(R.id.bt_fund_transfer).isEnabled());
    }

    @Test
    public void walletTransferNeedsNumberAndAmount() throws Exception {
        loginDistributor();
        WalletTransfer transfer = Robolectric.buildActivity(WalletTransfer.class,
                new Intent(app, WalletTransfer.class).putExtra("dis_name", "")).setup().get();
        transfer.findViewById(R.id.bt_fund_transfer).performClick();
        assertEquals("Please enter valid Number!!", error(transfer, R.id.et_number));
        assertEquals("Please enter valid Amount!!", error(transfer, R.id.et_amount));
        settle();
        // Not even a progress dialog was shown, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void createUserFromHomeTileWithPickedRoleJoinsMemberList() throws Exception {
        loginDistributor();
        MainActivity main = startWithBanks();
        main.findViewById(R.id.bt_create_user).performClick();
        RegisterScreen register = follow(main, RegisterScreen.class);
        register.findViewById(R.id.et_bank_Role).performClick();
        // The same list activity serves as the role picker; for a distributor it lists a single
        // role.
        BankDetailList roles = follow(register, BankDetailList.class);
        assertEquals(1, rows(roles).size());
        rows(roles).get(0).findViewById(R.id.title).performClick();
        assertEquals("Retailer", text(register, R.id.et_bank_Role));
        type(register, R.id.et_name, "Mohan Kumar");
        type(register, R.id.et_mobile, "9000000005");
        // A four-digit pincode passes the form's check.
        type(register, R.id.et_pincode, "4321");
        register.findViewById(R.id.bt_submit).performClick();
        // Confirming the success alert closes the registration screen.
        alertWith("User created successfully").findViewById(R.id.confirm_button).performClick();
        assertTrue(register.isFinishing());

        DisMemberList members = Robolectric.buildActivity(DisMemberList.class).setup().get();
        waitUntil(() -> rows(members).size() == 3);
        // The new member shows up as the third row, after the two existing members.
        assertEquals("Mohan Kumar", text(rows(members).get(2), R.id.companyName));
    }

    @Test
    public void createUserPanelNeedsNameMobileAndPinThenSendsUserCreation() throws Exception {
        loginDistributor();
        MainActivity main = startMain();
        // Shows the create-user panel directly, without a tile click.
        main.displayView(1, "CreateUser");
        shadowOf(getMainLooper()).idle();
        View panel = main.getFragmentManager().findFragmentById(R.id.frame2).getView();
        Dialog popup = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.bt_create_user).performClick();
        assertEquals("Please enter a name", error(panel, R.id.et_name));
        assertEquals("Please enter a valid mobile number", error(panel, R.id.et_mobile));
        assertEquals("Please enter a valid pincode", error(panel, R.id.et_pincode));
        settle();
        // Invalid input opened no new dialog; the valid input below must reach the backend and
        // report success.
        assertSame(popup, ShadowDialog.getLatestDialog());
        type(panel, R.id.et_name, "Lata Stores");
        type(panel, R.id.et_mobile, "9000000006");
        type(panel, R.id.et_pincode, "1111");
        panel.findViewById(R.id.bt_create_user).performClick();
        alertWith("User created successfully");
    }

    @Test
    public void registerScreenNeedsNameMobileAndPin() throws Exception {
        loginDistributor();
        RegisterScreen register = Robolectric.buildActivity(RegisterScreen.class).setup().get();
        register.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please enter a name", error(register, R.id.et_name));
        assertEquals("Please enter a valid mobile number", error(register, R.id.et_mobile));
        assertEquals("Please enter a valid pincode", error(register, R.id.et_pincode));
        settle();
        // No dialog of any kind appeared, so no request was made.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
