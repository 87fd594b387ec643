/*
 * The sheet fills a wheel with the names from the level list it is given, in list order. It then
 * selects the entry whose name matches the teacher level name already stored by SPUtil. indexSel
 * is shared by three steps: the initial match sets it, wheel scrolling updates it, and the confirm
 * button reads it to pick the list entry to save. onCreate must run before the button exists, so
 * the listener can be set at any time before a confirm tap.
 */
package com.jalrivo.mirrorreality.beta1_0_0.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.MatchWheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LevelBean;
import com.jalrivo.mirrorreality.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a wheel of level names. Confirming stores the chosen level's id and name in
 * preferences, closes, and tells the confirm listener.
 */
public class BottomMatcherLevelPopup extends BottomPopupView {
    private Button btn_pay_button;
    private OnClickConfirmListener onClickConfirmListener;
    /**
     * Only set and read through setIsComment and getIsComment; nothing else in the popup consults
     * it.
     */
    private boolean isComment = false;
    private MatchWheelView wv_option;
    /**
     * Replaced by the constructor argument; wheel position i always refers to element i of this
     * list.
     */
    private List<LevelBean.DataBean> mlist = new ArrayList<>();
    /**
     * Starts at 0, so the first entry is used when no stored name matches and the wheel is never
     * scrolled.
     */
    private int indexSel = 0;
    public BottomMatcherLevelPopup(@NonNull Context context, List<LevelBean.DataBean> levelList) {
        super(context);

        mlist = levelList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.match_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wv_option = (MatchWheelView) findViewById(R.id.wv_option);
        btn_pay_button = (Button) findViewById(R.id.btn_pay_button);
        ArrayList<String> spinners = new ArrayList<>();
        // Names are added in list order, which keeps each wheel index equal to the index of the
        // same entry in mlist.
        for (int i = 0; i < mlist.size(); i++) {
            spinners.add(mlist.get(i).getLevelName());
        }
        wv_option.setAdapter(new ArrayWheelAdapter<String>(spinners));
        wv_option.setCyclic(false);
        // The first equal name wins: with names ["A","B","B"] and stored name "B", indexSel
        // becomes 1.
        for (int i = 0; i < spinners.size(); i++) {
            if (spinners.get(i).equals(SPUtil.getTeacherLevelName(getContext()))) {
                indexSel = i;
                break;
            }
        }
        wv_option.setCurrentItem(indexSel);
        wv_option.setTextSize(18f);
        wv_option.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexSel = index;
            }
        });
        //确认修该按钮
        btn_pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at indexSel when the button is tapped; an empty level list makes
                // this get(0) throw IndexOutOfBoundsException.
                SPUtil.setTeacherLevel(getContext(), mlist.get(indexSel).getMasterLevelId(), mlist.get(indexSel).getLevelName());
                // The popup is dismissed before the listener runs, so the listener sees the new
                // level already stored.
                dismiss();
                if (onClickConfirmListener != null) onClickConfirmListener.onClickConfirmFinish(v);
            }
        });
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * 是否评论
     */

    public boolean getIsComment() {
        return isComment;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }


    public interface OnClickConfirmListener {
        void onClickConfirmFinish(View v);
    }
}
