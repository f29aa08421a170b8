/*
 * Feeds a RecyclerView from a list of UserListRetailer rows. onCreateViewHolder inflates one
 * dis_memberlist_adapter row for each holder, and MyViewHolder finds that row's views once.
 * onBindViewHolder then fills them from the row at the given position and wires the top-up icon to
 * open WalletTransfer for that row. updateList swaps in a new list and redraws every row.
 */
package com.melvevia.truejourneynew.Userlist.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Userlist.dto.UserListRetailer;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller, not copied. It must not be null, since getItemCount calls
     * size on it.
     */
    private ArrayList<UserListRetailer> transactionsList ;
    int resourceId = 0;
    private Context mContext;

    /**
     * Looks up each row's views once per inflated layout, so rebinding during scrolling only sets
     * text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView
                retailerName,companyName,mobileText;

        public Button btnViewDetail,btnViewLadger;
        public ImageView btnTopupTranfer;


        public MyViewHolder(View view) {
            super(view);

            retailerName =  view.findViewById(R.id.retailerName);
            companyName =  view.findViewById(R.id.companyName);
            mobileText =  view.findViewById(R.id.mobileText);
            btnViewDetail =  view.findViewById(R.id.btnViewDetail);
            btnViewLadger = view.findViewById(R.id.btnViewLadger);
            btnTopupTranfer = view.findViewById(R.id.btnTopupTranfer);

        }
    }

    public UserListAdapter(ArrayList<UserListRetailer> transactionsList,Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dis_memberlist_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UserListRetailer member = transactionsList.get(position);
        // The "" + prefix turns a null value into the text "null" before setText. Note that
        // retailerName shows the balance and companyName shows the name.
        holder.retailerName.setText("" + member.getBalance_amount());
        holder.companyName.setText("" +member.getName());
         holder.mobileText.setText("" +member.getMobileno());

        // A new listener is set on every bind. It replaces the one from the row this holder showed
        // before, so a click always uses the member bound last.
        holder.btnTopupTranfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) 
            {
                Intent intent = new Intent(mContext, WalletTransfer.class);
                intent.putExtra("member_name", member.getName());
                // WalletTransfer reads "dis_name" as the number to transfer to, so the mobile
                // value (the loginId) travels under that key.
                intent.putExtra("dis_name",member.getMobileno());
                intent.putExtra("balance",member.getBalance_amount());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() 
    {
        return transactionsList.size();
    }

    public void updateList(ArrayList<UserListRetailer> transactionsList) 
    {
    	this.transactionsList = transactionsList;
    	// notifyDataSetChanged redraws all rows. The new list is also held by reference, not
    	// copied.
    	notifyDataSetChanged();
    }
}
