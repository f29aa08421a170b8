/*
 * Binds a list of commission slabs to RecyclerView rows, one row per slab, each showing the
 * operator, the commission value, the amount type and the commission type. RecyclerView inflates a
 * row through onCreateViewHolder, and onBindViewHolder then fills it from the slab at that
 * position. The list passed to the constructor is kept as the same object, not copied.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.truejourneynew.Api.Object.CommissionSlabObject;
import com.melvevia.truejourneynew.R;

import java.util.ArrayList;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.MyViewHolder> {

    int resourceId = 0;
    private ArrayList<CommissionSlabObject> transactionsList;
    private Context mContext;


    /**
     * Looks up the four text views once per inflated row, so a recycled row is refilled without
     * searching its layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView operator;
        public AppCompatTextView recCommission;
        public AppCompatTextView commType;
        public AppCompatTextView amtType;

        public MyViewHolder(View view) {
            super(view);
            operator = (AppCompatTextView) view.findViewById(R.id.operator);
            recCommission = (AppCompatTextView) view.findViewById(R.id.recCommission);
            commType = (AppCompatTextView) view.findViewById(R.id.commType);
            amtType = (AppCompatTextView) view.findViewById(R.id.amtType);
        }
    }


    public CommissionAdapter(ArrayList<CommissionSlabObject> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commision_adapter, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CommissionSlabObject  slab = transactionsList.get(position);

        // Each value is joined to an empty string so it becomes text before setText sees it. A
        // null getter result therefore shows as "null" instead of failing.
        holder.operator.setText(""+slab.getOperator());
        holder.recCommission.setText(""+slab.getComm());
        holder.amtType.setText(""+slab.getAmtType());
        holder.commType.setText(""+slab.getCommType());
    }
    @Override
    public int getItemCount() {
        // The count is read from the shared list each time it is asked, so its owner must tell the
        // adapter when the list changes.
        return transactionsList.size();
    }
}
