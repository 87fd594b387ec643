/*
 * Searches posts in one topic circle as the user types, and shows paged results in a list that
 * supports pull-to-refresh and load-more. The circle id and name come from the launching Intent
 * built by start. Each text change advances searchGeneration, resets page to 1 and sends a refresh
 * request, while the refresh and load-more listeners reuse the saved searchText. Each callback
 * compares the generation it captured when the request was sent, so replies to an older query are
 * dropped. Tapping a row opens the post's detail screen, and tapping a child view toggles the
 * post's like on the server.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardDetailActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.SearchTopicAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.entity.SearchPostsEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class PostsSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.ll_flag)
    LinearLayout ll_flag;
    @InjectView(R.id.tv_nodata)
    TextView tv_nodata;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchTopicAdapter searchTopicAdapter;
    /**
     * One-based page number sent with each request. It is raised before a load-more and rolled
     * back if that load fails while its query is still current.
     */
    private int page = 1;
    /**
     * The same list object is handed to searchTopicAdapter. It is changed in place and followed by
     * notify calls, so the adapter always shows this list.
     */
    private List<SearchPostsEntity.DataBean.ContentBean> mList = new ArrayList<>();
    private String topicCircleName;
    private int topicCircleId;
    /**
     * Set on drag or fling and cleared on idle, so Glide requests are resumed only after this
     * listener paused them.
     */
    private boolean sIsScrolling;
    /**
     * The query last typed. Refresh and load-more send this value rather than reading the EditText
     * again.
     */
    private String searchText = "";
    /**
     * Advanced on every text change. A callback holding an older value belongs to a superseded
     * query.
     */
    private int searchGeneration;

    /**
     * Launch through here so that beforeContentViewSet finds the topic_circle_id and
     * topic_circle_name extras.
     */
    public static void start(Context context,int id,String topicCircleName) {
        Intent starter = new Intent(context, PostsSearchActivity.class);
        starter.putExtra("topic_circle_id",id);
        starter.putExtra("topic_circle_name",topicCircleName);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Without the extra, the circle id falls back to 1. The name stays null if it is absent.
        topicCircleId = intent.getIntExtra("topic_circle_id",1);
        topicCircleName = intent.getStringExtra("topic_circle_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_posts_search;
    }

    /**
     * requestFocus has no effect on a view that cannot take focus, so focusability is set first,
     * and only then is the input method asked to show the keyboard. A null field is ignored.
     */
    public void showKeyboard (EditText editText) {
        if(editText !=null ) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText,0);
        }
    }

    @Override
    protected void initData() {
        setTitle("搜索");

        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // The adapter is given mList itself, so the later clear and addAll calls on mList are what
        // it displays.
        searchTopicAdapter = new SearchTopicAdapter(R.layout.item_topic_card_cell,mList);
        rv_card_list.setAdapter(searchTopicAdapter);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(1, BannerUtils.dp2px(5),
                ContextCompat.getColor(mContext,R.color.background_child_comment)));

        // The empty-state block shows before any result arrives. A refresh hides it and shows it
        // again only if the results are empty.
        ll_flag.setVisibility(View.VISIBLE);
        //防止快速滑动加载图片卡
        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list is dragged or flinging and resumed once
                // it settles, so decoding does not stall fast scrolls.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        sIsScrolling = true;
                        if (mContext != null) {
                            Glide.with(mContext).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (sIsScrolling && mContext != null) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchTopicAdapter.setOnItemChildClickListener(this);
        searchTopicAdapter.setOnItemClickListener(this);

        et_search.addTextChangedListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh clears the no-more-data state left by a short page, then reloads page 1
        // of the saved query.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                page = 1;
                search(searchText,true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request. onError lowers it again if the query has not
                // changed, so the next load-more retries the same page.
                page++;
                search(searchText,false);
            }
        });
        showKeyboard(et_search);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests one page of up to 20 posts that match content, in topicCircleId, for the stored
     * user. The page number is read from the field, so callers set page first. isRefresh chooses
     * between replacing mList and appending to it.
     */
    public void search(String content,boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("content",content);
        params.put("page",page);
        params.put("size",20);
        params.put("topicCircleId",topicCircleId);
        params.put("customerId", SPUtil.getUserId(mContext));
        // Captured when the request is sent. If afterTextChanged runs before the reply arrives,
        // searchGeneration will have moved on and this value marks the reply as stale.
        final int generation = searchGeneration;
        HttpClient.get("https://api.example/topicCircle/searchPostPage",params, SearchPostsEntity.class, new JsonCallback<SearchPostsEntity>() {
            @Override
            public void onSuccess(SearchPostsEntity bean) {
                super.onSuccess(bean);
                try{
                    hideLoading();
                    // A stale reply is discarded, but a stale load-more still stops the footer
                    // spinner so it does not keep running.
                    if (generation != searchGeneration) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // Refresh replaces the rows and scrolls to the top. Fewer than 20 results, for
                    // example 7, means there is no second page, so load-more is closed.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        searchTopicAdapter.notifyDataSetChanged();
                        rv_card_list.scrollToPosition(0);
                        ll_flag.setVisibility(View.GONE);
                        hideLoading();
                        if (mList.size() == 0) {
                            ll_flag.setVisibility(View.VISIBLE);
                            tv_nodata.setText("什么都没找到");
                        }
                        if (mList.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Load-more appends the new rows. A page shorter than the 20 requested
                        // marks the end: pages of 20 and then 13 give 33 rows and no further
                        // loading.
                        mList.addAll(bean.getData().getContent());
                        refreshLayout.finishLoadMore();
                        searchTopicAdapter.notifyDataSetChanged();
                        if (bean.getData().getContent().size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed refresh leaves the current rows as they were. After a text change, page
                // has already been reset to 1, so a stale load-more failure must not decrement it.
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    if (generation == searchGeneration) {
                        page--;
                    }
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Sends postId and customerId to the like endpoint. The reply's ifLike flag and likeCount are
     * written into every entry of mList with that post id, then only the row at position is
     * redrawn with the partial payload.
     */
    private void likeOrDisLike(int id ,int position) {

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId",id);
        params.put("customerId", SPUtil.getUserId(mContext));

        HttpClient.post("https://api.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()) {
                    for (SearchPostsEntity.DataBean.ContentBean cb :  mList) {
                        if (cb.getPostId() == id) {
                            cb.setPraise(true);
                            cb.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }else {
                    for (SearchPostsEntity.DataBean.ContentBean cb :  mList) {
                        if (cb.getPostId() == id) {
                            cb.setPraise(false);
                            cb.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                searchTopicAdapter.notifyItemChanged(position, SearchTopicAdapter.ITEM_0_PAYLOAD);

            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any child click the adapter reports is treated as a like toggle for the post at that
        // position.
        likeOrDisLike(mList.get(position).getPostId(),position);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Passes the post id, the circle name and the author's customer id, as a string, to the
        // detail screen.
        TopicCardDetailActivity.start(mContext,mList.get(position).getPostId(),topicCircleName, String.valueOf(mList.get(position).getCustomerId()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit starts a fresh search, including clearing the field, which searches with an empty
     * string. The key goes to the adapter, the generation advances so in-flight replies are
     * ignored, and page returns to 1 before the request.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try{
            searchTopicAdapter.updateKey(s.toString());
            searchText = s.toString();
            searchGeneration++;
            page = 1;
            search(s.toString(),true);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
