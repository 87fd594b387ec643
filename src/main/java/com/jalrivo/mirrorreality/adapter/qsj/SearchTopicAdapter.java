/*
 * Binds search-result post rows and filters them by text. convert formats the title with the
 * current search key through StringFormatUtil and fills the author, counts and badges. It also
 * builds a horizontal CardShowAdapter strip of up to three post images, and a tap on one opens a
 * full-screen preview at that index. convertPayloads redraws only the like count and icon for
 * ITEM_0_PAYLOAD. getFilter narrows the adapter's list in place to posts whose nickname or level
 * name contains the constraint.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.CardShowAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.SearchPostsEntity;
import com.jalrivo.mirrorreality.util.StringFormatUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<SearchPostsEntity.DataBean.ContentBean, BaseViewHolder> implements Filterable {

    public final static int ITEM_0_PAYLOAD = 901;
    /**
     * Search text passed to the title formatter; it is read at bind time, so it affects only rows
     * bound after updateKey.
     */
    private String key;
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * The list given to the constructor, kept so the filter can read it and rewrite it in place.
     */
    private List<SearchPostsEntity.DataBean.ContentBean> data;
    public SearchTopicAdapter(int layoutResId, @Nullable List<SearchPostsEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
        this.data = data;

    }

    /**
     * Only stores the key; rows already on screen keep their old title formatting until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void updateKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPostsEntity.DataBean.ContentBean item) {
        try {
        helper.addOnClickListener(R.id.ll_like);
        // When the formatter comes back null, the plain title is shown instead.
        StringFormatUtil formatUtil = new StringFormatUtil(mContext, item.getPostTitle(), key, R.color.video_delete).fillColor();
        if (formatUtil != null) {
            helper.setText(R.id.tv_title, formatUtil.getResult());
        } else {
            helper.setText(R.id.tv_title, item.getPostTitle());
        }
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        helper.setText(R.id.tv_comment_count, item.getCommentCount());
        helper.setGone(R.id.iv_is_top, (item.getTopStatus().equals("1")));//置顶
        helper.setGone(R.id.tv_master, item.isIfTopicCircleMaster());
        helper.setGone(R.id.iv_level, item.isIfMaster());//V标志
        // The level-name tag is always hidden in search results.
        helper.setGone(R.id.tv_level_name,false);
        Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
        RecyclerView recyclerView = helper.getView(R.id.rv_pic_more);
        helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
        {

            // A new list and a new image adapter are made on every bind and attached to the row's
            // RecyclerView, replacing whatever adapter a recycled row had.
            List<String> list = new ArrayList<>();
            CardShowAdapter mAdapter = new CardShowAdapter(R.layout.item_producation2, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            int orientation = SpaceItemDecoration.HORIZONTAL;
            // 复用的条目已有间距装饰时不再重复添加
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(orientation, 0, 0));
            }
            recyclerView.setAdapter(mAdapter);
            // The click index is the position inside the strip. Because the strip holds the first
            // three urls in order, it is also the index into the full url list passed to preview:
            // a tap on the second image opens url 1 of all urls.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    preview(position, item.getPostUrl());
                }
            });
            // A null or empty url list gives the strip an empty data set, so recycled rows show no
            // old images.
            if(item.getPostUrl()==null||item.getPostUrl().size()<=0){
                list.clear();
                mAdapter.setNewData(list);
            }else{
                list.clear();
                // Copies only indices 0 to 2; with five urls, indices 3 and 4 are skipped.
                for(int i=0;i<item.getPostUrl().size();i++) {
                    if(i<3)
                        list.add(item.getPostUrl().get(i));
                }
                mAdapter.setNewData(list);
            }
        }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //用于点赞和取消点赞的统一处理
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, SearchPostsEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        // Each payload is unboxed as an int; only ITEM_0_PAYLOAD refreshes the like count and icon
        // from the item's current values.
        for (Object payload : payloads) {
            int payloadInt = (int) payload;
            if (payloadInt == ITEM_0_PAYLOAD) {
                helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
                helper.setImageDrawable(R.id.iv_like,item.isPraise()?ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped):ContextCompat.getDrawable(mContext,R.mipmap.topic_iv_top));
            }
        }
    }

    @Override
    public Filter getFilter() {

        // A new Filter is built on every call. Under the Android Filter contract, performFiltering
        // runs on a worker thread and publishResults runs on the main thread.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                ArrayList<SearchPostsEntity.DataBean.ContentBean> list = new ArrayList<>();
                // Keeps, in their original order, the posts whose nickname or level name contains
                // the constraint as a substring.
                for (SearchPostsEntity.DataBean.ContentBean item : data) {
                    if(item.getCustomerNickName().contains(constraint)||item.getLevelName().contains(constraint))
                    {
                        list.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = list.size();
                results.values = list;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                ArrayList<SearchPostsEntity.DataBean.ContentBean> list = (ArrayList<SearchPostsEntity.DataBean.ContentBean>)results.values;
                // Replaces the contents of data in place and redraws all rows. Posts dropped by
                // this constraint are therefore also missing when a later constraint is applied,
                // since each run scans only what data still holds.
                data.clear();
                data.addAll(list);
                notifyDataSetChanged();
            }
        };

        return filter;
    }

    /**
     * 查看大图
     */
    private void preview(int position, List<String> Items) {
        // Configures the shared ImagePreview instance with the url list and start index plus
        // display options, then start opens the viewer; the page-change callbacks are left empty.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(Items)
                .setLoadStrategy(loadStrategy)
                .setFolderName("怎么穿好看")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .start();
    }

}
