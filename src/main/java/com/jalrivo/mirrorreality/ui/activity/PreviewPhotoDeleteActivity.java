/*
 * Full-screen photo viewer built on the preview library's GPreviewActivity that only allows
 * closing. onCreate finds the views and hides the library's title, back button and banner. It lays
 * the window out under a transparent status bar and wires iv_close to the library's exit
 * transition. Each time the window gains focus, the image area is resized to the screen width at a
 * 3:4 ratio.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.wight.BezierBannerView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.UILUtil;

public class PreviewPhotoDeleteActivity extends GPreviewActivity {

    TextView tv_title;
    BezierBannerView bezierBannerView;

    ImageView iv_back;
    RelativeLayout rl_title;
    ImageView iv_close;
    FrameLayout preview_image;




    @Override
    public int setContentLayout() {
        //setContentview的重写方法
        return R.layout.activity_previewphoto_delete;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate, because the library sets the layout from
        // setContentLayout there.
        super.onCreate(savedInstanceState);

        tv_title =  findViewById(R.id.tv_title);
        iv_back =  findViewById(R.id.iv_back);
        rl_title =  findViewById(R.id.rl_title);
        bezierBannerView =  findViewById(R.id.bezierBannerView);
        iv_close =  findViewById(R.id.iv_close);
        preview_image = findViewById(R.id.preview_image);

        // Hiding these library views leaves the close button as the only control on screen.
        tv_title.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        bezierBannerView.setVisibility(View.GONE);

        // On API 21 and up content extends under a transparent status bar, so rl_title gets
        // padding below to stay clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上版本
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //留白处理
        UILUtil.setBarPadding(rl_title,this);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes through the library's exit transition rather than finish.
                transformOut();
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Example: a 1080 px wide screen gives a 1080 by 1440 image area; the cast needs
        // preview_image to sit in a RelativeLayout.
        if(hasFocus) {
            int width = 0;

            DisplayMetrics dm = new DisplayMetrics();

            dm = getResources().getDisplayMetrics();

            width = dm.widthPixels;

            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) preview_image.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 4 /3;
            preview_image.setLayoutParams(layoutParams);

        }
    }

    /**
     * Nothing to release here, since this screen registers no event listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




}
