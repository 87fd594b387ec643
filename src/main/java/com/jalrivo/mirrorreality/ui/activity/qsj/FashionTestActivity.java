/*
 * Lets the user pick one body shape and one style, then sends both with the user's gender to the
 * server and opens the report it returns. initData builds two three-column grids over lists that
 * start empty, wires single-select taps, and then fetches the user's record. The reply's gender
 * decides which name and image tables fill the lists. A choice can also arrive by name through
 * EventBus while the activity is registered. shapeName and styleName hold the current picks: the
 * submit button looks enabled only when both are set, and getReport refuses to send unless both
 * are set. The "from" extra changes what back, skip and the report screen do.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.FashionTestBodyAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.FashionTestStyleAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.FashionTestBodyEntity;
import com.jalrivo.mirrorreality.entity.FashionTestStyleEntity;
import com.jalrivo.mirrorreality.entity.IntegerEntity;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.BodyEvent;
import com.jalrivo.mirrorreality.interfaces.StyleEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测试页面
 */
public class FashionTestActivity extends BaseActivity {
    @InjectView(R.id.rv_body)
    RecyclerView rvBody;
    @InjectView(R.id.rv_style)
    RecyclerView rvStyle;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    @InjectView(R.id.tv_test_body)
    TextView tv_test_body;
    @InjectView(R.id.tv_test_style)
    TextView tv_test_style;
    @InjectView(R.id.tv_not_need)
    TextView tv_not_need;
    /**
     * Tables are matched by index: for each gender the body names, descriptions and images line
     * up, and the style names line up with their images. The fill loops run over the names array
     * and index the others, so each set must keep the same length (men 5 and 5, women 5 body and 8
     * style).
     */
    private String[] strStyleMan = {"典雅型", "潇洒型", "时尚型", "硬朗型", "绅士型"};
    private String[] strBodyMan = {"腰果", "瓜子", "核桃", "松子", "板栗"};
    private String[] strBodyManDescribe = {"肩、腰、臀\n尺寸相近", "肩宽<腰宽<臀宽", "腰围大于肩部\n和臀围", "肩宽、臀窄、腿细", "肩、腰、臀\n呈倒梯形"};
    private int[] resBodyMan = {R.mipmap.ic_body_man_yg, R.mipmap.ic_body_man_gz, R.mipmap.ic_body_man_ht, R.mipmap.ic_body_man_sz, R.mipmap.ic_body_man_bl};
    private int[] resStyleMan = {R.mipmap.ic_style_man_gd, R.mipmap.ic_style_man_lm, R.mipmap.ic_style_man_qw, R.mipmap.ic_style_man_xj, R.mipmap.ic_style_man_zx};
    private String[] strStyleWomen = {"创意型", "端庄型", "浪漫型", "甜美型", "中性型", "戏剧型", "优雅型", "自然型"};
    private String[] strBodyWomen = {"草莓", "苹果", "沙漏", "梨子", "香蕉"};
    private String[] strBodyWoMenDescribe = {"肩宽、无腰、窄臀", "腰腹赘肉较多\n臀部丰满", "细腰，明显的S曲线", "腹部、臀、大腿\n脂肪较多", "胸宽、腰宽、臀宽\n相差较小"};
    private int[] resStyleWomen = {R.mipmap.ic_style_women_cy, R.mipmap.ic_style_women_gd, R.mipmap.ic_style_women_lm, R.mipmap.ic_style_women_tm,
            R.mipmap.ic_style_women_zx, R.mipmap.ic_style_women_xj, R.mipmap.ic_style_women_yy, R.mipmap.ic_style_women_zr};
    private int[] resBodyWomen = {R.mipmap.ic_body_women_cm, R.mipmap.ic_body_women_pg, R.mipmap.ic_body_women_sl, R.mipmap.ic_body_women_l, R.mipmap.ic_body_women_xj};
    private FashionTestBodyAdapter bodyAdapter;
    private FashionTestStyleAdapter styleAdapter;
    private List<FashionTestBodyEntity> bodyEntities = new ArrayList<>();
    private List<FashionTestStyleEntity> styleEntities = new ArrayList<>();
    /**
     * Starts as "2" and is replaced by the server value once the record loads; this is the gender
     * sent with the report.
     */
    private String gender = "2";
    /**
     * Entry mode read from the intent. It is 1 when the extra is absent, and GuideActivity passes
     * 2.
     */
    private int from;
    /**
     * An empty string means nothing is picked yet; EmptyUtils checks on these two fields drive the
     * button look and the submit guard.
     */
    private String styleName = "";
    private String shapeName = "";

