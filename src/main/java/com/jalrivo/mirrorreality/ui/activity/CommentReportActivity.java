/*
 * Lets the user write and send a report about a comment. beforeContentViewSet reads the ids and
 * the report type from intent extras. initData shows the type, limits the text box to 200 allowed
 * characters, and keeps a remaining-count label and the send button's color in step with the text.
 * onClick routes back and send taps, and toReport posts the fields through PXSJApi; a reply with
 * code 0 returns RESULT_OK to the caller and closes the screen.
 */
package com.jalrivo.mirrorreality.ui.activity;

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

import com.kymjs.rxvolley.client.HttpCallback;
import com.nostra13.universalimageloader.utils.L;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentReportActivity extends BaseActivity {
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
     * Read from the launching intent and passed unchanged to PXSJApi.toReport.
     */
    private String customerId;
    private String reportType;
    /**
     * Filled from the "replyId" extra rather than a "commentId" extra, so callers must put the
     * comment's id under that key.
     */
    private String commentId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The injected views are used right after this call, so the base class must already have
        // set the layout and bound them by this point.
        super.onCreate(savedInstanceState);
        // From API 21 the content is laid out under a transparent status bar, and the title bar is
        // handed to UILUtil.setBarPadding once these flags are in place.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //透明状态栏，内容延伸到状态栏下方
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("举报评论");
        setStatusBar();
    }

    public void setStatusBar() {
        // Only API 23 and up can switch the status bar to dark icons, which is what the light-bar
        // call does; older versions keep the look set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this,  true);
        }

    }
    @Override
    protected void beforeContentViewSet(Intent intent) {
        // A missing extra leaves the field null; initData supplies a fallback only for the report
        // type.
        customerId = intent.getStringExtra("customerId");
        reportType = intent.getStringExtra("type");


        commentId=intent.getStringExtra("replyId");
        L.i("commentId="+commentId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentreport;
    }

    @Override
    protected void initData() {
        // The fallback "其他" is written into reportType itself, not only into the label, so the
        // value shown always matches the value sent in toReport.
        if (reportType != null) {
            tv_report_type.setText(reportType);
        } else {
            reportType = "其他";
            tv_report_type.setText(reportType);
        }

        InputFilter inputFilter = new InputFilter() {
            // Matches any single character that is not an ASCII letter, digit, underscore or CJK
            // ideograph in U+4E00–U+9FA5, so spaces and punctuation match.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is judged at once. Typing "ab" is kept, but pasting "ab
                // c" contains a space, so find() succeeds and the entire paste is dropped, not
                // just the space.
                Matcher matcher = pattern.matcher(source);
                // 未找到汉字、字母、数字、下划线以外的字符时保留输入
                if (!matcher.find()) {
                    // Returning null tells Android to accept the source text unchanged.
                    return null;
                }

                T.showToastInGravity(mContext, Gravity.CENTER, "只能输入汉字,英文，数字");
                // Returning an empty string replaces the insertion with nothing, and the toast
                // explains why.
                return "";
            }
        };
        // The send button starts gray because the box starts empty; the watcher below changes it
        // once text appears.
        tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
        // The character filter runs first; LengthFilter then trims the accepted text so the box
        // never holds more than 200 characters.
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
                } else {
                    // Shows the characters left, e.g. 150 typed gives "50/200".
                    tv_count.setText(200 - et_report_content.getText().toString().length() + "/200");
                }
                // Gray when empty and theme color otherwise. This is only a visual cue, since the
                // button stays clickable and toReport does its own empty check.
                if(et_report_content.getText().toString().length()==0){
                    tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_gray));
                }else {
                    tv_post.setBackground(getResources().getDrawable(R.drawable.background_radio_theme));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_report_content.getText().toString().length() > 200) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else {
                    // Runs after the edit is applied, so the label reflects the final text.
                    tv_count.setText(200 - et_report_content.getText().toString().length() + "/200");

                }

            }
        });

    }



    @OnClick({R.id.iv_back, R.id.tv_post})
    @Override
    public void onClick(View v) {
        // These are the two ids the injector attaches listeners to; any other view falls through
        // without action.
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
        final String content = et_report_content.getText().toString();
        // Empty content is stopped here with a toast and no request is made.
        if (StringUtils.isEmpty(content)) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请输入举报内容");
            return;
        }
        PXSJApi.toReport(customerId,commentId,reportType,content, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Code 0 means success: the caller receives RESULT_OK and the screen closes.
                    // Any other code shows the server's message and leaves the text in place for
                    // another try.
                    if(result.code==0){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }

                } catch (CodeNotZeroException e) {
                    // A CodeNotZeroException from parsing ends in the same generic failure toast
                    // as a network failure.
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Transport failures show only a generic toast; errorNo and strMsg go to the
                // superclass and are not displayed.
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");

            }
        });
    }
}
