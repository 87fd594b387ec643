/*
 * Shows a singleton full-screen popup menu whose three icons slide up with a bounce and whose tag
 * cloud is filled with hot topic titles fetched from the server. _show builds a fresh window
 * through _createView, which inflates the layout and calls initLayout to wire clicks and start the
 * topic request, then runs the open animations. onClick routes each icon. Close drops the icons
 * and dismisses after 300 ms. Note asks for storage read permission and then opens the picker,
 * whose results go into picList. Beauty and clothes open FashionTitleActivity with 1 or 2. _close
 * nulls popupWindow, so _isShowing turns false and the next _show rebuilds everything.
 */
package com.jalrivo.mirrorreality.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.kymjs.rxvolley.client.HttpCallback;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.MenuTextTagAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.TopicBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.style.RedBookPresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionTitleActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.yanzhenjie.permission.AndPermission;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 弹出菜单
 */
public class PopupMenuUtil implements View.OnClickListener {
    private static final String TAG = "PopupMenuUtil";
    //弹出主窗口
    private PopupWindow popupWindow;
    //四个界面控件
    private ImageView ivClose,/*关闭按钮*/
            ivNote, ivBeauty, ivClothes;
    private TagCloudView tagCloudView;
    /**
     * Gathers picked items across picks. It is cleared on every _createView, and its first item is
     * passed to the picker as the first image.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * translationY keyframes for opening: start bottom px below rest, rise to 60, overshoot to
     * -30, hold, settle at 0. At density 2 they are {420, 60, -30, -30, 0}.
     */
    float[] animatorProperty = null;/*弹出动画参数*/
    /**
     * Distance in px that icons drop on close, 310dp. Like bottom, it is computed only on the
     * first _createView, so later calls reuse the first context's density.
     */
    int top = 0; /* 向上的高度值  */
    int bottom = 0;/* 向下的高度值 */
    private View rootVew;

    /**
     * Topic titles fed to MenuTextTagAdapter, rebuilt on each successful fetch.
     */
    private List<String> list = new ArrayList<>();
    private List<TopicBean> topicBeans = new ArrayList<>();

    /**
     * Reused by showToast so that a new message replaces the text of the visible one.
     */
    Toast toast = null;

    private Context mContext;

    private MenuTextTagAdapter menuTextTagAdapter;

    private RedBookPresenter redBookPresenter;

    //构造单例
    private static class MenuUtilHolder {
        /**
         * Created on the first getInstance call, because the holder class is only initialized
         * then.
         */
        public static PopupMenuUtil INSTANCE = new PopupMenuUtil();
    }

    public static PopupMenuUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * 创建弹出主界面
     *
     * @param context
     */
    private void _createView(Context context) {
        // Inflated with a null parent, so the window size comes from the MATCH_PARENT values
        // passed to the PopupWindow.
        rootVew = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        popupWindow = new PopupWindow(rootVew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //false如果是true弹窗的话点击外部会退出弹窗
        popupWindow.setOutsideTouchable(false);

        if (animatorProperty == null) {
            top = dip2px(context, 310);
            bottom = dip2px(context, 210);
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }

        picList.clear();

        // A new presenter per window, used later by pickImage for cropping.
        redBookPresenter = new RedBookPresenter();
        // Kept for permission, toast, activity start and picker calls after the window is built.
        mContext = context;
        initLayout();
    }

    /**
     * Adding 0.5 before truncating rounds to nearest: 310dp at density 2.75 gives 852.5 + 0.5,
     * which becomes 853.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Must run after rootVew is inflated. The topic request it starts finishes later and writes
     * into whichever tagCloudView field is current then.
     */
    private void initLayout() {
        ivClose = (ImageView) rootVew.findViewById(R.id.iv_menu_close);
        ivNote = (ImageView) rootVew.findViewById(R.id.iv_menu_note);
        ivBeauty = (ImageView) rootVew.findViewById(R.id.iv_menu_beauty);
        ivClothes = (ImageView) rootVew.findViewById(R.id.iv_menu_clothes);

        tagCloudView = (TagCloudView) rootVew.findViewById(R.id.tag_cloud);

        ivClose.setOnClickListener(this);
        ivNote.setOnClickListener(this);
        ivBeauty.setOnClickListener(this);
        ivClothes.setOnClickListener(this);

        getFiveData();
    }

    /**
     * 热门话题
     */
    private void getFiveData() {
        PXSJApi.getFiveHotTopic(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only code 0 replaces the topics. Otherwise the tag cloud keeps no adapter
                    // from this fetch, and a CodeNotZeroException from parsing is only printed.
                    if (result.code.intValue() == 0) {
                        topicBeans = JsonCommon.PaseTArrayBean(t, TopicBean.class);
                        list.clear();
                        // A null or empty topic list still yields an empty adapter being set.
                        if (topicBeans != null && topicBeans.size() > 0) {
                            for (TopicBean tb : topicBeans) {
                                list.add(tb.getTopicTitle());
                            }
                        }

                        menuTextTagAdapter = new MenuTextTagAdapter(list);
                        tagCloudView.setAdapter(menuTextTagAdapter);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_close:
                // 播放关闭动画后关闭弹窗
                _rlClickAction();
                break;
            case R.id.iv_menu_note:
                //笔记
                BuriedPointUtil.goBuriedPointThing("note:article");
                // The permission result arrives asynchronously, while _close below dismisses the
                // popup at once. The picker therefore opens with the popup already gone, allowing
                // up to 9 items.
                AndPermission.with(mContext)
                        .runtime()
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE/*读取权限*/)
                        .onGranted(permissions -> {
                            // Storage permission are allowed.
                            pickImage(9);
                        })
                        .onDenied(permissions -> {
                            // Storage permission are not allowed.
                            Toast.makeText(mContext
                                    , "没有权限您将不能使用笔记功能", Toast.LENGTH_LONG).show();
                        })
                        .start();
                _close();
                break;
            case R.id.iv_menu_beauty:
                //美妆
                BuriedPointUtil.goBuriedPointThing("beautyMakeup:article");
                // Beauty and clothes close the popup immediately with no drop animation.
                FashionTitleActivity.start(mContext, 1);
                _close();
                break;
            case R.id.iv_menu_clothes:
                //时装
                BuriedPointUtil.goBuriedPointThing("match:article");
                FashionTitleActivity.start(mContext, 2);
                _close();
                break;
        }
    }


    /**
     * The Toast made on the first call, with that call's context, is reused for every later
     * message.
     */
    private void showToast(Context context, String str) {
        if (toast == null) {
            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }


    /**
     * 打开弹出框的时候调用的动画方法_openPopupWindowAction
     */
    private void _openPopupWindowAction() {
        // Beauty uses 430 ms, so it finishes its bounce before the other two icons at 500 ms.
        _startAnimation(ivNote, 500, animatorProperty);
        _startAnimation(ivBeauty, 430, animatorProperty);
        _startAnimation(ivClothes, 500, animatorProperty);
    }

    /**
     * 功能: 弹窗关闭时触发的动画<br>
     * 实现: 动画结束后关闭弹出窗口 <br>
     */
    public void _rlClickAction() {
        // ivClose is null until the first _show, so calling this before then does nothing.
        if (ivClose != null) {
            // 菜单动画
            _closeAnimation(ivNote, 300, top);
            _closeAnimation(ivBeauty, 200, top);
            _closeAnimation(ivClothes, 200, top);

            //300 毫秒后关闭弹窗
            ivClothes.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);
        }
    }

    /**
     * 弹出弹出窗口
     *
     * @param context
     * @param rootview
     */
    public void _show(Context context, View rootview) {
        // Each call while no popup is open rebuilds the window and views, creates a new presenter,
        // refetches topics and empties picList before showing.
        if (_isShowing()) {
            return;
        }
        _createView(context);
        if (popupWindow != null && !popupWindow.isShowing()) {
            // NO_GRAVITY at 0,0 with MATCH_PARENT places the window over the whole screen;
            // rootview only supplies the window to attach to.
            popupWindow.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);
            _openPopupWindowAction();
        }
    }

