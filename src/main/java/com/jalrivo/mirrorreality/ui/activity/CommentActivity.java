/*
 * Lets the signed-in user post a text comment on an article, and tells other screens when one
 * succeeds. The article id and an optional heading come from the launching Intent, and initData
 * reads the user id from stored preferences. Tapping rl_comment sends non-empty text through
 * PXSJApi.postComments. The response code then chooses one of three paths: success (toast, a
 * code-104 event, then the screen closes), a login redirect, or a toast of the server's message.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentActivity extends BaseActivity {


    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_title_top)
    TextView tv_title_top;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;


    /**
     * Heading shown in tv_title_top when the Intent carries it; the bar title itself is always
     * fixed text.
     */
    private String title;
    /**
     * Passed unchanged to the comment request, and null when the launching Intent lacks the extra.
     */
    private String articleId;
    /**
     * Read from SPUtil in initData and sent as the commenter's id with every request from this
     * screen.
     */
    private String customerId;//评论人的id 即自己的id
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register needs a @Subscribe method, which onEvent provides even though its switch has no
        // cases.
        EventBus.getDefault().register(this);
        //设置Activity显示为全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //顶部适配刘海屏
        UILUtil.setBarPadding(rl_title, mContext);

        //设置顶部标题
        String titles = "留言";
        tv_title.setText(titles);

        //设置状态栏字体颜色
        setStatusBar();

    }

    /**
     * 设置状态栏字体颜色
     */
    public void setStatusBar() {
        //设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //透明状态栏
            StatusBarUtil.transparencyBar(this);
            //状态栏字体为深色
            StatusBarUtil.setLightStatusBar(this, true);
        }

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // A missing extra leaves the field null; initData only checks title, and articleId goes to
        // the request as is.
        title = intent.getStringExtra("title");
        articleId = intent.getStringExtra("articleId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {
        // Read once here, so every comment sent from this screen uses the id stored when the data
        // was set up.
        customerId = SPUtil.getUserId(mContext);

        // With no "title" extra, tv_title_top keeps the text from its layout.
        if (title != null) {
            tv_title_top.setText(title);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    @OnClick({R.id.iv_back, R.id.rl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_comment:
                // Empty input shows a centred toast and sends nothing, so no request goes out
                // without content.
                if (StringUtils.isEmpty(et_content.getText().toString())) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "内容不能为空");
                } else {
                    //调留言接口
                    String comment = et_content.getText().toString();
                    goComment(comment);
                }
                break;
        }
    }

    /**
     * 调留言接口
     *
     * @param comments 留言内容
     */
    private void goComment(String comments) {
        // The request runs asynchronously: toasts, the event and finish happen in the callback
        // after the response, not when the button is tapped.
        PXSJApi.postComments(customerId, articleId, comments, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // The parsed result is handled in the try, and a CodeNotZeroException from
                    // parsing falls to the generic network-error toast below.
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    // code is null-checked before each comparison because comparing a null Integer
                    // with an int would throw on unboxing. For example, code 0 means success,
                    // 100403 means login, and anything else such as 500 shows commonBean.message.
                    if (commonBean.code != null && commonBean.code == 0) {
                        //留言成功
                        T.showToastInGravity(mContext, Gravity.CENTER, "留言成功");
                        //发布更新事件
                        postUpdataEvent();
                        // Closing only on success leaves the typed text in place, so the user can
                        // retry after any other outcome.
                        finish();
                    } else if (commonBean.code != null && commonBean.code == 100403) {
                        // For 100403 this activity does not call finish itself;
                        // AppTokenUpdateUtils handles sending the user to log in.
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e1) {
                    e1.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Transport failures and parse failures show the same toast, and the screen stays
                // open with its text.
                T.showToastInGravity(mContext, Gravity.CENTER, "网络错误");
            }
        });
    }

    //发布更新事件
    private void postUpdataEvent() {
        // Code 104 carries an empty bundle, so subscribers learn only that a comment was posted,
        // not its text or article.
        AnyEvent anyEvent1 = new AnyEvent(104);
        Bundle bundle1 = new Bundle();
        anyEvent1.bundle = bundle1;
        EventBus.getDefault().post(anyEvent1);
    }

    @Subscribe
    public void onEvent(AnyEvent anyEvent) {

        switch (anyEvent.code) {
        }
    }
}
