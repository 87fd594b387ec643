/*
 * Collects a cover image and a title for an article draft, then moves on to the next editing
 * screen. The type extra picks the shared draft: BeautyModuleInfo for type 1 and FashionModuleInfo
 * otherwise. Tapping the cover opens ImageSelectActivity for a result. The returned uri is
 * previewed and stored on that draft. The next button needs both a cover and a nonempty title, and
 * onDestroy clears the chosen draft when the screen goes away.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.activity.wy.NewLabelSelectActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;

/**
 * 更换封面图界面
 */
public class FashionTitleActivity extends BaseActivity {

    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.rl_first_image)
    RelativeLayout rl_first_image;
    @InjectView(R.id.iv_fashion_title)
    ImageView iv_fashion_title;
    /**
     * Stays null until the picker returns a cover, and onRightText refuses to go on while it is
     * null.
     */
    private String uri;
    /*
        用来区分是美的故事还是模特故事
     */
    private int mType;
    /**
     * Kept in a field so that the cancel callback, which is built before the dialog exists, can
     * still reach it to dismiss it.
     */
    private DeleteRecordDialog deleteRecordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the draft that matches the type, so a later visit starts empty. The fashion draft
        // also empties its title style list before clearData.
        if(mType ==1){
           BeautyModuleInfo.getInstance().clearData();
        }else {
            FashionModuleInfo.getInstance().getmTitleStyleList().clear();
            FashionModuleInfo.getInstance().clearData();
        }
    }
    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Defaults to 1, the BeautyModuleInfo flow, when the starter sent no type.
        mType=i.getIntExtra("type",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion_title;
    }

    /**
     * The type goes into the extras so that beforeContentViewSet can read it; 1 picks
     * BeautyModuleInfo and 2 picks FashionModuleInfo.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, FashionTitleActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        rl_first_image.setVisibility(View.VISIBLE);
        setTitle("文章标题");
        setRight(R.menu.menu_right_next);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Past 24 characters a warning is shown and the text is cut back to 24.
                if (et_title.getText().toString().length()>24){
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting from index 24 to the end keeps the first 24 characters. Pasting 30
                // characters leaves 24, and the watcher then runs again on the shorter text
                // without cutting any further.
                if (et_title.getText().toString().length()>24){
                    editable.delete(24, editable.length());
                    return;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the next step. When it reports result code 2, this screen closes as
            // well, so going back skips it.
            case 1:
                if(resultCode==2){
                    finish();
                }
                break;
            // Requests 2 and 3 come from the cover picker. When the picker closes without a
            // result, data is null and nothing changes. Otherwise the uri is loaded into the
            // preview and stored on the draft that the request code names.
            case 2:
                if (data != null) {
                    uri = data.getStringExtra("uri");
                    Glide.with(mContext).load(uri).into(iv_fashion_title);
                    BeautyModuleInfo.getInstance().setTitleUri(uri);
                }
                break;
            case 3:
                if (data != null) {
                    uri = data.getStringExtra("uri");
                    Glide.with(mContext).load(uri).into(iv_fashion_title);
                    FashionModuleInfo.getInstance().setTitleUri(uri);
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Leaving asks for confirmation first. Confirming finishes the screen, which clears the
        // draft in onDestroy, and cancelling only closes the dialog.
        deleteRecordDialog = new DeleteRecordDialog(mContext)
                .builder()
                .setView("返回上一步将丢失当前编辑，是否返回？", v -> {
                    finish();
                }, v -> {
                    deleteRecordDialog.dismiss();
                });
        deleteRecordDialog.show();
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        // The cover is checked before the title, so with no cover and an empty title only the
        // cover toast appears.
        if (uri == null) {
            T.showToastInGravity(mContext, Gravity.CENTER, "请先选择封面");
            return;
        }
            // Any nonempty title passes. It is stored on the matching draft before the next screen
            // opens with request code 1, whose result onActivityResult checks.
            if (et_title.length()>0){
                // Type 1 goes to BeautyDetailActivity and type 2 to NewLabelSelectActivity; any
                // other type does nothing here.
                switch (mType){
                    case 1:
                        BeautyModuleInfo.getInstance().setTv_fashion_title(et_title.getText().toString());
                        Intent intent=new Intent(mContext, BeautyDetailActivity.class);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,1);
                        break;
                    case 2:
                        FashionModuleInfo.getInstance().setTv_fashion_title(et_title.getText().toString());
                        Intent intent1=new Intent(mContext, NewLabelSelectActivity.class);
                        intent1.putExtra("type",1);
                        startActivityForResult(intent1,1);
                        break;
                }
            }else {
                T.showToastInGravity(mContext, Gravity.CENTER, "标题不能为空");
            }

    }

    @OnClick({R.id.iv_fashion_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fashion_title:
                // The request code records which draft the picked cover belongs to: 2 for type 1
                // and 3 otherwise, matching the cases in onActivityResult.
                if(mType==1){
                    Intent intent = new Intent(mContext, ImageSelectActivity.class);
                    startActivityForResult(intent, 2);
                }else {
                    Intent intent = new Intent(mContext, ImageSelectActivity.class);
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }
}
