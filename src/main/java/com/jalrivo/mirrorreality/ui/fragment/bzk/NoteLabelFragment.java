/*
 * Shows one category of note labels in a four-column grid. It builds a new NotesLabelAdapter each
 * time the view is set up, resumed or asked to refresh. The label bean, the selected-label list
 * and the click listener come only from newInstance. Each build hands the adapter the bean's
 * article labels, that same list object and the listener, so changes the caller makes to its list
 * appear on the next build.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.NotesLabelAdapter;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;

import java.util.List;

public class NoteLabelFragment extends BaseFragment {
    @InjectView(R.id.rv_add_label)
    RecyclerView rv_add_label;

    String TAG = " NoteLabelFragment";
    NotesLabelAdapter labelShowAdapter;
    private NoteLabelBean.DataBean bean;   //传递显示的标签
    private String type;//标签的分类
    private List<NoteLabelBean.DataBean.ArticleLabelsBean> selectedList;  //已经选中的标签

    /**
     * Only type goes into the arguments bundle. Bean, list and listener are set straight on
     * fields, so the fragment must be created through this method for onCreate and the adapter
     * builds to find them.
     */
    public static NoteLabelFragment newInstance(String type, NoteLabelBean.DataBean bean, List<NoteLabelBean.DataBean.ArticleLabelsBean> list, NotesLabelAdapter.OnNoteClickListener onNoteClickListener
    ) {
        Bundle args = new Bundle();
        args.putString("type", type);
        NoteLabelFragment fragment = new NoteLabelFragment();
        fragment.bean = bean;
        fragment.selectedList = list;
        fragment.onNoteClickListener = onNoteClickListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");

    }

    //用于刷新页面的已选标签的显示
    public void RefreshData() {
        // Builds a fresh adapter over the same labels and selected list rather than updating the
        // old one, which needs rv_add_label already injected; type is read only for this log.
        Log.d(TAG, "RefreshData: " + type);
        labelShowAdapter = new NotesLabelAdapter(mContext, bean.getArticleLabels(), selectedList, onNoteClickListener);
        rv_add_label.setAdapter(labelShowAdapter);
        labelShowAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " + type);
        labelShowAdapter = new NotesLabelAdapter(mContext, bean.getArticleLabels(), selectedList, onNoteClickListener);
        rv_add_label.setAdapter(labelShowAdapter);
        labelShowAdapter.notifyDataSetChanged();
    }

    private NotesLabelAdapter.OnNoteClickListener onNoteClickListener;//标签的点击事件

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_label, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Four labels per row; auto-measure lets the grid size itself to its rows inside the
        // fragment layout.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setAutoMeasureEnabled(true);
        rv_add_label.setLayoutManager(manager);
        labelShowAdapter = new NotesLabelAdapter(mContext, bean.getArticleLabels(), selectedList, onNoteClickListener);
        rv_add_label.setAdapter(labelShowAdapter);
        labelShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
