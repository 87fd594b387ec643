/*
 * Shows a consultation service report for a single server id. start puts the id into the
 * "server_id" extra, and beforeContentViewSet reads it into serverId, which initData needs to
 * build the request URL. initData sets up a three-column image grid over the shared list and
 * fetches the report. On success it fills the advice and recommendation texts and appends the
 * recommended images to the list shown by the adapter. Tapping tv_finish closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ServerReportImageAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.ServerReportEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ServiceReportActivity extends BaseActivity {
    @InjectView(R.id.tv_recommend)
    TextView tv_recommend;
    @InjectView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @InjectView(R.id.tv_advice)
    TextView tv_advice;
    @InjectView(R.id.cardView)
    CardView cardView;
    /**
     * This is the backing list given to the adapter. The success callback appends to it and hands
     * the same list back to the adapter.
     */
    private List<String> list = new ArrayList<>();
    ServerReportImageAdapter serverReportImageAdapter;
    String serverId;

    public static void start(Context context,String serverId){
        Intent starter = new Intent(context, ServiceReportActivity.class);
        starter.putExtra("server_id",serverId);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // If the extra is absent this is null, and string concatenation then puts the literal text
        // "null" at the end of the report URL.
        serverId = intent.getStringExtra("server_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_report;
    }

    @Override
    protected void initData() {
        setTitle("咨询服务报告");

        // Recommended images are laid out three per row.
        rv_recommend.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_recommend.addItemDecoration(new SpaceItemDecoration(1, 10, 0));
        serverReportImageAdapter = new ServerReportImageAdapter(R.layout.item_server,list);
        rv_recommend.setAdapter(serverReportImageAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own, independently of
        // any scrolling parent.
        rv_recommend.setNestedScrollingEnabled(false);

        HttpClient.get("https://api.service.example/server/customerViewReport/" + serverId, null, ServerReportEntity.class, new JsonCallback<ServerReportEntity>() {
            @Override
            public void onSuccess(ServerReportEntity bean) {
                super.onSuccess(bean);
                tv_advice.setText(bean.getData().getMatchSuggest());
                tv_recommend.setText(bean.getData().getRecommendReason());
                // addAll appends rather than replaces, so images from a second successful response
                // would follow the first.
                list.addAll(bean.getData().getRecommendMatchImg());
                serverReportImageAdapter.setNewData(list);

            }
        });

    }

    @Override
    @OnClick({R.id.tv_finish})
    public void onClick(View view) {
        // tv_finish is the only id bound to this handler, so every other id falls through the
        // switch.
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;

        }
    }
}
