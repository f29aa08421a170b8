/*
 * Binds a list of FundRecObject rows to RecyclerView rows inflated from the fund_receive_adapter
 * layout; Report builds it from the FundReceiveReport list. Each row shows the transaction id with
 * the sender, the amount with the rupee string and a second value, and the date. The list is kept
 * as passed in, not copied, and the row count is taken from it.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvevia.truejourneynew.Api.Object.FundRecObject;
import com.melvevia.truejourneynew.R;

import java.util.ArrayList;

/**
 * Funds received: who sent them, the amount and wallet, and when.
 */
public class FundReceiveAdapter extends RecyclerView.Adapter<FundReceiveAdapter.MyViewHolder> {

    private ArrayList<FundRecObject> transactionsList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView from, amount, date;

        public MyViewHolder(View view) {
            super(view);
            from = view.findViewById(R.id.from);
            amount = view.findViewById(R.id.amount);
            date = view.findViewById(R.id.date);
        }
    }

    public FundReceiveAdapter(ArrayList<FundRecObject> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_receive_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FundRecObject fund = transactionsList.get(position);
        // For example, TID "T1" and From "Retailer" show as "T1 from Retailer". A null field shows
        // as the text "null", because string concatenation turns null into "null".
        holder.from.setText(fund.getTID() + " from " + fund.getFrom());
        // The text after the amount comes from getColumn1(). For example, Amount "500" and Column1
        // "Prepaid" show as the rupee string, a space, then "500 Prepaid".
        holder.amount.setText(mContext.getResources().getString(R.string.rupiya) + " " + fund.getAmount() + " " + fund.getColumn1());
        holder.date.setText(fund.getDateTime());
    }

    @Override
    public int getItemCount() {
        // The count is the list's size, so an empty list draws no rows; Report then shows noData
        // instead of the list.
        return transactionsList.size();
    }
}