    /**
     * 关闭弹窗触发的动作
     */
    public void _close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Nulling the window is what lets _isShowing report false and _show build a new one.
            popupWindow = null;
        }
    }

    /**
     * 判断当前打开的状态
     *
     * @return
     */
    public boolean _isShowing() {
        // A dismissed or never-created window both count as not showing.
        if (popupWindow == null) {
            return false;
        }
        if (popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 动画效果处理：
     */
    private void _closeAnimation(View view, int duration, int end) {
        // Moves the view from its rest position down by end px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, end);
        animator.setDuration(duration);
        animator.start();
    }

    private void _startAnimation(View view, int duration, float[] values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", values);
        animator.setDuration(duration);
        animator.start();
    }

    //----------------------------------笔记图片处理

    private void pickImage(int size) {
        // The Activity cast below requires mContext to be an Activity; any other Context makes the
        // cast throw.
        ImagePicker.withCrop(redBookPresenter)
                .setMaxCount(size)
                .showCamera(true)//设置是否显示拍照按钮
                .setColumnCount(4)//设置列数
                .mimeTypes(getMimeTypes())//设置要加载的文件类型，可指定单一类型
                .assignGapState(false)//设置列间距开关
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)//设置首图
                .setVideoSinglePick(true)//设置视频单选模式下，视频不显示CheckBox
                .setSinglePickWithAutoComplete(true)//视频单选是否自动选中并完成
                .setMaxVideoDuration(120 * 1000)//视频最大选择时长
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {
                        //没有选择图片
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            // A non-empty crop URL replaces path, so later use of the item points
                            // at the cropped file.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                            }
                        }
                        // Items are appended, so picList grows across picks until the next
                        // _createView clears it.
                        picList.addAll(items);
                    }
                });
    }


    /**
     * Builds a new set on each call, covering both image and video formats, so the picker lists
     * photos and clips together.
     */
    private Set<MimeType> getMimeTypes() {
        Set<MimeType> mimeTypes = new HashSet<>();
        mimeTypes.add(MimeType.JPEG);
        mimeTypes.add(MimeType.PNG);
        mimeTypes.add(MimeType.GIF);
        mimeTypes.add(MimeType.BMP);
        mimeTypes.add(MimeType.WEBP);

        mimeTypes.add(MimeType.MPEG);
        mimeTypes.add(MimeType.MP4);
        mimeTypes.add(MimeType.AVI);
        mimeTypes.add(MimeType.MKV);
        mimeTypes.add(MimeType.WEBM);
        mimeTypes.add(MimeType.TS);
        mimeTypes.add(MimeType.QUICKTIME);
        mimeTypes.add(MimeType.THREEGPP);
        return mimeTypes;
    }
}
