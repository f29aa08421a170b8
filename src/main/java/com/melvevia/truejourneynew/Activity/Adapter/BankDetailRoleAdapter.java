/*
 * Binds role records to the same row layout the bank adapter uses, showing each role's name, and
 * passes a tapped role back to BankDetailList. The context must be a BankDetailList because the
 * click handler casts it to that type. Unlike the bank adapter, no row is hidden, and the
 * "BankDetails" message is posted on a tap rather than during binding.
 */
package com.melvevia.truejourneynew.Activity.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.truejourneynew.Activity.BankDetailList;
import com.melvevia.truejourneynew.Api.Object.BankDetailUser;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ActivityActivityMessage;
import com.melvevia.truejourneynew.Util.GlobalBus;

import java.util.ArrayList;

public class BankDetailRoleAdapter extends RecyclerView.Adapter<BankDetailRoleAdapter.MyViewHolder> {

    private ArrayList<BankDetailUser> transactionsList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView title;
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }


    public BankDetailRoleAdapter(ArrayList<BankDetailUser> transactionsList, Context mContext) {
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
        final BankDetailUser role = transactionsList.get(position);
        // Logs on every bind under the "MEssage" tag, not only on taps.
        Log.e("MEssage"," click");
            // A null role shows as the text "null", since nothing hides the row here.
            holder.title.setText("" + role.getRole());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log prints getId, while the message below carries getRoleId.
                Log.e("MEssage"," 11 "+role.getRole()+" "+role.getId());
                ((BankDetailList)mContext).AdapterClicked(role.getRole()+","+role.getRoleId());
                ActivityActivityMessage e = new ActivityActivityMessage("", "BankDetails");
                GlobalBus.getBus().post(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactionsList.size();
    }
}
