/*
 * Lets the user edit a service case report that is identified by an order code. The screen loads
 * the existing report, lets the user change the suggestion text, the recommendation text and the
 * picture list, and sends them back. initData sets up the lists and character counters and calls
 * getDetail, which fills the views and the shared fields infoBean and picList from the server. The
 * submit button leads to postData. It uploads to OSS only the pictures without an id of -1, counts
 * finished uploads in upLoadCount, and calls finishServerReport once: after the last upload
 * succeeds, or straight away when nothing needs uploading. Leaving through the back key or the
 * title's left action always goes through a confirm dialog.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.PublishPostAdapter;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.ConsultReplyAdapter;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.EvaluateInfoBean;
import com.jalrivo.mirrorreality.entity.ServerDetailEntity;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 编辑案例
 */

public class CaseEditActivity extends BaseActivity implements PublishPostAdapter.OnPhotoChangeListener {

    /**
     * The injector assigns these fields from the layout. They have package visibility so that it
     * can write them, and they are null until injection has run.
     */
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.et_goods)
    EditText et_goods;
    @InjectView(R.id.tv_text_count_goods)
    TextView tv_text_count_goods;
    @InjectView(R.id.iv_customer)
    ImageView iv_customer;
    @InjectView(R.id.tv_nickname)
    TextView tv_nickname;
    @InjectView(R.id.tv_server_name)
    TextView tv_server_name;
    @InjectView(R.id.tv_server_detail)
    TextView tv_server_detail;
    @InjectView(R.id.tv_gender)
    TextView tv_gender;
    @InjectView(R.id.tv_age)
    TextView tv_age;
    @InjectView(R.id.tv_height)
    TextView tv_height;
    @InjectView(R.id.tv_weight)
    TextView tv_weight;
    @InjectView(R.id.tv_advisoryQuestion)
    TextView tv_advisoryQuestion;
    @InjectView(R.id.rl_customer_info)
    RelativeLayout rl_customer_info;
    @InjectView(R.id.rl_customer_need)
    RelativeLayout rl_customer_need;
    @InjectView(R.id.rv_card_list)
    RecyclerView rv_card_list;
    @InjectView(R.id.rv_photo_image)
    RecyclerView rv_photo_image;
    @InjectView(R.id.btn_pay_button)
    Button btn_pay_button;

    /**
     * Order code read from the starting intent. It forms the key in the detail request, the
     * evaluate-info request and the finish-report request.
     */
    private String serverOrderCode;
    /**
     * Last detail response. It stays null until getDetail succeeds. postData checks it before
     * submitting, and finishServerReport reads the customer id from it.
     */
    private ServerDetailEntity infoBean;

    /**
     * Backing list for the demand adapter. getDetail clears and refills this same instance.
     */
    private List<String> list = new ArrayList<>();
    private ConsultReplyAdapter adapter;

    private PublishPostAdapter adapterImg;
    /**
     * Pictures shown in the grid. Entries with id -1 are filled in by getDetail and use their path
     * as the final URL. postData uploads every entry with any other id before it sends the report.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private DeleteRecordDialog deleteRecordDialog;

    /**
     * Puts the code under the key serverOrderCode, which beforeContentViewSet reads back from the
     * same intent.
     */
    public static void start(Context context, String code) {
        Intent starter = new Intent(context, CaseEditActivity.class);
        starter.putExtra("serverOrderCode", code);
        context.startActivity(starter);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Sets dark status bar icons before the content view is set. The order code is then read
        // so that the requests made later can use it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        serverOrderCode = intent.getStringExtra("serverOrderCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_edit;
    }

    @Override
    protected void initData() {
        setTitle("编辑案例");
        // The right-hand menu leads to onRightText, which checks whether an evaluation exists.
        setRight(R.menu.menu_right_evaluation);
        // The activity itself is the click listener, and onClick sends this button to postData.
        btn_pay_button.setOnClickListener(this);
        tv_advisoryQuestion.setText("");
        // getDetail's success callback uses adapter and adapterImg, and both are created just
        // below this call.
        getDetail();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_list.setLayoutManager(linearLayoutManager);
        // The adapter shares the list instance, so when getDetail calls clear and addAll, the
        // shown items change.
        adapter = new ConsultReplyAdapter(R.layout.item_consult_reply, list);
        rv_card_list.setAdapter(adapter);

        //图片适配器初始化
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        // Uses a three-column grid for the pictures. Auto-measure lets the RecyclerView take the
        // height of its rows.
        manager.setAutoMeasureEnabled(true);
        rv_photo_image.setLayoutManager(manager);
        // The adapter works on picList itself and takes this activity as its
        // OnPhotoChangeListener. The last argument is passed as 0.
        adapterImg = new PublishPostAdapter(this, picList, this,0);
        rv_photo_image.setAdapter(adapterImg);

        adapter.notifyDataSetChanged();
        et_feedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 500 characters a toast appears and the counter keeps its last value, but
                // the text is not cut. For example, typing one character at a time up to 501
                // leaves "500/500" on screen.
                if (et_feedback.getText().toString().length() > 500) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                } else {
                    tv_text_count.setText(et_feedback.getText().toString().length() + "/500");
                }
            }
        });

        et_goods.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The recommendation text follows the same rule with a limit of 1000. At 1001
                // characters the toast appears and the counter keeps its previous value.
                if (et_goods.getText().toString().length() > 1000) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                } else {
                    tv_text_count_goods.setText(et_goods.getText().toString().length() + "/1000");
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        // The first listener confirms and closes the screen, so the edits are discarded. The
        // second listener only dismisses the dialog, which is why the dialog is kept in a field
        // the listener can reach.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    @Override
    public void onChangeData() {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the screen only through the same confirm
        // dialog as the left title action.
        deleteRecordDialog = new DeleteRecordDialog(mContext).builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRecordDialog.dismiss();
                    }
                });
        deleteRecordDialog.show();
    }

    //详情
    private void getDetail() {
        // Sends a GET request with the order code appended to the path. On success, the whole body
        // of the callback runs inside one try block.
        HttpClient.get("https://api.example/server/masterViewReport/" + serverOrderCode, null,
                ServerDetailEntity.class, new JsonCallback<ServerDetailEntity>() {
                    @Override
                    public void onSuccess(ServerDetailEntity bean) {
                        super.onSuccess(bean);
                        // Any exception in this block, such as a missing data object, is printed
                        // and the rest of the filling is skipped. Views that were already set keep
                        // their new values.
                        try {
                            infoBean = bean;
                            //用户信息
                            if (bean.getData().getAge() > 0) {
                                if (bean.getData().getCustomerImg() != null) {
                                    GlideUtil.loadCirImageDra(mContext, bean.getData().getCustomerImg(), iv_customer, R.drawable.share_icon_boy);
                                } else {
                                    iv_customer.setImageResource(R.drawable.share_icon_boy);
                                }

                                // A gender value of "1" shows 男, and any other value, including
                                // null, shows 女.
                                tv_gender.setText("1".equals(bean.getData().getGender()) ? "男" : "女");
                                tv_age.setText(Integer.toString(bean.getData().getAge()));
                                tv_height.setText(bean.getData().getHeight() + "cm");
                                tv_weight.setText(bean.getData().getWeight() + "kg");
                                tv_nickname.setText(bean.getData().getCustomerNickname());
                                tv_server_name.setText(bean.getData().getServerName());
                                tv_server_detail.setText(bean.getData().getServerInfo());
                                //赋值
                                et_feedback.setText(infoBean.getData().getMatchSuggest());
                                et_goods.setText(infoBean.getData().getRecommendReason());
                                // picList is cleared before it is refilled, so loading again does
                                // not duplicate pictures.
                                picList.clear();
                                if (infoBean.getData().getRecommendMatchImg() != null) {
                                    for (String item : infoBean.getData().getRecommendMatchImg()) {
                                        ImageItem im = new ImageItem();
                                        im.setPath(item);
                                        // An id of -1 marks the picture as already stored, so
                                        // postData keeps its URL instead of uploading it.
                                        im.setId(-1);
                                        picList.add(im);
                                    }
                                }
                                adapterImg.notifyDataSetChanged();
                            } else {
                                rl_customer_info.setVisibility(View.GONE);
                            }
                            // The demand block is shown only when the list is non-null and
                            // non-empty. setNewData receives the same list object that was just
                            // refilled.
                            if (bean.getData().getServerDemand() != null && bean.getData().getServerDemand().size() != 0) {
                                rl_customer_need.setVisibility(View.VISIBLE);
                                list.clear();
                                list.addAll(bean.getData().getServerDemand());
                                adapter.setNewData(list);
                            } else {
                                rl_customer_need.setVisibility(View.GONE);
                            }
                            //预约问题
                            tv_advisoryQuestion.setText(bean.getData().getAdvisoryQuestion());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private OssService mService;
    private final AtomicInteger upLoadCount = new AtomicInteger();//记录上传图片的数量

    private void postData() throws Exception {
        // The suggestion text is required. The recommendation text is optional, and
        // finishServerReport sends it only when it is not empty.
        if (EmptyUtils.isEmpty(et_feedback.getText().toString())) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请输入搭配建议");
            return;
        }
        // Submitting needs the loaded detail, because the report carries its serverCustomerId.
        if (infoBean == null || infoBean.getData() == null) {
            T.showToastInGravity(mContext, Gravity.CENTER, "数据加载中，请稍后重试");
            return;
        }
        // A failed upload, a successful report or an exception caught in onClick closes this
        // dialog.
        showLoadingDialog("发布中...");

        // Collects URLs in picList order. New pictures get their public URL built before the
        // upload, and stored pictures keep their path. finishServerReport joins this list into
        // recommendMatchImg.
        List<String> masterRealPics = new ArrayList<>();
        //上传图片
        if (picList.size() > 0) {
            //上传图片
            ArrayList<CollocationEditActivity.ImageList> list = new ArrayList<>();
            for (ImageItem item : picList) {
                //剪裁过后的路径，如果没剪裁过，就是原来上传的路径
                if (item.id != -1) {
                    // A non-empty crop path replaces the item's path in picList. The cropped file
                    // is therefore the one that gets uploaded, and a later submit sees the same
                    // path.
                    if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                        item.path = item.getCropUrl();
                    }
                    String path = item.path;
                    // The object key is a random prefix plus the file name after the last "/".
                    // For example, "/sdcard/DCIM/IMG_1.jpg" gives "<random>_IMG_1.jpg", stored as
                    // "customerArticle/<random>_IMG_1.jpg".
                    String fileName = UUID.randomUUID().toString() + "_" + path.substring(path.lastIndexOf("/") + 1);

                    // The public URL uses the same fileName as the object key in the put request
                    // below, so both refer to the same object.
                    masterRealPics.add("http://files.example/customerArticle/" + fileName);
                    list.add(new CollocationEditActivity.ImageList(fileName, path));
                } else {
                    masterRealPics.add(item.path);
                }
            }
            // A new client is built on every submit and stored in mService.
            mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "example-bucket");
            // The counter starts at the number of uploads minus one. Each success decrements it,
            // and the success that reads 0 sends the report. With 3 uploads the successes read 2,
            // 1 and 0, so only the third one to finish calls finishServerReport. With no uploads
            // the counter is -1, and the branch below sends the report instead.
            upLoadCount.set(list.size() - 1);
            for (int i = 0; i < list.size(); i++) {
                CollocationEditActivity.ImageList imageList = list.get(i);
                // The object key is customerArticle/ followed by the generated name, and the file
                // is uploaded from its local path.
                PutObjectRequest put = new PutObjectRequest("example-bucket", "customerArticle/" +
                        imageList.name, imageList.uri);
                mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");

                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        // getAndDecrement returns the value before the decrement, so exactly one
                        // success reads 0, in whatever order the uploads finish.
                        if (upLoadCount.getAndDecrement() == 0) {
                            //发送请求
                            finishServerReport(masterRealPics);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        dismissLoadingDialog();
                        // A failure does not decrement the counter, so once any upload fails the
                        // report is not sent from these callbacks. The user is asked to submit
                        // again.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");

                        }
                        if (serviceException != null) {
                            // 服务异常

                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                            T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");

                        }
                    }
                });
            }
            //没有需要上传的图片
            if (list.size() == 0) {
                //发送请求
                finishServerReport(masterRealPics);
            }
        } else {
            // With no pictures at all, the report is sent at once with an empty picture string.
            finishServerReport(masterRealPics);
        }
    }

    //初始化阿里OSS
    public OssService initOSS(String endpoint, String bucket) {
        // Credentials come from an STS server through OSSAuthCredentialsProvider. The client
        // config sets 15-second connect and socket timeouts, up to 50 parallel requests and 2
        // retries.
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.1:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket");
    }

    //发送请求
    private void finishServerReport(List<String> masterRealPics){
        // Joins the URLs with commas and adds no trailing separator. ["a","b","c"] gives "a,b,c",
        // a single URL gives itself, and an empty list gives an empty string.
        StringBuffer picStr = new StringBuffer();
        if (masterRealPics.size() > 0) {
            picStr.append(masterRealPics.get(0));
            for (int i = 1; i < masterRealPics.size(); i++) {
                picStr.append(",");
                picStr.append(masterRealPics.get(i));
            }
        }

        HttpParams params = new HttpParams();
        // infoBean is not null here, because postData checks it before any path reaches this
        // method.
        params.put("serverCustomerId", infoBean.getData().getServerCustomerId());
        params.put("serverOrderCode", serverOrderCode);
        params.put("matchSuggest", et_feedback.getText().toString());
        params.put("recommendMatchImg", picStr.toString());
        // When the recommendation field is empty, recommendReason is left out of the request
        // instead of being sent as empty text.
        if (!EmptyUtils.isEmpty(et_goods.getText().toString())) {
            params.put("recommendReason", et_goods.getText().toString());
        }
        HttpClient.post("https://api.example/server/finishServerReport", params,
                ServerDetailEntity.class, new JsonCallback<ServerDetailEntity>() {
                    @Override
                    public void onSuccess(ServerDetailEntity bean) {
                        super.onSuccess(bean);
                        // On success the dialog closes and the screen finishes, which returns the
                        // user to the screen that started it.
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, "编辑成功");
                        finish();
                    }
                });
    }

    @Override
    public void onRightText(MenuItem item) {
        // The right menu item first checks whether an evaluation exists before it opens the
        // evaluation page.
        super.onRightText(item);
        getEvaluateInfo();
    }

    //评价信息
    private void getEvaluateInfo() {
        HttpClient.get("https://api.example/server/getEvaluateInfo/" + serverOrderCode, null,
                EvaluateInfoBean.class, new JsonCallback<EvaluateInfoBean>() {
                    @Override
                    public void onSuccess(EvaluateInfoBean bean) {
                        super.onSuccess(bean);
                        // A null data object means there is no evaluation yet, and the user sees a
                        // toast. Otherwise EvaluateInfoActivity opens with the same order code.
                        if (bean.getData() != null) {
                            EvaluateInfoActivity.start(mContext, serverOrderCode);
                        } else {
                            T.showToastInGravity(mContext, Gravity.CENTER, "暂无评价");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // On error, the server's message is shown as a toast.
                        T.showToastInGravity(mContext, Gravity.CENTER, msg);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_button:
                // Exceptions from postData are printed and any open loading dialog is closed.
                try {
                    postData();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
                break;
            default:
                break;
        }
    }
}
