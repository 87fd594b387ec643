/*
 * Shows a bottom popup with a profile card (name, height, weight, avatar, photo, level badge, at
 * most three tags, gender icon) and a horizontal row of three actions. The first two actions
 * capture the card layout as a bitmap, save a copy to the gallery and pass the bitmap to
 * WxShareUtils. The third opens a TeacherReportPopup, but only when the shown profile is not the
 * current user. Its rows either post a fixed report reason to the server through toReport or open
 * TeacherReportActivity. While that popup is open, the host window is dimmed through
 * backgroundAlpha, and its dismiss listener restores it. A long press on the card saves a
 * screenshot on its own.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ShareAdapter;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.entity.ShareEntity;
import com.jalrivo.mirrorreality.ui.activity.bzk.TeacherReportActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.ScreenShotUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePopup extends BottomPopupView implements View.OnClickListener, View.OnLongClickListener, BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private List<ShareEntity> mList;
    private ShareAdapter shareAdapter;
    private TextView tvCancel;
    private LinearLayout mLinearLayout;
    private CornerImageView civTeacher;
    private TeacherReportPopup bottomReportPopup;
    /**
     * otherCustomer is the id of the shown profile, used as the reported user; customerId is the
     * current user's id and is only set in onCreate.
     */
    private int otherCustomer,customerId;
    /**
     * Host window whose alpha backgroundAlpha changes; it must be non-null before the report
     * action is used.
     */
    private Window window;
    private RecyclerView mRvShare;
    private String height;
    private String weight;
    private String nickname;
    private String gender;
    private String url;
     private LabelsView labels_tag;
    private CircleImageView civHead;
    private String headUrl;
    private int level;
    private List<String> tags;
    private List<String> showTags = new ArrayList<>();
    private TextView tv_teacher_height;
    private TextView tv_teacher_weight;
    private ImageView iv_gender;
    private TextView tv_teacher_name;
    private ImageView iv_level;
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;

    /**
     * Only stores the values; no view is touched until onCreate binds them.
     */
    public SharePopup(@NonNull Context context, String height, String weight, String nickname,String gender, String url,String headUrl, int level, List<String> tags, Window window,int otherCustomer   ) {
        super(context);
        this.height = height;
        this.weight = weight;
        this.nickname = nickname;
        this.gender = gender;
        this.url = url;
        this.headUrl = headUrl;
        this.level = level;
        this.tags = tags;
        this.window = window;
        this.otherCustomer = otherCustomer ;
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_teacher;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLinearLayout = findViewById(R.id.ll_teacher_bg);
        civTeacher = findViewById(R.id.civ_teacher);
        tvCancel = findViewById(R.id.tv_cancel);
        tv_teacher_height = findViewById(R.id.tv_teacher_height);
        tv_teacher_weight = findViewById(R.id.tv_teacher_weight);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        iv_gender = findViewById(R.id.iv_teacher_gender);
        civHead = findViewById(R.id.civ_head);
        iv_level = findViewById(R.id.iv_level);
        labels_tag = findViewById(R.id.labels_tag);
        // The stored user id must parse as an int; it becomes the reporter id for every toReport
        // call.
        customerId = Integer.parseInt(SPUtil.getUserId(mContext));
        // Card text, images, tags and the gender icon are filled only when height, weight and
        // nickname are all non-empty; otherwise these views keep their layout defaults.
        if (EmptyUtils.isNotEmpty(height) && EmptyUtils.isNotEmpty(weight) && EmptyUtils.isNotEmpty(nickname)) {
            tv_teacher_name.setText(nickname);
            tv_teacher_weight.setText(weight);
            tv_teacher_height.setText(height);
                GlideUtil.loadCirImage(mContext, headUrl, civHead);
            GlideUtil.loadImage(mContext, url, civTeacher);
             GlideUtil.loadTeacherImage(mContext,level,iv_level);
            // Only the first three tags are shown. With fewer than three, all of them are shown.
            if (tags != null && tags.size() > 0) {
                try {
                    labels_tag.setVisibility(View.VISIBLE);
                    // The sublist is copied into showTags; for a list of five tags, min(3, 5)
                    // gives 3, so tags 0 to 2 are shown.
                    showTags.addAll(tags.subList(0, Math.min(3, tags.size())));
                    labels_tag.setLabels(showTags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                labels_tag.setVisibility(View.GONE);
            }
            // A gender of "1" selects the boy icon, and any other non-null value selects the girl
            // icon.
            iv_gender.setImageResource(gender.equals("1") ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
        }
        tvCancel.setOnClickListener(this);
        civTeacher.setRoundCorner(28);
        // A long press on the card goes to onLongClick, which saves the same layout that the share
        // actions capture.
        mLinearLayout.setOnLongClickListener(this);
        mRvShare = findViewById(R.id.rv_share);
        //布局管理器
        mRvShare.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mList = new ArrayList<>();
        //适配器
        mList.add(new ShareEntity("微信", R.mipmap.ic_share_teacher_wechat));
        mList.add(new ShareEntity("朋友圈", R.mipmap.ic_share_teacher_friends));
        mList.add(new ShareEntity("举报", R.mipmap.ic_share_teacher_inform));
        shareAdapter = new ShareAdapter(R.layout.item_share, mList);
        mRvShare.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(this);
        // The report popup is built once here; its dismiss listener sets the host window back to
        // full opacity, undoing the 0.6 set in onItemClick.
        bottomReportPopup = new TeacherReportPopup(mContext);
        bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Row listeners are attached only when the report popup returns its inflated menu view.
        if (bottomReportPopup.getMenuView() != null) {
            rl_advert_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
            rl_illegal_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
            rl_noFriend_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
            rl_other_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
            rl_advert_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the first three rows posts a fixed reason with empty content and
                    // closes the report popup right away; this popup is dismissed later, in
                    // toReport's callback.
                    toReport(customerId,otherCustomer,"敲诈、勒索","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_illegal_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport(customerId,otherCustomer,"服务态度极差","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_noFriend_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport(customerId,otherCustomer,"违法违规","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_other_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last row posts nothing here: it hands the type and the reported id to
                    // the activity and closes both popups at once.
                    Intent intent = new Intent(mContext, TeacherReportActivity.class);
                    intent.putExtra("type","其他");
                    intent.putExtra("reportedCustomerId",otherCustomer);
                    mContext.startActivity(intent);
                    bottomReportPopup.dismiss();
                    dismiss();
                }
            });
        }
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        // Only tvCancel registers this listener, so every click here closes the popup.
        dismiss();
    }

    @Override
    public boolean onLongClick(View v) {
        // The toast appears only when the file was written; returning false leaves the long press
        // unconsumed.
        if (saveImageToGallery(mContext, ScreenShotUtils.INSTANCE.captureView(mLinearLayout))) {
            T.showToastInGravity(mContext, Gravity.CENTER, "已保存到相册");
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            // Both share cases dismiss first, save a capture of the card, then send a fresh
            // capture; the last argument, 0 or 1, matches the list position.
            case 0:
                //微信
                dismiss();
                saveImageToGallery(mContext, ScreenShotUtils.INSTANCE.captureView(mLinearLayout));
                WxShareUtils.shareBitMap(mContext, "YOUR_WECHAT_APP_ID", ScreenShotUtils.INSTANCE.captureView(mLinearLayout), 0);
                break;
            case 1:
                //朋友圈
                dismiss();
                saveImageToGallery(mContext, ScreenShotUtils.INSTANCE.captureView(mLinearLayout));
                WxShareUtils.shareBitMap(mContext, "YOUR_WECHAT_APP_ID", ScreenShotUtils.INSTANCE.captureView(mLinearLayout), 1);
                break;
            case 2:
                //举报
                if (otherCustomer != Integer.parseInt(SPUtil.getUserId(mContext))) {
                    bottomReportPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                }

                break;
        }

    }

    /**
     * 保存图片到相册 并刷新相册
     *
     * @param context 上下文
     * @param bmp     图片文件
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "怎么穿好看");
        // mkdir creates only this one folder under the external storage root; its result is not
        // checked, so a failure surfaces when the stream opens below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp prefix gives each save taken at a different millisecond its
        // own file name.
        String fileName = System.currentTimeMillis() + "怎么穿好看.jpg";
        File file = new File(appDir, fileName);
        try {
            // The bitmap is written as JPEG at quality 100; an open or write error returns false
            // before the media store is touched.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Registration runs only after the file was written. A missing file is only logged.
        try {
            // Registers the written file with the media store, under fileName as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // True means only that the file was written; a failed insertImage still returns true.
        return true;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the window given to the constructor (0.6 while reporting, 1 on
        // dismiss) and adds FLAG_DIM_BEHIND on every call; nothing here clears that flag.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sends the four report fields on top of the shared base parameters; success and error both
     * show a toast and dismiss this popup, with the error case showing the server's message.
     */
    private void toReport(int customerId,int reportedCustomerId,String reportReason,String reportContent){
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("reportedCustomerId",reportedCustomerId);
        params.put("customerId",customerId);
        params.put("reportReason",reportReason);
        params.put("reportContent",reportContent);
        HttpClient.post("https://app.example/master/reportCustomer", params, BaseBean.class, new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                T.showToastInGravity(mContext,  Gravity.CENTER, "举报成功");
                dismiss();
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
                T.showToastInGravity(mContext,  Gravity.CENTER, errorMsg);
                dismiss();
            }
        });
    }
}
