/*
 * Shows five body-shape pages in a ViewPager, with a male or female set of images, names and trait
 * texts chosen by the gender extra, and starts on the page given by the position extra.
 * beforeContentViewSet reads both extras. initData builds parallel image and name lists, inflates
 * one page view per image, and attaches the adapter and page listener. It then fills the name, the
 * five indicator dots and the trait text for the starting page. Each later page change repeats
 * that filling in onPageSelected, so the lists and both if-chains must keep the same index order.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.UILUtil;

import java.util.ArrayList;
import java.util.List;

public class ShapeIntroduceActivity extends BaseActivity {
    /**
     * Starting page index from the intent, default 0; only the values 0 to 4 match a branch in
     * initData and onPageSelected, and only then are the dots and trait text filled.
     */
    private int position;
    private int screenWidth;
    private PagerAdapter shapeAdapter;
    /**
     * Drawable ids, one per page; index i here lines up with index i in shapeContent and
     * shapeViews.
     */
    private ArrayList<Integer> shapeImages = new ArrayList<>();
    /**
     * Shape names shown in tv_content, appended in the same order as shapeImages.
     */
    private ArrayList<String> shapeContent = new ArrayList<>();
    /**
     * Page views handed to the adapter; replaced by the result of getVipViews, so its size equals
     * the number of images, which is five.
     */
    private List<View> shapeViews = new ArrayList<>();
    /**
     * Gender extra; the value "1" selects the male set everywhere and any other non-null value
     * selects the female set, while a null value makes each equals call throw.
     */
    private String gender;


    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;

    @InjectView(R.id.tv_content)
    TextView tv_content;

    @InjectView(R.id.vp_shape)
    ViewPager vp_shape;

    /**
     * First of five indicator dots, one per page in the order iv_xj, iv_pg, iv_li, iv_cm, iv_sl;
     * exactly one of them gets the true drawable for the current page.
     */
    @InjectView(R.id.iv_xj)
    ImageView iv_xj;

    @InjectView(R.id.iv_pg)
    ImageView iv_pg;

    @InjectView(R.id.iv_li)
    ImageView iv_li;

    @InjectView(R.id.iv_cm)
    ImageView iv_cm;

    @InjectView(R.id.iv_sl)
    ImageView iv_sl;

    @InjectView(R.id.tv_trait)
    TextView tv_trait;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later the content is laid out under a transparent status bar, which is
        // why the title bar is padded in the next step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Uses the injected rl_title, so the views must already be bound when super.onCreate
        // returns.
        UILUtil.setBarPadding(rl_title, mContext);

        tv_title.setText("身型介绍");

        iv_back.setImageResource(R.drawable.img_back_white_public);
        tv_title.setTextColor(getResources().getColor(R.color.white));

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;

    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Reads the extras before the layout is set; a missing position defaults to page 0, while
        // a missing gender leaves the field null.
        position = i.getIntExtra("position", 0);
        gender = i.getStringExtra("gender");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shapeintroduce;
    }

    @Override
    protected void initData() {
        // Must run first: it fills shapeContent and shapeViews, which the next line indexes, and
        // it attaches the adapter.
        getShapeView();

        // Reports a "shape" event through BuriedPointUtil once for each initData call.
        BuriedPointUtil.goBuriedPointThing("shape");


        // With five views the modulo leaves 0 to 4 unchanged, e.g. position 2 shows
        // shapeContent[2]; a position of 7 would wrap to 2 here, but none of the branches below
        // would match it.
        tv_content.setText(shapeContent.get(position % shapeViews.size()));

        // Each branch marks one dot with the true drawable and the other four with false, then
        // picks the trait text by gender; onPageSelected repeats the same chain, so a text change
        // has to be made in both places.
        if (position == 0) {
            iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_true);
            iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
            if(gender.equals("1")){
                tv_trait.setText("特点：\n肩腰臀宽比呈完美的倒梯形，比例标准匀称。\n" +
                        "穿搭建议：\n穿搭时只需要展示你的完美身材，任何款式都可以选择。\n" +
                        "建议毛衣、修身西装、衬衫。");
            } else {
                tv_trait.setText( "特点：\n上下一样宽，无明显曲线\n" +
                        "穿搭目的：创造腰线，提升线条感\n" +
                        "穿搭建议：\n" +
                        "避免紧贴身的衣服\n" +
                        "建议收腰设计的上衣\n" +
                        "建议A字裙\n" +
                        "建议高腰裤");
            }
        } else if (position == 1) {
            iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_true);
            iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
            if(gender.equals("1")){
                tv_trait.setText("特点：\n拥有倒三角的健美身形，具有肩宽臀窄腿细的特点。\n" +
                        "穿搭建议：\n穿搭时尽量减弱你宽阔的肩部，并选择宽松裤型增加臀腿宽度，使整体和谐。\n" +
                        "避免肩部胸部有肩垫、翻领的装饰；\n" +
                        "建议麂皮夹克、连帽卫衣、工装裤，运动裤。");
            } else {
                tv_trait.setText("特点：\n腰腹部较胖，躯干宽大\n" +
                        "穿搭目的：明确腰线，纵向拉伸体型\n" +
                        "穿搭建议：\n" +
                        "避免穿紧身衣\n" +
                        "避免复杂设计的衣物\n" +
                        "建议V型领口上衣");
            }
        } else if (position == 2) {
            iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_li.setBackgroundResource(R.drawable.icon_vp_cir_true);
            iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
            if(gender.equals("1")){
                tv_trait.setText("特点：\n具有肩腰臀尺寸相近的特点。\n" +
                        "穿搭建议：\n穿搭时尽量增加肩部宽度，将图案集中在上半身，避免紧贴身的衣服。\n" +
                        "避免收肩设计上衣、紧身衣裤；\n" +
                        "建议oversize Tee、横条纹上衣。");
            } else {
                tv_trait.setText(  "特点：\n肩窄，腰细，臀宽，大腿丰满\n" +
                        "穿搭目的：遮盖宽大的臀部\n" +
                        "穿搭建议：\n" +
                        "避免收肩设计上衣\n" +
                        "避免紧身衣裤\n" +
                        "建议泡泡袖，或有肩章设计等上衣\n" +
                        "建议哈伦裤，A字裙等");
            }
        } else if (position == 3) {
            iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_true);
            iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
            if(gender.equals("1")){
                tv_trait.setText( "特点：\n肩宽＜腰宽＜臀宽，呈黄金正三角身形。\n" +
                        "穿搭建议：\n穿搭时尽量选择肩部有图案和装饰的衣物来修饰身型，均匀肩腰臀部比例。\n" +
                        "避免收肩设计上衣、紧身衣裤；\n" +
                        "建议飞行员夹克、垫肩大衣、深色直筒裤。");
            } else {
                tv_trait.setText( "特点：\n肩宽、臀窄、腿细，上半身宽大\n" +
                        "穿搭目的：尽量避开上身庞大的问题\n" +
                        "穿搭建议：\n" +
                        "避免泡泡袖等扩肩上衣\n" +
                        "避免一字肩设计上衣\n" +
                        "建议斜肩袖，宽松的上衣\n" +
                        "建议复杂设计的下装");
            }
        } else if (position == 4) {
            iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
            iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_true);
            if(gender.equals("1")){
                tv_trait.setText("特点：\n具有肩、臀尺寸相近，但腰围大于肩部和臀部的特点。\n" +
                        "穿搭建议：\n穿搭时尽量选择肩部剪裁合理的廓形服装增加直线造型感，和竖条纹图样上衣，从视觉上收缩腰腹宽度，拉长身材比例。\n" +
                        "避免过多中间造型装饰、设计复杂的衣物；\n" +
                        "建议廓形大衣、竖条纹衬衫、深色腰带。");
            } else {
                tv_trait.setText( "特点：\n胸丰，腰细，臀宽，大腿丰满\n" +
                        "穿搭目的：尽量展示完美身材\n" +
                        "穿搭建议：\n" +
                        "避免穿肥大宽松衣物\n" +
                        "避免直筒型着装\n" +
                        "建议紧身衬衫或裙子\n" +
                        "建议收腰设计的服装");
            }
        }
    }


    /**
     * One pass over indexes 0 to 4 appends one drawable and one name per index to the two parallel
     * lists, so each list ends with five entries in the same order the dots use.
     */
    private void getShapeView() {
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                if(gender.equals("1")){
                    shapeImages.add(R.drawable.img_boy_bl_v1);
                    shapeContent.add("板栗型");
                } else {
                    shapeImages.add(R.drawable.img_girl_xj_v1);
                    shapeContent.add("香蕉型");
                }

            } else if (i == 1) {
                if(gender.equals("1")){
                    shapeImages.add(R.drawable.img_boy_sz_v1);
                    shapeContent.add("松子型");
                } else {
                    shapeImages.add(R.drawable.img_girl_pg_v1);
                    shapeContent.add("苹果型");
                }

            } else if (i == 2) {
                if(gender.equals("1")){
                    shapeImages.add(R.drawable.img_boy_yg_v1);
                    shapeContent.add("腰果型");
                } else {
                    shapeImages.add(R.drawable.img_girl_li_v1);
                    shapeContent.add("梨型");
                }

            } else if (i == 3) {
                if(gender.equals("1")){
                    shapeImages.add(R.drawable.img_boy_gz_v1);
                    shapeContent.add("瓜子型");
                } else {
                    shapeImages.add(R.drawable.img_girl_cm_v1);
                    shapeContent.add("草莓型");
                }

            } else if (i == 4) {
                if(gender.equals("1")){
                    shapeImages.add(R.drawable.img_boy_ht_v1);
                    shapeContent.add("核桃型");
                } else {
                    shapeImages.add(R.drawable.img_girl_sl_v1);
                    shapeContent.add("沙漏型");
                }

            }

        }

        // After the loop the list holds five entries, so one inflated view is created per page.
        if (shapeImages != null && shapeImages.size() > 0) {
            shapeViews = getVipViews(shapeImages);
        }


        // The adapter uses each page view itself as the page key and reuses the same view objects
        // from shapeViews instead of inflating new ones on demand.
        shapeAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return shapeViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the very view it adds.
                return view == object;
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // The modulo keeps the index inside the list; with five pages and positions 0 to 4
                // it leaves the index unchanged, e.g. position 3 uses view 3 and image 3.
                View v = shapeViews.get(position % shapeViews.size());

                ImageView iv_shape = v.findViewById(R.id.iv_shape);

                // The drawable is set again on each instantiation, so a view that was removed and
                // added back still shows its page image.
                iv_shape.setBackgroundResource(shapeImages.get(position % shapeViews.size()));

                // Adding a shared view only works because destroyItem removed it earlier; a view
                // that still has a parent cannot be added to another container.
                container.addView(v);
                return v;

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 删除指定的vpview
                View v = shapeViews.get(position % shapeViews.size());
                // Detaching the view lets instantiateItem add the same object back when this page
                // is shown again.
                container.removeView(v);
            }
        };

        // Registered before setAdapter and setCurrentItem below, so it is already in place for any
        // page selection those calls report.
        vp_shape.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same mapping as initData: page 0 lights iv_xj, 1 iv_pg, 2 iv_li, 3
                // iv_cm, 4 iv_sl, and gender picks between the two trait texts.
                tv_content.setText(shapeContent.get(position % shapeViews.size()));
                if (position == 0) {
                    iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_true);
                    iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    if(gender.equals("1")){
                        tv_trait.setText("特点：\n肩腰臀宽比呈完美的倒梯形，比例标准匀称。\n" +
                                "穿搭建议：\n穿搭时只需要展示你的完美身材，任何款式都可以选择。\n" +
                                "建议毛衣、修身西装、衬衫。");
                    } else {
                        tv_trait.setText( "特点：\n上下一样宽，无明显曲线\n" +
                                "穿搭目的：创造腰线，提升线条感\n" +
                                "穿搭建议：\n" +
                                "避免紧贴身的衣服\n" +
                                "建议收腰设计的上衣\n" +
                                "建议A字裙\n" +
                                "建议高腰裤");
                    }

                } else if (position == 1) {
                    iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_true);
                    iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    if(gender.equals("1")){
                        tv_trait.setText("特点：\n拥有倒三角的健美身形，具有肩宽臀窄腿细的特点。\n" +
                                "穿搭建议：\n穿搭时尽量减弱你宽阔的肩部，并选择宽松裤型增加臀腿宽度，使整体和谐。\n" +
                                "避免肩部胸部有肩垫、翻领的装饰；\n" +
                                "建议麂皮夹克、连帽卫衣、工装裤，运动裤。");
                    } else {
                        tv_trait.setText("特点：\n腰腹部较胖，躯干宽大\n" +
                                "穿搭目的：明确腰线，纵向拉伸体型\n" +
                                "穿搭建议：\n" +
                                "避免穿紧身衣\n" +
                                "避免复杂设计的衣物\n" +
                                "建议V型领口上衣");
                    }
                } else if (position == 2) {
                    iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_li.setBackgroundResource(R.drawable.icon_vp_cir_true);
                    iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    if(gender.equals("1")){
                        tv_trait.setText("特点：\n具有肩腰臀尺寸相近的特点。\n" +
                                "穿搭建议：\n穿搭时尽量增加肩部宽度，将图案集中在上半身，避免紧贴身的衣服。\n" +
                                "避免收肩设计上衣、紧身衣裤；\n" +
                                "建议oversize Tee、横条纹上衣。");
                    } else {
                        tv_trait.setText(  "特点：\n肩窄，腰细，臀宽，大腿丰满\n" +
                                "穿搭目的：遮盖宽大的臀部\n" +
                                "穿搭建议：\n" +
                                "避免收肩设计上衣\n" +
                                "避免紧身衣裤\n" +
                                "建议泡泡袖，或有肩章设计等上衣\n" +
                                "建议哈伦裤，A字裙等");
                    }

                } else if (position == 3) {
                    iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_true);
                    iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    if(gender.equals("1")){
                        tv_trait.setText( "特点：\n肩宽＜腰宽＜臀宽，呈黄金正三角身形。\n" +
                                "穿搭建议：\n穿搭时尽量选择肩部有图案和装饰的衣物来修饰身型，均匀肩腰臀部比例。\n" +
                                "避免收肩设计上衣、紧身衣裤；\n" +
                                "建议飞行员夹克、垫肩大衣、深色直筒裤。");
                    } else {
                        tv_trait.setText( "特点：\n肩宽、臀窄、腿细，上半身宽大\n" +
                                "穿搭目的：尽量避开上身庞大的问题\n" +
                                "穿搭建议：\n" +
                                "避免泡泡袖等扩肩上衣\n" +
                                "避免一字肩设计上衣\n" +
                                "建议斜肩袖，宽松的上衣\n" +
                                "建议复杂设计的下装");
                    }

                } else if (position == 4) {
                    iv_xj.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_pg.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_li.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_cm.setBackgroundResource(R.drawable.icon_vp_cir_false);
                    iv_sl.setBackgroundResource(R.drawable.icon_vp_cir_true);
                    if(gender.equals("1")){
                        tv_trait.setText("特点：\n具有肩、臀尺寸相近，但腰围大于肩部和臀部的特点。\n" +
                                "穿搭建议：\n穿搭时尽量选择肩部剪裁合理的廓形服装增加直线造型感，和竖条纹图样上衣，从视觉上收缩腰腹宽度，拉长身材比例。\n" +
                                "避免过多中间造型装饰、设计复杂的衣物；\n" +
                                "建议廓形大衣、竖条纹衬衫、深色腰带。");
                    } else {
                        tv_trait.setText( "特点：\n胸丰，腰细，臀宽，大腿丰满\n" +
                                "穿搭目的：尽量展示完美身材\n" +
                                "穿搭建议：\n" +
                                "避免穿肥大宽松衣物\n" +
                                "避免直筒型着装\n" +
                                "建议紧身衬衫或裙子\n" +
                                "建议收腰设计的服装");
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached only after shapeViews is filled, because getCount reads its
        // size.
        vp_shape.setAdapter(shapeAdapter);
        // Keeps one page on each side attached, so at most three of the five shared views sit in
        // the container at once and the others are detached through destroyItem.
        vp_shape.setOffscreenPageLimit(1);
        // Jumps to the page from the intent; after this method returns, initData sets the name,
        // dots and text for this same position.
        vp_shape.setCurrentItem(position);
    }

    /**
     * Inflates one page layout per drawable id; the list only decides how many views are made, and
     * the images are applied later in instantiateItem.
     */
    private List<View> getVipViews(ArrayList<Integer> shapeImages) {

        List<View> views = new ArrayList<>();
        for (int i = 0; i < shapeImages.size(); i++) {
            // Inflated without a parent, so the view is attached only when the adapter adds it to
            // the pager.
            View view = View.inflate(ShapeIntroduceActivity.this, R.layout.item_vp_shapeintroduce, null);
            views.add(view);
        }

        return views;
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back image is handled here; finish ends this activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
