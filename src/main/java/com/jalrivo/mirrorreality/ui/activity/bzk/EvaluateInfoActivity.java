/*
 * Shows, read-only, the evaluation left on one service order: a star rating, comment text and a
 * grid of images. The order code arrives in the 'order' extra, is read in beforeContentViewSet and
 * is appended to the request path in getEvaluateInfo, which initData calls. The success callback
 * fills the views; the error callback only shows a toast.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.EvaluateInfoAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.EvaluateInfoBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;

import java.util.ArrayList;

import per.wsj.library.AndRatingBar;

public class EvaluateInfoActivity extends BaseActivity {

    private String serverOrderCode; //服务订单
    private ArrayList<String> picList = new ArrayList<>();
    private EvaluateInfoAdapter adapter;

    @InjectView(R.id.ratingBar)
    AndRatingBar ratingBar;
    @InjectView(R.id.tv_comment)
    TextView tv_comment;
    @InjectView(R.id.rv_comment_image)
    RecyclerView rv_comment_image;


    /**
     * The 'order' extra key must match the one beforeContentViewSet reads.
     */
    public static void start(Context context, String order) {
        Intent starter = new Intent(context, EvaluateInfoActivity.class);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // If the extra is absent this is null, and string concatenation in getEvaluateInfo then
        // puts the text null into the request path.
        serverOrderCode = i.getStringExtra("order");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_info;
    }


    @Override
    protected void initData() {
        setTitle("咨询服务评价");

        getEvaluateInfo();

        // Indicator mode makes the bar display-only, so the user cannot change the shown score.
        ratingBar.setIsIndicator(true);

    }

    private void getEvaluateInfo() {
        HttpClient.get("https://api.example/server/getEvaluateInfo/" + serverOrderCode, null,
                EvaluateInfoBean.class, new JsonCallback<EvaluateInfoBean>() {
                    @Override
                    public void onSuccess(EvaluateInfoBean bean) {
                        super.onSuccess(bean);

                        // A null comment leaves the text view with its layout default.
                        if (bean.getData().getEvaluateContent() != null) {
                            tv_comment.setText(bean.getData().getEvaluateContent());
                        }

                        // The image grid is built only for a non-empty list; otherwise
                        // rv_comment_image has no adapter and shows nothing.
                        if (bean.getData().getEvaluateImgUrl() != null && bean.getData().getEvaluateImgUrl().size() > 0) {
                            // The grid has three columns, so five images, for example, fill one
                            // full row and two cells of a second.
                            final RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, 3);
                            manager.setAutoMeasureEnabled(true);
                            rv_comment_image.setLayoutManager(manager);
                            adapter = new EvaluateInfoAdapter(mContext, bean.getData().getEvaluateImgUrl());
                            rv_comment_image.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }

                        // The server score is halved before it is shown; for example, 8 sets a
                        // rating of 4.
                        ratingBar.setRating(bean.getData().getScore() / 2);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);

                        // No loading indicator was shown for this request, so the error path only
                        // needs the toast.
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, msg);
                    }
                });
    }


    @Override
    public void onClick(View v) {

    }


}
