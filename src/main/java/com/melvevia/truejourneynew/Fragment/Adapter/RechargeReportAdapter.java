/*
 * Shows recharge transactions as RecyclerView rows and wires each row's buttons to follow-up
 * actions. onBindViewHolder fills in the amounts, ids, date and a message from the RechargeStatus
 * at that position. It maps the status text to a label, an icon and the visibility of the slip
 * button, shows the dispute button by the disputable flag, and loads a circular operator logo from
 * a local drawable found by name. Click listeners are set again on every bind and capture that
 * row's record, so a recycled row acts on the record it last bound. The slip button opens
 * SlipActivityRechargeReport with the record's fields, and the dispute button sends a dispute
 * through UtilMethods.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.melvevia.truejourneynew.Api.Object.RechargeStatus;
import com.melvevia.truejourneynew.Fragment.SlipActivityRechargeReport;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.UtilMethods;

import java.util.ArrayList;

public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.MyViewHolder> {

    int resourceId = 0;
    private ArrayList<RechargeStatus> transactionsList;
    private Context mContext;

    /**
     * Holds one row's views, found once per inflated row. A visibility set during one bind carries
     * over to the next bind unless that bind sets it again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txn;
        public AppCompatTextView liveId;
        public AppCompatTextView balance;
        public AppCompatTextView amount;
        public AppCompatTextView date;
        public AppCompatTextView message;
        public AppCompatTextView status;
        public AppCompatTextView disputeText;
        public ImageView statusImg;
        public AppCompatImageView operatorImage;
        public AppCompatButton actionButton;
        public AppCompatButton disputeButton;
        public AppCompatButton excel;
        public RelativeLayout disputeTextContainer;


        public MyViewHolder(View view) {
            super(view);
            txn = (AppCompatTextView) view.findViewById(R.id.txn);
            liveId = (AppCompatTextView) view.findViewById(R.id.liveId);
            balance = (AppCompatTextView) view.findViewById(R.id.balance);
            amount = (AppCompatTextView) view.findViewById(R.id.amount);
            date = (AppCompatTextView) view.findViewById(R.id.date);
            message = (AppCompatTextView) view.findViewById(R.id.message);
            status = (AppCompatTextView) view.findViewById(R.id.status);
            disputeText = (AppCompatTextView) view.findViewById(R.id.disputeText);
            statusImg = (ImageView) view.findViewById(R.id.statusImg);
            operatorImage = (AppCompatImageView) view.findViewById(R.id.operatorImage);
            actionButton = (AppCompatButton) view.findViewById(R.id.actionButton);
            disputeButton = (AppCompatButton) view.findViewById(R.id.disputeButton);
            excel = (AppCompatButton) view.findViewById(R.id.excel);
            disputeTextContainer = (RelativeLayout) view.findViewById(R.id.disputeTextContainer);

        }
    }


    public RechargeReportAdapter(ArrayList<RechargeStatus> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_report_adapter, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Declared final so the click listeners below can capture this record.
        final RechargeStatus operator = transactionsList.get(position);

        holder.txn.setText("" + operator.getTID());
        // Both amounts are prefixed with the rupiya string resource and a space; the amount field
        // gets an extra leading space.
        holder.balance.setText(mContext.getResources().getString(R.string.rupiya) +" " +operator.getBalanceAmt());
        holder.amount.setText(" " + mContext.getResources().getString(R.string.rupiya) +" " + operator.getAmount());
        holder.date.setText(operator.getRDate());
        holder.liveId.setText("" + operator.getOpID());
        holder.message.setText("Recharge of " + operator.getOpName() + " ,No. " + operator.getRechargeNo());
        // Status matching ignores case, and the label shown is a fixed word rather than the server
        // text, so "success" and "SUCCESS" both show "Success".
        String statusVal;
        // Only a successful row shows the slip button. Every other branch hides it, which also
        // resets a recycled row that was showing it.
        if (operator.getStatus().equalsIgnoreCase("SUCCESS")) {
            holder.excel.setVisibility(View.VISIBLE);
            holder.statusImg.setBackgroundResource(R.drawable.ic_check_circle_black_24dp);
            statusVal = "Success";
        } else if (operator.getStatus().equalsIgnoreCase("FAILED")) {
            holder.excel.setVisibility(View.GONE);
            holder.statusImg.setBackgroundResource(R.drawable.ic_cancel_black_24dp);
            statusVal = "Failed";
        } else if (operator.getStatus().equalsIgnoreCase("REFUND")) {
            holder.excel.setVisibility(View.GONE);
            holder.statusImg.setBackgroundResource(R.drawable.ic_status_refund);
            statusVal = "Refund";
        } else if (operator.getStatus().equalsIgnoreCase("PENDING")
                || operator.getStatus().equalsIgnoreCase("REQUEST SEND")
                || operator.getStatus().equalsIgnoreCase("REQUEST SENT")
               ) {
            // PENDING, REQUEST SEND and REQUEST SENT all map to the processing icon and the
            // "Pending" label.
            holder.excel.setVisibility(View.GONE);
            holder.statusImg.setBackgroundResource(R.drawable.processing);
            statusVal = "Pending";
        } else {
            // Any other status hides the slip button, clears the icon background and shows
            // "other".
            holder.excel.setVisibility(View.GONE);
            holder.statusImg.setBackground(null);
            statusVal = "other";
        }

        holder.status.setText("" + statusVal);


        if (operator.getIsDisputable().equalsIgnoreCase("1")) {
            holder.disputeButton.setVisibility(View.VISIBLE);
        }else if (operator.getIsDisputable().equalsIgnoreCase("0")) {
            holder.disputeButton.setVisibility(View.GONE);
        }

        // The action button is hidden on every row, whatever the status.
        holder.actionButton.setVisibility(View.GONE);


        if (operator.getOpName() != null && operator.getOpName().length() > 0) {
            // Derive the drawable resource name from the operator name
            String name = operator.getOpName().toLowerCase().replace(" ", "").toLowerCase()
                    .replace("-", "").toLowerCase().replace("&", "").toLowerCase().replace("_", "");
            // getIdentifier returns 0 when no drawable has the derived name. The load then fails
            // and error() shows defaultlogo. For example, "Big-Net & Co" is looked up as
            // "bignetco".
            resourceId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());

            // asBitmap and centerCrop produce a square-cropped bitmap. The overridden setResource
            // wraps that bitmap in a circular drawable and sets it on the view in place of the
            // plain bitmap.
            Glide.with(mContext).load(resourceId).asBitmap().centerCrop().error(R.drawable.defaultlogo).into(new BitmapImageViewTarget(holder.operatorImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.operatorImage.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            holder.operatorImage.setImageResource(R.drawable.defaultlogo);
        }

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a network is available, it starts a recharge for the same number, amount
                // and operator id and leaves the other arguments empty. Otherwise it passes the
                // network error title and message to NetworkError.
                if (UtilMethods.INSTANCE.isNetworkAvialable(mContext)) {
                    UtilMethods.INSTANCE.rechargeParams(mContext, operator.getRechargeNo(), operator.getAmount()
                            , operator.getOpID(), "", "", "", "", "", null);
                } else {
                    UtilMethods.INSTANCE.NetworkError(mContext,
                            mContext.getString(R.string.err_msg_network_title),
                            mContext.getResources().getString(R.string.err_msg_network));
                }
            }
        });


        holder.excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every extra is sent as a string. ptime and imageurl are sent empty, and the
                // whole date string goes in pdate.
                Intent i = new Intent(mContext, SlipActivityRechargeReport.class);

                i.putExtra("amount", "" + operator.getAmount());
                i.putExtra("RechargeMobileNo", "" + operator.getRechargeNo());
                i.putExtra("liveId", "" + operator.getOpID());
                i.putExtra("operatorname", "" + operator.getOpName());
                i.putExtra("pdate", "" + operator.getRDate());
                i.putExtra("ptime", "");
                i.putExtra("txid", "" + operator.getTID());
                // The raw server status, not the mapped label, is passed as typerecharge.
                i.putExtra("typerecharge", "" + operator.getStatus());
                i.putExtra("imageurl", "");
                mContext.startActivity(i);

            }
        });
        holder.disputeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the dispute using the record's ID field, not the TID shown in the row. The
                // button is then hidden right after the call, and a later bind shows it again only
                // if the record still reports 1.
                UtilMethods.INSTANCE.Dispute(mContext, operator.getID(), "");
                holder.disputeButton.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the shared list.
        return transactionsList.size();
    }

}
