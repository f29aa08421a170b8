/*
 * Collects a phone, DTH, landline or electricity account number and an amount, then submits a
 * recharge or bill payment through UtilMethods. The screen is shaped by the string stored under
 * Value in the arguments and by operator details that getId copies from OperatorFragment's static
 * fields. Typing or picking a number looks up an operator and circle code from its first four
 * digits. A circle spinner is built from JSON in shared preferences, and these codes are passed to
 * BrowsePlanScreen. Amounts chosen on other screens arrive as FragmentActivityMessage events on
 * GlobalBus. Those events need the registration done in onStart.
 */
package com.melvevia.truejourneynew.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Api.Object.NumberList;
import com.melvevia.truejourneynew.Api.Response.NumberListResponse;
import com.melvevia.truejourneynew.BrowsePlan.ui.BrowsePlanScreen;
import com.melvevia.truejourneynew.MainActivity;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A single onClick serves all five views that setListners registers, telling them apart by
 * comparing object identity.
 */
public class Recharge extends Fragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches for the contact picker. It has the same value as
     * REQUEST_READ_CONTACTS, but the permission request goes to the activity, so the two results
     * arrive through different callbacks.
     */
    static final int PICK_CONTACT = 1;
    TextView ibRecharge, ibCancel,Roffer;
    /**
     * Copied from OperatorFragment in getId. A non-empty DisplayValueN means option field N is
     * shown, is required for electricity and has its text sent on submit.
     */
    String OpName = "", OpCode = "",DisplayValue1="",DisplayValue2="",DisplayValue3="",DisplayValue4="",Roffercodeid="";
    int resourceId = 0;
    TextView tvOpName,tvBrowsePlan;
    ImageView ivOpIcon;
    EditText etNumber, etCnfNumber, etCnfAmount, etAmount, etTransPass, etStdCode,etOption1,etOption2,etOption3,etOption4;
    RelativeLayout rlStdCode,rlOption1,rlOption2,rlOption3,rlOption4;
    LinearLayout layout_plan_rb;
    /**
     * Becomes true only for "electricity" and is passed unchanged to afterLogintoPreviousWindow.
     */
    boolean flagVisible=false;
    /**
     * Argument key that onCreateView reads into from. The expected values are "prepaid",
     * "postpaid", "dth", "landline" and "electricity".
     */
    public static String Value = "From";
    String from = "";
    CustomLoader loader;
    /**
     * Number picked from contacts. It is reset to "" before each pick, and SetNumber's parameter
     * of the same name shadows it.
     */
    String Number = "";
    ImageView ivPhoneBook;
    /**
     * Filled by SelectOperator from the number prefix. The spinner can also set CircleACode. Both
     * codes are sent to BrowsePlanScreen.
     */
    String OpSCode = "", CircleACode = "";
    Spinner SpinCircle;
    /**
     * Scratch value reused by getCircle and by the spinner listener.
     */
    String type = "";
    ArrayList<NumberList> CircleList = new ArrayList<>();
    /**
     * Spinner labels in the form "circle:code". Index 0 holds the "Select Circle" placeholder.
     */
    ArrayList<String> Circle = new ArrayList<>();
    private static final int REQUEST_READ_CONTACTS = 1;
    private static String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        // getId must run before the branches below, because they change the views it binds.
        getId(view);
        // Expects an arguments bundle holding a string under Value. Any value other than the five
        // handled here leaves the layout's default visibility.
        from = getArguments().getString(Value);

        // For "prepaid", only the phonebook, plan and spinner views are shown, and Roffer keeps
        // its layout visibility. For "postpaid", those views are hidden. For "dth", the phonebook,
        // plan and spinner are also hidden, but Roffer stays visible.
        if (from.equals("postpaid") || from.equals("prepaid") ||from.equals("dth")) {
            rlStdCode.setVisibility(View.GONE);
            if(from.equals("dth")|| from.equalsIgnoreCase("postpaid"))
            {
                if(from.equals("dth"))
                {
                    // The Roffer button is relabelled here. onClick then sends it to
                    // DTHCustomerInfo instead of GetROffer.
                    Roffer.setText("DTH Info");
                    Roffer.setVisibility(View.VISIBLE);
                    ivPhoneBook.setVisibility(View.INVISIBLE);
                    SpinCircle.setVisibility(View.GONE);
                    tvBrowsePlan.setVisibility(View.GONE);
                }
                else {
                    ivPhoneBook.setVisibility(View.INVISIBLE);
                    SpinCircle.setVisibility(View.GONE);
                    tvBrowsePlan.setVisibility(View.GONE);
                    Roffer.setVisibility(View.GONE);
                }

            }
            else
            {
                ivPhoneBook.setVisibility(View.VISIBLE);
                tvBrowsePlan.setVisibility(View.VISIBLE);
                SpinCircle.setVisibility(View.VISIBLE);
            }
        } else if (from.equals("landline"))
        {
            // Shows the STD code row, which validateForm requires only for "landline".
            rlStdCode.setVisibility(View.VISIBLE);
            etNumber.setHint("Landline Number");
            ivPhoneBook.setVisibility(View.INVISIBLE);
            Roffer.setVisibility(View.GONE);
            SpinCircle.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.GONE);
        }
        else if (from.equals("electricity"))
        {
            rlStdCode.setVisibility(View.GONE);
            etNumber.setHint("Bill No/Customer Id");
            // Set before setOptionalValue so that the electricity option rows and the submit flag
            // stay consistent.
            flagVisible=true;
            setOptionalValue();
            ivPhoneBook.setVisibility(View.INVISIBLE);
            Roffer.setVisibility(View.GONE);
            SpinCircle.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.GONE);
        }

        return view;
    }

    private void getId(View view) {
        // One loader is shared by every network call in onClick. It is shown just before each call
        // and handed to that call.
        loader = new CustomLoader(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
        // Reads OperatorFragment's static fields, so the values are whatever those fields hold
        // when this view is created.
        OpName = OperatorFragment.OpName;
        OpCode = OperatorFragment.OpCode;
        DisplayValue1 = OperatorFragment.DisplayValue1;
        DisplayValue2 = OperatorFragment.DisplayValue2;
        DisplayValue3 = OperatorFragment.DisplayValue3;
        DisplayValue4= OperatorFragment.DisplayValue4;
        Roffercodeid= OperatorFragment.RofferCodeValue;

        Log.e("opname_code", OpName + " , " + OpCode);

        SpinCircle = (Spinner) view.findViewById(R.id.spin_select_circle);
        ivOpIcon = (ImageView) view.findViewById(R.id.iv_OpIcon);
        ibRecharge = (TextView) view.findViewById(R.id.ib_recharge);
        ibCancel = (TextView) view.findViewById(R.id.ib_cancel);
        Roffer=(TextView)view.findViewById(R.id.Roffer);
        tvOpName = (TextView) view.findViewById(R.id.tv_OpName);
        tvBrowsePlan = (TextView) view.findViewById(R.id.tv_browse_plan);
        tvOpName.setText(OpName);
        ibRecharge.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
        ibCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
        Roffer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));
        tvBrowsePlan.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg));

        etNumber = (EditText) view.findViewById(R.id.et_number);
        etCnfNumber = (EditText) view.findViewById(R.id.et_cnf_number);
        etAmount = (EditText) view.findViewById(R.id.et_amount);
        etCnfAmount = (EditText) view.findViewById(R.id.et_cnf_amount);
        etTransPass = (EditText) view.findViewById(R.id._et_trans_pass);
        etStdCode = (EditText) view.findViewById(R.id.et_std_code);
        etOption1 = (EditText) view.findViewById(R.id.et_Option1);
        etOption2 = (EditText) view.findViewById(R.id.et_Option2);
        etOption3 = (EditText) view.findViewById(R.id.et_Option3);
        etOption4 = (EditText) view.findViewById(R.id.et_Option4);
        rlStdCode = (RelativeLayout) view.findViewById(R.id.rl_std_code);
        rlOption1 = (RelativeLayout) view.findViewById(R.id.rl_Option1);
        rlOption2 = (RelativeLayout) view.findViewById(R.id.rl_Option2);
        rlOption3 = (RelativeLayout) view.findViewById(R.id.rl_Option3);
        rlOption4 = (RelativeLayout) view.findViewById(R.id.rl_Option4);
        layout_plan_rb = (LinearLayout) view.findViewById(R.id.layout_plan_rb);
        ivPhoneBook = (ImageView) view.findViewById(R.id.iv_phonebook);

        // Every edit clears the amount. When the text is exactly 4 characters long, the operator
        // is looked up. Typing "9876" triggers the lookup on the fourth digit. A pasted 10-digit
        // number does not, because its length is never 4.
        etNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 4) {
                    SelectOperator(etNumber.getText().toString());
                }
                etAmount.setText("");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {

                    if (CircleACode.length() == 0) {
                    }
                }

            }
        });
        setListners();
        setOpIcon();
        // Added before getCircle fills the list, so the placeholder sits at index 0 and the
        // listener can treat it as "no circle".
        Circle.add("Select Circle");
        getCircle();
        SpinCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder clears CircleACode. Any other label is split on ':' and the
                // second piece is kept, so "Delhi:10" gives CircleACode "10". Browse Plan is
                // revealed only if a prefix lookup has already set OpSCode.
                if (parent.getItemAtPosition(position).toString().equals("Select Circle")) {

                    CircleACode = "";
                } else {
                    type = SpinCircle.getSelectedItem().toString();
                    String[] Split = type.split(":");
                    CircleACode = Split[1];
                    if (OpSCode.length() > 0) {
                        tvBrowsePlan.setVisibility(View.VISIBLE);
                    }


                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter wraps the Circle list that getCircle has just filled.
        ArrayAdapter<String> circleAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, Circle);
        SpinCircle.setAdapter(circleAdapter);

    }
    /**
     * Used only for "electricity". Row N is shown with its label as the hint only when
     * DisplayValueN is non-empty. Other rows keep their layout visibility.
     */
    private void setOptionalValue()
    {
        if(DisplayValue1!=null&&DisplayValue1.length()>0) {
            etOption1.setHint(DisplayValue1);
            rlOption1.setVisibility(View.VISIBLE);
        }
        if(DisplayValue2!=null&&DisplayValue2.length()>0) {
            etOption2.setHint(DisplayValue2);
            rlOption2.setVisibility(View.VISIBLE);
        }
        if(DisplayValue3!=null&&DisplayValue3.length()>0) {
            etOption3.setHint(DisplayValue3);
            rlOption3.setVisibility(View.VISIBLE);
        }
        if(DisplayValue4!=null&&DisplayValue4.length()>0) {
            etOption4.setHint(DisplayValue4);
            rlOption4.setVisibility(View.VISIBLE);
        }
    }

    private void setListners() {
        ibRecharge.setOnClickListener(this);
        ibCancel.setOnClickListener(this);
        Roffer.setOnClickListener(this);
        ivPhoneBook.setOnClickListener(this);
        tvBrowsePlan.setOnClickListener(this);

    }

    private void setOpIcon() {

    }

    @Override
    public void onClick(View view) {
        if (view == ibRecharge) {

            // A missing or empty registration key blocks the submit. The else branch shows a toast
            // and calls KeyUpdate with the stored key id.
            if(UtilMethods.INSTANCE.getRegKey(getActivity()) != null && UtilMethods.INSTANCE.getRegKey(getActivity()).length() >0)

            {

                // validateForm returns the number of failed fields, so the submit goes ahead only
                // at 0.
                if (validateForm() == 0) {

                    SharedPreferences preferences = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
                    // The submit runs only when PinPasscodeFlag is false or absent. When it is
                    // true, this branch does nothing further.
                    boolean chk = preferences.getBoolean(ApplicationConstant.INSTANCE.PinPasscodeFlag, false);
                    if (!chk) {
                        if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {


                            loader.show();
                            loader.setCancelable(false);
                            loader.setCanceledOnTouchOutside(false);


                            // TempOpCode is built by string concatenation, so a null OpCode would
                            // become the text "null".
                            String Con1 = "", Con2 = "",Con3="", Con4="", TempOpCode = "" + OpCode;

                            // An option value is sent only when its label exists. Otherwise it
                            // stays "", matching the rows that setOptionalValue hides.
                            if(DisplayValue1!=null&&DisplayValue1.length()>0)
                            {
                                Con1=etOption1.getText().toString().trim();
                            }

                            if(DisplayValue2!=null&&DisplayValue2.length()>0)
                            {
                                Con2=etOption2.getText().toString().trim();
                            }

                            if(DisplayValue3!=null&&DisplayValue3.length()>0)
                            {
                                Con3=etOption3.getText().toString().trim();
                            }

                            if(DisplayValue4!=null&&DisplayValue4.length()>0)
                            {
                                Con4=etOption4.getText().toString().trim();
                            }



                            ibRecharge.setEnabled(true);

                            // The arguments are passed in this order: trimmed number, trimmed
                            // amount, operator code, STD code text (untrimmed), electricity flag,
                            // four option values, an empty string and the loader.
                            UtilMethods.INSTANCE.afterLogintoPreviousWindow(getActivity(), etNumber.getText().toString().trim(), etAmount.getText().toString().trim(), TempOpCode, etStdCode.getText().toString(),flagVisible,Con1,Con2,Con3,Con4, "", loader);

                        } else {
                            UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                        }
                    }


                }
            }
            else
            {
                Toast.makeText(getActivity(),"Please try after some time",Toast.LENGTH_SHORT).show();
                String regKeyId= UtilMethods.INSTANCE.getKeyId(getActivity());
                UtilMethods.INSTANCE.KeyUpdate(getActivity(),regKeyId);
            }



        }

        // The host activity must be a MainActivity for this cast to succeed.
        if (view == ibCancel) {
            ((MainActivity) getActivity()).displayView(0, "");
        }


        // Requires a network. The loader is shown and then the request depends on from: "prepaid"
        // asks GetROffer with the number and Roffercodeid, and "dth" asks DTHCustomerInfo.
        if(view==Roffer)
        {

            if (UtilMethods.INSTANCE.isNetworkAvialable(getActivity())) {

                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                if(from.equals("prepaid"))
                {

                    UtilMethods.INSTANCE.GetROffer(getActivity(), etNumber.getText().toString().trim(),Roffercodeid.trim(), loader);
                }
                else if(from.equals("dth"))
                {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    UtilMethods.INSTANCE.DTHCustomerInfo(getActivity(), etNumber.getText().toString().trim(),Roffercodeid.trim(), loader);


                }


            } else {
                UtilMethods.INSTANCE.NetworkError(getActivity(), getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
            }
        }



        // The picker is started right after the permission request, without waiting for the
        // answer. onActivityResult therefore checks the permission again before it reads the phone
        // rows.
        if (view == ivPhoneBook) {
            verifyContactsPermissions(getActivity());
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, PICK_CONTACT);
        }
        // For "prepaid", opens BrowsePlanScreen with the prefix-derived operator code and the
        // circle code. The circle code may be "" if nothing was looked up or selected. For "dth",
        // plans are fetched by Roffercodeid instead.
        if (view == tvBrowsePlan) {

            if (from.equals("prepaid")) {

                Intent intent = new Intent(getActivity(), BrowsePlanScreen.class);
                intent.putExtra("OpRefOp", "" + OpSCode.trim());
                intent.putExtra("OpRefCircle", "" + CircleACode.trim());
                intent.putExtra("Type", "recharge");
                startActivity(intent);
            }
            else if(from.equals("dth"))
            {


                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                UtilMethods.INSTANCE.DTHPlans(getActivity(), Roffercodeid, loader);

            }


        }
    }

    /**
     * Asks for READ_CONTACTS only when it is not already granted. The answer is delivered to the
     * passed activity under REQUEST_READ_CONTACTS.
     */
    public static void verifyContactsPermissions(Activity activity) {
        // Check if we have permission to read contacts
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CONTACTS,
                    REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Removes the "+91" text, spaces, brackets, underscores and hyphens. For example, "+91 (987)
     * 654-3210" becomes "9876543210", and its prefix "9876" is then looked up. Setting the text
     * fires the watcher, which clears the amount. Its lookup is skipped because the length is not
     * 4, so the explicit lookup below is still needed.
     */
    public void SetNumber(String Number) {
        Number = Number.replace("+91", "");
        Number = Number.replace(" ", "");
        Number = Number.replace("(", "");
        Number = Number.replace(")", "");
        Number = Number.replace("_", "");
        Number = Number.replace("-", "");
        etNumber.setText(Number);
        etCnfNumber.setText(Number);
        String No = etNumber.getText().toString();
        // The operator lookup uses the first four digits
        if (No.length() >= 4) {
            String prefix = No.substring(0, 4);
            Log.e("prefix", prefix);
            SelectOperator(prefix);
        }

    }

    /**
     * fetchOperator's result is split on commas. Exactly two pieces, such as "12,5", set OpSCode
     * "12" and CircleACode "5". Any other shape clears only OpSCode and leaves CircleACode as it
     * was. The spinner selection is not moved.
     */
    private void SelectOperator(String MobileNo) {
        String OpCir = UtilMethods.INSTANCE.fetchOperator(getActivity(), MobileNo);
        String[] Split = OpCir.split(",");
        if (Split.length == 2) {
            OpSCode = Split[0];
            CircleACode = Split[1];
            Log.e("opID", " OpSCode : " + OpSCode + " CircleACode : " + CircleACode + " param : " + OpCir);
        } else {
            OpSCode = "";
        }


    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == PICK_CONTACT) {
            if (resultCode == MainActivity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    // Cleared so that a contact without a readable phone falls through to the
                    // toast instead of reusing the previous pick.
                    Number = "";
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));


                    // Without the contacts permission the phone rows cannot be read.
                    if (hasPhone.equalsIgnoreCase("1") && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        Cursor phones = getActivity().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        phones.moveToFirst();
                        // Clearing the field fires the watcher, which also empties the amount
                        // before the new number is set.
                        etNumber.setText("");


                        if (phones != null && phones.moveToFirst()) {
                            this.Number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Log.e("number is:", Number);
                        }
                        phones.close();
                    }
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (!Number.equals("")) {
                        SetNumber(Number);
                    } else
                        Toast.makeText(getActivity(), "Please select a valid number", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }

    /**
     * Counts failed fields instead of stopping at the first one. Each failure gets an error and
     * requests focus, so focus ends on the last failure in check order. An empty amount and an
     * empty number return 2, with focus on the number.
     */
    public int validateForm() {

        int i = 0;


        if (etAmount.getText() == null || !(etAmount.getText().toString().trim().length() > 0)) {
            etAmount.setError(getResources().getString(R.string.amount_error));
            etAmount.requestFocus();
            i += 1;
        }

        if (etNumber.getText() == null || !(etNumber.getText().toString().trim().length() > 0)) {
            etNumber.setError(getResources().getString(R.string.mobilenumber_error));
            etNumber.requestFocus();
            i += 1;
        }

        // Extra required fields depend on from: the STD code for "landline", and each labelled
        // option for "electricity".
        if (from.equalsIgnoreCase("landline")) {


            if (etStdCode.getText() == null || !(etStdCode.getText().toString().trim().length() > 0)) {
                etStdCode.setError(getResources().getString(R.string.err_msg_stdcode));
                etStdCode.requestFocus();
                i += 1;
            }
        }
        else if (from.equalsIgnoreCase("electricity")) {

            if(DisplayValue1!=null&&DisplayValue1.length()>0)
            {
                if (etOption1.getText() == null || !(etOption1.getText().toString().trim().length() > 0)) {
                    etOption1.setError("Please enter" +" "+DisplayValue1);
                    etOption1.requestFocus();
                    i += 1;
                }
            }
            if(DisplayValue2!=null&&DisplayValue2.length()>0)
            {
                if (etOption2.getText() == null || !(etOption2.getText().toString().trim().length() > 0)) {
                    etOption2.setError("Please enter" +" "+DisplayValue2);
                    etOption2.requestFocus();
                    i += 1;
                }
            }if(DisplayValue3!=null&&DisplayValue3.length()>0)
            {
                if (etOption3.getText() == null || !(etOption3.getText().toString().trim().length() > 0)) {
                    etOption3.setError("Please enter" +" "+DisplayValue3);
                    etOption3.requestFocus();
                    i += 1;
                }
            }if(DisplayValue4!=null&&DisplayValue4.length()>0)
            {
                if (etOption4.getText() == null || !(etOption4.getText().toString().trim().length() > 0)) {
                    etOption4.setError("Please enter" +" "+DisplayValue4);
                    etOption4.requestFocus();
                    i += 1;
                }
            }



        }



        return i;
    }

    /**
     * Parses the stored number-list JSON and keeps only the entries whose operator matches OpName,
     * ignoring case. Each one is added once as "circle:trimmed code", and the contains check drops
     * repeats.
     */
    public void getCircle() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        String Json = sharedPref.getString(ApplicationConstant.INSTANCE.numberListPref, null);
        Gson gson = new Gson();
        NumberListResponse response = gson.fromJson(Json, NumberListResponse.class);
        CircleList = response.getNumberList();
        for (NumberList op : CircleList) {
            type = op.getCircle();
            if (op.getOperator().equalsIgnoreCase(OpName) && !Circle.contains(type)) {
                // An entry with a null circle code throws when trim is called. The exception is
                // printed and only that entry is skipped.
                try {
                    Log.e("circle", op.getIReffCircle());
                    String str = op.getCircle() + ":" + op.getIReffCircle().trim();
                    if (!Circle.contains(str))
                        Circle.add(op.getCircle() + ":" + op.getIReffCircle().trim());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on GlobalBus so that onFragmentActivityMessage receives events from the
        // screen's start until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        Log.e("here", message.getMessage());
        if (message.getFrom().equalsIgnoreCase("planSelected")) {
            etAmount.setText(message.getMessage());
            etCnfAmount.setText(message.getMessage());
        }
        else if(message.getFrom().equalsIgnoreCase("rOffer_Amount")) {
            etAmount.setText(message.getMessage());
            etCnfAmount.setText(message.getMessage());
        }
        else if(message.getFrom().equalsIgnoreCase("dthCustomerPlan")) {
            etAmount.setText(message.getMessage());
            etCnfAmount.setText(message.getMessage());
        }
        else if(message.getFrom().equalsIgnoreCase("refreshvalue")) {

            etAmount.setText("");
            etNumber.setText("");
            etCnfAmount.setText("");

        }
    }


}
