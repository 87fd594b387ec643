/*
 * Collects a person's nickname, gender, height and weight, then either creates or updates that
 * measurement record on the server. The result opens the web test page or builds a face report.
 * The "from" extra chooses the flow, and the "user_face_id" extra chooses how the form is
 * prefilled: from the passed face record, from the account's default user fetched over HTTP, or
 * left blank. Each click is validated first. The status string and userFaceId then decide between
 * addUser and updateUser. Their success callbacks either start TestWebActivity or chain into
 * getReport, which opens StyleToBodyWebActivity. The screen closes after either navigation.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.FashionHolder;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.AddUserEntity;
import com.jalrivo.mirrorreality.entity.FaceCreateEntity;
import com.jalrivo.mirrorreality.entity.FindFaceEntity;
import com.jalrivo.mirrorreality.entity.UserInfoEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.ui.dialog.IsSelfDialog;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FashionIdentificationActivity extends BaseActivity {

    @InjectView(R.id.et_nickname)
    EditText etNickName;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;
    @InjectView(R.id.rb_girl)
    RadioButton rbGirl;
    @InjectView(R.id.rb_boy)
    RadioButton rbBoy;
    @InjectView(R.id.et_height)
    EditText etHeight;
    @InjectView(R.id.et_weight)
    EditText etWeight;
    @InjectView(R.id.btn_test_ai)
    Button btnTestAi;
    @InjectView(R.id.tv_test)
    TextView tvTest;
    @InjectView(R.id.btn_test)
    Button btnTest;

    /**
     * Holds "0" or "1" and starts at "1". It is set from the intent, the face record or the
     * dialog. A value of "0" routes old-user clicks to addUser, and addUser sends any value other
     * than "0" as "1".
     */
    private String status = "1";
    /**
     * Flow selector. It is 0 when the extra is missing, which is the else branch in initData.
     * Flows 1 and 2 both lead to a report.
     */
    private int from;
    /**
     * Read with a default of -1. A value of -1 matches none of the 0, 1 or 2 branches, so nothing
     * is prefilled and clicks for flows other than 2 call neither addUser nor updateUser.
     */
    private int userFaceId;
    private int userFaceRecordId;
    /**
     * Set only from the face record or the default-user response. updateUser sends it as the
     * record to change.
     */
    private String userMeasureId;
    private FindFaceEntity.DataBean dataBean;

    /**
     * Passed as action to addUser and updateUser. TEST opens the web test page, and TAKE_PICTURE may
     * generate a report.
     */
    private static final int TEST = 1;
    private static final int TAKE_PICTURE = 2;

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//设置状态栏字体是深色，不写默认为亮色
                .init();
        // Read here rather than in initData, because initData's branches depend on it.
        from = intent.getIntExtra("from", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion_identification;
    }

    /**
     * Supplies every extra that initData reads. Here status is only the fallback used when
     * userFaceId is 0 or 2.
     */
    public static void start(Context context, FindFaceEntity.DataBean findFaceEntity, int userFaceId, String status, int from) {
        Intent starter = new Intent(context, FashionIdentificationActivity.class);
        starter.putExtra("find_user_by_face", findFaceEntity);
        starter.putExtra("user_face_id", userFaceId);
        starter.putExtra("status", status);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Supplies only "from". initData then sees userFaceId -1 and a null face record.
     */
    public static void start(Context context, int from) {
        Intent starter = new Intent(context, FashionIdentificationActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        setTitle("时尚鉴定");
        initListener();
        initBanner();
        Intent intent = getIntent();
        // Uses -1 as the default, so the shorter start overload lands in none of the userFaceId
        // branches.
        userFaceId = intent.getIntExtra("user_face_id", -1);
        dataBean = (FindFaceEntity.DataBean) intent.getSerializableExtra("find_user_by_face");
        if (from == 1) {   // 一镜多测的跳转
            btnTestAi.setText("生成报告");
            btnTest.setVisibility(View.GONE);
            // Case 0 takes status from the intent and fills the form asynchronously from the
            // default user.
            if (this.userFaceId == 0) {   // 系统回显的
                status = intent.getStringExtra("status");
                getUserInfo();
            } else if (this.userFaceId == 1) {   // 老用户
                // Case 1 fills the form directly from the passed face record. It keeps the
                // record's measure id only when that id is non-empty.
                status = dataBean.getStatus();
                etNickName.setText(dataBean.getUserName());
                etWeight.setText(dataBean.getWeight());
                etHeight.setText(dataBean.getHeight());
                if (EmptyUtils.isNotEmpty(dataBean.getUserMeasureId())) {
                    userMeasureId = dataBean.getUserMeasureId();
                }
                // The gender string "1" checks the boy button. Any other value checks the girl
                // button, matching the "1"/"2" that addUser and updateUser send.
                if (dataBean.getGender().equals("1")) {
                    rbBoy.setChecked(true);
                } else {
                    rbGirl.setChecked(true);
                }
            } else if (this.userFaceId == 2) {      // 新用户
                status = intent.getStringExtra("status");
            }
            // Read for every from-1 case. addUser sends it unless from is 2, and getReport
            // receives it as passed.
            userFaceRecordId = dataBean.getUserFaceRecordId();
        } else if (from == 2) {   // 拍照进行一镜多测的跳转
            btnTestAi.setText("开始鉴定");
            btnTest.setVisibility(View.VISIBLE);
            // Flow 2 asks through the dialog. The first callback keeps status "1". The second sets
            // "0" and loads the default user's details into the form.
            IsSelfDialog dialog = new IsSelfDialog(mContext, () -> status = "1", () -> {
                status = "0";
                getUserInfo();
            });
            dialog.show();
        } else {    // 跳转AI测试
            btnTestAi.setText("开始鉴定");
            btnTest.setVisibility(View.VISIBLE);
            if (this.userFaceId == 0) {   // 系统回显的
                status = intent.getStringExtra("status");
                getUserInfo(); // 获取默认信息
            } else if (this.userFaceId == 1) {   // 老用户
                status = dataBean.getStatus();
                etNickName.setText(dataBean.getUserName());
                etWeight.setText(dataBean.getWeight());
                etHeight.setText(dataBean.getHeight());
                if (EmptyUtils.isNotEmpty(dataBean.getUserMeasureId())) {
                    userMeasureId = dataBean.getUserMeasureId();
                }
                Log.d("asd-->", "userMeasureId: " + userMeasureId);
                if (dataBean.getGender().equals("1")) {
                    rbBoy.setChecked(true);
                } else {
                    rbGirl.setChecked(true);
                }
            } else if (this.userFaceId == 2) {      // 新用户
                status = intent.getStringExtra("status");
            }
            userFaceRecordId = dataBean.getUserFaceRecordId();
        }
    }

    private void initListener() {
        // All three clickable views share onClick. Its validation runs before the view id is
        // checked.
        tvTest.setOnClickListener(this);
        btnTestAi.setOnClickListener(this);
        btnTest.setOnClickListener(this);
    }

    /**
     * 获取用户信息(默认用户)
     */
    private void getUserInfo() {
        // GETs the default measurement for the saved account id. On success it overwrites
        // nickname, weight, height, gender and userMeasureId, replacing anything already typed.
        HttpClient.get("https://api.styleservice.example/measure/defaultUserMeasure/" + SPUtil.getUserId(mContext)
                , null
                , UserInfoEntity.class
                , new JsonCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity bean) {
                        super.onSuccess(bean);
                        etNickName.setText(bean.getData().getUserName());
                        etWeight.setText(bean.getData().getWeight());
                        etHeight.setText(bean.getData().getHeight());
                        userMeasureId = bean.getData().getUserMeasureId();
                        if (bean.getData().getGender().equals("1")) {
                            rbBoy.setChecked(true);
                        } else {
                            rbGirl.setChecked(true);
                        }
                    }

                    @Override
                    public void onError(int responseCode, String result) {
                        super.onError(responseCode, result);
                        T.showToastInGravity(mContext, Gravity.CENTER, result);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Empty fields are checked in order (nickname, height, weight). Only the first empty one
        // is reported.
        if (EmptyUtils.isEmpty(etNickName.getText().toString())) {
            Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (EmptyUtils.isEmpty(etHeight.getText().toString())) {
            Toast.makeText(mContext, "身高不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (EmptyUtils.isEmpty(etWeight.getText().toString())) {
            Toast.makeText(mContext, "体重不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the part before the first dot is range-checked. For example, "170.5" splits to
        // ["170","5"], giving 170. An input of ".5" gives an empty first part, so it becomes 0 and
        // is rejected as below 55. Non-digit text before the dot makes Integer.parseInt throw.
        String str = etHeight.getText().toString().trim();
        String[] hei = str.split("\\.");
        int height = hei.length == 0 || hei[0].isEmpty() ? 0 : Integer.parseInt(hei[0]);
        // Accepted heights run from 55 to 230 inclusive, in whole centimetres before the dot.
        if (height > 230) {
            T.showToastInGravity(mContext, Gravity.CENTER, "身高不能高于230cm");
            return;
        } else if (height < 55) {
            T.showToastInGravity(mContext, Gravity.CENTER, "身高不能低于55cm");
            return;
        }

        String weightStr = etWeight.getText().toString().trim();
        String[] wei = weightStr.split("\\.");
        // Parsed the same way as height. Accepted weights run from 20 to 360 inclusive.
        int weight = wei.length == 0 || wei[0].isEmpty() ? 0 : Integer.parseInt(wei[0]);
        if (weight > 360) {
            T.showToastInGravity(mContext, Gravity.CENTER, "体重不能高于360kg");
            return;
        } else if (weight < 20) {
            T.showToastInGravity(mContext, Gravity.CENTER, "体重不能低于20kg");
            return;
        }

        switch (v.getId()) {
            case R.id.btn_test_ai:   // ai 测试
                // Flow 2 always creates a new record for the report, whatever status is.
                if (from == 2) {    // 一镜多测的开始鉴定，添加用户
                    addUser(TAKE_PICTURE);
                } else if (from == 1) {    // 一镜多测的生成报告
                    // For flows 1 and 0, face ids 0 and 2 always add. Only an old user (1) checks
                    // status to choose between add and update.
                    if (this.userFaceId == 0 || this.userFaceId == 2) {
                        addUser(TAKE_PICTURE);
                    } else if (this.userFaceId == 1) {   // 老用户
                        if (status.equals("0")) {
                            addUser(TAKE_PICTURE);
                        } else {
                            updateUser(TAKE_PICTURE);
                        }
                    }
                } else {
                    if (this.userFaceId == 0 || this.userFaceId == 2) {
                        addUser(TAKE_PICTURE);
                    } else if (this.userFaceId == 1) {   // 老用户
                        if (status.equals("0")) {
                            addUser(TAKE_PICTURE);
                        } else {
                            updateUser(TAKE_PICTURE);
                        }
                    }
                }
                break;
            // Both test views share one path to the web test, via TEST.
            case R.id.btn_test:
            case R.id.tv_test:
                Log.d("asd-->", "onClick: " + from);
                Log.d("asd-->", "onClick: " + status);
                // Unlike the report button, face ids 0 and 2 also consult status here. A value of
                // "0" adds; anything else updates.
                if (from == 2) {
                    addUser(TEST);
                } else if (this.userFaceId == 0 || this.userFaceId == 2) {
                    if (status.equals("0")) {
                        addUser(TEST);
                    } else {
                        updateUser(TEST);
                    }
                } else if (this.userFaceId == 1) {   // 老用户
                    if (status.equals("0")) {
                        addUser(TEST);
                    } else {
                        updateUser(TEST);
                    }
                }
                break;
        }
    }

    /**
     * 新建用户
     */
    private void addUser(final int action) {
        // Both callbacks dismiss this dialog, whether the request succeeds, fails, or is rejected
        // by the server.
        showLoadingDialog("处理中···");
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        // Flow 2 sends no face record id and instead marks scanFace as 0 further down.
        if (from != 2) {
            params.put("userFaceRecordId", userFaceRecordId);
        }
        // Normalizes status, so the server only ever receives "0" or "1".
        params.put("status", status.equals("0") ? "0" : "1");
        params.put("userName", etNickName.getText().toString());
        // Gender is sent as "1" for the boy button and "2" otherwise. This is the reverse of the
        // mapping used when prefilling.
        params.put("gender", rbBoy.isChecked() ? "1" : "2");
        params.put("height", etHeight.getText().toString());
        params.put("weight", etWeight.getText().toString());
        if (from == 2) {
            params.put("scanFace", 0);
        }
        HttpClient.post("https://api.styleservice.example/fashionIdentification/addNewUser"
                , params
                , AddUserEntity.class
                , new JsonCallback<AddUserEntity>() {
                    @Override
                    public void onSuccess(AddUserEntity bean) {
                        super.onSuccess(bean);
                        dismissLoadingDialog();
                        // Success here is judged by isSuccess, while updateUser checks getCode()
                        // == 0.
                        if (bean.isSuccess()) {
                            // TEST opens the web test with the returned id and closes this screen.
                            // TAKE_PICTURE produces a report for the 一镜多测 flows (from 1 and 2);
                            // for from 0 the dialog is dismissed and nothing else happens.
                            if (action == TEST) {
                                TestWebActivity.start(mContext
                                        , bean.getData()
                                        , userFaceRecordId
                                        , from);
                                // Closes this screen after launching the test, so going back skips
                                // the form.
                                finish();
                            } else {
                                if (from != 0) {
                                    if (from == 1 || from == 2) { // 一镜多测 生成报告
                                        getReport(bean.getData(), userFaceRecordId
                                                , rbBoy.isChecked() ? "1" : "2", etHeight.getText().toString(), etWeight.getText().toString());
                                    }
                                }
                            }
                        } else {
                            // A rejected request leaves the form open with the server's message.
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int responseCode, String result) {
                        super.onError(responseCode, result);
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }
                }
        );
    }

    /**
     * 更新用户信息
     */
    private void updateUser(final int action) {
        showLoadingDialog("处理中···");
        HttpParams params = new HttpParams();
        // Sends whichever measure id initData or getUserInfo last stored. This is the only request
        // that identifies the record by that id.
        params.put("userMeasureId", userMeasureId);
        params.put("userName", etNickName.getText().toString());
        params.put("gender", rbBoy.isChecked() ? "1" : "2");
        params.put("height", etHeight.getText().toString());
        params.put("weight", etWeight.getText().toString());
        HttpClient.put("https://api.styleservice.example/fashionIdentification/updateUserMeasure"
                , params
                , AddUserEntity.class
                , new JsonCallback<AddUserEntity>() {
                    @Override
                    public void onSuccess(AddUserEntity dataBeanBaseEntity) {
                        super.onSuccess(dataBeanBaseEntity);
                        dismissLoadingDialog();
                        // The returned data is the measure id that is passed on to the test page
                        // or to the report.
                        if (dataBeanBaseEntity.getCode() == 0) {
                            if (action == TEST) {
                                TestWebActivity.start(mContext
                                        , dataBeanBaseEntity.getData()
                                        , userFaceRecordId
                                        , from);
                                finish();
                            } else {
                                if (from != 0) {
                                    // Only flow 1 builds a report after an update. For other flows
                                    // a TAKE_PICTURE update just closes the dialog.
                                    if (from == 1) { // 一镜多测 生成报告
                                        getReport(dataBeanBaseEntity.getData(), userFaceRecordId
                                                , rbBoy.isChecked() ? "1" : "2", etHeight.getText().toString(), etWeight.getText().toString());
                                    }
                                }

                            }
                        } else {
                            // Prefixing with "" turns a null message into the text "null" instead
                            // of passing null to Toast.
                            Toast.makeText(mContext, "" + dataBeanBaseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int responseCode, String result) {
                        // Errors from the update show the message and close the dialog.
                        super.onError(responseCode, result);
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }
                }
        );
    }

    @InjectView(R.id.banner_view)
    BannerViewPager<Integer, FashionHolder> mViewPager;

    private void initBanner() {
        // Auto-plays, switching pages every 5000 ms with a 1200 ms slide. The indicator radius
        // comes from the dp_3 dimension.
        mViewPager.setAutoPlay(true)
                .setIndicatorSlideMode(3)
                .setInterval(5000)
                .setScrollDuration(1200)
                .setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setHolderCreator(FashionHolder::new)
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        //滚动监听
                    }
                })
                .setOnPageClickListener(this::onPageClicked);
        // The banner pages are three drawable resource ids, which FashionHolder renders.
        List<Integer> datas = new ArrayList<>();
        datas.add(R.mipmap.ic_lt_1);
        datas.add(R.mipmap.ic_lt_2);
        datas.add(R.mipmap.ic_lt_3);
        // Builds the pages from the list. onResume and onPause then start and stop the loop.
        mViewPager.create(datas);
    }

    /**
     * Receives banner taps but does nothing with them.
     */
    private void onPageClicked(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops auto-scroll. The null check covers a banner field that has not been
        // injected or has been reset.
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the scrolling that onPause stopped.
        if (mViewPager != null) {
            mViewPager.startLoop();
        }
    }

    /**
     * 生成报告
     */
    private void getReport(int userMeasureId, int userFaceRecordId, String gender, String height, String weight) {
        // Called from the add or update success path after that dialog closes, so it shows its own
        // loading dialog.
        showLoadingDialog("生成中···");
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        // This parameter is the id returned by addUser or updateUser, not the userMeasureId field.
        params.put("userMeasureId", userMeasureId);
        params.put("userFaceRecordId", userFaceRecordId);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);
        HttpClient.post("https://api.styleservice.example/face/createOnlyFaceReport"
                , params
                , FaceCreateEntity.class
                , new JsonCallback<FaceCreateEntity>() {
                    @Override
                    public void onSuccess(FaceCreateEntity dataBeanBaseEntity) {
                        super.onSuccess(dataBeanBaseEntity);
                        dismissLoadingDialog();
                        // Opens the report page only for a positive id. Otherwise the dialog
                        // closes and the form stays open.
                        if (dataBeanBaseEntity.getData() > 0) {
                            StyleToBodyWebActivity.start(mContext, dataBeanBaseEntity.getData());
                            finish();
                        }
                    }

                    @Override
                    public void onError(int responseCode, String result) {
                        super.onError(responseCode, result);
                        // Network or server errors show their text and leave the form open for
                        // another try.
                        Toast.makeText(FashionIdentificationActivity.this, "" + result, Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog();
                    }
                }
        );
    }
}
