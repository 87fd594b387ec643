/*
 * Second step of the matching request: loads the sub-questions for one chosen option and collects
 * an answer for each, either typed into a row or picked from a bottom popup list. start passes the
 * option id as a string extra, beforeContentViewSet parses it, and initData builds the row list,
 * starts the fetch and prepares the popup. A row tap records the row in topicNum and opens the
 * popup, a popup pick stores its index on that row, and typed text arrives through onEditFinish.
 * The next button joins the answers and passes them with the ids to PayInfoActivity.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.MatcherServerDetail1Adapter;
import com.jalrivo.mirrorreality.adapter.bzk.MatcherServerDetailPopAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.MatcherServerDetail1Entity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.widget.BottomChooseMatcherPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭配需求问题选项
 */
public class MatcherServerDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, PopupWindow.OnDismissListener, MatcherServerDetail1Adapter.OnEditFinishListener {

    /**
     * Most recently created instance. It is set in onCreate and cleared when that instance is
     * destroyed.
     */
    public static MatcherServerDetailActivity instance = null;
    /**
     * Parsed from the "otherCustomer_id" extra and used both in the request path and in the
     * next-step arguments.
     */
    private int serverQuestionOptionId;
    private BottomChooseMatcherPopup bottomChooseMatcherPopup;
    /**
     * These views are found inside the popup's menu view, not the activity layout, so they exist
     * only after the popup is constructed in initData.
     */
    private RecyclerView rvService;
    private LinearLayout ll_popup;
    private TextView tv_sure;
    private EditText et_input;

