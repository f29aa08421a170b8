/*
 * Lists the operators of one service and hands the chosen one on to the recharge form.
 * onCreateView reads the service from the "From" argument, shows a modal loader and starts
 * GetOperators. The list is built only when an "operatorList" message arrives on GlobalBus, and
 * the operators are read from SharedPreferences rather than from the message. A tap splits the
 * operator's comma-joined value into the public static fields and switches MainActivity to view 2
 * with the same service; the close button switches to view 0.
 */
package com.melvevia.truejourneynew.Fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvevia.truejourneynew.Api.Response.GetOperatorResponse;
import com.melvevia.truejourneynew.Fragment.Adapter.ListScreenAdapter;
import com.melvevia.truejourneynew.Fragment.oplist.Operator;
import com.melvevia.truejourneynew.MainActivity;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;
import com.melvevia.truejourneynew.Util.CustomLoader;
import com.melvevia.truejourneynew.Util.FragmentActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;
import com.melvevia.truejourneynew.Util.UtilMethods;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Operators of the service named by the "From" argument. A tap keeps the operator in the static
 * fields Recharge reads and opens the recharge form for that service.
 */
public class OperatorFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are static, so they outlive this fragment and keep the last pick until another
     * tap overwrites them. Each starts as an empty string, not null.
     */
    public static String OpName = "", OpCode = "", DisplayValue1 = "", DisplayValue2 = "", DisplayValue3 = "",
            DisplayValue4 = "", RofferCodeValue = "";
    String from = "";
    TextView tvHeader;
    RelativeLayout rlCancel;
    RecyclerView recycler_view;
    CustomLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opeartorlist, container, false);
        // The arguments must carry "From". Its value is matched against each operator's service
        // ignoring case, and it is shown upper-cased in the header.
        from = getArguments().getString("From");
        getId(view);
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        // The loader cannot be cancelled, so the list stays blocked until GetOperators, which is
        // handed the loader, finishes.
        UtilMethods.INSTANCE.GetOperators(getActivity(), loader);
        return view;
    }

    private void getId(View view) {
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        tvHeader = view.findViewById(R.id.tv_header_name);
        tvHeader.setText(from.toUpperCase() + " Operators");
        rlCancel = view.findViewById(R.id.rl_close);
        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        setListners();
    }

    private void setListners() {
        rlCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == rlCancel) {
            ((MainActivity) getActivity()).displayView(0, "");
        }
    }

    /**
     * Lists the cached operators of this service once GetOperators and GetNumberList are in.
     */
    @Subscribe
    public void onFragmentActivityMessage(FragmentActivityMessage message) {
        // The message only signals that the data is ready. The operator JSON is read from
        // SharedPreferences under operatorListPref, so that entry must be written before the
        // message is posted.
        if (message.getFrom().equalsIgnoreCase("operatorList")) {
            String json = getActivity().getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE)
                    .getString(ApplicationConstant.INSTANCE.operatorListPref, null);
            ArrayList<Operator> operators = new ArrayList<>();
            // Keeps the reply's order and compares case-insensitively. For example, with from
            // "dth", operators whose service is "DTH" are kept and "Prepaid" ones are dropped.
            for (Operator operator : new Gson().fromJson(json, GetOperatorResponse.class).getOperators()) {
                if (from.equalsIgnoreCase(operator.getService())) {
                    operators.add(operator);
                }
            }
            // A new adapter is set each time the message arrives, so the list is replaced rather
            // than added to.
            recycler_view.setAdapter(new ListScreenAdapter(operators, getActivity()) {
                @Override
                protected void onOperatorClick(View v, String planValue) {
                    // name, id, display values 1 to 4, roffer; -1 keeps the empty trailing fields
                    String[] values = planValue.split(",", -1);
                    // Expects seven fields. For example, "Name,12,a,b,c,d," yields an empty
                    // RofferCodeValue; input with fewer than seven fields throws
                    // ArrayIndexOutOfBoundsException at the first missing index.
                    OpName = values[0];
                    OpCode = values[1];
                    DisplayValue1 = values[2];
                    DisplayValue2 = values[3];
                    DisplayValue3 = values[4];
                    DisplayValue4 = values[5];
                    // All seven fields are set before displayView(2, from), so the recharge form
                    // finds the new operator when it opens.
                    RofferCodeValue = values[6];
                    ((MainActivity) getActivity()).displayView(2, from);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against registering twice, since the fragment stays registered from its first
        // onStart until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        GlobalBus.getBus().unregister(this);
        super.onDestroy();
    }
}
