/*
 * Shows the first step of the matching request: a question title and a two-column grid of answer
 * options loaded from the skipQuestion endpoint. initData wires the grid to the shared list and
 * then starts the fetch, whose callback refills that same list. Tapping an option makes it the
 * only checked one and opens the next screen according to the option's question type.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.MatcherServerAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.MasterOptionEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MatcherServerActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the most recently created instance. This class sets it in onCreate and clears it when
     * that instance is destroyed.
     */
    public static MatcherServerActivity instance = null;

    /**
     * Backing data for the adapter. The same list object is passed to the adapter and later to
     * setNewData, so it is cleared and refilled in place rather than replaced.
     */
    List<MasterOptionEntity.DataBean.OptionListBean> list = new ArrayList<>();

    /**
     * 跳转
     *
     * @param context
     * @param serverCustomerId
     */
    public static void start(Context context, String serverCustomerId) {
        Intent starter = new Intent(context, MatcherServerActivity.class);
        context.startActivity(starter);
    }

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    private MatcherServerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance that is being destroyed from clearing the field after
        // a newer instance has already set it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 大师问题选项接口
     */
    private void getSkipQuestion() {
        HttpClient.get("https://api.example/serverQuestion/skipQuestion", null, MasterOptionEntity.class, new JsonCallback<MasterOptionEntity>() {
            @Override
            public void onSuccess(MasterOptionEntity bean) {
                super.onSuccess(bean);
                // Clearing first makes a repeat call replace the options instead of appending to
                // them.
                list.clear();
                tv_title.setText(bean.getData().getServerQuestionText());
                list.addAll(bean.getData().getOptionList());
                adapter.setNewData(list);
            }
        });
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matcher_server;
    }

    @Override
    protected void initData() {
        setTitle("搭配需求");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_card_list.setLayoutManager(layoutManager);
        adapter = new MatcherServerAdapter(R.layout.item_matcher_server, list);
        rv_card_list.setAdapter(adapter);


        adapter.setOnItemClickListener(this);

        // The fetch starts last, after the adapter exists, because the success callback calls
        // adapter.setNewData.
        getSkipQuestion();
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Single selection: every option is unchecked before the tapped one is checked, then the
        // grid is refreshed.
        for (MasterOptionEntity.DataBean.OptionListBean bean : list) {
            bean.setChecked(false);
        }
        list.get(position).setChecked(true);
        this.adapter.setNewData(list);

        // Routing: a null question type goes straight to PayInfoActivity with "2", type "2" opens
        // the free-text detail screen, and any other value opens the choice screen. For example,
        // an option with id 15 and type "1" calls MatcherServerDetailChoiceActivity.start with
        // "15".
        if (list.get(position).getServerQuestionType() == null) {
            PayInfoActivity.start(mContext, null, "2");
            return;
        }
        if (list.get(position).getServerQuestionType().equals("2")) {//问答题
            MatcherServerDetailActivity.start(mContext, Integer.toString(list.get(position).getServerQuestionOptionId()));
        } else {//选择题
            MatcherServerDetailChoiceActivity.start(mContext, Integer.toString(list.get(position).getServerQuestionOptionId()));
        }
    }
}
