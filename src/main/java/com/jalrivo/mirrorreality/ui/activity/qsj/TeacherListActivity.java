/*
 * Shows a paged list of teachers that the user can pull to refresh, page through, filter from a
 * right-side popup, and search through an embedded fragment. Two request paths feed the same list:
 * getData asks for the unfiltered list with the page counter, and getScreenData sends the popup's
 * filters, or the service name given to start, with its own screenPage counter. Refresh, load-more
 * and the popup's confirm button pick a path by whether the current filter has isSetting set,
 * while the first load picks one by whether a service name came in the intent. Both paths change
 * mList in place and hand it back to the adapter, and tapping a row opens the detail screen for
 * that row's customer id.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.TeacherListAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.TeacherListEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.qsj.SearchFragment;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.RightSearchPopup;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @InjectView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RightSearchPopup rightSearchPopup;
    TeacherListAdapter teacherAdapter;

    /**
     * One list instance is shared with the adapter: loads clear it or append to it and then pass
     * it back with setNewData, and onItemClick reads rows from it by position.
     */
    private List<TeacherListEntity.DataBean.ContentBean> mList = new ArrayList<>();


    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The "service_name" extra is null when the activity was opened through start(Context).
        serviceName = intent.getStringExtra("service_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected void initData() {
        setTitle("搭配师");
        setRight(R.menu.menu_right_screen);
        // The popup is built while screenData is still null, and screenData then takes whatever
        // getInfo returns. If that result has isSetting set, later refreshes use the filtered path
        // even when no service name was passed.
        rightSearchPopup = new RightSearchPopup(mContext,screenData,serviceName);
        screenData = rightSearchPopup.getInfo();
        // The header and footer supply the pull-to-refresh and load-more indicators that the
        // request callbacks later close with finishRefresh and finishLoadMore.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        rvTeacher.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        teacherAdapter = new TeacherListAdapter(R.layout.item_teacher_list,mList);
        rvTeacher.addItemDecoration(new SpaceItemDecoration(1,15,0));
        rvTeacher.setAdapter(teacherAdapter);

        teacherAdapter.setOnItemClickListener(this);

        // The search fragment comes from the layout and is looked up here because initSearch,
        // called at the end of this method, hides it at once and needs this field set.
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag first lets load-more work again after an earlier
                // page came back short or empty. The request is passed the literal 1, so setting
                // the counter after the call does not change what is asked for.
                refreshLayout.resetNoMoreData();
                if (screenData!=null && screenData.isSetting){
                    getScreenData(1,true);
                    screenPage = 1;
                }else {
                    getData(1,true);
                    page = 1;
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (screenData!=null && screenData.isSetting){
                    // The counter moves forward before the request so the next page is asked for,
                    // and the error callback steps it back if the request fails. For example, with
                    // screenPage at 2 this asks for page 3, and a failure returns screenPage to 2.
                    screenPage = screenPage + 1;
                    getScreenData(screenPage,false);
                }else {
                    // The unfiltered counter follows the same rule: it moves forward first and is
                    // rolled back on failure.
                    page = page + 1;
                    getData(page,false);
                }
            }
        });
        // The first load is chosen by the service name, not by isSetting. With a name from
        // start(Context, String) the filtered request is made, and that request sends the name as
        // serverList only when screenData is null.
        if (EmptyUtils.isNotEmpty(serviceName)){
            getScreenData(1,true);
        }else {
            getData(1,true);
        }
        initSearch();
    }

    /**
     * Holds the current filter from the right-side popup. When it is null, or its isSetting is
     * false, refresh and load-more use the unfiltered list.
     */
    private RightSearchPopup.SearchInfo screenData;
    /**
     * Opens the filter popup from the right edge. The confirm button's listener is set in onShow
     * each time the popup opens and replaces any earlier listener. On a click it reads the filter,
     * reloads page 1 through the path that isSetting selects, and closes the popup.
     */
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);

        new XPopup.Builder(mContext).popupPosition(PopupPosition.Right)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onShow() {
                        rightSearchPopup.getBtn_search_ok().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                screenData = rightSearchPopup.getSearchData();
                                if (screenData!=null && screenData.isSetting){
                                    getScreenData(1,true);
                                    screenPage = 1;
                                }else {
                                    getData(1,true);
                                    page = 1;
                                }
                                rightSearchPopup.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(rightSearchPopup)
                .show();
    }

    /**
     * Last requested page of the unfiltered list, starting at 1.
     */
    private int page = 1;
    /**
     * Last requested page of the filtered list. It is kept separate from page, and each counter is
     * reset to 1 only when its own path refreshes.
     */
    private int screenPage = 1;
    private String serviceName;

    /**
     * Requests one page of 20 teachers for the current user. With isRefresh the result replaces
     * mList and the list scrolls to the top; without it the result is appended. The page parameter
     * hides the field of the same name, so the error callback sets the field through
     * TeacherListActivity.this.
     */
    private void getData(int page,boolean isRefresh){
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("size",20);
        params.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://www.styleapp.example/master/getMasterListPage", params, TeacherListEntity.class,new JsonCallback<TeacherListEntity>(){
            @Override
            public void onSuccess(TeacherListEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                // A refresh that returns fewer than 20 rows marks the end so load-more is not
                // offered. For example, 12 rows are shown and paging stops, and 0 rows also shows
                // the empty view.
                if (isRefresh){
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    teacherAdapter.setNewData(mList);
                    rvTeacher.scrollToPosition(0);
                    hideEmpty();
                    hideLoading();
                    if (mList.size()==0){
                        showEmpty("暂无内容",R.mipmap.ic_empty_article);
                    }
                    if (mList.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    // An empty page during load-more means there are no more rows, so paging stops
                    // and nothing is appended.
                    if (bean.getData().getContent().size()>0){
                        refreshLayout.finishLoadMore();
                        mList.addAll(bean.getData().getContent());
                        teacherAdapter.setNewData(mList);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                // Both finish calls run whichever kind of request failed, so neither the refresh
                // header nor the load-more footer is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                if (!isRefresh){
                    // Only a failed load-more rolls back. The field becomes one less than the page
                    // that failed, so a retry asks for that same page again.
                    TeacherListActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Pages and handles results the same way as getData, but against the filter endpoint, and adds
     * the filter fields as optional parameters.
     */
    private void getScreenData(int screenPage,boolean isRefresh){
        HttpParams params = new HttpParams();
        params.put("page",screenPage);
        params.put("size",20);
        params.put("customerId",SPUtil.getUserId(mContext));
        if (screenData!=null){
            // Service names are joined with commas and the trailing comma is removed. For example,
            // ["单套个性穿搭","整体形象设计"] is sent as "单套个性穿搭,整体形象设计".
            if (screenData.serverList.size()>0){
                StringBuilder stringBuilder = new StringBuilder();
                for (String service : screenData.serverList) {
                    stringBuilder.append(service).append(",");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                params.put("serverList",stringBuilder.toString());
            }
            // Genders are sent as codes, "男" as "1" and "女" as "2". For example, ["女","男"] is sent
            // as "2,1".
            if (screenData.genderList.size()>0){
                StringBuilder stringBuilder = new StringBuilder();
                for (String gender : screenData.genderList) {
                    if (gender.equals("男")){
                        stringBuilder.append("1").append(",");
                    }else if (gender.equals("女")){
                        stringBuilder.append("2").append(",");
                    }
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                params.put("genderList",stringBuilder.toString());
            }
            // A bound of -1 or less counts as unset and the parameter is left out, while 0 is
            // sent. The same rule holds for the three checks below.
            if (screenData.lowestPrice>-1){
                params.put("lowestPrice",screenData.lowestPrice);
            }
            if (screenData.highestPrice>-1){
                params.put("highestPrice",screenData.highestPrice);
            }
            if (screenData.minAge>-1){
                params.put("minAge",screenData.minAge);
            }
            if (screenData.maxAge>-1){
                params.put("maxAge",screenData.maxAge);
            }
        }else if (EmptyUtils.isNotEmpty(serviceName)){
            // When there is no popup filter, the service name from the intent is the only filter
            // and is sent as serverList.
            params.put("serverList",serviceName);
        }
        HttpClient.get("https://www.styleapp.example/master/filtrationMasterListPage", params, TeacherListEntity.class,new JsonCallback<TeacherListEntity>(){
            @Override
            public void onSuccess(TeacherListEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                if (isRefresh){
                    refreshLayout.finishRefresh();
                    mList.clear();
                    mList.addAll(bean.getData().getContent());
                    teacherAdapter.setNewData(mList);
                    rvTeacher.scrollToPosition(0);
                    hideEmpty();
                    hideLoading();
                    // Uses the same end-of-data rules as getData. Only the empty-state message
                    // differs: it suggests loosening the filters.
                    if (mList.size()==0){
                        showEmpty("没有搜索结果 可以减少筛选条件试试",R.mipmap.ic_empty_article);
                    }
                    if (mList.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    if (bean.getData().getContent().size()>0){
                        refreshLayout.finishLoadMore();
                        mList.addAll(bean.getData().getContent());
                        teacherAdapter.setNewData(mList);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                if (!isRefresh){
                    // Rolls back the filtered counter the same way getData rolls back page.
                    TeacherListActivity.this.screenPage = screenPage - 1;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    /**
     * The extra key must match the one read in beforeContentViewSet. The name is stored under
     * "service_name".
     */
    public static void start(Context context, String serviceName){
        Intent starter = new Intent(context, TeacherListActivity.class);
        starter.putExtra("service_name",serviceName);
        context.startActivity(starter);
    }
    /**
     * Opens the list with no service name, so the first load uses the unfiltered path.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, TeacherListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the detail screen with the customer id of the tapped row, which is read from mList at
     * the adapter position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeacherDetailActivity.start(mContext,mList.get(position).getCustomerId());
    }
    @InjectView(R.id.et_search)
    EditText mSearchView;
    private SearchFragment mSearchFragment;
    /**
     * Connects the search box to the search fragment. Typing shows the fragment and passes it the
     * text, and clearing the box hides it again. The keyboard's search action either moves the
     * fragment's results into the main list or reloads the full list.
     */
    private void initSearch(){
        // The fragment starts hidden so the list stays visible until the user types.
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
                // Text that is blank or only whitespace counts as empty, but search is passed the
                // untrimmed text.
                if (mSearchView.getText().toString().trim().length() > 0) {
                    if (mSearchFragment.isHidden()){
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                    mSearchFragment.search(mSearchView.getText().toString());
                } else {
                    if (!mSearchFragment.isHidden()){
                        // The fragment's result list is cleared when it is hidden, so a later
                        // search action finds no results and reloads the list instead of reusing
                        // old results.
                        if (mSearchFragment.getmDatas()!=null){
                            mSearchFragment.getmDatas().clear();
                        }
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
            }
        });
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the text is checked, so pressing search on an
                    // empty box still closes the keyboard and consumes the action.
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (EmptyUtils.isEmpty(mSearchView.getText().toString().trim())){
                        return true;
                    }
                    // When the fragment has results, they replace the list and the header is
                    // removed. Otherwise the header is added, checked against the header count so
                    // repeated searches don't add it twice, and page 1 of the unfiltered list is
                    // reloaded.
                    if (mSearchFragment.getmDatas() != null && mSearchFragment.getmDatas().size() > 0) {
                        mList.clear();
                        teacherAdapter.removeAllHeaderView();
                        mList.addAll(mSearchFragment.getmDatas());
                        teacherAdapter.setNewData(mList);
                    }else {
                        if (teacherAdapter.getHeaderLayoutCount()==0){
                            teacherAdapter.addHeaderView(getHeaderView());
                        }
                        getData(1,true);
                        page = 1;
                    }
                    // The fragment is hidden in both branches so the main list shows the outcome.
                    getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    return true;
                }
                // Any other editor action returns false and is left to the system.
                return false;
            }
        });

    }

    private View getHeaderView() {
        // The recycler view's parent supplies the layout parameters, and attachToRoot is false, so
        // the adapter attaches the view itself.
        View itemView = getLayoutInflater().inflate(R.layout.item_teacher_header, (ViewGroup) rvTeacher.getParent(), false);

        return itemView;
    }
}
