/*
 * Full-screen photo viewer built on the preview library's GPreviewActivity, with a delete button
 * controlled over EventBus. onCreate finds the views, hides the library's title, back button and
 * banner, and registers for events. A sticky AnyEvent with code 300 supplies the photo's tag and
 * the preview way, which decide whether delete is shown. Pressing delete posts an AnyEvent 301
 * carrying the same tag and then runs the library's exit transition. Pressing close only runs the
 * exit transition. Each time the window gains focus, the image area is resized to the screen width
 * at a 3:4 ratio.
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
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.util.UILUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PreviewPhotoActivity extends GPreviewActivity {

    TextView tv_title;
    BezierBannerView bezierBannerView;

    ImageView iv_back;
    RelativeLayout rl_title;
    ImageView iv_close;
    ImageView iv_delete;
    FrameLayout preview_image;


    /**
     * Tag from the last code 300 event; it is passed back unchanged in the 301 event, so delete
     * before any 300 event sends null.
     */
    private String tag;
    /**
     * Preview way from the last code 300 event; 0 hides delete, any other value shows it.
     */
    private int way;

    @Override
    public int setContentLayout() {
        //setContentview的重写方法
        return R.layout.activity_previewphoto;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title =  findViewById(R.id.tv_title);
        iv_back =  findViewById(R.id.iv_back);
        rl_title =  findViewById(R.id.rl_title);
        bezierBannerView =  findViewById(R.id.bezierBannerView);
        iv_close =  findViewById(R.id.iv_close);
        iv_delete = findViewById(R.id.iv_delete);
        preview_image = findViewById(R.id.preview_image);
        // Paired with the unregister in onDestroy. Registers after the views are found, since a
        // sticky event is delivered during register.
        EventBus.getDefault().register(this);

        // These library views are hidden so only this layout's own close and delete controls stay
        // in use.
        tv_title.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        bezierBannerView.setVisibility(View.GONE);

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
                // transformOut is the library's exit path, so the activity closes through its
                // transition rather than finish.
                transformOut();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 301 event is posted before the exit transition starts, so subscribers learn
                // of the delete while this screen is still closing.
                postHideEvent(tag);
                transformOut();
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Example: a 1080 px wide screen gives a 1080 by 1440 image area. Recomputed on every
        // focus gain, which also covers focus returning after a dialog or rotation.
        if(hasFocus) {
            int width = 0;

            DisplayMetrics dm = new DisplayMetrics();

            dm = getResources().getDisplayMetrics();

            width = dm.widthPixels;

            RelativeLayout.LayoutParams layoutParams;
            // The cast requires preview_image's parent in the layout to be a RelativeLayout.
            layoutParams = (RelativeLayout.LayoutParams) preview_image.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 4 /3;
            preview_image.setLayoutParams(layoutParams);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding a destroyed activity and delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    private void postHideEvent(String tag) {
        // Code 301 is what listeners use to tell a delete request apart from the 300 setup event.
        AnyEvent event = new AnyEvent(301);
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        event.bundle = bundle;
        EventBus.getDefault().post(event);
    }

    @Subscribe(sticky = true)
    public void onEvent(AnyEvent event) {
        // Codes other than 300 are ignored. Being sticky, the last 300 event posted before this
        // screen opened is delivered at registration.
        switch (event.code){
            case 300:
                tag = event.bundle.getString("tag");
                // getInt returns 0 when "way" is missing, so an event without it hides delete.
                way = event.bundle.getInt("way");//预览的方式，1为编辑图片可以删除的预览
                if(way == 0){
                    iv_delete.setVisibility(View.GONE);
                }else{
                    iv_delete.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
