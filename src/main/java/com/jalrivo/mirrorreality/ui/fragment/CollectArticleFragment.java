/*
 * Lists the articles a given customer has collected, one page at a time, with pull-to-refresh and
 * load-more. newInstance puts the customer id in the arguments. initData reads it, picks the
 * empty-state text by comparing it with the logged-in user id, builds the list adapter and wires
 * the refresh gestures. onResume asks for page 1 again each time the fragment comes back.
 * getCollectArticle fetches 20 items per page, replaces recommends for page 1 or appends to it for
 * later pages, and then refills the whole adapter from that list.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.InjectView;

import com.kymjs.rxvolley.client.HttpCallback;
import com.previewlibrary.ZoomMediaLoader;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.MeasureInfo;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.RecommendBean;
import com.jalrivo.mirrorreality.bean.UserInfo;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.bean.UserViewInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.TestImageLoader;
import com.jalrivo.mirrorreality.widget.VoiceErrorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 名字：收藏的文章
 */
public class CollectArticleFragment extends BaseFragment {

    private View headView;
    private int screenWidth;

    private UserInfoBean uib;
    /**
     * page is the last page merged into recommends. onRefresh and onResume set it back to 1, and a
     * successful later page stores its own number here.
     */
    private int page = 1;
    private int userRecordCount;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_no_record)
    RelativeLayout rl_no_record;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.tv_default)
    TextView tv_default;
    private CommonAdapter adapter;
    private String myCustomerId;
    private String customerId;
    private ClipboardManager cm;
    private ClipData mClipData;
    VoiceErrorDialog voiceErrorDialog;
    private UserInfo userInfo;
    private String shareErrorMessage;
    UserViewInfo userViewInfo;
    private String customerPassword;
    private MeasureInfo measureInfo;
    /**
     * This request code is the only one onActivityResult checks for.
     */
    private final int FROM_USERINFO = 101;
    private PagerAdapter pagerAdapter;
    private List<View> vpViews = new ArrayList<>();                        // 保存vp对应的view
    ArrayList<UserViewInfo> userViewInfos = new ArrayList<>();
    /**
     * recommends is the single list the adapter is refilled from after each successful load, and
     * convert reads from it by row position.
     */
    private List<RecommendBean> recommends = new ArrayList<>();//推荐实体列表

    public CollectArticleFragment() {

    }

    /**
     * The id travels in the arguments bundle, so it survives the fragment being recreated;
     * initData reads it back under the same "customerId" key.
     */
    public static CollectArticleFragment newInstance(String customerId) {

        Bundle args = new Bundle();
        args.putString("customerId",customerId);
        CollectArticleFragment fragment = new CollectArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册EventBus
        ZoomMediaLoader.getInstance().init(new TestImageLoader()); // 初始化图片预览加载器

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_collect_article, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        myCustomerId = SPUtil.getUserId(mContext);
        customerId = getArguments().getString("customerId");
        // When the viewed customer is the logged-in user, the empty text invites them to collect
        // articles; for anyone else it says TA has no collected content yet.
        if (myCustomerId.equals(customerId)) {
            tv_default.setText("快去收藏你喜欢的文章吧");
        } else {
            tv_default.setText("TA还没有收藏内容哦");
        }

        // Without a customer id no request is sent; onResume makes the same check.
        if (customerId != null) {
            getCollectArticle(1);
        }

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This clears the no-more-data state that a short page may have set, so load-more
                // works again after a refresh.
                refreshLayout.resetNoMoreData();
                getCollectArticle(1);
                // After a refresh, page is 1, so the next load-more asks for page 2.
                page = 1;
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the last page number loaded successfully.
                getCollectArticle(page + 1);
            }
        });

        //设置经典样式的 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //设置经典样式的 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // This creates the adapter and attaches it to listView; the load responses fill it later
        // through adapter.clear and addAllItem.
        getRecommendViews();

    }


    private void getRecommendViews() {
        // Row position indexes straight into recommends, so the adapter's items and recommends
        // must keep the same order. getCollectArticle keeps them in step by clearing the adapter
        // and adding the whole list back.
        adapter = new CommonAdapter(mContext, R.layout.item_main_recommend) {

            @Override
            public void convert(final ViewHolder vh, Object item, final int position) {
                ImageView iv_show = vh.getView(R.id.iv_show);
                TextView tv_title = vh.getView(R.id.tv_title);
                TextView tv_content = vh.getView(R.id.tv_content);
                TextView tv_like = vh.getView(R.id.tv_like);
                TextView tv_collection = vh.getView(R.id.tv_collection);

                ImageUtils.setRoundedImage(recommends.get(position).articleCover, 20, 15, R.drawable.image_placeholder_v1, iv_show);

                if (recommends != null) {
                    // Joining with "" turns the count into text, so setText shows the number
                    // rather than treating it as a resource id.
                    tv_like.setText("" + recommends.get(position).likeCount);
                    tv_collection.setText("" + recommends.get(position).collectCount);

                    if (recommends.get(position) != null) {
                        if (recommends.get(position).articleTitle != null) {
                            tv_title.setText(recommends.get(position).articleTitle);
                        }
                        if (recommends.get(position).articleAssistantTitle != null) {
                            tv_content.setText(recommends.get(position).articleAssistantTitle);
                        }
                    }
                }
                // A tap on the cover opens RecommendWebActivity. The article's content, title, id
                // (as a string) and like and collect flags are read from recommends when the tap
                // happens.
                iv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RecommendWebActivity.class);
                        intent.putExtra("content", recommends.get(position).articleContent);
                        intent.putExtra("title", recommends.get(position).articleTitle);
                        intent.putExtra("articleId", "" + recommends.get(position).articleId);
                        intent.putExtra("isLike", recommends.get(position).isLike);
                        intent.putExtra("isCollect", recommends.get(position).isCollect);
                        startActivity(intent);
                    }
                });

            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * 获取收藏的文章
     * @param page 页码
     */
    private void getCollectArticle(final int page) {
        // Each request shows the loading dialog, and every path through both callbacks dismisses
        // it again.
        showLoadingDialog("加载中···");
        // Asks for 20 articles per page for the customer being viewed, not for the logged-in user.
        PXSJApi.getMyCollection(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getrecommends.t=" + t);
                try {
                    // Both indicators are stopped whichever gesture started the request, so
                    // neither spinner is left running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only a non-null code of 0 counts as success. Otherwise the server message
                    // appears as a centred toast and the list stays as it was.
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        PagingBean pb = JsonCommon.PasePagingBean(t, RecommendBean.class);
                        // A page with fewer than 15 items switches the footer to no-more-data; for
                        // example, a page of 12 turns load-more off and a full page of 20 turns it
                        // back on.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }

                        // Later pages are appended to the list, while page 1 clears it first. For
                        // example, after pages 1 and 2 (40 items), a refresh leaves only the 20
                        // new ones.
                        if (page != 1) {
                            // page moves forward only on success, so a failed load-more asks for
                            // the same page number again next time.
                            CollectArticleFragment.this.page = page;
                            for (int i = 0; i < pb.content.size(); i++) {
                                recommends.add((RecommendBean) pb.content.get(i));
                            }
                        } else {
                            recommends.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                recommends.add((RecommendBean) pb.content.get(i));
                            }

                        }
                        // The empty-state layout is judged by the combined list, not by the size
                        // of the page just loaded.
                        if (recommends.size() == 0) {
                            rl_no_record.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_record.setVisibility(View.GONE);
                        }
                        // The adapter is emptied and refilled from the whole list instead of
                        // having only the new page added, so it matches recommends row for row.
                        adapter.clear();
                        adapter.addAllItem(recommends);
                    } else {
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and resets page, so the list shows the server's current
        // collection after the user returns from another screen.
        if (customerId != null) {
            getCollectArticle(1);
            page = 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so EventBus stops holding a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_USERINFO) {
            getActivity();
        }
    }
}
