/*
 * Base fragment that leaves layout inflation to the subclass through inflaterView. Within
 * onCreateView it then runs initWidget, ButterKnife injection and initData in that order, so data
 * setup repeats each time a view is created. Clicks reach the widgetClick hook whenever the
 * fragment itself is registered as the listener. ViewStub-based helpers switch between a loading
 * animation, an empty page and an empty page with a button, and a ShapeLoadingDialog can be shown
 * as a progress dialog. The context kept from onAttach is cleared in onDetach and is used by the
 * dialog and button-color helpers.
 */
package com.jalrivo.mirrorreality.ui.basefragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.mingle.widget.ShapeLoadingDialog;
import com.jalrivo.mirrorreality.R;

/**
 * 极简Fragment,完成部分继承Fragment的工作
 */
public abstract class SupportFragment extends Fragment implements View.OnClickListener {
   /**
    * The view returned by inflaterView; every stub and loading lookup searches inside it, so the
    * helpers need onCreateView to have run.
    */
   protected View fragmentRootView;

   /**
    * Set in onAttach and cleared in onDetach; the helpers that use it work only while the fragment
    * is attached.
    */
   protected Context mContext;

   @Override
   public void onCreate(
         @Nullable
               Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.mContext = context;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      mContext = null;

   }

   /**
    * 初始化控件
    */
   protected void initWidget(View root) {

   }

   /**
    * 初始化数据
    */
   protected void initData() {

   }

   public void onChange() {
   }

   @Override
   public void onClick(View v) {
      // Lets subclasses pass this fragment as a click listener and handle all such clicks in
      // widgetClick.
      widgetClick(v);
   }

   /**
    * 单击事件
    *
    * @param v 控件
    */
   protected void widgetClick(View v) {

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The empty, error and loading views of an earlier view are dropped with it.
      noContentView = null;
      loadErrorView = null;
      loading = null;
      //view
      fragmentRootView = inflaterView(inflater, container, savedInstanceState);
      //init widget
      initWidget(fragmentRootView);
      //初始化butterknife
      ButterKnife.inject(this, fragmentRootView);
      //init data
      initData();
      return fragmentRootView;
   }

