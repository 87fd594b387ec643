/*
 * Shows the caller's selected labels as buttons in one of two layouts chosen at construction. In
 * cancel mode each tap reports the row index through OnItemClickListener and leaves removal to the
 * caller; in the other mode the labels are display-only. The list is read, never modified, here.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;

import java.util.ArrayList;
import java.util.List;


/**
 * Every row uses the same view type; the layout choice is fixed for the adapter's lifetime by
 * isCancel.
 */
public class NotesLabelSelectedAdapter extends RecyclerView.Adapter<NotesLabelSelectedAdapter.ViewHolder> {
    private String TAG = "bzk";
    private Context mContext;
    private List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList;

    /**
     * Not read or written in the shown code.
     */
    private ArrayList<String> articleLabel;
    private OnItemClickListener mListener;

    /**
     * Set once from a primitive in the constructor, so it is never null when unboxed.
     */
    private Boolean isCancel;//判断是否有取消按钮

    private int mCurrentPosition = -1;
    private ViewHolder mLastholder;

    private int type;


    /**
     * Keeps the caller's list by reference, so the caller must notify this adapter after changing
     * it.
     */
    public NotesLabelSelectedAdapter(Context context, List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList, boolean isCancel) {
        mContext = context;
        this.selectedList = selectedList;
        this.isCancel = isCancel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Picks the cancel layout or the plain layout; both must contain btn_label_show.
        if (isCancel)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select_cancel, parent, false);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // Only cancel mode installs a click listener, so plain-mode taps do nothing.
        if (isCancel) {
            viewHolder.btn_label_show.setText(selectedList.get(i).getLabelText());
            viewHolder.btn_label_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bind-time position; a listener must be set before any tap in
                    // cancel mode, because mListener is called without a null check.
                    mListener.onItemClick(i);
                }
            });
        } else {
            viewHolder.btn_label_show.setText(selectedList.get(i).getLabelText());
        }
    }

    /**
     * Replaces any earlier listener; only taps in cancel mode use it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return selectedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btn_label_show;



        public ViewHolder(View itemView) {
            super(itemView);

            btn_label_show = (Button) itemView.findViewById(R.id.btn_label_show);

            // Applied once when the holder is created, so every row in both layouts has the
            // round_label background.
            btn_label_show.setBackground(mContext.getDrawable(R.drawable.round_label));

        }
    }

    /**
     * Receives the adapter position of the tapped label, which indexes the shared selected list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
