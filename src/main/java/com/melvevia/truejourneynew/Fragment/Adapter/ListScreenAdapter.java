/*
 * Lists operators as tappable RecyclerView rows with a name and a logo, and hands the chosen
 * operator to a subclass. Each bind packs the operator's fields into one comma-joined string and
 * sets it as the tag on both the title and the row layout. A single click listener, built in the
 * constructor, reads that tag back and passes it to the abstract onOperatorClick, which a subclass
 * must supply to receive the tap.
 */
package com.melvevia.truejourneynew.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvevia.truejourneynew.Fragment.oplist.Operator;
import com.melvevia.truejourneynew.R;
import com.melvevia.truejourneynew.Util.ApplicationConstant;

import java.util.ArrayList;

public abstract class  ListScreenAdapter extends RecyclerView.Adapter<ListScreenAdapter.MyViewHolder> {

    int resourceId = 0;
    private ArrayList<Operator> operatorList;
    private Context mContext;
    /**
     * One listener is shared by every row and holds no row state, because the tapped view's tag
     * carries the row's data.
     */
    public View.OnClickListener OperatorClickListener;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LinearLayout opnamela;

        public ImageView opImage;
        RelativeLayout layout_plan;
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            opnamela = (LinearLayout) view.findViewById(R.id.opnamela);
            opImage = (ImageView) view.findViewById(R.id.opImage);
            layout_plan = (RelativeLayout) view.findViewById(R.id.layout_plan);
        }
    }

    public ListScreenAdapter(ArrayList<Operator> operatorList, Context mContext) {
        this.operatorList = operatorList;
        this.mContext = mContext;

        OperatorClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns a view without a tag into the text "null" instead of
                // throwing.
                onOperatorClick(v, String.valueOf(v.getTag()));
            }
        };
    }

    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_option_adapter, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        Operator  operator = operatorList.get(position);

        holder.title.setText(operator.getOPNAME());

        // Holds seven fields in a fixed order: name, id, the four display values, then the roffer
        // value. No field is escaped, so a comma inside any of them adds an extra separator for a
        // reader that splits on commas.
        String values = operator.getOPNAME()+","+
                operator.getOPID()+","+
                operator.getDisplayalue1()+","+
                operator.getDisplayalue2()+","+
                operator.getDisplayalue3()+","+
                operator.getDisplayalue4()+","+
                operator.getRoffer();

        // The title and the whole row carry the same tag and the same listener, so a tap on either
        // reports the same operator.
        holder.title.setTag(values);
        holder.layout_plan.setTag(values);
        holder.title.setOnClickListener(OperatorClickListener);
        holder.layout_plan.setOnClickListener(OperatorClickListener);


        // With a non-empty name the logo is loaded from the server. A null or empty name shows the
        // placeholder image directly.
        if (operator.getOPNAME()!=null&&operator.getOPNAME().length()>0){
            // Lowercases the name and strips spaces, hyphens, ampersands, underscores and
            // parentheses, so "Net (Post_Paid)" becomes "netpostpaid".
            String name = operatorList.get(position).getOPNAME().toLowerCase().replace(" ", "").toLowerCase()
                    .replace("-", "").toLowerCase().replace("&", "").toLowerCase().replace("_", "")
                    .toLowerCase().replace("(", "").toLowerCase().replace(")", "");
            Log.e("imge","name : "+name+" , and : "+operatorList.get(position).getColumn1());

            resourceId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());

            // The image address is the app's base URL followed by the operator's column1 path. If
            // the load fails, Glide shows no_image. DiskCacheStrategy.ALL keeps both the source
            // image and the resized image in the disk cache.
            Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseUrl+operator.getColumn1()).
                    error(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.opImage);
        }else {
            holder.opImage.setImageResource(R.drawable.no_image);
        }


    }
    @Override
    public int getItemCount() {
        return operatorList.size();
    }

    /**
     * Receives the tapped view and the comma-joined string built in onBindViewHolder.
     */
    protected abstract void onOperatorClick(View v, String planValue);
}
