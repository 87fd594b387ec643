/*
 * Binds topic posts in a related-topics list and can refresh part of a row in place. convert fills
 * the whole row: the follow button (hidden on the user's own posts), image grid, level text and
 * master badge, author, title, time, circle tag, counts, pinned marker, praise icon, follow state
 * and up to two comment previews. convertPayloads runs when a row is notified with ITEM_0_PAYLOAD
 * and redraws only the praise count and icon, the follow text and the share count, without a full
 * rebind. Taps on follow, praise, comment, share, more and the author area go to the child-click
 * listener.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.CorrelationEntity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ManyImageView;

import java.util.List;

/**
 * 有关话题适配器
 */
public class CorrelationTopicAdapter extends BaseQuickAdapter<CorrelationEntity.DataBean.ContentBean, BaseViewHolder> {
    /**
     * Payload for notifyItemChanged(position, ITEM_0_PAYLOAD); convertPayloads matches it to
     * refresh only that row's interaction views.
     */
    public static final int ITEM_0_PAYLOAD = 901;
    /**
     * Load strategy handed to the image previewer.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    public CorrelationTopicAdapter(int layoutResId, @Nullable List<CorrelationEntity.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorrelationEntity.DataBean.ContentBean item) {
        // Registers these views so their taps reach the host's child-click listener with the row
        // position.
        helper.addOnClickListener(R.id.ll_attention, R.id.ll_praise, R.id.ll_comment, R.id.ll_share, R.id.iv_more, R.id.ll_to_personal);
        //判断是否显示关注
        String id = SPUtil.getUserId(mContext);
        if (id.equals(String.valueOf(item.getCustomerId()))) {
            helper.setGone(R.id.ll_attention, false);
        } else {
            helper.setGone(R.id.ll_attention, true);
        }

        //判断是否显示图片
        if (item.getPostUrl() == null || item.getPostUrl().size() == 0) {
            helper.setGone(R.id.imageView, false);
        } else {
            helper.setGone(R.id.imageView, true);
            ManyImageView manyImageView = helper.getView(R.id.imageView);
            manyImageView.setImageResource(item.getPostUrl());
        }

        //判断是否显示等级
        if (item.getCustomerLevel() == 0) {
            helper.setGone(R.id.tv_level_name, false);
        } else {
            helper.setGone(R.id.tv_level_name, true);
            helper.setText(R.id.tv_level_name, "Lv" + item.getCustomerLevel());
        }

        // The badge shows only for masters, but its image is loaded from getLevelSort() in either
        // case.
        helper.setGone(R.id.iv_level, item.isIfMaster());
        GlideUtil.loadTeacherImageNew(mContext, item.getLevelSort(), (ImageView) helper.getView(R.id.iv_level));

        Glide.with(mContext).load(item.getCustomerImg()).into((CircleImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_nickname, item.getCustomerNickName());
        helper.setText(R.id.tv_title, item.getPostTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_time, item.getCommentTime());
        // A null or empty circle name hides the tag; otherwise it reads "发布于  #name#", e.g. the
        // name "Daily" gives "发布于  #Daily#".
        if (item.getTopicCircleName()!=null&&!item.getTopicCircleName().equals("")){
            helper.setGone(R.id.tv_topicCircleName,true);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("发布于");
            stringBuilder.append("  ");
            stringBuilder.append("#");
            stringBuilder.append(item.getTopicCircleName());
            stringBuilder.append("#");
            helper.setText(R.id.tv_topicCircleName,stringBuilder);
        }else{
            helper.setGone(R.id.tv_topicCircleName,false);
        }


        // String.valueOf keeps the int counts from being read as string resource ids by setText.
        helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
        helper.setGone(R.id.tv_praise, true);
        helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
        if (item.isIfTopicCircleMaster()) {
            helper.setGone(R.id.tv_master, true);
        } else {
            helper.setGone(R.id.tv_master, false);
        }

        // getTopStatus() must not be null; only "1" shows the pinned marker.
        if (item.getTopStatus().equals("1")) {
            helper.setGone(R.id.ll_top_status, true);
        } else {
            helper.setGone(R.id.ll_top_status, false);
        }
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));

        if (item.isPraise()) {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
        } else {
            ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
        }

        // The follow text is always made visible here; only the payload path below hides it, and
        // only for an unknown state.
        helper.setGone(R.id.tv_attention, true);
        // getFocusOrNot() must not be null; a value other than "0", "1" or "2" leaves the text a
        // reused row already had.
        switch (item.getFocusOrNot()) {
            case "0":
                helper.setText(R.id.tv_attention, "关注");
                break;
            case "1":
                helper.setText(R.id.tv_attention, "已关注");
                break;
            case "2":
                helper.setText(R.id.tv_attention, "互相关注");
                break;
        }

        // getCommentList() must not be null. A list of 2 or more shows the first two comments.
        switch (item.getCommentList().size()) {
            case 0:
                helper.setGone(R.id.ll_comment1, false);
                helper.setGone(R.id.ll_comment2, false);
                break;
            case 1:
                helper.setGone(R.id.ll_comment1, true);
                helper.setText(R.id.tv_comment11, item.getCommentList().get(0).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment12, item.getCommentList().get(0).getCommentText());
                helper.setGone(R.id.ll_comment2, false);
                break;
            case 2:
            default:
                helper.setGone(R.id.ll_comment1, true);
                helper.setGone(R.id.ll_comment2, true);
                helper.setText(R.id.tv_comment11, item.getCommentList().get(0).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment12, item.getCommentList().get(0).getCommentText());
                helper.setText(R.id.tv_comment21, item.getCommentList().get(1).getCustomerNickName() + ":");
                helper.setText(R.id.tv_comment22, item.getCommentList().get(1).getCommentText());
                break;
        }
    }


    /**
     * Runs in place of convert when the row is notified with payloads. Each payload is cast to
     * int, so every payload sent to this adapter must be an Integer.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, CorrelationEntity.DataBean.ContentBean item, @NonNull List<Object> payloads) {
        for (Object payload : payloads) {
            if ((int) payload == ITEM_0_PAYLOAD) {
                // A like count of 0 hides the count view here, while convert always shows it.
                if (item.getLikeCount() == 0) {
                    helper.setGone(R.id.tv_praise, false);
                } else {
                    helper.setGone(R.id.tv_praise, true);
                    helper.setText(R.id.tv_praise, String.valueOf(item.getLikeCount()));
                }

                if (item.isPraise()) {
                    ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                } else {
                    ((ImageView) helper.getView(R.id.iv_praise)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                }

                // getFocusOrNot() must not be null; an unknown state hides the follow text, and a
                // known one sets the text without changing its visibility.
                switch (item.getFocusOrNot()) {
                    case "0":
                        helper.setText(R.id.tv_attention, "关注");
                        break;
                    case "1":
                        helper.setText(R.id.tv_attention, "已关注");
                        break;
                    case "2":
                        helper.setText(R.id.tv_attention, "互相关注");
                        break;
                    default:
                        helper.setGone(R.id.tv_attention, false);
                }
                helper.setText(R.id.tv_share, String.valueOf(item.getShareCount()));
            }
        }
    }

    /**
     * Opens the full-screen image viewer at index position over the given URLs, with a 300 ms zoom
     * transition, close by tap or drag, a page indicator, no close or download button and no error
     * toast; failed images show load_failed, and the page-change listener does nothing with any
     * event.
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