    public FashionTestActivity() {
    }

    /**
     * Puts gender into the intent, but beforeContentViewSet reads only "from"; the gender actually
     * used comes from the server.
     */
    public static void start(Context context, String gender,int from) {
        Intent starter = new Intent(context, FashionTestActivity.class);
        starter.putExtra("gender", gender);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        from=i.getIntExtra("from",1);
    }


    @Override
    public void onBackPressed() {
        // When opened with from 2, back is ignored, so the screen is left only through submit or
        // the skip link.
        if(from==2){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion_test;
    }

    @Override
    protected void initData() {
        setTitle("时尚鉴定");
        // Both grids have 3 columns and show nothing until getUserMeasureInfo fills the lists.
        rvBody.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvStyle.setLayoutManager(new GridLayoutManager(mContext, 3));
        bodyAdapter = new FashionTestBodyAdapter(R.layout.item_fashion_test_body, bodyEntities);
        styleAdapter = new FashionTestStyleAdapter(R.layout.item_fashion_test_style, styleEntities);
        rvBody.setAdapter(bodyAdapter);
        rvStyle.setAdapter(styleAdapter);
        bodyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single select: clear every item, mark the tapped one, then refresh by handing
                // the adapter the same list.
                for (FashionTestBodyEntity entity : bodyEntities) {
                    entity.setChecked(false);
                }
                bodyEntities.get(position).setChecked(true);
                shapeName = bodyEntities.get(position).getName();
                bodyAdapter.setNewData(bodyEntities);
                // The background only changes the look. For example, picking a body while
                // styleName is still "" keeps the disabled style, but the button stays clickable
                // and getReport does the real check.
                if (EmptyUtils.isNotEmpty(shapeName) && EmptyUtils.isNotEmpty(styleName)) {
                    btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
                } else {
                    btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
                }
            }
        });
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (FashionTestStyleEntity entity : styleEntities) {
                    entity.setChecked(false);
                }
                // Same single-select pattern as the body grid, but it stores the style name.
                styleName = styleEntities.get(position).getName();
                styleEntities.get(position).setChecked(true);
                styleAdapter.setNewData(styleEntities);
                if (EmptyUtils.isNotEmpty(shapeName) && EmptyUtils.isNotEmpty(styleName)) {
                    btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
                } else {
                    btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
                }
            }
        });
        // Runs after the adapters exist, because onSuccess writes into their lists and calls
        // setNewData on them.
        getUserMeasureInfo();
    }

    private void getUserMeasureInfo() {
        HttpClient.get("https://app.example/fashion/getUserMeasure/" + SPUtil.getUserId(mContext), null, UserMeasureEntity.class, new JsonCallback<UserMeasureEntity>() {
            @Override
            public void onSuccess(UserMeasureEntity bean) {
                super.onSuccess(bean);
                // Gender "1" loads the men's tables (5 shapes, 5 styles). Any other value loads
                // the women's tables (5 shapes, 8 styles). New entities are added to the lists
                // that already exist.
                gender = bean.getData().getGender();
                if (bean.getData().getGender().equals("1")) {
                    for (int i = 0; i < strBodyMan.length; i++) {
                        FashionTestBodyEntity entity = new FashionTestBodyEntity(strBodyMan[i],strBodyManDescribe[i],resBodyMan[i],false);
                        bodyEntities.add(entity);
                    }
                    for (int i = 0; i < strStyleMan.length; i++) {
                        FashionTestStyleEntity entity = new FashionTestStyleEntity(strStyleMan[i],resStyleMan[i],false);
                        styleEntities.add(entity);
                    }
                } else {
                    for (int i = 0; i < strBodyWomen.length; i++) {
                        FashionTestBodyEntity entity = new FashionTestBodyEntity(strBodyWomen[i],strBodyWoMenDescribe[i],resBodyWomen[i],false);
                        bodyEntities.add(entity);
                    }
                    for (int i = 0; i < strStyleWomen.length; i++) {
                        FashionTestStyleEntity entity = new FashionTestStyleEntity(strStyleWomen[i],resStyleWomen[i],false);
                        styleEntities.add(entity);
                    }
                }
                bodyAdapter.setNewData(bodyEntities);
                styleAdapter.setNewData(styleEntities);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the server message is shown in the centre of the screen, and both
                // grids stay empty, so no selection is possible.
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });

    }

    @Override
    @OnClick({R.id.tv_test_style, R.id.tv_test_body, R.id.btn_submit, R.id.tv_not_need})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                getReport();
                break;
            case R.id.tv_test_body:
                // Opens the body test screen with 2 as its argument; a name that comes back
                // through a BodyEvent is applied in checkBody.
                BodyTestActivity.start(mContext,2);
                break;
            case R.id.tv_test_style:
                StyleTestActivity.start(mContext,2);
                break;
                case R.id.tv_not_need:
                // With from 1 skipping just closes this screen. With any other value it opens
                // IndexActivity before closing, so the user does not end up with no screen to
                // return to.
                if(from==1){
                    finish();
                }else{
                    IndexActivity.start(mContext);
                    finish();
                }

                break;
        }
    }

    private void getReport() {
        // Shape is checked before style, so with neither picked only the shape prompt is shown.
        if (EmptyUtils.isEmpty(shapeName)) {
            Toast.makeText(mContext, "请选择您的体型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (EmptyUtils.isEmpty(styleName)) {
            Toast.makeText(mContext, "请选择您的风格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the stored user id, the server-derived gender and the two chosen names.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("gender", gender);
        params.put("shapeName", shapeName);
        params.put("styleName", styleName);
        HttpClient.post("https://app.example/fashion/authenticate", params, IntegerEntity.class, new JsonCallback<IntegerEntity>() {
            @Override
            public void onSuccess(IntegerEntity bean) {
                super.onSuccess(bean);
                // Opens the report using the integer the server returned, a flag that is true for
                // from 2, and from itself. It then finishes so back cannot return to the test.
                ReportWebNoBackActivity.start(mContext,bean.getData(),from==2,from);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard stops a second registration when onStart runs again after the
        // activity was stopped. Registration lasts until onDestroy, so events sent while another
        // screen is in front are still received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStyle(StyleEvent event) {
        for (FashionTestStyleEntity entity : styleEntities) {
            entity.setChecked(false);
        }
        for (FashionTestStyleEntity entity : styleEntities) {
            if (entity.getName().equals(event.getText())) {
                entity.setChecked(true);
                styleName = entity.getName();
            }
        }
        styleAdapter.setNewData(styleEntities);
        if (EmptyUtils.isNotEmpty(shapeName) && EmptyUtils.isNotEmpty(styleName)) {
            btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
        } else {
            btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkBody(BodyEvent event) {
        for (FashionTestBodyEntity entity : bodyEntities) {
            entity.setChecked(false);
        }
        for (FashionTestBodyEntity entity : bodyEntities) {
            if (entity.getName().equals(event.getText())) {
                entity.setChecked(true);
                shapeName = entity.getName();
            }
        }
        bodyAdapter.setNewData(bodyEntities);
        if (EmptyUtils.isNotEmpty(shapeName) && EmptyUtils.isNotEmpty(styleName)) {
            btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black));
        } else {
            btn_submit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_black_unable));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which pairs with the guarded register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
