/*
 * Lets a signed-in user type up to 100 characters of feedback and post it. beforeContentViewSet
 * reads the stored user id, and onCreate sets up a transparent status bar and the title. initData
 * attaches a watcher that trims the text and keeps the character counter current. Tapping the
 * upload row checks the text and, when a user id exists, calls postData. postData shows a loading
 * dialog and, on the server reply, closes the screen, sends the user to login, or shows a toast.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

public class FeedbackActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.ll_content)
    LinearLayout ll_content;
    @InjectView(R.id.rl_upLoad)
    RelativeLayout rl_upLoad;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    /**
     * Read from preferences before the layout is set. When it is null, upload taps pass validation
     * but nothing is posted and no message is shown.
     */
    private String customerId;
    /**
     * Nothing in this class assigns it, so postData sends the int default 0.
     */
    private int backStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 on, the layout flags let content extend under the status bar, and the bar
        // itself is made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("反馈");
        tv_right.setText("发布");//发布
        // The right-hand action text is set but hidden, so posting goes only through the upload
        // row.
        tv_right.setVisibility(View.GONE);
        setStatusBar();
    }

    public void setStatusBar() {
        // Runs only on API 23 (Android 6.0) and later, the first level that supports light status
        // bar styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        customerId = SPUtil.getUserId(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // On a change that goes over the limit, the counter is left as it was;
            // afterTextChanged does the trimming and the counter update.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Above 100 characters the toast shows and the text is cut back to 100.
                if (et_feedback.getText().toString().length() > 100) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_feedback.getText().toString().length() > 100) {
                    // Deleting from the Editable changes the text again, so the watcher runs once
                    // more at exactly 100 characters and sets the counter then. For example,
                    // pasting to reach 120 characters deletes positions 100 to 119, and the
                    // counter ends at 100/100.
                    s.delete(100, s.length());
                    return;
                }
                tv_text_count.setText(et_feedback.getText().toString().length() + "/100");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_upLoad})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_upLoad:
                String content = et_feedback.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "输入内容不能为空");
                    return;
                }
                // The watcher already trims the text to 100, so this check stops any longer text
                // that still gets through from being sent.
                if (content.length() > 100) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入少于100个字");
                    return;
                }
                if (customerId != null) {
                    postData(content);
                }
                break;
        }
    }

    /**
     * 发起提交信息
     */
    private void postData(String content) {
        showLoadingDialog("发布中···");
        // Integer.valueOf parses the stored id, so the id must be a decimal number for the request
        // to be built.
        PXSJApi.postFeedBack(content, backStatus, Integer.valueOf(customerId), new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("postfeedback.t=" + t);
                CommonBean result;
                try {
                    // The dialog is closed before parsing, so it goes away even when
                    // paseCommonBean throws CodeNotZeroException.
                    dismissLoadingDialog();
                    result = JsonCommon.paseCommonBean(t);
                    // code is checked for null first because comparing it with an int unboxes it.
                    // Code 0 shows a toast and closes the screen, 100403 sends the user to login,
                    // and any other code shows the server's message.
                    if (result.code != null && result.code == 0) {//成功
                        T.showToastInGravity(mContext, Gravity.CENTER, "发布成功");
                        finish();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "发布失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A transport failure closes the dialog and leaves the screen open, so the typed
                // text stays for another try.
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "发布失败");
            }
        });
    }

    /**
     * Scrolls root so that scrollToView stays visible above the on-screen keyboard. The check runs
     * again on every layout pass of root's view tree.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        // The part of the root view below the visible frame is treated as covered,
                        // and more than 100 px counts as a keyboard. For example, a 1920 px root
                        // with its visible bottom at 1100 gives 820, so the keyboard branch runs.
                        int rootInViewInvisibleHeight = root.getRootView().getHeight()
                                - rect.bottom;
                        if (rootInViewInvisibleHeight > 100) {
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            // The scroll distance is how far the view's bottom sits below the
                            // visible bottom. For example, a view at y 1000 that is 200 tall ends
                            // at 1200; with the visible bottom at 1100, root scrolls 100 px.
                            int srollHeight = (location[1] + scrollToView.getHeight())
                                    - rect.bottom;
                            root.scrollTo(0,
                                    srollHeight
                            );
                        } else {
                            // With no keyboard showing, the scroll returns to the top.
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
}
