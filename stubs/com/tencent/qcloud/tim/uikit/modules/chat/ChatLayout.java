// Stand-in for TUIKit (Tencent IM UI kit): the chat view of one conversation of the IM stand-in (com.tencent.imsdk):
// the chat name, the messages (own ones on the right) and an input row that sends text.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class ChatLayout extends LinearLayout {

    private TextView title;
    private ScrollView scroll;
    private LinearLayout messageList;
    private EditText input;
    private TIMConversation conversation;

    private final TIMMessageListener listener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            boolean mine = false;
            for (TIMMessage msg : msgs) {
                if (msg.getConversation() == conversation) {
                    addRow(msg);
                    mine = true;
                }
            }
            if (mine) {
                markRead();
            }
            return false;
        }
    };

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the default views: title, message list and input row. */
    public void initDefault() {
        if (title != null) {
            return;
        }
        setOrientation(VERTICAL);
        title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        scroll = new ScrollView(getContext());
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(VERTICAL);
        messageList.setPadding(dp(12), 0, dp(12), 0);
        scroll.addView(messageList);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(getContext());
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(getContext());
        input.setHint("输入消息");
        inputRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        inputRow.addView(send);
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Opens the conversation with chatInfo's id: shows its messages and marks them read. */
    public void setChatInfo(ChatInfo chatInfo) {
        initDefault();
        exitChat();
        title.setText(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        messageList.removeAllViews();
        conversation = TIMManager.getInstance().getConversation(
                chatInfo.getType() == ChatInfo.TYPE_GROUP ? TIMConversationType.Group : TIMConversationType.C2C, chatInfo.getId());
        TIMManager.getInstance().addMessageListener(listener);
        conversation.getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    addRow(msgs.get(i));
                }
                markRead();
            }
        });
    }

    /** Stops following the conversation. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        exitChat();
        super.onDetachedFromWindow();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (conversation == null || text.isEmpty()) {
            return;
        }
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem(text));
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                input.setText("");
                addRow(sent);
            }
        });
    }

    private void markRead() {
        conversation.setReadMessage(null, null);
        ConversationManagerKit.getInstance().updateUnreadTotal();
    }

    private void addRow(TIMMessage msg) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem e = msg.getElement(i);
            if (e instanceof TIMTextElem) {
                text.append(((TIMTextElem) e).getText());
            }
        }
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(dp(10), dp(6), dp(10), dp(6));
        row.setBackgroundColor(msg.isSelf() ? Color.parseColor("#D8F5C8") : Color.parseColor("#F0F0F0"));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = msg.isSelf() ? Gravity.END : Gravity.START;
        lp.topMargin = dp(8);
        messageList.addView(row, lp);
        scroll.post(() -> scroll.fullScroll(FOCUS_DOWN));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
