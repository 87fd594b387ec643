/*
 * Collects a visitor's gender, height and weight, then files a measurement record and moves on to
 * IndexActivity. Input filters and text watchers keep each numeric field to one decimal point and
 * two fraction digits, and clear values above 270 cm or 500 kg. The same watchers recompute the
 * shared open flag, which the next button checks before anything is sent. onClick swaps the gender
 * indicators and stores gender; createRecord posts customerId, gender, height and weight and
 * handles the response code asynchronously.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

public class GenderSelectActivity extends BaseActivity {
    /**
     * 返回
     */
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    /**
     * 中间标题
     */
    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * 包含状态栏与标题栏视图
     */
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * 体重
     */
    @InjectView(R.id.et_weight)
    EditText et_weight;
    /**
     * 身高
     */
    @InjectView(R.id.et_height)
    EditText et_height;
    /**
     * 体重输入框下划线
     */
    @InjectView(R.id.v_weight)
    View v_weight;
    /**
     * 身高输入框下划线
     */
    @InjectView(R.id.v_height)
    View v_height;
    /**
     * 确定
     */
    @InjectView(R.id.tv_next)
    TextView tv_next;
    /**
     * 男孩性别选择
     */
    @InjectView(R.id.ll_boy)
    LinearLayout ll_boy;
    /**
     * 女孩性别选择
     */
    @InjectView(R.id.ll_girl)
    LinearLayout ll_girl;
    /**
     * Indicator images for the two gender options; onClick gives one the selected drawable and the
     * other the unselected one, so exactly one looks chosen after any tap.
     */
    @InjectView(R.id.iv_boy)
    ImageView iv_boy;
    @InjectView(R.id.iv_girl)
    ImageView iv_girl;
    /**
     * 按钮开关
     */
    private boolean open = false;
    /**
     * 性别
     */
    private String gender = "2";

    /**
     * 访客ID
     */
    private String customerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android5.0透明状态栏
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar and LAYOUT_STABLE keeps
            // the insets fixed while bars show or hide; the transparent color then lets that
            // content show through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //设置沉浸式状态栏、虚拟键
        UILUtil.setBarPadding(rl_title, mContext);

        // The back drawable is set, but the arrow is then hidden together with the title, so the
        // header shows neither.
        iv_back.setImageResource(R.drawable.img_back_black_public);
        tv_title.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // customerId stays null if the intent lacks the extra; it is forwarded unchanged to the
        // record request and to IndexActivity.
        customerId = intent.getStringExtra("customerId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_genderselect;
    }

    @Override
    protected void initData() {
        //设置输入框键盘类型为纯数字类型(包含小数)
        et_height.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        et_weight.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));

        // Runs on each insertion. A lone "." typed into an empty field becomes "0.". Once the text
        // already holds a dot followed by two digits, returning an empty string refuses the new
        // input, while null accepts input as typed. Example: dest "170.5" gives ".5", length 2, so
        // a digit is allowed; "170.55" gives ".55", length 3, so it is dropped. Deletions have an
        // empty source, so they still go through.
        et_height.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//返回CharSequence即自定义规则后的字符
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int decimalLength = dest.toString().substring(index).length();
                            if (decimalLength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
        // Same rules as the height filter, applied to weight.
        et_weight.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {//返回CharSequence即自定义规则后的字符
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int decimalLength = dest.toString().substring(index).length();
                            if (decimalLength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });


        // Every edit first greys the next button and the height underline; afterTextChanged
        // restores them when the content allows.
        et_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                v_height.setBackgroundColor(getResources().getColor(R.color.line_login));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                v_height.setBackgroundColor(getResources().getColor(R.color.line_login));

                if (TextUtils.isEmpty(s)) {
                    return;
                } else if (s.length() == 1 && s.toString().equals(".")) {
                    et_height.setText("");
                    return;
                } else {
                    int dotCount = countStr(s.toString(), ".");

                    // With more than one dot the text is cut just after the first one. For
                    // example, "1.2.3" has countStr 2 and its first dot at index 1, so it becomes
                    // "1.".
                    if (dotCount > 1) {
                        int pos = s.toString().indexOf((char) 46);
                        et_height.setText(s.subSequence(0, pos + 1));

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A height above 270 shows a toast and clears the field. Clearing re-enters this
                // watcher, whose empty-text pass sets open to false and greys the button, so the
                // early return leaves nothing stale.
                if (!et_height.getText().toString().isEmpty() && Double.valueOf(et_height.getText().toString()) > 270) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "身高不得超过270cm");
                    et_height.setText("");
                    return;
                }
                // open needs both fields to be non-empty, so each watcher re-derives it from both
                // fields, not only from its own.
                if (et_height.getText().toString().isEmpty() || et_weight.getText().toString().isEmpty()) {
                    tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                    open = false;
                } else {
                    tv_next.setBackgroundResource(R.drawable.background_radio_theme);
                    open = true;
                }

                if (et_height.getText().toString().isEmpty()) {

                    v_height.setBackgroundColor(getResources().getColor(R.color.line_login));
                } else {
                    v_height.setBackgroundColor(getResources().getColor(R.color.theme));
                }
            }
        });
        // Mirrors the height watcher for weight, with the weight underline and a 500 kg cap in
        // afterTextChanged.
        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                v_weight.setBackgroundColor(getResources().getColor(R.color.line_login));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                v_weight.setBackgroundColor(getResources().getColor(R.color.line_login));

                if (TextUtils.isEmpty(s)) {
                    return;
                } else if (s.length() == 1 && s.toString().equals(".")) {
                    et_weight.setText("");
                    return;
                } else {
                    int dotCount = countStr(s.toString(), ".");

                    if (dotCount > 1) {
                        int pos = s.toString().indexOf((char) 46);
                        et_weight.setText(s.subSequence(0, pos + 1));

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!et_weight.getText().toString().isEmpty() && Double.valueOf(et_weight.getText().toString()) > 500) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "体重不得超过500kg");
                    et_weight.setText("");
                    return;
                }
                if (et_height.getText().toString().isEmpty() || et_weight.getText().toString().isEmpty()) {
                    tv_next.setBackgroundResource(R.drawable.btn_login_false_radio);
                    open = false;
                } else {
                    tv_next.setBackgroundResource(R.drawable.background_radio_theme);
                    open = true;
                }
                if (et_weight.getText().toString().isEmpty()) {

                    v_weight.setBackgroundColor(getResources().getColor(R.color.line_login));
                } else {
                    v_weight.setBackgroundColor(getResources().getColor(R.color.theme));
                }
            }
        });
    }

    /**
     * @param string 完整字符串
     * @param key    分隔字符串
     * @return int 字符串key出现次数
     */
    public static int countStr(String string, String key) {
        int sum = 0;
        // Counts non-overlapping matches by recursing on the text after each one. "1.2.3" with "."
        // finds index 1 and recurses on "2.3", then on "3", which returns 0, for a total of 2.
        if (string.indexOf(key) == -1) {
            return 0;
        } else if (string.indexOf(key) != -1) {
            sum++;
            sum += countStr(string.substring((string.indexOf(key) + key.length())), key);
        }
        return sum;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_boy, R.id.ll_girl, R.id.tv_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // gender becomes "1" for the boy option and "2" for the girl option; "2" is also the
            // field's starting value, and createRecord sends it as is.
            case R.id.ll_boy:
                iv_boy.setBackgroundResource(R.drawable.img_gender_select_true_v1);
                iv_girl.setBackgroundResource(R.drawable.img_gender_select_false);
                gender = "1";
                break;
            case R.id.ll_girl:
                iv_boy.setBackgroundResource(R.drawable.img_gender_select_false);
                iv_girl.setBackgroundResource(R.drawable.img_gender_select_true_v1);
                gender = "2";
                break;
            case R.id.tv_next:
                // createRecord only starts the request. This screen opens IndexActivity and
                // finishes straight away, so the response callbacks are not awaited and may run
                // after it has gone.
                if (open) {
                    createRecord();
                    Intent intent = new Intent(mContext, IndexActivity.class);
                    intent.putExtra("customerId", customerId);
                    startActivity(intent);
                    finish();
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入完整信息");
                }
                break;

        }
    }

    private void createRecord() {
        // Both fields are read when the button is pressed; open guarantees they are non-empty, and
        // they may end in a dot, such as "170.".
        String height = et_height.getText().toString();
        String weight = et_weight.getText().toString();
        PXSJApi.createUserMeasureRecord(customerId, gender, height, weight, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    L.i("createUserMeasureRecord.t=" + t);
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // Code 0 counts as success and stores ifUserMeasure=true in the private
                    // preferences file of the same name; commit writes it synchronously.
                    if (commonBean.code != null && commonBean.code.intValue() == 0) {
                        SharedPreferences sharedPreferences = getSharedPreferences("ifUserMeasure", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("ifUserMeasure", true);
                        editor.commit();
                    } else if (commonBean.code != null && commonBean.code.intValue() == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (commonBean.code != null && commonBean.code.intValue() != 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from parsing is only printed, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Network failures are logged with their error number and reported by a toast.
                // Nothing is retried, and navigation has already happened.
                L.i("createUserMeasureRecord.onFailure errorNo=" + errorNo + " strMsg=" + strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "测量记录保存失败，请检查网络后重试");
            }

        });
    }
}
