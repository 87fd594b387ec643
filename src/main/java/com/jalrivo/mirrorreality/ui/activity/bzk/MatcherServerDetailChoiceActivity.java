/*
 * Shows one follow-up question with its options in a two-column grid and passes the user's pick on
 * to the payment screen. start puts the option id in the intent, beforeContentViewSet parses it,
 * and initData builds the list and fires the request. The response fills infoBean, which item taps
 * then change and the two buttons read. The question is single choice when its type is "0"; any
 * other type lets options toggle independently.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.MatcherServerDetail1Adapter;
import com.jalrivo.mirrorreality.adapter.bzk.MatcherServerdetail2Adapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.MatcherServerDetail2Entity;
import com.jalrivo.mirrorreality.entity.MatcherServerDetail2NewEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MatcherServerDetailChoiceActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener, MatcherServerDetail1Adapter.OnEditFinishListener
{
    /**
     * Points at the live activity from onCreate until its own onDestroy, so other code can reach
     * it while it is open.
     */
    public static MatcherServerDetailChoiceActivity instance = null;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.topic_type)
    TextView topic_type;
    @InjectView(R.id.btn_pass)
    Button btn_pass;
    @InjectView(R.id.btn_next)
    Button btn_next;

    /**
     * Holds the current question and its options; the response writes it, item taps change the
     * checked flags, and both buttons read it.
     */
    private MatcherServerDetail2NewEntity.DataBean infoBean = new MatcherServerDetail2NewEntity.DataBean();
    private MatcherServerdetail2Adapter adapter;
    /**
     * Parsed from the intent extra before the content view is set, then used in the request URL
     * and passed on as a string.
     */
    private int serverQuestionOptionId;

    public MatcherServerDetailChoiceActivity() {
    }

    // 静态方法启动该页面
    public static void start(Context context, String serverQuestionOptionId)
    {
        Intent starter = new Intent(context, MatcherServerDetailChoiceActivity.class);
        // The id goes in as a String under this key, and beforeContentViewSet reads it back with
        // the same key.
        starter.putExtra("otherCustomer_id",serverQuestionOptionId);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy()
    {
        // Clears the static reference only if it still points here, so a newer instance that
        // already replaced it is left alone.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void getSkipQuestionSelect() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("serverQuestionOptionId", serverQuestionOptionId);
        HttpClient.get("https://api.service.example/serverQuestion/skipQuestionOption/"+serverQuestionOptionId, null, MatcherServerDetail2Entity.class, new JsonCallback<MatcherServerDetail2Entity>() {
            @Override
            public void onSuccess(MatcherServerDetail2Entity bean) {
                super.onSuccess(bean);
                // Copies the question fields, then wraps each option string in an OptionBean that
                // starts unchecked, so no earlier choice survives a reload.
                infoBean.setServerQuestionId(bean.getData().getServerQuestionId());
                infoBean.setServerQuestionText(bean.getData().getServerQuestionText());
                infoBean.setServerQuestionType(bean.getData().getServerQuestionType());
                List< MatcherServerDetail2NewEntity.DataBean.OptionBean> optionList = new ArrayList<>();
                for (int i = 0; i < bean.getData().optionList.size(); i++) {
                    MatcherServerDetail2NewEntity.DataBean.OptionBean optionBean = new MatcherServerDetail2NewEntity.DataBean.OptionBean();
                    optionBean.setOptionText(bean.getData().optionList.get(i));
                    optionBean.setChecked(false);
                    optionList.add(optionBean);
                }
                infoBean.setOptionList(optionList);
                // The adapter gets the same list that infoBean holds, so later changes to the
                // checked flags show after setNewData.
                adapter.setNewData(infoBean.getOptionList());

                if (infoBean.getServerQuestionType().equals("0")) {
                    topic_type.setText("（单选）");
                } else {
                    topic_type.setText("(多选)");
                }
            }
        });
    }


    @Override
    protected void beforeContentViewSet(Intent intent)
    {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a whole
        // number, for example "12a".
        serverQuestionOptionId = Integer.parseInt(intent.getStringExtra("otherCustomer_id"));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_matcher_server_detail_choice;
    }

    @Override
    protected void initData()
    {
        setTitle("搭配需求");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        //设置为一个2列的纵向网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // This grid manager replaces the linear one set just above, so the list shows two options
        // per row.
        rv_card_list.setLayoutManager(gridLayoutManager);
        adapter = new MatcherServerdetail2Adapter(R.layout.item_matcher_server, infoBean.getOptionList());
        rv_card_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The request goes out only after the adapter exists, because the response hands its
        // options to that adapter.
        getSkipQuestionSelect();
        btn_next.setOnClickListener(this);
        btn_pass.setOnClickListener(this);

    }

    @Override
    public void onRightText(MenuItem item)
    {
        super.onRightText(item);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_pass:
                // Skipping sends null as the chosen content; both buttons pass the option id and
                // the question id as strings.
                PayInfoActivity.start(mContext, null,"2", null,Integer.toString(serverQuestionOptionId),Integer.toString(infoBean.getServerQuestionId()));
                break;
            case R.id.btn_next:
                // Checked texts are joined by commas. Picking "A" and "C" gives "A,C", and
                // nothing checked gives "".
                StringBuilder content = new StringBuilder();
                for (MatcherServerDetail2NewEntity.DataBean.OptionBean dataBean:infoBean.getOptionList()) {
                    if (dataBean.isChecked()) {
                        if (content.length() > 0) content.append(",");
                        content.append(dataBean.getOptionText());
                    }
                }
                PayInfoActivity.start(mContext, null, "2", content.toString(),Integer.toString(serverQuestionOptionId),Integer.toString(infoBean.getServerQuestionId()));
                break;
        }

    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With type "0", tapping C while A is checked clears every option and checks only C; with
        // any other type, tapping a checked B unchecks it and leaves the rest as they are.
        if (infoBean.getServerQuestionType().equals("0")) {
            for (MatcherServerDetail2NewEntity.DataBean.OptionBean bean:infoBean.getOptionList()) {
                bean.setChecked(false);
            }
            infoBean.getOptionList().get(position).setChecked(true);
        } else {
            infoBean.getOptionList().get(position).setChecked(!infoBean.getOptionList().get(position).isChecked());
        }
        // Handing the same list back makes the adapter redraw the changed checkmarks.
        this.adapter.setNewData(infoBean.getOptionList());
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity when a popup closes, undoing any dimming set through
        // backgroundAlpha.
        backgroundAlpha(1f);
    }

    @Override
    public void onEditFinish(int position, String content) {

    }
}
