/*
 * Shows a stack of daily outfit recommendation cards for the stored user, the local live weather,
 * and a two-step guide shown over a blurred backdrop. initData wires the buttons, builds the
 * adapter over the shared dailyEntity list, starts the permission-gated weather lookup and fetches
 * the cards. The adapter, the swipe callback, praise and the DailyEvent subscriber all read and
 * modify that same list, and positions passed back from the cards index into it. A like from the
 * card callback goes through praise, which updates matching items and posts an UpdateEvent.
 * EventBus registration lasts from onStart to onDestroy, and a LoadSuccessEvent brings up the
 * guide overlay.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.ModuleTopic.TopicListActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.HomeCardAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.DailyEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.DailyEvent;
import com.jalrivo.mirrorreality.interfaces.HomeCardCallback;
import com.jalrivo.mirrorreality.interfaces.LikeInterface;
import com.jalrivo.mirrorreality.interfaces.LoadSuccessEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.AmapLocationUtil;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CardConfig;
import com.jalrivo.mirrorreality.widget.OverLayCardLayoutManager;
import com.yanzhenjie.permission.AndPermission;

import io.alterac.blurkit.BlurLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as click listener for its own buttons, as the LikeInterface handed to HomeCardCallback,
 * and as child-click listener for card rows.
 */
