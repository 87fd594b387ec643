package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalrivo.mirrorreality.R;

/**
 * Bottom input bar for a comment. The send button marks the popup as commented and closes it; the
 * caller reads getComment and getIsComment in its dismiss callback, so closing it any other way
 * posts nothing.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    private EditText et_comment;
    private boolean isComment = false;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_edittext_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_comment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss, so the dismiss callback already sees it.
                isComment = true;
                dismiss();
            }
        });
    }

    /**
     * 获取评论
     */
    public String getComment() {
        return et_comment.getText().toString();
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
}
