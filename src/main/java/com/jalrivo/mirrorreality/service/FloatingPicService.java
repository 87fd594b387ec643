/*
 * Shows a draggable floating overlay window that pages through a list of images passed in the
 * start intent. Each start command replaces the list, resets the index to the first image and
 * rebuilds the window through showFloatingWindow, which wires the delete, next and previous
 * buttons to the shared currentNum and picList fields. The inner touch listener moves the window
 * by writing into the shared layoutParams, and tells taps from drags and double taps with delayed
 * runnables. Destroying the service removes the window, clears the static isStarted flag and sends
 * a broadcast carrying isEnable set to true.
 */
package com.jalrivo.mirrorreality.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;
import com.jalrivo.mirrorreality.widget.PopupMenuUtil;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class FloatingPicService extends Service {
    /**
     * Built once in onCreate and reused by every addView; the drag handler changes x and y in
     * place, so the window keeps its dragged position when it is rebuilt by a later start of the
     * same service instance.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Root of the overlay while attached; it stays null if overlay permission was missing, and is
     * checked so a restart removes the old view before adding a new one.
     */
    private View displayView;
    private DragZoomImageView imageView;
    private ImageView iv_delete;
    private TextView tv_show;
    private int imageIndex = 0;
    private Context mContext;
    /**
     * Zero-based index into picList of the image on screen; the counter text shows it plus one.
     */
    private int currentNum = 0;
    private ArrayList<ImageItem> picList;

    /**
     * Set in onCreate and cleared in onDestroy, so other code can check whether the service is
     * alive without binding to it.
     */
    public static boolean isStarted = false;
    /**
     * Sent from onDestroy with isEnable set to true, so receivers registered for this action learn
     * that the overlay has closed.
     */
    private Intent intentMsg = new Intent("com.example.communication.RECEIVER");
    private Handler changeImageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older releases take
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Not focusable keeps key input with the app behind, and not touch modal lets touches
        // outside the overlay's bounds reach the windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = PopupMenuUtil.dip2px(this, 260);
        layoutParams.height = PopupMenuUtil.dip2px(this, 150);
        // With top and horizontally centred gravity, y is an offset of 300 down from the top edge,
        // while x starts at 0 from the centre.
        layoutParams.y = 300;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled through start intents.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("bzk", "onStartCommand: startid"+startId);
            // A null intent arrives when the system re-creates a sticky service, which the default
            // return from super allows, so the list falls back to empty instead of failing.
            picList = intent != null ? (ArrayList<ImageItem>) intent.getSerializableExtra("picList") : null;
            if (picList == null) {
                picList = new ArrayList<>();
            }
        // Every start shows its new list from the first image.
        currentNum = 0;
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }
    private void showFloatingWindow() {
        // Removing the previous view first makes a second start replace the overlay rather than
        // stack another window on top.
        if (displayView != null) {
            windowManager.removeView(displayView);
            displayView = null;
        }
        // Without overlay permission nothing is added, displayView stays null, and the service
        // keeps running with no window until it is stopped.
        if (Settings.canDrawOverlays(this)) {
            /**Set the layout of the suspension ball, which can be directly added to the parent layout in it*/
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            displayView = layoutInflater.inflate(R.layout.service_floating_pic, null);//初始化view并赋值
            displayView.setOnTouchListener(new FloatingOnTouchListener());//设置view的监听器
            imageView = displayView.findViewById(R.id.image_display_imageview);//找到imageView控件的id
            tv_show = displayView.findViewById(R.id.tv_num_show);
            // An empty list leaves the image and counter at their layout defaults; the counter
            // reads 1 here because currentNum was just reset to 0.
            if(picList.size()>0 ){
                // Empties Glide's in-memory cache before loading, so the shown image is loaded
                // anew rather than served from memory.
                Glide.get(mContext).clearMemory();
                Glide.with(mContext).load(picList.get(currentNum).getPath()).into(imageView);
                Log.d("bzk==== ", "showFloatingWindow: "+picList.size());
                tv_show.setText("1/"+picList.size());
            }
            iv_delete = displayView.findViewById(R.id.iv_floating_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stopping the service leads to onDestroy, which removes this view and sends
                    // the broadcast.
                    stopSelf();
                }
            });
            displayView.findViewById(R.id.iv_floating_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("bzk===== ", "onClick: "+currentNum);
                    // Example with three images: at index 1 a tap loads index 2 and shows 3/3; at
                    // index 2 the test 2 < 2 fails and the tap does nothing. An empty list gives 0
                    // < -1, so get is never reached.
                    if(currentNum < picList.size()-1){
                        Glide.get(mContext).clearMemory();
                        // Pre-increment moves the index before use, so the load and the counter
                        // text both refer to the new image.
                        Glide.with(mContext).load(picList.get(++currentNum).getPath()).into(imageView);
                        tv_show.setText(currentNum+1+"/"+picList.size());
                    }

                }
            });
            displayView.findViewById(R.id.iv_floating_prev).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("bzk===== ", "onClick: "+currentNum);
                    // Stops at the first image; at index 0 the tap does nothing.
                    if(currentNum > 0){
                        Glide.get(mContext).clearMemory();
                        Glide.with(mContext).load(picList.get(--currentNum).getPath()).into(imageView);
                        tv_show.setText(currentNum+1+"/"+picList.size());
                    }

                }
            });

            // The same layoutParams object is passed, so drag offsets applied to an earlier window
            // carry over to this one.
            windowManager.addView(displayView, layoutParams);//把view加入窗体
        }
    }
    @Override
    public void onDestroy() {
        isStarted = false;
        // Null when overlay permission was missing, in which case there is no view to remove.
        if (displayView != null) {
            windowManager.removeView(displayView);
        }
        intentMsg.putExtra("isEnable", true);
        sendBroadcast(intentMsg);
        super.onDestroy();
    }

    /**
     * Handles touches on the whole overlay: moves drag the window by raw screen deltas, and a
     * press released close to where it was last seen counts as a tap for the single and double
     * click logic.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {

        /**
         * Last position in view-local coordinates, compared on ACTION_UP against
         * MAX_DISTANCE_FOR_CLICK to decide whether the finger stayed put.
         */
        int mDownX;
        int mDownY;
        int mTempX;
        int mTempY;
        /**
         * True from ACTION_DOWN until the release, a cancel, a far move or the 250 ms timer clears
         * it.
         */
        boolean mIsWaitUpEvent = false;
        /**
         * True after a first tap while the 500 ms double-click window is open.
         */
        boolean mIsWaitDoubleClick = false;

        Runnable mTimerForSecondClick = new Runnable() {
            @Override
            public void run() {
                //double click checker, 双击判断
                if (mIsWaitDoubleClick) {
                    // Runs 500 ms after a first tap; if the flag is still set no second tap came,
                    // so clearing it makes the next tap start a new pair.
                    Log.d("bzk===", "The mTimerForSecondClick has executed,so as a singleClick");
                    mIsWaitDoubleClick = false;
                } else {
                    Log.d("bzk===", "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
                }

            }
        };

        /**
         * long click checker, 长按判断
         */
        Runnable mTimerForUpEvent = new Runnable() {
            @Override
            public void run() {
                // Runs 250 ms after ACTION_DOWN; if the flag is still set the press has outlasted
                // the click interval, and the flag is cleared.
                if (mIsWaitUpEvent) {
                    Log.d("bzk====", "The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
                    //reset the flag after your longclick action
                    mIsWaitUpEvent = false;
                } else {
                    Log.d("bzk===", "The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
                }
            }
        };

        /**
         * Last raw screen position, used to turn each move into a delta rather than an absolute
         * position.
         */
        private int x;
        private int y;
        private boolean isSolve;

        public void onSingleClick() {
            // A second tap inside the window counts as a double click, and removing the pending
            // timer keeps it from running after the pair is handled.
            if (mIsWaitDoubleClick) {
                onDoubleClick();
                mIsWaitDoubleClick = false;
                imageView.removeCallbacks(mTimerForSecondClick);
            } else {
                // A first tap opens the double-click window and arms mTimerForSecondClick to close
                // it after MAX_DOUBLE_CLICK_INTERVAL; the timer is posted on imageView and removed
                // through the same view.
                mIsWaitDoubleClick = true;
                //double click checker, 双击事件
                imageView.postDelayed(mTimerForSecondClick, MAX_DOUBLE_CLICK_INTERVAL);
            }
        }

        public void onDoubleClick() {
            Log.d("bzk===", "we can do sth for double click here");
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("bzk ====== ", "悬浮窗 onTouch: ");
                    //Not short time to judge,the first time for touch down
                    mDownX = (int) event.getX();
                    mDownY = (int) event.getY();
                    // Raw coordinates are relative to the screen, so they stay consistent while
                    // the window itself moves under the finger.
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    // Arms the long-press timer; a later release, cancel or far move removes it
                    // before it fires.
                    mIsWaitUpEvent = true;
                    //set a delay when not do the next movement
                    view.postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);
                    break;


                case MotionEvent.ACTION_MOVE:
                    Log.d("bzk ====== ", "悬浮窗 move: ");
                    mTempX = (int) event.getX();
                    mTempY = (int) event.getY();
                    mDownX = mTempX;
                    mDownY = mTempY;

                    // 获取相对屏幕的坐标，即以屏幕左上角为原点
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Example: pressed at raw x 500, a move to 520 gives movedX 20, so
                    // layoutParams.x goes from 0 to 20 and x becomes 520 for the next delta.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;

                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;

                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(view, layoutParams);
                    if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK ||
                            Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                        //from the nered timer to cancel the action,for user move far
                        mIsWaitUpEvent = false;
                        view.removeCallbacks(mTimerForUpEvent);
                        Log.d("bzk===", "The move distance too far:cancel the click");
                    }
                    return false;


                case MotionEvent.ACTION_UP:
                    mTempX = (int) event.getX();
                    mTempY = (int) event.getY();
                    // The release counts as a tap only if it lies within 100 px on both axes of
                    // the last recorded down or move position.
                    if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK ||
                            Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                        //from the nered timer to cancel the action,for user move far
                        mIsWaitUpEvent = false;
                        view.removeCallbacks(mTimerForUpEvent);
                        Log.d("bzk===", "The touch down and up distance too far:cancel the click");
                        return false;
                    } else {
                        //mark sure not in the click ,so do what you want
                        mIsWaitUpEvent = false;
                        view.removeCallbacks(mTimerForUpEvent);
                        // The tap then goes to onSingleClick, which decides between a first click
                        // and the second of a double click.
                        onSingleClick();
                    }
                    // falls through to the cancel handling


                case MotionEvent.ACTION_CANCEL:
                    //may other view get the touch event
                    mIsWaitUpEvent = false;
                    // ACTION_CANCEL arrives when the gesture is taken away from this view, so the
                    // pending long-press timer is dropped.
                    view.removeCallbacks(mTimerForUpEvent);
                    Log.d("bzk====", "The touch cancel state:cancel the click");
                    break;

                default:
                    break;
            }
            // Returning false reports the event as not consumed, so the view's own onTouchEvent
            // still runs.
            return false;
        }


        /**
         * Both intervals are milliseconds as passed to postDelayed; the distance is compared with
         * MotionEvent coordinates, which are in pixels.
         */
        private static final int MAX_INTERVAL_FOR_CLICK = 250;
        private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;
        private static final int MAX_DISTANCE_FOR_CLICK = 100;

    }
}
