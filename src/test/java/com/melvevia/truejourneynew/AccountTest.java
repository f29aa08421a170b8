/*
 * Exercises account features of the app under Robolectric: profile, password and PIN forms,
 * support, offers, the start-up popup, logout, SMS OTP parsing, the update prompt and the side
 * menu. Tests seed a login through the inherited loginRetailer and loginDistributor helpers before
 * building activities. They then act through small static helpers that type into fields, click
 * buttons, and open whatever dialog or activity a click produces. Results are checked on views, on
 * dialogs, and on the login preferences that later calls read back. Static state (the store
 * version and the default EventBus) outlives a single test, which is why one field is reset after
 * each.
 */
package com.melvevia.truejourneynew;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;


import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melvevia.truejourneynew.Fragment.Home;
import com.melvevia.truejourneynew.Register.ui.RegisterScreen;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.GooglePlayStoreAppVersionNameLoader;
import com.melvevia.truejourneynew.Util.IncomingSms;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static backend.BackendServer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: profile, passwords, PIN, support, offers, popup, logout, SMS OTP, update prompt, side menu. */
public class AccountTest extends AppTestBase {

    /**
     * The preference key holding the login password. Tests read it back to tell whether a password
     * change was saved.
     */
    private static final String UPASSWORD = ApplicationConstant.INSTANCE.UPassword;
    /**
     * newVersion is static, so a value set by the update-prompt test would otherwise carry into
     * later tests and could trigger the prompt there.
     */
    @After
    public void noStoreVersion() {
        GooglePlayStoreAppVersionNameLoader.newVersion = "";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the field has no error set, so an assertion can tell a cleared field from
     * a flagged one.
     */
    private static String error(View root, int id) {
        CharSequence e = ((TextView) root.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /**
     * Field ids in the order current, new, confirm. fill pairs values with ids by position, so it
     * needs at least as many values as ids or it throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] PROFILE_FORM = {R.id.currentPassword, R.id.newPassword, R.id.confirmPassword};
    private static final int[] SETTING_FORM = {R.id.et_old_pass, R.id.et_new_pass, R.id.et_cnf_pass};

    private static void fill(View root, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) type(root, ids[i], values[i]);
    }

    /**
     * Consumes the next intent started from the given activity and checks its target class. It
     * then builds that activity from the same intent so its extras arrive. If nothing was started,
     * the intent is null and the check throws.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Relies on the click showing its dialog synchronously, because it takes whichever dialog was
     * shown last.
     */
    private static View dialogOf(View button) {
        button.performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Returns the resource id the background drawable was loaded from, which lets the toggle's on
     * and off images be compared.
     */
    private static int shownDrawable(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Builds a new ProfileDashboard on each call, so a second call shows state reloaded from
     * storage rather than the first screen's in-memory state.
     */
    private ProfileDashboard profile() {
        return Robolectric.buildActivity(ProfileDashboard.class).setup().get();
    }

    /**
     * displayView(1, from) replaces the fragment in frame2. Idling the looper lets the transaction
     * commit before the fragment's view is looked up.
     */
    private View panel(MainActivity main, String from) {
        main.displayView(1, from);
        shadowOf(getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.frame2).getView();
    }

    @Test
    public void profileShowsLoginAndCreateUserToNonRetailers() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        main.findViewById(R.id.profile).performClick();
        View retailer = follow(main, ProfileDashboard.class).getWindow().getDecorView();
        assertEquals("Ravi Retailer", text(retailer, R.id.name));
        assertEquals(RETAILER, text(retailer, R.id.mobile));
        assertEquals("ravi@example.com", text(retailer, R.id.email));
        assertEquals(View.GONE, retailer.findViewById(R.id.createUser).getVisibility());

        // The same test switches login to show that only non-retailers see Create User, and that
        // clicking it opens RegisterScreen.
        loginDistributor();
        ProfileDashboard distributor = profile();
        assertEquals(View.VISIBLE, distributor.findViewById(R.id.createUser).getVisibility());
        distributor.findViewById(R.id.createUser).performClick();
        follow(distributor, RegisterScreen.class);
    }

    @Test
    public void profileChangePasswordIsUsedByLaterCalls() throws Exception {
        loginRetailer();
        View form = dialogOf(profile().findViewById(R.id.changePassword));
        fill(form, PROFILE_FORM, RETAILER_PASSWORD, "fresh@456", "fresh@456");
        form.findViewById(R.id.okButton).performClick();
        alertWith("Password changed successfully");
        assertEquals("fresh@456", loginPref().getString(UPASSWORD, null));
        // the balance call now signs in with the new password
        assertEquals("₹ 1000.00", ((TextView) startMain().findViewById(R.id.userBalance)).getText().toString());
    }

    @Test
    public void settingPanelChangesPassword() throws Exception {
        loginRetailer();
        View panel = panel(startMain(), "Setting");
        fill(panel, SETTING_FORM, RETAILER_PASSWORD, "fresh@789", "fresh@789");
        panel.findViewById(R.id.bt_submit).performClick();
        alertWith("Password changed successfully");
        assertEquals("fresh@789", loginPref().getString(UPASSWORD, null));
    }

    @Test
    public void passwordFormsRefuseMismatchAndBlanks() throws Exception {
        loginRetailer();
        View form = dialogOf(profile().findViewById(R.id.changePassword));
        fill(form, PROFILE_FORM, RETAILER_PASSWORD, "fresh@456", "fresh@457");
        form.findViewById(R.id.okButton).performClick();
        assertEquals("Confirm password must match the new password", error(form, R.id.confirmPassword));
        // The blank current password is a single space, so the form must treat whitespace-only
        // input as empty.
        fill(form, PROFILE_FORM, " ", "", "");
        form.findViewById(R.id.okButton).performClick();
        assertEquals("Please enter the current password", error(form, R.id.currentPassword));
        assertEquals("Please enter a new password", error(form, R.id.newPassword));

        View panel = panel(startMain(), "Setting");
        fill(panel, SETTING_FORM, RETAILER_PASSWORD, "fresh@456", "fresh@457");
        panel.findViewById(R.id.bt_submit).performClick();
        assertEquals("Passwords do not match", error(panel, R.id.et_cnf_pass));
        fill(panel, SETTING_FORM, "", "", "");
        panel.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please enter the old password", error(panel, R.id.et_old_pass));
        assertEquals("Please enter the new password", error(panel, R.id.et_new_pass));
        assertEquals("Please confirm the new password", error(panel, R.id.et_cnf_pass));
        // Runs pending work before checking that none of the rejected submissions changed the
        // stored password.
        settle();
        assertEquals(RETAILER_PASSWORD, loginPref().getString(UPASSWORD, null));
    }

    @Test
    public void pinToggleAsksPasswordThenFlipsAndKeepsFlag() throws Exception {
        loginRetailer();
        ProfileDashboard profile = profile();
        View toggle = profile.findViewById(R.id.toggle);
        // A wrong password leaves the toggle off and keeps the dialog open. The right one closes
        // the dialog and switches the toggle on. A freshly built profile still showing it on
        // proves the flag was stored.
        View check = dialogOf(toggle);
        type(check, R.id.password, "wrong");
        check.findViewById(R.id.okButton).performClick();
        assertEquals("Please enter a valid Password !!", error(check, R.id.password));
        assertEquals(R.drawable.ic_toggle_off, shownDrawable(toggle));
        type(check, R.id.password, RETAILER_PASSWORD);
        check.findViewById(R.id.okButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_toggle_on, shownDrawable(toggle));
        assertEquals(R.drawable.ic_toggle_on, shownDrawable(profile().findViewById(R.id.toggle)));
    }

    @Test
    public void pinChangeAsksPasswordThenSendsChangePin() throws Exception {
        loginRetailer();
        View check = dialogOf(profile().findViewById(R.id.pinPasswordChangeLayout));
        type(check, R.id.password, "wrong");
        check.findViewById(R.id.okButton).performClick();
        assertEquals("Please enter a valid Password !!", error(check, R.id.password));
        type(check, R.id.password, RETAILER_PASSWORD);
        check.findViewById(R.id.okButton).performClick();
        alertWith("New PIN sent to your registered mobile");
    }

    @Test
    public void supportShowsContacts() throws Exception {
        loginRetailer();
        loginPref().edit().putString(ApplicationConstant.INSTANCE.supportEmail, "help@example.com")
                .putString(ApplicationConstant.INSTANCE.supportNumber, "1800123456").commit();
        MainActivity main = startMain();
        main.findViewById(R.id.Support).performClick();
        View support = follow(main, SupportDashboard.class).getWindow().getDecorView();
        assertEquals("help@example.com", text(support, R.id.email));
        assertEquals("1800123456", text(support, R.id.mobile));
    }

    @Test
    public void genInfoShowsOffersWithDatesAndLinks() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        main.findViewById(R.id.bt_gen_info).performClick();
        // The offers sheet is added asynchronously, so the test waits for its fragment tag instead
        // of reading it at once.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Notification") != null);
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) main.getSupportFragmentManager().findFragmentByTag("Notification");
        RecyclerView rv = sheet.getView().findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out. Forcing a
        // 1080x1920 pixel size lets both items bind so they can be counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getChildCount());
        View offer = rv.getChildAt(0);
        assertEquals("Offer : ", text(offer, R.id.tv_title));
        assertEquals("01-Dec-2026 , 10:30:00 AM", text(offer, R.id.tv_date));
        TextView details = offer.findViewById(R.id.tv_description);
        // The description must hold a clickable URL span and a LinkMovementMethod, without which
        // the link would not respond to taps.
        assertEquals("https://example.com/offers", details.getUrls()[0].getURL());
        assertTrue(details.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Notice : ", text(rv.getChildAt(1), R.id.tv_title));
        sheet.dismiss();
        shadowOf(getMainLooper()).idle();
        // Dismissing the sheet must leave the Home fragment in frame2 with the info button still
        // shown.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame2) instanceof Home);
        assertTrue(main.findViewById(R.id.bt_gen_info).isShown());
    }

    @Test
    public void startShowsTheNotificationPopupOnceAndItsXClosesIt() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View popup = dialog.getWindow().getDecorView();
        assertEquals("Holiday notice", text(popup, R.id.head));
        assertEquals("Support is closed on 25 December", text(popup, R.id.title));
        popup.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Opening the balance panel and popping back re-enters the home screen. The popup must not
        // appear again, so exactly one shown dialog has a head view.
        main.findViewById(R.id.bt_check_balance).performClick();
        main.getFragmentManager().popBackStackImmediate();
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.head) != null).count());
    }

    @Test
    public void logoutAsksFirstAndCancelKeepsTheLogin() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        main.findViewById(R.id.logout).performClick();
        SweetAlertDialog ask = alert();
        assertEquals("Are you sure?", ask.getTitleText());
        // Cancel only retitles the alert, and confirming it then closes the alert without logging
        // out.
        ask.findViewById(R.id.cancel_button).performClick();
        assertEquals("Cancelled!", ask.getTitleText());
        ask.findViewById(R.id.confirm_button).performClick();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(RETAILER, loginPref().getString(ApplicationConstant.INSTANCE.UMobile, null));

        main.findViewById(R.id.logout).performClick();
        ask = alert();
        // The second confirm logs out. Back is ignored while the success alert shows, and only its
        // confirm finishes the activity and empties the login preferences.
        ask.findViewById(R.id.confirm_button).performClick();
        assertEquals("Logout Successfully!", ask.getTitleText());
        ask.onBackPressed();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.confirm_button).performClick();
        assertTrue(main.isFinishing());
        assertTrue(loginPref().getAll().isEmpty());
    }

    /**
     * Records the message text of each event whose sender tag is "otp", in arrival order.
     */
    public static class OtpCatcher {
        final List<String> otps = new ArrayList<>();

        @Subscribe
        public void onMessage(ActivityActivityMessage m) {
            if (m.getFrom().equals("otp")) otps.add(m.getMessage());
        }
    }

    /** GSM 7-bit packing of plain ASCII text. */
    private static byte[] septets(String s) {
        // Output size is the bit count rounded up to whole bytes. For example, six characters give
        // 42 bits and (42+7)/8 = 6 bytes. Bit b of character i lands at bit i*7+b, filling each
        // byte from its low bit, so septets run across byte boundaries. Only bits 0 to 6 are
        // copied, so anything above ASCII loses its top bit.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < s.length(); i++) {
            for (int b = 0; b < 7; b++, bit++) {
                if ((s.charAt(i) >> b & 1) != 0) out[bit / 8] |= 1 << (bit % 8);
            }
        }
        return out;
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no service centre, SMS-DELIVER, address length in semi-octets, alphanumeric address
        pdu.write(new byte[]{0x00, 0x04, (byte) ((sender.length() * 7 + 3) / 4), (byte) 0xD0}, 0, 4);
        pdu.write(septets(sender), 0, septets(sender).length);
        // protocol, default alphabet, time stamp 2025-12-30 10:00:00, length in septets
        pdu.write(new byte[]{0, 0, 0x52, 0x21, 0x03, 0x01, 0, 0, 0, (byte) body.length()}, 0, 10);
        pdu.write(septets(body), 0, septets(body).length);
        return pdu.toByteArray();
    }

    @Test
    public void smsFromSystemPostsTheLoginOtp() {
        // Two differently worded bodies must both yield their six-digit codes. The receiver is
        // called directly with the same intent, whose pdus extra is replaced between calls.
        byte[] pdu = deliverPdu("SYSTEM", "Dear user, your Login OTP 482913 for app access.");
        OtpCatcher catcher = new OtpCatcher();
        EventBus.getDefault().register(catcher);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu});
        new IncomingSms().onReceive(app, sms);
        sms.putExtra("pdus", new Object[]{deliverPdu("SYSTEM", "Your Login OTP 551100 for app")});
        new IncomingSms().onReceive(app, sms);
        assertEquals(List.of("482913", "551100"), catcher.otps);
    }

    @Test
    public void updatePromptOnlyWhenStoreVersionDiffers() throws Exception {
        loginRetailer();
        // With the store version at "1.0", setup must show no alert dialog. With "1.1", the next
        // activity must show the update prompt.
        GooglePlayStoreAppVersionNameLoader.newVersion = "1.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        GooglePlayStoreAppVersionNameLoader.newVersion = "1.1";
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("New Version Available", shadowOf(prompt).getMessage().toString());
    }

    /**
     * Advances 100 frames of 16 ms, 1.6 seconds in all. computeScroll is called by hand after each
     * frame so the pane's slide animation runs to its end before isOpen is checked.
     */
    private static void slide(SlidingPaneLayout pane) {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            pane.computeScroll();
        }
    }

    @Test
    public void drawerIconOpensAndClosesMenuAndHomeReturnsHome() throws Exception {
        loginRetailer();
        MainActivity main = startMain();
        SlidingPaneLayout pane = main.findViewById(R.id.sliding_pane_layout);
        assertFalse(pane.isOpen());
        main.findViewById(R.id.drawerIcon).performClick();
        slide(pane);
        assertTrue(pane.isOpen());
        main.findViewById(R.id.drawerIcon).performClick();
        slide(pane);
        assertFalse(pane.isOpen());

        // Pressing home from a panel starts a fresh MainActivity instead of only popping the
        // panel.
        panel(main, "Balance");
        main.findViewById(R.id.home_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
