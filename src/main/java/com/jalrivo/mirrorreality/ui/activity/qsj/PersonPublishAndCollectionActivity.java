/*
 * Shows a user's profile, either another user's or the signed-in user's own, with header fields,
 * counts, a follow button and three tabbed content lists. The target id arrives as an Intent extra
 * and is read in beforeContentViewSet. That id drives both the tab fragments built in initTab and
 * the getUser request in getUserInfo. A successful response fills uib, userInfo, the counts and
 * isFocus, then setData renders them and rebinds the click listeners. The follow button calls
 * goFocus or cancelFocus, which adjust fansCount and isFocus locally, post a NotifyFocusEvent on
 * the EventBus and call setData again rather than re-fetching.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.http.VolleyError;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.bean.UserViewInfo;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.NotifyFocusEvent;
import com.jalrivo.mirrorreality.ui.activity.MyFocusActivity;
import com.jalrivo.mirrorreality.ui.activity.UserInfoActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.CustomerPublishFragment;
import com.jalrivo.mirrorreality.ui.fragment.qsj.CustomerTopicFragment;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:他人发表与收藏
 */
public class PersonPublishAndCollectionActivity extends BaseActivity {
    @InjectView(R.id.cir_img)
    ImageView cir_img;
    @InjectView(R.id.tv_momoId)
    TextView tv_momoId;
    @InjectView(R.id.tv_focus_count)
    TextView tv_focus_count;
    @InjectView(R.id.tv_momo_count)
    TextView tv_momo_count;
    @InjectView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @InjectView(R.id.iv_gender)
    ImageView iv_gender;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.rl_focus)
    RelativeLayout rl_focus;
    @InjectView(R.id.rl_collection)
    TextView rl_collection;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.iv_copy)
    ImageView iv_copy;
    @InjectView(R.id.ll_focus_count)
    LinearLayout ll_focus_count;
    @InjectView(R.id.tv_level)
    TextView tv_level;
    @InjectView(R.id.ll_fans_count)
    LinearLayout ll_fans_count;
    UserViewInfo userViewInfo;
    /**
     * Holds a single entry built in setData from the avatar URL and its on-screen bounds. It is
     * cleared before each refill, so repeated setData calls keep it at one item.
     */
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
    private ClipboardManager cm;
    private ViewHolder holder;
    private UserInfo userInfo;
    private String customerId;
    /**
     * Compared against "0", "1" and "2" in setData, and "1" and "2" both count as already followed
     * on click. Starts as the is_focus extra, which may be null, and is overwritten by followType
     * on every successful fetch.
     */
    private String isFocus;//我是否对他人关注

    private UserInfoBean uib;
    private int followCount;//关注数量
    private int articleLikeCount;//点赞数
    private int fansCount;//粉丝数
    /**
     * 标题
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * 子页面
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept in a field so cancelFocus can dismiss the confirmation dialog after its request
     * succeeds; each click on a followed profile replaces it with a new instance.
     */
    private DeleteRecordDialog deleteRecordDialog;

    //头像图片
    private List<String> images = new ArrayList<>();

    /**
     * 跳转到PersonPublishAndCollectionActivity
     *
     * @param context
     */
    public static void start(Context context, String customerId, String isFocus) {
        // Both overloads use the extra keys customer_id and is_focus that beforeContentViewSet
        // reads back. The follow state passed here is overwritten with followType once getUserInfo
        // succeeds.
        Intent starter = new Intent(context, PersonPublishAndCollectionActivity.class);
        starter.putExtra("customer_id", customerId);
        starter.putExtra("is_focus", isFocus);
        context.startActivity(starter);
    }

    /**
     * 跳转到PersonPublishAndCollectionActivity
     *
     * @param context
     */
    public static void start(Context context, String customerId) {
        // Without is_focus, isFocus starts null; setData treats null as "0" on another user's
        // profile.
        Intent starter = new Intent(context, PersonPublishAndCollectionActivity.class);
        starter.putExtra("customer_id", customerId);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // customer_id must be present, because initTab calls customerId.equals without a null
        // check.
        customerId = i.getStringExtra("customer_id");
        isFocus = i.getStringExtra("is_focus");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches the profile on every onStart, in addition to the call from initData, so counts
        // and follow state are read again whenever the activity is started.
        getUserInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_publish_collection;
    }

    @Override
    protected void initData() {
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfo stays null until the first successful getUser response, so a tap before
                // then copies nothing.
                if (userInfo == null) {
                    return;
                }
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("infoId", userInfo.infoIdNumber);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                T.showToastInGravity(mContext, Gravity.CENTER, "已复制到剪切板");
            }
        });
        //关注
        ll_focus_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyFocusActivity.class);
                // Both count blocks open MyFocusActivity with the profile's customerId; only the
                // from extra differs, 1 here and 2 for the fans block.
                intent.putExtra("from", 1);
                intent.putExtra("customerId",customerId);
                startActivity(intent);
            }
        });
        //粉丝
        ll_fans_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyFocusActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("customerId",customerId);
                startActivity(intent);
            }
        });
        // initTab only appends to tabs and fragments, so it must run once per activity instance; a
        // second call would double the page and title lists.
        initTab();
        getUserInfo();
    }

    @Override
    public void onClick(View v) {

    }

    private void initTab() {
        // Both branches add the same three titles, so the labels are the same for the user's own
        // profile and for others.
        if (customerId.equals(SPUtil.getUserId(mContext))) {
            tabs.add("动态");
            tabs.add("潮圈");
            tabs.add("赞过");
        } else {
            tabs.add("动态");
            tabs.add("潮圈");
            tabs.add("赞过");
        }
        // Fragments are added in the same order as tabs, so index i of one matches index i of the
        // other. Index 0 is CustomerPublishFragment with mode 0, index 1 is CustomerTopicFragment,
        // and index 2 is CustomerPublishFragment with mode 1. TabAdapter takes its count from
        // fragments and its titles from tabs, so both lists must stay the same length.
        fragments.add(CustomerPublishFragment.newInstance(customerId, 0));
        fragments.add(CustomerTopicFragment.newInstance(customerId));
        fragments.add(CustomerPublishFragment.newInstance(customerId, 1));
        // With three pages, a limit of 2 keeps every page alive: from page 0 the two neighbours
        // are pages 1 and 2.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, so it has to run before initTabView
        // reads those tabs with getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        initTabView();
    }

    private void initTabView() {
        // holder is only scratch space; each loop pass and each listener callback replaces it with
        // a new wrapper around that tab's custom view.
        holder = null;

        for (int i = 0; i < tabs.size(); i++) {
            // getTabAt returns null for an index past the tab count, so the loop relies on
            // tabs.size() equalling the adapter's page count.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemTitle.setText(tabs.get(i));
            // Only tab 0 gets the selected state and size 18 here; the bold typeface is set only
            // by onTabSelected.
            if (i == 0) {
                // 初始化，将第一个tab设置成选中
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
            }

        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets an 18-size bold title and an unselected one a 14-size normal
                // title; onTabReselected changes nothing.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(true);
                holder.mTabItemTitle.setTextSize(18);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemTitle.setSelected(false);
                holder.mTabItemTitle.setTextSize(14);
                holder.mTabItemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * 获取信息
     */
    private void getUserInfo() {
        PXSJApi.getUser(customerId, SPUtil.getUserId(mContext), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean resutl = JsonCommon.paseCommonBean(t);
                    // Code 0 fills the profile state, and 100403 calls
                    // AppTokenUpdateUtils.startToLogin. Any other code passes resutl.message on. A
                    // CodeNotZeroException from parsing is caught below.
                    if (resutl.code != null && resutl.code == 0) {
                        uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                        userInfo = uib.customerInfo;
                        followCount = uib.followCount;
                        articleLikeCount = uib.customerArticleLikeCount;
                        fansCount = uib.fansCount;
                        // For example, customerLevel 3 gives the text Lv3.
                        tv_level.setText("Lv" + uib.customerLevel);
                        // The server's follow state replaces whatever came in the is_focus extra,
                        // before setData reads it.
                        isFocus = uib.followType;
                        setData();

                    } else if (resutl.code != null && resutl.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, resutl.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failed request only reaches super.onFailure; no view or field changes, so the
                // header keeps its earlier content.
                super.onFailure(error);
            }
        });
    }

    private void setData() {
        // Expects a completed fetch: userInfo and uib must be non-null. customerNickName and
        // infoGender are also dereferenced without checks.
        if (userInfo.customerImg != null && !userInfo.customerImg.equals("")) {
            GlideUtil.loadCirImage(mContext, userInfo.customerImg, cir_img);

            // Clearing before adding keeps images and userViewInfos at one entry each, since
            // setData also runs after every follow change.
            images.clear();
            images.add(userInfo.customerImg);
            L.i("customerImg=" + userInfo.customerImg);

            userViewInfo = new UserViewInfo(userInfo.customerImg);
            Rect bounds = new Rect();
            // The bounds stored on userViewInfo are the avatar's visible rectangle at the moment
            // setData runs.
            cir_img.getGlobalVisibleRect(bounds);
            userViewInfo.setBounds(bounds);
            userViewInfos.clear();
            userViewInfos.add(userViewInfo);
        }
        //顶部标题栏姓名
        if (!userInfo.customerNickName.isEmpty()) {
            setTitle(userInfo.customerNickName);
        }
        if (userInfo.infoIdNumber != null) {
            tv_momoId.setText(String.valueOf(userInfo.infoIdNumber));
        }
        tv_focus_count.setText(StringUtils.toNumber(followCount));
        tv_momo_count.setText(StringUtils.toNumber(fansCount));
        tv_praise_count.setText(StringUtils.toNumber(articleLikeCount));

        // Values other than "1" and "2" leave iv_gender with whatever image it already had.
        if (userInfo.infoGender.equals("2")) {
            iv_gender.setImageResource(R.drawable.img_other_gender_girl_v2);
        } else if (userInfo.infoGender.equals("1")) {
            iv_gender.setImageResource(R.drawable.img_other_gender_boy_v2);
        }
        if (userInfo.infoCityName != null) {
            String cityText = userInfo.infoCityName;
            // Names longer than four characters are cut to the first two characters plus two dots.
            // For example, the five-character name ABCDE becomes AB.., while a four-character name
            // is shown whole.
            if(userInfo.infoCityName.length() > 4){
                cityText =userInfo.infoCityName.substring(0,2)+"..";
            }
            tv_location.setText(cityText);
        } else {
            tv_location.setText("未知");
        }

        if (userInfo.infoSuggest != null) {
            tv_message.setText(userInfo.infoSuggest);
        } else {
            tv_message.setText("暂时没有任何简介");
        }
        //是否老师
        if (uib.ifMaster) {
            //老师
            iv_level.setVisibility(View.VISIBLE);
            // Profiles with ifMaster true show the level image loaded from levelSort and the
            // rl_collection entry. Other profiles hide both with GONE, which also removes the way
            // into TeacherDetailActivity.
            rl_collection.setVisibility(View.VISIBLE);
            GlideUtil.loadTeacherImageNew(mContext, uib.levelSort, iv_level);
        } else {
            iv_level.setVisibility(View.GONE);
            rl_collection.setVisibility(View.GONE);
        }
        //是否关注
        if (customerId.equals(SPUtil.getUserId(mContext))) {
            // On the user's own profile, rl_focus becomes an edit button whose background depends
            // only on ifMaster, and isFocus is not consulted.
            if (uib.ifMaster) {
                rl_focus.setBackgroundResource(R.mipmap.rl_edit_small);
            } else {
                rl_focus.setBackgroundResource(R.mipmap.rl_edit_big);
            }
        } else {

            // A null isFocus counts as not followed, which also keeps isFocus non-null for the
            // equals calls in the click listener below.
            if (isFocus == null) isFocus = "0";

            // Each of "0", "1" and "2" picks one background when ifMaster is true and a different
            // one otherwise. Any other string leaves the previous background in place.
            switch (isFocus) {
                case "1":
                    if (uib.ifMaster) {
                        rl_focus.setBackgroundResource(R.mipmap.rl_focused_small);
                    } else {
                        rl_focus.setBackgroundResource(R.drawable.img_focused_white);
                    }

                    break;
                case "0":
                    if (uib.ifMaster) {
                        rl_focus.setBackgroundResource(R.mipmap.rl_focus_blue);
                    } else {
                        rl_focus.setBackgroundResource(R.mipmap.rl_focus_blue_big);
                    }

                    break;
                case "2":
                    if (uib.ifMaster) {
                        rl_focus.setBackgroundResource(R.mipmap.rl_mutual_small);
                    } else {
                        rl_focus.setBackgroundResource(R.drawable.img_focus_mutual);
                    }

                    break;
            }
        }
        rl_focus.setVisibility(View.VISIBLE);

        // setOnClickListener replaces any earlier listener, so rebinding on every setData call
        // still leaves one listener per view.
        rl_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerId.equals(SPUtil.getUserId(mContext))) {
                    BuriedPointUtil.goBuriedPointThing("update:customerInfo");
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("user", userInfo);
                    startActivity(intent);
                    return;
                }
                // "1" and "2" both count as followed: the click asks for confirmation before
                // calling cancelFocus. Any other value follows straight away through goFocus.
                if (isFocus.equals("1") || isFocus.equals("2")) {//如果已关注 跳到取消关注
                     deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("真的不再关注了吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelFocus();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteRecordDialog.dismiss();
                        }
                    });
                    deleteRecordDialog.show();

                } else {
                    goFocus();//不然我就要关注他
                }
            }
        });

        //老师详情
        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if customerId is not a decimal
                // integer.
                TeacherDetailActivity.start(mContext,Integer.parseInt(customerId));
            }
        });

        cir_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // images stays empty until setData has seen a non-empty avatar URL, so the preview
                // opens only after that, at index 0.
                if (images.size() > 0) {
                    ImageUtils.preview(PersonPublishAndCollectionActivity.this, 0, images, true);
                }
            }
        });


    }

    /**
     * Hands out the prebuilt fragments rather than creating new ones, taking the page count from
     * fragments and the titles from tabs.
     */
    class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    /**
     * Wraps the tab_item_title TextView of a tab's custom view, which must be inflated from
     * R.layout.tab_item for mTabItemTitle to be found.
     */
    class ViewHolder {
        TextView mTabItemTitle;

        ViewHolder(View tabView) {
            mTabItemTitle = (TextView) tabView.findViewById(R.id.tab_item_title);
        }
    }

    /**
     * 取消关注
     */
    private void cancelFocus() {
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext), customerId, new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {

                            CommonBean resutl = JsonCommon.paseCommonBean(s);
                            if (resutl.code != null && resutl.code == 0) {
                                // fansCount never drops below zero here; at 0, neither the count
                                // nor its text changes.
                                if (fansCount > 0) {
                                    fansCount--;
                                    tv_momo_count.setText(StringUtils.toNumber(fansCount));
                                }
                                T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                                // isFocus is set to "0" before setData so the button redraws in
                                // the not-followed style. The dialog is dismissed only on this
                                // success path; other outcomes leave it open.
                                isFocus = "0";
                                deleteRecordDialog.dismiss();
                                EventBus.getDefault().post(new NotifyFocusEvent(customerId, "0"));//发送信息
                                setData();
                            } else if (resutl.code != null && resutl.code == 100403) {
                                AppTokenUpdateUtils.startToLogin();
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, resutl.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "取消关注失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // A failed request leaves fansCount, isFocus and the open dialog
                        // unchanged.
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注失败");
                    }
                }

        );
    }

    /**
     * 关注
     */
    private void goFocus() {
        PXSJApi.goFocus(SPUtil.getUserId(mContext), customerId, new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            CommonBean resutl = JsonCommon.paseCommonBean(s);
                            if (resutl.code != null && resutl.code == 0) {
                                // tv_momo_count displays fansCount, so it is refreshed with the
                                // incremented value.
                                fansCount++;
                                tv_momo_count.setText(StringUtils.toNumber(fansCount));
                                T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                                // isFocus takes the state returned in resutl.data only when that
                                // is a String. Otherwise isFocus keeps its previous value, and
                                // setData redraws the button from it.
                                if (resutl.data instanceof String) {
                                    isFocus = (String) resutl.data;
                                }
                                setData();
                                // The event always carries "1", even when the returned state is
                                // another value such as "2".
                                EventBus.getDefault().post(new NotifyFocusEvent(customerId, "1"));//发送信息
                            } else if (resutl.code != null && resutl.code == 100403) {
                                AppTokenUpdateUtils.startToLogin();
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, resutl.message);
                            }
                        } catch (CodeNotZeroException e) {
                            e.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // A failed request leaves fansCount and isFocus unchanged.
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                    }
                }

        );
    }
}
