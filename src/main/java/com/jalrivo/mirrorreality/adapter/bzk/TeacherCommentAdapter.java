/*
 * Shows a list of evaluation entries in a RecyclerView, each row with an avatar, an optional level
 * badge, text, name, time, a star rating and a three-column grid of attached images. The list is
 * held by reference from the caller, so the owner changes it and then calls a notify method to
 * refresh the rows. Tapping an image in a row's grid opens a full-screen preview of that row's
 * images starting at the tapped one. Tapping the fl_model frame opens
 * PersonPublishAndCollectionActivity for the entry's customer id. With state 1 at most two rows
 * are shown; with any other state every entry is shown.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ProductionAdapter;
import com.jalrivo.mirrorreality.bean.MasterEvaluateBean;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class TeacherCommentAdapter extends RecyclerView.Adapter<TeacherCommentAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = "bzk";
    /**
     * The constructor replaces this empty list with the caller's own instance, so entries the
     * caller adds or clears appear here after a notify call.
     */
    private List<MasterEvaluateBean.DataBean.ContentBean> ContentBean = new ArrayList<>();
    /**
     * Read only by getItemCount: 1 caps the rows at two, and any other value shows every entry.
     */
    private int state;

    public TeacherCommentAdapter(Context mContext, List<MasterEvaluateBean.DataBean.ContentBean> ContentBean,int state) {
        this.mContext = mContext;
        this.ContentBean = ContentBean;
        this.state = state;
    }

  @Override
    public TeacherCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {

        // A null avatar clears the drawable so that a recycled holder does not keep showing the
        // previous row's picture.
        if (ContentBean.get(position).getCustomerImg()!=null){
            GlideUtil.loadCirImage(mContext, ContentBean.get(position).getCustomerImg(),holder.civ_head);
        }else {
            holder.civ_head.setImageDrawable(null);
        }

        // The badge is switched both ways on every bind because a recycled holder may still be
        // visible from an earlier master row.
        if (ContentBean.get(position).isIfMaster()){
            holder.iv_level.setVisibility(View.VISIBLE);
            GlideUtil.loadTeacherImage(holder.itemView.getContext(),ContentBean.get(position).getLevelSort(),holder.iv_level);
        }else {
            holder.iv_level.setVisibility(View.GONE);
        }

        holder.tv_comment.setText(ContentBean.get(position).getEvaluateContent());
        holder.tv_name.setText(ContentBean.get(position).getCustomerNickName());
        holder.tv_time.setText(ContentBean.get(position).getCreateTime());
        // The score is halved before it reaches the rating bar, so a score of 8 shows as 4 stars.
        holder.AndRatingBar.setRating(ContentBean.get(position).getScore()/2);

        holder.rv_pic_more.setLayoutManager(new GridLayoutManager(mContext,3));
        // A fresh list is built on each bind, and the image click listener captures it, so each
        // preview gets only this row's image URLs.
        List<String> mList = new ArrayList<>();
        if (ContentBean.get(position).getEvaluateImgUrl()!=null&&ContentBean.get(position).getEvaluateImgUrl().size()>0){
            for (String url:ContentBean.get(position).getEvaluateImgUrl()){
               mList.add(url);
            }

            // A new grid adapter is created on each bind and kept on the holder, replacing any
            // adapter left from an earlier row.
            holder.mAdapter  = new ProductionAdapter(R.layout.item_producation,mList);
            // recycled holders already carry their decorations
            if (holder.rv_pic_more.getItemDecorationCount() == 0) {
                holder.rv_pic_more.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL,10,0));
                holder.rv_pic_more.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL,10,0));
            }
            holder.rv_pic_more.setAdapter(holder.mAdapter);

            // The position inside this listener is the index in the image grid, not the comment
            // row, so the preview opens on the tapped image.
            holder.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    preview(position,mList);
                }
            });
        } else {
            // Rows without images detach the grid adapter, so a recycled holder shows none of the
            // previous row's pictures.
            holder.rv_pic_more.setAdapter(null);
        }


        // The customer id is passed as a string to open the commenter's publish and collection
        // page.
        holder.fl_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonPublishAndCollectionActivity.start(mContext,String.valueOf(ContentBean.get(position).getCustomerId()));
            }
        });



    }

    /**
     * With state 1, five entries give a count of 2 and one entry gives 1; with any other state the
     * full list size is returned.
     */
    @Override
    public int getItemCount() {
        if (state==1){
            if (ContentBean.size()<2){
                return ContentBean.size();
            }else {
                return 2;
            }
        }else {
            return ContentBean.size();
        }
    }


    /**
     * Caches the row's views by id once, when the holder is created; mAdapter is filled in later
     * by onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CircleImageView civ_head;
        ImageView iv_level;
        AndRatingBar AndRatingBar;
        TextView tv_time;
        RecyclerView rv_pic_more;
        FrameLayout fl_model;
        TextView tv_comment;
        ProductionAdapter mAdapter;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            civ_head = itemView.findViewById(R.id.civ_head);
            iv_level = itemView.findViewById(R.id.iv_level);
            AndRatingBar =itemView.findViewById(R.id.AndRatingBar);
            tv_time = itemView.findViewById(R.id.tv_time);
            rv_pic_more = itemView.findViewById(R.id.rv_pic_more);
            fl_model = itemView.findViewById(R.id.fl_model);
            tv_comment =itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * This load strategy is applied to every preview that this adapter opens.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;
    /**
     * Configures the shared ImagePreview instance with the context, start index and URL list, then
     * starts it. Click and drag close are enabled, the page indicator is shown, the close and
     * download buttons are hidden, error toasts are off, and the page-change callbacks do nothing.
     */
    private void preview(int position, List<String> Items) {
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
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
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
