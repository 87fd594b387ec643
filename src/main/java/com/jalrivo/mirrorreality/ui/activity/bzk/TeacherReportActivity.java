/*
 * Lets the user write and send a report against another customer. The report reason and the
 * reported customer id arrive as intent extras in beforeContentViewSet. initData then sets up the
 * text field with a character filter, a 200-character cap, a live remaining count and a
 * post-button colour. Tapping post checks the text and sends the reason, text, reported id and
 * current user's id in one POST. On either success or error the screen closes after showing the
 * outcome.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpParams;
import com.nostra13.universalimageloader.utils.L;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeacherReportActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_report_type)
    TextView tv_report_type;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    @InjectView(R.id.et_report_content)
    EditText et_report_content;

    @InjectView(R.id.tv_post)
    TextView tv_post;

    /**
     * Reason label shown in tv_report_type and sent as reportReason; a fixed default label is used
     * when the intent carries none.
     */
    private String reportType;

    /**
     * Id of the customer being reported; -1 when the intent lacks the extra, and that value is
     * sent unchanged.
     */
    private int reportedCustomerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop on, the layout is drawn under a transparent status bar. rl_title must
        // already be bound when super.onCreate returns, since it is used right after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //通知栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("举报优配师");
        setStatusBar();


    }

    // 透明状态栏
    public void setStatusBar() {
        // Dark status-bar icons need API 23; below that the bar keeps what the Lollipop branch in
        // onCreate set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 透明状态栏
            StatusBarUtil.transparencyBar(this);
            // 状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        reportType = intent.getStringExtra("type");
        reportedCustomerId = intent.getIntExtra("reportedCustomerId", -1);
        L.i("reportedCustomerId=" + reportedCustomerId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_report;
    }

    @Override
    protected void initData() {
        if (reportType != null) {
            tv_report_type.setText(reportType);
        } else {
            reportType = "其他";
            tv_report_type.setText(reportType);
        }

        // The pattern matches any character outside ASCII letters, digits, underscore and the CJK
        // range U+4E00 to U+9FA5. filter checks the whole inserted source, so one bad character
        // rejects the entire insertion: pasting "ab c" returns "" and nothing is added, while
        // "abc" returns null and is kept as typed.
        InputFilter inputFilter = new InputFilter() {
            // 只允许英文、数字、下划线和汉字
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");  // 此处中文的UNiCODE编码范围为0x4e00-0x9fa5。
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "只能输入汉字,英文，数字");
                    return "";
                } else {
                    return null;
                }
            }
        };
        // The post button starts grey because the field starts empty.
        tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
        // Filters run in array order: the character check first, then LengthFilter trims whatever
        // would push the text beyond 200 characters.
        et_report_content.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(200)});
        et_report_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_report_content.getText().toString().length() > 200) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }

                // Shows characters left; with 150 typed, (200 - 150) is computed first and then
                // joined with "/200" to give "50/200", since + evaluates left to right.
                tv_count.setText(200 - et_report_content.getText().toString().length() + "/200");
                // Grey background for empty text, theme background otherwise. This runs on
                // deletions too, so clearing the field turns the button grey again.
                if (et_report_content.getText().toString().length() == 0) {
                    tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
                } else {
                    tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_theme));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_report_content.getText().toString().length() > 200) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }

                // Repeats the count update after the edit is applied, so the counter matches the
                // final text.
                tv_count.setText(200 - et_report_content.getText().toString().length() + "/200");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_post})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post:
                toReport();
                break;
        }
    }

    private void toReport() {
        String content = et_report_content.getText().toString();
        // When StringUtils.isEmpty treats the text as empty, a prompt is shown and no request is
        // sent.
        if (StringUtils.isEmpty(content)) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请输入举报内容");
            return;
        }

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("reportedCustomerId", reportedCustomerId);
        // The stored user id must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, before any request is made.
        params.put("customerId", Integer.parseInt(SPUtil.getUserId(mContext)));
        params.put("reportReason", reportType);
        params.put("reportContent", content);
        // Both callbacks call the superclass first and then close the screen. The user leaves the
        // form after any result, with the server message shown on error.
        HttpClient.post("https://app-server.example/master/reportCustomer", params, BaseBean.class, new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");
                finish();
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
                finish();
            }
        });
    }
}
