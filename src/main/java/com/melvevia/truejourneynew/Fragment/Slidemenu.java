/*
 * Builds the slide-out menu shown inside the host activity's SlidingPaneLayout and sends each menu
 * tap to a screen. onCreateView inflates the menu. getId then binds each TextView and gives it a
 * left-side icon, and setListners registers this fragment as the click handler and uses the role
 * id to hide either the fund transfer or the recharge report entry. onClick flips the pane, then
 * starts an activity, asks MainActivity to show a view, opens the day book date dialog, or runs a
 * two-step logout confirmation. The day book dialog passes the chosen date, a mobile number and a
 * loader shown just before the call to UtilMethods.GetUserDayBook.
 */
package com.melvevia.truejourneynew.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melvevia.truejourneynew.MainActivity;
import com.melvevia.truejourneynew.ProfileDashboard;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.SupportDashboard;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.UtilMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements View.OnClickListener so one onClick method serves every menu entry; entries are told
 * apart by comparing the clicked view against the bound fields by reference.
 */
public class Slidemenu extends Fragment implements View.OnClickListener {

    /**
     * Bound in getId during onCreateView; they stay null until the view is created, and onClick
     * relies on them being set.
     */
    TextView rechargeReport,DisputeReport,LedgerReport,fundRecReport,logout,UserDaybook,profile,BalanceEnquiry,commitionslab,home_back,
            fundtransfer,Support;
    /**
     * Looked up in the host activity, not in this fragment's view, so the fragment depends on an
     * activity whose layout contains sliding_pane_layout.
     */
    SlidingPaneLayout layout;

    static {
        // Runs once when the class loads, before any menu view exists, so AppCompat can resolve
        // the vector drawables that getId sets as icons.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public Slidemenu() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.sidemenu, container, false);
        // Must run after inflation, since it searches the new view and then wires the listeners.
        getId(view);
        return view;
    }

