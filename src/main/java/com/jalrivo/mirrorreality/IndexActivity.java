/*
 * Hosts the main screen: a bottom RadioGroup of four tabs plus a separate menu button, each
 * choosing which fragment is visible inside main_tab_fl while the others stay attached but hidden.
 * onCreate restores or creates fragments and registers push tokens. initData wires listeners and
 * starts network calls for the user profile, an activity popup and an IM login. A successful login
 * chain ends by registering this activity as an unread watcher, which drives the badge on the
 * message tab. The list field mirrors the fragments added here, and showFragment hides every entry
 * except the chosen one.
 */
package com.jalrivo.mirrorreality;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.jalrivo.mirrorreality.IM.thirdpush.ThirdPushTokenMgr;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.ActivityTipBean;
import com.jalrivo.mirrorreality.bean.CheckBean;
import com.jalrivo.mirrorreality.bean.SigBean;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.FashionTopicFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.MatcherFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewHomePageFragment;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewMessageFragment;
import com.jalrivo.mirrorreality.entity.CommonEntity;
import com.jalrivo.mirrorreality.entity.UserEntity;
import com.jalrivo.mirrorreality.interfaces.GoToDailyEvent;
import com.jalrivo.mirrorreality.jpush.TagAliasOperatorHelper;
import com.jalrivo.mirrorreality.style.RedBookPresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.MeFragment;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.DisplayUtils;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.ActivityTipPopup;
import com.jalrivo.mirrorreality.widget.MainRadioButton;
import com.jalrivo.mirrorreality.widget.PopupMenuUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.yanzhenjie.permission.AndPermission;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the tab group's checked-change listener and as the unread watcher registered in
 * MessageListing. ivMenu.setOnClickListener(this) compiles only because the base class supplies
 * View.OnClickListener, whose onClick is overridden below and also serves the popup menu's views.
 */
public class IndexActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ConversationManagerKit.MessageUnreadWatcher {

    private static final String TAG = "IndexActivity";

    /**
     * These are Bundle keys for fragments written in onSaveInstanceState and read back in
     * onCreate. The key-to-field pairing does not follow the names: newHomePageFragment uses
     * DISCOVER_FRAGMENT_KEY and fashionTopicFragment uses HOME_FRAGMENT_KEY, so both places must
     * change together.
     */
    private static final String DISCOVER_FRAGMENT_KEY = "discoverFragment";
    private static final String ME_FRAGMENT_KEY = "meFragment";
    private static final String MESSAGE_FRAGMENT = "messageFragment";
    private static final String MATCH_FRAGMENT = "MatchFragment";
    private static final String HOME_FRAGMENT_KEY = "fragmentHome";

    /**
     * These six fields stay package-private because IndexActivity$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.rg_tab)
    RadioGroup rgTab;

    @InjectView(R.id.iv_menu)
    ImageView ivMenu;

    @InjectView(R.id.rb_msg)
    MainRadioButton rb_msg;

    @InjectView(R.id.rb_home)
    RadioButton rb_home;

    @InjectView(R.id.rb_find)
    RadioButton rb_find;

    @InjectView(R.id.rb_me)
    RadioButton rb_me;



    /**
     * Each tab fragment is created lazily the first time its tab is chosen, or restored from the
     * saved Bundle. A null field means that tab has not been shown in this activity instance.
     */
    NewMessageFragment messageFragment;
    MeFragment meFragment;

    NewHomePageFragment newHomePageFragment;

    FashionTopicFragment fashionTopicFragment;

    MatcherFragment matcherFragment;


    /**
     * Stays true until the first back press that reaches the exit branch of onBackPressed. Nothing
     * in this class sets it back to true, so every later press there goes to super.onBackPressed.
     */
    private boolean exit=true;
    /**
     * Holds the fragments added to the fragment manager, in add order. showFragment hides every
     * entry other than its argument, so a fragment added without addFragment or addToList would
     * never be hidden.
     */
    private List<Fragment> list = new ArrayList<>();

    private long clickTime = 0L;

    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    private static final String[] NEEDED_PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * When true, onCreate opens directly on the message tab instead of leaving the home fragment
     * showing.
     */
    private boolean isFromNotification = false;

