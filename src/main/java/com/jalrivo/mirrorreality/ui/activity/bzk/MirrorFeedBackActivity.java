/*
 * Collects written beauty-mirror feedback plus a list of images and submits them with the user id
 * from SPUtil. initData sets up a horizontal image strip over picList and a watcher that keeps the
 * text at 200 characters and updates a count. The commit click, wired by the generated injector,
 * sends text and images and closes the screen on success.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.MirrorFeedBackAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class MirrorFeedBackActivity extends BaseActivity
{
    @InjectView(R.id.et_title)
    EditText et_title;
    @InjectView(R.id.rv_feed_image)
    RecyclerView rv_feed_image;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;

    /**
     * The same list object is handed to the adapter and to the submit call, so whatever images it
     * holds at commit time are the ones sent.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private MirrorFeedBackAdapter adapter;

    public static void start(Context context)
    {
        Intent starter = new Intent(context, MirrorFeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent)
    {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mirror_feed_back;
    }

    @Override
    protected void initData()
    {
        setTitle("美妆魔镜反馈");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the images out in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_feed_image.setLayoutManager(linearLayoutManager);
        adapter = new MirrorFeedBackAdapter(MirrorFeedBackActivity.this, picList);
        rv_feed_image.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        et_title.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Past 200 characters, a toast is shown and the text is cut back to 200.
                // Otherwise it reads like "37/200".
                if (et_title.getText().toString().length() > 200) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                    return;
                }
                tv_text_count.setText(et_title.getText().toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Deleting from 200 to the end changes the text again, so the watcher runs once
                // more with exactly 200 characters; pasting 205 characters ends with "200/200"
                // shown.
                if (et_title.getText().toString().length() > 200) {
                    editable.delete(200, editable.length());
                    return;
                }
                tv_text_count.setText(et_title.getText().toString().length() + "/200");
            }
        });

    }

    @OnClick(R.id.btn_commit)
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Any non-empty text passes, including text made only of spaces, since the length
                // is checked without trimming.
                if (et_title.getText().toString().length() > 0) {
                    // Integer.valueOf throws NumberFormatException if the user id from SPUtil is
                    // not a whole number, before any request is sent.
                    PXSJApi.BeautyFeedback(Integer.valueOf(SPUtil.getUserId(mContext))
                            , et_title.getText().toString()
                            , picList, new HttpCallback()
                            {
                                @Override
                                public void onSuccess(String t)
                                {
                                    super.onSuccess(t);
                                    T.showToastInGravity(mContext, Gravity.CENTER, "提交成功");
                                    // Closing the screen only after the server answers keeps the
                                    // typed text if the request fails.
                                    finish();
                                }

                                @Override
                                public void onFailure(int errorNo, String strMsg)
                                {
                                    // On failure nothing is shown to the user and the screen stays
                                    // open, so they can press commit again.
                                    super.onFailure(errorNo, strMsg);
                                }
                            });
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入反馈内容");
                }
                break;
        }
    }
}
