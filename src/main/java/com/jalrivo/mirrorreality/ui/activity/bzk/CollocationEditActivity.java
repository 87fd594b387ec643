/*
 * Lets a stylist edit their profile and save it. beforeContentViewSet and initData prefill the
 * fields, the two picture lists and the tag list from the opener's bean. The save menu runs
 * onRightText, which checks and parses height and weight, and then upData. upData uses toUrls to
 * fix each picture's final URL, uploads only the pictures picked on this device to Alibaba Cloud
 * OSS, and calls save once the last upload succeeds. Tag edits come back from
 * CollocationLabelActivity through onActivityResult into the shared tagList.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationLabelSelectedAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.CollocationPhotoAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.EditMasterInfo;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.TeacherDetailEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.PickViewUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 编辑搭配师主页：身高、体重、从业年限、简介、形象照、作品照和标签，保存到 master/editMasterInfo。
 * 打开方（搭配师主页）传入 "data"（TeacherDetailEntity.DataBean），返回后重新加载主页。
 */
public class CollocationEditActivity extends BaseActivity {

    /**
     * A picture to upload: the object name under customerArticle/ and the local file path.
     */
    public static class ImageList {
        public String name;
        public String uri;

        public ImageList(String name, String uri) {
            this.name = name;
            this.uri = uri;
        }
    }

    /**
     * Request code for CollocationLabelActivity; onActivityResult only accepts a result that
     * carries it.
     */
    private static final int REQUEST_LABEL = 2;
    /**
     * Used both to set up the OSS client and as the target bucket of every PutObjectRequest.
     */
    private static final String BUCKET = "mirrorreality--file";

    private EditText et_height;
    private EditText et_weight;
    private TextView tv_year;
    private EditText et_info;