   /**
    * 加载layout文件
    *
    * @return view
    */
   protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Releases the bindings together with the view; the next onCreateView injects again.
      ButterKnife.reset(this);
   }

   /**
    * A ViewStub can be inflated only once and leaves the hierarchy, so the inflated empty and
    * button pages are kept in these fields and reused.
    */
   private View noContentView;
   private View loadErrorView;
   protected LottieAnimationView loading;

   /**
    * 子Fragment 界面为空 加载没数据的页面
    */
   protected void showEmpty(String str) {
      // The loading animation is hidden only if showLoading or hideLoading has already looked it
      // up.
      if (loading != null) {
         hideLoading();
      }
      // Later calls show the inflated view again with the new text.
      if (noContentView != null) {
         noContentView.setVisibility(View.VISIBLE);
         ((TextView) noContentView.findViewById(R.id.noContentText)).setText(str);
         return;
      }
      ViewStub stub = (ViewStub) fragmentRootView.findViewById(
            R.id.vs_empty);
      // Without a vs_empty stub in the layout, the call does nothing and noContentView stays null.
      if (stub != null) {
         noContentView = stub.inflate();
         TextView tv_empty = (TextView) fragmentRootView.findViewById(
               R.id.noContentText);
         tv_empty.setText(str);
      }
   }

   /**
    * 子Fragment 界面为空 加载没数据的页面
    */
   protected void showEmpty(String str,int picture) {
      if (loading != null) {
         hideLoading();
      }
      // On reuse, both the text and the image are updated before returning.
      if (noContentView != null) {
         noContentView.setVisibility(View.VISIBLE);
         ((TextView) noContentView.findViewById(R.id.noContentText)).setText(str);
         ((ImageView) noContentView.findViewById(R.id.iv_empty)).setImageResource(picture);
         return;
      }
      ViewStub stub = (ViewStub) fragmentRootView.findViewById(
            R.id.vs_empty);
      if (stub != null) {
         noContentView = stub.inflate();
         TextView tv_empty = (TextView) fragmentRootView.findViewById(
               R.id.noContentText);
         tv_empty.setText(str);
         ImageView imageView = (ImageView) fragmentRootView.findViewById(R.id.iv_empty);
         imageView.setImageResource(picture);
      }
   }

   /**
    * 子Fragment 空界面隐藏
    */
   protected void hideEmpty() {
      if (noContentView != null) {
         noContentView.setVisibility(View.GONE);
      }
   }

   /**
    * 子Fragment 界面为空 加载没数据的页面
    */
   protected void showEmptyButton(String str, String buttonStr, View.OnClickListener listener) {

      // An already inflated button page is only shown again; the new text, label and listener are
      // not applied in that case.
      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.VISIBLE);
         return;
      }
      ViewStub stub = (ViewStub) fragmentRootView.findViewById(
            R.id.vs_empty_button);
      if (stub != null) {
         loadErrorView = stub.inflate();
         TextView tv_empty = (TextView) fragmentRootView.findViewById(
               R.id.tv_empty);
         tv_empty.setText(str);
         Button bt_empty = fragmentRootView.findViewById(R.id.bt_empty);
         bt_empty.setText(buttonStr);
         bt_empty.setOnClickListener(listener);
      }
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmptyButton(String str, String buttonStr, int picture, View.OnClickListener listener) {

      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.VISIBLE);
         return;
      }
      ViewStub stub = (ViewStub) fragmentRootView.findViewById(
            R.id.vs_empty_button);
      if (stub != null) {
         loadErrorView = stub.inflate();
         TextView tv_empty = (TextView) fragmentRootView.findViewById(
               R.id.tv_empty);
         tv_empty.setText(str);

         ImageView imageView = (ImageView) fragmentRootView.findViewById(R.id.iv_empty);
         imageView.setImageResource(picture);

         Button bt_empty = fragmentRootView.findViewById(R.id.bt_empty);
         bt_empty.setText(buttonStr);
         bt_empty.setOnClickListener(listener);
      }
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmptyButton(String str, String buttonStr, int picture, Drawable drawable,
                                  int color, View.OnClickListener listener) {

      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.VISIBLE);
         return;
      }
      ViewStub stub = (ViewStub) fragmentRootView.findViewById(
            R.id.vs_empty_button);
      if (stub != null) {
         loadErrorView = stub.inflate();
         TextView tv_empty = (TextView) fragmentRootView.findViewById(
               R.id.tv_empty);
         tv_empty.setText(str);

         ImageView imageView = (ImageView) fragmentRootView.findViewById(R.id.iv_empty);
         imageView.setImageResource(picture);

         Button bt_empty = fragmentRootView.findViewById(R.id.bt_empty);
         // The given drawable replaces the button's background, and color is a color resource id
         // resolved through mContext, so the fragment must be attached.
         bt_empty.setBackground(drawable);
         bt_empty.setTextColor(ContextCompat.getColor(mContext, color));
         bt_empty.setText(buttonStr);
         bt_empty.setOnClickListener(listener);
      }
   }

   /**
    * 子Fragment 隐藏有按钮的空界面
    */
   protected void hideEmptyButton() {
      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.GONE);
      }
   }

   /**
    * 显示加载
    */
   protected void showLoading() {
      // The view is looked up once and cached; showing it also hides both empty pages so only the
      // animation is visible.
      if (loading == null) {
         loading = fragmentRootView.findViewById(R.id.loading);
      }
      loading.setVisibility(View.VISIBLE);
      hideEmpty();
      hideEmptyButton();
   }

   /**
    * 隐藏加载
    */
   protected void hideLoading() {
      // Looks the view up only when it has not been cached yet.
      if (loading == null) {
         loading = fragmentRootView.findViewById(R.id.loading);
      }
      loading.setVisibility(View.GONE);
   }

   /**
    * Only the most recent dialog is referenced; showLoadingDialog dismisses the previous one
    * first, so at most one shown through it stays open.
    */
   private ShapeLoadingDialog shapeLoadingDialog;

   /**
    * 显示加载Dialog
    */
   protected void showLoadingDialog(String content) {
      // Each call dismisses any previous dialog before creating a new one and replacing the reference.
      if (shapeLoadingDialog != null) {
         shapeLoadingDialog.dismiss();
      }
      // Built with mContext, so this needs the fragment attached.
      shapeLoadingDialog = new ShapeLoadingDialog(mContext, content);
      shapeLoadingDialog.show();
   }

   /**
    * 隐藏加载Dialog
    */
   protected void dismissLoadingDialog() {
      // The reference is kept after dismissing, so a later showLoadingDialog dismisses it again
      // before replacing it.
      if (shapeLoadingDialog != null) {
         shapeLoadingDialog.dismiss();
      }
   }
}
