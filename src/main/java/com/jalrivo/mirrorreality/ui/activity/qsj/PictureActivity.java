/*
 * Shows a photo that arrives through a sticky EventBus event and, on submit, compresses it with
 * Luban and uploads it as multipart form data for a body-shape or a style assessment. The `from`
 * extra chooses both things. Values 1 and 3 run the body test and other values run the style test.
 * Values 1 and 2 work from camera bytes decoded into mBitmap, while other values work from a file
 * path. Registering with EventBus in onStart delivers any sticky event already posted. A
 * successful upload opens ReportWebActivity and finishes this screen, and each failure path shows
 * an ErrorTipPopup.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.StyleTestEntity;
import com.jalrivo.mirrorreality.entity.UserMeasureEntity;
import com.jalrivo.mirrorreality.interfaces.BodyEvent;
import com.jalrivo.mirrorreality.interfaces.ByteEvent;
import com.jalrivo.mirrorreality.interfaces.StyleEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BitmapUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.ErrorTipPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 拍照或相册识别页
 */
public class PictureActivity extends BaseActivity {
    @InjectView(R.id.iv_picture)
    ImageView imageView;
    @InjectView(R.id.btn_submit)
    Button button;
    /**
     * Mode read from the start intent. It selects the title, the assessment type and where the
     * image comes from, so every branch in this class tests it.
     */
    private int from;
    /**
     * Rotated bitmap decoded from camera bytes. It is set only when from is 1 or 2 and stays null
     * until the event's runnable has run.
     */
    private Bitmap mBitmap;
    /**
     * Image file path taken from the event when from is neither 1 nor 2. It stays empty until
     * then.
     */
    private String path = "";
    /**
     * Measurement record from the intent. Its fields become upload parameters, and its type string
     * decides the report flag and whether an event is posted.
     */
    private UserMeasureEntity.DataBean userMeasureEntity;