    /**
     * Binds each menu TextView and draws its icon on the left edge; the three nulls leave the top,
     * right and bottom empty. It ends by calling setListners, which needs every field already
     * bound.
     */
    private void getId(View view) {
        rechargeReport = (TextView) view.findViewById(R.id.rechargeReport);
        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        layout = (SlidingPaneLayout) getActivity().findViewById(R.id.sliding_pane_layout);

        home_back = (TextView) view.findViewById(R.id.home_back);
        home_back.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_custom_home_image),
                null,null,null);
        rechargeReport.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_file),
                null,null,null);
        fundRecReport = (TextView) view.findViewById(R.id.fundRecReport);
        fundRecReport.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_cash_back),
                null,null,null);
        UserDaybook = (TextView) view.findViewById(R.id.UserDaybook);
        UserDaybook.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_day_book_latest),
                null,null,null);
        BalanceEnquiry = (TextView) view.findViewById(R.id.BalanceEnquiry);
        BalanceEnquiry.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_settlement_new),
                null,null,null);
        commitionslab = (TextView) view.findViewById(R.id.commitionslab);
        commitionslab.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_commission_new),
                null,null,null);
        fundtransfer = (TextView) view.findViewById(R.id.fundtransfer);
        fundtransfer.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_money),
                null,null,null);
        DisputeReport = (TextView) view.findViewById(R.id.DisputeReport);
        DisputeReport.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_dispute_report_new_icon),
                null,null,null);
        LedgerReport = (TextView) view.findViewById(R.id.LedgerReport);
        LedgerReport.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_ledger),
                null,null,null);

        profile = (TextView) view.findViewById(R.id.profile);
        profile.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_man_profile),
                null,null,null);
        Support = (TextView) view.findViewById(R.id.Support);
        Support.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_support),
                null,null,null);
        logout = (TextView) view.findViewById(R.id.logout);
        logout.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(),R.drawable.ic_logout),
                null,null,null);

        setListners();

    }

    /**
     * Registers this fragment for every entry, then shows exactly one of fund transfer and
     * recharge report, based on the stored role id.
     */
    private void setListners() {

        rechargeReport.setOnClickListener(this);
        fundRecReport.setOnClickListener(this);
        UserDaybook.setOnClickListener(this);
        BalanceEnquiry.setOnClickListener(this);
        commitionslab.setOnClickListener(this);
        fundtransfer.setOnClickListener(this);
        DisputeReport.setOnClickListener(this);
        LedgerReport.setOnClickListener(this);
        profile.setOnClickListener(this);
        Support.setOnClickListener(this);
        logout.setOnClickListener(this);
        home_back.setOnClickListener(this);

        // A role id other than "3" shows fund transfer and removes recharge report from the layout
        // with GONE; role "3" gets the reverse, so exactly one of the two is visible.
        if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {

            fundtransfer.setVisibility(View.VISIBLE);
            rechargeReport.setVisibility(View.GONE);

        }
        else {
            //Fund Transfer GONE
            fundtransfer.setVisibility(View.GONE);
            rechargeReport.setVisibility(View.VISIBLE);

        }

    }



    /**
     * Each branch is a separate if, not else-if, but a view matches at most one field, so only one
     * action runs per tap. Every branch first flips the pane: it closes the pane if open and opens
     * it otherwise, then performs its action.
     */
    @Override
    public void onClick(View v) {

        if(v==home_back) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            // MainActivity is started as a new activity here rather than reached through
            // displayView on the current one.
            Intent i=new Intent(getActivity(),MainActivity.class);
            getActivity().startActivity(i);
        }
        if(v==rechargeReport) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }

            // Report receives the entry's name under the "report" key; the other report entries
            // send "FundReceive", "Commission", "Dispute" and "Ledger" under the same key.
            Intent i=new Intent(getActivity(),Report.class);
            i.putExtra("report","Recharge");
            getActivity().startActivity(i);
        }
        if(v==fundRecReport) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),Report.class);
            i.putExtra("report","FundReceive");
            getActivity().startActivity(i);
        }
        if(v==UserDaybook) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }

            // Opens a dialog over the current activity instead of leaving this screen.
            OpenDaybookDialog(getActivity());

        }
        // Unlike the report entries, Balance and FundTransfer stay in MainActivity through
        // displayView with index 1 and a name string; the cast throws ClassCastException if the
        // host is any other activity.
        if(v==BalanceEnquiry) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            ((MainActivity)getActivity()).displayView(1,"Balance");
        }
        if(v==commitionslab) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),Report.class);
            i.putExtra("report","Commission");
            getActivity().startActivity(i);

        }
        if(v==fundtransfer) {
            if(layout.isOpen()==true) {
                layout.closePane();
            }
            else {
                layout.openPane();
            }
            ((MainActivity)getActivity()).displayView(1,"FundTransfer");

        }
        if(v==DisputeReport) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),Report.class);
            i.putExtra("report","Dispute");
            getActivity().startActivity(i);
        }

        if(v==LedgerReport) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),Report.class);
            i.putExtra("report","Ledger");
            getActivity().startActivity(i);
        }
        if(v==profile) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),ProfileDashboard.class);
            getActivity().startActivity(i);
        }
        if(v==Support) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            Intent i=new Intent(getActivity(),SupportDashboard.class);
            getActivity().startActivity(i);

        }
        if(v==logout) {
            if(layout.isOpen()==true) {

                layout.closePane();
            }
            else {

                layout.openPane();
            }
            // Logout takes two confirmations on one dialog: Yes turns it into a success notice,
            // and only that notice's OK performs the logout.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")

                    .setCancelText("No,cancel!")
                    .setConfirmText("Yes,logout!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Reuses the same dialog: clearing both listeners and hiding Cancel
                            // turns it into a plain error notice, so logout can no longer be
                            // reached from it.
                            sDialog.setTitleText("Cancelled!")
                                    .setConfirmText("OK")
                                    .showCancelButton(false)
                                    .setCancelClickListener(null)
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Only OK logs out, so Back can no longer close this dialog.
                            sDialog.setCancelable(false);
                            // Turns the same dialog into a success notice; the logout itself waits
                            // for the new confirm listener set below.
                            sDialog.setTitleText("Logout Successfully!")
                                    .setConfirmText("OK")
                                    .showCancelButton(false)
                                    .setCancelClickListener(null)
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // Logout runs before dismiss, so the dialog is still
                                            // showing while UtilMethods.logout works with the
                                            // activity.
                                            UtilMethods.INSTANCE.logout(getActivity());

                                            sDialog.dismiss();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .show();
        }


    }



    private void setFragment(Fragment mainFragment, int id) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack (mainFragment.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id,mainFragment).addToBackStack(mainFragment.toString());
        transaction.commit();


        System.gc();
    }

    /**
     * Builds a dialog asking for a date and, for roles other than "3", a child number. OK checks
     * that a date was picked, shows the loader and calls GetUserDayBook.
     */
    public void OpenDaybookDialog(Context context) {
        LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the Dialog supplies the window through setContentView below.
        View v = inflator.inflate(R.layout.userdaybook_dateselection, null);
        final TextView fromDate = (TextView) v.findViewById(R.id.et_fromdate);
        final EditText childNumber=(EditText)v.findViewById(R.id.childNumber);
        AppCompatButton okButton = (AppCompatButton) v.findViewById(R.id.okButton);
        final AppCompatButton cancel = (AppCompatButton) v.findViewById(R.id.cancelButton);

        // A new loader is made each time the dialog opens and is handed to GetUserDayBook along
        // with the inputs.
        final CustomLoader loader = new CustomLoader(context,android.R.style.Theme_Translucent_NoTitleBar);
        final Dialog dialog = new Dialog(getActivity());
        // Back and outside taps cannot close it; only Cancel, or OK with a date set, dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        // Same role test as setListners: only roles other than "3" type a child number.
        if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {

            childNumber.setVisibility(View.VISIBLE);

        }
        else
        {

            childNumber.setVisibility(View.GONE);
        }

        // Shared by the picker and its callback, so reopening the picker starts at the last chosen
        // date rather than today.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // MMM with Locale.US gives English month abbreviations whatever the device
                // language; day 7 with month index 2 becomes 07/Mar/ followed by the four-digit
                // year.
                String myFormat = "dd/MMM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                fromDate.setText(sdf.format(myCalendar.getTime()));

            }

        };
        fromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A new picker is built on each tap and seeded from myCalendar.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                    // Trimming makes a field holding only spaces count as empty; the error icon is
                    // shown on the date field itself.
                    if (fromDate.getText() == null || fromDate.getText().toString().trim().length() <= 0) {
                    fromDate.setError("Please select From date !!");
                    fromDate.requestFocus();
                    // keep the dialog open so the user can pick a date
                    return;
                }


                else {
                 // The role is checked again at tap time rather than reusing the result from when
                 // the dialog opened.
                 if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {


                     // The loader is shown and made non-cancelable before the call, so the user
                     // cannot dismiss it by Back or an outside tap.
                     loader.show();
                     loader.setCancelable(false);
                     loader.setCanceledOnTouchOutside(false);

                     UtilMethods.INSTANCE.GetUserDayBook(getActivity(),""+childNumber.getText().toString().trim(),""+fromDate.getText().toString().trim(),loader);

                }

                    else {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);

                        // Role "3" sends the mobile number saved in the login preferences instead
                        // of a typed one; getString returns null if that key was never stored, and
                        // that null is passed on.
                        String Umobile = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                                .getString(ApplicationConstant.INSTANCE.UMobile, null);



                        UtilMethods.INSTANCE.GetUserDayBook(getActivity(),Umobile,""+fromDate.getText().toString().trim(),loader);

                    }
                }
                // Runs right after the request is started, closing the date dialog while the
                // loader stays on screen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
