/*
 * Shows, in a two-column staggered grid, the cards a given customer has collected, loading them
 * page by page from `PXSJApi.getMyPraiseOrCollect` with type "2". `newInstance` stores the viewed
 * customer's id, and `initData` compares it with the stored user id to pick the empty-state text.
 * `initData` then wires the list, adapter and pull-to-refresh. Refresh, load-more, the first
 * `initData` call and `onResume` all go through `getMyPraiseOrCollect`. Its callback replaces or
 * extends `personCards`, which the adapter shares, and it updates `page`, the footer's
 * no-more-data state and the empty view.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.WaterFallAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.PersonCard;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.style.RedBookPresenter;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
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

public class CollectNoteFragment extends BaseFragment {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built over the same `personCards` list the callback mutates, so edits show only after
     * `notifyDataSetChanged`.
     */
    private WaterFallAdapter mAdapter;

    private StaggeredGridLayoutManager manager;
    private int textHeight;
    private String customerId;//被查看人的ID
    private String myCustomerId;//当前用户的ID


    /**
     * Owned by the fragment and handed to the adapter, not copied. A first-page response replaces
     * its contents, and later pages append.
     */
    private List<PersonCard> personCards = new ArrayList<>();
    /**
     * Filled by `pickImage`, and its first element is offered to the picker as the first image
     * item.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private RedBookPresenter redBookPresenter;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rl_no_record)
    RelativeLayout rl_no_record;

    @InjectView(R.id.tv_default)
    TextView tv_default;
    /**
     * Last page loaded successfully, counted from 1. Refresh and onResume reset it to 1, and a
     * load-more raises it only when the next page arrives.
     */
    private int page = 1;

    /**
     * `initData` reads the id back from the arguments under the same "customerId" key.
     */
    public static CollectNoteFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        CollectNoteFragment fragment = new CollectNoteFragment();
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

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment resets paging and reloads the first page, so the list is
        // replaced with fresh data.
        page = 1;
        getMyPraiseOrCollect(1);
        // Image loading resumes here and is paused in `onPause`, so Glide requests run only while
        // the fragment is resumed.
        Glide.with(mContext).resumeRequestsRecursive();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(mContext).pauseRequests();
    }

    /**
     * Opens the crop-enabled picker for up to `selectNum` images or videos, with videos capped at
     * 120 * 1000 ms = 120 s. On completion, each item whose crop URL is non-empty has its path
     * replaced by that URL, and all items are appended to `picList`.
     */
    private void pickImage(int selectNum) {
        ImagePicker.withCrop(redBookPresenter)//设置选择结果回调
                .setMaxCount(selectNum)//设置最大选择图片数目
                .showCamera(true)//显示拍照
                .setColumnCount(4)//设置列数
                .mimeTypes(getMimeTypes())//设置要加载的文件类型:视频+图片
                .assignGapState(false)//设置显示间隔
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
            .setVideoSinglePick(true)//单张视频时，弹出选择框可点击选择
            .setSinglePickWithAutoComplete(true)//设置单选模式下点击图片直接返回
            .setMaxVideoDuration(120 * 1000)
            .pick(getActivity(), new OnImagePickCompleteListener2() {
                @Override
                public void onPickFailed(PickerError error) {
                }

                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    for (ImageItem item : items) {
                        if (item.getCropUrl() != null && item.getCropUrl().length() > 0)
                            item.path = item.getCropUrl();
                    }
                    picList.addAll(items);
                }
            });
    }

    /**
     * Builds a new set on each call: five image types and eight video types.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();

        mimeTypes.add(MimeType.JPEG);//主流图片格式 jpeg
        mimeTypes.add(MimeType.PNG);//主流图片格式 png
        mimeTypes.add(MimeType.GIF);//主流图片格式 gif
        mimeTypes.add(MimeType.BMP);//bmp位图
        mimeTypes.add(MimeType.WEBP);//WEBP格式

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

        // Inflating with a null parent means the root's layout_ attributes from XML are not
        // applied against any container.
        View view = inflater.inflate(R.layout.fragment_collect_note, null);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        myCustomerId = SPUtil.getUserId(mContext);
        customerId = getArguments().getString("customerId");
        // The viewed id equals the user's own id on their own profile, which gets a prompt to
        // start collecting. Any other profile gets a "nothing collected yet" message.
        if (myCustomerId.equals(customerId)) {
            tv_default.setText("快去收藏你喜欢的笔记吧");
        } else {
            tv_default.setText("TA还没有收藏内容哦");
        }

        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//声明瀑布流

        mAdapter = new WaterFallAdapter(getActivity(), personCards);

        // 设置列表动画无刷新
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置动画无刷新
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置动画时间为0
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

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

        getMyPraiseOrCollect(1);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier short page turned it off. `page` is reset
                // here because the page-1 callback never writes the field.
                refreshLayout.resetNoMoreData();
                getMyPraiseOrCollect(1);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last loaded one. The field advances only when that
                // page succeeds, so a failed load-more asks for the same page next time.
                getMyPraiseOrCollect(page + 1);
            }
        });
    }


    /**
     * The parameter shadows the `page` field, which is why the callback writes the field through
     * `CollectNoteFragment.this`. Each request asks for 20 items.
     */
    private void getMyPraiseOrCollect(int page) {
        // The dialog is dismissed on a zero code, a non-zero code, a `CodeNotZeroException` and a
        // network failure.
        showLoadingDialog("加载中···");
        PXSJApi.getMyPraiseOrCollect(page, 20, myCustomerId, customerId, "2", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getcommunityall.t=" + t);

                try {
                    // Both states are ended first, whichever gesture started the request.
                    refreshLayout.finishRefresh();//结束下拉刷新的状态，让它消失
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);

                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        if (result.data != null) {
                            PagingBean pb = JsonCommon.PasePagingBean(t, PersonCard.class);

                            // The threshold is 15 while the page size is 20. A page of 12 items
                            // marks no more data, and a page of 20 clears that mark. A page of 15
                            // to 19 items also leaves load-more on, so the next attempt may return
                            // an empty page.
                            if (pb.content.size() < 15) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.resetNoMoreData();
                            }
                            // Later pages are appended and recorded as the last loaded page. Page
                            // 1 clears the list, then refills it from the response.
                            if (page != 1) {
                                CollectNoteFragment.this.page = page;
                                for (int i = 0; i < pb.content.size(); i++) {
                                    personCards.add((PersonCard) pb.content.get(i));
                                }
                            } else {
                                if (personCards.size() > 0) {
                                    personCards.clear();
                                    for (int i = 0; i < pb.content.size(); i++) {
                                        personCards.add((PersonCard) pb.content.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < pb.content.size(); i++) {
                                        personCards.add((PersonCard) pb.content.get(i));
                                    }
                                }

                            }

                        } else if (page == 1) {
                            personCards.clear();
                        }
                        // The empty-state view follows the merged list, so a failed load-more on a
                        // non-empty list keeps it hidden.
                        if (personCards.size() == 0) {
                            rl_no_record.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_record.setVisibility(View.GONE);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        dismissLoadingDialog();
                        // A non-zero code leaves the list unchanged and shows the server's message
                        // centered.
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();//结束下拉刷新的状态，让它消失
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            // A network failure likewise leaves the list and `page` untouched, so the user can
            // retry by refreshing or loading more.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();//结束下拉刷新的状态，让它消失
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
            }
        });

    }

}
