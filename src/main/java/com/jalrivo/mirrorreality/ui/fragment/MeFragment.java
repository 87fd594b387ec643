/*
 * Drives the user's own profile page: it shows the avatar, nickname, counters and stylist status
 * fetched from the server, and routes taps on its entries to other screens, calling
 * BuriedPointUtil for most of them. onCreate registers with EventBus and sets up the image preview
 * loader. initData wires click listeners and reads the stored user id into customerId. Each
 * onResume calls getUserInfo, whose success path stores userInfo, uib and customerPassword and
 * then calls setData to fill the views. widgetClick reads that stored state, so several entries
 * behave differently before the first fetch succeeds. onEvent shows or hides the whole view, and
 * onDestroy unregisters from EventBus.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kymjs.rxvolley.client.HttpCallback;
import com.previewlibrary.ZoomMediaLoader;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.bean.UserViewInfo;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.activity.CustomerServiceActivity;
import com.jalrivo.mirrorreality.ui.activity.MyFocusActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.UserInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityCenterActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyMirrorActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponListActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.DailyTaskActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MyConsultActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.BodyTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.FashionTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyEarningsActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyPublishActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ReportHistoryActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.StyleTestActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.TestImageLoader;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {

    @InjectView(R.id.cv_fashion_mojing)
    TextView cvFashionMojing;
    @InjectView(R.id.cv_fashion_body_test)
    TextView cv_fashion_body_test;
    @InjectView(R.id.cv_fashion_style_test)
    TextView cv_fashion_style_test;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.iv_set)
    ImageView ivSet;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    @InjectView(R.id.iv_star)
    ImageView iv_star;
    @InjectView(R.id.iv_icon_tip)
    ImageView iv_icon_tip;
    @InjectView(R.id.cir_view)
    CircleImageView cirView;
    @InjectView(R.id.ll_personal_home)
    LinearLayout ll_personal_home;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.tv_record)
    TextView tvRecord;
    @InjectView(R.id.ll_focus)
    LinearLayout llFocus;
    @InjectView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @InjectView(R.id.ll_post)
    LinearLayout ll_post;
    @InjectView(R.id.tv_post_count)
    TextView tv_post_count;
    @InjectView(R.id.ll_fans)
    LinearLayout llFans;
    @InjectView(R.id.tv_fans_count)
    TextView tvFansCount;
    @InjectView(R.id.tv_report)
    TextView tvReport;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_my_feedback)
    TextView tv_my_feedback;
    @InjectView(R.id.rl_service)
    RelativeLayout rlService;
    @InjectView(R.id.tv_get_like_count)
    TextView tvGetLikeCount;
    @InjectView(R.id.ll_order)
    LinearLayout ll_order;
    /**
     * Bound to the tv_my_order id despite its name, and widgetClick handles it under case
     * R.id.tv_my_order.
     */
    @InjectView(R.id.tv_my_order)
    TextView tvMyOther;
    @InjectView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @InjectView(R.id.tv_my_teacher)
    TextView tvMyTeacher;
    @InjectView(R.id.tv_my_customer)
    TextView tvMyCustomer;
    @InjectView(R.id.tv_my_send)
    TextView tvMySend;
    @InjectView(R.id.tv_my_collection)
    TextView tvMyCollection;
    @InjectView(R.id.tv_my_like)
    TextView tvMyLike;
    private int screenWidth;
    @InjectView(R.id.tv_number)
    TextView tv_number;
    @InjectView(R.id.tv_position)
    TextView tv_position;
    @InjectView(R.id.ll_position)
    LinearLayout ll_position;
    @InjectView(R.id.btn_edit)
    Button btnEdit;
    @InjectView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @InjectView(R.id.tv_iden_report)
    TextView tv_iden_report;
    @InjectView(R.id.cv_fashion_test)
    TextView cv_fashion_test;

    /**
     * Stays null until the first successful getUserInfo, and each entry in widgetClick copes with
     * that differently. The edit entry passes it along even when null, the settings entry checks
     * it first, and the fashion-test entry falls back on any exception.
     */
    private UserInfo userInfo;
    UserViewInfo userViewInfo;
    /**
     * setData rebuilds this as a one-element list holding the avatar URL and the avatar's
     * on-screen bounds. It is cleared first, so repeated refreshes never grow it past one entry.
     * When the URL is empty it is left as it was.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
    /*个人信息实体*/
    private UserInfoBean uib;
    private ClipboardManager cm;

    /**
     * Sets an empty arguments Bundle, and nothing in this fragment reads arguments.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by the unregister in onDestroy, so onEvent receives events
        // for the fragment's whole lifetime, including while it is not resumed.
        EventBus.getDefault().register(this);
        // 初始化.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /**
     * Inflating with a null root means the root's layout_* attributes are not resolved against the
     * container and the view is not attached here.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dispatches on the tapped view's id after the base handling, and several ids fall through to
     * share one destination. Ids that get a listener in initData but have no case here, such as
     * tv_name, tv_tip and tv_record, get only the base behaviour, and tv_report's case does
     * nothing.
     */
    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_edit://编辑资料
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_info_edit_click", "编辑资料", "OK");
                BuriedPointUtil.goBuriedPointThing("update:customerInfo");
                Intent editIntent = new Intent(mContext, UserInfoActivity.class);
                // userInfo is null until the first successful fetch, so a tap before then starts
                // the editor with a null "user" extra.
                editIntent.putExtra("user", userInfo);
                startActivity(editIntent);
                break;
            // 我的主页
            case R.id.cir_view:
            // The avatar, the personal-home row and the post counter all open the same page. The
            // user id is read from SPUtil at tap time rather than taken from the customerId
            // captured in initData.
            case R.id.ll_personal_home://跳转到我的个人主页
            case R.id.ll_post:
                PersonPublishAndCollectionActivity.start(mContext, SPUtil.getUserId(mContext));
                break;
            case R.id.cv_fashion_body_test://形象ai标签-AI体型鉴定
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_ai_body_click", "体型鉴定", "OK");
                BuriedPointUtil.goBuriedPointThing("measure");
                BodyTestActivity.start(mContext, 1);
                break;
            case R.id.cv_fashion_mojing://形象ai标签-魔镜
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_ai_mirror_click", "美妆魔镜", "OK");
                BuriedPointUtil.goBuriedPointThing("beautyMakeup:mirror");
                BeautyMirrorActivity.start(mContext);
                break;
            case R.id.cv_fashion_style_test://形象ai标签-AI风格鉴定
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_ai_style_click", "风格鉴定", "OK");
                BuriedPointUtil.goBuriedPointThing("style");
                StyleTestActivity.start(mContext, 1);
                break;
            case R.id.cv_fashion_test://形象ai标签-AI时尚鉴定
                // The gender is passed through only when it is non-empty and not "0"; otherwise
                // "2" is used. For example, "1" stays "1", while "0" or an empty value gives "2".
                // A null userInfo throws inside the try and is caught, which also gives "2". The
                // tracking call sits inside the try too, so an exception from it also leads to the
                // "2" fallback instead of skipping the screen.
                try {
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_ai_fashion_click", "时尚鉴定", "OK");
                if(EmptyUtils.isNotEmpty(userInfo.infoGender) && !userInfo.infoGender.equals("0")) {
                    FashionTestActivity.start(mContext, userInfo.infoGender, 1);
                }else{
                    FashionTestActivity.start(mContext, "2",  1);
                }
                }catch (Exception e){
                    FashionTestActivity.start(mContext, "2",  1);
                }
                break;
            case R.id.iv_icon_tip:
                Intent i = new Intent(mContext, SimpleWebActivity.class);
                i.putExtra("from", 3);
                i.putExtra("url", "https://ypjh.mirrorreality.net/skipServer");
                i.putExtra("title", "什么是优配服务");
                startActivity(i);
                break;
            case R.id.iv_set:
                BuriedPointUtil.goBuriedPointThing("setting:up");
                Intent intent = new Intent(mContext, SetActivity.class);
                // Extras are added only when both userInfo and its mobile number are present;
                // otherwise SetActivity starts with none. customerPassword is set only by
                // getUserInfo and is forwarded alongside.
                if (userInfo != null && userInfo.infoMobile != null) {
                    intent.putExtra("mobile", userInfo.infoMobile);
                    intent.putExtra("user", userInfo);
                    intent.putExtra("customerPassword", customerPassword);
                }
                startActivity(intent);
                break;
            case R.id.ll_fans:
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_fans_click", "粉丝列表", "OK");
                // The fans and focus entries open the same MyFocusActivity and differ only in
                // "from", 2 for fans and 1 for focus. customerId comes from initData.
                Intent fansIntent = new Intent(mContext, MyFocusActivity.class);
                fansIntent.putExtra("from", 2);
                fansIntent.putExtra("customerId", customerId);
                startActivity(fansIntent);
                break;
            case R.id.ll_focus:
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_concerned_click", "关注列表", "OK");
                Intent focusIntent = new Intent(mContext, MyFocusActivity.class);
                focusIntent.putExtra("from", 1);
                focusIntent.putExtra("customerId", customerId);
                startActivity(focusIntent);
                break;
            case R.id.tv_report://我的测评记录
                break;
            case R.id.tv_my_feedback:
                CouponListActivity.start(mContext);
                break;
            case R.id.rl_service://我的客服
                Intent i1 = new Intent(mContext, CustomerServiceActivity.class);
                startActivity(i1);
                break;
            case R.id.tv_my_order://我的参团--》活动中心
                ActivityCenterActivity.start(mContext);
                break;
            // ll_order falls through to the consult entry, so the order row and tv_my_teacher open
            // the same screen with the same tracking call.
            case R.id.ll_order:
            case R.id.tv_my_teacher://我的咨询
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_consult_click", "我的咨询", "OK");
                MyConsultActivity.start(mContext);
                break;
            case R.id.tv_my_wallet://我的钱包-我的收益
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_earnings_click", "我的收益", "OK");
                MyEarningsActivity.start(mContext);
                break;
            case R.id.tv_my_customer://客户积分——每日任务
                DailyTaskActivity.start(mContext);
                break;
            case R.id.tv_my_send://参团-我的发布
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_release_click", "我的发布", "OK");
                MyPublishActivity.start(mContext, 0);
                break;
            case R.id.tv_iden_report://我的主页-鉴定报告
                BuriedPointUtil.goMTAPointThing(getActivity(), "my_ai_report_click", "鉴定报告", "OK");
                ReportHistoryActivity.start(mContext);
                break;
            case R.id.tv_my_collection:
            case R.id.rl_teacher:
            case R.id.ll_position://我的主页-认证部分
                // Chooses by the text that setData wrote. "点击查看" is set only when uib.ifMaster is
                // true, and it leads to the stylist's own detail page. Any other text, including
                // "我要认证" or whatever the layout shows before the first fetch, opens the
                // recruitment web page. The stored user id is parsed as an int, so a non-numeric
                // id throws NumberFormatException here.
                if (tv_position.getText().toString().equals("点击查看"))//我是搭配师
                    TeacherDetailActivity.start(mContext, Integer.parseInt(SPUtil.getUserId(mContext)));
                else {
                    Intent intent1 = new Intent(mContext, SimpleWebActivity.class);
                    intent1.putExtra("from", 3);
                    intent1.putExtra("url", "https://ypjh.mirrorreality.net/skipRecruit");
                    intent1.putExtra("title", "搭配师招募公告");
                    startActivity(intent1);
                }
                break;
            case R.id.tv_my_like://参团-我的点赞
                MyPublishActivity.start(mContext, 1);
                break;
        }
    }

    /**
     * Acts only on events with code 100, comparing the bundle's "tag" with this class's simple
     * name, "MeFragment". A matching tag shows the fragment's root view and any other tag hides
     * it. Other codes are ignored, and nothing happens while the view does not exist.
     */
    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        if (event.code == 100) {
            if (MeFragment.class.getSimpleName().equals(event.bundle.getString("tag")))//事件指向本页面时显示UI
            {
                if (getView() != null)
                    getView().setVisibility(View.VISIBLE);
            } else {
                if (getView() != null)
                    getView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the fragment the click listener for the entries that widgetClick handles, and reads
     * customerId from SPUtil. getUserInfo sends customerId, so this must run before the first
     * onResume for the request to carry the id.
     */
    @Override
    protected void initData() {
        super.initData();
        //时尚鉴定
        cv_fashion_test.setOnClickListener(this);
        //点击关注列表
        llFocus.setOnClickListener(this);
        //点击鉴定报告
        tv_iden_report.setOnClickListener(this);
        //点击粉丝列表
        llFans.setOnClickListener(this);
        tvName.setOnClickListener(this);
        //进入设置页面
        ivSet.setOnClickListener(this);
        tvTip.setOnClickListener(this);
        tv_my_feedback.setOnClickListener(this);
        //我的客服
        rlService.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        cirView.setOnClickListener(this);
        tvMyCollection.setOnClickListener(this);
        //进入编辑页面
        btnEdit.setOnClickListener(this);
        tvMyCustomer.setOnClickListener(this);
        //参团-我的点赞
        tvMyLike.setOnClickListener(this);
        tvMyOther.setOnClickListener(this);
        //参团-我的发布
        tvMySend.setOnClickListener(this);
        tvMyTeacher.setOnClickListener(this);
        //我的主页-我的钱包（专属搭配师收益流水）
        tvMyWallet.setOnClickListener(this);
        rlTeacher.setOnClickListener(this);
        iv_icon_tip.setOnClickListener(this);
        cv_fashion_body_test.setOnClickListener(this);
        //点击鉴定类型的时候，跳转到风格鉴定类型对应的界面
        cv_fashion_style_test.setOnClickListener(this);
        //点击魔镜的时候跳转到虚拟试妆界面
        cvFashionMojing.setOnClickListener(this);
        ll_personal_home.setOnClickListener(this);
        customerId = SPUtil.getUserId(mContext);
        ll_post.setOnClickListener(this);
        ll_position.setOnClickListener(this);
        ll_order.setOnClickListener(this);
    }

    private String customerId;
    /**
     * Requests the profile for customerId and branches on the common response code. Code 0 parses
     * the full UserInfoBean, stores it and refreshes the views; 100403 sends the user to login;
     * any other code shows the server's message. A CodeNotZeroException from parsing and any
     * transport failure both end in the same "获取信息失败" toast and leave the previously shown data
     * unchanged.
     */
    private void getUserInfo() {
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is compared only after the null check, because unboxing a null code for
                    // == 0 would throw.
                    if (result.code != null && result.code == 0) {
                        uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                        // customerInfo may be absent. setData then skips the avatar, name and
                        // message but still updates the counters from uib.
                        userInfo = uib.customerInfo;
                        // Gender and mobile are saved only when non-empty, so an empty server
                        // value never overwrites what SPUtil already holds.
                        if(userInfo != null && EmptyUtils.isNotEmpty(userInfo.infoGender))
                            SPUtil.saveGender(mContext, userInfo.infoGender);
                        // Used only to be forwarded to SetActivity from the settings entry.
                        customerPassword = uib.customerPassword;
                        if (EmptyUtils.isNotEmpty(uib.customerName))
                            SPUtil.saveMobileNumber(mContext, uib.customerName);
                        setData();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");

            }
        });

    }

    private String customerPassword;

    /**
     * Each part is guarded separately. A null userInfo or a null text field leaves the view's
     * previous content in place rather than clearing it.
     */
    private void setData() {
        if (userInfo != null) {
            // The avatar loads only for a non-empty URL. Glide shows the default image while
            // loading and on error, and caches on disk with the ALL strategy. cirView's bounds are
            // captured at this moment to go with the URL into userViewInfos.
            if (userInfo.customerImg != null && !userInfo.customerImg.equals("")) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_user_default_v2)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .error(R.mipmap.img_user_default_v2).dontAnimate();
                Glide.with(mContext).load(userInfo.customerImg).apply(options)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(cirView);
                userViewInfo = new UserViewInfo(userInfo.customerImg);
                Rect bounds = new Rect();
                cirView.getGlobalVisibleRect(bounds);
                userViewInfo.setBounds(bounds);
                userViewInfos.clear();
                userViewInfos.add(userViewInfo);
            }

            if (userInfo.customerNickName != null)
                tvName.setText(userInfo.customerNickName);
            if (userInfo.infoSuggest != null)
                tvMessage.setText(userInfo.infoSuggest);
        }
        if (uib != null) {
            tvFocusCount.setText(String.valueOf(uib.followCount));
            tvFansCount.setText(String.valueOf(uib.fansCount));
            tvGetLikeCount.setText(String.valueOf(uib.serverOrderCount));
            tv_post_count.setText(String.valueOf(uib.postCount));
        }
        // For example, with ifMaster true and rank 12, tv_number reads "您是第12位搭配师" and tv_position
        // reads "点击查看", the text widgetClick later tests to pick the stylist page. iv_icon_tip is
        // hidden in both branches.
        if (uib != null)
            if (uib.ifMaster) {
                iv_level.setVisibility(View.VISIBLE);
                iv_star.setVisibility(View.VISIBLE);
                tv_number.setText("您是" + "第" + uib.rank + "位搭配师");
                tv_position.setText("点击查看");
                iv_icon_tip.setVisibility(View.GONE);
                /*设置认证等级图片*/
                GlideUtil.loadTeacherLevelImage(mContext, uib.levelSort, iv_level);
            } else {
                iv_level.setVisibility(View.GONE);
                iv_star.setVisibility(View.GONE);
                tv_number.setText("平台搭配师招募中");
                tv_position.setText("我要认证");
                iv_icon_tip.setVisibility(View.GONE);
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate. Without it, EventBus would keep delivering events to
        // a destroyed fragment and keep holding it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the editor, settings or any other screen
        // started here reloads the profile and counters.
        getUserInfo();
    }
}
