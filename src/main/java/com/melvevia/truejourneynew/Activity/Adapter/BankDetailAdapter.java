/*
 * Binds a list of bank records to rows that show each bank's name, and hands a tapped row back to
 * the hosting BankDetailList screen. onCreateViewHolder inflates the bank_detail_adapter layout,
 * onBindViewHolder fills and wires each row, and getItemCount sizes the list from the list given
 * to the constructor. The context passed in must be a BankDetailList, because the click handler
 * casts it to that type.
 */
package com.melvevia.truejourneynew.Activity.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.Api.Object.BankDetailBank;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;

import java.util.ArrayList;

public class BankDetailAdapter extends RecyclerView.Adapter<BankDetailAdapter.MyViewHolder> {

    /**
     * Holds the caller's list by reference, so rows reflect whatever that list contains when they
     * are bound.
     */
    private ArrayList<BankDetailBank> transactionsList;

    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView title;
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }


    public BankDetailAdapter(ArrayList<BankDetailBank> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext=mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_detail_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes this list directly, so it must stay in step with getItemCount.
        final BankDetailBank bank = transactionsList.get(position);
        // A null or empty bank name hides the title view, and a named one shows it again. A
        // nameless row also posts a "BankDetails" message, once for each time it is bound.
        if(bank.getBankName()!=null && !bank.getBankName().equalsIgnoreCase("")) {
            holder.title.setText("" + bank.getBankName());
            holder.title.setVisibility(View.VISIBLE);
        }
        else {
            holder.title.setVisibility(View.GONE);
            ActivityActivityMessage e = new ActivityActivityMessage("", "BankDetails");
            GlobalBus.getBus().post(e);

        }
        // The text is set on both branches; a null name becomes the string "null" through
        // concatenation, though the view stays hidden.
        holder.title.setText("" + bank.getBankName());
        // A tap sends "name,account", for example "X Bank,1234", to AdapterClicked, which posts
        // the selection and closes the screen; a null account gives "X Bank,null".
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankDetailList)mContext).AdapterClicked(bank.getBankName()+","+bank.getAccountNumber());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from the same list that onBindViewHolder reads.
        return transactionsList.size();
    }
}
