/*
 * Builds the home screen from the fragment_home layout and shows a scrolling news line fetched
 * through UtilMethods.getNews. Role id "3" decides which tile groups are visible. onClick routes
 * each tile to a place: a MainActivity section through displayView, the DisMemberList, Report or
 * RegisterScreen activity, or one of two dialogs built here. Both dialogs pass a CustomLoader to
 * UtilMethods, and the request runs there. showImagePopup fills a zoomable popup from a
 * LoginResponse stored as JSON in shared preferences.
 */
package com.melvevia.truejourneynew.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.imagezoom.ImageAttacher;
import com.melvevia.truejourneynew.Api.Response.BalanceCheckResponse;
import com.melvevia.truejourneynew.Login.dto.LoginResponse;
import com.melvevia.truejourneynew.MainActivity;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Register.ui.RegisterScreen;
import com.melvevia.truejourneynew.Userlist.ui.DisMemberList;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.UtilMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements OnClickListener so that one onClick method serves every tile; setListners registers
 * this fragment on each tile, and onClick tells them apart by comparing the clicked view
 * reference.
 */
public class Home extends Fragment implements View.OnClickListener {
    /**
     * Tile views looked up in getId from the inflated fragment_home layout.
     */
    RelativeLayout btMobileRecharge;
    RelativeLayout btPostPaidRecharge;
    RelativeLayout btDthRecharge;
    RelativeLayout btLandline;
    RelativeLayout btElectricity;
    RelativeLayout btCheckBalance;
    RelativeLayout btCheckBalanceDownline;
    RelativeLayout btGenInfo;
    RelativeLayout btTopUpRequest;

    RelativeLayout btRechargeReport;
    RelativeLayout btUserDayBook;
    RelativeLayout btLedgerReport;
    RelativeLayout btDisputeReport;
    RelativeLayout btFundRecReport;
    RelativeLayout btCommissionSlab;
    RelativeLayout btTopUpTransfer;

    RelativeLayout btmoneyTransfer;
    RelativeLayout rlDistributor;


    RelativeLayout btCreateUser;

