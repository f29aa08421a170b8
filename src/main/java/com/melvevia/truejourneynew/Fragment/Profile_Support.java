/*
 * A fragment that shows one of six panels (support, change password, balance, payment request,
 * create user, fund transfer), picked by a string in its arguments, under a header filled from
 * shared preferences. onCreateView inflates the layout, and getId looks up every view, wires the
 * click listener and fills the name, email, mobile and wallet-balance labels before the panel
 * switch runs. Each submit button calls a validator that returns an error count; only at zero, and
 * with a network available, does it show a non-cancelable loader and hand the field values and
 * that loader to a UtilMethods call. Bank and role fields open BankDetailList, and the event-bus
 * handler writes the chosen bank name and account number back into the payment form.
 */
package com.melvevia.truejourneynew.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.Api.Response.BalanceCheckResponse;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Profile_Support extends Fragment implements View.OnClickListener{
    TextView tvName;
    TextView tvEmail;
    TextView tvMobileno;
    CustomLoader loader;
    EditText etSelectBank;
    EditText bankRole;
    EditText etAccountNumber;
    EditText etTransactionId;
    EditText etAmount;
    EditText etMobile;
    EditText etName;
    EditText etPincode;
    EditText etEmail;
    EditText etUserMobile;
    EditText etTransferAmount;
    EditText etOldPass;
    EditText etNewPass;
    EditText etCnfPass;
    String RequestedTo="";
    /**
     * Argument key whose value selects the panel; the accepted values are "Support", "Setting",
     * "Balance", "Payment_request", "CreateUser" and "FundTransfer". Any other value skips every
     * branch, so all panels keep the visibility set in the layout.
     */
    public static String Value="From";

    Button btChangePass;
    LinearLayout llChangeSettings;
    LinearLayout llCheckBal;
    LinearLayout llPaymentReq;
    LinearLayout llCreateUser;
    LinearLayout llFundTransfer;
    LinearLayout llChangePass;
    Button btSubmit;
    Button btPaymentRequest;
    Button btCreateUser;
    Button btFundTransfer;
    TextView tvWalletBal;
   /**
    * Holds the raw bank-detail list string read from preferences by setBakDetailFund; it stays
    * empty until getId has run.
    */
   String bankResponse="";
    /**
     * Found by the same view id as btChangePass, so both fields point to one button, and hiding
     * either hides it.
     */
    Button bt_change_password;
    public Profile_Support() {
        // Required empty public constructor
    }

    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables from resources
        // before any instance builds its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
          View view =inflater.inflate(R.layout.fragment_profile_support, container, false);
        // Must run before the panel switch below, because the switch uses the layout fields that
        // getId assigns; calling it earlier would leave them null.
        getId(view);
        // Each branch makes exactly one panel visible and hides the other five. The Balance branch
        // also hides the change-password button, so that panel shows only the wallet figure.
        if(getArguments().getString(Value).equals("Support"))
        {
            llChangeSettings.setVisibility(View.VISIBLE);
            llChangePass.setVisibility(View.GONE);
            llCheckBal.setVisibility(View.GONE);
            llPaymentReq.setVisibility(View.GONE);
            llCreateUser.setVisibility(View.GONE);
            llFundTransfer.setVisibility(View.GONE);
        }else if(getArguments().getString(Value).equals("Setting"))
        {
            llChangeSettings.setVisibility(View.GONE);
            llChangePass.setVisibility(View.VISIBLE);
            llCheckBal.setVisibility(View.GONE);
            llPaymentReq.setVisibility(View.GONE);
            llCreateUser.setVisibility(View.GONE);
            llFundTransfer.setVisibility(View.GONE);
        }else if(getArguments().getString(Value).equals("Balance"))
        {
            llChangeSettings.setVisibility(View.GONE);
            llChangePass.setVisibility(View.GONE);
            llCheckBal.setVisibility(View.VISIBLE);
            llPaymentReq.setVisibility(View.GONE);
            llCreateUser.setVisibility(View.GONE);
            llFundTransfer.setVisibility(View.GONE);
            bt_change_password.setVisibility(View.GONE);
        }else if(getArguments().getString(Value).equals("Payment_request"))
        {
            llChangeSettings.setVisibility(View.GONE);
            llChangePass.setVisibility(View.GONE);
            llCheckBal.setVisibility(View.GONE);
            llPaymentReq.setVisibility(View.VISIBLE);
            llCreateUser.setVisibility(View.GONE);
            llFundTransfer.setVisibility(View.GONE);
        }else if(getArguments().getString(Value).equals("CreateUser"))
        {
            llChangeSettings.setVisibility(View.GONE);
            llChangePass.setVisibility(View.GONE);
            llCheckBal.setVisibility(View.GONE);
            llPaymentReq.setVisibility(View.GONE);
            llCreateUser.setVisibility(View.VISIBLE);
            llFundTransfer.setVisibility(View.GONE);
        }else if(getArguments().getString(Value).equals("FundTransfer"))
        {
            llChangeSettings.setVisibility(View.GONE);
            llChangePass.setVisibility(View.GONE);
            llCheckBal.setVisibility(View.GONE);
            llPaymentReq.setVisibility(View.GONE);
            llCreateUser.setVisibility(View.GONE);
            llFundTransfer.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void getId(View view) {
        // A translucent, title-less dialog that the submit paths show, and keep showing through
        // back presses and outside touches, while a request runs.
        loader=new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        tvName =view.findViewById(R.id.tv_name);
        tvEmail=view.findViewById(R.id.tv_email);
        tvMobileno=view.findViewById(R.id.tv_mobileno);
        tvWalletBal=view.findViewById(R.id.tv_Wallet_Bal);
        btChangePass=view.findViewById(R.id.bt_change_password);
        btSubmit=view.findViewById(R.id.bt_submit);
        btPaymentRequest=view.findViewById(R.id.bt_payment_request);
        btCreateUser=view.findViewById(R.id.bt_create_user);
        btFundTransfer=view.findViewById(R.id.bt_fund_transfer);
        llChangeSettings=view.findViewById(R.id.ll_change_setting);
        llChangePass=view.findViewById(R.id.ll_change_pass);
        llCheckBal=view.findViewById(R.id.ll_check_Bal);
        llPaymentReq=view.findViewById(R.id.ll_payment_req);
        llCreateUser=view.findViewById(R.id.ll_create_user);
        llFundTransfer=view.findViewById(R.id.ll_fund_transfer);
        etOldPass=view.findViewById(R.id.et_old_pass);
        etNewPass=view.findViewById(R.id.et_new_pass);
        etCnfPass=view.findViewById(R.id.et_cnf_pass);
        etSelectBank=view.findViewById(R.id.et_select_bank);
        bankRole=view.findViewById(R.id.et_bank_Role);
        etAccountNumber=view.findViewById(R.id.et_acc_no);
        etTransactionId=view.findViewById(R.id.et_transaction_id);
        etAmount=view.findViewById(R.id.et_amount);
        bt_change_password=view.findViewById(R.id.bt_change_password);

        etMobile=view.findViewById(R.id.et_mobile);
        etName=view.findViewById(R.id.et_name);
        etPincode=view.findViewById(R.id.et_pincode);
        etEmail=view.findViewById(R.id.et_email);
        etUserMobile=view.findViewById(R.id.et_user_mobile);
        etTransferAmount=view.findViewById(R.id.et_transfer_amount);


        // These calls come after every findViewById because they read or write the fields assigned
        // above.
        setListners();
        setValues();
        setBalance();
        setBankDetailFund();
    }

    private void setListners() {
        btChangePass.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        etSelectBank.setOnClickListener(this);
        btPaymentRequest.setOnClickListener(this);
        btCreateUser.setOnClickListener(this);
        btFundTransfer.setOnClickListener(this);
        bankRole.setOnClickListener(this);

    }

    /**
     * Reads the cached balance JSON from the general preferences file and parses it with Gson into
     * a BalanceCheckResponse. The label becomes the rupiya string, a space, then
     * getPrepaidWallet(); for example, a wallet value of "250" shows as the currency prefix
     * followed by " 250".
     */
    private void setBalance() {
        String balanceStringPref = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE)
                                                                                    .getString(ApplicationConstant.INSTANCE.balancePref, null);
        BalanceCheckResponse balanceCheckResponse=new Gson().fromJson(balanceStringPref,BalanceCheckResponse.class);

        String prepaidWallet                    =balanceCheckResponse.getPrepaidWallet();
         tvWalletBal.setText(getActivity().getString(R.string.rupiya)+" "+prepaidWallet);
    }

    /**
     * Each label is overwritten only when its stored value is non-empty, otherwise the layout text
     * stays. The name is written into tvName and the mobile number into tvMobileno.
     */
    private void setValues() {
        // All three values come from the login preferences file rather than the general one that
        // setBalance and setBankDetailFund use.
        String Email = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.UMail, null);
        String Mobile = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.UMobile, null);
        String Name = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE).getString(ApplicationConstant.INSTANCE.UName, null);

        if (Mobile != null && Mobile.length() > 0) {
            tvMobileno.setText(Mobile);
        }


        if (Email != null && Email.length() > 0) {
            tvEmail.setText(Email);
        }
        if (Name != null && Name.length() > 0) {
            tvName.setText(Name);
        }
    }

    /**
     * Copies the cached bank-detail list string from preferences into bankResponse and logs it at
     * error level under the tag "response"; a missing key logs "null".
     */
    public void setBankDetailFund(){
        bankResponse=getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE)
                .getString(ApplicationConstant.INSTANCE.bankDetailListPref, null);
        Log.e("response",""+bankResponse);

    }

    @Override
    public void onClick(View view) {
        // The branches below compare the clicked view by identity, so each click matches exactly
        // one branch.
        if(view==btSubmit) {
            if (validateForm() == 0) {
                // The password request goes out only when PinPasscodeFlag in the login preferences
                // is false or absent; when it is true, a valid form does nothing.
                if (!getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                        .getBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, false)) {
                    if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        // The confirm field is sent as the new password; it equals the new field
                        // once validateForm returns 0.
                        UtilMethods.INSTANCE.changePassword(getActivity(),
                                                       etOldPass.getText().toString().trim(),
                                                       etCnfPass.getText().toString().trim(), loader);
                    } else {
                        UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title),
                                getResources().getString(R.string.err_msg_network));
                    }
                }
            }
        }
        // Both the role and bank fields open BankDetailList, told apart by the "from" extra
        // ("role" or "bank"). Only the "bankSelected" message, handled in
        // onFragmentActivityMessage, writes values back into the form.
        if(view==bankRole)
        {
            Intent intent=new Intent(getActivity(),BankDetailList.class);
            intent.putExtra("from","role");
            startActivity(intent);
        }
        if(view==etSelectBank)
        {
            Intent intent=new Intent(getActivity(),BankDetailList.class);
            intent.putExtra("from","bank");
            startActivity(intent);
        }
        if (view==btPaymentRequest)
        {
            if(validatePaymentForm()==0)
            {
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Sends amount, account number and transaction id untrimmed, followed by the
                    // fixed arguments "1" and "". The account number is not validated here; it is
                    // filled together with the bank name by the bankSelected message.
                    UtilMethods.INSTANCE.PaymentRequest(getActivity(), etAmount.getText().toString(), etAccountNumber.getText().toString(),
                            etTransactionId.getText().toString(), "1", "",loader);
                } else {
                    UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title),
                            getResources().getString(R.string.err_msg_network));
                }
            }

        }
        if(view==btCreateUser)
        {
            if(validateCreateUser()==0)
            {
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Name, email, mobile and pincode are trimmed before sending; email is sent
                    // even when blank, since validateCreateUser does not check it.
                    UtilMethods.INSTANCE.userCreation(getActivity(),etName.getText().toString().trim(),etEmail.getText().toString().trim(),
                            etMobile.getText().toString().trim(),etPincode.getText().toString().trim(),loader);
                } else {
                    UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title),
                            getResources().getString(R.string.err_msg_network));
                }
            }

        }
        if(view==btFundTransfer)
        {
            if(validateFundTransfer()==0)
            {
                if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Mobile and amount are sent untrimmed with the fixed argument "1", after
                    // validateFundTransfer has confirmed that both are non-blank.
                    UtilMethods.INSTANCE.FundTransfer(getActivity(),etUserMobile.getText().toString(),etTransferAmount.getText().toString(),"1",loader);
                } else {
                    UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title),
                            getResources().getString(R.string.err_msg_network));
                }
            }

        }

    }

    /**
     * Counts the failed checks and marks each failing field with an error. The checks run in
     * order, so the last failing one keeps focus: with every field empty, the match check passes
     * ("" equals ""), the next three each add one, error is 3, and focus ends on the old-password
     * field.
     */
    public int validateForm() {
        int error = 0;



        // A mismatch counts separately from emptiness. With new "abc" and confirm blank, error is
        // 2, and the confirm field ends up showing the blank-confirm message, which replaces the
        // mismatch message set here.
        if(etCnfPass.getText().toString().equals(etNewPass.getText().toString()))
        {

        }else{
            error++;
            etCnfPass.setError(getResources().getString(R.string.err_msg_match_pass));
            etCnfPass.requestFocus();
        }
        if (etCnfPass.getText() == null || etCnfPass.getText().toString().trim().length() <= 0) {
            error++;
           etCnfPass.setError(getResources().getString(R.string.err_msg_cnf_pass));
            etCnfPass.requestFocus();
        }
        if (etNewPass.getText() == null|| etNewPass.getText().toString().trim().length() <= 0) {
            error++;
            etNewPass.setError(getResources().getString(R.string.err_msg_new_pass));
            etNewPass.requestFocus();
        }
        if (etOldPass.getText() == null || etOldPass.getText().toString().trim().length() <= 0) {
            error++;
            etOldPass.setError(getResources().getString(R.string.err_msg_old_pass));
            etOldPass.requestFocus();
        }
       return error;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on GlobalBus so BankDetailList selections can reach onFragmentActivityMessage.
        // The isRegistered check on EventBus.getDefault() gates this registration each time
        // onStart runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistration waits until onDestroy, so messages still arrive while the fragment is
        // stopped but not yet destroyed.
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        // The message text is split on commas. Part 0 goes into the bank field and part 1 into the
        // account-number field; for example, "Bank A,12345" sets "Bank A" and "12345".
        if (message.getFrom().equalsIgnoreCase("bankSelected")) {

            String messageSplitted []=message.getMessage().split(",");
            etSelectBank.setText(""+messageSplitted[0]);
            etAccountNumber.setText(""+messageSplitted[1]);



         }else
        if (message.getFrom().equalsIgnoreCase("bankSelectedRole")) {

            String messageSplitted []=message.getMessage().split(",");

        }
    }


    /**
     * Checks amount, then transaction id, then bank name. Focus lands on the last failing field,
     * so an empty bank field takes focus even when the amount is also empty; an empty form returns
     * 3.
     */
    public int validatePaymentForm() {
        int error = 0;

        if (etAmount.getText() == null || !(etAmount.getText().toString().trim().length() > 0)) {

            etAmount.setError(getResources().getString(R.string.amount_error));
            etAmount.requestFocus();
            error++;
        }
        if (etTransactionId.getText() == null || etTransactionId.getText().toString().trim().length() <= 0) {
            error++;
            etTransactionId.setError(getResources().getString(R.string.err_msg_trans_id));
            etTransactionId.requestFocus();
        }
        if (etSelectBank.getText() == null || etSelectBank.getText().toString().trim().length() <= 0) {
            error++;
            etSelectBank.setError(getResources().getString(R.string.err_msg_bank));
            etSelectBank.requestFocus();
        }
        return error;
    }

    /**
     * Checks pincode, name and mobile in that order. Email is not checked, and with all three
     * empty the method returns 3 with focus on the mobile field.
     */
    public int validateCreateUser() {
        int error = 0;

        if (etPincode.getText() == null || !(etPincode.getText().toString().trim().length() > 0)) {

            etPincode.setError(getResources().getString(R.string.pincode_error));
            etPincode.requestFocus();
            error++;
        }
        if (etName.getText() == null || etName.getText().toString().trim().length() <= 0) {
            error++;
            etName.setError(getResources().getString(R.string.err_msg_name));
            etName.requestFocus();
        }
        if (etMobile.getText() == null || etMobile.getText().toString().trim().length() <= 0) {
            error++;
            etMobile.setError(getResources().getString(R.string.err_msg_mobile));
            etMobile.requestFocus();
        }
        return error;
    }

    /**
     * Checks amount, then recipient mobile; with both blank it returns 2 and leaves focus on the
     * mobile field.
     */
    public int validateFundTransfer() {
        int error = 0;

        if (etTransferAmount.getText() == null || !(etTransferAmount.getText().toString().trim().length() > 0)) {

            etTransferAmount.setError(getResources().getString(R.string.amount_error));
            etTransferAmount.requestFocus();
            error++;
        }
        if (etUserMobile.getText() == null  || etUserMobile.getText().toString().trim().length() <= 0) {
            error++;
            etUserMobile.setError(getResources().getString(R.string.err_msg_mobile));
            etUserMobile.requestFocus();
        }


        return error;
    }
}
