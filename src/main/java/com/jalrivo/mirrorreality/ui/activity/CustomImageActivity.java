/*
 * Shows images through the preview library's GPreviewActivity using this app's own layout, then
 * strips that layout's chrome. After the library's onCreate it looks up the title text, back
 * button, title bar and Bezier page indicator. It hides the text, the button and the indicator,
 * and lets content draw under a transparent status bar.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.wight.BezierBannerView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.UILUtil;

public class CustomImageActivity extends GPreviewActivity {
    TextView tv_title;
    ImageView iv_back;
    RelativeLayout rl_title;
    BezierBannerView bezierBannerView;
    @Override
    public int setContentLayout() {
        // The library inflates this layout, so it must contain tv_title, iv_back, rl_title and
        // bezierBannerView; if any id is absent, the setVisibility calls below throw.
        return R.layout.activity_customimage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        bezierBannerView = (BezierBannerView) findViewById(R.id.bezierBannerView);
        tv_title.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        bezierBannerView.setVisibility(View.GONE);
        // Same status-bar treatment as the app's other screens: from API 21, content extends under
        // a transparent bar and the title bar is passed to UILUtil.setBarPadding.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //透明状态栏，内容延伸到状态栏下方
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, this);
        // The listener is attached even though the button was set GONE above, and a GONE view
        // receives no taps.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
