/*
 * Shows searched notes in a two-column staggered grid, in one of two modes chosen by the from
 * field: keyword search (from 0, sends content) or topic notes (from 1, sends topicId), each
 * fetched 20 per page. Pull-to-refresh reloads page 1 and replaces the list, while load-more
 * increments page and appends, and a failed load-more rolls page back. Typing in the search box
 * fetches suggestions into a ListView whose header shows the keyword, a note count and up to three
 * users; tapping the header switches to keyword mode, and tapping a topic switches to topic mode,
 * each reloading page 1. content, topicId, from, page and the contentBeans list are shared by all
 * these paths, and praise taps and EventBus update events edit contentBeans in place.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.adapter.qsj.MyPublishAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.HomeSearchBean;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.MyPublishEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the item-click and child-click listener of the grid adapter; initData registers it
 * for both.
 */
public class SearchResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @InjectView(R.id.rl_search)
    RelativeLayout rl_search;
    @InjectView(R.id.v_bar)
    View v_bar;
    private MyPublishAdapter mAdapter;
    /**
     * The one list behind the grid: cleared on a refresh, appended on load-more and changed in
     * place by praise toggles and update events; every refresh of the adapter hands it this same
     * list.
     */
    private List<MyPublishEntity.DataBean.ContentBean> contentBeans = new ArrayList<>();
    private StaggeredGridLayoutManager manager;
    /**
     * Last page loaded by load-more; starts at 1 and is reset to 1 on pull-to-refresh or a new search.
     */
    private int page = 1;
    /**
     * Read from SPUtil in initData and sent with each page and suggestion request.
     */
    private String customerId;

    /**
     * 笔记搜索建议
     */
    private HomeSearchBean homeSearchBean;
    /**
     * Search keyword sent by getNote; set from the intent, then overwritten on every non-empty
     * text change and again when the suggestion header is tapped.
     */
    private String content;
    private int articleCount;//相关笔记数
    private List<UserInfo> userInfoBeans;//（客户信息）：包含头像，昵称，粉丝数，客户编号
    /**
     * Replaced by each suggestion response; the topic list's convert and item click read it by
     * index, so it must hold the same items, in the same order, as sAdapter.
     */
    private List<TopicBean> topics = new ArrayList<>();//话题搜索结果

    /**
     * This and the header fields below are found in getHeadView and stay null until it has run.
     */
    RelativeLayout rlContent;//跳转到笔记列表
    TextView tvContent;
    TextView tvCount;

    LinearLayout ll_customer_1;
    LinearLayout ll_customer_2;
    LinearLayout ll_customer_3;

    CircleImageView cirImage_1;
    CircleImageView cirImage_2;
    CircleImageView cirImage_3;

    TextView tvName_1;
    TextView tvName_2;
    TextView tvName_3;

    TextView tvFans_1;
    TextView tvFans_2;
    TextView tvFans_3;
    CommonAdapter sAdapter;
    /**
     * Added to listView as a header row, so ListView click positions are one higher than the
     * indices into topics.
     */
    View headView;
    private boolean isSearch = false;
    /**
     * Sent by getNoteTopic; comes from the intent or from a tapped topic suggestion.
     */
    private String topicId;
    /**
     * 1 means the screen lists a topic's notes; the default 0 means a keyword search.
     */
    private int from;//1来自话题


    @Override
    protected void beforeContentViewSet(Intent intent) {
        //白底黑字处理
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // "from" falls back to 0 when the extra is absent, which selects keyword mode.
        content = intent.getStringExtra("content");
        topicId = intent.getStringExtra("topicId");
        from = intent.getIntExtra("from", 0);
    }

    /**
     * Opens keyword mode, because "from" is not put and therefore reads back as 0.
     */
    public static void start(Context context, String content) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra("content", content);
        context.startActivity(starter);
    }

    /**
     * Opens topic mode when from is 1; content is left unset in this case.
     */
    public static void start(Context context, String topicId, int from) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra("topicId", topicId);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // The layout also holds a toolbar, which initData hides in favour of the search row.
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        setTitle("搜索结果");

        customerId = SPUtil.getUserId(this.mContext);
        ll_toolbar.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);
        v_bar.setVisibility(View.VISIBLE);
        // The header must be inflated before getSearchView sets the ListView adapter (older
        // Android versions reject addHeaderView after setAdapter) and before setData writes into
        // the header views.
        getHeadView();
        getSearchView();
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new MyPublishAdapter(R.layout.item_hot_note, contentBeans);
        // With gap handling off, items stay in their columns; the scroll listener below calls
        // invalidateSpanAssignments on every scroll-state change, so cached column assignments are
        // cleared and the grid is laid out again.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load follows the mode picked from the intent extras.
        if (from == 1) {
            getNoteTopic(1, true);
        } else {
            getNote(1, true);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that a short page set through
                // finishLoadMoreWithNoMoreData, so load-more works again after a refresh.
                refreshLayout.resetNoMoreData();
                if (from == 1) {
                    getNoteTopic(1, true);
                } else {
                    getNote(1, true);
                }
                // The refresh request always asks for page 1 itself, so page is reset here to keep
                // the next load-more at 2.
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if it fails, onError decrements it, so for
                // example a failed page 3 leaves page at 2 and the next pull asks for 3 again.
                page++;
                if (from == 1) {
                    getNoteTopic(page, false);
                } else {
                    getNote(page, false);
                }
            }
        });

        setRecyclerViewScrollListener(mRecyclerView);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text sends one suggestion request per change and shows the list; empty
                // text hides the list and all three user rows.
                if (etSearch.getText().toString() != null && !etSearch.getText().toString().equals("")) {
                    isSearch = true;
                    content = etSearch.getText().toString();
                    //进行搜索推荐
                    getDatas(content);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    isSearch = false;
                    ll_customer_1.setVisibility(View.GONE);
                    ll_customer_2.setVisibility(View.GONE);
                    ll_customer_3.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取搜索建议
     */
    private void getDatas(String content) {
        // Fills the suggestion list: on a response with code 0, copies the count, users and
        // topics, redraws the header, then clears sAdapter and refills it from topics. A null
        // topicList leaves both topics and the list empty; other codes and parse failures change
        // nothing.
        PXSJApi.getHomeSearch(customerId, content, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("gethomesearch.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // The null check comes first so a missing code is treated as a failure instead
                    // of being unboxed.
                    if (result.code != null && result.code == 0) {
                        homeSearchBean = JsonCommon.PaseTBean(t, HomeSearchBean.class);
                        if (homeSearchBean != null) {
                            articleCount = homeSearchBean.articleCount;
                            userInfoBeans = homeSearchBean.customerInfoList;
                            topics = homeSearchBean.topicList;
                            setData();
                            sAdapter.clear();
                            if (topics != null) {
                                sAdapter.addAllItem(topics);
                            }

                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置EditText 搜索的词汇数据
     */
    private void setData() {
        // Shows the typed keyword and, for example, an articleCount of 12 as "12篇笔记/文章". One user
        // shows row 1, two show rows 1–2, and three or more show all three rows filled from
        // indices 0–2 (with 5 users, the last two are not shown). A null entry leaves its row
        // visible with its previous text and image.
        tvContent.setText(content);
        tvCount.setText(articleCount + "篇笔记/文章");
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            if (userInfoBeans.size() == 1) {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.GONE);
                ll_customer_3.setVisibility(View.GONE);
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
            } else if (userInfoBeans.size() == 2) {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.VISIBLE);
                ll_customer_3.setVisibility(View.GONE);
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
                if (userInfoBeans.get(1) != null) {
                    if (userInfoBeans.get(1).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(1).customerImg, cirImage_2);
                    }
                    if (userInfoBeans.get(1).customerNickName != null) {
                        tvName_2.setText(userInfoBeans.get(1).customerNickName);
                    }
                    tvFans_2.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(1).fansCount));
                }

            } else {
                ll_customer_1.setVisibility(View.VISIBLE);
                ll_customer_2.setVisibility(View.VISIBLE);
                ll_customer_3.setVisibility(View.VISIBLE);
                if (userInfoBeans.get(0) != null) {
                    if (userInfoBeans.get(0).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(0).customerImg, cirImage_1);
                    }
                    if (userInfoBeans.get(0).customerNickName != null) {
                        tvName_1.setText(userInfoBeans.get(0).customerNickName);
                    }
                    tvFans_1.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(0).fansCount));
                }
                if (userInfoBeans.get(1) != null) {
                    if (userInfoBeans.get(1).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(1).customerImg, cirImage_2);
                    }
                    if (userInfoBeans.get(1).customerNickName != null) {
                        tvName_2.setText(userInfoBeans.get(1).customerNickName);
                    }

                    tvFans_2.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(1).fansCount));
                }

                if (userInfoBeans.get(2) != null) {
                    if (userInfoBeans.get(2).customerImg != null) {
                        GlideUtil.loadImage(mContext, userInfoBeans.get(2).customerImg, cirImage_3);
                    }
                    if (userInfoBeans.get(2).customerNickName != null) {
                        tvName_3.setText(userInfoBeans.get(2).customerNickName);
                    }

                    tvFans_3.setText("粉丝 " + StringUtils.toNumber(userInfoBeans.get(2).fansCount));
                }

            }

        } else {
            ll_customer_1.setVisibility(View.GONE);
            ll_customer_2.setVisibility(View.GONE);
            ll_customer_3.setVisibility(View.GONE);
        }


        // Listeners are set again on every response; each reads etSearch or userInfoBeans when
        // clicked, so it acts on the latest data. Tapping the header switches to keyword mode with
        // the current text, hides the suggestions and reloads page 1.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etSearch.getText().toString();
                listView.setVisibility(View.GONE);
                from = 0;
                page = 1;
                getNote(1, true);
            }
        });


        ll_customer_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer id is turned into a String before it is passed on.
                PersonPublishAndCollectionActivity.start(mContext, userInfoBeans.get(0).customerId + "");
            }
        });

        ll_customer_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPublishAndCollectionActivity.start(mContext, userInfoBeans.get(1).customerId + "");
            }
        });

        ll_customer_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPublishAndCollectionActivity.start(mContext, userInfoBeans.get(2).customerId + "");
            }
        });


    }

    /**
     * 获取HeadView
     */
    private void getHeadView() {
        // Inflated with no parent, then attached only as the ListView header at the end of this
        // method.
        headView = View.inflate(mContext, R.layout.headview_homesearch, null);
        rlContent = (RelativeLayout) headView.findViewById(R.id.rl_content);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        tvCount = (TextView) headView.findViewById(R.id.tv_count);
        ll_customer_1 = (LinearLayout) headView.findViewById(R.id.ll_customer_1);
        ll_customer_2 = (LinearLayout) headView.findViewById(R.id.ll_customer_2);
        ll_customer_3 = (LinearLayout) headView.findViewById(R.id.ll_customer_3);
        cirImage_1 = (CircleImageView) headView.findViewById(R.id.cir_img_1);
        cirImage_2 = (CircleImageView) headView.findViewById(R.id.cir_img_2);
        cirImage_3 = (CircleImageView) headView.findViewById(R.id.cir_img_3);
        tvName_1 = (TextView) headView.findViewById(R.id.tv_name_1);
        tvName_2 = (TextView) headView.findViewById(R.id.tv_name_2);
        tvName_3 = (TextView) headView.findViewById(R.id.tv_name_3);
        tvFans_1 = (TextView) headView.findViewById(R.id.tv_fans_1);
        tvFans_2 = (TextView) headView.findViewById(R.id.tv_fans_2);
        tvFans_3 = (TextView) headView.findViewById(R.id.tv_fans_3);
        listView.addHeaderView(headView);

    }

    /**
     * 获取ListView适配器
     */
    private void getSearchView() {
        // convert reads the title from topics by position instead of from the item argument,
        // relying on topics matching the adapter's contents; the count view is hidden.
        sAdapter = new CommonAdapter(mContext, R.layout.item_topic) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                TextView tv_topic = vh.getView(R.id.tv_topic);
                TextView tv_topic_num = vh.getView(R.id.tv_topic_num);
                tv_topic_num.setVisibility(View.GONE);
                tv_topic.setText(topics.get(position).getTopicTitle());

            }
        };
        listView.setAdapter(sAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so the first topic row, at position 1, maps to
                // topics.get(0). Switches to topic mode and reloads page 1.
                topicId = topics.get(position - 1).getTopicId() + "";
                from = 1;
                page = 1;
                listView.setVisibility(View.GONE);
                getNoteTopic(1, true);
            }
        });


    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide image requests are paused while the screen is paused and resumed here, for this
        // screen and any child requests.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    /**
     * 获取搜索匹配内容
     */
    private void getNote(int pageNum, boolean isRefresh) {
        // Requests one 20-item page of keyword results. A refresh replaces the list and shows the
        // empty state if it comes back with no items. A load-more appends a non-empty page, or
        // marks the end when a page is empty, for example page 4 with 0 items.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", pageNum);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("content", content);
        //项目地址
        HttpClient.get("https://api.example/esCustomerArticleController/searchArticle", params, MyPublishEntity.class, new JsonCallback<MyPublishEntity>() {
            @Override
            public void onSuccess(MyPublishEntity bean) {
                super.onSuccess(bean);
                // Both indicators are stopped before parsing, so they also stop when an exception
                // is caught below.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        contentBeans.clear();
                        contentBeans.addAll(bean.getData().getContent());
                        mAdapter.setNewData(contentBeans);
                        hideEmpty();
                        hideLoading();
                        if (contentBeans.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.ic_empty_search);
                        }
                    } else {
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            contentBeans.addAll(bean.getData().getContent());
                            mAdapter.setNewData(contentBeans);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only load-more moved page forward, so only that case rolls it back; a refresh
                // leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
                showEmpty("什么都没找到");
                hideLoading();
                refreshLayout.finishRefresh();
                // Passing false ends load-more as a failed load.
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    /**
     * 获取话题的匹配内容
     */
    private void getNoteTopic(int pageNum, boolean isRefresh) {
        // Same paging and list handling as getNote, but sends topicId to the topic endpoint; here
        // the indicators are stopped inside each branch instead of first.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", pageNum);
        params.put("size", 20);
        params.put("customerId", customerId);
        params.put("topicId", topicId);
        //项目地址
        HttpClient.get("https://api.example/customerArticle/searchTopicRelevance", params, MyPublishEntity.class, new JsonCallback<MyPublishEntity>() {
            @Override
            public void onSuccess(MyPublishEntity bean) {
                super.onSuccess(bean);
                try {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        contentBeans.clear();
                        contentBeans.addAll(bean.getData().getContent());
                        mAdapter.setNewData(contentBeans);
                        hideEmpty();
                        hideLoading();
                        if (contentBeans.size() == 0) {
                            showEmpty("暂无内容", R.mipmap.ic_empty_search);
                        }
                    } else {
                        if (bean.getData().getContent().size() > 0) {
                            refreshLayout.finishLoadMore();
                            contentBeans.addAll(bean.getData().getContent());
                            mAdapter.setNewData(contentBeans);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The try may have ended before either indicator was stopped, so both are
                    // stopped here, with load-more marked as failed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!isRefresh) {
                    page--;
                }
                showEmpty("什么都没找到");
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    /**
     * @param recyclerView StaggeredGridLayoutManager 滑动停止时获取最后可见的位置
     */
    private void setRecyclerViewScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                        //获取每列最后一个可见的item位置
                        int[] positions = new int[lm.getSpanCount()];
                        lm.findLastVisibleItemPositions(positions);
                        for (int i = 0; i < positions.length; i++) {

                        }
                    }
                }
            }
        });

    }

    /**
     * 点赞
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_praise) {
            // Always sends type "1"; goPraise flips the local state based on the item's current
            // isPraise.
            goPraise("1", position, contentBeans.get(position).getArticleId() + "");
        }
    }

    /**
     * 点赞
     */
    private void goPraise(String type, int position, String articleId) {
        // Re-reads the user id into a local that shadows the field. On code 0 it flips isPraise
        // and moves the count by one (praised with 10 becomes unpraised with 9) and redraws that
        // one item; code 100403 opens login instead.
        String customerId = SPUtil.getUserId(this.mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        if (contentBeans.get(position).isPraise()) {
                            contentBeans.get(position).setPraise(false);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() - 1);
                        } else {
                            contentBeans.get(position).setPraise(true);
                            contentBeans.get(position).setArticlePraise(contentBeans.get(position).getArticlePraise() + 1);
                        }
                        mAdapter.notifyItemChanged(position);
                    } else if (result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //文章来源，0：抓取文章；1：用户发布文本文章；2：用户发布视频文章；3：擎时经；4：奶奶判
        switch (contentBeans.get(position).getFileType()) {
            // The web screen gets the article text, title and id, plus the current praise and
            // collect flags so it opens with that state; file types not listed fall through and
            // open nothing.
            case "0":
                Intent intent = new Intent(mContext, RecommendWebActivity.class);
                intent.putExtra("content", contentBeans.get(position).getArticleContent());
                intent.putExtra("title", contentBeans.get(position).getArticleTitle());
                intent.putExtra("articleId", String.valueOf(contentBeans.get(position).getArticleId()));
                //判断是否点赞
                intent.putExtra("isLike", contentBeans.get(position).isPraise());
                //判断是否收藏
                intent.putExtra("isCollect", contentBeans.get(position).isCollect());
                startActivity(intent);
                break;
            case "1":
                Intent intent2 = new Intent(mContext, ArticleDetailActivity.class);
                intent2.putExtra("articleId", contentBeans.get(position).getArticleId() + "");
                intent2.putExtra("customerFollowId", String.valueOf(contentBeans.get(position).getCustomerId()));
                mContext.startActivity(intent2);
                break;
            case "2":
                VideoNoteActivity.start(mContext, contentBeans.get(position).getArticleId());
                break;
            case "3":
                FashionCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()), String.valueOf(contentBeans.get(position).getCustomerId()));
                break;
            case "4":
                BeautyCheckDetailActivity.start(mContext, 2, String.valueOf(contentBeans.get(position).getArticleId()), String.valueOf(contentBeans.get(position).getCustomerId()));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws on a
        // second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistering only here keeps update events arriving while the screen is stopped but not
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(UpdateEvent event) {
        try {
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getArticleId() == event.getArticleId()) {
                    contentBeans.get(i).setPraise(event.isPraise());
                    contentBeans.get(i).setArticlePraise(event.isPraise() ? contentBeans.get(i).getArticlePraise() + 1 : contentBeans.get(i).getArticlePraise() - 1);
                }
            }
            mAdapter.setNewData(contentBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