    private ArrayList<ImageItem> picList = new ArrayList<>();

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // A missing extra gives false.
        isFromNotification = intent.getBooleanExtra("FromNotification", false);
        intent.getStringExtra("vivo_push_messageId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, IndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The push alias is set with the stored user id before any null check. The login tracking
        // event below is sent only when an id exists.
        TagAliasOperatorHelper.getInstance().setAlias(this, SPUtil.getUserId(mContext));

        String userId = SPUtil.getUserId(mContext);
        if (userId != null) {
            BuriedPointUtil.goBuriedPontLogin(userId, "login");
        }

        postClientId();

        redBookPresenter = new RedBookPresenter();
        // After a recreation the fragment manager already holds the old fragments, so they are
        // only looked up by key and recorded in list. addToList skips keys that were not saved,
        // and addFragment's isAdded check stops a restored fragment from being added a second
        // time.
        if (savedInstanceState != null) {
            newHomePageFragment =
                    (NewHomePageFragment) getSupportFragmentManager().getFragment(savedInstanceState, DISCOVER_FRAGMENT_KEY);
            matcherFragment =
                    (MatcherFragment) getSupportFragmentManager().getFragment(savedInstanceState, MATCH_FRAGMENT);
            fashionTopicFragment =
                    (FashionTopicFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            messageFragment =
                    (NewMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, MESSAGE_FRAGMENT);
            meFragment =
                    (MeFragment) getSupportFragmentManager().getFragment(savedInstanceState, ME_FRAGMENT_KEY);
            addToList(newHomePageFragment);
            addToList(fashionTopicFragment);
            addToList(matcherFragment);
            addToList(messageFragment);
            addToList(meFragment);
        } else {
            // On a fresh start only the home fragment exists; every other tab builds its fragment
            // on first selection.
            initFragment();
        }

        // Styles the message tab as selected and shows its fragment without calling setChecked, so
        // onCheckedChanged does not run. For example, a fresh start leaves list as [home]; adding
        // the message fragment makes it [home, message], and showFragment hides home.
        if (isFromNotification) {
            rb_home.setTextSize(14);
            rb_find.setTextSize(14);
            rb_msg.setTextSize(14);
            rb_me.setTextSize(14);
            rb_home.setTextAppearance(R.style.txt_normal);
            rb_find.setTextAppearance(R.style.txt_normal);
            rb_msg.setTextAppearance(R.style.txt_normal);
            rb_me.setTextAppearance(R.style.txt_normal);
            rb_msg.setTextSize(16);
            rb_msg.setTextAppearance(R.style.txt_bold);
            if (messageFragment == null) messageFragment = new NewMessageFragment();
            addFragment(messageFragment);
            showFragment(messageFragment);

            ImmersionBar.with(this).keyboardEnable(false)
                    .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                    .navigationBarColor(R.color.black)
                    .init();

        }

        // Push token setup and the notification check run on every creation, including
        // recreations.
        prepareThirdPushToken();
        checkNotifySetting();

        FileUtil.initPath();

    }

    /**
     * Loads conversations, then registers this activity so updateUnread receives counts. It is
     * reached only from the success callback in loadUserProfile, so the message badge is not
     * updated unless the IM login and profile fetch both succeed. onDestroy removes the
     * registration.
     */
    private void MessageListing() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "onSuccess: 111111111");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }

    private void initFragment() {
        newHomePageFragment = new NewHomePageFragment();
        //每日推送
        addFragment(newHomePageFragment);
        showFragment(newHomePageFragment);
    }


    /**
     * Posts customerId and clientId to the binding endpoint when at least one of them is
     * non-empty. The response goes no further than the base callback.
     */
    public void postClientId() {

        if (!EmptyUtils.isEmpty(SPUtil.getUserId(mContext)) || !EmptyUtils.isEmpty(SPUtil.getClientId(mContext))) {
            HttpParams params = AsyncHttpHelp.getHttpParams();
            params.put("customerId", SPUtil.getUserId(mContext));
            params.put("clientId", SPUtil.getClientId(mContext));
            HttpClient.post("https://api.app.example/pushServer/bindingClientId", params, CommonEntity.class, new JsonCallback<CommonEntity>() {
                @Override
                public void onSuccess(CommonEntity bean) {
                    super.onSuccess(bean);

                }
            });
        }

    }


    /**
     * First hands whatever token ThirdPushTokenMgr already holds to the IM SDK. Then, depending on
     * the device brand, it obtains a fresh token and hands that over again once it arrives.
     */
    private void prepareThirdPushToken() {
        //设置第三方推送token
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        //华为离线推送
        if (IMFunc.isBrandHuawei()) {
            getHuaWeiPushToken();
            // The HMS token request runs on a separate worker thread rather than the UI thread. An
            // empty token is ignored, and an ApiException is only logged.
            new Thread() {
                @Override
                public void run() {
                    try {
                        //从hms获取token
                        String token = HmsInstanceId.getInstance(IndexActivity.this).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                        Log.i(TAG, "huawei get token:" + token);
                        if(!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            //将token传给IMSDK
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        Log.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        }

        //vivo离线推送
        if (IMFunc.isBrandVivo()) {
            // Binds the stored user id as the vivo alias; the reported state is ignored.
            PushClient.getInstance(this).bindAlias(SPUtil.getUserId(this), new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {

                @Override
                public void onStateChanged(int state) {
                    // State 0 counts as success: the registration id becomes the third-party token
                    // and is passed to the IM SDK. Any other state is only logged.
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        Log.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        //将token传给IMSDK
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        Log.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }

        HeytapPushManager.isSupportPush();

    }

    /**
     * Wires the tab group and menu button to this activity, applies the status bar style, then
     * starts three independent requests: user info, the activity-popup check and the IM login.
     */
    @Override
    protected void initData() {
        rgTab.setOnCheckedChangeListener(this);
        ivMenu.setOnClickListener(this);
        redBookPresenter = new RedBookPresenter();
        setStatusBar();

        //获取用户信息
        getUserById();

        //检测弹窗
        checkActivity();

        sign();
    }

    /**
     * Runs only when SPUtil.isFirst is false. It fetches a login signature for the stored user id,
     * logs in to TUIKit with it, and on success stores auto_login=true in the userInfo preferences
     * before loadUserProfile continues toward MessageListing. A failed login posts an empty
     * Runnable to the UI thread, so the user sees nothing.
     */
    private void sign() {
        if (!SPUtil.isFirst(this)){
            //获取tim登录凭证
            HttpClient.get("https://api.app.example/imServer/getUserSig/" + SPUtil.getUserId(mContext), null, SigBean.class, new JsonCallback<SigBean>() {
                @Override
                public void onSuccess(SigBean bean) {
                    super.onSuccess(bean);
                    //登录
                    TUIKit.login(SPUtil.getUserId(mContext), bean.getData(), new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int code, String desc) {
                            IndexActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onSuccess(Object data) {
                            SharedPreferences shareInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = shareInfo.edit();//取得编辑器
                            editor.putBoolean("auto_login", true);//存入标记
                            editor.commit();//提交信息
                            // 作用: 刷新会话成员信息,主要是成员的头像和名称
                            loadUserProfile();
                        }
                    });
                }

                @Override
                public void onError(int errorNo, String strMsg) {
                    super.onError(errorNo, strMsg);
                }
            });

        }
    }

    /**
     * 检测活动弹窗
     */
    private void checkActivity() {

        // This is a two-step check: the server first says whether a popup is due for this user,
        // and only a true answer leads to getActivities.
        HttpClient.get("https://api.app.example/master/getActivityIfPopping/" + SPUtil.getUserId(mContext), null, CheckBean.class, new JsonCallback<CheckBean>() {
            @Override
            public void onSuccess(CheckBean bean) {
                super.onSuccess(bean);
                if (bean.getData()) {
                    getActivities();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }
        });
    }

    /**
     * Collects the peer id of every local conversation and requests their profiles. On success it
     * logs each returned profile and the cached nickname per conversation, then calls
     * MessageListing. On error it only writes a log line, and MessageListing is not called.
     */
    private void loadUserProfile() {
        final ArrayList<String> peerIds = new ArrayList<>();
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        for (TIMConversation conversation : conversationList){
            peerIds.add(conversation.getPeer());
            Log.d(TAG, "getUsersProfile: " + conversation.getPeer());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(peerIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadUserProfile err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for(TIMUserProfile profile : timUserProfiles){
                    Log.d(TAG, "getUsersProfile onSuccess: timUserProfiles " + profile.toString());
                }
                // This second loop appends each peer id again to peerIds after the request was
                // already sent, so the additions do not change what was fetched.
                for (TIMConversation conversation : conversationList){
                    peerIds.add(conversation.getPeer());

                    TIMUserProfile queryUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
                    Log.d(TAG, "getUsersProfile拉取成功后 queryUserProfile名字 : " + (queryUserProfile != null ? queryUserProfile.getNickName() : null));
                }
                MessageListing();
            }
        });
    }

    /**
     * Only logs whether notifications are enabled; no prompt or setting change follows from either
     * branch.
     */
    private void checkNotifySetting(){
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        if (notification.areNotificationsEnabled()){
            Log.d(TAG, "checkNotifySett ing:  已经打开通知权限");
        }else {
            Log.d(TAG, "checkNotifySetting:  没打开通知权限");
        }
    }

    /**
     * 活动弹窗
     */
    private void getActivities() {

        // Only the first returned activity is shown, in an XPopup; an empty list shows nothing.
        HttpClient.get("https://api.app.example/banner/getActivities", null, ActivityTipBean.class, new JsonCallback<ActivityTipBean>() {
            @Override
            public void onSuccess(ActivityTipBean bean) {
                super.onSuccess(bean);
                if (bean.getData().size() > 0) {
                    ActivityTipPopup centerPopup = new ActivityTipPopup(mContext, bean.getData().get(0));
                    new XPopup.Builder(mContext).asCustom(centerPopup).show();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles both the menu button and the popup menu entries. Each popup entry starts its
        // target first and then dismisses mPopupWindow, which showPopup must have created.
        switch (view.getId()) {
            case R.id.iv_close:
                mPopupWindow.dismiss();
                break;
            case R.id.iv_menu:
                // The menu button sits outside the RadioGroup, so all four tabs are unchecked and
                // reset to normal style before the matcher fragment is shown. No tab stays
                // highlighted while it is visible.
                rb_home.setTextSize(14);
                rb_find.setTextSize(14);
                rb_msg.setTextSize(14);
                rb_me.setTextSize(14);
                rb_home.setChecked(false);
                rb_find.setChecked(false);
                rb_msg.setChecked(false);
                rb_me.setChecked(false);
                rb_home.setTextAppearance(R.style.txt_normal);
                rb_find.setTextAppearance(R.style.txt_normal);
                rb_msg.setTextAppearance(R.style.txt_normal);
                rb_me.setTextAppearance(R.style.txt_normal);
                if (matcherFragment == null) matcherFragment = new MatcherFragment();
                addFragment(matcherFragment);
                showFragment(matcherFragment);

                ImmersionBar.with(this).keyboardEnable(false)
                        .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                        .navigationBarColor(R.color.black)
                        .init();
                break;
            case R.id.tv_question_and_answer:
                //穿搭问答
                TopicCardListActivity.start(mContext, 3, "穿搭问答");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_communication:
                //穿搭分享
                TopicCardListActivity.start(mContext, 1, "穿搭分享");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_config_service:
                //穿搭服务
                String masterId = "123";
                MatcherServerActivity.start(mContext, masterId);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_post_note:
                //穿搭笔记
                toNote();
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * 跳转写笔记页
     */
    private void toNote() {
        // READ_EXTERNAL_STORAGE is requested at runtime. Only a grant opens PostNotesActivity; a
        // denial shows a long toast and nothing else.
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    PostNotesActivity.start(mContext, 1);
                })
                .onDenied(permissions -> {
                    Toast.makeText(mContext, "没有权限您将不能使用笔记功能", Toast.LENGTH_LONG).show();
                })
                .start();
    }


    @Override
    public void onBackPressed() {

        // A showing PopupMenuUtil menu consumes the back press. Otherwise the first press only
        // shows a toast at the top and clears exit: press one shows the toast, press two calls
        // super.onBackPressed, at any later time.
        if (PopupMenuUtil.getInstance()._isShowing()){
            PopupMenuUtil.getInstance()._rlClickAction();
        }else {
            if (exit){
                T.showToastInGravity(mContext, Gravity.TOP,"再按一次退出程序");
                exit = false;
            }else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Every tab is first reset to 14sp normal text, so only the chosen tab ends up enlarged
        // and bold.
        rb_home.setTextSize(14);
        rb_find.setTextSize(14);
        rb_msg.setTextSize(14);
        rb_me.setTextSize(14);
        rb_home.setTextAppearance(R.style.txt_normal);
        rb_find.setTextAppearance(R.style.txt_normal);
        rb_msg.setTextAppearance(R.style.txt_normal);
        rb_me.setTextAppearance(R.style.txt_normal);
        // An id of -1, which RadioGroup reports when its check is cleared, matches no case and
        // leaves all four tabs in normal style with the current fragment still showing.
        switch (i) {
            case R.id.rb_msg:
                rb_msg.setTextSize(16);
                rb_msg.setTextAppearance(R.style.txt_bold);
                // Each case follows the same pattern: create the fragment on first use, add it
                // once, then hide every other listed fragment. The ImmersionBar call re-applies
                // dark status bar text and a black navigation bar for the new tab.
                if (messageFragment == null) messageFragment = new NewMessageFragment();
                addFragment(messageFragment);
                showFragment(messageFragment);

                ImmersionBar.with(this).keyboardEnable(false)
                        .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                        .navigationBarColor(R.color.black)
                        .init();
                break;
            case R.id.rb_find:
                //追逐时尚
                rb_find.setTextSize(16);
                rb_find.setTextAppearance(R.style.txt_bold);
                // For example, the first tap on rb_find with list [home] builds
                // FashionTopicFragment, adds it so list becomes [home, fashion], hides home and
                // shows fashion. A later tap skips the add because the fragment is already added.
                if (fashionTopicFragment == null) fashionTopicFragment = new FashionTopicFragment();
                addFragment(fashionTopicFragment);
                showFragment(fashionTopicFragment);

                ImmersionBar.with(this).keyboardEnable(false)
                        .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                        .navigationBarColor(R.color.black)
                        .init();
                break;
            case R.id.rb_home:
                //每日推送
                rb_home.setTextSize(16);
                rb_home.setTextAppearance(R.style.txt_bold);
                if (newHomePageFragment == null) newHomePageFragment = new NewHomePageFragment();
                addFragment(newHomePageFragment);
                showFragment(newHomePageFragment);

                ImmersionBar.with(this).keyboardEnable(false)
                        .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                        .navigationBarColor(R.color.black)
                        .init();
                break;

            case R.id.rb_me:
                //我的
                rb_me.setTextSize(16);
                rb_me.setTextAppearance(R.style.txt_bold);
                if (meFragment == null) meFragment = new MeFragment();
                addFragment(meFragment);
                showFragment(meFragment);

                ImmersionBar.with(this).keyboardEnable(false)
                        .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                        .navigationBarColor(R.color.black)
                        .init();
                break;
        }
    }

    /**
     * Only sets dark status bar text. The popup temporarily turns this off, and its dismiss
     * listener turns it back on.
     */
    public void setStatusBar() {
         ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 添加fragment
     **/
    private void addToList(Fragment fragment) {
        // Restored lookups can return null for tabs that were never shown, so null is skipped to
        // keep showFragment from hiding a null fragment.
        if (null != fragment) {
            list.add(fragment);
        }
    }

    /**
     * 隐藏其他fragment，显示选择的fragment
     **/
    private void showFragment(Fragment fragment) {
        // Uses one hide transaction per other fragment and one show transaction for the chosen
        // one. commitAllowingStateLoss keeps a switch made after state saving from throwing, but
        // such a switch is not kept if the activity is later recreated.
        for (Fragment frag : list) {
            if (frag != fragment) {
                getSupportFragmentManager().beginTransaction().hide(frag).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    private void addFragment(Fragment fragment) {
        // Adding only when isAdded is false keeps each fragment once in both the manager and list,
        // so repeated taps on the same tab never stack copies.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_fl, fragment).commitAllowingStateLoss();
            list.add(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A reference is stored for each fragment that exists, so onCreate can find the same
        // instances after recreation. The keys must match the getFragment calls there.
        if (fashionTopicFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, fashionTopicFragment);
        }
        if (newHomePageFragment != null) {
            getSupportFragmentManager().putFragment(outState, DISCOVER_FRAGMENT_KEY, newHomePageFragment);
        }
        if (matcherFragment != null) {
            getSupportFragmentManager().putFragment(outState, MATCH_FRAGMENT, matcherFragment);
        }
        if (messageFragment != null) {
            getSupportFragmentManager().putFragment(outState, MESSAGE_FRAGMENT, messageFragment);
        }
        if (meFragment != null) {
            getSupportFragmentManager().putFragment(outState, ME_FRAGMENT_KEY, meFragment);
        }
        super.onSaveInstanceState(outState);
    }

    private void getHuaWeiPushToken() {

    }

    @Override
    public void updateUnread(int count) {
        // Any positive count turns the message tab's tip on; zero or a negative count turns it
        // off.
        if (count > 0) {
            rb_msg.setTipOn(true);
        } else {
            rb_msg.setTipOn(false);
        }
    }

    /**
     * Checking rb_home makes the RadioGroup call onCheckedChanged with R.id.rb_home, which
     * switches to the home fragment. ThreadMode.MAIN keeps that view work on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daily(GoToDailyEvent event) {
        rb_home.setChecked(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the isRegistered check stops EventBus
        // from registering this subscriber twice. Unregistering happens only in onDestroy, so
        // events are delivered while the activity is stopped as well.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stays false until getUserById gets its response. showPopup reads it to show or hide the
     * post-note entry.
     */
    private boolean isIfMaster;

    private View mPopupView;
    private TextView tvPostNote;
    private PopupWindow mPopupWindow;
    private RedBookPresenter redBookPresenter;

    /**
     * 展示popup窗口
     */
    private void showPopup(int gravity, int w, int h, int animationStyle) {
        // Each call builds a new PopupWindow and replaces mPopupWindow. The dismiss listener
        // restores the dark status bar text that updatePopupView turned off and makes the system
        // bars visible.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_main, null);
        mPopupWindow = new PopupWindow(mPopupView, w, h);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ImmersionBar.with(IndexActivity.this)
                        .statusBarDarkFont(true)
                        .init();
                ImmersionBar.with(IndexActivity.this)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .init();
            }
        });




        ImageView ivClose = mPopupView.findViewById(R.id.iv_close);
        tvPostNote = mPopupView.findViewById(R.id.tv_post_note);
        TextView tv_question_and_answer = mPopupView.findViewById(R.id.tv_question_and_answer);
        TextView tv_config_service = mPopupView.findViewById(R.id.tv_config_service);
        TextView tv_communication = mPopupView.findViewById(R.id.tv_communication);
        ivClose.setOnClickListener(this);
        tvPostNote.setOnClickListener(this);
        tv_question_and_answer.setOnClickListener(this);
        tv_config_service.setOnClickListener(this);
        tv_communication.setOnClickListener(this);

        // The post-note entry depends on isIfMaster as read at this moment; a later getUserById
        // response does not update an open popup.
        tvPostNote.setVisibility(isIfMaster ? View.VISIBLE : View.GONE);

        mPopupWindow.setOutsideTouchable(true); //设置popupWindow外部可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping disabled the popup can extend under the system bars, which is why
        // updatePopupView then adds a margin on the navigation bar side.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(animationStyle);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), gravity, 0, 0);
        updatePopupView();
    }

    /**
     * The stored user id is passed as both otherCustomerId and mineCustomerId. The returned master
     * flag is kept in isIfMaster and saved through SPUtil.
     */
    private void getUserById() {
        HttpParams params = new HttpParams();
        params.put("otherCustomerId", SPUtil.getUserId(mContext));
        params.put("mineCustomerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.app.example/customer/findById", params, UserEntity.class, new JsonCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity bean) {
                super.onSuccess(bean);
                isIfMaster = bean.getData().isIfMaster();
                SPUtil.saveIsMaster(mContext, isIfMaster);
            }
        });

    }

    /**
     * Both bar sizes are read before posting, and the margin change runs inside post() so it
     * happens on a later pass of the UI loop, after showAtLocation has attached the popup view.
     */
    private void updatePopupView() {
        int height = DisplayUtils.INSTANCE.getNavigationBarCurrentHeight(this);
        int width = ImmersionBar.getNavigationBarWidth(this);
        if (null != mPopupView) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
            final View rlContent = mPopupView.findViewById(R.id.rlContent);
            mPopupView.post(() -> {
                // ROTATION_0 and ROTATION_180 count as portrait and get a bottom margin equal to
                // the navigation bar height, so 48 px gives margins (0, 0, 0, 48). ROTATION_90
                // puts the bar width on the right. ROTATION_270 puts it on the left, except when
                // OSUtils.isEMUI3_x() is true, where it goes on the right.
                int currentOrientation = getWindowManager().getDefaultDisplay().getRotation();
                boolean isPortrait = false;
                boolean isRightLandscape = false;
                if (currentOrientation == Surface.ROTATION_90) {
                    isPortrait = false;
                    isRightLandscape = true;
                } else if (currentOrientation == Surface.ROTATION_270) {
                    isPortrait = false;
                    isRightLandscape = false;
                } else {
                    isPortrait = true;
                }
                // The cast requires rlContent's parent in popup_main to be a FrameLayout; any
                // other parent type fails here.
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
                if (isPortrait) {
                    layoutParams.setMargins(0, 0, 0, height);
                } else {
                    if (isRightLandscape) {
                        layoutParams.setMargins(0, 0, width, 0);
                    } else {
                        if (OSUtils.isEMUI3_x()) {
                            layoutParams.setMargins(0, 0, width, 0);
                        } else {
                            layoutParams.setMargins(width, 0, 0, 0);
                        }
                    }
                }
                rlContent.setLayoutParams(layoutParams);
            });
        }
    }

}
