/*
 * Builds a message tab with four header entries and a RecyclerView of IM conversations taken from
 * ConversationManagerKit. initData wires clicks and the adapter, then registers the fragment as an
 * unread watcher. updateUnread, onResume while visible and onHiddenChanged to visible each call
 * loadConversation, which refills mList from the provider's data source. mList is shared by the
 * adapter and the click handler, and mAdapter also serves as a liveness flag: onDestroyView
 * unregisters the watcher and nulls it, so callbacks arriving later return early.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewFansActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewMyCommentActivity;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewMyPraiseActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SystemNoticeActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab：收到的评论、赞、新粉丝、系统通知四个入口，下面是 IM 会话列表（未读数、最后一条消息），
 * 点会话进入聊天。未读总数变化（新消息、读过）时重新加载列表；tab 角标由 IndexActivity 自己监听。
 */
public class NewMessageFragment extends BaseFragment implements ConversationManagerKit.MessageUnreadWatcher {

    /**
     * Backs the adapter and is read by the click listener by position; it is cleared and refilled
     * in place so both keep seeing the same object.
     */
    private List<ConversationInfo> mList = new ArrayList<>();
    /**
     * Null before initData runs and after onDestroyView, which is why loadConversation, onResume
     * and onHiddenChanged test it first.
     */
    private BaseQuickAdapter<ConversationInfo, BaseViewHolder> mAdapter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_message, container, false);
    }

    @Override
    protected void initData() {
        fragmentRootView.findViewById(R.id.tv_msg_comment).setOnClickListener(this);
        fragmentRootView.findViewById(R.id.tv_msg_praise).setOnClickListener(this);
        fragmentRootView.findViewById(R.id.tv_msg_fans).setOnClickListener(this);
        fragmentRootView.findViewById(R.id.tv_msg_notice).setOnClickListener(this);

        RecyclerView recyclerView = fragmentRootView.findViewById(R.id.rv_conversation);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_new_message_conversation, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ConversationInfo item) {
                helper.setText(R.id.tv_conversation_title, item.getTitle());
                helper.setText(R.id.tv_conversation_message, item.getLastMessage());
                // DateFormat.format takes milliseconds, so the time is multiplied by 1000 first; a
                // time of 0 or less shows an empty string instead of a date.
                helper.setText(R.id.tv_conversation_time, item.getLastMessageTime() > 0
                        ? DateFormat.format("MM-dd HH:mm", item.getLastMessageTime() * 1000) : "");
                // Caps the badge text: 120 unread shows "99+", 5 shows "5"; for 0 the text is set
                // but the next line hides the badge.
                helper.setText(R.id.tv_conversation_unread, item.getUnRead() > 99 ? "99+" : String.valueOf(item.getUnRead()));
                // The badge is visible only when there is at least one unread message and is gone
                // otherwise.
                helper.setGone(R.id.tv_conversation_unread, item.getUnRead() > 0);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads mList rather than the adapter's data; they are the same object because the
                // adapter was built on mList and setNewData is given mList.
                ConversationInfo info = mList.get(position);
                ChatInfo chatInfo = new ChatInfo();
                // isGroup selects a group chat or a one-to-one chat, and ChatActivity receives the
                // result under the "chatInfo" extra key.
                chatInfo.setType(info.isGroup() ? ChatInfo.TYPE_GROUP : ChatInfo.TYPE_C2C);
                chatInfo.setId(info.getId());
                chatInfo.setChatName(info.getTitle());
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Tells the current total at once, which loads the list.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }

    private void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The load may finish after onDestroyView has nulled mAdapter; returning here
                // avoids touching views that no longer exist.
                if (mAdapter == null) {
                    return;
                }
                mList.clear();
                // Casts the callback data to ConversationProvider; any other type would throw
                // ClassCastException here.
                mList.addAll(((ConversationProvider) data).getDataSource());
                // mList was already changed in place, so passing the same list mainly makes the
                // adapter redraw.
                mAdapter.setNewData(mList);
                // The empty placeholder shows only when the refreshed list holds no conversations.
                fragmentRootView.findViewById(R.id.tv_conversation_empty)
                        .setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Errors are ignored, so the previous list and placeholder stay on screen.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void updateUnread(int count) {
        // The count itself is not used; any change causes a full reload.
        loadConversation();
    }

    /**
     * Back from a chat the last message may have changed while the unread total did not.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skips loading while the fragment is hidden, and before initData has created the adapter.
        if (!isHidden() && mAdapter != null) {
            loadConversation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched back into view reloads because changes made while it was hidden were
        // not shown.
        if (!hidden && mAdapter != null) {
            loadConversation();
        }
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        // Each header entry opens its own screen; ids not listed here do nothing beyond the base
        // handling.
        switch (v.getId()) {
            case R.id.tv_msg_comment:
                NewMyCommentActivity.start(mContext);
                break;
            case R.id.tv_msg_praise:
                NewMyPraiseActivity.start(mContext);
                break;
            case R.id.tv_msg_fans:
                NewFansActivity.start(mContext, 0, "");
                break;
            case R.id.tv_msg_notice:
                SystemNoticeActivity.start(mContext);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so the manager stops calling updateUnread, then nulls mAdapter so any
        // load already in flight returns early.
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        mAdapter = null;
        super.onDestroyView();
    }
}
