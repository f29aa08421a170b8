/*
 * Drives the five report screens, the recharge slip, the dispute and repeat actions, the day book
 * and the downline balance through Robolectric, against a local backend. Most tests first seed the
 * backend over HTTP with a fund transfer and a recharge, then log in, start MainActivity and open
 * a report. The report helpers click both the side menu entry and the home tile, check that both
 * intents name the same report, and build the Report activity from the home intent. The adapter
 * tests at the end skip the backend and bind parsed JSON rows directly, to check the status word,
 * icon and date rules.
 */
package com.melvevia.truejourneynew;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melvevia.truejourneynew.Api.Object.Dispute;
import com.melvevia.truejourneynew.Api.Object.RechargeStatus;
import com.melvevia.truejourneynew.Fragment.Adapter.DisputeReportAdapter;
import com.melvevia.truejourneynew.Fragment.Adapter.RechargeReportAdapter;
import com.melvevia.truejourneynew.Fragment.Report;
import com.melvevia.truejourneynew.Fragment.SlipActivityRechargeReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report jobs: the five reports from the home tiles and side menu, the recharge slip, the
 * dispute and repeat actions, the user day book and the downline balance.
 */
public class ReportTest extends AppTestBase {

    private static final String TODAY = LocalDate.now().toString();
    private static final String PICKED = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MMM/yyyy", Locale.US));

