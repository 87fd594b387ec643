/*
 * Shows one customer's item guide: avatar, nickname, body shape, style, and four horizontal rows
 * of jackets, pants, overskirts and dresses. initData styles the toolbar and creates four empty
 * lists. It hands each list to its adapter and RecyclerView, and then calls getData. getData picks
 * a customer id from the launching intent's data URI or from the stored user id, and requests the
 * wear rules. Its success callback either shows an empty state or appends the returned items into
 * the same four lists and gives them back to the adapters. Because the callback writes into lists
 * the adapters already hold, initData must create the lists and adapters before the request is
 * made.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.WearClothesAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.WearDressAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.WearOverskirtAdapter;
import com.jalrivo.mirrorreality.adapter.qsj.WearPantsAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.WearRulesEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时尚单品指引
 */
public class SingleGuideActivity extends BaseActivity {

    @InjectView(R.id.civ_view)
    CircleImageView civView;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_style)
    TextView tvStyle;
    @InjectView(R.id.tv_body)
    TextView tvBody;
    @InjectView(R.id.rv_clothes)
    RecyclerView rv_clothes;
    @InjectView(R.id.rv_dress)
    RecyclerView rv_dress;
    @InjectView(R.id.rv_overskirt)
    RecyclerView rv_overskirt;
    @InjectView(R.id.rv_pants)
    RecyclerView rv_pants;
    @InjectView(R.id.tv_dress)
    TextView tvDress;
    @InjectView(R.id.tv_overskirt)
    TextView tvOverskirt;
    @InjectView(R.id.tv_more_men_wear)
    TextView tvMoreMenWear;
    /**
     * These four lists are created once in initData and shared with the adapters. The success
     * callback only appends to them, and nothing in this class clears them.
     */
    private List<WearRulesEntity.DataBean.JacketListBean> jacketListBeanList;
    private List<WearRulesEntity.DataBean.DressListBean> dressListBeanList;
    private List<WearRulesEntity.DataBean.PantsListBean> pantsListBeanList;
    private List<WearRulesEntity.DataBean.OverskirtListBean> overskirtListBeanList;
    private WearClothesAdapter clothesAdapter;
    private WearDressAdapter dressAdapter;
    private WearOverskirtAdapter overskirtAdapter;
    private WearPantsAdapter pantsAdapter;

    /**
     * Launches the screen without a data URI, so getData falls back to the stored user id.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SingleGuideActivity.class);
        context.startActivity(starter);
    }


    /**
     * Runs before the content view is set. It gives the status bar a transparent colour with light
     * icons, to sit over the white-titled transparent toolbar.
     */
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.transparent).init();
    }

    /**
     * No view in this screen is routed here, so clicks are ignored.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_guide;
    }

    /**
     * The order matters: the lists and adapters must exist before getData runs, because its
     * callback fills those same list instances.
     */
    @Override
    protected void initData() {
        this.setTitle("时尚单品指引");
        getmTitle().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        getmToolbar().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        getmToolbar().setNavigationIcon(R.mipmap.ic_back_white);
        jacketListBeanList = new ArrayList<>();
        dressListBeanList = new ArrayList<>();
        pantsListBeanList = new ArrayList<>();
        overskirtListBeanList = new ArrayList<>();
        // All four rows scroll horizontally and are not reversed.
        rv_clothes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_dress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_overskirt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_pants.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        clothesAdapter = new WearClothesAdapter(R.layout.item_wear_guide, jacketListBeanList);
        rv_clothes.setAdapter(clothesAdapter);
        pantsAdapter = new WearPantsAdapter(R.layout.item_wear_guide, pantsListBeanList);
        rv_pants.setAdapter(pantsAdapter);
        overskirtAdapter = new WearOverskirtAdapter(R.layout.item_wear_guide, overskirtListBeanList);
        rv_overskirt.setAdapter(overskirtAdapter);
        dressAdapter = new WearDressAdapter(R.layout.item_wear_guide, dressListBeanList);
        rv_dress.setAdapter(dressAdapter);
        // Called last, so that the adapters and lists are ready when the response arrives.
        getData();
    }

    private void getData() {
        HttpParams httpParams = new HttpParams();
        // The id starts empty and stays empty when there is no data URI. getQueryParameter can
        // also return null when the parameter is absent, and the emptiness check below covers both
        // cases.
        String customerId = "";
        Uri uri = getIntent().getData();
        if (uri != null) {
            customerId = uri.getQueryParameter("customerId");
        }

        Log.d("asd-->", "getData: " + customerId);
        // Example: a data URI carrying customerId=42 requests customer 42. A URI without that
        // parameter, or no URI at all, sends SPUtil.getUserId instead.
        httpParams.put("customerId", EmptyUtils.isNotEmpty(customerId) ? customerId : SPUtil.getUserId(mContext));

        // The request runs asynchronously, and the UI is filled only inside onSuccess.
        HttpClient.get("https://api.example/wearRules", httpParams, WearRulesEntity.class, new JsonCallback<WearRulesEntity>() {
            @Override
            public void onSuccess(WearRulesEntity response) {
                super.onSuccess(response);
                // Any exception thrown while filling the views, for example from a null data
                // object, is printed and swallowed. The screen is then left with whatever was
                // already set.
                try {
                    GlideUtil.loadImage(mContext, response.getData().getCustomerImg(), civView);
                    tvName.setText(response.getData().getCustomerNickName());
                    // The empty state is chosen only when all four lists are null. Lists that are
                    // present but empty do not count, so they take the normal path and show empty
                    // rows.
                    if (response.getData().getJacketList() == null && response.getData().getPantsList() == null && response.getData().getOverskirtList() == null && response.getData().getDressList() == null) {
                        // The empty-state button opens fashion identification with mode 2, so the
                        // user can create the missing guide data.
                        showEmptyButton("暂无时尚单品指引记录","去时尚鉴定", R.mipmap.ic_empty_article, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FashionIdentificationActivity.start(mContext,2);
                            }
                        });

                        // The first three characters, "体型：", form the label. Spans 0 to 3 get
                        // style0 and spans 3 to the end get style1. For this five-character text,
                        // "未知" is styled over 3 to 5.
                        String content0 = "体型：未知";
                        SpannableString spannableString0 = new SpannableString(content0);
                        spannableString0.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString0.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 3, content0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBody.setText(spannableString0);

                        String content = "风格：未知";
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvStyle.setText(spannableString);
                        // Returning here leaves all four lists empty and the adapters untouched.
                        return;
                    }
                    // There is data to show, so any empty state left from before is removed.
                    hideEmptyButton();

                    // The shape name is appended after the three-character label, so the same 0–3
                    // and 3–end span split separates label from value whatever the name's length.
                    String content0 = "体型：" + response.getData().getShapeName();
                    SpannableString spannableString0 = new SpannableString(content0);
                    spannableString0.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString0.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 3, content0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBody.setText(spannableString0);

                    String content = "风格：" + response.getData().getStyleName();
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvStyle.setText(spannableString);

                    // Each list is appended to only when the server sent it. A null jacket or
                    // pants list simply leaves that row empty.
                    if (response.getData().getJacketList() != null) {
                        jacketListBeanList.addAll(response.getData().getJacketList());
                    }
                    if (response.getData().getPantsList() != null) {
                        pantsListBeanList.addAll(response.getData().getPantsList());
                    }
                    // If either the overskirt list or the dress list is missing, the men's-wear
                    // layout is used. Both women's sections are hidden, the more-men's-wear entry
                    // is shown, and neither list is added, even when one of them came back.
                    if (response.getData().getOverskirtList() == null || response.getData().getDressList() == null) {
                        tvOverskirt.setVisibility(View.GONE);
                        tvDress.setVisibility(View.GONE);
                        tvMoreMenWear.setVisibility(View.VISIBLE);
                        // Negative type ids mark the items as men's wear for the adapters
                        for (WearRulesEntity.DataBean.JacketListBean jacketListBean : jacketListBeanList) {
                            // Multiplying by -1 flips the sign, so a typeId of 3 becomes -3. The
                            // loop covers every item now in the list, not only the new ones.
                            jacketListBean.setTypeId(-1 * jacketListBean.getTypeId());
                        }
                        for (WearRulesEntity.DataBean.PantsListBean pantsListBean : pantsListBeanList) {
                            pantsListBean.setTypeId(-1 * pantsListBean.getTypeId());
                        }
                    } else {
                        // Both lists are known to be non-null on this branch, so addAll can take
                        // them directly.
                        overskirtListBeanList.addAll(response.getData().getOverskirtList());
                        dressListBeanList.addAll(response.getData().getDressList());
                        tvOverskirt.setVisibility(View.VISIBLE);
                        tvDress.setVisibility(View.VISIBLE);
                        tvMoreMenWear.setVisibility(View.GONE);
                    }
                    // Each adapter receives the list instance it was built with, now filled, so
                    // its rows show the appended items.
                    clothesAdapter.setNewData(jacketListBeanList);
                    pantsAdapter.setNewData(pantsListBeanList);
                    overskirtAdapter.setNewData(overskirtListBeanList);
                    dressAdapter.setNewData(dressListBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are handled by JsonCallback alone, so the views keep their layout defaults.
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }
        });

    }
}
