/*
 * Binds top posts in a topic circle. Each row shows the title, the author, like and comment
 * counts, a top marker, a like icon that reflects praise state, and a horizontal strip of post
 * images. Tapping one of those images opens the ImagePreview viewer at that index over the post's
 * full URL list. Like taps are routed as child clicks to the adapter's listener.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.CardShowAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.TopicListEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.List;

public class TopicCircleListAdapter extends BaseQuickAdapter<TopicListEntity.DataBean.TopPostListBean, BaseViewHolder> {
    /**
     * The load strategy passed to every preview. Default leaves the choice of image quality to the
     * preview library.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * The data list may be null. BaseQuickAdapter then starts with an empty list.
     */
    public TopicCircleListAdapter(int layoutResId, @Nullable List<TopicListEntity.DataBean.TopPostListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each bind builds a new CardShowAdapter for the nested list. The decorations are added only
     * once per RecyclerView instance.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicListEntity.DataBean.TopPostListBean item) {

        // Registering ll_like sends like taps to the adapter's OnItemChildClickListener, so the
        // screen can update praise state.
        helper.addOnClickListener(R.id.ll_like);
        helper.setText(R.id.tv_title, item.getPostTitle());
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        // The like count is wrapped in String.valueOf so setText gets a string rather than an int,
        // which it would read as a resource id.
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment_count, item.getCommentCount());

        // The top marker is visible only when the status is "1". A null status throws
        // NullPointerException from equals.
        helper.setGone(R.id.iv_is_top, item.getTopStatus().equals("1"));

        // Both branches set a drawable, so a recycled row never keeps the wrong like icon.
        if (item.isPraise()) {
            helper.setImageDrawable(R.id.iv_like, ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped));
        } else {
            helper.setImageDrawable(R.id.iv_like, ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_top));

        }

        GlideUtil.loadCirImage(mContext, item.getCustomerImg(), (CircleImageView) helper.getView(R.id.civ_head));


        // 多图
        RecyclerView rvAddImg = helper.getView(R.id.rv_pic_more);


        // The nested adapter shares the item's URL list. The click handler below passes that same
        // list to the preview, so page indices match.
        CardShowAdapter mAdapter = new CardShowAdapter(R.layout.item_producation2, item.getPostUrl());

        // A new horizontal layout manager is set on every bind, even when the RecyclerView is
        // reused.
        rvAddImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The count check stops recycled rows from stacking extra decorations. Two 10-unit spacers
        // would otherwise be added again on every bind and widen the gaps.
        if (rvAddImg.getItemDecorationCount() == 0) {
            rvAddImg.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, 10, 0));
            rvAddImg.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 10, 0));
        }
        // Setting a new adapter replaces whatever images the recycled view showed for its previous
        // post.
        rvAddImg.setAdapter(mAdapter);
        // The listener captures this row's item, so a tap previews the images of the post that was
        // bound last to this view.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The tapped image's position becomes the starting index in the preview.
                preview(position,item.getPostUrl());
            }
        });



    }


    /**
     * Configures the shared ImagePreview instance and opens it. Every setting is applied on each
     * call, so values from a previous preview do not carry over for these options.
     */
    private void preview(int index,List<String> Items) {
        // The close and download buttons are hidden but still get icons. Closing relies on the
        // enabled tap-to-close and drag-to-close. Error toasts are off, and the load-failed
        // drawable shows instead.
        ImagePreview.getInstance()
                // 上下文
                .setContext(mContext)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                .setImageList(Items)
                // 设置加载策略
                .setLoadStrategy(loadStrategy)
                // 设置保存的文件夹名称
                .setFolderName("怎么穿好看")
                // 设置缩放动画的时长，单位毫秒
                .setZoomTransitionDuration(300)
                // 设置是否显示错误的toast
                .setShowErrorToast(false)
                // 设置开启点击关闭
                .setEnableClickClose(true)
                // 设置开启下拉关闭
                .setEnableDragClose(true)
                // 设置是否显示关闭按钮
                .setShowCloseButton(false)
                // 设置关闭按钮的图标
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮的图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示指示器
                .setShowIndicator(true)
                // 设置加载失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 设置监听器
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    // The page-change callbacks are empty, so page moves in the viewer trigger
                    // nothing in this adapter.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    // Selecting a page in the viewer does not change anything in this adapter.
                    @Override
                    public void onPageSelected(int position) {
                    }

                    // Scroll-state changes in the viewer are ignored.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                // 开始预览
                .start();
    }



}