    /**
     * Null when the screen is opened without "data". Then nothing is prefilled, and save takes the
     * customer id from SPUtil and uses master id 0.
     */
    private TeacherDetailEntity.DataBean data;
    /**
     * Choices for the work-year wheel; the index the wheel returns maps straight into this list.
     */
    private ArrayList<String> yearWays = new ArrayList<>();
    /**
     * Items shown by the two photo grids and read by toUrls on save; id -1 marks a picture that is
     * already on the server.
     */
    private ArrayList<ImageItem> realPics = new ArrayList<>();
    private ArrayList<ImageItem> workPics = new ArrayList<>();
    /**
     * Tags shown by tagAdapter, handed to CollocationLabelActivity and sent as customTags. It is
     * refilled in place and never replaced.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    private CollocationLabelSelectedAdapter tagAdapter;
    private OssService mService;
    /**
     * Counts the uploads still to finish before saving. It starts at size - 1, so the last success
     * reads 0.
     */
    private final AtomicInteger upLoadCount = new AtomicInteger();
    /**
     * Parsed in onRightText before upData runs and read later by save, so they must be set before
     * any upload starts.
     */
    private int height;
    private int weight;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        data = (TeacherDetailEntity.DataBean) intent.getSerializableExtra("data");
        // Adds "1年" through "10年", then "10年以上", 11 choices in all.
        for (int i = 1; i < 11; i++) {
            yearWays.add(i + "年");
        }
        yearWays.add("10年以上");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collocation_edit;
    }

    @Override
    protected void initData() {
        setTitle("编辑主页");
        setRight(R.menu.menu_right_save);
        et_height = findViewById(R.id.et_height);
        et_weight = findViewById(R.id.et_weight);
        tv_year = findViewById(R.id.tv_year);
        et_info = findViewById(R.id.et_info);
        findViewById(R.id.rl_year).setOnClickListener(this);
        findViewById(R.id.tv_add_label).setOnClickListener(this);

        // A height or weight of zero or less, or a null year or introduction, leaves that field
        // empty.
        if (data != null) {
            if (data.getMasterHeight() > 0) {
                et_height.setText(String.valueOf(data.getMasterHeight()));
            }
            if (data.getMasterWeight() > 0) {
                et_weight.setText(String.valueOf(data.getMasterWeight()));
            }
            if (data.getMasterWorkYear() != null) {
                tv_year.setText(data.getMasterWorkYear());
            }
            if (data.getMasterIntroduction() != null) {
                et_info.setText(data.getMasterIntroduction());
            }
            toItems(data.getMasterRealPics(), realPics);
            toItems(data.getMasterWorkPics(), workPics);
            if (data.getTagContents() != null) {
                tagList.addAll(data.getTagContents());
            }
        }

        // The lists are filled before the grids are built, so the adapters start with the
        // prefilled pictures.
        initGrid(R.id.rv_real_pics, realPics);
        initGrid(R.id.rv_work_pics, workPics);
        RecyclerView rvLabel = findViewById(R.id.rv_label);
        rvLabel.setLayoutManager(new GridLayoutManager(this, 4));
        tagAdapter = new CollocationLabelSelectedAdapter(this, tagList, true);
        rvLabel.setAdapter(tagAdapter);
    }

    /**
     * Pictures already on the server get id -1 and are not uploaded again.
     */
    private static void toItems(List<String> urls, ArrayList<ImageItem> items) {
        // A null list from the server leaves items untouched.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageItem item = new ImageItem();
            item.id = -1;
            item.path = url;
            items.add(item);
        }
    }

    private void initGrid(int id, ArrayList<ImageItem> pics) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new CollocationPhotoAdapter(this, pics));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_year:
                PickViewUtil.alertBottomWheelOption(this, yearWays, new PickViewUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        tv_year.setText(yearWays.get(postion));
                    }
                });
                break;
            case R.id.tv_add_label:
                Intent intent = new Intent(mContext, CollocationLabelActivity.class);
                // Sends the current tags so the label screen starts from them.
                intent.putExtra("list", tagList);
                startActivityForResult(intent, REQUEST_LABEL);
                break;
        }
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // Height, weight and at least one real picture are required. Work pictures, year and
        // introduction may be empty.
        if (EmptyUtils.isEmpty(et_height.getText().toString()) || EmptyUtils.isEmpty(et_weight.getText().toString())
                || realPics.size() == 0) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
            return;
        }
        try {
            // Non-digit text, or a value beyond int range, throws NumberFormatException and stops
            // the save before the loading dialog shows.
            height = Integer.parseInt(et_height.getText().toString());
            weight = Integer.parseInt(et_weight.getText().toString());
        } catch (NumberFormatException e) {
            T.showToastInGravity(mContext, Gravity.CENTER, "身高体重请输入整数");
            return;
        }
        upData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CollocationLabelActivity answers with result code 1 and the whole list under "list"
        if (requestCode == REQUEST_LABEL && resultCode == 1 && intent != null) {
            ArrayList<String> list = (ArrayList<String>) intent.getSerializableExtra("list");
            if (list != null) {
                // Cleared and refilled rather than reassigned, so the tagList field keeps the same
                // list object that was given to tagAdapter.
                tagList.clear();
                tagList.addAll(list);
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uploads the pictures picked on this device, then saves with every picture's URL.
     */
    private void upData() {
        // The dialog stays up until save's request answers or an upload fails.
        showLoadingDialog("保存中···");
        ArrayList<ImageList> list = new ArrayList<>();
        // Both calls add to the same upload list, real pictures first. The URL lists are already
        // final here, because each new picture's URL is fixed before its upload starts.
        List<String> realUrls = toUrls(realPics, list);
        List<String> workUrls = toUrls(workPics, list);
        // When every picture is already on the server there is nothing to upload, so save runs at
        // once.
        if (list.size() == 0) {
            save(realUrls, workUrls);
            return;
        }
        mService = new OssUtil().initOSS("https://oss-cn-beijing.aliyuncs.com", BUCKET, mContext);
        // Example: three uploads set the count to 2, and the successes read 2, 1, then 0, so only
        // the third calls save. Each read happens inside runOnUiThread, so the reads run one after
        // another.
        upLoadCount.set(list.size() - 1);
        for (ImageList image : list) {
            // The object key is customerArticle/ plus the same name toUrls put into the URL, so
            // the saved URL points at this object.
            PutObjectRequest put = new PutObjectRequest(BUCKET, "customerArticle/" + image.name, image.uri);
            mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    // The OSS callbacks come on a worker thread.
                    runOnUiThread(() -> {
                        if (upLoadCount.getAndDecrement() == 0) {
                            save(realUrls, workUrls);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(() -> {
                        // A failed upload closes the dialog and shows a message; save is not
                        // reached from this path.
                        dismissLoadingDialog();
                        if (clientException != null) {
                            clientException.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新保存");
                        }
                        if (serviceException != null) {
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");
                        }
                    });
                }
            });
        }
    }

    /**
     * The URL each picture will have, in order; pictures still to upload are added to upload.
     */
    private static List<String> toUrls(ArrayList<ImageItem> pics, ArrayList<ImageList> upload) {
        List<String> urls = new ArrayList<>();
        for (ImageItem item : pics) {
            // Pictures picked on the device have an id other than -1 and get an upload. Server
            // pictures keep their URL unchanged.
            if (item.id != -1) {
                // A non-empty crop result replaces the path, so the cropped file is the one that
                // gets uploaded.
                if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                    item.path = item.getCropUrl();
                }
                // Example: path /storage/pics/a.jpg gives a name like <uuid>_a.jpg. The random
                // prefix keeps two pictures with the same file name apart.
                String fileName = UUID.randomUUID().toString() + "_" + item.path.substring(item.path.lastIndexOf("/") + 1);
                urls.add("https://files.example/customerArticle/" + fileName);
                upload.add(new ImageList(fileName, item.path));
            } else {
                urls.add(item.path);
            }
        }
        return urls;
    }

    private void save(List<String> realUrls, List<String> workUrls) {
        EditMasterInfo.DataBean info = new EditMasterInfo.DataBean();
        // Without the opener's data, the user id string from SPUtil is parsed as an int, and
        // masterId falls back to 0.
        info.customerId = data != null ? data.getCustomerId() : Integer.parseInt(SPUtil.getUserId(mContext));
        info.masterId = data != null ? data.getMasterId() : 0;
        info.masterHeight = height;
        info.masterWeight = weight;
        info.masterIntroduction = et_info.getText().toString();
        // An empty year leaves masterWorkYear as the new bean holds it, instead of sending an
        // empty string.
        if (EmptyUtils.isNotEmpty(tv_year.getText().toString())) {
            info.masterWorkYear = tv_year.getText().toString();
        }
        info.masterRealPics = realUrls;
        info.masterWorkPics = workUrls;
        info.customTags = tagList;
        EditMasterInfo bean = new EditMasterInfo();
        bean.setData(info);
        PXSJApi.EditMasterInfo(bean, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Only code 0 counts as saved. A null or other code shows the server's message
                    // and keeps the screen open for another try.
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure also closes the dialog, so the user can tap save again.
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "保存失败");
            }
        });
    }
}
