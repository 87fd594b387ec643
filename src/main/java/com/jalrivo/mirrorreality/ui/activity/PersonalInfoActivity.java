/*
 * Edits a signature text of up to 30 characters and returns it to the calling screen. The caller
 * passes the current text as the "content" extra, which beforeContentViewSet stores in infoContent
 * and initData uses to prefill et_info and the counter. A text watcher keeps tv_text_count at
 * "length/30" and shows a toast once the text passes 30 characters. Tapping rl_upLoad returns the
 * text under "content" with RESULT_OK, and iv_back closes without setting a result.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;

public class PersonalInfoActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.et_info)
    EditText et_info;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.rl_upLoad)
    RelativeLayout rl_upLoad;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    /**
     * Text received from the caller; null when the extra is absent.
     */
    private String infoContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the layout extends under a transparent status bar, so the title bar is
        // padded by setBarPadding below to stay clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上版本
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //留白处理
        UILUtil.setBarPadding(rl_title,mContext);
        tv_title.setText("个性签名");
        tv_right.setText("保存");
        //设置状态栏
        setStatusBar();
    }

    /**
     * 设置状态栏沉浸式
     */
    public void setStatusBar() {
        // Status bar styling only runs on API 23 and up; older devices keep the look set in
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        infoContent = intent.getStringExtra("content");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void initData() {
        et_info.setHint("请输入个性描述");
        // Null or empty content leaves only the hint. Content equal to the hint string is treated
        // as "nothing entered" so it is not inserted as real text. Example: "hello" fills the
        // field and sets the counter to "5/30".
        if(infoContent != null && !infoContent.equals("") ){
            if(infoContent.equals("请输入个性描述")){
                et_info.setHint("请输入个性描述");
            }else{
                et_info.setText(infoContent);
                tv_text_count.setText(infoContent.length() + "/30");
            }
        }
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Over 30 characters the toast is shown and the counter keeps its previous value;
                // the text itself is not cut, so the limit is enforced again on save.
                if(et_info.getText().toString().length() > 30){
                    T.showToastInGravity(mContext, Gravity.CENTER,"字数已达上限");
                    return ;
                }
                tv_text_count.setText(et_info.getText().toString().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged for the same edit, with the same check and counter
                // update.
                if(et_info.getText().toString().length() > 30){
                    T.showToastInGravity(mContext, Gravity.CENTER,"字数已达上限");
                    return ;
                }
                tv_text_count.setText(et_info.getText().toString().length() + "/30");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_upLoad})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_upLoad:
                String str = et_info.getText().toString();
                // Text over 30 characters is refused with a toast and the screen stays open, so no
                // result is sent.
                if(str.length() > 30){
                    T.showToastInGravity(mContext, Gravity.CENTER,"请输入少于30个字");
                    return ;
                }
                if(str == null){
                    str = "请输入你的个性描述";
                }
                // The caller reads the saved text back from the "content" extra of this result.
                Intent intent = new Intent();
                intent.putExtra("content",str);
                this.setResult(RESULT_OK,intent);
                this.finish();
                break;
        }
    }

}
