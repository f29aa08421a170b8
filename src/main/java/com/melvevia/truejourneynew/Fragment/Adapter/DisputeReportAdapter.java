/*
 * Shows dispute records as RecyclerView rows with the transaction id, amount, recharge number,
 * status, refund request, remark and a date. Each row is inflated from one layout and filled in
 * onBindViewHolder from the Dispute at that position. The date text is first set to the raw value.
 * When that value parses, it is replaced by a day, abbreviated month and year, followed by a
 * 12-hour time.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvevia.truejourneynew.Api.Object.Dispute;
import com.melvevia.truejourneynew.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DisputeReportAdapter extends RecyclerView.Adapter<DisputeReportAdapter.MyViewHolder> {

    int resourceId = 0;
    private ArrayList<Dispute > transactionsList;
    private Context mContext;
    /**
     * Holds the seven text views of one row, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txn;
        public AppCompatTextView balance;
        public AppCompatTextView number;
        public AppCompatTextView date;
        public AppCompatTextView status;
        public AppCompatTextView refundRequest;
        public AppCompatTextView remark;

        public MyViewHolder(View view) {
            super(view);
             txn = (AppCompatTextView)view.findViewById(R.id.txn);
             balance= (AppCompatTextView)view.findViewById(R.id.balance);
             number= (AppCompatTextView)view.findViewById(R.id.number);
             date= (AppCompatTextView)view.findViewById(R.id.date);
             status= (AppCompatTextView)view.findViewById(R.id.status);
             refundRequest = (AppCompatTextView)view.findViewById(R.id.refundRequest);
             remark = (AppCompatTextView) view.findViewById(R.id.remark);
        }
    }


    public DisputeReportAdapter(ArrayList<Dispute> transactionsList, Context mContext) {
        this.transactionsList = transactionsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dispute_report_adapter, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Dispute  dispute = transactionsList.get(position);

        // Joining each value to an empty string turns numbers and nulls into text, so a missing
        // field shows as "null".
        holder.txn.setText(""+dispute.getTID());
        holder.balance.setText(""+dispute.getAmount());
        holder.number.setText(""+dispute.getRechargeNo());

        holder.status.setText(""+dispute.getStatus());
        holder.refundRequest.setText(""+dispute.getRefundRequest());
        holder.remark.setText(""+dispute.getRemark());

        // Only a value of the form date "T" time is reformatted. Any other value is shown as it
        // came, and a reformatted one replaces it.
        holder.date.setText(dispute.getRDate());
        if (dispute.getRDate() != null && dispute.getRDate().contains("T")) {
            // The split gives the date part first and the time part second.
            String[] txndate = dispute.getRDate().split("T");

            String date1 = txndate[0];
            String time1 = txndate[1];

            // Reads the date part as a numeric year, month and day separated by hyphens.
            SimpleDateFormat formatOut1 = new SimpleDateFormat("yyyy-MM-dd");
            // These formats use the default locale for the month name and the AM/PM marker. The
            // time is shown in 12-hour form, so 14:30:00 shows as "02:30:00 PM".
            SimpleDateFormat formatOut2 = new SimpleDateFormat("dd-MMM-yyyy");
            SimpleDateFormat formatOut3 = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat formatOut4 = new SimpleDateFormat("hh:mm:ss aa");
            Date date2 = null;
            Date time2 = null;
            try {
                // parse(String) reads only the leading text that matches the pattern, so a time
                // such as 14:30:00.000 still parses as 14:30:00. It throws only when the start
                // does not match.
                date2 = formatOut1.parse(date1);
                time2 = formatOut3.parse(time1);
                Log.e("===============", "======currentData======" + formatOut2.format(date2) + "====" + formatOut4.format(time2));

                // The day-month-year part and the 12-hour time are joined with " , ".
                holder.date.setText(formatOut2.format(date2) + " , " + formatOut4.format(time2));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemCount() {
        // Row count follows the current size of the shared list.
        return transactionsList.size();
    }
}
