/*
 * Shared base for the app's screens: onCreate fixes the setup order that subclasses fill in, and
 * the class adds a toolbar, keyboard dismissal, empty, error and loading views, and a loading
 * dialog. Each instance is registered with AppManager, listens for network broadcasts, checks
 * phone and storage permissions, and attaches one static IM listener whose forced-offline event
 * sends the user to the login screen through logout. onDestroy closes open dialogs and undoes the
 * AppManager and receiver registrations.
 */
package com.jalrivo.mirrorreality.ui.baseactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.mingle.widget.ShapeLoadingDialog;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.jpush.TagAliasOperatorHelper;
import com.jalrivo.mirrorreality.receiver.NetworkChangeReceiver;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.PermissionsUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.IOSAlertDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * activity基础类
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private Toolbar mToolbar;
    private TextView mTitle;
    protected Context mContext;
    /**
     * Dialogs that subclasses add here are dismissed in onDestroy if they are still showing.
     */
    protected List<IOSAlertDialog> iosAlertDialogs = new ArrayList<>();
    private NetworkChangeReceiver netWorkChangReceiver;
    /**
     * Lets onDestroy call unregisterReceiver only after registerReceiver has returned in onCreate.
     */
    private boolean isRegistered = false;
    /**
     * Recomputed on each touch dispatch: true only when that touch hid the keyboard.
     */
    private boolean isEdit = false;


    //权限处理结果
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        // Granting every permission needs no action here; a refusal only shows a short toast.
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(BaseActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first; onDestroy removes it after super.onDestroy.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        // Order matters: beforeContentViewSet sees the intent before any view exists,
        // ButterKnife.inject needs the layout already set, and initToolbar runs before initData so
        // subclasses can call setTitle there.
        beforeContentViewSet(getIntent());
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initToolbar();
        initData();

        //注册网络监听
        netWorkChangReceiver = new NetworkChangeReceiver();
        // Listens for Wi-Fi state, Wi-Fi network state and connectivity broadcasts; the receiver
        // stays registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkChangReceiver, filter);
        isRegistered = true;
        //检查权限
        String[] needPermissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The outcome reaches permissionsResult through the forwarding in
        // onRequestPermissionsResult.
        PermissionsUtils.getInstance().chekPermissions(this, needPermissions, permissionsResult);
        // The listener is static, so every activity adds the same instance; logout removes it.
        TUIKit.addIMEventListener(mIMEventListener);
    }

    /**
     * Static so that the static logout can remove it and so it holds no reference to one activity;
     * it passes the application context to logout.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            logout(AppContext.getInstance(), false);
            L.i("IMEventListener");
        }
    };

    /**
     * 进入登录页
     *
     * @param context
     */
    public static void logout(Context context, boolean autoLogin) {
        // Works from any context; the IM listener passes the application context, which is why the
        // login intent needs FLAG_ACTIVITY_NEW_TASK.
        Log.i(TAG, "logout");
        //删除别名
        TagAliasOperatorHelper.getInstance().deleteAlias(context, SPUtil.getUserId(context));
        //保存是否自动登录
        SharedPreferences shareInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Stores the autoLogin choice under auto_login in the userInfo preferences; commit writes
        // synchronously before the login screen starts. A forced offline passes false.
        SharedPreferences.Editor editor = shareInfo.edit();
        editor.putBoolean("auto_login", autoLogin);
        editor.commit();

        //移除监听
        TUIKit.removeIMEventListener(mIMEventListener);

        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", true);
        context.startActivity(intent);
        SPUtil.setFirst(context);
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    protected abstract void beforeContentViewSet(Intent intent);

    protected abstract int getLayoutId();

    protected abstract void initData();

    private void initToolbar() {
        // Both lookups may return null: without a toolbar no back arrow is set, but setTitle still
        // needs tv_center_title in the layout.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.tv_center_title);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the arrow to onLeftClick so a subclass can replace the plain finish,
                    // for example with a confirmation dialog.
                    onLeftClick();
                }
            });
        }
    }

    public Toolbar getmToolbar() {
        return mToolbar;
    }

    public void setmToolbar(Toolbar mToolbar) {
        this.mToolbar = mToolbar;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Overloads the framework setTitle(CharSequence); String arguments resolve here and set the
     * centered TextView rather than the window title.
     */
    protected void setTitle(String title) {
        mTitle.setText(title);
    }

    protected void onLeftClick() {
        finish();
    }

    public void onRightText(MenuItem item) {
    }

    /**
     * Always clears the existing items; a positive menu resource is inflated and its clicks go
     * through onMenuItemClick to onRightText, while zero or less leaves the toolbar with no menu.
     */
    protected void setRight(int resourceId) {
        mToolbar.getMenu().clear();
        if (resourceId > 0) {
            mToolbar.inflateMenu(resourceId);
            mToolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports every item click as handled.
        onRightText(item);
        return true;
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    //    重写通过或者拒绝后执行的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsUtils choose between passPermissons and forbitPermissons.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes before the superclass handles up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only dialogs still showing are dismissed; null entries are skipped.
        for (int i = 0; i < iosAlertDialogs.size(); i++) {
            IOSAlertDialog dialog = iosAlertDialogs.get(i);
            if (dialog != null
                    && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dismissLoadingDialog();
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }
    }

    /**
     * 点击外部隐藏键盘
     *
     * @param me
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Cleared on every event, then set only when this touch closes the keyboard.
        isEdit = false;
        // Only ACTION_DOWN is checked, so a drag that starts inside the field does not hide the
        // keyboard.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v.getWindowToken());
                //点击空白处，隐藏键盘
                isEdit = true;
            }
        }
        // An IllegalArgumentException from normal dispatch is printed and the event is reported as
        // not consumed.
        try {
            return super.dispatchTouchEvent(me);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    // 焦点在输入框上且触摸点在输入框之外时需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText qualifies. Its bounds come from its window location: at (100,
        // 200) with size 300 by 50 the box spans x 100 to 400 and y 200 to 250, so a touch at (50,
        // 220) lies outside and the keyboard hides. The comparisons are strict, so a touch exactly
        // on an edge also counts as outside.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 隐藏键盘的方法，用于拦截点击其他activity控件时候，关闭软键盘
    private void hideKeyboard(IBinder token) {
        // A view not attached to a window has no token; then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //下面这段代码是对activity的各种显示状态封装
    protected LottieAnimationView loading;
    /**
     * Inflated from vs_empty on first use and reused after that.
     */
    private View noContentView; //空数据

    private View loadErrorView;//网络出错

    /**
     * @param tip 空数据的提示文字
     */
    protected void showEmpty(String tip) {
        // The first call inflates the stub; later calls only show the kept view and update its
        // text. When the layout has no vs_empty stub, nothing is shown.
        if (loading != null) {
            hideLoading();
        }

        if (noContentView != null) {
            noContentView.setVisibility(View.VISIBLE);
            ((TextView) noContentView.findViewById(R.id.noContentText)).setText(tip);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_empty);
            if (viewStub != null) {
                noContentView = viewStub.inflate();
                //修改界面内容
                TextView noContentText = (TextView) findViewById(R.id.noContentText);
                noContentText.setText(tip);
            }
        }
    }

    /**
     * Same as showEmpty(tip), but also sets the image in iv_empty on every call.
     */
    protected void showEmpty(String tip, int resourceId) {
        if (loading != null) {
            hideLoading();
        }

        if (noContentView != null) {
            noContentView.setVisibility(View.VISIBLE);
            ((TextView) noContentView.findViewById(R.id.noContentText)).setText(tip);
            ((ImageView) noContentView.findViewById(R.id.iv_empty)).setImageResource(resourceId);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_empty);
            if (viewStub != null) {
                noContentView = viewStub.inflate();
                //修改界面内容
                TextView noContentText = (TextView) findViewById(R.id.noContentText);
                noContentText.setText(tip);
                ImageView imageView = (ImageView) findViewById(R.id.iv_empty);
                imageView.setImageResource(resourceId);
            }
        }
    }

    protected void hideEmpty() {
        if (noContentView != null) {
            noContentView.setVisibility(View.GONE);
        }
    }

    /**
     * @param tip        空数据的提示文字
     * @param buttonTip  提示按钮的提示
     * @param onRetryAcg 重试按钮的操作
     */
    protected void showEmptyButton(String tip, String buttonTip, View.OnClickListener onRetryAcg) {
        // Only the first call inflates vs_empty_button and sets the text, button label and retry
        // listener; later calls just make the kept view visible again and keep those first values.
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_empty_button);
            if (viewStub != null) {
                loadErrorView = viewStub.inflate();
                //修改界面内容
                TextView loadErrorText = (TextView) findViewById(R.id.tv_empty);
                loadErrorText.setText(tip);
                Button button = (Button) findViewById(R.id.bt_empty);
                button.setText(buttonTip);
                button.setOnClickListener(onRetryAcg);
            }
        }
    }

    /**
     * Variant that also sets the iv_empty image, with the same first-call-only setup.
     */
    protected void showEmptyButton(String tip, String buttonTip, int resourceId, View.OnClickListener onRetryAcg) {
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_empty_button);
            if (viewStub != null) {
                loadErrorView = viewStub.inflate();
                //修改界面内容
                TextView loadErrorText = (TextView) findViewById(R.id.tv_empty);
                loadErrorText.setText(tip);
                ImageView imageView = (ImageView) findViewById(R.id.iv_empty);
                imageView.setImageResource(resourceId);
                Button button = (Button) findViewById(R.id.bt_empty);
                button.setText(buttonTip);
                button.setOnClickListener(onRetryAcg);
            }
        }
    }

    protected void hideEmptyButton() {
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.GONE);
        }
    }

    protected void showLoading() {
        // Looked up lazily, so the layout must contain a loading view; showing it also hides both
        // empty states.
        if (loading == null) {
            loading = (LottieAnimationView) findViewById(R.id.loading);
        }
        loading.setVisibility(View.VISIBLE);
        hideEmpty();
        hideEmptyButton();
    }

    protected void hideLoading() {
        // Same lazy lookup as showLoading, with the same requirement on the layout.
        if (loading == null) {
            loading = (LottieAnimationView) findViewById(R.id.loading);
        }
        loading.setVisibility(View.GONE);
    }

    private ShapeLoadingDialog loadingDialog;

    /**
     * Each call dismisses the previous dialog, then creates a new one and replaces the reference.
     */
    protected void showLoadingDialog(String string) {
        dismissLoadingDialog();
        loadingDialog = new ShapeLoadingDialog(mContext, string);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // The reference is kept after dismissing, so later calls dismiss the same dialog again;
        // onDestroy relies on this to close a dialog left open.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
