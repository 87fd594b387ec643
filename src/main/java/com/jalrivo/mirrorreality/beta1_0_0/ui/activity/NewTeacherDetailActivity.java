/*
 * Shows one master's profile by id and lets the viewer collect, share, chat, buy a service or, on
 * their own profile, edit it. start puts the id in the intent, and beforeContentViewSet reads it
 * back. initData picks the own or visitor layout, wires listeners and the service popup, and fires
 * the profile and price requests; onStart registers for EventBus and fetches reviews. The network
 * callbacks fill the views and cache values in fields that onClick later reads, so most actions
 * depend on getTeacherData having succeeded. The profile is reloaded after the edit screen returns
 * with request code 1 and on each PaySuccessEvent.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.BusinessAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.TeacherCommentAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.TeacherCommentListActivity;
import com.jalrivo.mirrorreality.adapter.qsj.ChooseServiceAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.ProductionAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.MasterEvaluateBean;
import com.jalrivo.mirrorreality.entity.StartMasterEntity;
import com.jalrivo.mirrorreality.entity.TeacherDetailEntity;
import com.jalrivo.mirrorreality.entity.TeacherPriceEntity;
import com.jalrivo.mirrorreality.interfaces.PaySuccessEvent;
import com.jalrivo.mirrorreality.ui.activity.bzk.CollocationEditActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PayConsultActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PayInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.BottomChooseServicePopup;
import com.jalrivo.mirrorreality.widget.SharePopup;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick overrides a method that BaseActivity supplies, since this class does not declare
 * View.OnClickListener itself; every setOnClickListener(this) below routes into it.
 */
public class NewTeacherDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {


