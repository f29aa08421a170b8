/*
 * Shows news or offer entries as RecyclerView cards with a title, a description whose web
 * addresses become links, and an update date. onBindViewHolder fills each card from the
 * OfferDetail at that position. It first shows the raw date, then replaces it with a
 * day-month-year and time form when the value has a date "T" time shape that parses. Any exception
 * thrown while reformatting is swallowed, so the raw date stays.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvevia.truejourneynew.Api.Object.OfferDetail;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    int resourceId = 0;
    private ArrayList<OfferDetail> notificationList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Title;
        public TextView Description;
        public TextView Date;
        Preferences pref;
        CardView cvNotification;
        ImageView ivRight;

        public MyViewHolder(View view) {
            super(view);
            // Each holder builds its own Preferences from the adapter's context, which this inner
            // class reaches through the enclosing adapter instance.
            pref = new Preferences(mContext);

            Title = (TextView) view.findViewById(R.id.tv_title);
            Description = (TextView) view.findViewById(R.id.tv_description);
            Date = (TextView) view.findViewById(R.id.tv_date);
            cvNotification = (CardView) view.findViewById(R.id.cv_notification);
            ivRight = (ImageView) view.findViewById(R.id.iv_right);
        }

    }

    public NotificationAdapter(ArrayList<OfferDetail> notificationList, Context mContext) {
        this.notificationList = notificationList;
        this.mContext = mContext;
    }

    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_detail_adapter, parent, false);


        return new NotificationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.MyViewHolder holder, int position) {

        OfferDetail  offer = notificationList.get(position);

        // The news type is shown as a label followed by " : ", so a null type shows as "null : ".
        holder.Title.setText(offer.getNewsType()+" : ");
        holder.Description.setText(offer.getNewsDetails());
        // Linkify runs after setText so it scans the new text, and any web addresses in it become
        // clickable links.
        Linkify.addLinks(holder.Description, Linkify.WEB_URLS);
        // The raw date is shown first and stays in place if the value has no "T" or does not
        // parse.
        holder.Date.setText(offer.getUpdatedDate());

        String date1;
        try {
                if (offer.getUpdatedDate()!=null&&offer.getUpdatedDate().contains("T")) {
                    // A value that ends in "T" splits into a single part, so reading txndate[1]
                    // throws and the outer catch keeps the raw date.
                    String[] txndate = offer.getUpdatedDate().split("T");
                    date1 = txndate[0];
                    String time1 = txndate[1];
                    SimpleDateFormat formatOut1 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat formatOut2 = new SimpleDateFormat("dd-MMM-yyyy");
                    SimpleDateFormat formatOut3 = new SimpleDateFormat("HH:mm:ss");
                    // HH keeps the 24-hour hour while aa still adds the marker, so 14:30:00 shows
                    // as "14:30:00 PM". The month name and the marker follow the default locale.
                    SimpleDateFormat formatOut4 = new SimpleDateFormat("HH:mm:ss aa");
                    Date date2 = null;
                    Date time2 = null;
                    try {
                        date2 = formatOut1.parse(date1);
                        time2 = formatOut3.parse(time1);
                        Log.e("===============", "======currentData======" + formatOut2.format(date2) + "====" + formatOut4.format(time2));
                        holder.Date.setText(formatOut2.format(date2) + " , " + formatOut4.format(time2));
                    } catch (ParseException e) {
                        // A parse failure only prints the trace; the raw date set earlier stays.
                        e.printStackTrace();
                    }
                }
        }catch (Exception e){

        }
    }
    @Override
    public int getItemCount() {
        return notificationList.size();
    }
}
