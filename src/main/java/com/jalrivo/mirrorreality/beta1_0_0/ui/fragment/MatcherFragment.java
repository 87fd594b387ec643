/*
 * Shows server-provided matching options as a carousel of cards and turns a tap on a card into a
 * teacher match. A tap needs a teacher level saved in SPUtil; without one, a level popup opens
 * first and confirming it starts the match for that card. Matching shows a loading dialog, waits
 * 2.7 seconds on a main-thread Handler, then sends the user id, stored level id and card id. A
 * successful response opens TeacherDetailActivity with the returned integer. The level list and
 * card list are fetched independently in initData, and onDestroy cancels any pending delayed
 * match.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.mingle.widget.MatchLoadingDialog;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.MatcherCardAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LevelBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.SeverMatchingBean;
import com.jalrivo.mirrorreality.beta1_0_0.widget.BottomMatcherLevelPopup;
import com.jalrivo.mirrorreality.entity.IntegerEntity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class MatcherFragment extends BaseFragment implements SimpleImmersionOwner {


    BannerViewPager<SeverMatchingBean.DataBean, MatcherCardAdapter> mViewPager;

    /**
     * Holds the cards shown by the banner; a clicked position indexes straight into this list, so
     * it must stay the same list passed to mViewPager.create.
     */
    private List<SeverMatchingBean.DataBean> mlist = new ArrayList<>();
    private List<LevelBean.DataBean> mlistLevel = new ArrayList<>();
    @InjectView(R.id.iv_set)
    ImageView iv_set;


    public static MatcherFragment newInstance() {
        Bundle args = new Bundle();
        MatcherFragment fragment = new MatcherFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the root's layout params unresolved against the
        // container; the banner is configured before the view is returned so it is ready when data
        // arrives.
        final View view = inflater.inflate(R.layout.fragment_match_home, null);
        mViewPager = (BannerViewPager) view.findViewById(R.id.bvp);
        initBanner();
        return view;
    }

    private void initBanner() {
        // Auto-play is off so cards change only when swiped; margin and reveal width are converted
        // from dp to pixels by BannerUtils.
        mViewPager = mViewPager
                .setAutoPlay(false)
                .setPageStyle(8)
                .setHolderCreator(MatcherCardAdapter::new)
                .setPageMargin(BannerUtils.dp2px(15))
                .setRevealWidth(BannerUtils.dp2px(10))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(position -> {
                    onPageClicked(position);
                });
    }

    /**
     * matchOnConfirm true matches the card at position after the popup is confirmed; false, from the
     * settings button, only lets a level be chosen and ignores position.
     */
    private void setLevelPopup(boolean matchOnConfirm, int position) {
        // A new popup is built on every call from mlistLevel as it is at that moment, so opening
        // it before getLevelList returns gives it an empty list.
        bottomMatcherLevelPopup = new BottomMatcherLevelPopup(mContext, mlistLevel);
        bottomMatcherLevelPopup.setOnClickConfirmListener(new BottomMatcherLevelPopup.OnClickConfirmListener() {
            @Override
            public void onClickConfirmFinish(View view) {
                if (matchOnConfirm) {
                    // position is captured when the popup opens and read only on confirm, after
                    // the popup has had its chance to store a level that setMatching later reads.
                    matching(mlist.get(position).getServerMatchingId());
                }
            }
        });
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
            }
        })
                .asCustom(bottomMatcherLevelPopup)
                .show();
    }

    private void onPageClicked(int position) {
        // Without a stored level, the match waits for the popup's confirm; with one, it starts at
        // once for the tapped card.
        if (!SPUtil.isSetTeacherLevel(getContext())) {
            setLevelPopup(true, position);
        } else {
            matching(mlist.get(position).getServerMatchingId());
        }
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_set:
                // Called with false, the popup only sets the level, and the position 0 is never
                // read.
                setLevelPopup(false,0);
                break;


        }
    }

    @Override
    protected void initData() {
        iv_set.setOnClickListener(this);
        // The two requests run independently, and neither waits for the other.
        getLevelList();
        getServerMatchingList();
    }


    private BottomMatcherLevelPopup bottomMatcherLevelPopup;

    /**
     * 获取等级列表
     */
    private void getLevelList() {
        HttpParams params = new HttpParams();
        HttpClient.get("https://api.example/master/levelList", params, LevelBean.class, new JsonCallback<LevelBean>() {
            @Override
            public void onSuccess(LevelBean bean) {
                super.onSuccess(bean);
                try {
                    // If the response has no data list, addAll throws; the exception is caught and
                    // printed, and the level list stays as it was.
                    mlistLevel.addAll(bean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private MatchLoadingDialog matchLoadingDialog;
    private final Handler mMatchHandler = new Handler(Looper.getMainLooper());

    private void matching(int id) {
        // A new dialog is created on every call; the field keeps only the latest so setMatching
        // and onDestroy can dismiss it.
        matchLoadingDialog = new MatchLoadingDialog(mContext, "string");
        matchLoadingDialog.show();
        // The 2700 ms delay is spent only on showing the loading animation, because setMatching
        // dismisses the dialog before it sends the request.
        mMatchHandler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                setMatching(id);
            }
        }, 2700);
    }

    private void setMatching(int matchId) {
        matchLoadingDialog.dismiss();
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(getContext()));
        // The level id is read from SPUtil now, so a level chosen in the popup just before applies
        // to this request.
        params.put("masterLevelId", SPUtil.getTeacherLevelId(getContext()));
        params.put("serverMatchingId", matchId);
        HttpClient.get("https://api.example/master/matching", params, IntegerEntity.class, new JsonCallback<IntegerEntity>() {
            @Override
            public void onSuccess(IntegerEntity bean) {
                super.onSuccess(bean);
                // The integer in the response is passed unchanged to TeacherDetailActivity.
                TeacherDetailActivity.start(mContext, bean.getData());
            }

            @Override
            public void onError(int error, String message) {
                super.onError(error, message);
                // The server's message is shown as a centred toast and nothing else changes, so
                // the user can tap the card again.
                T.showToastInGravity(mContext, Gravity.CENTER, message);
            }
        });
    }


    /**
     * 获取服务匹配列表
     */
    private void getServerMatchingList() {
        HttpParams params = new HttpParams();
        HttpClient.get("https://api.example/master/serverMatchingList", params, SeverMatchingBean.class, new JsonCallback<SeverMatchingBean>() {
            @Override
            public void onSuccess(SeverMatchingBean bean) {
                super.onSuccess(bean);
                try {
                    // New items are appended, then the whole list is given to the banner; a null
                    // data list is caught here and leaves the carousel empty.
                    mlist.addAll(bean.getData());
                    mViewPager.create(mlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable first keeps setMatching from running after the fragment is
        // destroyed.
        mMatchHandler.removeCallbacksAndMessages(null);
        if (matchLoadingDialog != null) {
            matchLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .applySystemFits(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

}
