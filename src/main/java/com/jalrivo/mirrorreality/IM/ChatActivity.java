/*
 * Opens one IM conversation in the UI kit's ChatLayout. beforeContentViewSet reads the
 * conversation from the intent before the layout exists. initData then builds the chat view for
 * it, or closes the screen when none came. onDestroy leaves the conversation only if it was
 * opened.
 */
package com.jalrivo.mirrorreality.IM;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天页：打开方传入 "chatInfo"（ChatInfo：对方 id、名称、会话类型），显示该会话的消息，可发送文字。
 * 进入即把该会话标为已读。
 */
public class ChatActivity extends BaseActivity {

    private ChatLayout chatLayout;
    private ChatInfo chatInfo;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Null when the extra is absent; initData checks for that.
        chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        // With no id there is nothing to open, so the screen closes before the layout is touched
        // and chatLayout stays null.
        if (chatInfo == null || chatInfo.getId() == null) {
            finish();
            return;
        }
        chatLayout = findViewById(R.id.chat_layout);
        // The default views are set up first, and the conversation is attached to them after.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
    }

    @Override
    protected void onDestroy() {
        // Null when initData returned early, so exitChat runs only for a chat that was opened.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
