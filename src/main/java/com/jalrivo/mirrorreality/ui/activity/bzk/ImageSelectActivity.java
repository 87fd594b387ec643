/*
 * Lets the user fill one of five image layouts and returns the saved picture's uri to the caller.
 * Each layout lives in its own fragment, and the rg_tab radio group switches between them. The
 * first style is shown at start, and the others are created when their tab is checked. Every added
 * fragment is kept in list so that showFragment can hide the rest, and fragments are saved and
 * restored under keys "1" to "5" when the activity is recreated. The next button asks the checked
 * tab's fragment to savePicture. finishMyActivity may then append the uri to a module in the
 * shared draft, and it returns the uri with result code 1.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle1Fragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle2Fragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle3Fragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle4Fragment;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle5Fragment;
import com.jalrivo.mirrorreality.util.T;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块添加图片
 */
public class ImageSelectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds every fragment already added to the container, in the order added. showFragment hides
     * all of these except the one being shown.
     */
    private List<Fragment> list=new ArrayList<>();
    ImageStyle1Fragment imageStyle1Fragment;
    ImageStyle2Fragment imageStyle2Fragment;
    ImageStyle3Fragment imageStyle3Fragment;
    ImageStyle4Fragment imageStyle4Fragment;
    ImageStyle5Fragment imageStyle5Fragment;


    /**
     * Index of the module that receives the picked image, or -1 when the caller sent none, which
     * skips that step in finishMyActivity.
     */
    private int num;
    /**
     * Picks the draft in finishMyActivity: "fashion" means FashionModuleInfo, and anything else
     * means BeautyModuleInfo.
     */
    private String type;
    private ArrayList<ImageItem> picList=new ArrayList<>();
    @InjectView(R.id.rg_tab)
    RadioGroup rgTab;

    public static void start(Context context) {
        Intent starter = new Intent(context, ImageSelectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager already holds the fragments, so they are fetched
        // back by the keys that onSaveInstanceState wrote instead of being made again. A key
        // missing from the bundle gives null, and addToList skips it.
        if(savedInstanceState!=null){
            imageStyle1Fragment = (ImageStyle1Fragment) getSupportFragmentManager().getFragment(savedInstanceState, "1");
            imageStyle2Fragment = (ImageStyle2Fragment) getSupportFragmentManager().getFragment(savedInstanceState, "2");
            imageStyle3Fragment = (ImageStyle3Fragment) getSupportFragmentManager().getFragment(savedInstanceState, "3");
            imageStyle4Fragment = (ImageStyle4Fragment) getSupportFragmentManager().getFragment(savedInstanceState, "4");
            imageStyle5Fragment = (ImageStyle5Fragment) getSupportFragmentManager().getFragment(savedInstanceState, "5");

            addToList(imageStyle1Fragment);
            addToList(imageStyle2Fragment);
            addToList(imageStyle3Fragment);
            addToList(imageStyle4Fragment);
            addToList(imageStyle5Fragment);
        }else {
            initFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments that exist and are added get saved, each under its position as the key;
        // for example, imageStyle3Fragment is saved under "3".
        Fragment[] styles = {imageStyle1Fragment, imageStyle2Fragment, imageStyle3Fragment, imageStyle4Fragment, imageStyle5Fragment};
        for (int i = 0; i < styles.length; i++) {
            if (styles[i] != null && styles[i].isAdded()) {
                getSupportFragmentManager().putFragment(outState, String.valueOf(i + 1), styles[i]);
            }
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // num becomes -1 when the extra is absent. FashionTitleActivity sends neither extra, so
        // covers picked from it skip the module update.
        num = i.getIntExtra("num",-1);
        type=i.getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initData() {
        setRight(R.menu.menu_right_next);
        // Tab changes go to onCheckedChanged, which creates and shows the matching fragment.
        rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        /*
            寻找已经选中的tab
         */
        int count = rgTab.getChildCount();

        // Scans the group's children for the checked button. Its index, not its id, picks the
        // fragment, so the child order must follow the style order and every child must be a
        // RadioButton for the cast.
        for (int i = 0; i < count; i++) {

            RadioButton rb = (RadioButton) rgTab.getChildAt(i);

            if (rb.isChecked()) {
                switch (i) {
                    case 0:
                        String style1Uri = imageStyle1Fragment.savePicture();
                        // A result of "0" keeps the screen open and shows a toast asking for more
                        // pictures. The minimum is one picture for the first tab, two for the
                        // second and third, and three for the fourth and fifth.
                        if (style1Uri.equals("0")) {
                            T.showToastInGravity(mContext,Gravity.CENTER,"请选择图片");
                        }else {
                            finishMyActivity(style1Uri);
                        }
                        return;
                    case 1:
                        String style2Uri = imageStyle2Fragment.savePicture();
                        if (style2Uri.equals("0")) {
                            T.showToastInGravity(mContext,Gravity.CENTER,"请选择最少两张图片");
                        }else {
                            finishMyActivity(style2Uri);
                        }
                        return;
                    case 2:
                        String style3Uri = imageStyle3Fragment.savePicture();
                        if (style3Uri.equals("0")) {
                            T.showToastInGravity(mContext,Gravity.CENTER,"请选择最少两张图片");
                        }else {
                            finishMyActivity(style3Uri);
                        }
                        return;
                    case 3:
                        String style4Uri = imageStyle4Fragment.savePicture();
                        if (style4Uri.equals("0")) {
                            T.showToastInGravity(mContext,Gravity.CENTER,"请选择最少三张图片");
                        }else {
                            finishMyActivity(style4Uri);
                        }
                        return;
                    case 4:
                        String style5Uri = imageStyle5Fragment.savePicture();
                        if (style5Uri.equals("0")) {
                            T.showToastInGravity(mContext,Gravity.CENTER,"请选择最少三张图片");
                        }else {
                            finishMyActivity(style5Uri);
                        }
                        return;
                }
                // Stops after the first checked button; if no button is checked, the tap does
                // nothing.
                return;
            }
        }
    }

    private void finishMyActivity(String uri) {
        // An empty uri is a collage that could not be saved; the screen stays open.
        if (uri.isEmpty()) {
            T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
            return;
        }

        // With a module index, the uri is also added as an ImageItem path to that module's items
        // in the chosen draft. For example, num 2 with type "fashion" adds it to FashionModuleInfo
        // module 2.
        if (num!=-1){
            ImageItem imageItem=new ImageItem();
            imageItem.path = uri;
            if(type.equals("fashion")){
                FashionModuleInfo.getInstance().getmModuleStyle().get(num).getItems().add(imageItem);
            }else {
                BeautyModuleInfo.getInstance().getmModuleStyle().get(num).getItems().add(imageItem);
            }
        }
        // The uri goes back on the launching intent with result code 1. FashionTitleActivity reads
        // only the uri and does not check the code.
        Intent intent=getIntent();
        intent.putExtra("uri", uri);
        setResult(1,intent);
        finish();
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    /**
     * Starts with only the first style added and shown.
     */
    private void initFragment() {
        imageStyle1Fragment = new ImageStyle1Fragment();
        addFragment(imageStyle1Fragment);
        showFragment(imageStyle1Fragment);
    }
    /**
     * Each hide and the final show run as separate commits, queued in that order.
     */
    private void showFragment(Fragment fragment) {
        for(Fragment fra :list){
            if(fra!=fragment){
                getSupportFragmentManager().beginTransaction().hide(fra).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    /**
     * isAdded keeps a fragment from being added to main_tab_fl a second time when its tab is
     * picked again. Only fragments added here join list.
     */
    private void addFragment(Fragment fragment) {
        if(!fragment.isAdded()){//未添加
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_fl, fragment).commit();//添加
            list.add(fragment);
        }
    }
    /**
     * Skips nulls, which on restore stand for styles that were never opened.
     */
    private void addToList(Fragment fragment){
        if(fragment!=null){
            list.add(fragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_module_style1:
                // Each tab creates its fragment on first use, adds it if needed and shows it. It
                // then resets the immersion bar with a black navigation bar.
                if (imageStyle1Fragment == null) {
                    imageStyle1Fragment = new ImageStyle1Fragment();
                }
                addFragment(imageStyle1Fragment);
                showFragment(imageStyle1Fragment);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
                break;
            case R.id.rb_module_style2:
                if (imageStyle2Fragment == null) {
                    imageStyle2Fragment = new ImageStyle2Fragment();
                }
                addFragment(imageStyle2Fragment);
                showFragment(imageStyle2Fragment);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
                break;
            case R.id.rb_module_style3:
                if (imageStyle3Fragment == null) {
                    imageStyle3Fragment = new ImageStyle3Fragment();
                }
                addFragment(imageStyle3Fragment);
                showFragment(imageStyle3Fragment);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
                break;
            case R.id.rb_module_style4:
                if (imageStyle4Fragment == null) {
                    imageStyle4Fragment = new ImageStyle4Fragment();
                }
                addFragment(imageStyle4Fragment);
                showFragment(imageStyle4Fragment);
                // Tabs four and five turn the dark status bar font off, unlike the first three.
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
                break;
            case R.id.rb_module_style5:
                if (imageStyle5Fragment == null) {
                    imageStyle5Fragment = new ImageStyle5Fragment();
                }
                addFragment(imageStyle5Fragment);
                showFragment(imageStyle5Fragment);
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
                break;
        }
    }
}
