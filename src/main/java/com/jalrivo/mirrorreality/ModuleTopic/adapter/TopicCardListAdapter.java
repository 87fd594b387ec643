/*
 * Shows a fixed number of topic cards, each with a nested three-column grid of images drawn by
 * CardShowAdapter. Tapping an image opens a full-screen ImagePreview of that card's list, starting
 * at the tapped image. The card count comes only from the constructor, and every card binds the
 * same three fixed image addresses built inside onBindViewHolder.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TopicCardListAdapter extends RecyclerView.Adapter<TopicCardListAdapter.ViewHolder> {
    private String TAG = "bzk";
    private Context mContext;
    private int mCurrentPosition = 0;

    /**
     * Number of cards; getItemCount returns it unchanged.
     */
    int size = 0;
    /**
     * Passed to ImagePreview each time a preview opens.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    public TopicCardListAdapter(Context context, int size) {
        this.mContext = context;
        this.size = size;
    }

    @Override
    public TopicCardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_cell, parent, false);
        TopicCardListAdapter.ViewHolder viewHolder = new TopicCardListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TopicCardListAdapter.ViewHolder holder, final int position) {
        // Built fresh on every bind. The click listener captures this same list, so the preview
        // always matches what the grid shows.
        List<String> mList = new ArrayList<>();
        mList.add("http://images.example/customerArticle/62E3168C-CDB3-46AB-B4B9-CA82B85C6116.png");
        mList.add("http://images.example/customerArticle/585FD619-E8D2-48BE-903D-374694768DB2.png");
        mList.add("http://images.example/customerArticle/B28DDBE4-9196-4730-B8F4-724B907825F4.png");
        // A new inner adapter and layout manager are set on every bind, replacing whatever a
        // recycled holder carried.
        holder.mAdapter = new CardShowAdapter(R.layout.item_producation2, mList);
        holder.rv_pic_more.setLayoutManager(new GridLayoutManager(mContext, 3));
        // recycled holders already carry the decorations
        if (holder.rv_pic_more.getItemDecorationCount() == 0) {
            // Both spacers are added together, so a decoration count of zero means neither is
            // present yet.
            holder.rv_pic_more.addItemDecoration(new

                    SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, 10, 0));
            holder.rv_pic_more.addItemDecoration(new

                    SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 10, 0));
        }
        holder.rv_pic_more.setAdapter(holder.mAdapter);
        // The position here is the index inside the inner grid, so it maps straight onto mList for
        // the preview.
        holder.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                preview(position, mList);
            }
        });

        holder.rll_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        // Not tied to any list; it returns the size given at construction.
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_pic_more;
        CardShowAdapter mAdapter;
        RelativeLayout rll_total;

        public ViewHolder(View view) {
            super(view);
            rv_pic_more = view.findViewById(R.id.rv_pic_more);
            rll_total = view.findViewById(R.id.rll_total);

        }
    }

    /**
     * Opens the viewer at index over imageList. It can be closed by a click or a drag, shows a
     * page indicator, and hides the close and download buttons. A failed load shows the
     * load_failed placeholder without a toast, and the page-change callbacks do nothing.
     */
    private void preview(int index, List<String> imageList) {
        ImagePreview.getInstance().setContext(mContext).setIndex(index).setImageList(imageList)
                .setLoadStrategy(loadStrategy).setFolderName("怎么穿好看")
                .setZoomTransitionDuration(300).setShowErrorToast(false)
                .setEnableClickClose(true).setEnableDragClose(true)
                .setShowCloseButton(false).setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false).setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true).setErrorPlaceHolder(R.drawable.load_failed)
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
                }).start();
    }
}
