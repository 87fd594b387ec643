/*
 * Lists every available note label as a button and marks a button as selected when its text
 * matches an entry in the caller's selected list. Tapping an unselected label appends a copy of
 * its id and text to that shared list and calls onChangeData so the caller can refresh. The
 * adapter never removes from the selected list, and it refuses new picks once the list holds 9
 * labels.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.util.T;

import java.util.List;

public class NotesLabelAdapter extends RecyclerView.Adapter<NotesLabelAdapter.ViewHolder>{
    private Context mContext;
    private List<NoteLabelBean.DataBean.ArticleLabelsBean>list;
    /**
     * Owned by the caller and mutated here; any view showing the chosen labels must read the same
     * list.
     */
    private List<NoteLabelBean.DataBean.ArticleLabelsBean>selectedList;//判断多选的list
    /**
     * May be null; the click handler checks before calling it.
     */
    private OnNoteClickListener onNoteClickListener;
    private String TAG = "bzk";

    public NotesLabelAdapter(Context context, List<NoteLabelBean.DataBean.ArticleLabelsBean>list, List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList, OnNoteClickListener onNoteClickListener) {
        mContext = context;
        this.list = list;
        this.selectedList = selectedList;
        this.onNoteClickListener = onNoteClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_note_label_detail, which holds the btn_title button.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_note_label_detail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        //选中状态的判断
        viewHolder.btn_title.setSelected(false);
        // Matching is by label text, not id; the selection is reset first because recycled buttons
        // keep their old state, and both branches set true, so the button ends selected if any
        // entry matches.
        for(NoteLabelBean.DataBean.ArticleLabelsBean selectedLabel : selectedList){
            if(list.get(i).getLabelText().equals(selectedLabel.getLabelText())&&!viewHolder.btn_title.isSelected()){
                viewHolder.btn_title.setSelected(true);
            }else if(list.get(i).getLabelText().equals(selectedLabel.getLabelText())&&viewHolder.btn_title.isSelected()){
                viewHolder.btn_title.setSelected(true);
            }
        }


        viewHolder.btn_title.setText(list.get(i).getLabelText());
        viewHolder.btn_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked before the selected state, so with 9 labels chosen even a tap
                // on an already selected label only shows the toast.
                if (selectedList.size() == 9) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多添加9个标签");
                    return;
                }
                // Tapping a selected label does nothing, so a label can never be deselected from
                // this list.
                if (!viewHolder.btn_title.isSelected()) {
                    viewHolder.btn_title.setSelected(true);
                    // A new bean is built from the id and text, so the selected list never holds
                    // the same object as the source list.
                    NoteLabelBean.DataBean.ArticleLabelsBean label = new NoteLabelBean.DataBean.ArticleLabelsBean();
                    label.setLabelId(list.get(i).getLabelId());
                    label.setLabelText(list.get(i).getLabelText());
                    selectedList.add(label);

                    if(onNoteClickListener!=null){
                        onNoteClickListener.onChangeData();
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts every available label, selected or not.
        return list.size();
    }

    /**
     * Signals only that the selected list grew; the new entry is the last element of that list.
     */
    public interface OnNoteClickListener {
        void onChangeData();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        Button btn_title;

        public ViewHolder(View itemView) {
            super(itemView);

            btn_title = (Button) itemView.findViewById(R.id.btn_title);


        }
    }
}