    /**
     * 跳转
     *
     * @param context
     * @param serverQuestionOptionId
     */
    public static void start(Context context, String serverQuestionOptionId) {
        Intent starter = new Intent(context, MatcherServerDetailActivity.class);
        starter.putExtra("otherCustomer_id", serverQuestionOptionId);
        context.startActivity(starter);
    }

    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.topic_title)
    TextView topic_title;
    @InjectView(R.id.btn_pass)
    Button btn_pass;
    @InjectView(R.id.btn_next)
    Button btn_next;

    private MatcherServerDetail1Adapter adapter;
    private MatcherServerDetailPopAdapter popAdapter;
    private List<MatcherServerDetail1Entity.DataBean.QuestionSelectListBean> list = new ArrayList<>();
    private List<String> popList = new ArrayList<>();
    /**
     * The row whose popup is open. It is -1 until the first tv_content tap, and chooseService
     * depends on that tap having set it, since the popup is shown only from there.
     */
    private int topicNum = -1;
    /**
     * Stays null until the question fetch succeeds, and the next button does nothing while it is
     * null.
     */
    private MatcherServerDetail1Entity questionBean = null;
    private TextView tv_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 问题选项接口
     */
    private void getSkipQuestionSelect() {

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("serverQuestionOptionId", serverQuestionOptionId);

        HttpClient.get("https://api.example/serverQuestion/skipQuestionSelect/" + serverQuestionOptionId, null, MatcherServerDetail1Entity.class, new JsonCallback<MatcherServerDetail1Entity>() {
            @Override
            public void onSuccess(MatcherServerDetail1Entity bean) {
                super.onSuccess(bean);
                // The whole response is kept because the next button later reads its server
                // question id.
                questionBean = bean;
                list.clear();
                list.addAll(bean.getData().getQuestionSelectList());
                adapter.setNewData(list);
                topic_title.setText(bean.getData().getServerQuestionText());

            }
        });
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a whole
        // number, so callers must use start with a numeric string.
        serverQuestionOptionId = Integer.parseInt(i.getStringExtra("otherCustomer_id"));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matcher_server_detail;
    }

    @Override
    protected void initData() {
        setTitle("搭配需求");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        adapter = new MatcherServerDetail1Adapter(R.layout.item_matcher_server_detail1, list);
        rv_card_list.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnEditFinishListener(this);

        getSkipQuestionSelect();

        bottomChooseMatcherPopup = new BottomChooseMatcherPopup(mContext);
        rvService = (RecyclerView) bottomChooseMatcherPopup.getMenuView().findViewById(R.id.rv_service);
        ll_popup = (LinearLayout) bottomChooseMatcherPopup.getMenuView().findViewById(R.id.ll_popup);
        tv_sure = (TextView) bottomChooseMatcherPopup.getMenuView().findViewById(R.id.tv_sure);

        rvService.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new MatcherServerDetailPopAdapter(R.layout.item_matcher_server_detail_pop, popList);
        popAdapter.setOnItemClickListener((adapter, view, i) -> chooseService(adapter, view, i));
        rvService.setAdapter(popAdapter);

        bottomChooseMatcherPopup.setOnDismissListener();
        bottomChooseMatcherPopup.setOnDismissListener(this);

        // The activity itself handles clicks on the popup's confirm text and on both buttons, and
        // onClick tells them apart by view id.
        tv_sure.setOnClickListener(this);

        btn_pass.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }


    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    private void chooseService(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        // The popup index i becomes the row's selNum, which onClick later uses to take the answer
        // text from that row's select list.
        list.get(topicNum).setSelNum(i);

        adapter.setNewData(list);

        // Dismissing triggers onDismiss, which restores the window alpha that was dimmed when the
        // popup opened.
        bottomChooseMatcherPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_pass:
                PayInfoActivity.start(mContext, "", "2");
                break;
            case R.id.btn_next:
                StringBuilder content = new StringBuilder();
                String contentSub = "";
                // Rows are taken in order up to the first unanswered one. This break leaves only
                // the loop, so later rows are ignored but the switch goes on. Example: "B" (choice
                // index 1 of A,B), then "red" (typed), then an empty row give content "B,red," and
                // contentSub "B,red". An empty first row leaves contentSub as "".
                for (MatcherServerDetail1Entity.DataBean.QuestionSelectListBean dataBean : list) {
                    if ((dataBean.getSelectList() == null || dataBean.getSelectList().size() == 0) && (dataBean.getInputText() == null || dataBean.getInputText().length() == 0)) {
                        break;
                    }
                    // A row with choices contributes its selected option even if it also has typed
                    // text.
                    if (dataBean.getSelectList() != null && dataBean.getSelectList().size() != 0) {
                        content.append(dataBean.getSelectList().get(dataBean.getSelNum()));
                        content.append(",");
                    } else {
                        content.append(dataBean.getInputText());
                        content.append(",");
                    }
                    // Recomputed on each pass to drop the trailing comma from what has been joined
                    // so far.
                    contentSub = content.substring(0, content.length() - 1);
                }
                // This break exits the switch, so nothing opens until the question data has
                // loaded.
                if (questionBean == null) {
                    break;
                }
                PayInfoActivity.start(mContext, "", "2",
                        contentSub, Integer.toString(serverQuestionOptionId), Integer.toString(questionBean.getData().getServerQuestionId()));
                break;
        }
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
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onEditFinish(int position, String str) {
        // Stores a row's typed text on that row so the next button can read it.
        list.get(position).setInputText(str);
    }

    /**
     * 单击回调
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_content:
                topicNum = position;
                // Rows without choices are text rows, so the tap only records topicNum and shows
                // no popup.
                if (list.get(position).getSelectList() == null || list.get(position).getSelectList().size() == 0)
                    return;
                popAdapter.setNewData(list.get(position).getSelectList());
                rvService.getLayoutParams().height = 800;
                BuriedPointUtil.goMTAPointThing(mContext, "matcher_serve_click", "选择服务", "OK");
                //调整透明值
                backgroundAlpha(0.4f);
                // The popup is anchored at the bottom and centred horizontally, and the dimming
                // applied just before is undone by onDismiss.
                bottomChooseMatcherPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }
}
