/*
 * Binds LedgerObject rows to the ledger_adapter layout for Report's Ledger report. Each row shows
 * the transaction id with what the entry was, then the debit, credit and balance, and the date.
 * Each amount gets a short label and the rupee string from resources. Values are shown exactly as
 * the reply sent them; nothing is parsed or summed here.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvevia.truejourneynew.Api.Object.LedgerObject;
import com.melvevia.truejourneynew.R;

import java.util.ArrayList;

/**
 * Ledger rows: what the entry was, its debit and credit, and the balance after it.
 */
public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.MyViewHolder> {

    private ArrayList<LedgerObject> transactionsList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView particular, debit, credit, balance, date;

        public MyViewHolder(View view) {
            super(view);
            particular = view.findViewById(R.id.particular);
            debit = view.findViewById(R.id.debit);
            credit = view.findViewById(R.id.credit);
            balance = view.findViewById(R.id.balance);
            date = view.findViewById(R.id.date);
        }
    }

    public LedgerAdapter(ArrayList<LedgerObject> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ledger_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LedgerObject ledger = transactionsList.get(position);
        // Built once per bind, so all three amount lines share the same currency prefix and the
        // resource is looked up only once.
        String rupiya = mContext.getResources().getString(R.string.rupiya) + " ";
        holder.particular.setText(ledger.getTID() + " " + ledger.getParticular());
        // Debit and credit are both shown on every row, even when one is zero or empty. For
        // example, Debit "0" and Credit "100" give "Dr " plus the prefix plus "0", and "Cr " plus
        // the prefix plus "100".
        holder.debit.setText("Dr " + rupiya + ledger.getDebit());
        holder.credit.setText("Cr " + rupiya + ledger.getCredit());
        holder.balance.setText("Bal " + rupiya + ledger.getBalance());
        holder.date.setText(ledger.getDateTime());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty ledger draws nothing.
        return transactionsList.size();
    }
}
