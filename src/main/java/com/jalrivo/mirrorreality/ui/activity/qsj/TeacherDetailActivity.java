/*
 * Shows one stylist's profile, chosen by the customer id in the launch intent, with paths to
 * collect, share, chat, buy a service or edit one's own profile. beforeContentViewSet reads the
 * id. initData wires the views and the service-choice popup and starts the detail and price
 * requests, while onStart registers for events and fetches reviews. The response callbacks fill
 * shared fields (entity, list, the image lists, the share data) that the click handlers in onClick
 * later read. The detail is fetched again after the edit screen returns with request code 1 and on
 * each PaySuccessEvent.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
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
import com.jalrivo.mirrorreality.adapter.qsj.TeacherCardAdapter;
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
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.BottomChooseServicePopup;
import com.jalrivo.mirrorreality.widget.ManyImageView;
import com.jalrivo.mirrorreality.widget.SharePopup;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搭配师详情页面
 */
public class TeacherDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Three-column grid of work pictures, filled through mAdapter from mList.
     */
    @InjectView(R.id.rv_production)
    RecyclerView mRecyclerView;
    /**
     * Backs mAdapter and manyImageView. getTeacherData clears and refills it from the same work
     * pictures as imageItems, so adapter positions double as preview indexes.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Kept so the app-bar offset listener can rerun titleBar and switch the status bar font as the
     * header expands or collapses.
     */
    ImmersionBar immersionBar;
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
    @InjectView(R.id.iv_topic_bg)
    ImageView iv_topic_bg;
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
    LinearLayout rll_home_page;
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
    @InjectView(R.id.detail_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tv_center_title)
    TextView tv_center_title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.manyImageView)
    ManyImageView manyImageView;
    /**
     * Popup built once in initData. rvService, ll_popup and tv_sure are views found inside its
     * menu view.
     */
    private BottomChooseServicePopup bottomChooseServicePopup;
    private RecyclerView rvService;
    private ChooseServiceAdapter chooseServiceAdapter;
    private ProductionAdapter mAdapter;
    private BusinessAdapter businessAdapter;
    /**
     * height, weight, nickname, gender, url, headUrl, level and tags are copied from the latest
     * detail response and passed to SharePopup. Until that response arrives they are null, and
     * level is 0.
     */
    private String height;
    private String weight;
    private String nickname;
    private String gender;
    private String pronoun;
    private String url;
    private String headUrl;
    private int level;
    private List<String> tags;
    private LinearLayout ll_popup;
    private TextView tv_sure;
    private TeacherCommentAdapter commentAdapter;
    /**
     * Latest review response, replaced only when its content list is non-null.
     */
    private MasterEvaluateBean data;

    @InjectView(R.id.bvp)
    BannerViewPager mViewPager;

    /**
     * Configures the banner's indicator and paging once. Its pages are supplied later by
     * mViewPager.create in getTeacherData, with each page built by TeacherCardAdapter.
     */
    private void initBanner() {
        mViewPager = mViewPager.setAutoPlay(false).setPageStyle(2).setHolderCreator(TeacherCardAdapter::new)
                .setIndicatorGravity(4)
                .setIndicatorSlideMode(2)
                .setIndicatorStyle(4)
                .setIndicatorMargin(BannerUtils.dp2px(15.0F), BannerUtils.dp2px(15.0F), BannerUtils.dp2px(15.0F), BannerUtils.dp2px(30.0F))
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_6))
                .setIndicatorSliderColor(ContextCompat.getColor(mContext, R.color.video_delete), ContextCompat.getColor(mContext, R.color.white))
                .setIndicatorSliderGap(BannerUtils.dp2px(8.0F))
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(BannerUtils.dp2px(6.0F), BannerUtils.dp2px(15.0F))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                });
    }

    /**
     * Work-picture URLs previewed by onItemClick. They are refilled with mList, so an adapter
     * position is a valid index here.
     */
    private List<String> imageItems = new ArrayList<>();
    /**
     * Real-photo URLs. Header taps preview them from index 0, and taps are ignored while the list
     * is empty.
     */
    private List<String> imageItemsHead = new ArrayList<>();
    /**
     * Server ids taken from the detail's server list and rendered by BusinessAdapter.
     */
    private List<Integer> businessItems = new ArrayList<>();
    /**
     * Shared by the price request, the popup adapter, chooseService, the buy button's empty check
     * and the tv_sure total. It is appended to, never cleared, so each getPriceList call adds
     * rows.
     */
    List<TeacherPriceEntity.DataBean> list = new ArrayList<>();
    /**
     * Latest detail data. It stays null until the first detail response, which is why the buy
     * handler returns early when it is null.
     */
    private TeacherDetailEntity.DataBean entity;
    /**
     * Id of the stylist being shown. It is 0 when the intent lacks the extra, and every request
     * and comparison uses it.
     */
    private int otherCustomer;
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Starts with a dark status-bar font. initData then switches to a light font over the
        // toolbar for the expanded header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Reads the id before initData runs, since initData compares it with the user id and sends
        // it in each request. The key must match IN_OTHER_CUSTOMER_ID used by start.
        otherCustomer = intent.getIntExtra("otherCustomer_id", 0);
    }

    private static final String IN_OTHER_CUSTOMER_ID = "otherCustomer_id";

    /**
     * Launch helper. It stores the id under the same key that beforeContentViewSet reads back.
     */
    public static void start(Context context, int otherCustomerId) {
        Intent starter = new Intent(context, TeacherDetailActivity.class);
        starter.putExtra(IN_OTHER_CUSTOMER_ID, otherCustomerId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail_new_2021;
    }

    @Override
    protected void initData() {
        tv_center_title.setText("搭配师详情");
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar)
                .statusBarDarkFont(false)
                .init();
        setSupportActionBar(toolbar);
        initBanner();
        // Compares the numeric id with the stored user id parsed as an int. When viewing one's own
        // profile, only the edit entry shows, and collect, home page and the bottom action bar are
        // hidden.
        if (otherCustomer == Integer.parseInt(SPUtil.getUserId(mContext))) {//登录用户和搭配师相同
            ll_edit.setVisibility(View.VISIBLE);
            ll_collection.setVisibility(View.GONE);
            rll_home_page.setVisibility(View.GONE);
            ll_bottom_show.setVisibility(View.GONE);
        } else {//登录用户与搭配师不同
            ll_edit.setVisibility(View.GONE);
            ll_collection.setVisibility(View.VISIBLE);
            rll_home_page.setVisibility(View.VISIBLE);
            ll_bottom_show.setVisibility(View.VISIBLE);
        }
        // The activity itself is the click listener for all these views, and onClick dispatches by
        // view id. Work-picture taps go to onItemClick.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ProductionAdapter(R.layout.item_producation, mList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2, 10, 0));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 10, 0));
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
        iv_back.setOnClickListener(this);

        // The popup's inner views are looked up once so the adapter and the confirm button can be
        // wired before any data loads.
        bottomChooseServicePopup = new BottomChooseServicePopup(mContext);
        rvService = bottomChooseServicePopup.getMenuView().findViewById(R.id.rv_service);
        ll_popup = bottomChooseServicePopup.getMenuView().findViewById(R.id.ll_popup);
        tv_sure = bottomChooseServicePopup.getMenuView().findViewById(R.id.tv_sure);
        rvService.setLayoutManager(new LinearLayoutManager(this));
        chooseServiceAdapter = new ChooseServiceAdapter(R.layout.item_choose_service, list);
        rvService.setAdapter(chooseServiceAdapter);
        // Row taps go to chooseService, which keeps exactly one row checked.
        chooseServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            chooseService(adapter, view, position);
        });
        // Dismissing the popup calls onDismiss, which restores full window alpha.
        bottomChooseServicePopup.setOnDismissListener(this);
        tv_sure.setOnClickListener(this);
        // Both requests are asynchronous and independent. The detail and price responses may
        // arrive in either order, and each callback only touches its own fields.
        getTeacherData();
        getPriceList();
        // offset is 0 when fully expanded and grows more negative as the bar collapses. For
        // example, with a total scroll range of 300, an offset of -150 takes the middle branch and
        // -300 the collapsed one. The middle and collapsed branches set the same dark icons and
        // font.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset == 0) {//全展开状态
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back_white));
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    ivShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_article_share2));
                    immersionBar.titleBar(toolbar).statusBarDarkFont(false).init();
                    // The expanded state uses white icons, a light status font and an image
                    // background. The other states clear the background and switch to dark icons.
                    toolbar.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_teacher_top_bar_bg));
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {//全折叠状态
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back));
                    ivShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_teacher_share2));
                    immersionBar.titleBar(toolbar).statusBarDarkFont(true).init();
                    toolbar.setBackground(null);
                } else {//中间状态
                    tv_center_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_deep_black));
                    iv_back.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_back));
                    immersionBar.titleBar(toolbar).statusBarDarkFont(true).init();
                    ivShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_teacher_share2));
                    toolbar.setBackground(null);
                }
            }
        });
    }

    /**
     * Unchecks every row, then flips the tapped one. Since it was just unchecked, the flip always
     * checks it, so a second tap on the same row leaves it selected rather than clearing it.
     */
    private void chooseService(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        for (TeacherPriceEntity.DataBean bean : list) {
            bean.setChecked(false);
        }
        list.get(position).setChecked(!list.get(position).isChecked());
        chooseServiceAdapter.setNewData(list);
    }

    /**
     * 获取服务列表
     */
    private void getPriceList() {
        HttpClient.get("https://api.example/server/getServerPriceList/" + otherCustomer, null, TeacherPriceEntity.class, new JsonCallback<TeacherPriceEntity>() {
            @Override
            public void onSuccess(TeacherPriceEntity bean) {
                super.onSuccess(bean);
                // Freshly loaded rows start unchecked, so the popup opens with nothing selected.
                list.addAll(bean.getData());
                for (TeacherPriceEntity.DataBean dataBean : list) {
                    dataBean.setChecked(false);
                }
                chooseServiceAdapter.setNewData(list);
                // With four or more services, the popup list is fixed at four times a row's
                // height and the rest scroll. For example, six rows of 120px give a 480px list.
                // The list is not laid out yet, so a row is measured on its own.
                if (list.size() >= 4) {
                    View row = getLayoutInflater().inflate(R.layout.item_choose_service, rvService, false);
                    row.measure(0, 0);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, row.getMeasuredHeight() * 4);
                    rvService.setLayoutParams(lp);
                    rvService.requestLayout();
                }
            }
        });
    }

    /**
     * 获取评价列表
     */
    private void getMasterEvaluateList() {
        // Asks for the first page of up to 20 reviews of this stylist.
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 20);
        params.put("customerId", otherCustomer);
        HttpClient.get("https://api.example/master/getMasterEvaluateList", params, MasterEvaluateBean.class, new JsonCallback<MasterEvaluateBean>() {
            @Override
            public void onSuccess(MasterEvaluateBean bean) {
                super.onSuccess(bean);
                // A null content list hides both the count and the "more" link and keeps the
                // previous data.
                if (bean.getData().getContent() != null) {
                    data = bean;
                    tv_comment_num.setVisibility(View.VISIBLE);
                    tv_comment_num.setText("共" + data.getData().getTotalSize() + "条评论");
                    // The count is shown first and then hidden again when the total is 0, so an
                    // empty result shows no count line.
                    if (data.getData().getTotalSize() == 0) {
                        tv_comment_num.setVisibility(View.GONE);
                    }
                    // The "more" link appears only above two reviews. For example, a total of 3
                    // shows "共3条评论" plus the link, while a total of 2 hides the link.
                    if (data.getData().getTotalSize() > 2) {
                        tv_comment_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment_more.setVisibility(View.GONE);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rv_comment.setLayoutManager(linearLayoutManager);
                    // A new adapter is created on every response. Since onStart calls this method,
                    // returning to the screen replaces the review list each time.
                    commentAdapter = new TeacherCommentAdapter(mContext, data.getData().getContent(), 1);
                    rv_comment.setAdapter(commentAdapter);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    tv_comment_num.setVisibility(View.GONE);
                    tv_comment_more.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int error_code, String desc) {
                super.onError(error_code, desc);
                T.showToastInGravity(mContext, Gravity.CENTER, desc);
            }
        });

    }

    /**
     * 获取搭配师详情
     */
    private void getTeacherData() {
        // Sends both the viewed id and the logged-in id, so the response can report whether this
        // user has collected the stylist.
        HttpParams params = new HttpParams();
        params.put("otherCustomerId", otherCustomer);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/master/getMasterInfo", params, TeacherDetailEntity.class, new JsonCallback<TeacherDetailEntity>() {
            @Override
            public void onSuccess(TeacherDetailEntity bean) {
                super.onSuccess(bean);
                if (entity != null) {
                    entity = null;
                }
                // Each response replaces the previous entity, so click handlers always read the
                // latest detail.
                entity = bean.getData();
                // A profile that is not a stylist shows the server's description and closes the
                // screen.
                if (!entity.isIfMaster()) {
                    T.showToastInGravity(mContext, Gravity.CENTER, entity.getDescription());
                    finish();
                }
                tvCollection.setText(String.valueOf(entity.getStarCount()) + " 收藏");
                entity.getLevelSort();
                tvTeacherName.setText(entity.getCustomerNickName());

                tvTeacherHeight.setText(entity.getMasterHeight() + "cm");
                tvTeacherWeight.setText(entity.getMasterWeight() + "kg");
                tv_experience.setText("从业" + entity.getMasterWorkYear());
                // Only "1" selects the boy icon and the pronoun 他. Any other gender value,
                // including an empty one, falls to the girl icon and 她.
                if (entity.getInfoGender().equals("1")) {
                    ivTeacherGender.setVisibility(View.VISIBLE);
                    ivTeacherGender.setImageResource(R.mipmap.ic_gender_boy);
                    pronoun = "他";
                } else {
                    ivTeacherGender.setVisibility(View.VISIBLE);
                    ivTeacherGender.setImageResource(R.mipmap.ic_gender_girl);
                    pronoun = "她";
                }
                tvTeacherPresentation.setText(entity.getMasterIntroduction());

                labelsTag.setLabels(entity.getTagContents());
                tags = entity.getTagContents();

                height = entity.getMasterHeight() + "cm";
                weight = entity.getMasterWeight() + "kg";
                nickname = entity.getCustomerNickName();
                gender = entity.getInfoGender();


                // The first real photo becomes both the header image and the share image. The full
                // list feeds the banner and the header preview.
                if (entity.getMasterRealPics() != null && entity.getMasterRealPics().size() > 0) {
                    url = entity.getMasterRealPics().get(0);
                    Glide.with(mContext).load(url).into(iv_masterRealPics);
                    Glide.with(mContext).load(url).into(iv_topic_bg);
                    List<String> imageList = new ArrayList<>();
                    mViewPager.create(entity.getMasterRealPics());
                    imageItemsHead.clear();
                    imageItemsHead.addAll(entity.getMasterRealPics());
                }


                level = entity.getLevelSort();
                headUrl = entity.getCustomerImg();
                // The lists are cleared before refilling, so reloads after editing or paying do
                // not duplicate pictures.
                if (entity.getMasterWorkPics() != null && entity.getMasterWorkPics().size() != 0) {
                    imageItems.clear();
                    imageItems.addAll(entity.getMasterWorkPics());
                    mRecyclerView.setVisibility(View.GONE);
                    if (mList != null) {
                        mList.clear();
                    }
                    mList.addAll(entity.getMasterWorkPics());
                    mAdapter.setNewData(mList);
                    manyImageView.setImageResource(mList);

                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                // The collect button reflects the server's collected flag on every reload.
                if (entity.isIfStar()) {
                    ivCollection.setImageResource(R.mipmap.ic_teacher_collect_new);
                    tv_share.setText("已收藏");
                } else {
                    ivCollection.setImageResource(R.mipmap.ic_teacher_collect_gray_new);
                    tv_share.setText("收藏");
                }
                // The label grid is rebuilt only when servers exist. With an empty list, the
                // previously shown labels and adapter stay as they were.
                if (entity.getServerList().size() > 0) {
                    businessItems.clear();
                    for (TeacherDetailEntity.DataBean.ServerListBean server : entity.getServerList()) {
                        businessItems.add(server.getServerId());
                    }
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    manager.setAutoMeasureEnabled(true);
                    rv_business_label.setLayoutManager(manager);
                    businessAdapter = new BusinessAdapter(mContext, businessItems);
                    rv_business_label.setAdapter(businessAdapter);
                    businessAdapter.notifyDataSetChanged();
                }
                tv_score.setText(String.valueOf(entity.getScore()));
                // ifServer "0" invites choosing a service, "1" means waiting for acceptance and
                // "2" means consulting. Any other value leaves the previous text.
                if (entity.getIfServer().equals("0")) {
                    tv_buy_service.setText("选择服务类型，开启搭配服务");
                } else if (entity.getIfServer().equals("1")) {
                    tv_buy_service.setText("等待接单中");
                } else if (entity.getIfServer().equals("2")) {
                    tv_buy_service.setText("咨询中");
                }
                // A serverStatus of "0" overrides only the "0" case. For example, status "0" with
                // ifServer "0" shows the closed message, while status "0" with ifServer "2" shows
                // consulting again.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Nothing unregisters in onStop, so the guard stops repeated onStart calls from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reviews are fetched on every onStart, which also refreshes them when coming back from
        // the review list or a chat.
        getMasterEvaluateList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the edit launch in onClick, so returning from editing reloads
        // the profile.
        if (requestCode == 1) {
            getTeacherData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rll_home_page:
                PersonPublishAndCollectionActivity.start(mContext, String.valueOf(otherCustomer));
                break;
            case R.id.iv_share:
                // The share popup is built from the fields the detail response filled. Pressing
                // share before that response arrives passes nulls and level 0.
                SharePopup centerPopup = new SharePopup(mContext, height, weight, nickname, gender, url, headUrl, level, tags, getWindow(), otherCustomer);
                new XPopup.Builder(mContext)
                        .asCustom(centerPopup).show();
                break;
            case R.id.ll_collection:
                // Compares the ids as strings. Collecting one's own profile shows a message and
                // sends no request.
                if (String.valueOf(otherCustomer).equals(SPUtil.getUserId(mContext))) {
                    Toast.makeText(mContext, "不可以收藏自己哦~", Toast.LENGTH_SHORT).show();
                } else {
                    star();
                }
                break;
            case R.id.btn_masterRealPics:
            case R.id.iv_masterRealPics:
                // The header photo list can be empty before the detail loads or when there are no
                // real photos. Then the tap does nothing.
                if (imageItemsHead == null) {
                    return;
                }
                if (imageItemsHead.size() == 0) {
                    return;
                }
                preview(0, imageItemsHead);
                break;
            case R.id.btn_buy_service://购买服务
                BuriedPointUtil.goMTAPointThing(mContext, "discover_serve_click", "选择服务", "OK");
                // Ignores taps until the first detail response has set entity.
                if (entity == null) {
                    return;
                }
                // Paying is allowed only when serverStatus is "1", ifServer is "0" and the price
                // list has rows. An empty list shows a message instead.
                if (entity.getServerStatus() != null && entity.getServerStatus().equals("1") && entity.getIfServer().equals("0")) {
                    if (list.size() == 0) {
                        Toast.makeText(mContext, "该搭配师暂时不提供任何服务！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayInfoActivity.start(mContext, String.valueOf(otherCustomer), "1");

                } else if (entity.getServerStatus() != null && entity.getIfServer().equals("2")) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(String.valueOf(otherCustomer));
                    chatInfo.setChatName(tvTeacherName.getText().toString());
                    Intent intentTo = new Intent(AppContext.getInstance(), ChatActivity.class);
                    intentTo.putExtra("chatInfo", chatInfo);
                    // The chat is started from the application context, and a non-activity context
                    // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    intentTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().startActivity(intentTo);
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂时无法发起咨询");
                }
                break;
            case R.id.btn_message://聊一聊
                BuriedPointUtil.goMTAPointThing(this, "home_review_click", "聊一聊", "OK");
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(otherCustomer));
                chatInfo.setChatName(tvTeacherName.getText().toString());
                Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().startActivity(intent);
                break;
            // Only the profile owner reaches the edit screen. Request code 1 ties its result to
            // the reload in onActivityResult.
            case R.id.ll_edit:
                if (otherCustomer == Integer.parseInt(SPUtil.getUserId(mContext))) {
                    Intent intent2 = new Intent(mContext, CollocationEditActivity.class);
                    intent2.putExtra("data", entity);
                    startActivityForResult(intent2, 1);
                } else {
                    return;
                }
                break;
            case R.id.tv_comment_more:
                TeacherCommentListActivity.start(mContext, otherCustomer);
                break;
            // Sums the prices of the checked rows to two decimals and keeps the last checked
            // server id. chooseService allows one checked row, so this is that row's price and id.
            case R.id.tv_sure:
                bottomChooseServicePopup.dismiss();
                String price = "0";
                String serverId = "";
                for (TeacherPriceEntity.DataBean dataBean : list) {
                    if (dataBean.isChecked()) {
                        price = BigDecimalUtils.add(price, dataBean.getServerPrice(), 2);
                        serverId = String.valueOf(dataBean.getServerId());
                    }
                }
                // When no row is checked the total stays the string "0", so no payment screen
                // opens.
                if (!price.equals("0")) {
                    PayConsultActivity.start(mContext, String.valueOf(otherCustomer), price, entity.getCustomerNickName(), serverId);
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Sends a collect request for this stylist. The server's reply decides the new state and count
     * rather than a local flip.
     */
    private void star() {
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("otherCustomerId", otherCustomer);
        HttpClient.post("https://api.example/master/starMaster", params, StartMasterEntity.class, new JsonCallback<StartMasterEntity>() {
            @Override
            public void onSuccess(StartMasterEntity bean) {
                super.onSuccess(bean);
                // Updates the icon, label and count from the returned data, so repeated taps
                // follow the server's state.
                if (bean.getData().isIfStar()) {
                    ivCollection.setImageResource(R.mipmap.ic_teacher_collect_new);
                    tv_share.setText("已收藏");
                } else {
                    ivCollection.setImageResource(R.mipmap.ic_teacher_collect_gray_new);
                    tv_share.setText("收藏");
                }
                tvCollection.setText(String.valueOf(bean.getData().getStarCount()) + "收藏");
            }

            @Override
            public void onError(int error_code, String desc) {
                super.onError(error_code, desc);
            }
        });
    }


    /**
     * Uses the adapter position as the preview start index. This relies on imageItems and mList
     * holding the same URLs.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        preview(position, imageItems);
    }

    /**
     * Opens the full-screen viewer at the given zero-based index over the given URL list. Closing
     * is by tap or drag, and the close and download buttons are hidden.
     */
    private void preview(int position, List<String> items) {
        ImagePreview
                .getInstance()
                .setContext(this)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(position)
                .setImageList(items)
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
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                // 开启预览
                .start();
    }


    /**
     * Runs when the service popup is dismissed and restores window alpha to fully opaque.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * Delivered on the main thread, so the reload can touch views. A successful payment refreshes
     * the service state text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(PaySuccessEvent event) {
        getTeacherData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
