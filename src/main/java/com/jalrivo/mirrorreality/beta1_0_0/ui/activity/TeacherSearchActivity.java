/*
 * Screen that searches masters by keyword and shows the results in a paged list, falling back to a
 * recommended list when a search finds nothing. initData wires the two adapters, the refresh and
 * load-more listeners and the search triggers. A search starts from the keyboard search action,
 * the search text view or pull-to-refresh, and each of these resets page to 1 first, while
 * load-more moves to the next page. The text watcher keeps searchText current, and searchMaster
 * reads it together with page when a request is built. The response callback fills mList and
 * mListRecommend, the same lists that the item click handlers index by position.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.TeacherSearchListAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.TeacherSearchListEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @InjectView(R.id.rv_teacher_recommend)
    RecyclerView rv_teacher_recommend;
    @InjectView(R.id.et_search)
    EditText mSearchView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    @InjectView(R.id.tv_nodata)
    TextView tv_nodata;
    @InjectView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @InjectView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * Both adapters share one class and item layout, and each is backed by its own list below.
     */
    TeacherSearchListAdapter teacherSearchListAdapter;
    TeacherSearchListAdapter teacherRecommendListAdapter;
    /**
     * Results shown in rvTeacher; onItemClick reads it by adapter position, so it must stay the
     * adapter's data.
     */
    private List<TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean> mList = new ArrayList<>();
    private List<TeacherSearchListEntity.DataBean.SearchMasterPageBean.ContentBean> mListRecommend = new ArrayList<>();
    /**
     * One-based page number sent with each request; a load-more that fails or sends no request
     * steps it back.
     */
    private int page = 1;
    /**
     * Stays null until the user edits the field; a null or empty value makes searchMaster send no
     * request.
     */
    private String searchText;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Runs before the content view is set, so the status bar uses dark icons from the start.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_search_list;
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        rvTeacher.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is given mList itself, so later changes to mList followed by setNewData or a
        // notify call refresh this list.
        teacherSearchListAdapter = new TeacherSearchListAdapter(R.layout.item_home_teacher_list, mList);
        rvTeacher.setAdapter(teacherSearchListAdapter);
        teacherSearchListAdapter.setOnItemClickListener(this);

        rv_teacher_recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        teacherRecommendListAdapter = new TeacherSearchListAdapter(R.layout.item_home_teacher_list, mListRecommend);
        rv_teacher_recommend.setAdapter(teacherRecommendListAdapter);
        // Recommended items use their own handler because onItemClick reads from mList, not
        // mListRecommend.
        teacherRecommendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            recommendItemClick(adapter, view, position);
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more in case an earlier search reached the last page.
                refreshLayout.resetNoMoreData();
                page = 1;
                searchMaster(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the request; searchMaster moves it back if the
                // load cannot complete.
                page += 1;
                searchMaster(false);
            }
        });
        // searchText is still null here, so this call only closes the refresh and load-more
        // indicators without a request.
        searchMaster(true);
        hideLoading();
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only records the text; searching happens when the user triggers it, not on
                    // every keystroke.
                    searchText = s.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs for a keyboard action without a key event, or on a key press down.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A null event comes from the soft keyboard action; checking for ACTION_DOWN
                    // keeps a hardware Enter from searching on both press and release.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        refreshLayout.resetNoMoreData();
                        page = 1;
                        searchMaster(true);
                        hideKeyboard(v.getWindowToken());
                    }
                }
                // Returning false leaves the event to the default handling after the search.
                return false;
            }
        });
        tv_search.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // Focuses the search field and opens the keyboard so the user can type at once.
        showKeyboard(mSearchView);
    }


    public void showKeyboard(EditText editText) {
        // Focus is enabled before requestFocus so the request can succeed, and the input method is
        // asked to show afterwards.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    private void hideKeyboard(IBinder token) {
        // Without a window token there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only passes the call on to the base class.
     */
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    //按关键词搜索师傅，无结果时显示推荐列表
    private void searchMaster(boolean isRefresh) {
        // The size of 20 must match the check below that ends paging when a first page holds fewer
        // than 20 items.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        params.put("customerId", SPUtil.getUserId(mContext));
        // With no search text, no request is sent and the else branch only closes the indicators.
        if (searchText != null && !searchText.equals("")) {
            params.put("content", searchText);
            HttpClient.get("https://app.example/esCustomerArticleController/searchMaster", params, TeacherSearchListEntity.class, new JsonCallback<TeacherSearchListEntity>() {
                @Override
                public void onSuccess(TeacherSearchListEntity bean) {
                    super.onSuccess(bean);
                    hideLoading();
                    // A refresh replaces both lists with this response and scrolls back to the
                    // top.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        mList.clear();
                        mListRecommend.clear();
                        mList.addAll(bean.getData().getSearchMasterPage().getContent());
                        teacherSearchListAdapter.setNewData(mList);
                        rvTeacher.scrollToPosition(0);
                        hideEmpty();
                        hideLoading();
                        // An empty result shows the no-data text and fills the recommended list
                        // from the same response in place of the results.
                        if (mList.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            rvTeacher.setVisibility(View.GONE);
                            ll_recommend.setVisibility(View.VISIBLE);
                            mListRecommend.addAll(bean.getData().getRecommendMasterPage().getContent());
                            teacherRecommendListAdapter.notifyDataSetChanged();
                        } else {
                            ll_recommend.setVisibility(View.GONE);
                            rvTeacher.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                        }
                        // For example, 13 results on the first page means no second page, so
                        // load-more is turned off.
                        if (mList.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A load-more response appends its items; an empty page marks the end of
                        // the data instead.
                        if(bean.getData().getSearchMasterPage().getContent().size()>0){
                            refreshLayout.finishLoadMore();
                            mList.addAll(bean.getData().getSearchMasterPage().getContent());
                            teacherSearchListAdapter.setNewData(mList);
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    hideLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                    // For example, if loading page 3 fails, page returns to 2 so the next
                    // load-more asks for page 3 again.
                    if (!isRefresh) {
                        page -= 1;
                    }
                }
            });
        } else {
            // Both indicators are closed whichever one started this call, so neither keeps
            // spinning.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (!isRefresh) {
                page -= 1;
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Handles the back view and the search text view, both registered in initData.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // Same reset as a pull-to-refresh: paging enabled again and back to the first
                // page.
                refreshLayout.resetNoMoreData();
                page = 1;
                searchMaster(true);
                break;
        }

    }

    /**
     * Opens this screen from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TeacherSearchActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mList, the list backing teacherSearchListAdapter.
        TeacherDetailActivity.start(mContext, mList.get(position).getCustomerId());
    }

    private void recommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mListRecommend, the list backing teacherRecommendListAdapter.
        TeacherDetailActivity.start(mContext, mListRecommend.get(position).getCustomerId());
    }
}