    /**
     * Calls one backend web method by name and returns the whole response body. The query is
     * appended exactly as given, so callers must pass values that are already URL-encoded.
     */
    private String call(String name, String query) throws Exception {
        try (InputStream in = new URL(server.url() + "/webservice/B2BSecureService.asmx/" + name + "?" + query).openStream()) {
            // Reads the full body and decodes it as UTF-8; try-with-resources closes the stream
            // even when reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The distributor sends 100 to the retailer, who recharges 9876543210 on Airtel for 10. */
    private void transferAndRecharge() throws Exception {
        // Gives the retailer 1100 in prepaid from the 1000 it starts with. Later tests rely on
        // this.
        call("FundTransfer", "_UMobile=9000000002&_UPassword=dist%40123&_Mobile=9000000003&_Amount=100&_FundType=1");
        String auth = "_UMobile=9000000003&_UPassword=ret%40123";
        // The recharge call needs a fresh key, which is taken from the "Key" field of the
        // KeyUpdate JSON.
        String key = new Gson().fromJson(call("KeyUpdate", auth), JsonObject.class).get("Key").getAsString();
        // After this call the retailer's prepaid is 1100 - 10 = 1090. That is the balance the
        // report rows, the slip and the day book expect.
        call("Recharge", auth + "&_Mobile=9876543210&_Amount=10&_OperatorID=1&_STDCode=&_Key=" + key);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(Report report, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this needs open() to have idled the looper first. A missing row ends in a
        // NullPointerException, not an assertion failure.
        return ((RecyclerView) report.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the side menu entry and the home tile of one report; both ask for it; the home one is opened. */
    private Report open(MainActivity main, int menuId, int homeId, String report) throws Exception {
        main.findViewById(menuId).performClick();
        // getNextStartedActivity removes and returns the oldest started intent, so reading it
        // right after each click pairs each intent with its click.
        Intent fromMenu = shadowOf(main).getNextStartedActivity();
        main.findViewById(homeId).performClick();
        Intent fromHome = shadowOf(main).getNextStartedActivity();
        for (Intent i : new Intent[]{fromMenu, fromHome}) {
            assertEquals(Report.class.getName(), i.getComponent().getClassName());
            assertEquals(report, i.getStringExtra("report"));
        }
        // Building from the home intent carries its "report" extra into the activity, which picks
        // the report from that extra.
        Report activity = Robolectric.buildActivity(Report.class, fromHome).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list gets its adapter only once the report data arrives, so the test waits on that
        // condition before looking at rows.
        waitUntil(() -> list.getAdapter() != null);
        // Running the pending main-looper tasks lets the RecyclerView bind its rows before row()
        // asks for them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private Dialog dialog() throws Exception {
        // Returns whichever dialog was shown last. When the date picker opens over the day book
        // form, that is the picker, which is why dayBook() calls this twice.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rechargeReportListsTheUsersRecharges() throws Exception {
        transferAndRecharge();
        loginRetailer();
        Report report = open(startMain(), R.id.rechargeReport, R.id.bt_recharge_report, "Recharge");
        View row = row(report, 0);
        assertEquals("Recharge of Airtel ,No. 9876543210", text(row, R.id.message));
        // The leading space is part of the row's amount text; the slip's amount has none.
        assertEquals(" ₹ 10.00", text(row, R.id.amount));
        // 1000 start + 100 received - 10 recharged = 1090.
        assertEquals("₹ 1090.00", text(row, R.id.balance));
        assertEquals("TXN1001", text(row, R.id.txn));
        assertEquals("1", text(row, R.id.liveId));
        assertTrue(text(row, R.id.date).startsWith(TODAY));
        assertEquals("Success", text(row, R.id.status));
        // getCreatedFromResId identifies which drawable resource the status icon was inflated
        // from.
        assertEquals(R.drawable.ic_check_circle_black_24dp,
                shadowOf(row.findViewById(R.id.statusImg).getBackground()).getCreatedFromResId());
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, report.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void ledgerReportListsDebitsAndCreditsWithBalance() throws Exception {
        transferAndRecharge();
        loginRetailer();
        Report report = open(startMain(), R.id.LedgerReport, R.id.bt_ledger_report, "Ledger");
        // The newest entry comes first. Position 0 is the recharge at 1090 and position 1 is the
        // earlier credit, when the balance was 1000 + 100 = 1100.
        View recharge = row(report, 0), received = row(report, 1);
        assertEquals("TXN1001 Recharge 9876543210 Airtel", text(recharge, R.id.particular));
        assertEquals("Dr ₹ 10.00", text(recharge, R.id.debit));
        assertEquals("Bal ₹ 1090.00", text(recharge, R.id.balance));
        assertEquals("FTX1001 Fund received from 9000000002", text(received, R.id.particular));
        assertEquals("Cr ₹ 100.00", text(received, R.id.credit));
        assertEquals("Bal ₹ 1100.00", text(received, R.id.balance));
        assertTrue(text(received, R.id.date).startsWith(TODAY));
    }

    @Test
    public void fundReceivedReportListsSenderAmountAndDate() throws Exception {
        transferAndRecharge();
        loginRetailer();
        Report report = open(startMain(), R.id.fundRecReport, R.id.bt_fund_rec_report, "FundReceive");
        View row = row(report, 0);
        assertEquals("FTX1001 from Dev Distributor (9000000002)", text(row, R.id.from));
        assertEquals("₹ 100.00 Prepaid", text(row, R.id.amount));
        assertTrue(text(row, R.id.date).startsWith(TODAY));
    }

    @Test
    public void commissionReportListsTheSlabPerOperator() throws Exception {
        // Needs no seeding: the commission slab is read for the logged-in distributor. Row 1 lies
        // between the two operators checked and is not asserted.
        loginDistributor();
        Report report = open(startMain(), R.id.commitionslab, R.id.bt_Commission_Slab, "Commission");
        View airtel = row(report, 0), postpaid = row(report, 2);
        assertEquals("Airtel", text(airtel, R.id.operator));
        assertEquals("1.25", text(airtel, R.id.recCommission));
        assertEquals("Percent", text(airtel, R.id.commType));
        assertEquals("Commission", text(airtel, R.id.amtType));
        assertEquals("Airtel Postpaid", text(postpaid, R.id.operator));
        assertEquals("0.50", text(postpaid, R.id.recCommission));
    }

    @Test
    public void emptyReportShowsNoData() throws Exception {
        // A fresh retailer has raised no dispute, so the report must hide the list and show the
        // empty-state view.
        loginRetailer();
        Report report = open(startMain(), R.id.DisputeReport, R.id.bt_dispute_report, "Dispute");
        assertEquals(View.VISIBLE, report.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void slipShowsTheRecharge() throws Exception {
        transferAndRecharge();
        loginRetailer();
        Report report = open(startMain(), R.id.rechargeReport, R.id.bt_recharge_report, "Recharge");
        // The row's excel button starts the slip activity; its intent carries the recharge to it.
        row(report, 0).findViewById(R.id.excel).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        // Uses the decor view so text() can search the slip activity's whole window.
        View slip = Robolectric.buildActivity(SlipActivityRechargeReport.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("₹ 10.00", text(slip, R.id.amount));
        assertEquals("Number : 9876543210", text(slip, R.id.number));
        assertEquals("Operator : Airtel", text(slip, R.id.operator));
        assertEquals("Operator Id : 1", text(slip, R.id.liveId));
        assertTrue(text(slip, R.id.date).startsWith("Date : " + TODAY));
        assertEquals("Transaction Id : TXN1001", text(slip, R.id.txn));
    }

    @Test
    public void disputeButtonMarksTheRechargeAndDisputeReportListsIt() throws Exception {
        transferAndRecharge();
        loginRetailer();
        // One MainActivity serves both opens, so its queue of started intents stays in click
        // order.
        MainActivity main = startMain();
        Report recharges = open(main, R.id.rechargeReport, R.id.bt_recharge_report, "Recharge");
        View button = row(recharges, 0).findViewById(R.id.disputeButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The button hides itself once the dispute is raised, so a second dispute cannot be raised
        // from the same row.
        assertEquals(View.GONE, button.getVisibility());
        alertWith("Dispute raised for TXN1001");
        View row = row(open(main, R.id.DisputeReport, R.id.bt_dispute_report, "Dispute"), 0);
        assertEquals("TXN1001", text(row, R.id.txn));
        // The dispute row shows the amount without the currency sign.
        assertEquals("10.00", text(row, R.id.balance));
        assertEquals("9876543210", text(row, R.id.number));
        assertEquals("Pending", text(row, R.id.status));
        assertEquals("Requested", text(row, R.id.refundRequest));
        assertEquals("Under review", text(row, R.id.remark));
    }

    @Test
    public void repeatSendsTheRechargeAgain() throws Exception {
        transferAndRecharge();
        loginRetailer();
        Report report = open(startMain(), R.id.rechargeReport, R.id.bt_recharge_report, "Recharge");
        // the row's repeat action: rechargeParams with the row's number, amount and operator, no loader
        row(report, 0).findViewById(R.id.actionButton).performClick();
        // This is the second transaction, hence TXN1002.
        alertWith("Recharge of 10.00 to 9876543210 successful. TID TXN1002");
        // 1090 - 10 for the repeated recharge = 1080.
        assertEquals("1080.00", server.prepaid(BackendServer.RETAILER));
    }

    /** Opens the day book from the entry, picks today and, when given, types the member's number. */
    private void dayBook(MainActivity main, int entry, String member) throws Exception {
        // The day book form opens as a dialog and the date field opens a picker on top of it.
        main.findViewById(entry).performClick();
        Dialog form = dialog();
        form.findViewById(R.id.et_fromdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        LocalDate today = LocalDate.now(); // the picker opens on today: set it anyway, as a user picking it
        // DatePickerDialog months run from 0 to 11 and java.time months from 1 to 12, hence the -
        // 1.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's date callback write the chosen date into the form field before it is
        // read.
        shadowOf(getMainLooper()).idle();
        // The field shows a two-digit day, a three-letter English month and a four-digit year,
        // with slashes between them, as PICKED formats it.
        assertEquals(PICKED, text(form.getWindow().getDecorView(), R.id.et_fromdate));
        // The retailer's own day book has no member field to fill; the distributor names the
        // retailer here.
        if (member != null) {
            ((TextView) form.findViewById(R.id.childNumber)).setText(member);
        }
        form.findViewById(R.id.okButton).performClick();
    }

    private static String dayBookText() {
        // Both day book tests expect this same text, since both show the retailer's day: one
        // recharge of 10, 100 received, nothing sent and 1090 closing.
        return "Day Book of 9000000003 on " + PICKED + "\nRecharges : 1 (₹ 10.00)\nFund Received : ₹ 100.00\nFund Transferred : ₹ 0.00\nClosing Balance : ₹ 1090.00";
    }

    @Test
    public void retailerDayBookFromHomeTile() throws Exception {
        transferAndRecharge();
        loginRetailer();
        MainActivity main = startMain();
        dayBook(main, R.id.bt_userdayBook, null);
        assertEquals(dayBookText(), alertWith("Day Book").getContentText());
    }

    @Test
    public void distributorDayBookOfMemberFromSideMenu() throws Exception {
        transferAndRecharge();
        loginDistributor();
        MainActivity main = startMain();
        dayBook(main, R.id.UserDaybook, BackendServer.RETAILER);
        assertEquals(dayBookText(), alertWith("Day Book").getContentText());
    }

    @Test
    public void downlineBalanceTileShowsAMembersBalanceAndRefusesOthers() throws Exception {
        loginDistributor();
        MainActivity main = startMain();
        main.findViewById(R.id.bt_check_balance_downline).performClick();
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.downlineMobileNumber)).setText(BackendServer.RETAILER);
        form.findViewById(R.id.okButton).performClick();
        // The retailer is in the distributor's downline and has 1000 prepaid and 200 utility
        // before any seeding.
        assertEquals("Balance of Ravi Retailer\nPrepaid : ₹ 1000.00\nUtility : ₹ 200.00",
                alertWith("Balance of").getContentText());
        main.findViewById(R.id.bt_check_balance_downline).performClick();
        form = dialog();
        ((TextView) form.findViewById(R.id.downlineMobileNumber)).setText(BackendServer.DISTRIBUTOR);
        form.findViewById(R.id.okButton).performClick();
        assertEquals("Member not found", alertWith("Member").getContentText());
    }

    @Test
    public void dayBookWithoutDateAndBalanceWithoutNumberSendNothing() throws Exception {
        loginDistributor();
        MainActivity main = startMain();
        // The home tile and the side menu entry open the same form and both must validate it.
        for (int entry : new int[]{R.id.bt_userdayBook, R.id.UserDaybook}) {
            main.findViewById(entry).performClick();
            Dialog form = dialog();
            form.findViewById(R.id.okButton).performClick();
            // Prefixing "" turns a missing error into the string "null", so a missing error fails
            // as a readable mismatch rather than a NullPointerException.
            assertEquals("Please select From date !!", "" + ((TextView) form.findViewById(R.id.et_fromdate)).getError());
            assertTrue(form.isShowing());
            // Dismissing the form lets the next dialog() call find the newly opened one instead of
            // this one.
            form.dismiss();
        }
        main.findViewById(R.id.bt_check_balance_downline).performClick();
        Dialog form = dialog();
        form.findViewById(R.id.okButton).performClick();
        assertEquals("Please enter a valid mobile number !!", "" + ((TextView) form.findViewById(R.id.downlineMobileNumber)).getError());
        assertTrue(form.isShowing());
        // After pending work settles, no SweetAlertDialog may have been shown, which proves the
        // invalid forms made no request.
        settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof cn.pedant.SweetAlert.SweetAlertDialog));
    }

    @Test
    public void rechargeRowShowsStatusWordIconAndButtons() throws Exception {
        // Gson's default reader accepts single-quoted JSON. Only the first row is SUCCESS with
        // IsDisputable 1.
        String json = "[{'Status':'SUCCESS','IsDisputable':'1'},{'Status':'failed','IsDisputable':'0'},{'Status':'REFUND','IsDisputable':''},"
                + "{'Status':'PENDING','IsDisputable':''},{'Status':'REQUEST SENT','IsDisputable':''},{'Status':'HOLD','IsDisputable':''}]";
        ArrayList<RechargeStatus> rows = new Gson().fromJson(json, new TypeToken<ArrayList<RechargeStatus>>() {}.getType());
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        RechargeReportAdapter adapter = new RechargeReportAdapter(rows, context);
        // The status text is matched without regard to case. PENDING and REQUEST SENT both read as
        // Pending, and HOLD falls through to "other" with no icon.
        String[] words = {"Success", "Failed", "Refund", "Pending", "Pending", "other"};
        int[] icons = {R.drawable.ic_check_circle_black_24dp, R.drawable.ic_cancel_black_24dp, R.drawable.ic_status_refund,
                R.drawable.processing, R.drawable.processing, 0};
        for (int i = 0; i < rows.size(); i++) {
            // A new holder for each row keeps one row's icon or visibility from carrying over into
            // the next check.
            RechargeReportAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(words[i], holder.status.getText().toString());
            // The slip and dispute buttons appear only on the first row; every other row hides
            // both.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, holder.excel.getVisibility());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, holder.disputeButton.getVisibility());
            if (icons[i] == 0) {
                assertNull(holder.statusImg.getBackground());
            } else {
                assertEquals(icons[i], shadowOf(holder.statusImg.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void disputeRowReformatsOnlyDateTimeStamps() throws Exception {
        // The third row has no RDate at all.
        ArrayList<Dispute> rows = new Gson().fromJson("[{'RDate':'2026-12-17T14:30:05'},{'RDate':'17/12/2026'},{}]",
                new TypeToken<ArrayList<Dispute>>() {}.getType());
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.AppTheme);
        DisputeReportAdapter adapter = new DisputeReportAdapter(rows, context);
        // A date with a T time part is reformatted to day, short month, year and a 12-hour time
        // with AM or PM. Any other value is shown as given, and a missing date shows as empty.
        String[] dates = {"17-Dec-2026 , 02:30:05 PM", "17/12/2026", ""};
        // one holder for every row, as when a scrolled-off row is bound again
        DisputeReportAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int i = 0; i < rows.size(); i++) {
            // Rebinding the same holder checks that the empty third row clears the text left by
            // the second.
            adapter.onBindViewHolder(holder, i);
            assertEquals(dates[i], holder.date.getText().toString());
        }
    }
}
