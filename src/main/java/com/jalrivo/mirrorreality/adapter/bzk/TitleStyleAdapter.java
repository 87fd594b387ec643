/*
 * Shows title-style images from the FashionModuleInfo instance as a single-selection list. The row
 * at mCurrentPosition is drawn with the selected background. A tap moves the highlight from the
 * last remembered holder to the tapped one and stores the choice back in FashionModuleInfo as a
 * 1-based string. The row count and images both come from getmTitleStyleList.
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

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;

public class TitleStyleAdapter extends RecyclerView.Adapter<TitleStyleAdapter.ViewHolder> {

    private String TAG = "bzk";
    private Context mContext;
    /**
     * Holds the holder last drawn as selected, so a tap can reset its background directly without
     * rebinding the list.
     */
    private ViewHolder mLastholder;
    /**
     * Zero-based index of the selected row; it starts at 0, so the first row begins selected.
     */
    private int mCurrentPosition=0;

    public TitleStyleAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_style, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each entry in the style list is cast to Integer and used as a drawable resource id.
        holder.imageInfo.setImageResource((Integer) FashionModuleInfo.getInstance().getmTitleStyleList().get(position));

        // Each bind draws the row as selected only when it is the current selection.
        if (position == mCurrentPosition) {
            holder.titllStyle.setBackground(mContext.getDrawable(R.drawable.background_title_style_select));
            mLastholder = holder;

        } else {
            holder.titllStyle.setBackground(mContext.getDrawable(R.drawable.background_title_style));
        }

        holder.titllStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected changes nothing.
                if (mCurrentPosition==position) return;
                if (mCurrentPosition>-1){
                    mLastholder.titllStyle.setBackground(mContext.getDrawable(R.drawable.background_title_style));
                }
                holder.titllStyle.setBackground(mContext.getDrawable(R.drawable.background_title_style_select));
                mLastholder = holder;
                mCurrentPosition = position;
                // The stored type is 1-based, so tapping the third row (position 2) stores "3".
                FashionModuleInfo.getInstance().setTitleType( String.valueOf(mCurrentPosition +1));
            }
        });
    }

    @Override
    public int getItemCount() {
        return FashionModuleInfo.getInstance().getmTitleStyleList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout titllStyle;
        ImageView imageInfo;
        TextView textInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            titllStyle = itemView.findViewById(R.id.rll_title_style);
            imageInfo = itemView.findViewById(R.id.iv_title_style);
        }
    }
}
