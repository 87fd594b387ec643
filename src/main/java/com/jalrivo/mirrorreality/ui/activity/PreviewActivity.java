/*
 * Shows a single image file passed in the "file" extra and lets the user close it or ask for its
 * deletion. beforeContentViewSet keeps the File, and initData loads it into iv_img through
 * GlideUtil. Close finishes with no result. Delete returns RESULT_OK with "tag" set to 1, leaving
 * the caller to remove the photo.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.io.File;

public class PreviewActivity extends BaseActivity {

    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.iv_delete)
    ImageView iv_delete;

    private File file;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // Stays null when the extra is absent; initData then leaves the image empty.
        file = (File) intent.getSerializableExtra("file");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initData() {
        if (file != null) {
            GlideUtil.loadImage(mContext,file,iv_img);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.iv_delete:
                // The caller must check for tag 1 in this result to know the photo should be
                // deleted.
                Intent intent = new Intent();
                intent.putExtra("tag",1);//1删除此照片
                PreviewActivity.this.setResult(RESULT_OK,intent);
                this.finish();
                break;
        }
    }
}