    /**
     * Translucent no-title progress loader created in getId; the two dialogs below create their
     * own local loaders instead.
     */
    CustomLoader loader;
    /**
     * Containers switched together in getId: distributor_show is visible for any role id other
     * than "3", and the three retailer_show_* groups only for role id "3".
     */
    LinearLayout distributor_show, retailer_show_phone,
            retailer_show_dth, retailer_show_electricity;
    RelativeLayout line;
    /**
     * Static, so it is shared by every Home instance; showImagePopup puts it into the popup's
     * ImageView right after starting the Glide request.
     */
    public static Bitmap bitmap;
    /**
     * Marquee text view filled and animated by the NEWS callback in onCreateView.
     */
    public TextView news;
    /**
     * Close icon of the image popup, looked up again each time showImagePopup builds a dialog.
     */
    public ImageView cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // getId must run before the news request so that the news field is already set when the
        // callback writes to it.
        getId(view);
        try {
            // Passes an anonymous NEWS whose getnews shows the message; an exception thrown while
            // starting the request is caught and printed, and the view is still returned.
            UtilMethods.INSTANCE.getNews(getActivity(), new NEWS() {
                @Override
                public String getnews(BalanceCheckResponse newsResponse) {
                    // Removes every CRLF pair so the message runs as one line; a lone \n or \r is
                    // left in place.
                    news.setText(newsResponse.getMessage().replaceAll("\r\n", ""));

                    // The screen width in pixels, read from the hosting activity's default
                    // display, sets the scroll distance.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;

                    // Moves the text only horizontally, from one screen width right of its place
                    // to one width left; on a 1080 px wide screen it travels from x=1080 to
                    // x=-1080, 2160 px in all.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, width * 1.0f, Animation.ABSOLUTE, width * -1.0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, 0.0f);

                    // At 10000 ms per pass with a linear interpolator the speed is constant, 216
                    // px per second in the 1080 px example, and the pass repeats without end.
                    translateAnimation.setDuration(10000);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                    translateAnimation.setRepeatCount(Animation.INFINITE);
                    translateAnimation.setRepeatMode(0);
                    news.startAnimation(translateAnimation);


                    // Returns null; no data goes back through the callback's result here.
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Binds every view, wires the listeners and then sets role-dependent visibility; it needs the
     * inflated fragment_home view and an attached activity, because getActivity() feeds the loader
     * and the role lookup.
     */
    private void getId(View view) {
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        news = view.findViewById(R.id.news);
        btMobileRecharge = view.findViewById(R.id.bt_prepaid_recharge);
        btPostPaidRecharge = view.findViewById(R.id.bt_postpaid_recharge);
        btDthRecharge = view.findViewById(R.id.bt_dth_recharge);
        btLandline = view.findViewById(R.id.bt_landline);
        btElectricity = view.findViewById(R.id.bt_electricity);
        btCheckBalance = view.findViewById(R.id.bt_check_balance);
        btGenInfo = view.findViewById(R.id.bt_gen_info);
        btTopUpRequest = view.findViewById(R.id.bt_topup_request);
        btCheckBalanceDownline = view.findViewById(R.id.bt_check_balance_downline);
        btmoneyTransfer = view.findViewById(R.id.bt_money_transfer);
        btRechargeReport = view.findViewById(R.id.bt_recharge_report);
        line = view.findViewById(R.id.line);
        btLedgerReport = view.findViewById(R.id.bt_ledger_report);
        btDisputeReport = view.findViewById(R.id.bt_dispute_report);
        btFundRecReport = view.findViewById(R.id.bt_fund_rec_report);
        btUserDayBook = view.findViewById(R.id.bt_userdayBook);
        btCommissionSlab = view.findViewById(R.id.bt_Commission_Slab);

        btCreateUser = view.findViewById(R.id.bt_create_user);
        rlDistributor = view.findViewById(R.id.rl_distributor);
        distributor_show = view.findViewById(R.id.distributor_show);
        retailer_show_phone = view.findViewById(R.id.retailer_show_phone);
        retailer_show_dth = view.findViewById(R.id.retailer_show_dth);
        retailer_show_electricity = view.findViewById(R.id.retailer_show_electricity);
        setListners();
        // equalsIgnoreCase is called on getRoleId's result, so that result must not be null.
        if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {
            distributor_show.setVisibility(View.VISIBLE);
            retailer_show_dth.setVisibility(View.GONE);
            retailer_show_phone.setVisibility(View.GONE);
            retailer_show_electricity.setVisibility(View.GONE);
        } else {
            distributor_show.setVisibility(View.GONE);
            retailer_show_dth.setVisibility(View.VISIBLE);
            retailer_show_phone.setVisibility(View.VISIBLE);
            retailer_show_electricity.setVisibility(View.VISIBLE);
        }
    }

    private void setListners() {
        btMobileRecharge.setOnClickListener(this);
        btPostPaidRecharge.setOnClickListener(this);
        btDthRecharge.setOnClickListener(this);
        btLandline.setOnClickListener(this);
        btElectricity.setOnClickListener(this);
        btCheckBalance.setOnClickListener(this);
        btGenInfo.setOnClickListener(this);
        btTopUpRequest.setOnClickListener(this);
        btmoneyTransfer.setOnClickListener(this);
        btCheckBalanceDownline.setOnClickListener(this);
        btRechargeReport.setOnClickListener(this);
        btLedgerReport.setOnClickListener(this);
        btDisputeReport.setOnClickListener(this);
        btFundRecReport.setOnClickListener(this);
        btUserDayBook.setOnClickListener(this);
        btCommissionSlab.setOnClickListener(this);
        btCreateUser.setOnClickListener(this);
        // Besides wiring clicks, this passes the stored key id to UtilMethods.KeyUpdate each time
        // getId runs, so once per view creation.
        UtilMethods.INSTANCE.KeyUpdate(getActivity(), UtilMethods.INSTANCE.getKeyId(getActivity()));
    }

    @Override
    public void onClick(View view) {
        // Each check is an independent if, so a click runs only the branch of the matching tile.
        // The recharge, balance, info and payment request tiles switch a MainActivity section
        // through displayView with a section index and a tag; for example, the prepaid tile calls
        // displayView(3, "prepaid"). The cast requires the host activity to be a MainActivity.
        if (view == btMobileRecharge) {
            ((MainActivity) getActivity()).displayView(3, "prepaid");
        }
        if (view == btPostPaidRecharge) {
            ((MainActivity) getActivity()).displayView(3, "postpaid");
        }

        if (view == btDthRecharge) {
            ((MainActivity) getActivity()).displayView(3, "dth");
        }
        if (view == btLandline) {
            ((MainActivity) getActivity()).displayView(3, "landline");
        }
        if (view == btElectricity) {
            ((MainActivity) getActivity()).displayView(3, "electricity");
        }
        if (view == btCheckBalance) {
            ((MainActivity) getActivity()).displayView(1, "Balance");
        }
        if (view == btGenInfo) {
            ((MainActivity) getActivity()).displayView(4, "GenInfo");
        }
        if (view == btTopUpRequest) {
            ((MainActivity) getActivity()).displayView(1, "Payment_request");
        }
        // Money transfer opens DisMemberList as its own activity rather than a MainActivity
        // section.
        if (view == btmoneyTransfer) {
            Intent menuintent = new Intent(getActivity(), DisMemberList.class);
            getActivity().startActivity(menuintent);
        }

        if (view == btTopUpTransfer) {
            Intent menuintent = new Intent(getActivity(), DisMemberList.class);
            getActivity().startActivity(menuintent);
        }
        // All report tiles open the same Report activity and differ only in the "report" extra:
        // Recharge, Ledger, Dispute, FundReceive or Commission.
        if (view == btRechargeReport) {
            Intent menuintent = new Intent(getActivity(), Report.class);
            menuintent.putExtra("report", "Recharge");
            getActivity().startActivity(menuintent);
        }
        if (view == btLedgerReport) {
            Intent menuintent = new Intent(getActivity(), Report.class);
            menuintent.putExtra("report", "Ledger");
            getActivity().startActivity(menuintent);
        }
        if (view == btDisputeReport) {
            Intent menuintent = new Intent(getActivity(), Report.class);
            menuintent.putExtra("report", "Dispute");
            getActivity().startActivity(menuintent);
        }
        if (view == btFundRecReport) {
            Intent menuintent = new Intent(getActivity(), Report.class);
            menuintent.putExtra("report", "FundReceive");
            getActivity().startActivity(menuintent);
        }
        // Day book and downline balance open dialogs built by this fragment instead of navigating.
        if (view == btUserDayBook) {
            OpenDaybookDialog(getActivity());
        }
        if (view == btCommissionSlab) {
            Intent menuintent = new Intent(getActivity(), Report.class);
            menuintent.putExtra("report", "Commission");
            getActivity().startActivity(menuintent);
        }
        if (view == btCheckBalanceDownline) {
            downlineBalance(getActivity());

        }
        if (view == btCreateUser) {
            // Starts the activity through the fragment itself, while the other branches call
            // startActivity on the activity.
            startActivity(new Intent(getActivity(), RegisterScreen.class));
        }

    }

    /**
     * Builds a non-cancelable dialog that asks for a date and, for roles other than "3", a child
     * number. OK sends GetUserDayBook together with a loader, and Cancel only dismisses. mContext
     * is used only for the loader; the inflater and the dialog come from getActivity().
     */
    public void OpenDaybookDialog(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is handed to the dialog below.
        View dialogView = inflater.inflate(R.layout.userdaybook_dateselection, null);
        final TextView fromDate = dialogView.findViewById(R.id.et_fromdate);
        final EditText childNumebr = dialogView.findViewById(R.id.childNumber);
        AppCompatButton okButton = dialogView.findViewById(R.id.okButton);
        AppCompatButton cancelButton = dialogView.findViewById(R.id.cancelButton);
        /**
         * Initializing loader display
         */
        final CustomLoader loader = new CustomLoader(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        /**
         * Initailising dialog view where not able to cancel on outer touch
         */
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        /**
         * Child number is only shown to non-retailer roles
         */
        if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {
            childNumebr.setVisibility(View.VISIBLE);

        } else {
            childNumebr.setVisibility(View.GONE);
        }
        /**
         * From Date
         */
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The field shows a two-digit day, a three-letter month abbreviation and a
                // four-digit year, separated by slashes. Locale.US keeps the month name in English
                // whatever the device locale, and this text goes unchanged to GetUserDayBook.
                String myFormat = "dd/MMM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                fromDate.setText(sdf.format(myCalendar.getTime()));
            }

        };
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or blank date field keeps the dialog open with an error; the dialog
                // closes only after a request has been started.
                if (fromDate.getText() != null && fromDate.getText().toString().trim().length() > 0) {
                    // Roles other than "3" send the typed child number, which is not checked and
                    // may be empty; role "3" sends the mobile number saved in the login
                    // preferences under UMobile, or null if none was saved.
                    if (!UtilMethods.INSTANCE.getRoleId(getActivity()).equalsIgnoreCase("3")) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        UtilMethods.INSTANCE.GetUserDayBook(getActivity(), "" + childNumebr.getText().toString().trim(), "" + fromDate.getText().toString().trim(), loader);
                    } else {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        String mobileNumber = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).
                                getString(ApplicationConstant.INSTANCE.UMobile, null);
                        UtilMethods.INSTANCE.GetUserDayBook(getActivity(), mobileNumber, "" + fromDate.getText().toString().trim(), loader);
                    }

                } else {
                    fromDate.setError("Please select From date !!");
                    fromDate.requestFocus();
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @param mContext for calling or accessing context
     */
    public void downlineBalance(final Context mContext) {
        // Shows a non-cancelable dialog that asks for a downline mobile number. OK with a
        // non-empty number and a network starts CheckBalanceDownline and hands it the dialog and
        // the loader. This listener never dismisses the dialog itself, so after OK it stays open
        // unless the handed dialog is closed by that call.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.downline_balance_check, null);
        final CustomLoader loader = new CustomLoader(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        final EditText numberEntry = (EditText) dialogView.findViewById(R.id.downlineMobileNumber);
        AppCompatButton okButton = (AppCompatButton) dialogView.findViewById(R.id.okButton);
        AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.cancelButton);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        /**
         * Canceling dialog method.
         */
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        /**
         * on Ok button clicked
         */
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked: any non-empty text, even spaces, passes and is
                // trimmed before sending; the number's format is not checked here.
                if (numberEntry.getText() != null && numberEntry.getText().length() > 0) {
                    if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        UtilMethods.INSTANCE.CheckBalanceDownline(getActivity(), numberEntry.getText().toString().trim(), dialog, "info", loader);

                    } else {
                        // Without a network, no request or loader starts; NetworkError reports it
                        // with the string resources, and the dialog stays open.
                        UtilMethods.INSTANCE.NetworkError(getActivity(), getActivity().getString(R.string.err_msg_network_title),
                                getActivity().getString(R.string.err_msg_network));
                    }
                } else {
                    numberEntry.setError("Please enter a valid mobile number !!");
                    numberEntry.requestFocus();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the stored LoginResponse's title and message in a cancelable dialog with a white
     * background, a zoomable image and a close icon.
     */
    public void showImagePopup() {
        // getString returns null when nothing was stored; Gson.fromJson then returns null, and the
        // getMsg call below throws inside the try block.
        String userString = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.regNotification, null);

        LoginResponse loginResponse = new Gson().fromJson(userString, LoginResponse.class);

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.showfull_pic_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ImageView image = (ImageView) dialog
                .findViewById(R.id.image);
        TextView title = (TextView) dialog
                .findViewById(R.id.title);
        TextView head = (TextView) dialog
                .findViewById(R.id.head);
        // Any exception here skips the remaining steps, including the zoom setup, but the dialog
        // is still shown with its close icon.
        try {
            title.setText(loginResponse.getMsg().toString());
            head.setText(loginResponse.getTitle().toString());
            Glide.with(getActivity())
                    .load(ApplicationConstant.INSTANCE.baseUrl + "/" + null)
                    .into(image);
            // The static bitmap is shown at once; the Glide request started just above loads
            // asynchronously and may replace it later.
            image.setImageBitmap(bitmap);
            usingSimpleImage(image);
        } catch (Exception e) {
        }
        // The close icon cancels the dialog; because the dialog is cancelable, back and outside
        // touches also close it.
        cancel = (ImageView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void usingSimpleImage(ImageView imageView) {

        // Attaches pinch zoom to the view; MAX_ZOOM and MIN_ZOOM are static, so the 1x to 4x
        // limits set after creation apply to every ImageAttacher.
        ImageAttacher mAttacher = new ImageAttacher(imageView);
        ImageAttacher.MAX_ZOOM = 4.0f;

        ImageAttacher.MIN_ZOOM = 1.0f;

    }
}
