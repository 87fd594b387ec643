/*
 * Shows a user's profile screen. A header shows the avatar, id, counts, gender, age and bio, above
 * a follow or edit button and a two-page pager. The first page is a two-column staggered grid of
 * that user's posts, and the second switches between two collection fragments. Intent extras
 * customerId and isFocus are read first. initData then builds the pages, wires the listeners and
 * starts two requests: getUserInfo, whose response fills the header through setData, and
 * getCommunityAll, which fills personCards one page at a time. Pull-to-refresh and onRestart
 * reload the profile and the first page, and load-more asks for the page after the field page.
 * Following or unfollowing changes fansCount and isFocus before setData redraws the header.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.http.VolleyError;
import com.mingle.widget.ShapeLoadingDialog;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.WaterFallAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.PersonCard;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.bean.UserViewInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.CollectArticleFragment;
import com.jalrivo.mirrorreality.ui.fragment.CollectNoteFragment;
import com.jalrivo.mirrorreality.util.ClickUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields shared by the network callbacks. userInfo and the three counts come
 * from the profile response, isFocus starts from the intent, and page plus personCards track the
 * post grid. Callbacks write these fields and then redraw the views from them.
 */
public class OtherInfoActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.cir_img)
    ImageView cir_img;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_momoId)
    TextView tv_momoId;
    @InjectView(R.id.iv_copy)
    ImageView iv_copy;
    @InjectView(R.id.ll_focus_count)
    LinearLayout ll_focus_count;
    @InjectView(R.id.ll_fans_count)
    LinearLayout ll_fans_count;
    @InjectView(R.id.tv_focus_count)
    TextView tv_focus_count;
    @InjectView(R.id.tv_momo_count)
    TextView tv_momo_count;
    @InjectView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @InjectView(R.id.rl_focus)
    RelativeLayout rl_focus;
    @InjectView(R.id.iv_gender)
    ImageView iv_gender;
    @InjectView(R.id.tv_age)
    TextView tv_age;
    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.tv_show)
    TextView tv_show;
    @InjectView(R.id.tv_analyze)
    TextView tv_analyze;
    @InjectView(R.id.v_show)
    View v_show;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.ll_type)
    LinearLayout ll_type;
    @InjectView(R.id.tv_note)
    TextView tv_note;
    @InjectView(R.id.tv_article)
    TextView tv_article;
    /**
     * pagerAdapter serves the two entries of views to the outer pager. views holds the post page
     * and then the collection pager, matching tab 0 and tab 1.
     */
    PagerAdapter pagerAdapter;
    List<View> views = new ArrayList<>();
    /**
     * Replaced in initData with a new list holding the note fragment and then the article
     * fragment, which SectionPagerAdapter keeps as its own list.
     */
    List<Fragment> fragments = new ArrayList<>();
    LinearLayout ll_no_record;
    RelativeLayout rl_no_record;
    private StaggeredGridLayoutManager manager;
    private UserInfo userInfo;
    private String nickName;
    private WaterFallAdapter mAdapter;
    private String customerId;
    /**
     * True when customerId equals the signed-in user's id. It selects the publish endpoint, the
     * button image and what a button click does.
     */
    private boolean isSelf;
    private String myCustomerId;
    private UserInfoBean uib;
    /**
     * followCount, fansCount and articleLikeCount are copied from each profile response and
     * displayed by setData. Follow and unfollow adjust fansCount locally instead of reloading the
     * profile.
     */
    private int followCount;
    private int fansCount;
    private int articleLikeCount;
    /**
     * Follow status kept as a string. It is taken from the intent, replaced by the follow
     * response's data when that data is a String, and set to "0" after an unfollow. setData and
     * the button click branch on "0", "1" and "2".
     */
    private String isFocus;
    private ClipboardManager cm;
    private ClipData mClipData;
    View view_release;
    View view_collection;
    RecyclerView mRecyclerView;
    private DeleteRecordDialog deleteRecordDialog;
    private NoScrollViewPager viewPager_collection;
    /**
     * Last page of posts loaded successfully. It starts at 1 and is set back to 1 on refresh and
     * restart; otherwise only a successful response changes it.
     */
    private int page = 1;//当前页
    /**
     * Backing list of the grid. It is cleared and refilled for page 1 and appended to for later
     * pages, and it is never reassigned after construction.
     */
    private List<PersonCard> personCards = new ArrayList<>();
    CollectNoteFragment noteFragment;
    CollectArticleFragment articleFragment;
    FragmentManager fragmentManager;
    UserViewInfo userViewInfo;
    /**
     * Holds at most one entry, the avatar url with its on-screen bounds, rebuilt by setData
     * whenever an avatar url is present.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private Fragment currentSupportFragment;
    private int currentIndex = R.id.tv_note;
    View decorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // rl_title and tv_title are used right after this call, so the layout must already be set
        // and the views bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        // On API 21 and later the content is laid out under the status bar, which is made
        // transparent. setStatusBar adds further status bar styling only on API 23 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        setStatusBar();

        if (nickName != null) {
            tv_title.setText(nickName);
        }
        picList.clear();
    }

    public void setStatusBar() {
        // Acts only on API 23 (M) and later. There, StatusBarUtil is asked for a transparent bar
        // with the light flag set to true; on older versions the method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Both extras are strings and are later compared with equals. A caller must therefore
        // supply customerId, and also isFocus whenever the profile is not the signed-in user's.
        customerId = intent.getStringExtra("customerId");
        isFocus = intent.getStringExtra("isFocus");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otherinfo;
    }

    @Override
    protected void initData() {
        // Compares the profile id with the stored user id as strings; for example, customerId "42"
        // and a stored id "42" give isSelf true. customerId must be non-null here, or equals
        // throws.
        if (customerId.equals(String.valueOf(SPUtil.getUserId(mContext)))) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        myCustomerId = SPUtil.getUserId(mContext);
        // Copies the displayed id number to the clipboard under the label infoId and confirms with
        // a centered toast. Taps before the profile response arrives do nothing, because userInfo
        // is still null.
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("infoId", userInfo.infoIdNumber);
                cm.setPrimaryClip(mClipData);
                T.showToastInGravity(mContext, Gravity.CENTER, "已复制到剪切板");
            }
        });

        ll_focus_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil.isFastClick reports a rapid repeat tap, so one tap
                // opens one MyFocusActivity.
                if (ClickUtil.isFastClick())
                    return;

                Intent intent = new Intent(mContext, MyFocusActivity.class);
                // The two count listeners differ only in the from extra, 1 here and 2 for the fans
                // count. Both pass this profile's customerId.
                intent.putExtra("from", 1);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
            }
        });
        ll_fans_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;

                Intent intent = new Intent(mContext, MyFocusActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
            }
        });

        // Both pages are inflated without a parent. view_collection is used only to find the
        // collection ViewPager, which becomes the second outer page.
        view_release = View.inflate(mContext, R.layout.view_release, null);
        view_collection = View.inflate(mContext, R.layout.view_collection, null);

        viewPager_collection = view_collection.findViewById(R.id.vp_collect_content);

        fragments = new ArrayList<>();
        // Fragments are added notes first and then articles, both for this profile. This order
        // must match indexes 0 and 1, which the tv_note and tv_article listeners in setData
        // select.
        fragments.add(CollectNoteFragment.newInstance(customerId));
        fragments.add(CollectArticleFragment.newInstance(customerId));
        //设置adapter
        viewPager_collection.setAdapter(new SectionPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager_collection.setCurrentItem(0);
        //禁止左右滑动
        viewPager_collection.setScrollable(false);


        // These are the empty-state views. getCommunityAll shows both when personCards is empty
        // after a load and hides both otherwise.
        mRecyclerView = (RecyclerView) view_release.findViewById(R.id.recyclerView);
        ll_no_record = (LinearLayout) view_release.findViewById(R.id.ll_no_record);
        rl_no_record = (RelativeLayout) view_release.findViewById(R.id.rl_no_record);

        // Two columns stacked vertically, so cards of different heights pack into a staggered
        // grid.
        manager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);

        mAdapter = new WaterFallAdapter(this, personCards);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off and their duration set to 0, so the
        // notifyDataSetChanged after each load redraws items without a change animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Order matters here. getViews needs view_release and viewPager_collection from above, and
        // the requests use isSelf, mAdapter and the empty-state views, which their callbacks
        // touch.
        getViews();
        getUserInfo();
        getCommunityAll(1);

        // The header and footer are the pull-down and pull-up indicators that the request
        // callbacks later finish.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // resetNoMoreData re-enables the load-more that a short page turned off. page is
                // reset to 1 at once, and the page-1 response then replaces the list and sets page
                // to 1 again.
                refreshLayout.resetNoMoreData();
                getUserInfo();
                getCommunityAll(1);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested, and the page number advances only when it loads. The
                // response for that page is appended to the grid.
                getCommunityAll(page + 1);
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left page of the visible pair. ll_type is therefore
                // hidden whenever page 0 is on screen, even partly, and shown once page 1 fills
                // the view.
                if (position == 0) {
                    ll_type.setVisibility(View.GONE);
                } else {
                    ll_type.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator offset is half of each tab's width plus 20 px. With tv_analyze 60
                // px and tv_show 40 px wide, show_analyze is 30 + 20 + 20 = 70. Selecting page 0
                // slides v_show from 70 to 5, and selecting page 1 slides it from 5 to 70, each
                // over 100 ms.
                int show_analyze = tv_analyze.getWidth() / 2 + tv_show.getWidth() / 2 + 20;

                if (position == 0) {
                    // The selected tab gets size 18 and the deep black color, and the other tab
                    // gets size 14 and the lighter color. The page 1 branch swaps them.
                    tv_show.setTextSize(18);
                    tv_analyze.setTextSize(14);
                    tv_show.setTextColor(getResources().getColor(R.color.text_color_deep_black));
                    tv_analyze.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v_show, "translationX", show_analyze, 5f);
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                } else {
                    tv_show.setTextSize(14);
                    tv_analyze.setTextSize(18);
                    tv_analyze.setTextColor(getResources().getColor(R.color.text_color_deep_black));
                    tv_show.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v_show, "translationX", 5f, show_analyze);
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Redraws the header from userInfo and the count fields, sets the follow button image and
     * re-registers the button and collection-tab listeners. It runs after the profile response and
     * after each follow change. userInfo must be set, and customerNickName and infoGender must be
     * non-null, because they are dereferenced without checks.
     */
    private void setData() {
        // The avatar is loaded only for a non-empty url. Its global visible rect is recorded
        // together with the url, so userViewInfos holds exactly this one avatar entry.
        if (userInfo.customerImg != null && !userInfo.customerImg.equals("")) {
            GlideUtil.loadCirImage(mContext, userInfo.customerImg, cir_img);

            userViewInfo = new UserViewInfo(userInfo.customerImg);
            Rect bounds = new Rect();
            cir_img.getGlobalVisibleRect(bounds);
            userViewInfo.setBounds(bounds);
            userViewInfos.clear();
            userViewInfos.add(userViewInfo);
        }
        if (!userInfo.customerNickName.isEmpty()) {
            tv_title.setText(userInfo.customerNickName);
        }
        if (userInfo.infoIdNumber != null) {
            tv_momoId.setText(String.valueOf(userInfo.infoIdNumber));
        }
        // Counts are formatted by StringUtils.toNumber. fansCount may already include a local
        // follow or unfollow adjustment.
        tv_focus_count.setText(StringUtils.toNumber(followCount));
        tv_momo_count.setText(StringUtils.toNumber(fansCount));
        tv_praise_count.setText(StringUtils.toNumber(articleLikeCount));

        // Gender "2" and gender "1" each select an icon. Any other value leaves the current image
        // unchanged.
        if (userInfo.infoGender.equals("2")) {
            iv_gender.setImageResource(R.drawable.img_other_gender_girl_v2);
        } else if (userInfo.infoGender.equals("1")) {
            iv_gender.setImageResource(R.drawable.img_other_gender_boy_v2);
        }
        if (userInfo.infoBirthday != null) {
            tv_age.setText(userInfo.infoBirthday);
        }

        // When there is no bio, a fixed placeholder text is shown instead.
        if (userInfo.infoSuggest != null) {
            tv_message.setText(userInfo.infoSuggest);
        }else {
            tv_message.setText("暂时没有任何简介");
        }

        // The user's own profile always shows the edit image. For other profiles, isFocus "0", "1"
        // and "2" each select their own image, and any other value keeps the last background.
        if (isSelf) {
            rl_focus.setBackgroundResource(R.drawable.img_self_edit);
        } else {
            if (isFocus.equals("0")) {
                rl_focus.setBackgroundResource(R.drawable.img_focus_blue);
            } else if (isFocus.equals("1")) {
                //已关注
                rl_focus.setBackgroundResource(R.drawable.img_focused_white);
            } else if (isFocus.equals("2")) {
                //互相关注
                rl_focus.setBackgroundResource(R.drawable.img_focus_mutual);
            }
        }

        // setOnClickListener replaces the previous listener, so repeated setData calls still leave
        // only one active listener. isFocus is read at click time, so a click after a follow
        // change uses the new state.
        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick())
                    return;

                // On the user's own profile the button opens UserInfoActivity with the loaded
                // userInfo as the user extra.
                if (isSelf) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                } else {
                    // Status "1" or "2" asks for confirmation first: the first listener unfollows
                    // and the second only closes the dialog. Any other status, including "0",
                    // follows at once. The dialog is kept in a field so cancelFocus can close it
                    // after success.
                    if (isFocus.equals("1") || isFocus.equals("2")) {
                        //取消关注
                        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                                .setView("真的不再关注了吗？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        cancelFocus();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteRecordDialog.dismiss();
                                    }
                                });
                        deleteRecordDialog.show();
                    } else {
                        goFocus();
                    }
                }
            }
        });

        // The two collection tabs swap the theme and gray backgrounds and select fragment 0 or 1
        // of viewPager_collection, which is set not to swipe.
        tv_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_note.setBackground(getResources().getDrawable(R.drawable.background_radio_theme));
                tv_note.setTextColor(getResources().getColor(R.color.white));
                tv_article.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
                tv_article.setTextColor(getResources().getColor(R.color.text_agreement_suggest));

                viewPager_collection.setCurrentItem(0);
            }
        });
        tv_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_note.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
                tv_note.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                tv_article.setBackground(getResources().getDrawable(R.drawable.background_radio_theme));
                tv_article.setTextColor(getResources().getColor(R.color.white));

                viewPager_collection.setCurrentItem(1);
            }
        });
    }

    /**
     * Requests this profile on behalf of the signed-in user. On code 0 the parsed UserInfoBean
     * fills userInfo and the three counts before setData draws them. Code 100403 closes every
     * activity and opens NewLoginActivity, and any other code shows the server message. A network
     * failure is handled only by the base callback, so the header stays as it was.
     */
    private void getUserInfo() {
        PXSJApi.getOtherUserInfo(SPUtil.getUserId(mContext), customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // result.code is checked for null first, because comparing it with a number
                    // unboxes it.
                    if (result.code != null && result.code == 0) {
                        uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                        userInfo = uib.customerInfo;
                        followCount = uib.followCount;
                        articleLikeCount = uib.articleLikeCount;
                        fansCount = uib.fansCount;
                        setData();
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();

                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);

                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    // A CodeNotZeroException from either parser ends in a generic failure toast.
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Loads one page of 20 posts into the grid. The signed-in user's own posts come from
     * getMyPublish, and anyone else's from getOthersPublish, which also sends the viewer's id. A
     * modal loading dialog is shown for every call and dismissed on every outcome. The parameter
     * page shadows the field, so the field is updated through OtherInfoActivity.this.page, and
     * only when the response code is 0.
     */
    private void getCommunityAll(int page) {
        // Each call creates a new dialog. It cannot be dismissed by touching outside it, so the
        // screen waits for the response.
        ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext);
        shapeLoadingDialog.setLoadingText("加载中...");
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
        shapeLoadingDialog.show();

        if (isSelf) {
            PXSJApi.getMyPublish(page, 20, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getcommunityall.self.t=" + t);
                    try {
                        PagingBean pb;
                        // The refresh and load-more indicators are finished before parsing, so
                        // they stop whatever the response contains.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        CommonBean result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            shapeLoadingDialog.dismiss();
                            pb = JsonCommon.PasePagingBean(t, PersonCard.class);
                            OtherInfoActivity.this.page = page;
                            // A page with fewer than 15 items marks the end. For example, page 3
                            // returning 12 cards calls finishLoadMoreWithNoMoreData, while a full
                            // 20 keeps load-more enabled.
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            // Page 1 replaces the list, so refresh and restart don't duplicate
                            // cards. Later pages are appended in order.
                            if (page != 1) { //后续加载的
                                for (int i = 0; i < pb.content.size(); i++) {
                                    personCards.add((PersonCard) pb.content.get(i));
                                }
                            } else { //第一次加载的
                                personCards.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    personCards.add((PersonCard) pb.content.get(i));
                                }
                            }
                            // The empty state depends on the whole list, not this page: an empty
                            // page 3 after earlier cards keeps the grid visible.
                            if (personCards.size() == 0) {
                                ll_no_record.setVisibility(View.VISIBLE);
                                rl_no_record.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_record.setVisibility(View.GONE);
                                rl_no_record.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else if (result.code != null && result.code == 100403) {
                            shapeLoadingDialog.dismiss();
                            AppManager.getAppManager().finishAllActivity();

                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            shapeLoadingDialog.dismiss();
                            T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                        }
                    } catch (CodeNotZeroException e) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        shapeLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    shapeLoadingDialog.dismiss();
                }
            });
        } else {
            // The response handling here matches the branch above; only the endpoint and its extra
            // myCustomerId argument differ. A change to the handling has to be made in both
            // branches to keep them in step.
            PXSJApi.getOthersPublish(page, 20, myCustomerId, customerId, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    L.i("getcommunityall.t=" + t);
                    try {
                        PagingBean pb;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        CommonBean result = JsonCommon.paseCommonBean(t);
                        if (result.code != null && result.code == 0) {
                            shapeLoadingDialog.dismiss();
                            pb = JsonCommon.PasePagingBean(t, PersonCard.class);
                            OtherInfoActivity.this.page = page;
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            if (page != 1) { //后续加载的
                                for (int i = 0; i < pb.content.size(); i++) {
                                    personCards.add((PersonCard) pb.content.get(i));
                                }
                            } else { //第一次加载的
                                personCards.clear();
                                for (int i = 0; i < pb.content.size(); i++) {
                                    personCards.add((PersonCard) pb.content.get(i));
                                }
                            }
                            if (personCards.size() == 0) {
                                ll_no_record.setVisibility(View.VISIBLE);
                                rl_no_record.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_record.setVisibility(View.GONE);
                                rl_no_record.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();

                        } else if (result.code != null && result.code == 100403) {
                            shapeLoadingDialog.dismiss();
                            AppManager.getAppManager().finishAllActivity();

                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            shapeLoadingDialog.dismiss();
                            T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                        }
                    } catch (CodeNotZeroException e) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        shapeLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    shapeLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Follows this profile. On code 0 the fan count rises by one locally and is shown at once, and
     * isFocus takes the server's data when that data is a String. setData then redraws the button.
     * If the data is not a String, isFocus keeps its old value, for example "0", and the button
     * keeps the matching image.
     */
    private void goFocus() {
        PXSJApi.goFocus(myCustomerId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        fansCount++;
                        tv_momo_count.setText(StringUtils.toNumber(fansCount));
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        if (result.data instanceof String) {
                            isFocus = (String) result.data;
                        }
                        setData();
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();

                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * Unfollows after the confirmation dialog. On code 0 fansCount drops by one but never below 0,
     * isFocus becomes "0", and the dialog opened from the button is closed before setData redraws.
     * When the server returns an error message or the request fails, the dialog stays open.
     */
    private void cancelFocus() {
        PXSJApi.cancelFocus(myCustomerId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        if (fansCount > 0) {
                            fansCount--;
                            tv_momo_count.setText(StringUtils.toNumber(fansCount));
                        }
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        isFocus = "0";
                        deleteRecordDialog.dismiss();
                        setData();
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();

                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    //发布页和收藏页
    private void getViews() {
        // Page 0 is the post grid and page 1 is the collection ViewPager. onClick, onPageSelected
        // and onPageScrolled all rely on this order.
        views.add(view_release);
        views.add(viewPager_collection);

        // Each page view is added to the container when instantiated and removed when destroyed.
        // The view itself serves as the key object, which isViewFromObject compares by identity.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        pager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_show, R.id.tv_analyze})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_show:
                pager.setCurrentItem(0);
                break;
            case R.id.tv_analyze:
                pager.setCurrentItem(1);
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
        getCommunityAll(1);
        page = 1;
    }

    /**
     * Serves the fragment list it was constructed with to viewPager_collection by index, so its
     * count follows that list's size.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments;

        public SectionPagerAdapter(FragmentManager fm, List<Fragment> sectionfragments) {
            super(fm);
            mFragments = sectionfragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
