/*
 * Screen for sending funds to one user. It reads the target number from the "dis_name" extra,
 * takes a typed amount and a choice of prepaid ("1") or utility ("2"), and hands these to
 * UtilMethods.FundTransfer together with a loader. The button is disabled while the request runs
 * and is enabled again when the loader is dismissed. A "fund_transfer" message on GlobalBus clears
 * the form and resets the choice to prepaid; the activity stays registered from onStart until
 * onDestroy.
 */
package com.melvevia.truejourneynew.Userlist.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletTransfer extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;

    RadioButton radioPrepaid, radioUtility;
    private TextView etNumber;
    private EditText etAmount;
    private Button btFundTransfer;
    CustomLoader loader;

    /**
     * Wallet code sent with the transfer: "1" for prepaid and "2" for utility. It starts at "1",
     * the same value the bus reset restores.
     */
    String fundType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer);

        getIds();
    }

    public void getIds() 
    {
        // getExtras returns null when the activity is started without extras, so this expects to
        // be opened the way UserListAdapter does it, with "dis_name" set.
        Bundle b = getIntent().getExtras();
        String number = b.getString("dis_name");
        Log.e("number", " " + number);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle("Fund Transfer");
        toolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The full-screen translucent theme makes the loader cover the whole screen, and this
        // CustomLoader constructor also sets the custom_dialog layout.
        loader=new CustomLoader(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The transfer button, disabled while a request runs, comes back when its loader goes.
        loader.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btFundTransfer.setEnabled(true);
            }
        });


        radioPrepaid=(RadioButton) findViewById(R.id.radio_prepaid);
        radioUtility=(RadioButton) findViewById(R.id.radio_utility);

        etNumber = (TextView) findViewById(R.id.et_number);
        // The number field is pre-filled from the extra, so its check in validationForm fails only
        // if that extra was missing or blank.
        etNumber.setText(number);
        etAmount = (EditText) findViewById(R.id.et_amount);
        btFundTransfer = (Button) findViewById(R.id.bt_fund_transfer);

        radioPrepaid.setText("Prepaid ");
        radioUtility.setText("Utility ");

        etNumber.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(WalletTransfer.this, R.drawable.ic_phone_andro), null, null, null);
        etAmount.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(WalletTransfer.this,R.drawable.indian_rupee), null, null, null);
        btFundTransfer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));

        // Listeners are attached only after every view is found, because onClick compares the
        // clicked view against these fields.
        setListners();
    }

    public void setListners() {

        btFundTransfer.setOnClickListener(this);
        radioPrepaid.setOnClickListener(this);
        radioUtility.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if (view == btFundTransfer)
        {
            // validationForm returns how many fields are empty, and only 0 lets the request go
            // out.
            if (validationForm("") == 0)
            {
                if (UtilMethods.INSTANCE.isNetworkAvialable(this))
                {
                    // With cancelling turned off, neither back press nor an outside touch can
                    // dismiss the loader. The button therefore stays disabled until code dismisses
                    // the loader.
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);

                    UtilMethods.INSTANCE.FundTransfer(WalletTransfer.this, etNumber.getText().toString(), etAmount.getText().toString(), fundType,loader);
                    // The dismiss listener set in getIds is the only place shown that turns the
                    // button back on.
                    btFundTransfer.setEnabled(false);

                } else 
                {
                    UtilMethods.INSTANCE.NetworkError(WalletTransfer.this, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                }
            }
        }

        // These are separate ifs rather than else-ifs, but a view equals at most one field, so
        // each click runs one branch.
        if(view == radioPrepaid)
        {
            fundType = "1";
            Log.e("fund" , fundType);
        }

        if(view == radioUtility)
        {
            fundType = "2";
            Log.e("fund" , fundType);
        }
    }

    private int validationForm(String flag)
    {
        int error = 0;

        // Input made only of spaces counts as empty because of trim: "  " has a trimmed length of
        // 0 and adds one error. With both fields empty the result is 2, and focus ends on the
        // amount field, the last one checked.
        if (etNumber.getText()!=null && etNumber.getText().toString().trim().length() > 0)
        {

        } else {
            etNumber.setError("Please enter valid Number!!");
            etNumber.requestFocus();
            error++;
        }

        if (etAmount.getText()!=null && etAmount.getText().toString().trim().length() > 0)
        {

        } else 
        {
            etAmount.setError("Please enter valid Amount!!");
            etAmount.requestFocus();
            error++;
        }

        return error;
    }

    @Override
    public void onStart() 
    {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
        {
            // Registration lasts until onDestroy, with no matching step in onStop, so messages
            // still arrive while the screen is stopped.
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void onActivityActivityMessage(ActivityActivityMessage event)
    {
        // Any other message text is ignored. Case does not matter, so "FUND_TRANSFER" also resets
        // the form.
        if (event.getMessage().equalsIgnoreCase("fund_transfer"))
        {
            etNumber.setText("");
            etAmount.setText("");
            // The radio button and fundType are reset together because setChecked does not fire
            // the click listener, which is the only other place fundType changes.
            radioPrepaid.setText("Prepaid");
            radioPrepaid.setChecked(true);
            fundType = "1";
            radioUtility.setText("Utility");
        }
    }
}
