/*
 * Shows one article in a WebView header above a paged, pull-to-refresh list of its comments, with
 * a title bar and like and collect toggles. The article id and the starting like and collect flags
 * come from the launching Intent in beforeContentViewSet. initData then requests the article HTML,
 * builds the list with its header and footer, and loads comment page 1. Refresh resets page to 1
 * and load-more increments it; each reply replaces or extends the comments list, which the adapter
 * reads by position. Tapping like or collect flips the flag and icon at once, sends the change
 * through goPraise, and flips it back through revertToggle if the call fails.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.ArticleDetailBean;
import com.jalrivo.mirrorreality.bean.CommentBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendWebActivity extends BaseActivity {

    /**
     * The injector class fills these fields, so they stay package-private and hold nothing until
     * injection has run.
     */
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.iv_comments)
    ImageView iv_comments;
    @InjectView(R.id.iv_praise)
    ImageView iv_praise;
    @InjectView(R.id.iv_collection)
    ImageView iv_collection;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View footView;
    private String customerId;//用户id
    private String articleId;//文章id
    private String title;//标题
    /**
     * headView holds this WebView and the tv_type comment-count label; it is added to the ListView
     * as a header, so the article scrolls together with the comments.
     */
    WebView webView;
    View headView;
    private String content;//广告文章
    TextView tv_type;

    /**
     * These flags track what the icons show: onClick flips them before its request is sent, and
     * revertToggle flips them back when the request fails.
     */
    private boolean isLike;
    private boolean isCollect;
    /**
     * Holds every loaded comment in display order; page 1 replaces its contents, later pages
     * append, and convert reads entries from here by position.
     */
    private List<CommentBean> comments = new ArrayList<>();
    CommonAdapter adapter;


    /**
     * Last page requested: set to 1 on refresh, incremented by load-more, and stepped back by one
     * when a load-more fails.
     */
    private int page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the activity only during
        // its lifetime.
        EventBus.getDefault().register(this);
        // From API 21 the layout extends under a transparent status bar. rl_title is then handed
        // to UILUtil.setBarPadding, so it must already be injected when super.onCreate returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);

        // Keeps a long title to one line about 8 ems wide, ending in an ellipsis.
        tv_title.setMaxLines(1);
        tv_title.setMaxEms(8);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setText("文章详情");
        setStatusBar();
    }

    public void setStatusBar() {
        // The StatusBarUtil calls run only on API 23 and above; older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }


    @Override
    protected void beforeContentViewSet(Intent i) {
        title = i.getStringExtra("title");
        articleId = i.getStringExtra("articleId");
        isLike = i.getBooleanExtra("isLike", false);
        isCollect = i.getBooleanExtra("isCollect", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommendweb;
    }

    @Override
    protected void initData() {
        // customerId has to be read before getContentData, because the article request sends it.
        customerId = SPUtil.getUserId(mContext);
        getContentData();//获取广告文章数据
        BuriedPointUtil.goBuriedPointThing("fashion:article");
        footView = View.inflate(mContext, R.layout.footview_web, null);
        headView = View.inflate(mContext, R.layout.headview_recommendweb, null);
        webView = headView.findViewById(R.id.webView);
        tv_type = headView.findViewById(R.id.tv_type);
        // Header and footer are added before getView calls setAdapter, which older ListView
        // versions require.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        //设置适配器
        getView();
        if (isLike) {
            iv_praise.setImageResource(R.drawable.img_web_praise_select_v1);
        } else {
            iv_praise.setImageResource(R.drawable.img_web_praise_v1);
        }
        if (isCollect) {
            iv_collection.setImageResource(R.drawable.img_web_collection_select_v1);
        } else {
            iv_collection.setImageResource(R.drawable.img_web_collection_v1);
        }
        // Both gestures go through getCommentData: refresh restarts at page 1, while load-more
        // asks for the next page, for example page 2 after the first load.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                getCommentData(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                getCommentData(page);
            }
        });
        page = 1;
        getCommentData(page);
    }

    /*获取广告文章*/
    private void getContentData() {
        // Result code 0 loads the HTML into the header WebView, 100403 goes to login, and any
        // other code shows the server message; a CodeNotZeroException from parsing is only logged.
        PXSJApi.getAdvertorial(articleId, customerId, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getAdvertorial.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {//返回成功
                        ArticleDetailBean bean = JsonCommon.PaseTBean(t, ArticleDetailBean.class);//解析信息
                        // A null bean leaves the WebView empty without a toast, while a bean whose
                        // articleContent is null shows a network-error toast.
                        if (bean != null) {
                            content = bean.articleContent;
                            if (content != null) {
                                // The HTML is passed as-is with UTF-8 encoding, so '#' and '%'
                                // in it need no escaping.
                                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
                            }
                        }

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "网络异常");
            }
        });
    }

    /**
     * The page parameter shadows the field: the callbacks test the page this request asked for,
     * while RecommendWebActivity.this.page is the latest one requested.
     */
    private void getCommentData(int page) {

        Log.d("asd==>", "getCommentData: " + articleId);

        PXSJApi.checkComments(page, 20, articleId, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("checkComments.t=" + t);
                try {

                    // Both indicators are stopped whichever gesture started the request, and
                    // before parsing, so they stop on every parsed result code.
                    refreshLayout.finishRefresh();

                    refreshLayout.finishLoadMore();

                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {//返回成功


                        PagingBean pb = JsonCommon.PasePagingBean(t, CommentBean.class);

                        // Fewer than 15 entries (for example 12) marks the end, so load-more shows
                        // no more data; 15 or more resets that state so paging can continue.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }

                        // Page 1 replaces the list so a refresh doesn't duplicate entries; any
                        // other page appends to what is already loaded.
                        if (page != 1) {
                            for (int i = 0; i < pb.content.size(); i++) {
                                comments.add((CommentBean) pb.content.get(i));
                            }
                        } else {
                            comments.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                comments.add((CommentBean) pb.content.get(i));
                            }
                        }


                        // The label counts loaded comments, not a server total, so after two pages
                        // of 20 it shows 40.
                        if (comments.size() == 0) {
                            tv_type.setText("暂无评论");
                        } else {
                            tv_type.setText("共" + comments.size() + "条留言");
                        }

                        headView.setVisibility(View.VISIBLE);

                        // The adapter's items are rebuilt from the whole comments list each time,
                        // which keeps both in the same order for convert.
                        adapter.clear();
                        adapter.addAllItem(comments);
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();

                    refreshLayout.finishRefresh();

                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.d("asd==>", "onFailure: " + strMsg);
                // A failed load-more gives its page back only if no later request has changed the
                // field. If page 3 fails while the field is still 3, the field returns to 2 and
                // the next load-more asks for 3 again. If a refresh has set it to 1 in the
                // meantime, it is left alone.
                if (page != 1 && RecommendWebActivity.this.page == page) {
                    RecommendWebActivity.this.page = page - 1;
                }

                refreshLayout.finishRefresh();

                refreshLayout.finishLoadMore();

                // Only the exact text "NoConnection error" gets the no-network toast; every other
                // failure message shows the generic one.
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "暂无网络");
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * convert ignores item and reads comments.get(position), so the comments field and the
     * adapter's items must line up entry for entry.
     */
    private void getView() {
        adapter = new CommonAdapter(mContext, R.layout.item_web_comments) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                CircleImageView cir_view = vh.getView(R.id.cir_view);
                TextView tv_name = vh.getView(R.id.tv_name);
                TextView tv_content = vh.getView(R.id.tv_content);

                // Avatar, nickname and comment text are each set only when that value is non-null.
                if (comments.get(position) != null) {
                    if (comments.get(position).customerImg != null) {
                        GlideUtil.loadImage(mContext, comments.get(position).customerImg, cir_view);
                    }

                    if (comments.get(position).customerNickname != null) {
                        tv_name.setText(comments.get(position).customerNickname);
                    }
                    if (comments.get(position).comment != null) {
                        tv_content.setText(comments.get(position).comment);
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_praise, R.id.iv_collection, R.id.iv_comments})
    public void onClick(View view) {
        // Each toggle updates the flag and icon before the request so the tap shows at once.
        // goPraise gets type "1" for like and "2" for collect, and the same type is sent whether
        // the toggle turns on or off.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_praise:
                if (isLike) {
                    iv_praise.setImageResource(R.drawable.img_web_praise_v1);
                    isLike = false;
                    goPraise("1", articleId);
                } else {
                    iv_praise.setImageResource(R.drawable.img_web_praise_select_v1);
                    isLike = true;
                    goPraise("1", articleId);
                }
                break;
            case R.id.iv_collection:
                if (isCollect) {
                    iv_collection.setImageResource(R.drawable.img_web_collection_v1);
                    isCollect = false;
                    goPraise("2", articleId);
                } else {
                    iv_collection.setImageResource(R.drawable.img_web_collection_select_v1);
                    isCollect = true;
                    goPraise("2", articleId);
                }
                break;
        }
    }

    private void goCollection(String status) {
        PXSJApi.goCollection(customerId, articleId, status, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {//返回成功

                        postUpdataEvent();

                        if (status.equals("0")) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "收藏成功");
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "取消收藏");
                        }

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "收藏失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "收藏失败");
            }
        });
    }

    private void goLike(String status) {
        PXSJApi.goPraise(customerId, articleId, status, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {//返回成功

                        postUpdataEvent();

                        if (status.equals("0")) {
                            T.showToastInGravity(mContext, Gravity.CENTER, "点赞成功");
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "取消点赞");
                        }

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "点赞失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "点赞失败");
            }
        });
    }

    /**
     * Posts an AnyEvent with code 103 and an empty Bundle to every registered subscriber.
     */
    private void postUpdataEvent() {
        AnyEvent event = new AnyEvent(103);
        Bundle bundle = new Bundle();

        event.bundle = bundle;
        EventBus.getDefault().post(event);
    }

    /**
     * customerId here is a local and articleId a parameter, both shadowing the fields; the user id
     * is read from SPUtil again for each request.
     */
    private void goPraise(final String type, final String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // A null code counts as a failure, the cast assumes data is an Integer, and
                    // articleId must parse as an int. Only CodeNotZeroException is caught.
                    if (result.code != null && result.code == 0) {
                        int newState = (int) result.data;
                        // newState == 1 becomes the event's flag; any other value posts false.
                        EventBus.getDefault().post(new UpdateEvent(newState == 1, Integer.parseInt(articleId)));
                    } else if (result.code != null && result.code == 100403) {
                        // Code 100403 closes every activity that AppManager tracks and opens
                        // NewLoginActivity; the toggle is left as onClick set it.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Any other code, a CodeNotZeroException or a network failure undoes the
                        // flip made in onClick.
                        revertToggle(type);
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    revertToggle(type);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                revertToggle(type);
                T.showToastInGravity(mContext, Gravity.CENTER, "网络异常");
            }
        });
    }

    /**
     * Flips the flag back and picks the icon from the new value, restoring what onClick changed;
     * any type other than "1" is treated as collect.
     */
    private void revertToggle(String type) {
        if ("1".equals(type)) {
            isLike = !isLike;
            iv_praise.setImageResource(isLike ? R.drawable.img_web_praise_select_v1 : R.drawable.img_web_praise_v1);
        } else {
            isCollect = !isCollect;
            iv_collection.setImageResource(isCollect ? R.drawable.img_web_collection_select_v1 : R.drawable.img_web_collection_v1);
        }
    }

    @Subscribe
    public void onEvent(AnyEvent event) {
        int code = event.code;
    }

}
