package com.jalrivo.mirrorreality.ModuleTopic.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.jalrivo.mirrorreality.R;

import java.util.List;

/**
 * Manage menu attached under a post's title bar. The authority codes reveal its items: "1" pin,
 * "2" unpin, "4" delete, "5" report, "6" share. A tap stores the item's code as the state and
 * closes the menu; the caller reads getState in its dismiss callback.
 */
public class TopicManagePopup extends AttachPopupView {
    /**
     * 0 means the menu closed without a choice.
     */
    private int state = 0;
    private List<String> authorityList;

    public TopicManagePopup(@NonNull Context context, List<String> authorityList) {
        super(context);
        this.authorityList = authorityList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_topic_manage;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bind(R.id.tv_set_top, "1", 1);
        bind(R.id.tv_cancel_top, "2", 2);
        bind(R.id.tv_delete, "4", 4);
        bind(R.id.tv_report, "5", 5);
        bind(R.id.tv_share, "6", 6);
    }

    /**
     * Shows the item when its code is in the authority list (items start hidden) and makes a tap
     * on it choose itemState.
     */
    private void bind(int id, String code, final int itemState) {
        View item = findViewById(id);
        if (authorityList != null && authorityList.contains(code)) {
            item.setVisibility(VISIBLE);
        }
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                state = itemState;
                dismiss();
            }
        });
    }

    public int getState() {
        return state;
    }
}
