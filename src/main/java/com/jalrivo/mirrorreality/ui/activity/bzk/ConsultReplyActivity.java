/*
 * Shows one consultation order and lets the user accept or refuse it. The order code arrives as an
 * intent extra and is read in beforeContentViewSet; getServerOrderInfo sends it with the stored
 * user id. Its success callback stores the result in data and fills the customer card, the demand
 * list and, for a handled status, the read-only result state. The accept and refuse buttons post
 * fields of data together with the text in et_feedback, and both success paths switch the screen
 * through showProcessed. Accepting also opens a chat with the consulting customer and closes this
 * screen.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.ConsultReplyAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.bean.ServerOrderBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复征询
 */
public class ConsultReplyActivity extends BaseActivity {

    /**
     * Set only by the fetch's success callback. refuseData, acceptData and showProcessed all read
     * it, so they depend on that fetch having succeeded.
     */
    private ServerOrderBean data;
    private ConsultReplyAdapter adapter;

    private String mServerOrderCode;

    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Backing list shared with the adapter; the fetch callback clears and refills this same
     * instance.
     */
    private List<String> list = new ArrayList<>();

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.tv_refuse)
    TextView tv_refuse;
    @InjectView(R.id.tv_accept)
    TextView tv_accept;
    @InjectView(R.id.rll_feedback)
    RelativeLayout rll_feedback;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    @InjectView(R.id.tv_reply_comment)
    TextView tv_reply_comment;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.tv_state_show)
    TextView tv_state_show;
    @InjectView(R.id.view_null)
    View view_null;
    @InjectView(R.id.iv_customer)
    ImageView iv_customer;
    @InjectView(R.id.tv_nickname)
    TextView tv_nickname;
    @InjectView(R.id.tv_server_name)
    TextView tv_server_name;
    @InjectView(R.id.tv_server_detail)
    TextView tv_server_detail;
    @InjectView(R.id.tv_gender)
    TextView tv_gender;
    @InjectView(R.id.tv_age)
    TextView tv_age;
    @InjectView(R.id.tv_height)
    TextView tv_height;
    @InjectView(R.id.tv_weight)
    TextView tv_weight;
    @InjectView(R.id.tv_advisoryQuestion)
    TextView tv_advisoryQuestion;
    @InjectView(R.id.rl_customer_info)
    RelativeLayout rl_customer_info;
    @InjectView(R.id.rl_customer_need)
    RelativeLayout rl_customer_need;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void start(Context context, String serverOrderCode) {
        Intent starter = new Intent(context, ConsultReplyActivity.class);
        starter.putExtra("serverOrderCode", serverOrderCode);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(final Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏字体深色
                .init();               // 必须调用方可应用以上所配置的参数
         // Kept for getServerOrderInfo, which sends it as serverOrderCode; a missing extra leaves
         // it null.
         mServerOrderCode=intent.getStringExtra("serverOrderCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_reply;
    }

    @Override
    protected void initData() {
        // The request is started before the adapter exists, but its success callback calls
        // adapter.setNewData, so that callback has to run after the adapter is assigned below.
        getServerOrderInfo();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        adapter = new ConsultReplyAdapter(R.layout.item_consult_reply, list);
        rv_card_list.setAdapter(adapter);
        tv_accept.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        // Keeps et_feedback at no more than 100 characters and keeps tv_text_count in step with
        // it: both callbacks refresh the count while the length is 100 or less.
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Past 100 characters, a toast is shown and the text is cut back to 100.
                if (et_feedback.getText().toString().length() > 100) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires the watcher again. For example, pasting
                // up to 105 characters deletes indices 100 to 105; the nested pass sees 100 and
                // writes 100/100, and this outer pass then returns without touching the count.
                if (et_feedback.getText().toString().length() > 100) {
                    s.delete(100, s.length());
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }
        });
    }

    private void getServerOrderInfo() {
        HttpParams params = new HttpParams();
        params.put("serverOrderCode", mServerOrderCode);
        // customerId is the user id held by SPUtil, sent along with the order code.
        params.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/server/skipServerOrder", params, ServerOrderBean.class, new JsonCallback<ServerOrderBean>() {
            @Override
            public void onSuccess(ServerOrderBean bean) {
                super.onSuccess(bean);
                data = bean;
                setTitle("回复\"" + data.getData().getCustomerNickname() + "\"的咨询");
                tv_advisoryQuestion.setText(data.getData().getAdvisoryQuestion());
                // A positive age alone decides whether the customer card is filled. An age of 0 or
                // below hides rl_customer_info and sets none of these fields.
                if(data.getData().getAge()>0) {
                    // A null image falls back to the same drawable that is also passed to
                    // GlideUtil.
                    if (data.getData().getCustomerImg() != null) {
                        GlideUtil.loadCirImageDra(mContext, data.getData().getCustomerImg(), iv_customer, R.drawable.share_icon_boy);
                    } else {
                        iv_customer.setImageResource(R.drawable.share_icon_boy);
                    }
                    // Gender "1" gives the first label and any other string gives the second.
                    tv_gender.setText(data.getData().getGender().equals("1") ? "男" : "女");
                    tv_age.setText(Integer.toString(data.getData().getAge()));
                    tv_height.setText(data.getData().getHeight() + "cm");
                    tv_weight.setText(data.getData().getWeight() + "kg");
                    tv_nickname.setText(data.getData().getCustomerNickname());
                    tv_server_name.setText(data.getData().getServerName());
                    tv_server_detail.setText(data.getData().getServerInfo());
                }else {
                    rl_customer_info.setVisibility(View.GONE);
                }
                // The demand section shows only for a non-null, non-empty list. Its entries
                // replace the contents of list, which is then handed to the adapter.
                if (data.getData().getServerDemand() != null&&data.getData().getServerDemand().size()!=0) {
                    rl_customer_need.setVisibility(View.VISIBLE);
                    list.clear();
                    list.addAll(data.getData().getServerDemand());
                    adapter.setNewData(list);
                } else {
                    rl_customer_need.setVisibility(View.GONE);
                }
                //2已接受,3待评价,4已完成,6已关闭
                if (data.getData().getServerOrderStatus().equals("5")) {
                    showProcessed();
                } else if (data.getData().getServerOrderStatus().equals("2")) {
                    showProcessed();
                    tv_state_show.setBackground(getDrawable(R.drawable.shape_button2));
                    tv_state_show.setText("已接受");
                } else if (data.getData().getServerOrderStatus().equals("3")) {
                    showProcessed();
                    tv_state_show.setBackground(getDrawable(R.drawable.shape_button2));
                    tv_state_show.setText("待评价");
                } else if (data.getData().getServerOrderStatus().equals("4")) {
                    showProcessed();
                    tv_state_show.setBackground(getDrawable(R.drawable.shape_button2));
                    tv_state_show.setText("已完成");
                } else if (data.getData().getServerOrderStatus().equals("6")) {
                    showProcessed();
                    tv_state_show.setBackground(getDrawable(R.drawable.shape_button2));
                    tv_state_show.setText("已关闭");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
                // Without order data the screen has nothing to act on, so any fetch error shows
                // the message as a toast and closes the screen.
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refuse:
                // Refusing needs a non-empty reason. The first listener given to setView sends the
                // refusal and the second only dismisses the dialog. The dialog is kept in a field
                // so that refuseData can dismiss it on success.
                if (et_feedback.getText().toString().length() > 0 && et_feedback.getText() != null) {
                    deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                            .setView("是否确定拒绝咨询", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    refuseData();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteRecordDialog.dismiss();
                                }
                            });
                    deleteRecordDialog.show();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入拒绝理由");
                }
                break;
            case R.id.tv_accept:
                acceptData();
                break;
            default:
                break;
        }
    }

    private void refuseData() {
        showLoadingDialog("加载中···");
        HttpParams params = new HttpParams();
        // The order code is taken from the fetched data, not from the intent extra, and the reason
        // is sent trimmed.
        params.put("serverOrderCode", data.getData().getServerOrderCode());
        params.put("refuseReason", et_feedback.getText().toString().trim());
        HttpClient.post("https://api.example/server/refuseServerOrder", params, BaseBean.class, new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                dismissLoadingDialog();
                deleteRecordDialog.dismiss();
                // showProcessed fills tv_reply_comment from the fetched reply question, so the
                // typed reason is written after it to replace that text.
                showProcessed();
                tv_reply_comment.setText(et_feedback.getText().toString());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
                // On failure the confirmation dialog stays open and the typed reason is kept.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Switches to the read-only layout: the input, the buttons and view_null are hidden, and the
     * reply text and the status label are shown. It dereferences data, so it is reached only from
     * the fetch callback or after a successful post.
     */
    private void showProcessed() {
        rll_feedback.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);
        tv_accept.setVisibility(View.GONE);
        view_null.setVisibility(View.GONE);
        tv_reply_comment.setVisibility(View.VISIBLE);
        tv_state_show.setVisibility(View.VISIBLE);
        tv_reply_comment.setText(data.getData().getReplyQuestion());
    }

    private void acceptData() {
        // Returns quietly while the order fetch has not succeeded, since the order code and
        // customer id below come from data.
        if (data == null) {
            return;
        }
        showLoadingDialog("确认中···");
        HttpParams params = new HttpParams();
        params.put("serverOrderCode", data.getData().getServerOrderCode());
        // replyQuestion is sent, trimmed, only when text was entered; an empty field leaves the
        // parameter out.
        if (et_feedback.getText().toString().length() > 0 && et_feedback.getText() != null) {
            params.put("replyQuestion", et_feedback.getText().toString().trim());
        }
        params.put("serverCustomerId", data.getData().getServerCustomerId());
        HttpClient.post("https://api.example/server/receiveServerOrder", params, BaseBean.class, new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                showProcessed();
                // As in refuseData, the typed text replaces the reply question that showProcessed
                // copied from data.
                tv_reply_comment.setText(et_feedback.getText().toString());
                tv_state_show.setBackground(getDrawable(R.drawable.shape_button2));
                tv_state_show.setText("已接受");
                dismissLoadingDialog();
                // The chat opens with type 1 and the consulting customer's id as a string. It is
                // started from the application context, which needs FLAG_ACTIVITY_NEW_TASK, and
                // this screen then finishes.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(data.getData().getAdvisoryCustomerId()));
                Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
                // Only the loading dialog closes, so the reply form stays usable.
                dismissLoadingDialog();
            }
        });
    }
}
