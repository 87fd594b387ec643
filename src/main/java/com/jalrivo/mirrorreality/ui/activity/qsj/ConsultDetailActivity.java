/*
 * Shows one consultation order: the customer's profile, the requested items, the question asked
 * and any reply, plus a menu action that opens the order's evaluation. start passes the order code
 * as an intent extra, beforeContentViewSet reads it back, and initData then sends the detail
 * request and attaches an adapter over an initially empty list. The detail response decides which
 * sections stay visible. The evaluation request runs from the right menu item and either opens the
 * evaluation screen for the same order code or shows a toast.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.ConsultReplyAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.EvaluateInfoBean;
import com.jalrivo.mirrorreality.entity.ServerDetailEntity;
import com.jalrivo.mirrorreality.ui.activity.bzk.EvaluateInfoActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;
import java.util.List;

public class ConsultDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_answer_flag)
    TextView tv_answer_flag;
    @InjectView(R.id.iv_customer)
    ImageView iv_customer;
    @InjectView(R.id.tv_nickname)
    TextView tv_nickname;
    @InjectView(R.id.tv_server_name)
    TextView tv_server_name;
    @InjectView(R.id.tv_server_detail)
    TextView tv_server_detail;
    @InjectView(R.id.tv_age)
    TextView tv_age;
    @InjectView(R.id.tv_gender)
    TextView tv_gender;
    @InjectView(R.id.tv_height)
    TextView tv_height;
    @InjectView(R.id.tv_weight)
    TextView tv_weight;
    @InjectView(R.id.tv_advisoryQuestion)
    TextView tv_advisoryQuestion;
    @InjectView(R.id.tv_replyQuestion)
    TextView tv_replyQuestion;
    @InjectView(R.id.rl_customer_info)
    RelativeLayout rl_customer_info;
    @InjectView(R.id.rl_customer_need)
    RelativeLayout rl_customer_need;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;


    /**
     * Renders the requested items returned by the detail call; setNewData in the response handler
     * replaces its contents.
     */
    private ConsultReplyAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * Order code taken from the launch intent. It is a request parameter of the detail call and
     * the path suffix of the evaluation call, so it must be read before either request runs.
     */
    private String serverOrderCode;

    /**
     * The extra key must match the one read in beforeContentViewSet. A null code is passed through
     * unchanged to both requests.
     */
    public static void start(Context context, String serverOrderCode) {
        Intent starter = new Intent(context, ConsultDetailActivity.class);
        starter.putExtra("serverOrderCode", serverOrderCode);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Switches the status bar to dark icons and text for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Read here, before initData runs, so that getDetail sees the value.
        serverOrderCode = i.getStringExtra("serverOrderCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_detail;
    }

    @Override
    protected void initData() {
        setTitle("咨询详情");
        setRight(R.menu.menu_right_evaluation);
        // Clears the question text until the response fills it in.
        tv_advisoryQuestion.setText("");
        getDetail();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // list starts empty, so the needs list shows no rows until the detail response arrives.
        adapter = new ConsultReplyAdapter(R.layout.item_consult_reply, list);
        rv_card_list.setAdapter(adapter);
    }

    /**
     * Requests the order details for the logged-in user and this order, then fills the views in
     * the callback. There is no onError override here, so a failed request leaves the views as
     * initData set them.
     */
    private void getDetail(){
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverOrderCode", serverOrderCode);
        HttpClient.get("https://api.example/server/getServerOrderInfo", params, ServerDetailEntity.class, new JsonCallback<ServerDetailEntity>() {
            @Override
            public void onSuccess(ServerDetailEntity bean) {
                super.onSuccess(bean);
                try {
                    // An age above zero is taken to mean the customer profile is filled in. With
                    // an age of 0 the whole customer info block is hidden, and its other fields
                    // are left unset.
                    if (bean.getData().getAge()>0){
                        // A null image URL shows the bundled default avatar directly. Otherwise
                        // the image is loaded through GlideUtil, with that same drawable passed
                        // along.
                        if (bean.getData().getCustomerImg() != null) {
                            GlideUtil.loadCirImageDra(mContext, bean.getData().getCustomerImg(), iv_customer,R.drawable.share_icon_boy);
                        } else {
                            iv_customer.setImageResource(R.drawable.share_icon_boy);
                        }

                        // Only the string "1" selects the first label; any other value, including
                        // an empty string, selects the second. A null gender throws, and the catch
                        // below skips every later update.
                        tv_gender.setText(bean.getData().getGender().equals("1") ? "男" : "女");
                        tv_age.setText(Integer.toString(bean.getData().getAge()));
                        // Units are appended as text: a height of 170 shows as "170cm", and a
                        // weight of 60 shows as "60kg".
                        tv_height.setText(bean.getData().getHeight() + "cm");
                        tv_weight.setText(bean.getData().getWeight() + "kg");
                        tv_nickname.setText(bean.getData().getCustomerNickname());
                        tv_server_name.setText(bean.getData().getServerName());
                        tv_server_detail.setText(bean.getData().getServerInfo());
                    }else {
                        rl_customer_info.setVisibility(View.GONE);
                    }

                    // The need section is shown only when the list has at least one entry; a null
                    // list and an empty list both hide it.
                    if (bean.getData().getServerDemand()==null||bean.getData().getServerDemand().size()==0){
                        rl_customer_need.setVisibility(View.GONE);
                    }else {
                        rl_customer_need.setVisibility(View.VISIBLE);
                        adapter.setNewData(bean.getData().getServerDemand());
                    }

                    tv_advisoryQuestion.setText(bean.getData().getAdvisoryQuestion());
                    // The answer label and the reply text share visibility, so both appear only
                    // when a reply exists. An empty but non-null reply still shows them.
                    if (bean.getData().getReplyQuestion() != null) {
                        tv_answer_flag.setVisibility(View.VISIBLE);
                        tv_replyQuestion.setVisibility(View.VISIBLE);
                        tv_replyQuestion.setText(bean.getData().getReplyQuestion());
                    } else {
                        tv_replyQuestion.setVisibility(View.GONE);
                        tv_answer_flag.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception, such as null data in the response, is printed, and the
                    // remaining view updates are skipped. Views set before the failure keep their
                    // new values.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The right menu item changes nothing locally; it first asks whether an evaluation exists for
     * this order.
     */
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        getEvaluateInfo();
    }

    private void getEvaluateInfo(){
        // The order code is appended to the path, so no query parameters are sent.
        HttpClient.get("https://api.example/server/getEvaluateInfo/"+serverOrderCode, null, EvaluateInfoBean.class, new JsonCallback<EvaluateInfoBean>() {
            @Override
            public void onSuccess(EvaluateInfoBean bean) {
                super.onSuccess(bean);
                // Non-null data means an evaluation exists. Only then is the evaluation screen
                // opened, and it receives the same order code rather than the fetched data.
                if (bean.getData()!=null){
                    EvaluateInfoActivity.start(mContext,serverOrderCode);
                }else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂无评价");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Shows the failed request's message centred on screen.
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }
}