public class DailyWearFragment extends BaseActivity implements View.OnClickListener, LikeInterface, BaseQuickAdapter.OnItemChildClickListener {
    @InjectView(R.id.tv_temp)
    TextView tv_temp;
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.rv_home)
    RecyclerView rv_home;

    /**
     * The same list object goes to HomeCardAdapter, setNewData and HomeCardCallback. getData
     * clears and refills it instead of assigning a new list.
     */
    private List<DailyEntity.DataBean.RecommendEverydayVoListBean> dailyEntity = new ArrayList<>();

    @InjectView(R.id.tv_look_again)
    TextView tv_look_again;
    @InjectView(R.id.btn_look_circle)
    Button btn_look_circle;
    @InjectView(R.id.btn_look_note)
    Button btn_look_note;

    @InjectView(R.id.fl_empty)
    FrameLayout fl_empty;

    private HomeCardAdapter mAdapter;

    @InjectView(R.id.ll_ctrl)
    LinearLayout ll_ctrl;

    /**
     * Both are rebuilt each time a location fix arrives in getWeather.
     */
    private WeatherSearchQuery mQuery;
    private WeatherSearch mWeatherSearch;

    //蒙层
    @InjectView(R.id.rl_guide)
    RelativeLayout rl_guide;

    //毛玻璃
    @InjectView(R.id.blurLayout)
    BlurLayout blurLayout;

    //引导页
    @InjectView(R.id.ll_guide)
    LinearLayout ll_guide;

    //虚线区域
    @InjectView(R.id.tv_dashes_line)
    TextView tv_dashes_line;

    //底部区域
    @InjectView(R.id.fl_bottom)
    FrameLayout fl_bottom;

    //左右滑动提示
    @InjectView(R.id.tv_left_slide)
    TextView tv_left_slide;
    @InjectView(R.id.tv_right_slide)
    TextView tv_right_slide;

    //返回键
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Starts this screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DailyWearFragment.class);
        context.startActivity(starter);
    }


    /**
     * This must run before any getData result arrives, because the success handler calls mAdapter
     * and would throw while it is still null. The adapter is created over the still-empty
     * dailyEntity list.
     */
    private void initCard() {
        rv_home.setLayoutManager(new OverLayCardLayoutManager());
        mAdapter = new HomeCardAdapter(R.layout.item_home_card, dailyEntity);
        rv_home.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        CardConfig.initConfig(this);
    }


    /**
     * Requests coarse and fine location at runtime. On denial, tv_temp is hidden and no lookup
     * happens. On grant, a single fix is taken, and the location client is stopped inside its own
     * callback. The fix's city feeds a live-weather query, and the async result fills tv_location
     * and tv_temp.
     */
    private void getWeather() {
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    //获得权限后开始定位
                    AmapLocationUtil.start(mContext, (AMapLocation aMapLocation) -> {
                        //关闭定位服务
                        AmapLocationUtil.stop(mContext);
                        // Because the query asks for live weather, only onWeatherLiveSearched
                        // carries data; the forecast callback is left empty.
                        mQuery = new WeatherSearchQuery(aMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);//查询天气，可选实时天气或者预测天气
                        mWeatherSearch = new WeatherSearch(DailyWearFragment.this);
                        mWeatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                            @Override
                            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                                // A null result or missing live data returns early, leaving
                                // tv_location and tv_temp as they were.
                                if (localWeatherLiveResult == null || localWeatherLiveResult.getLiveResult() == null) {
                                    return;
                                }
                                tv_location.setVisibility(View.VISIBLE);
                                tv_location.setText(localWeatherLiveResult.getLiveResult().getCity());
                                // Weather "Sunny" with temperature "25" is shown as "Sunny |
                                // 25°C".
                                tv_temp.setText(String.format("%s | %s°C", localWeatherLiveResult.getLiveResult().getWeather(), localWeatherLiveResult.getLiveResult().getTemperature()));
                            }

                            @Override
                            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

                            }
                        });
                        mWeatherSearch.setQuery(mQuery);
                        //异步搜索天气
                        mWeatherSearch.searchWeatherAsyn();
                    });
                }).onDenied(permissions -> tv_temp.setVisibility(View.GONE)).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_wear;
    }

    /**
     * Counts taps on the guide overlay. At 0 the first guide step is showing; any later tap hides
     * the overlay. It is never reset, so if a second LoadSuccessEvent re-shows the overlay, the
     * next tap hides it straight away.
     */
    private int clickTimes = 0;

    @Override
    protected void initData() {
        tv_look_again.setOnClickListener(this);
        btn_look_circle.setOnClickListener(this);
        btn_look_note.setOnClickListener(this);
        rl_guide.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Order matters: initCard creates mAdapter before getData's callback can use it. The
        // weather and data requests proceed independently.
        initCard();
        getWeather();
        getData();

    }

    /**
     * Fetches the recommendations for the stored user id. The result replaces the contents of
     * dailyEntity and switches between the card list and the empty view. ll_ctrl is hidden in both
     * outcomes, so a reload through tv_look_again also removes the panel shown by showCtrl.
     */
    private void getData() {

        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("recommendId", 48);


        HttpClient.get("https://app.example/customerArticle/getEverydayRecommend", params, DailyEntity.class, new JsonCallback<DailyEntity>() {
            @Override
            public void onSuccess(DailyEntity bean) {
                super.onSuccess(bean);
                // Any exception is only printed. If bean.getData() is null, the throw happens
                // before clear, so the previous items and visibility stay untouched.
                try {
                    // The list is cleared before the new items are added. If the response has no
                    // recommendation list, the list stays empty and the empty view is shown.
                    List<DailyEntity.DataBean.RecommendEverydayVoListBean> list = bean.getData().getRecommendEverydayVoList();
                    dailyEntity.clear();
                    if (list != null) {
                        dailyEntity.addAll(list);
                    }
                    // dailyEntity is never reassigned, so only the size test decides. The empty
                    // branch still notifies the adapter, so cards from an earlier load disappear.
                    if (dailyEntity == null || dailyEntity.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        fl_empty.setVisibility(View.VISIBLE);
                        rv_home.setVisibility(View.GONE);
                        ll_ctrl.setVisibility(View.GONE);
                    } else {
                        rv_home.setVisibility(View.VISIBLE);
                        fl_empty.setVisibility(View.GONE);
                        ll_ctrl.setVisibility(View.GONE);
                        mAdapter.setNewData(dailyEntity);
                        //在主线程绑定卡片滑动手势
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback receives the view, the adapter, the shared list and
                                // this activity as LikeInterface, through which it can reach like
                                // and showCtrl.
                                HomeCardCallback callback = new HomeCardCallback(rv_home, mAdapter, dailyEntity, DailyWearFragment.this);
                                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                                itemTouchHelper.attachToRecyclerView(rv_home);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_again:
                // Records the tap through BuriedPointUtil, then refetches the same
                // recommendations.
                BuriedPointUtil.goMTAPointThing(this, "home_review_click", "再看一遍", "OK");
                getData();
                break;
            case R.id.btn_look_circle:
                BuriedPointUtil.goMTAPointThing(this, "home_stylist_circle_click", "看看搭配师圈子", "OK");
                TopicListActivity.start(mContext);
                break;
            case R.id.btn_look_note:
                HomeFragment.start(mContext, 0);
                break;
            case R.id.rl_guide:
                // The first tap replaces the instruction step (bottom area, dashed outline, guide
                // text) with the left and right swipe hints. Any later tap removes both the
                // overlay and the blur layer.
                if (clickTimes == 0) {
                    clickTimes = clickTimes + 1;
                    //隐藏引导页
                    fl_bottom.setVisibility(View.GONE);
                    tv_dashes_line.setVisibility(View.GONE);
                    ll_guide.setVisibility(View.GONE);
                    //显示左右滑动
                    tv_left_slide.setVisibility(View.VISIBLE);
                    tv_right_slide.setVisibility(View.VISIBLE);
                } else {
                    rl_guide.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                PostNotesActivity.start(mContext, 2);
                break;
            default:
                break;

        }

    }

    //喜欢
    private void praise(String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        // On code 0, result.data holds the new praise state: 1 means liked and any other value
        // means not liked.
        PXSJApi.praise(customerId, articleId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        int newState = (int) result.data;
                        for (int i = 0; i < dailyEntity.size(); i++) {
                            // Matching is by article id, not position, so every entry with that id
                            // gets the new flag. For example, like(2) on an item with id 731 sends
                            // "731", and each entry whose id is 731 is updated.
                            if (dailyEntity.get(i).getArticleId() == Integer.parseInt(articleId)) {
                                DailyEntity.DataBean.RecommendEverydayVoListBean recommendEverydayVoListBean = dailyEntity.get(i);
                                recommendEverydayVoListBean.setPraise(newState == 1 ? true : false);
                            }
                        }
                        // Posts an UpdateEvent with the new state and article id. This class
                        // subscribes only to DailyEvent and LoadSuccessEvent, so it does not
                        // handle its own post.
                        if (newState == 1) {
                            //发送赞点成功
                            EventBus.getDefault().post(new UpdateEvent(true, Integer.parseInt(articleId)));
                        } else {
                            //发送取消赞点成功
                            EventBus.getDefault().post(new UpdateEvent(false, Integer.parseInt(articleId)));
                        }
                    } else if (result.code == 100403) {
                        //跳转登录页
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (
                        CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, it copies a praise change into every item with the same
     * article id. It changes item data without calling any adapter notify method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(DailyEvent event) {
        try {
            for (int i = 0; i < dailyEntity.size(); i++) {
                if (dailyEntity.get(i).getArticleId() == event.getArticleId()) {
                    dailyEntity.get(i).setPraise(event.isPraise());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the exception EventBus raises when the same subscriber registers twice.
        // The matching unregister happens only in onDestroy, so events posted while the screen is
        // stopped are still delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        //暂停毛玻璃
        blurLayout.pauseBlur();
        // The blur is paused before the superclass stop. onStart does not resume it; only
        // loadSuccess calls startBlur.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Runs before the content view is set and asks ImmersionBar for dark status-bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadSuccess(LoadSuccessEvent event) {
        //设置毛玻璃
        try {
            // The 100 ms delay posts the setup to rv_home's queue instead of running it during
            // event delivery. The setup returns the guide to its first step, with instructions
            // shown and swipe hints hidden. The surrounding try covers only the scheduling call,
            // not the body of run.
            rv_home.postDelayed(new Runnable() {
                @Override
                public void run() {
                    blurLayout.setVisibility(View.VISIBLE);
                    blurLayout.startBlur();
                    blurLayout.lockView();
                    //显示：蒙层
                    rl_guide.setVisibility(View.VISIBLE);
                    //显示：底部区域
                    fl_bottom.setVisibility(View.VISIBLE);
                    //显示：虚线区域
                    tv_dashes_line.setVisibility(View.VISIBLE);
                    //显示：引导页
                    ll_guide.setVisibility(View.VISIBLE);
                    //隐藏左右滑动
                    tv_left_slide.setVisibility(View.GONE);
                    tv_right_slide.setVisibility(View.GONE);
                }
            }, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void like(int position) {
        // Turns the position into the article id string that praise parses back with
        // Integer.parseInt. position must be a valid index into dailyEntity.
        praise(String.valueOf(dailyEntity.get(position).getArticleId()));
    }

    @Override
    public void showCtrl() {
        // Hides the cards and the empty view and shows ll_ctrl until the next getData result hides
        // it again.
        rv_home.setVisibility(View.GONE);
        fl_empty.setVisibility(View.GONE);
        ll_ctrl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_nickname:
            case R.id.fl_flag:
            case R.id.rl_customer:
                // Taps on a card's nickname, flag or customer area open that author's publish and
                // collection page, passing the author's customer id as a string and the item's
                // getFocusOrNot value.
                PersonPublishAndCollectionActivity.start(mContext, String.valueOf(dailyEntity.get(position).getCustomerId()), dailyEntity.get(position).getFocusOrNot());
                break;
            default:
                break;
        }
    }
}
