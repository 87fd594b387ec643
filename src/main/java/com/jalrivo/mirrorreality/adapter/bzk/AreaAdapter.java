/*
 * Lists district names from an AMap district query in one of two modes. In type 1, tapping a row
 * hands its name to a listener. In type 2, the list allows a single choice. The choice is held in
 * mSelectedPosition, chooseState and mLastholder. onBindViewHolder keeps mLastholder on the view
 * that shows the check as rows recycle. The row click handler moves the check between holders and
 * records the chosen name in the public cityName field, which callers read.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.district.DistrictItem;
import com.jalrivo.mirrorreality.R;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private String TAG = "bzk";
    private final Context mContext;
    private int type; //1 仅下一步，2 带单选框
    private List<DistrictItem> subDistrict = new ArrayList<>();
    /**
     * Holder currently drawing the checked icon, or null once that view has been rebound to
     * another row; a tap on a different row unchecks this view first.
     */
    private ViewHolder mLastholder;
    /**
     * Name of the checked district in type 2 mode; null at first and again after the check is
     * cleared.
     */
    public String cityName;
    private int chooseState = 0;//0初始   ，1选中
    /**
     * Index of the checked row, -1 when none; every bind compares against it to draw the checked
     * or unchecked icon.
     */
    private int mSelectedPosition = -1;

    public AreaAdapter(Context context, List<DistrictItem> subDistrict, int type) {
        super();
        mContext = context;
        this.subDistrict = subDistrict;
        this.type = type;
    }

    /**
     * Only this constructor sets the listener; with the other one, type 1 taps reach no one.
     */
    public AreaAdapter(Context context, List<DistrictItem> subDistrict, int type, OnStartActivityListener onStartActivityListener) {
        super();
        mContext = context;
        this.subDistrict = subDistrict;
        this.type = type;
        this.onStartActivityListener = onStartActivityListener;
    }

    private OnStartActivityListener onStartActivityListener;

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_area_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, final int position) {
        holder.tv_area_name.setText(subDistrict.get(position).getName());
        // Holders are recycled, so the one now showing the selected position is captured again,
        // and a holder that used to show it but now shows another row is dropped, keeping a later
        // click from unchecking the wrong view.
        if (position == mSelectedPosition) {
            mLastholder = holder;
        } else if (mLastholder == holder) {
            mLastholder = null;
        }
        holder.iv_area_select.setImageResource(position == mSelectedPosition ? R.mipmap.ic_gender_checked : R.mipmap.ic_gender_unchecked);
        holder.rl_area_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1://只有下一步
                        if (onStartActivityListener != null) {
                            onStartActivityListener.startMyActivity(subDistrict.get(position).getName());
                        }
                        break;
                    // Example: with nothing chosen, tapping row 3 checks it and sets cityName to
                    // its name; tapping row 3 again clears it, sets mSelectedPosition to -1 and
                    // cityName to null; tapping row 5 instead unchecks row 3's view and checks row
                    // 5.
                    case 2://单选
                        if (mLastholder == null) {//第一次选择或者刷新后未选择
                            mLastholder = holder;
                            holder.iv_area_select.setImageResource(R.mipmap.ic_gender_checked);
                            chooseState = 1;
                            mSelectedPosition = position;
                            cityName = subDistrict.get(position).getName();
                        } else if (mLastholder == holder) {
                            if (chooseState == 0) {//点击当前item
                                holder.iv_area_select.setImageResource(R.mipmap.ic_gender_checked);
                                chooseState = 1;
                                mSelectedPosition = position;
                                cityName = subDistrict.get(position).getName();
                            } else {//取消
                                holder.iv_area_select.setImageResource(R.mipmap.ic_gender_unchecked);
                                chooseState = 0;
                                mSelectedPosition = -1;
                                cityName = null;
                            }
                        } else {//点击其他item
                            mLastholder.iv_area_select.setImageResource(R.mipmap.ic_gender_unchecked);
                            holder.iv_area_select.setImageResource(R.mipmap.ic_gender_checked);
                            chooseState = 1;
                            mLastholder = holder;
                            mSelectedPosition = position;
                            cityName = subDistrict.get(position).getName();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subDistrict.size();
    }

    /**
     * Non-static so it can read the adapter's type: type 1 shows iv_area_next and hides the check
     * icon, type 2 the reverse, and any other value leaves both as the layout sets them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_area_next, iv_area_select;
        TextView tv_area_name;
        RelativeLayout rl_area_next;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_area_next = itemView.findViewById(R.id.iv_area_next);
            tv_area_name = itemView.findViewById(R.id.tv_area_name);
            rl_area_next = itemView.findViewById(R.id.rl_area_next);
            iv_area_select = itemView.findViewById(R.id.iv_area_select);
            if (type == 1) {
                iv_area_next.setVisibility(View.VISIBLE);
                iv_area_select.setVisibility(View.GONE);
            } else if (type == 2) {
                iv_area_next.setVisibility(View.GONE);
                iv_area_select.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the district name of a tapped row in type 1 mode.
     */
    public interface OnStartActivityListener {
        void startMyActivity(String name);
    }
}
