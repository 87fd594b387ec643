/*
 * Shows one daily recommendation as a card: the recommender's avatar, profile text views and a
 * horizontally paged banner of the recommendation's images. newInstance stores the recommendation
 * bean directly in a field. inflaterView finds the views, wires the focus button, loads the avatar
 * and configures the banner. initData then hands the bean's image list to the banner. initData
 * depends on mViewPager having been found and configured in inflaterView first, and both the
 * avatar and the banner stay empty when bean is null.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.NotesLabelAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.NewHomeCardAdapter;
import com.jalrivo.mirrorreality.entity.DailyEntity;
import com.jalrivo.mirrorreality.ui.basefragment.BaseFragment;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCardFragment extends BaseFragment {

    String TAG =" NoteLabelFragment";
    ViewPager viewPager;
    private String type;

    /**
     * Starts as the view found in inflaterView and is replaced by the configured instance returned
     * from initBanner's builder chain.
     */
    BannerViewPager<String, NewHomeCardAdapter> mViewPager;
    private DailyEntity.DataBean.RecommendEverydayVoListBean bean;



   NotesLabelAdapter labelShowAdapter;

    private CircleImageView iv_user;
    private TextView tv_focus;
    private ImageView iv_gender;
    private TextView tv_name;
    private TextView tv_server_count;
    private TextView tv_active_count;
    private TextView tv_fans_count;
    private TextView tv_praise_count;
    private TextView tv_comment_count;

    /**
     * The bean travels in a field, not in the arguments Bundle, so the Bundle set here is empty.
     * Its only effect is that getArguments in onCreate is non-null. The Context parameter is not
     * read.
     */
    public static NewCardFragment newInstance(DailyEntity.DataBean.RecommendEverydayVoListBean  data, Context mContext) {

        Bundle args = new Bundle();
        NewCardFragment fragment = new NewCardFragment();
      fragment.bean = data;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance never puts a "type" entry, so type is null for fragments built through it;
        // it is only used in log messages.
        type = getArguments().getString("type");
    }

    public void RefreshData() {
        Log.d(TAG, "RefreshData: "+type);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: "+type);
    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_new_card, null);
        mViewPager = view.findViewById(R.id.bvp);
        iv_user = view.findViewById(R.id.iv_user);
        tv_focus = view.findViewById(R.id.tv_focus);
        iv_gender = view.findViewById(R.id.iv_gender);
        tv_name = view.findViewById(R.id.tv_name);
        tv_server_count = view.findViewById(R.id.tv_server_count);
        tv_active_count = view.findViewById(R.id.tv_active_count);
        tv_fans_count = view.findViewById(R.id.tv_fans_count);
        tv_praise_count = view.findViewById(R.id.tv_praise_count);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);

        // The focus button only shows a short toast.
        tv_focus.setOnClickListener(this::clickFocus);

        // Reads bean directly; bean is null when the system recreated the fragment without newInstance.
        if (bean != null) {
            GlideUtil.loadCirImage(bean.getCustomerImg(),iv_user);
        }
        initBanner();
        return view;
    }

    private void clickFocus(View view) {

        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        super.initData();
        List<String> list = new ArrayList<>();
        // A null bean leaves the banner with no pages at all; create is not called.
        if (bean == null) {
            return;
        }

        // Every image URL is copied in order into the list. create then builds one banner page per
        // entry through NewHomeCardAdapter, so an empty image array gives an empty banner.
        for (String str:bean.getImgArray()){
            list.add(str);
        }
        mViewPager.create(list);

    }


    private void initBanner() {

        // Sets up the banner before initData calls create. Auto-play is off. Pages are 5 dp apart,
        // and 15 dp of each neighbour page shows at the sides. Each page holder comes from the
        // NewHomeCardAdapter constructor.
        mViewPager = mViewPager.setAutoPlay(false)
                .setPageStyle(8)
                .setPageMargin(BannerUtils.dp2px(5))
                .setRevealWidth(BannerUtils.dp2px(15))
                .setHolderCreator(NewHomeCardAdapter::new)
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .setOnPageClickListener(this::onPageClicked);
    }

    private void onPageClicked(int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
