/*
 * Shows a list of questions, each answered either by free text or by choosing from a list. A
 * question without options shows an EditText, and every edit is reported through
 * OnEditFinishListener with the row position and the full current text. A question with options
 * shows the selected option in a TextView that is registered as a child-click view, so the hosting
 * screen handles the choice. setOnEditFinishListener must be called before the user types in any
 * free-text row, because the watcher calls it without a null check.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.MatcherServerDetail1Entity;

import java.util.List;

public class MatcherServerDetail1Adapter extends BaseQuickAdapter<MatcherServerDetail1Entity.DataBean.QuestionSelectListBean, BaseViewHolder> {

    private OnEditFinishListener onEditFinishListener;
    public MatcherServerDetail1Adapter(int layoutResId, @Nullable List<MatcherServerDetail1Entity.DataBean.QuestionSelectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MatcherServerDetail1Entity.DataBean.QuestionSelectListBean item) {
        helper.setText(R.id.tv_title,item.getQuestionContext());
        //设置显示的文本的内容
        if(item.getSelectList()==null||item.getSelectList().size()==0){
            helper.setGone(R.id.tv_content,false);
            helper.setGone(R.id.et_input,true);
            EditText editText = helper.getView(R.id.et_input);
            // The previous bind's watcher is kept as a view tag keyed by et_input. Removing it
            // before setText and adding the new one afterwards means filling the field on bind
            // triggers no callback, and a recycled EditText holds one watcher instead of one per
            // bind.
            Object oldWatcher = editText.getTag(R.id.et_input);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            helper.setText(R.id.et_input,item.getInputText());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at edit time, not bind time, so it follows the row if
                    // items have moved.
                    onEditFinishListener.onEditFinish(helper.getAdapterPosition(),s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.et_input, watcher);

        }else{
            helper.setGone(R.id.tv_content,true);
            helper.setGone(R.id.et_input,false);
            // getSelNum indexes into the select list, so it must lie between 0 and size minus 1.
            helper.setText(R.id.tv_content,item.getSelectList().get( item.getSelNum()));
            // Taps on tv_content go to the child click listener that the host sets on the adapter.
            helper.addOnClickListener(R.id.tv_content);
        }


    }

    public void setOnEditFinishListener(OnEditFinishListener onEditFinishListener){
        this.onEditFinishListener = onEditFinishListener;

    }

    public interface OnEditFinishListener{
        void onEditFinish(int position, String text);
    }


}
