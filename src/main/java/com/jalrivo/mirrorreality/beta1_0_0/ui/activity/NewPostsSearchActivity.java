/*
 * Searches posts by the text typed into an edit box and shows the results in a paged list with
 * pull-to-refresh. Every text change, and every pull-down refresh, resets page to 1 and runs a
 * search that replaces the list. Load-more increments page and runs a search that appends. The
 * shared fields searchText and page tie these paths together: a reply whose text no longer matches
 * searchText is dropped, and a failed append undoes its page increment. Tapping a row opens the
 * post's detail screen, and tapping a child view toggles a like using the server's reply.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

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

/**
 *  新圈子搜索帖子页面
 */

public class NewPostsSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {


    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.et_search)
    EditText et_search ;

    @InjectView(R.id.ll_flag)
    LinearLayout ll_flag;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.tv_nodata)
    TextView tv_nodata;

    private SearchTopicAdapter searchTopicAdapter;
    private int topicCircleId;
    private String topicCircleName;
    /**
     * One-based page number sent with each request. Load-more raises it before the request, and a
     * failed append lowers it again.
     */
    private int page = 1;
    /**
     * Latest text from the edit box. Replies are compared against it to detect searches that are
     * out of date.
     */
    private String searchText = "";
    /**
     * The adapter shows this same list instance and it is changed in place, so every change needs
     * a notify call on the adapter.
     */
    private List<SearchPostsEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Set while dragging or settling, so that going idle resumes Glide only when requests were
     * actually paused.
     */
    private boolean sIsScrolling;
    /**
     * The extra keys here must match the ones read in beforeContentViewSet.
     */
    public static void start(Context context,int topicCircleId,String topicCircleName){
        Intent starter = new Intent(context, NewPostsSearchActivity.class);
        starter.putExtra("topic_circle_id",topicCircleId);
        starter.putExtra("topic_circle_name",topicCircleName);
        context.startActivity(starter);
    }


    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // When no circle id is passed, 1 is used. The circle name may be null and is only handed
        // on to the detail screen.
        topicCircleId = intent.getIntExtra("topic_circle_id",1);
        topicCircleName = intent.getStringExtra("topic_circle_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_posts_search;
    }

    @Override
    protected void initData() {
        setTitle("搜索");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_card_list.setLayoutManager(layoutManager);
        searchTopicAdapter = new SearchTopicAdapter(R.layout.item_topic_card_cell,mList);
        rv_card_list.setAdapter(searchTopicAdapter);
        rv_card_list.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, BannerUtils.dp2px(5f), ContextCompat.getColor(mContext,R.color.background_child_comment)));
        // The empty-state panel stays visible until a search returns at least one result.
        ll_flag.setVisibility(View.VISIBLE);
        // Glide image requests are paused while the list is being dragged or is settling, and
        // resumed once it goes idle.
        rv_card_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The RecyclerView is not currently scrolling.

                        if (sIsScrolling && mContext!=null) {
                            Glide.with(mContext).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The RecyclerView is currently being dragged by outside input such as user touch input.
                        sIsScrolling = true;
                        if (mContext!=null){
                            Glide.with(mContext).pauseRequests();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The RecyclerView is currently animating to a final position while not under outside control.
                        sIsScrolling = true;
                        if (mContext!=null){
                            Glide.with(mContext).pauseRequests();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchTopicAdapter.setOnItemChildClickListener(this);
        searchTopicAdapter.setOnItemClickListener(this);
        // Each edit, including each single keystroke, triggers a new replacing search through
        // afterTextChanged.
        et_search.addTextChangedListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新页面
                refreshLayout.resetNoMoreData();
                page = 1;
                search(searchText,true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page++;
                search(searchText,false);
            }
        });
        showKeyboard(et_search);
    }

    /**
     * Does nothing for null. Focus has to be granted and taken before showSoftInput can attach the
     * keyboard to the field.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * With isRefresh true the list is replaced (new text or refresh); with false the page is
     * appended. The page number comes from the field page, not a parameter, and each page holds 20
     * results.
     */
    public void search(String content,boolean isRefresh){
        HttpParams httpParams = new HttpParams();
        httpParams.put("content",content);
        httpParams.put("page",page);
        httpParams.put("size",20);
        // The current user's id is sent along with the query.
        httpParams.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/topicCircle/searchPage", httpParams, SearchPostsEntity.class, new JsonCallback<SearchPostsEntity>() {
            @Override
            public void onSuccess(SearchPostsEntity bean) {
                super.onSuccess(bean);
                if (!content.equals(searchText)) {
                    // A reply for text that has since changed is dropped.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
                try {
                    hideLoading();
                    if (isRefresh){
                        refreshLayout.finishRefresh();
                        // The list is cleared only once the new results have arrived, so the old
                        // results stay visible while the request is in flight.
                        mList.clear();
                        mList.addAll(bean.getData().getContent());
                        searchTopicAdapter.notifyDataSetChanged();
                        // Scrolls back to the top so that a new query starts at its first result.
                        rv_card_list.scrollToPosition(0);
                        ll_flag.setVisibility(View.GONE);
                        hideLoading();
                        if (mList.size() == 0 ){
                            ll_flag.setVisibility(View.VISIBLE);
                            tv_nodata.setText("什么都没找到");
                        }
                        // The page size is 20. For example, 13 results is fewer than 20, so
                        // load-more is disabled. Exactly 20 keeps it on, and a following page with
                        // 0 results then disables it.
                        if (mList.size()<20){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        mList.addAll(bean.getData().getContent());
                        refreshLayout.finishLoadMore();
                        searchTopicAdapter.notifyDataSetChanged();
                        // Uses the size of this page alone, not of the whole list. With 40 rows
                        // shown and 7 new ones, 7 < 20 ends paging.
                        if (bean.getData().getContent().size() <20){

                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    searchTopicAdapter.notifyDataSetChanged();
                    finishSearchFailed(content, isRefresh);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                finishSearchFailed(content, isRefresh);
            }
        });
    }

    /**
     * Closes both the refresh and load-more indicators. The page is lowered only for a failed
     * append of the current text, so a retry asks for the same page again: a failure at page 3
     * leaves page 2, and the next load-more requests 3. For out-of-date text the page is left
     * alone, because afterTextChanged has already reset it to 1.
     */
    private void finishSearchFailed(String content, boolean isRefresh) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!isRefresh && content.equals(searchText)) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The server's reply decides the state, not the current row. Every row with the same post id
     * gets the returned like flag and count. Only the tapped position is then redrawn, with a
     * payload so the adapter can rebind just part of the row.
     */
    private void likeOrDisLike(int id,int position){
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId",id);
        httpParams.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likePost", httpParams, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()){
                    for (SearchPostsEntity.DataBean.ContentBean dataBean: mList){
                        if (dataBean.getPostId() == id){
                            dataBean.setPraise(true);
                            dataBean.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }else {
                    for (SearchPostsEntity.DataBean.ContentBean dataBean: mList){
                        if (dataBean.getPostId() == id){
                            dataBean.setPraise(false);
                            dataBean.setLikeCount(bean.getData().getLikeCount());
                        }
                    }
                }
                searchTopicAdapter.notifyItemChanged(position,SearchTopicAdapter.ITEM_0_PAYLOAD);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click registered by the adapter is handled as a like toggle. The position
        // indexes mList directly.
        likeOrDisLike(mList.get(position).getPostId(),position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the post id, the circle name and the author's id as a string to the detail
        // screen.
        TopicCardDetailActivity.start(mContext,mList.get(position).getPostId(),topicCircleName,String.valueOf(mList.get(position).getCustomerId()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Exceptions are caught and printed, so a failure here leaves the previous results on
        // screen.
        try{
            searchTopicAdapter.updateKey(s.toString());
            // searchText is set before the search starts, so replies to earlier keystrokes fail
            // the content check and are dropped.
            searchText = s.toString();
            page = 1;
            // Typing a new query clears the no-more-data state left by the previous query, so
            // load-more works again.
            refreshLayout.resetNoMoreData();
            search(s.toString(),true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