    /**
     * These fields are assigned by the view injector in this package, so they must stay
     * non-private.
     */
    @InjectView(R.id.rv_production)
    RecyclerView mRecyclerView;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.iv_production)
    ImageView ivProduction;
    @InjectView(R.id.tv_collection)
    TextView tvCollection;
    @InjectView(R.id.iv_collection)
    ImageView ivCollection;
    @InjectView(R.id.tv_share)
    TextView tv_share;
    @InjectView(R.id.ll_collection)
    LinearLayout ll_collection;
    @InjectView(R.id.iv_masterRealPics)
    ImageView iv_masterRealPics;
    @InjectView(R.id.btn_masterRealPics)
    Button btn_masterRealPics;
    @InjectView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @InjectView(R.id.iv_teacher_gender)
    ImageView ivTeacherGender;
    @InjectView(R.id.tv_teacher_height)
    TextView tvTeacherHeight;
    @InjectView(R.id.tv_teacher_weight)
    TextView tvTeacherWeight;
    @InjectView(R.id.tv_experience)
    TextView tv_experience;
    @InjectView(R.id.tv_teacher_presentation)
    TextView tvTeacherPresentation;
    @InjectView(R.id.labels_tag)
    LabelsView labelsTag;
    @InjectView(R.id.btn_buy_service)
    RelativeLayout btnBuyService;
    @InjectView(R.id.rv_business_label)
    RecyclerView rv_business_label;
    @InjectView(R.id.ll_edit)
    LinearLayout ll_edit;
    @InjectView(R.id.btn_message)
    RelativeLayout btn_message;
    @InjectView(R.id.rll_home_page)
    RelativeLayout rll_home_page;
    @InjectView(R.id.ll_bottom_show)
    LinearLayout ll_bottom_show;
    @InjectView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @InjectView(R.id.tv_score)
    TextView tv_score;
    @InjectView(R.id.tv_buy_service)
    TextView tv_buy_service;

    private ProductionAdapter mAdapter;
    /**
     * Backing list of the work-picture grid; getTeacherData refills it in place and hands it back
     * with setNewData.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Id of the master shown, read from the intent, or 0 when the extra is missing. It is compared
     * with the logged-in user's id to choose between the own-profile and visitor layouts.
     */
    private int otherCustomer;
    /**
     * Latest profile returned by getMasterInfo; it stays null until the first load succeeds, and
     * only the buy-service click checks for that.
     */
    private TeacherDetailEntity.DataBean entity;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        otherCustomer = intent.getIntExtra("otherCustomer_id", 0);

    }

    /**
     * Opens the screen for a master id, storing it under the same key that beforeContentViewSet
     * reads.
     */
    public static void start(Context context, int otherCustomerId) {
        Intent starter = new Intent(context, NewTeacherDetailActivity.class);
        starter.putExtra("otherCustomer_id", otherCustomerId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail_new;
    }


    /**
     * Copies of profile values kept for the share popup; they are all null, and level is 0, until
     * getTeacherData succeeds.
     */
    private BusinessAdapter businessAdapter;
    private String nickname;
    private String weight;
    private String height;
    private String gender;
    private String url;
    private int level;
    private String headUrl;
    private List<String> tags;

    @Override
    protected void initData() {
        setTitle("搭配师详情");
        // On one's own profile the edit entry shows and the collect, home-page and bottom bar are
        // hidden; another master's profile shows the reverse.
        if (otherCustomer == Integer.parseInt(SPUtil.getUserId(mContext))) {
            //自己的主页
            ll_edit.setVisibility(View.VISIBLE);
            ll_collection.setVisibility(View.GONE);
            rll_home_page.setVisibility(View.GONE);
            ll_bottom_show.setVisibility(View.GONE);
        } else {
            ll_edit.setVisibility(View.GONE);
            ll_collection.setVisibility(View.VISIBLE);
            rll_home_page.setVisibility(View.VISIBLE);
            ll_bottom_show.setVisibility(View.VISIBLE);
        }
        // Three columns, with 10-unit spacing added on both axes by the two decorations.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ProductionAdapter(R.layout.item_producation, mList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, 10, 0));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 10, 0));
        mRecyclerView.setAdapter(mAdapter);

        ivShare.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        rll_home_page.setOnClickListener(this);
        btnBuyService.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        btn_message.setOnClickListener(this);
        iv_masterRealPics.setOnClickListener(this);
        btn_masterRealPics.setOnClickListener(this);
        tv_comment_more.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        // The popup is built once here. Its list and confirm button are found inside its menu view
        // and kept in fields, so tv_sure clicks reach onClick like the other views.
        bottomChooseServicePopup = new BottomChooseServicePopup(mContext);
        rvService = bottomChooseServicePopup.getMenuView().findViewById(R.id.rv_service);
        ll_popup = bottomChooseServicePopup.getMenuView().findViewById(R.id.ll_popup);
        tv_sure = bottomChooseServicePopup.getMenuView().findViewById(R.id.tv_sure);

        rvService.setLayoutManager(new LinearLayoutManager(this));
        chooseServiceAdapter = new ChooseServiceAdapter(R.layout.item_choose_service, list);
        rvService.setAdapter(chooseServiceAdapter);
        chooseServiceAdapter.setOnItemClickListener((adapter, view, position) -> chooseService(adapter, view, position));
        // Closing the popup calls onDismiss, which restores full window opacity.
        bottomChooseServicePopup.setOnDismissListener(this);
        tv_sure.setOnClickListener(this);
        // Neither request waits for the other, so their callbacks can arrive in either order; they
        // write to separate state.
        getTeacherData();
        getPriceList();
    }

    /**
     * Single choice: every row is unchecked first, so the toggle on the tapped row always turns it
     * on, and tapping an already checked row leaves it checked. After any tap exactly one row is
     * checked.
     */
    private void chooseService(BaseQuickAdapter adapter, View view, int position) {
        for (TeacherPriceEntity.DataBean bean : list) {
            bean.setChecked(false);
        }
        list.get(position).setChecked(!list.get(position).isChecked());
        chooseServiceAdapter.setNewData(list);
    }


    private ChooseServiceAdapter chooseServiceAdapter;
    /**
     * Service prices for this master, shared with chooseServiceAdapter; onClick reads it for the
     * empty check and for the confirmed total.
     */
    List<TeacherPriceEntity.DataBean> list = new ArrayList<>();

    /**
     * Appends to list rather than replacing it; in the shown code it is called once, from
     * initData.
     */
    private void getPriceList() {
        HttpClient.get("https://api.example/server/getServerPriceList/" + otherCustomer, null, TeacherPriceEntity.class, new JsonCallback<TeacherPriceEntity>() {
            @Override
            public void onSuccess(TeacherPriceEntity bean) {
                super.onSuccess(bean);
                list.addAll(bean.getData());
                // Every price starts unchecked, so the confirm step finds no selection until the
                // user taps a row.
                for (TeacherPriceEntity.DataBean dataBean : list) {
                    dataBean.setChecked(false);
                }
                chooseServiceAdapter.setNewData(list);
                // With four or more prices the list height is fixed to four times a row's height.
                // For example, 120 px rows give 480 px, and the rest scroll. This assumes all rows
                // share one height; the list is not laid out yet, so a row is measured on its own.
                if (list.size() >= 4) {
                    View row = getLayoutInflater().inflate(R.layout.item_choose_service, rvService, false);
                    row.measure(0, 0);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, row.getMeasuredHeight() * 4);
                    rvService.setLayoutParams(lp);
                    rvService.requestLayout();
                }
            }
        });
    }

    /**
     * Fetches page 1 with up to 20 reviews. It is called from onStart, so the list is rebuilt with
     * a new adapter each time the screen becomes visible again.
     */
    private void getMasterEvaluateList() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 20);
        params.put("customerId", otherCustomer);
        HttpClient.get("https://api.example/master/getMasterEvaluateList", params, MasterEvaluateBean.class, new JsonCallback<MasterEvaluateBean>() {

            @Override
            public void onSuccess(MasterEvaluateBean bean) {
                super.onSuccess(bean);
                // Null content hides both the count and the more link. An empty but non-null list
                // still shows the count.
                if (bean.getData().getContent() != null) {
                    data = bean;
                    tv_comment_num.setVisibility(View.VISIBLE);
                    tv_comment_num.setText("共" + data.getData().getTotalSize() + "条评论");
                    // The more link appears only above two reviews: a total of 3 shows it, and a
                    // total of 2 hides it.
                    if (data.getData().getTotalSize() > 2) {
                        tv_comment_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment_more.setVisibility(View.GONE);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rv_comment.setLayoutManager(linearLayoutManager);
                    commentAdapter = new TeacherCommentAdapter(mContext, data.getData().getContent(), 1);
                    rv_comment.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    tv_comment_num.setVisibility(View.GONE);
                    tv_comment_more.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, strMsg);
            }
        });
    }

    /**
     * Sends the master id and the logged-in user's id. It runs from initData, after an edit
     * returns and on PaySuccessEvent, and each success rewrites the views and cached fields from
     * the new response.
     */
    private void getTeacherData() {
        HttpParams params = new HttpParams();
        params.put("otherCustomerId", otherCustomer);//搭配师id
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/master/getMasterInfo", params, TeacherDetailEntity.class, new JsonCallback<TeacherDetailEntity>() {

            @Override
            public void onSuccess(TeacherDetailEntity bean) {
                super.onSuccess(bean);
                if (null != entity) {
                    entity = null;
                }
                entity = bean.getData();
                // When the profile is no longer a master, the server's description is shown and
                // the screen finishes. finish() does not return, so the lines below still fill the
                // views of the closing screen.
                if (!entity.isIfMaster()) {//已经不是搭配师，关闭页面并给个toast
                    T.showToastInGravity(mContext, Gravity.CENTER, entity.getDescription());
                    NewTeacherDetailActivity.this.finish();
                }
                tvCollection.setText(String.valueOf(entity.getStarCount()) + " 收藏");
                level = entity.getLevelSort();
                tvTeacherName.setText(entity.getCustomerNickName());
                tvTeacherHeight.setText(entity.getMasterHeight() + "cm");
                tvTeacherWeight.setText(entity.getMasterWeight() + "kg");
                tv_experience.setText("从业" + entity.getMasterWorkYear());
                // Gender "1" picks the boy icon and pronoun; any other value picks the girl icon
                // and pronoun.
                if (entity.getInfoGender().equals("1")) {//男 女
                    ivTeacherGender.setVisibility(View.VISIBLE);
                    ivTeacherGender.setImageResource(R.mipmap.ic_gender_boy);
                    sex = "他";
                } else {
                    ivTeacherGender.setVisibility(View.VISIBLE);
                    ivTeacherGender.setImageResource(R.mipmap.ic_gender_girl);
                    sex = "她";
                }
                tvTeacherPresentation.setText(entity.getMasterIntroduction());
                labelsTag.setLabels(entity.getTagContents());
                tags = entity.getTagContents();
                height = entity.getMasterHeight() + "cm";
                weight = entity.getMasterWeight() + "kg";
                nickname = entity.getCustomerNickName();
                gender = entity.getInfoGender();
                // The first real picture becomes the thumbnail and the share image, and the full
                // list replaces imageItemsHead for preview. With no pictures, both keep whatever
                // an earlier load left.
                if (entity.getMasterRealPics() != null && entity.getMasterRealPics().size() > 0) {
                    url = entity.getMasterRealPics().get(0);
                    Glide.with(mContext).load(url).into(iv_masterRealPics);
                    imageItemsHead.clear();
                    imageItemsHead.addAll(entity.getMasterRealPics());//所有真人图片
                }
                level = entity.getLevelSort();
                headUrl = entity.getCustomerImg();
                // imageItems and mList receive the same pictures in the same order, so a grid
                // position from onItemClick is also the correct preview index.
                if (entity.getMasterWorkPics() != null && entity.getMasterWorkPics().size() != 0) {
                    imageItems.clear();
                    imageItems.addAll(entity.getMasterWorkPics());//所有作品图
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (mList != null)
                        mList.clear();
                    mList.addAll(entity.getMasterWorkPics());
                    mAdapter.setNewData(mList);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                //改收藏状态
                if (entity.isIfStar()) {
                    ivCollection.setImageResource(R.mipmap.iv_collected);
                    tv_share.setText("已收藏");
                } else {
                    ivCollection.setImageResource(R.mipmap.iv_un_collected);
                    tv_share.setText("收藏");
                }

                // Server ids become the three-column label grid. An empty server list leaves the
                // previous grid unchanged.
                if (entity.getServerList().size() > 0) {
                    businessItems.clear();
                    for (TeacherDetailEntity.DataBean.ServerListBean serverBean : entity.getServerList()) {
                        //遍历ServerListBean 获得所有serverId
                        businessItems.add(serverBean.getServerId());
                    }
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                    layoutManager.setAutoMeasureEnabled(true);
                    rv_business_label.setLayoutManager(layoutManager);
                    businessAdapter = new BusinessAdapter(mContext, businessItems);
                    rv_business_label.setAdapter(businessAdapter);
                    businessAdapter.notifyDataSetChanged();

                }
                tv_score.setText(String.valueOf(entity.getScore()));
                //底部按钮文本设置
                if (entity.getIfServer().equals("0")) {
                    tv_buy_service.setText("选择服务类型，开启搭配服务");
                } else if (entity.getIfServer().equals("1")) {
                    tv_buy_service.setText("等待接单中");
                } else if (entity.getIfServer().equals("2")) {
                    tv_buy_service.setText("咨询中");
                }
                // ifServer "0", "1" or "2" chooses the button text above. When serverStatus is
                // "0", the text becomes the closed message unless ifServer is "1" or "2", which
                // keep their own text. For example, serverStatus "0" with ifServer "0" shows
                // closed, while with ifServer "2" it stays the consulting text.
                if (entity.getServerStatus() != null && entity.getServerStatus().equals("0")) {
                    tv_buy_service.setText("咨询已关闭");
                    if (entity.getIfServer().equals("2")) {
                        tv_buy_service.setText("咨询中");
                    } else if (entity.getIfServer().equals("1")) {
                        tv_buy_service.setText("等待接单中");
                    }
                }
            }
        });
    }

    /**
     * sex holds the pronoun picked from gender. imageItems and imageItemsHead are the preview
     * lists for work and real pictures, and businessItems holds the server ids shown as labels.
     */
    private String sex;
    private List<String> imageItems = new ArrayList<>();
    private List<String> imageItemsHead = new ArrayList<>();
    private List<Integer> businessItems = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getMasterEvaluateList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            getTeacherData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit:
                if (otherCustomer == Integer.parseInt(SPUtil.getUserId(mContext))) {
                    // Passes the loaded profile under "data" with request code 1, which
                    // onActivityResult uses to trigger a reload.
                    Intent intent = new Intent(mContext, CollocationEditActivity.class);
                    intent.putExtra("data", entity);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.btn_buy_service:
                BuriedPointUtil.goMTAPointThing(mContext, "discover_serve_click", "选择服务", "OK");
                // Reads entity, so nothing opens until getTeacherData has succeeded. The pay screen
                // opens only when serverStatus is "1", ifServer is "0" and at least one price
                // exists. Chat opens when ifServer is "2" and serverStatus is non-null.
                if (entity == null) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂时无法发起咨询");
                    break;
                }
                if (entity.getServerStatus() != null && entity.getServerStatus().equals("1") && entity.getIfServer().equals("0")) {
                    if (list.size() == 0) {
                        Toast.makeText(mContext, "该搭配师暂时不提供任何服务！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The price list serves only as a non-empty check here; the payment screen
                    // receives just the master id and "1".
                    PayInfoActivity.start(mContext, String.valueOf(otherCustomer), "1");
                } else if (entity.getServerStatus() != null && entity.getIfServer().equals("2")) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(String.valueOf(otherCustomer));
                    chatInfo.setChatName(tvTeacherName.getText().toString());
                    // The chat is started from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
                    Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().startActivity(intent);
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂时无法发起咨询");
                }
                break;
            case R.id.btn_masterRealPics:
            case R.id.iv_masterRealPics:
                // Nothing is previewed until a load has provided at least one real picture; the
                // viewer always opens at the first one.
                if (imageItemsHead == null) {
                    return;
                }
                if (imageItemsHead.size() == 0) {
                    return;
                }
                preview(0, imageItemsHead);//预览头像
                break;
            case R.id.btn_message://聊天
                BuriedPointUtil.goMTAPointThing(NewTeacherDetailActivity.this, "home_review_click",
                        "聊一聊", "OK");
                // Unlike the buy button, this opens the chat whatever the service state.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(otherCustomer));
                chatInfo.setChatName(tvTeacherName.getText().toString());
                Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);//进入聊天
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
                break;
            case R.id.tv_sure:
                bottomChooseServicePopup.dismiss();
                // Sums the checked prices to two decimals and keeps the last checked server id.
                // Because chooseService leaves at most one row checked, the sum is that row's
                // price. If nothing is checked, price stays "0" and no screen opens.
                String price = "0";
                String serverId = "";
                for (TeacherPriceEntity.DataBean dataBean : list) {
                    if (dataBean.isChecked()) {
                        price = BigDecimalUtils.add(price, dataBean.getServerPrice(), 2);
                        serverId = String.valueOf(dataBean.getServerId());
                    }
                }
                if (!price.equals("0")) {
                    PayConsultActivity.start(mContext, String.valueOf(otherCustomer), price, entity.getCustomerNickName(), serverId);

                }
                break;
            case R.id.iv_share://分享
                // Builds the share card from the fields getTeacherData cached; before the first
                // load they are null and level is 0.
                SharePopup centerPopup = new SharePopup(mContext, height, weight, nickname, gender, url, headUrl, level, tags, getWindow(), otherCustomer);
                new XPopup.Builder(mContext).asCustom(centerPopup).show();
                break;
            case R.id.ll_collection://收藏
                // A user cannot collect their own profile and gets a toast instead; otherwise
                // star() asks the server to toggle the state.
                if (String.valueOf(otherCustomer).equals(SPUtil.getUserId(mContext))) {
                    Toast.makeText(mContext, "不可以收藏自己哦~", Toast.LENGTH_SHORT).show();
                } else {
                    star();
                }
                break;
            case R.id.rll_home_page:
                PersonPublishAndCollectionActivity.start(mContext, String.valueOf(otherCustomer));
                break;
            case R.id.tv_comment_more://查看更多
                TeacherCommentListActivity.start(mContext, otherCustomer);
                break;
            default:
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole window, with 1f fully opaque; onDismiss uses this to undo any
        // dimming once the service popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts a toggle for the viewer and this master. The reply carries the new state and count,
     * which replace the icon, label and count, so the screen follows the server instead of
     * flipping locally. On error nothing changes.
     */
    private void star() {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("otherCustomerId", otherCustomer);
        HttpClient.post("https://api.example/master/starMaster", params, StartMasterEntity.class, new JsonCallback<StartMasterEntity>() {

            @Override
            public void onSuccess(StartMasterEntity bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfStar()) {
                    ivCollection.setImageResource(R.mipmap.iv_collected);
                    tv_share.setText("已收藏");
                } else {
                    ivCollection.setImageResource(R.mipmap.iv_un_collected);
                    tv_share.setText("收藏");
                }
                tvCollection.setText(String.valueOf(bean.getData().getStarCount()) + "收藏");
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }
        });
    }

    private TextView tv_sure;
    private LinearLayout ll_popup;

    /**
     * Opens the full-screen viewer on Items at index position. Click and drag both close it, the
     * indicator is on, the close and download buttons are hidden, and failed loads show a
     * placeholder; the page listener does nothing.
     */
    private void preview(int position, List<String> Items) {
        ImagePreview
                .getInstance()
                .setContext(NewTeacherDetailActivity.this)
                .setIndex(position)
                .setImageList(Items)
                .setLoadStrategy(loadStrategy)
                .setFolderName("怎么穿好看")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        preview(position, imageItems);

    }

    /**
     * Both are replaced on each successful getMasterEvaluateList call.
     */
    private TeacherCommentAdapter commentAdapter;
    private MasterEvaluateBean data;

    /**
     * 图片加载策略
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;


    private BottomChooseServicePopup bottomChooseServicePopup;

    private RecyclerView rvService;

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(PaySuccessEvent event) {
        getTeacherData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);// 解绑
        }
    }
}
