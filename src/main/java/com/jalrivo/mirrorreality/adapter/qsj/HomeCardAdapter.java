/*
 * Builds one daily-recommendation card per item with the author's avatar and nickname, an optional
 * master-level badge, and a non-looping image pager stepped through with previous and next
 * buttons. convert registers the flag, nickname and customer areas as child clicks, so taps there
 * reach the adapter's item-child click listener rather than being handled here. Each bind rebuilds
 * the page list from the item's image array. It also tags every page with whether its card is the
 * last in the list.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.DailyEntity;
import com.jalrivo.mirrorreality.entity.HomeCardImageEntity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.BannerViewPagerNoScroll;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡槽adapter
 */
public class HomeCardAdapter extends BaseQuickAdapter<DailyEntity.DataBean.RecommendEverydayVoListBean, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Same list reference passed to the superclass; convert reads only its size, to spot the last
     * card.
     */
    private List<DailyEntity.DataBean.RecommendEverydayVoListBean> data;

    public HomeCardAdapter(int layoutResId, @Nullable List<DailyEntity.DataBean.RecommendEverydayVoListBean> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyEntity.DataBean.RecommendEverydayVoListBean item) {
        helper.addOnClickListener(R.id.fl_flag);
        helper.addOnClickListener(R.id.tv_nickname);
        helper.addOnClickListener(R.id.rl_customer);
        // With an empty avatar or nickname the view is left as it is, so a recycled card can keep
        // the previous author's values.
        if(EmptyUtils.isNotEmpty(item.getCustomerImg()))
            GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.civ_head));
        if(EmptyUtils.isNotEmpty(item.getCustomerNickname()))
            helper.setText(R.id.tv_nickname, item.getCustomerNickname());
        if (item.getIfMasterVo()!=null){
            if (item.getIfMasterVo().isIfMaster()){
                helper.setVisible(R.id.iv_level,true);
                GlideUtil.loadTeacherImage(mContext,item.getIfMasterVo().getLevelSort(),(ImageView) helper.getView(R.id.iv_level));
            }else {
                helper.setVisible(R.id.iv_level,false);
            }
        }else {
            helper.setVisible(R.id.iv_level,false);
        }
        List<String> dataBeans=new ArrayList<>();
        dataBeans.addAll(item.getImgArray());
        List<HomeCardImageEntity> list=new ArrayList<>();
        BannerViewPagerNoScroll<HomeCardImageEntity, StringViewHolder> mViewPager = helper.getView(R.id.bvp);
        mViewPager.setAutoPlay(false)
                .setCanLoop(false)
                .setScrollDuration(1)
                .setIndicatorStyle(2)
                .setIndicatorSliderGap(6)
                .setIndicatorSlideMode(2)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorSliderRadius(4)
                .setIndicatorSliderColor(ContextCompat.getColor(mContext,R.color.black_30_transparent),
                ContextCompat.getColor(mContext,R.color.white))
                .setIndicatorHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_3))
                .setPageTransformerStyle(0)
                .setHolderCreator(StringViewHolder::new);
        // Slider width is split evenly over the images: with 4 images each slider gets 700/4 =
        // 175.
        mViewPager.setIndicatorSliderWidth(700/dataBeans.size());
        // A limit of size-1 keeps every page attached; with 3 images the limit is 2.
        mViewPager.setOffScreenPageLimit(dataBeans.size()-1);
        for (int i = 0; i < dataBeans.size(); i++) {
            HomeCardImageEntity entity;
            // Pages of the last card get flag 1 and all others get 0; with 5 cards, only position
            // 4 gets 1.
            if (helper.getLayoutPosition()==data.size()-1){
                entity= new HomeCardImageEntity(dataBeans.get(i),1);
            }else {
                entity= new HomeCardImageEntity(dataBeans.get(i),0);
            }
            list.add(entity);
        }
        mViewPager.create(list);
        // A one-element array lets both anonymous listeners change the shared page index. It
        // starts at 0 on every bind and follows only button taps.
        int[] index={0};
        helper.getView(R.id.tv_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index[0]!=0){
                    index[0]--;
                    mViewPager.setCurrentItem(index[0]);
                }
            }
        });

        helper.getView(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last page: with 3 images, next moves 0 to 1 to 2 and then does
                // nothing.
                if (index[0]!=dataBeans.size()-1){
                    index[0]++;
                    mViewPager.setCurrentItem(index[0]);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
