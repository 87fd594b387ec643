/*
 * Shows a two-column staggered feed of community cards fetched page by page, with pull-to-refresh,
 * load-more and a back-to-top button, and refreshes the user's profile on every resume. initData
 * wires up the grid, the adapter and the refresh listeners, then requests page 1. getCommunityAll
 * either replaces personCards (page 1) or appends to it, and the adapter, which holds the same
 * list, is told to redraw. The page field is raised by load-more and rolled back on failure, while
 * each callback checks refreshLayout, which onDestroy sets to null, before touching views.
 * Event-bus events toggle this fragment's visibility or force a reload, and response code 100403
 * clears the stored token and leads to login.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.WaterFallAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.PersonCard;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.style.RedBookPresenter;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class RecyclerMainFragment extends BaseFragment {


    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.iv_to_top)
    ImageView iv_to_top;

    /**
     * initData hands this same list instance to WaterFallAdapter, so getCommunityAll changes it in
     * place and then calls notifyDataSetChanged. Assigning a new list here would detach it from
     * the adapter.
     */
    private List<PersonCard> personCards = new ArrayList<>();

    private WaterFallAdapter mAdapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Page last asked for by load-more. It starts at 1, is set back to 1 on pull-to-refresh and is
     * decremented again when that request fails.
     */
    private int page = 1;

    private String customerId;
    private UserInfoBean uib;
    private UserInfo userInfo;
    private RedBookPresenter redBookPresenter;
    /**
     * Items chosen in pickImage build up here. onCreate clears it, and its first item is passed
     * back to the picker as the first image item.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private int textHeight;

    public static RecyclerMainFragment newInstance() {
        Bundle args = new Bundle();

        RecyclerMainFragment fragment = new RecyclerMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picList.clear();
        redBookPresenter = new RedBookPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override public void onResume() {
        super.onResume();
        // getUserInfo runs on every resume, not only once, so the profile and the stored gender
        // are fetched again each time the fragment returns. Glide requests paused in onPause are
        // resumed here.
        getUserInfo();
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    private boolean isMoreData=true;

    /**
     * Opens the crop-capable picker through redBookPresenter. It allows up to count items of the
     * types from getMimeTypes, shows the camera, uses 4 columns, picks a single video and caps
     * video duration at 120 * 1000 = 120000. Results are appended to picList and never replace
     * what is already there.
     */
    private void pickImage(int count) {
        ImagePicker.withCrop(redBookPresenter)
                .setMaxCount(count)
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes(getMimeTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .setMaxVideoDuration(120 * 1000)
                .pick(getActivity(), new OnImagePickCompleteListener2() {
                    // Failures are ignored, so picList stays unchanged.
                    @Override public void onPickFailed(PickerError error) {
                    }

                    @Override public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            // A non-empty crop URL replaces path, so later readers of picList get
                            // the cropped file. A null or empty crop URL keeps the original path.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
                        }
                        picList.addAll(items);
                    }
                });
    }

    /**
     * Builds a fresh set on each call: five image types and eight video types.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.GIF);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);
        mimeTypes.add(MimeType.MPEG);
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_recyclermain, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        // customerId is read once here and used by both requests. It is not read again on resume.
        customerId = SPUtil.getUserId(mContext);

        manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new WaterFallAdapter(getActivity(), personCards);
        // Because gap handling is off, the first scroll listener calls invalidateSpanAssignments
        // on every scroll-state change, so column assignments are recomputed on the next layout.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPadding(0, 0, 0,0);


        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Loads page 1 right away. When it returns, the list is cleared and refilled.
        getCommunityAll(1);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that a short page sets, so load-more works again
                // after a refresh. The page-1 request replaces the list, and the counter restarts
                // at 1.
                refreshLayout.resetNoMoreData();
                getCommunityAll(1);
                page = 1;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request and is rolled back if the
                // request fails with a network error.
                page++;
                getCommunityAll(page);
            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top instead of smooth-scrolling and hides the button at once. The
                // idle check in setRecyclerViewScrollListener shows it again near the end.
                mRecyclerView.scrollToPosition(0);
                iv_to_top.setVisibility(View.GONE);
            }
        });

        setRecyclerViewScrollListener(mRecyclerView);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request callbacks test for this null. A response that arrives after destroy only
        // dismisses the dialog and returns.
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }


    /**
     * Requests 20 cards for the given page. The parameter page, not the field, decides between
     * append and replace and drives the rollback. A pull-to-refresh (page 1) clears the list,
     * while load-more for page 3 appends.
     */
    private void getCommunityAll(int page){
        showLoadingDialog("加载中···");
        PXSJApi.getCommunityAll(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (refreshLayout == null) { dismissLoadingDialog(); return; }
                L.i("getcommunityall.t="+t);
                try {
                    // The refresh and load-more indicators are stopped before parsing, whichever
                    // of the two started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if(result.code!=null && result.code==0) {
                        dismissLoadingDialog();
                        PagingBean pb = JsonCommon.PasePagingBean(t, PersonCard.class);

                        // Fewer than 15 cards marks the end of the feed. For example, 12 returned
                        // disables load-more, while 20 returned enables it again.
                        if(pb.content.size()<15){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            refreshLayout.resetNoMoreData();
                        }

                        // Page 1 clears the list and then fills it; any other page appends. For
                        // example, page 2 adds its 20 cards after the first 20, giving 40.
                        if(page != 1){
                            for (int i = 0; i < pb.content.size(); i++) {
                                personCards.add((PersonCard) pb.content.get(i));
                            }
                        }else {
                            personCards.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                personCards.add((PersonCard) pb.content.get(i));
                            }
                        }
                        mAdapter.notifyDataSetChanged();


                    }else if(result.code!=null && result.code==100403){
                        // Code 100403 clears the stored token and passes control to the login flow
                        // through AppTokenUpdateUtils.
                        SPUtil.clearToken(mContext);
                        AppTokenUpdateUtils.startToLogin();
                    }else{
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext,Gravity.CENTER,result.message);
                    }

                }catch (CodeNotZeroException e){
                    // A CodeNotZeroException from parsing stops both indicators, marks the
                    // load-more as failed and closes the dialog. The list stays as it was.
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(false);
                    dismissLoadingDialog();

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The rollback runs before the null check, so the counter is corrected even after
                // destroy. For example, if load-more for page 4 fails, the field returns to 3 and
                // the next load-more asks for 4 again.
                if (page != 1) RecyclerMainFragment.this.page = page - 1;
                if (refreshLayout == null) { dismissLoadingDialog(); return; }
                refreshLayout.finishRefresh();
                // finishLoadMore(false) reports the load to the refresh layout as unsuccessful.
                refreshLayout.finishLoadMore(false);
                dismissLoadingDialog();


            }
        });
    }




    /**
     * Builds 12 local sample cards. Heights alternate through i%2*100+400: i=0 gives 400 and i=1
     * gives 500. names and imgUrs must be the same length, because each index reads from both.
     */
    private List<PersonCard> buildData() {
        String[] names = {
                "测试1",
                "测试2",
                "测试3",
                "测试4",
                "测试5",
                "测试6",
                "测试1",
                "测试2",
                "测试3",
                "测试4",
                "测试5",
                "测试6"
        };

        String[] imgUrs = {
                "http://images.example/image/1572956659854.png",
                "http://images.example/image/1572664733711.jpg",
                "http://images.example/image/1572664367119.jpg",
                "http://images.example/image/1573006400613.png",
                "http://images.example/image/1572664341565.jpg",
                "http://images.example/image/1572956659854.png",
                "http://images.example/image/1572956659854.png",
                "http://images.example/image/1572664733711.jpg",
                "http://images.example/image/1572664367119.jpg",
                "http://images.example/image/1573006400613.png",
                "http://images.example/image/1572664341565.jpg",
                "http://images.example/image/1572956659854.png"
        };
        List<PersonCard> list = new ArrayList<>();
        for (int i = 0; i < imgUrs.length; i++) {
            PersonCard p = new PersonCard();
            p.setArticleCover(imgUrs[i]);
            p.setCustomerNickname(names[i]);
            p.setImgHeight(i%2*100+400);
            list.add(p);
        }
        return list;
    }


    /**
     * Fetches the profile for customerId. On code 0 it stores userInfo and writes its gender under
     * key "gender" in the "gender" preferences file. On 100403 it clears the token, opens
     * NewLoginActivity and finishes the activities AppManager tracks. Any other code shows the
     * server message.
     */
    private void getUserInfo(){
        showLoadingDialog("加载中···");
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Stops the refresh indicator even though this request is not tied to a pull
                // gesture. The null check first skips all view work once the fragment is
                // destroyed.
                if (refreshLayout == null) { dismissLoadingDialog(); return; }
                refreshLayout.finishRefresh();
                L.i("getuserInfo.t="+t);
                try{
                    dismissLoadingDialog();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if(result.code!=null){
                        if (result.code==0){
                            uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                            userInfo = uib.customerInfo;
                            SharedPreferences sp = getActivity().getSharedPreferences("gender", Context.MODE_PRIVATE);
                            SharedPreferences.Editor e =sp.edit();
                            // If customerInfo is absent, commit still runs with no change, so any
                            // gender stored earlier stays. commit writes synchronously.
                            if (userInfo != null) e.putString("gender",userInfo.infoGender);
                            e.commit();


                        }else if(result.code==100403){
                            SPUtil.clearToken(mContext);
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            startActivity(intent);
                            AppManager.getAppManager().finishAllActivity();
                        }else{
                            T.showToastInGravity(mContext,Gravity.CENTER,result.message);

                        }
                    }
                }catch (CodeNotZeroException e){
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"获取信息失败");

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (refreshLayout == null) { dismissLoadingDialog(); return; }
                refreshLayout.finishRefresh();
                dismissLoadingDialog();
                T.showToastInGravity(mContext,Gravity.CENTER,"获取信息失败");
            }
        });
    }

    @Override
    @Subscribe
    public void onEvent(AnyEvent event) {
        switch (event.code) {

            case 100:
                String tag = event.bundle.getString("tag");
                if (RecyclerMainFragment.class.getSimpleName().equals(tag)) {
                    if(getView() != null){
                        getView().setVisibility(View.VISIBLE);
                    }


                } else {
                    if(getView() != null){
                        getView().setVisibility(View.GONE);
                    }

                }
                break;
            case 106:
                getCommunityAll(1);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a second scroll listener that shows iv_to_top once a scroll settles near the end of the
     * list and hides it otherwise.
     */
    private void setRecyclerViewScrollListener(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is checked, so the button changes only after a scroll or
                // fling has stopped. findLastVisibleItemPositions fills in one last-visible
                // position per column.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager){
                        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;

                        int columnCount = lm.getSpanCount();
                        int[] positions = new int[columnCount];
                        lm.findLastVisibleItemPositions(positions);
                        // The first column that reaches the threshold shows the button and ends the
                        // loop. With 2 columns and 40 items the threshold is 38: last positions
                        // {37, 39} and {39, 37} both show the button.
                        for (int i = 0 ; i<positions.length;i++){
                            if (positions[i] >= lm.getItemCount() - columnCount){
                                iv_to_top.setVisibility(View.VISIBLE);
                                break;
                            }else{
                                iv_to_top.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {



            }

        });
    }
}
