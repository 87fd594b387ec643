/*
 * Feeds a waterfall grid of article cards from a list of PersonCard beans and handles likes on
 * them. onBindViewHolder loads the cover through Sketch with GIF decoding and sets the cover,
 * overlay and shape heights to each card's getImgHeight, so cards differ in height. It also fills
 * avatar, like count, title and like icon. Tapping the cover opens ArticleDetailActivity. Tapping
 * the like area flips the bean's praise state and count and redraws the row, then goPraise reports
 * the change to the server; a response code of 100403 calls AppManager's finishAllActivity and
 * opens NewLoginActivity.
 */
package com.jalrivo.mirrorreality.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PersonCard;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.ArticleDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CircularCoverView;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

/**
 * 瀑布流
 */
public class WaterFallAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PersonCard> mData;
    private FrameLayout oldContainer;
    private int oldPosition;

    /**
     * Scales X from 1 to 0 with Y held at 1, pivoting on the middle of the parent, so the view
     * collapses toward its centre line; the next animation is the reverse, 0 to 1.
     */
    private ScaleAnimation shrinkXAnimation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    private ScaleAnimation growXAnimation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);


    public WaterFallAdapter(Context context, List<PersonCard> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout root's own layout_* attributes; RecyclerView
        // supplies default layout params when the view is attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclermain, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final PersonCard personCard = mData.get(position);
        // Nothing in this block runs for a null card or a card without a cover, so the holder's
        // views keep whatever the last bind left in them.
        if (personCard != null && personCard.getArticleCover() != null){

            L.i("cover="+personCard.getArticleCover());
          String[] type= personCard.getArticleCover().split("\\.");
                myHolder.articleCover.getOptions().setDecodeGifImage(true);
                Sketch.with(mContext).display(personCard.getArticleCover(), myHolder.articleCover).decodeGifImage().commit();
        // All three views get the same height from the bean, so the rounded overlay and the shape
        // layer cover exactly the image; a card height of 300 makes each of them 300 pixels tall.
        myHolder.articleCover.getLayoutParams().height = personCard.getImgHeight();
        myHolder.circular.getLayoutParams().height = personCard.getImgHeight();
        myHolder.rl_shape.getLayoutParams().height = personCard.getImgHeight();

        GlideUtil.loadCirImage(mContext, personCard.getCustomerImg(), myHolder.cirView);
        myHolder.count.setText(StringUtils.toNumber(personCard.getArticlePraise()));
            myHolder.userName.setText(personCard.getCustomerNickname());
            // Cards without a title show their content text in the title slot.
            if (personCard.getArticleTitle() != null) {
                myHolder.title.setText(personCard.getArticleTitle());
            } else {
                myHolder.title.setText(personCard.getArticleContent());
            }
            if (personCard.getPraise()) {
                //已点赞
                myHolder.praise.setImageResource(R.drawable.img_praise_main_true_v2);
            } else {
                //未点赞
                myHolder.praise.setImageResource(R.drawable.img_praise_main_false_v2);
            }
            myHolder.rl_shape.setVisibility(View.GONE);
        }
        // The block above hides rl_shape whenever it runs, so a normally bound card gets its tap
        // handler on the cover. The shape layer only takes the tap while it is still visible
        // because the block was skipped. Both handlers open the same article page, with the id
        // turned into a String.
        if(myHolder.rl_shape.getVisibility()==View.VISIBLE){
            myHolder.rl_shape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", ""+personCard.getArticleId());
                    intent.putExtra("customerFollowId",personCard.getCustomerId());
                    mContext.startActivity(intent);
                }
            });
        }else {
            myHolder.articleCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", ""+personCard.getArticleId());
                   intent.putExtra("customerFollowId",personCard.getCustomerId());
                    mContext.startActivity(intent);
                }
            });
        }
        // The bean is changed in place. Un-liking lowers the count by one but never below zero (0
        // stays 0, 5 becomes 4), and liking raises it by one. notifyItemChanged, called with the
        // bind-time position, rebinds the row so the icon and count are redrawn from the bean
        // before the request goes out. The same type "1" is sent for like and unlike.
        myHolder.ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personCard.getPraise()) {
                    //未点赞
                    personCard.setPraise(false);
                    if (personCard.getArticlePraise() > 0) {
                        personCard.setArticlePraise(personCard.getArticlePraise() - 1);
                    }
                } else {
                    //已点赞
                    personCard.setPraise(true);
                    personCard.setArticlePraise(personCard.getArticlePraise() + 1);
                }
                notifyItemChanged(position);
                //调用点赞接口
                goPraise("1", "" + personCard.getArticleId());
            }
        });
    }

    /**
     * Sends the like request with the user id stored in SPUtil. The local state set before the
     * call is kept whatever the response says: only code 100403 leads to the login screen, and a
     * CodeNotZeroException from parsing is only printed.
     */
    private void goPraise(String type, String articleId) {
        String customerId = SPUtil.getUserId(mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != 0) {
                        if (result.code != null && result.code == 100403) {
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero items.
        return mData != null ? mData.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
      public  CircleImageView cirView; //人物头像
        public TextView userName;
        public TextView title;
        public ImageView praise; //点赞icon
        public TextView count; //点赞数量
        public SketchImageView articleCover;
        public CircularCoverView circular; //透明圆角
        public LinearLayout ll_praise; //点赞容器
        public RelativeLayout rl_shape;
        public TextView tv_shape;
        public MyViewHolder(View itemView) {
            super(itemView);
            articleCover = (SketchImageView) itemView.findViewById(R.id.iv_avatar);
            userName = (TextView) itemView.findViewById(R.id.tv_name);
            cirView = (CircleImageView) itemView.findViewById(R.id.cir_view);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            praise = (ImageView) itemView.findViewById(R.id.iv_praise);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            circular = (CircularCoverView) itemView.findViewById(R.id.circular);
            ll_praise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            rl_shape = itemView.findViewById(R.id.rl_shape);
            tv_shape = itemView.findViewById(R.id.tv_shape);

        }
    }



}