    /**
     * Packs the mode and record as extras. The record is read back with getSerializableExtra, so
     * DataBean has to travel as a Serializable.
     */
    public static void start(Context context, int from, UserMeasureEntity.DataBean userMeasureEntity) {
        Intent starter = new Intent(context, PictureActivity.class);
        starter.putExtra("from", from);
        starter.putExtra("user_measure_entity", userMeasureEntity);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // A missing extra defaults to 1, which means body assessment using camera bytes.
        from = intent.getIntExtra("from", 1);
        userMeasureEntity = (UserMeasureEntity.DataBean) intent.getSerializableExtra("user_measure_entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initData() {
        // Uses the same 1-or-3 test as onClick, so the title always matches the assessment that
        // submit will run.
        if (from == 1 || from == 3){
            setTitle("体型鉴定");
        }else {
            setTitle("风格鉴定");
        }
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                // Exceptions thrown while preparing the upload, such as writing the bitmap to a
                // file, are caught and printed here and never reach the framework.
                if (from == 1 || from == 3) {
                    try {
                        bodyTest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        styleTest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 风格鉴定
     *
     * @throws Exception
     */
    private void styleTest() throws Exception {
        showLoadingDialog("鉴定中···");
        final File mFile;
        // Modes 1 and 2 hold a decoded bitmap that must first be written to a file. Other modes
        // already have a path from the event.
        if (from == 1 || from == 2) {
            mFile = BitmapUtil.getFile(mBitmap);
        } else {
            mFile = new File(path);
        }
        // Luban leaves files under 100 KB uncompressed because of ignoreBy. It writes outputs into
        // the directory from getPath, and the filter keeps empty paths and GIFs out of
        // compression. Results arrive asynchronously in the listener below.
        Luban.with(this)
                .load(mFile)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // Built inside the compression callback so the compressed file, not
                            // the original, is what gets uploaded.
                            HttpParams params = AsyncHttpHelp.getHttpParams();
                            params.put("customerId", SPUtil.getUserId(mContext));
                            params.put("userMeasureId", userMeasureEntity.getUserMeasureId());
                            params.put("userName", userMeasureEntity.getUserName());
                            params.put("gender", userMeasureEntity.getGender());
                            // Takes the text after the last dot and lowercases it to form the MIME
                            // type. For example, "IMG_1.JPG" gives "jpg" and "image/jpg". A name
                            // with no dot gives index -1 + 1 = 0, so the whole name is used.
                            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
                            // The whole file is read into memory and sent as the multipart part
                            // named styleFile, with the file name as its filename.
                            params.put("styleFile", fileToByteArray(file), "image/" + suffix, file.getName());
                            HttpClient.post("https://api.example/fashion/styleAuthenticate",
                                    params, StyleTestEntity.class, new JsonCallback<StyleTestEntity>() {
                                        @Override
                                        public void onSuccess(StyleTestEntity bean) {
                                            super.onSuccess(bean);
                                            dismissLoadingDialog();
                                            // When the type equals this fixed string, the report
                                            // opens with false and a StyleEvent carries the
                                            // returned text to other subscribers. Any other type
                                            // opens the report with true and posts nothing.
                                            if (userMeasureEntity.getType().equals("风格我的")){
                                                ReportWebActivity.start(mContext, bean.getData().getMeasureId(),false);
                                                EventBus.getDefault().post(new StyleEvent(bean.getData().getText()));
                                                finish();
                                            }else {
                                                ReportWebActivity.start(mContext, bean.getData().getMeasureId(),true);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            super.onError(code, msg);
                                            dismissLoadingDialog();
                                            // A server failure in the style test shows popup
                                            // variant 2. A compression failure below uses variant
                                            // 1.
                                            ErrorTipPopup centerPopup = new ErrorTipPopup(mContext, 2);
                                            new XPopup.Builder(mContext).asCustom(centerPopup).show();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the loading dialog without attempting any
                        // upload.
                        dismissLoadingDialog();
                        ErrorTipPopup centerPopup = new ErrorTipPopup(mContext, 1);
                        new XPopup.Builder(mContext).asCustom(centerPopup).show();
                    }
                }).launch();
    }

    /**
     * 体型鉴定
     *
     * @throws Exception
     */
    private void bodyTest() throws Exception {
        // Shows the dialog before preparing the file, because onSuccess or onError of the
        // callbacks below dismisses it.
        showLoadingDialog("鉴定中···");
        final File mFile;
        // Uses the same source selection as styleTest: modes 1 and 2 write the bitmap to a file,
        // and other modes use the stored path.
        if (from == 1 || from == 2) {
            mFile = BitmapUtil.getFile(mBitmap);
        } else {
            mFile = new File(path);
        }
        // Uses the same compression setup as styleTest: small files and GIFs are not compressed,
        // and the output goes into the getPath directory.
        Luban.with(this)
                .load(mFile)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            HttpParams params = AsyncHttpHelp.getHttpParams();
                            params.put("customerId", SPUtil.getUserId(mContext));
                            params.put("userMeasureId", userMeasureEntity.getUserMeasureId());
                            params.put("userName", userMeasureEntity.getUserName());
                            params.put("gender", userMeasureEntity.getGender());
                            // Unlike the style upload, the body upload also sends height and
                            // weight from the record.
                            params.put("height", userMeasureEntity.getHeight());
                            params.put("weight", userMeasureEntity.getWeight());
                            // Derives the MIME suffix the same way as the style upload, so
                            // "photo.PNG" is sent as "image/png".
                            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
                            // The image is sent under the part name frontFile instead of
                            // styleFile.
                            params.put("frontFile", fileToByteArray(file), "image/" + suffix, file.getName());
                            HttpClient.post("https://api.example/fashion/measuring",
                                    params, StyleTestEntity.class, new JsonCallback<StyleTestEntity>() {
                                        @Override
                                        public void onSuccess(StyleTestEntity bean) {
                                            super.onSuccess(bean);
                                            dismissLoadingDialog();
                                            // A match on this string opens the report with false
                                            // and posts a BodyEvent with the returned text.
                                            // Otherwise the report opens with true.
                                            if (userMeasureEntity.getType().equals("体型我的")){
                                                ReportWebActivity.start(mContext, bean.getData().getMeasureId(),false);
                                                EventBus.getDefault().post(new BodyEvent(bean.getData().getText()));
                                                finish();
                                            }else {
                                                ReportWebActivity.start(mContext, bean.getData().getMeasureId(),true);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            super.onError(code, msg);
                                            dismissLoadingDialog();
                                            // Here both server and compression failures show popup
                                            // variant 1, unlike the style flow.
                                            ErrorTipPopup centerPopup = new ErrorTipPopup(mContext, 1);
                                            new XPopup.Builder(mContext).asCustom(centerPopup).show();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        ErrorTipPopup centerPopup = new ErrorTipPopup(mContext, 1);
                        new XPopup.Builder(mContext).asCustom(centerPopup).show();
                    }
                }).launch();
    }

    /**
     * 文件转二进制file
     *
     * @param file
     * @return
     */
    public byte[] fileToByteArray(File file) throws Exception {
        // Copies the file in 1024-byte chunks until read returns -1. A 2500-byte file is therefore
        // read as 1024, 1024 and 452 bytes into the growing buffer.
        FileInputStream fileInputStream = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = fileInputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        fileInputStream.close();
        baos.close();
        return baos.toByteArray();
    }

    /**
     * 接受图片数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(final ByteEvent event) {
        // Sticky delivery lets an event posted before this activity registered still reach it on
        // the main thread. In mode 2 the length is checked before anything is posted, and empty
        // data shows a retake message and closes the screen.
        if (from == 2) {
            if (event.getData().length != 0) {
                // Posting to the image view queues the decode on the UI thread after the current
                // event dispatch, so the view is in place when the bitmap is set.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(event.getData(), 0, event.getData().length);
                        // Mode 2 passes the decoded bitmap through ImageUtils.convert at its own
                        // size before rotating. Mode 1 skips this step.
                        bitmap = ImageUtils.convert(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        // Rotates by 90 degrees. The stored mBitmap is this rotated image, which
                        // is what gets written to the upload file.
                        mBitmap = ImageUtils.rotateBitmapByDegree(bitmap, 90);
                        imageView.setImageBitmap(mBitmap);
                    }
                });
            } else {
                Toast.makeText(mContext, "图片获取失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (from == 1) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // In mode 1 the empty-data check runs inside the posted runnable rather than
                    // before it. An empty array still shows the retake message and finishes the
                    // screen.
                    if (event.getData().length != 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(event.getData(), 0, event.getData().length);
                        mBitmap = ImageUtils.rotateBitmapByDegree(bitmap, 90);
                        imageView.setImageBitmap(mBitmap);
                    } else {
                        Toast.makeText(mContext, "图片获取失败，请重新拍摄", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        } else {
            // Other modes only record the path and let Glide load it into the view asynchronously.
            // mBitmap is not touched, matching the path branch of the test methods.
            path = event.getPath();
            Glide.with(mContext).load(path).into(imageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible. The check avoids registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps this activity subscribed while it is stopped, and
        // the check covers the case where registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 涉及到拍照的获取照片存储目录方法
    private String getPath() {
        // The directory sits under the external storage root. mkdirs returns false both when the
        // folder already exists and when creation fails, and either way the same path is returned,
        // so callers get it without knowing whether the folder exists.
        String path = Environment.getExternalStorageDirectory() + "/zmchk/image/";
        File file = new File(path);
        if (file.mkdirs()) {// 创建文件夹
            return path;
        }
        return path;
    }
}
