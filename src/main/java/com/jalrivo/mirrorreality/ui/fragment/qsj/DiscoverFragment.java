/*
 * Builds the discover screen: a banner pager, four lists (teachers, transformation cases, services
 * and fashion readings), and a few tap targets that open other screens. `initData` first wires
 * click listeners and gives each `RecyclerView` an adapter backed by a list the fragment owns. It
 * then configures the banner and sends five GET requests. Each request's callback fills its list
 * and refreshes the matching adapter or the pager. Item taps read the row at the tapped position
 * from that same list. Banner auto-play follows pause and resume, and an EventBus subscription
 * held from `onStart` to `onDestroy` lets a `NotifyEvent` reload the teachers.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.DiscoverTeacherAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.DiscoverTransformAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.NetViewHolder;
import com.jalrivo.mirrorreality.adapter.qsj.ServiceAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.UnderstandAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.entity.BannerEntity;
import com.jalrivo.mirrorreality.entity.FoundReadingEntity;
import com.jalrivo.mirrorreality.entity.HotNoteEntity;
import com.jalrivo.mirrorreality.entity.ServiceListEntity;
import com.jalrivo.mirrorreality.entity.TeacherEntity;
import com.jalrivo.mirrorreality.interfaces.NotifyEvent;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.AiRecomendActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ServiceWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherListActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.UnderstandingActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.ConfigManager;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment implements SimpleImmersionOwner {
    @InjectView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @InjectView(R.id.rv_transformation)
    RecyclerView rv_transformation;
    @InjectView(R.id.rv_service)
    RecyclerView rv_service;
    @InjectView(R.id.rv_understanding)
    RecyclerView rv_understanding;
    @InjectView(R.id.tv_more)
    TextView tvMore;
    @InjectView(R.id.iv_daily)
    ImageView iv_daily;
    @InjectView(R.id.tv_recommend_more)
    TextView tv_recommend_more;
    @InjectView(R.id.tv_transformation)
    TextView tv_transformation;
    @InjectView(R.id.fl_sign_in)
    FrameLayout fl_sign_in;
    @InjectView(R.id.fl_news)
    FrameLayout fl_news;
    @InjectView(R.id.bvp)
    BannerViewPager<BannerEntity.DataBean, NetViewHolder> mViewPager;
    /**
     * Adapters are created in `initData` and refreshed by the request callbacks, so the callbacks
     * depend on `initData` having run first.
     */
    private DiscoverTeacherAdapter teacherAdapter;
    private UnderstandAdapter understandAdapter;
    private DiscoverTransformAdapter transformAdapter;
    private ServiceAdapter serviceAdapter;
    /**
     * Each list below is owned by the fragment and handed to its adapter. Click handlers index
     * into these lists by adapter position, so they must stay in step with what the adapter shows.
     */
    private List<TeacherEntity.DataBean> mList = new ArrayList<>();
    /**
     * Banner items. The pager is built from them in `getData`, and `onPageClicked` reads them by
     * page index.
     */
    private List<BannerEntity.DataBean> dataBeans=new ArrayList<>();
    private List<FoundReadingEntity.DataBean.ContentBean> foundReadingEntities=new ArrayList<>();
    private List<HotNoteEntity.DataBean.ContentBean> transformList=new ArrayList<>();
    private List<ServiceListEntity.DataBean> serviceList = new ArrayList<>();

    /**
     * Inflates with a null parent, so the layout's root layout parameters are not resolved against
     * the container.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_discover, null);
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read back from it in this
     * code.
     */
    public static DiscoverFragment newInstance() {

        Bundle args = new Bundle();

        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches taps on the views registered in `initData`. `tv_transformation` is registered but
     * has no case here, so tapping it does nothing beyond the base class's handling.
     */
    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_more:
                TeacherListActivity.start(mContext);
                break;
            case R.id.tv_recommend_more:
                // Reports an analytics event before opening the readings list; the `1` passed to
                // the next screen is its own mode value.
                BuriedPointUtil.goMTAPointThing(mContext,"discober_article_more_click","查看更多时尚解读","OK");
                UnderstandingActivity.start(mContext, 1);
                break;
            // Both frames only show a "coming soon" toast.
            case R.id.fl_news:
            case R.id.fl_sign_in:
                Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_daily:
                // The `is_show_tip_style_picture` flag defaults to true when unset, so the AI
                // recommendation screen opens unless the config explicitly turns it off.
                boolean isShow = ConfigManager.getBoolean("is_show_tip_style_picture", true);
                if (isShow) {
                    AiRecomendActivity.start(mContext);
                } else {
                    DailyWearFragment.start(mContext);
                }
                break;
        }
    }

    /**
     * Order matters here. Listeners and adapters are attached before any request is sent, so a
     * callback that returns can immediately refresh its adapter. The banner is configured before
     * `getData` calls `create` on it.
     */
    @Override
    protected void initData() {
        tvMore.setOnClickListener(this);
        tv_recommend_more.setOnClickListener(this);
        tv_transformation.setOnClickListener(this);
        iv_daily.setOnClickListener(this);
        fl_sign_in.setOnClickListener(this);
        fl_news.setOnClickListener(this);
        // Teachers, cases and services scroll horizontally; readings use the default vertical
        // layout.
        rvTeacher.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_understanding.setLayoutManager(new LinearLayoutManager(mContext));
        rv_transformation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_service.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new DiscoverTeacherAdapter(R.layout.item_discover_teacher, mList);
        transformAdapter = new DiscoverTransformAdapter(R.layout.item_discover_transform, transformList);
        understandAdapter=new UnderstandAdapter(R.layout.item_understand,foundReadingEntities);
        serviceAdapter=new ServiceAdapter(R.layout.item_discover_service,serviceList);
        rv_service.setAdapter(serviceAdapter);
        rvTeacher.setAdapter(teacherAdapter);
        rv_understanding.setAdapter(understandAdapter);
        rv_transformation.setAdapter(transformAdapter);
        // Each adapter's item taps are forwarded to a handler that looks up the row in that
        // adapter's backing list.
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> teacherClick(adapter, view, position));
        transformAdapter.setOnItemClickListener((adapter, view, position) -> transformClick(adapter, view, position));
        understandAdapter.setOnItemClickListener((adapter, view, position) -> underStandClick(adapter, view, position));
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> serviceClick(adapter, view, position));
        initBanner();
        getData();
        getService();
        getNote();
        getTeacher();
        getUnderStandData();
    }

    private void serviceClick(BaseQuickAdapter adapter, View view, int position) {
        // The screen title is the service name. The URL carries the tapped row's server name and
        // inner URL as encoded query values.
        ServiceWebActivity.start(mContext,serviceList.get(position).getServerName(),"https://api.example/skipServerInfo?serverName=" + Uri.encode(serviceList.get(position).getServerName()) + "&serverInnerUrl=" + Uri.encode(serviceList.get(position).getServerInnerUrl()));
    }
    /**
     * Opens the reading in a web screen, passing the article content, title and id (as a String)
     * plus its like and collect flags. The analytics event sent first uses the banner event name.
     */
    private void underStandClick(BaseQuickAdapter adapter, View view, final int position) {
        BuriedPointUtil.goMTAPointThing(mContext,"discover_banner_click","查看bunner","OK");
        Intent intent=new Intent(mContext, RecommendWebActivity.class);
        intent.putExtra("content",foundReadingEntities.get(position).getArticleContent());
        intent.putExtra("title",foundReadingEntities.get(position).getArticleTitle());
        intent.putExtra("articleId",String.valueOf(foundReadingEntities.get(position).getArticleId()));
        intent.putExtra("isLike", foundReadingEntities.get(position).isPraise());
        intent.putExtra("isCollect",foundReadingEntities.get(position).isCollect());
        startActivity(intent);
    }
    /**
     * The case's file type arrives as a String and is first mapped to an int. Codes "0" to "4"
     * open different screens: "0" a web article, "1" article detail, "2" a video note, "3" and "4"
     * fashion and beauty check details in mode 2. Any other code leaves `fileType` at -1, and no
     * screen opens. For example, "3" becomes 3, which starts `FashionCheckDetailActivity` with the
     * article id as a String and the author's customer id.
     */
    private void transformClick(BaseQuickAdapter adapter, View view, final int position) {
        BuriedPointUtil.goMTAPointThing(mContext,"discover_case_click","查看案例","OK");
        int fileType=-1;
        switch (transformList.get(position).getFileType()){
            case "0":
                fileType=0;
                break;
            case "1":
                fileType=1;
                break;
            case "2":
                fileType=2;
                break;
            case "3":
                fileType=3;
                break;
            case "4":
                fileType=4;
                break;
        }
        switch (fileType) {
            case 0:
                Intent intent=new Intent(mContext,RecommendWebActivity.class);
                intent.putExtra("title",transformList.get(position).getArticleTitle());
                intent.putExtra("articleId",String.valueOf(transformList.get(position).getArticleId()));
                intent.putExtra("isLike", transformList.get(position).isPraise());
                intent.putExtra("isCollect",transformList.get(position).isCollect());
                startActivity(intent);
                break;
            case 1:
                Intent articleDetailIntent = new Intent(mContext, ArticleDetailActivity.class);
                // Concatenating with an empty string turns the article id into the String extra
                // that the detail screen receives.
                articleDetailIntent.putExtra("articleId", "" + transformList.get(position).getArticleId());
                articleDetailIntent.putExtra("customerFollowId",transformList.get(position).getCustomerId());
                // Started through the context rather than the fragment, unlike case 0.
                mContext.startActivity(articleDetailIntent);
                break;
            case 2:
                VideoNoteActivity.start(mContext,transformList.get(position).getArticleId());
                break;
            case 3:
                FashionCheckDetailActivity.start(mContext,2,String.valueOf(transformList.get(position).getArticleId()),transformList.get(position).getCustomerId());
                break;
            case 4:
                BeautyCheckDetailActivity.start(mContext,2,String.valueOf(transformList.get(position).getArticleId()),transformList.get(position).getCustomerId());
                break;
        }
    }
    private void teacherClick(BaseQuickAdapter adapter, View view, final int position) {
        TeacherDetailActivity.start(mContext, mList.get(position).getCustomerId());
    }

    /**
     * Fetches recommended teachers with no parameters. On success the list is cleared and
     * refilled, so repeated calls, such as from `change`, replace rather than append.
     */
    private void getTeacher(){
        HttpClient.get("https://api.example/master/getWorthMasters",null,TeacherEntity.class,new JsonCallback<TeacherEntity>() {
            @Override
            public void onSuccess(TeacherEntity bean) {
                super.onSuccess(bean);
                mList.clear();
                mList.addAll(bean.getData());
                // The adapter is handed the same list object it already wraps, so the click
                // handler and the adapter keep sharing one list.
                teacherAdapter.setNewData(mList);
            }
        });
    }

    private void getNote(){
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        // Asks for the recommendation with the fixed id 49 for the current user.
        params.put("recommendId",49);
        HttpClient.get("https://api.example/customerArticle/getTransformationRecommend", params, HotNoteEntity.class, new JsonCallback<HotNoteEntity>() {
            @Override
            public void onSuccess(HotNoteEntity bean) {
                super.onSuccess(bean);
                // A response without data or content throws inside the try and is logged. By
                // then transformList has already been cleared, so the adapter is refreshed.
                try {
                    transformList.clear();
                    transformList.addAll(bean.getData().getContent());
                    transformAdapter.setNewData(transformList);
                } catch (Exception e) {
                    e.printStackTrace();
                    transformAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getUnderStandData() {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        // Requests only the first page of three readings, so the vertical list shows at most three
        // items.
        httpParams.put("page",1);
        httpParams.put("size",3);
        httpParams.put("customerId",SPUtil.getUserId(mContext));
        HttpClient.get("https://api.example/mojing/foundReading", httpParams, FoundReadingEntity.class, new JsonCallback<FoundReadingEntity>() {
            @Override
            public void onSuccess(FoundReadingEntity bean) {
                super.onSuccess(bean);
                // As in `getNote`, a response without data or content throws after the list has
                // been cleared. The adapter is then refreshed to show the emptied list.
                try {
                    foundReadingEntities.clear();
                    foundReadingEntities.addAll(bean.getData().getContent());
                    understandAdapter.setNewData(foundReadingEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                    understandAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each builder call returns the pager, so the configured instance is stored back into the
     * field. Auto-play switches pages every 4000 ms with a 1200 ms scroll animation. Pages are
     * created by `NetViewHolder`, and the indicator uses white and `video_delete` colours with a
     * 6dp radius.
     */
    private void initBanner() {
        mViewPager = mViewPager
                .setAutoPlay(true)
                .setIndicatorSlideMode(3)
                .setInterval(4000)
                .setScrollDuration(1200)
                .setIndicatorStyle(4)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_6))
                .setIndicatorSliderColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.video_delete))
                .setHolderCreator(NetViewHolder::new)
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    // Only defers to the adapter's default; page changes trigger nothing here.
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).setOnPageClickListener(i -> onPageClicked(i));
    }
    /**
     * Only banners whose type is "1" react to a tap. A click report is sent to the server first;
     * its result is not awaited, and its callbacks only call the defaults. The link then decides
     * the screen: a link ending in "/skipShare" opens `ActivityWebActivity`, and any other link
     * opens `SimpleWebActivity` with `from` set to 3. Both screens receive the banner's link and
     * name.
     */
    private void onPageClicked(int index) {
        if(dataBeans.get(index).getBannerType().equals("1")) {
            HttpClient.get("https://api.example/banner/clickBanner/" + dataBeans.get(index).getBannerId(), null, BaseBean.class, new JsonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    super.onSuccess(bean);
                }

                @Override
                public void onError(int i, String msg) {
                    super.onError(i, msg);
                }
            });
            if(dataBeans.get(index).getBannerLink().endsWith("/skipShare")){
                Intent i=new Intent(mContext, ActivityWebActivity.class);
                i.putExtra("url", dataBeans.get(index).getBannerLink());
                i.putExtra("title", dataBeans.get(index).getBannerName());
                startActivity(i);
            }else {
                Intent intent=new Intent(mContext, SimpleWebActivity.class);
                intent.putExtra("from",3);
                intent.putExtra("url", dataBeans.get(index).getBannerLink());
                intent.putExtra("title", dataBeans.get(index).getBannerName());
                startActivity(intent);
            }
        }
    }

    /**
     * Appends the fetched banners to `dataBeans` and builds the pager pages from that list. Page
     * indexes in `onPageClicked` therefore map directly to entries in `dataBeans`.
     */
    private void getData(){
        HttpClient.get("https://api.example/banner/getBanners",null,BannerEntity.class,new JsonCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity bean) {
                super.onSuccess(bean);
                dataBeans.addAll(bean.getData());
                mViewPager.create(dataBeans);
            }
        });
    }

    /**
     * Appends the fetched services and refreshes the adapter with the shared list that
     * `serviceClick` reads by position.
     */
    private void getService(){
        HttpClient.get("https://api.example/master/getSeverList",null,ServiceListEntity.class,new JsonCallback<ServiceListEntity>() {
            @Override
            public void onSuccess(ServiceListEntity bean) {
                super.onSuccess(bean);
                serviceList.addAll(bean.getData());
                serviceAdapter.setNewData(serviceList);
            }
        });
    }

    /**
     * Stops banner auto-scrolling while the fragment is not visible. The null check covers a pager
     * that was never bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    /**
     * Restarts banner auto-scrolling when the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            mViewPager.startLoop();
        }
    }

    /**
     * Runs on the main thread, so reloading the teachers and touching the adapter happen there.
     * Only events flagged as teacher changes trigger a reload; any exception is printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(NotifyEvent event) {
        try {
            if (event.isTeacher())
                getTeacher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters in `onDestroy` rather than `onStop`, so events are still received while the
     * fragment is stopped but not destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The `isRegistered` check keeps repeated `onStart` calls from registering twice while the
     * subscription is still held from an earlier start.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets up the status bar for this fragment with system-window fitting applied.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).applySystemFits(true).init();
    }

    /**
     * Returning true lets the immersion owner call `initImmersionBar` for this fragment.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
