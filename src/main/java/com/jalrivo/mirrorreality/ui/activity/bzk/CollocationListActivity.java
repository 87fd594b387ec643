/*
 * Shows a paged list from the getStarMaster endpoint with pull-to-refresh, load-more and a search
 * box, and opens TeacherDetailActivity for a tapped entry. getData fetches 20 items per page. On
 * refresh it replaces mList; on load-more it appends to it and commits the page field only after a
 * non-empty page arrives. mList is the one list handed to the adapter and is changed in place by
 * refresh, load-more and search. Typing drives a SearchFragment, and the search key either copies
 * the fragment's results into mList or reloads page 1 under a header.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TeacherListAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.TeacherListEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.SearchFragment;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollocationListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @InjectView(R.id.et_search)
    EditText mSearchView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Found by R.id.search_fragment in initData before initSearch runs, which hides and shows it,
     * so that lookup must come first.
     */
    private SearchFragment mSearchFragment;

    /**
     * The single backing list for teacherAdapter; every path mutates it and passes the same
     * instance back through setNewData.
     */
    private List<TeacherListEntity.DataBean.ContentBean> mList = new ArrayList<>();
    /**
     * Last page loaded by load-more. Pages start at 1.
     */
    private int page = 1;
    TeacherListAdapter teacherAdapter;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collocation_list;
    }

    @Override
    protected void initData() {
        setTitle("星标搭配师");
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        rvTeacher.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        teacherAdapter = new TeacherListAdapter(R.layout.item_teacher_list, mList);
        rvTeacher.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 25, 0));
        rvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(this);
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state; otherwise load-more would stay disabled
                // after the list once reached its end.
                refreshLayout.resetNoMoreData();
                getData(1, true);
                // The page is reset here rather than in the callback, so even a failed refresh
                // leaves page at 1.
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced only once the next page has loaded.
                getData(page + 1, false);
            }
        });

        // The first load runs as a refresh, so the list starts from page 1 with the empty-state
        // and end-of-data checks applied.
        getData(1, true);
        initSearch();
    }

    private void getData(int page, boolean isRefresh) {
        //基本信息
        HttpParams params = new HttpParams();
        // Asks for fixed pages of 20, the same number onSuccess compares against to detect the
        // last page; customerId comes from SPUtil.getUserId.
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.service.example/master/getStarMaster", params, TeacherListEntity.class, new JsonCallback<TeacherListEntity>() {
            @Override
            public void onSuccess(TeacherListEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    teacherAdapter.setNewData(mList);
                    rvTeacher.scrollToPosition(0);
                    hideEmpty();
                    hideLoading();
                    if (mList.size() == 0) showEmpty("hi，优配师在等待你哦～", R.mipmap.ic_empty_collocater);
                    // A short first page ends paging at once. For example, 13 items disable
                    // load-more, while exactly 20 still allow a request for page 2.
                    if (mList.size() < 20) refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    List<TeacherListEntity.DataBean.ContentBean> list = bean.getData().getContent();
                    // Only a non-empty page advances the field, so the next load-more asks for the
                    // following page. An empty page marks the end without changing page.
                    if (list.size() > 0) {
                        refreshLayout.finishLoadMore();
                        // Qualified because the parameter page shadows the field.
                        CollocationListActivity.this.page = page;
                        mList.addAll(bean.getData().getContent());
                        teacherAdapter.setNewData(mList);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                // Both finish calls run because one callback serves refresh and load-more; page is
                // left untouched, so the next load-more retries the same page number.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void initSearch() {
        // Starts with the fragment hidden; it is shown only while the field holds non-blank text.
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the trimmed text, but search receives the untrimmed text; for
                // example, " red" shows the fragment and searches for " red".
                if (mSearchView.getText().toString().trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                    mSearchFragment.search(mSearchView.getText().toString());
                } else {
                    if (!mSearchFragment.isHidden()) {
                        // Emptying the fragment's result list before hiding it means a later
                        // search-key press finds no results and takes the reload branch.
                        if (mSearchFragment.getmDatas() != null) {
                            mSearchFragment.getmDatas().clear();
                        }
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
            }
        });
        //软键盘监听，点击搜索时隐藏软键盘
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and it is consumed by returning true; other
                // editor actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!EmptyUtils.isEmpty(mSearchView.getText().toString().trim())) {
                        // With fragment results, mList is replaced by them and the header is
                        // removed. Without results, the header is added only once (guarded by the
                        // header count) and page 1 of the full list is reloaded, since getData
                        // sends no search text.
                        if (mSearchFragment.getmDatas() != null && mSearchFragment.getmDatas().size() > 0) {
                            mList.clear();
                            teacherAdapter.removeAllHeaderView();
                            mList.addAll(mSearchFragment.getmDatas());
                            teacherAdapter.setNewData(mList);
                        } else {
                            if (teacherAdapter.getHeaderLayoutCount() == 0)
                                teacherAdapter.addHeaderView(getHeaderView());
                            page = 1;
                            refreshLayout.resetNoMoreData();
                            getData(1, true);
                        }


                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private View getHeaderView() {
        // Inflates against the list's parent to get layout params but does not attach, leaving
        // attachment to addHeaderView.
        View view = getLayoutInflater().inflate(R.layout.item_teacher_header, (ViewGroup) rvTeacher.getParent(), false);

        return view;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens this screen from any context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CollocationListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the customer id of the tapped entry in mList.
        TeacherDetailActivity.start(mContext, mList.get(position).getCustomerId());
    }
}
