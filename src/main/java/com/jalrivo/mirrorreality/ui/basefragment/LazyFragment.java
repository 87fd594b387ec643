/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and runs the subclass's
 * initData only once the view exists and the fragment is shown, once per created view unless a
 * reload is forced. Visibility arrives through setUserVisibleHint or onHiddenChanged, and both
 * feed onVisible, which calls lazyLoad. onCreateView also calls lazyLoad, so whichever of the two
 * happens last triggers the load. The isPrepared, isFirstLoad and forceLoad flags gate that call.
 * Helpers switch between a loading animation, an empty page and an empty page with a button, the
 * latter two inflated lazily from ViewStubs in the layout.
 */
package com.jalrivo.mirrorreality.ui.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrivo.mirrorreality.R;

public abstract class LazyFragment extends Fragment {

   protected View rootView;
   /**
    * Set by onVisible and cleared by onInvisible; it starts false, so nothing loads until a
    * visibility callback reports the fragment as shown.
    */
   private boolean isFragmentVisible;
   /**
    * True until initData has run for the current view; onCreateView sets it back to true so a
    * recreated view loads again.
    */
   private boolean isFirstLoad = true;
   /**
    * One-shot request to run initData again after the first load; lazyLoad clears it when it acts
    * on it, and setting it does not itself start a load.
    */
   private boolean forceLoad = false;

   /**
    * True only between onCreateView and onDestroyView, so visibility changes while no view exists
    * do not call initData.
    */
   private boolean isPrepared;

   /**
    * A ViewStub can be inflated only once and leaves the hierarchy when inflated, so the inflated
    * empty and button pages are kept here and reused.
    */
   private View noContentView;
   private View loadErrorView;
   protected LottieAnimationView loading;

   protected Context mContext;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // initVariables is called only when arguments exist and hold at least one entry; an empty
      // Bundle skips it.
      Bundle bundle = getArguments();
      if (bundle != null && bundle.size() > 0) {
         initVariables(bundle);
      }
   }

   @Override
   public View onCreateView(
         LayoutInflater inflater,
         ViewGroup container,
         Bundle savedInstanceState
   ) {
      // The empty, error and loading views of an earlier view are dropped with it.
      noContentView = null;
      loadErrorView = null;
      loading = null;
      rootView = inflater.inflate(getLayoutId(), container, false);
      ButterKnife.inject(this, rootView);
      isFirstLoad = true;
      isPrepared = true;
      initView();
      // Covers visibility reported before the view existed: setUserVisibleHint(true) arrives
      // first, lazyLoad returns because isPrepared is false, and this call then runs initData.
      lazyLoad();
      return rootView;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      mContext = context;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (getUserVisibleHint()) {
         onVisible();
      } else {
         onInvisible();
      }
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         onVisible();
      } else {
         onInvisible();
      }
   }

   protected void onVisible() {
      isFragmentVisible = true;
      lazyLoad();
   }

   protected void onInvisible() {
      isFragmentVisible = false;
   }


   protected void lazyLoad() {
      if (isPrepared() && isFragmentVisible()) { //fragment可见时加载数据
         // Trace: the first visible call with forceLoad false and isFirstLoad true loads and
         // clears isFirstLoad; a second visible call does nothing; after setForceLoad(true) the
         // next visible call loads again and clears forceLoad.
         if (forceLoad || isFirstLoad()) {
            forceLoad = false;
            isFirstLoad = false;
            initData();
         }
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      isPrepared = false;
   }

   public void initVariables(Bundle bundle) {
   }

   protected abstract int getLayoutId();

   protected abstract void initView();

   protected abstract void initData();

   public boolean isPrepared() {
      return isPrepared;
   }

   /**
    * 强制加载数据
    */
   public void setForceLoad(boolean forceLoad) {
      this.forceLoad = forceLoad;
   }

   /**
    * 是否首次加载
    */
   public boolean isFirstLoad() {
      return isFirstLoad;
   }

   public boolean isFragmentVisible() {
      return isFragmentVisible;
   }

   /**
    * 界面停止
    */
   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Bindings are released when the fragment itself is destroyed; each new onCreateView injects
      // again over the same fields.
      ButterKnife.reset(this);
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmpty(String str) {
      // The loading animation is hidden only if showLoading or hideLoading has already looked it
      // up.
      if (loading != null) {
         hideLoading();
      }
      // Once inflated, later calls make the view visible again with the new text.
      if (noContentView != null) {
         noContentView.setVisibility(View.VISIBLE);
         ((TextView) noContentView.findViewById(R.id.noContentText)).setText(str);
         return;
      }
      // If the layout has no vs_empty stub, nothing is shown and noContentView stays null.
      ViewStub stub = (ViewStub) rootView.findViewById(
            R.id.vs_empty);
      if (stub != null) {
         noContentView = stub.inflate();
         TextView tv_empty = (TextView) rootView.findViewById(
               R.id.noContentText);
         tv_empty.setText(str);
      }
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmpty(String str,int picture) {
      if (loading != null) {
         hideLoading();
      }
      if (noContentView != null) {
         noContentView.setVisibility(View.VISIBLE);
         ((TextView) noContentView.findViewById(R.id.noContentText)).setText(str);
         ((ImageView) noContentView.findViewById(R.id.iv_empty)).setImageResource(picture);
         return;
      }
      ViewStub stub = (ViewStub) rootView.findViewById(
            R.id.vs_empty);
      if (stub != null) {
         noContentView = stub.inflate();
         TextView tv_empty = (TextView) rootView.findViewById(
               R.id.noContentText);
         tv_empty.setText(str);
         ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_empty);
         imageView.setImageResource(picture);
      }
   }

   /**
    * 空界面隐藏
    */
   protected void hideEmpty() {
      if (noContentView != null) {
         noContentView.setVisibility(View.GONE);
      }
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmptyButton(String str, String buttonStr, View.OnClickListener listener) {

      // An already inflated button page is only made visible again; the text, label and listener
      // passed here are not applied in that case.
      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.VISIBLE);
         return;
      }
      ViewStub stub = (ViewStub) rootView.findViewById(
            R.id.vs_empty_button);
      if (stub != null) {
         loadErrorView = stub.inflate();
         TextView tv_empty = (TextView) rootView.findViewById(
               R.id.tv_empty);
         tv_empty.setText(str);
         Button bt_empty = rootView.findViewById(R.id.bt_empty);
         bt_empty.setText(buttonStr);
         bt_empty.setOnClickListener(listener);
      }
   }

   /**
    * 界面为空 加载没数据的页面
    */
   protected void showEmptyButton(String str, String buttonStr,int picture, View.OnClickListener listener) {

      if (loadErrorView != null) {
         loadErrorView.setVisibility(View.VISIBLE);
         return;
      }
      ViewStub stub = (ViewStub) rootView.findViewById(
            R.id.vs_empty_button);
      if (stub != null) {
         loadErrorView = stub.inflate();
         TextView tv_empty = (TextView) rootView.findViewById(
               R.id.tv_empty);
         tv_empty.setText(str);
         ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_empty);
         imageView.setImageResource(picture);
         Button bt_empty = rootView.findViewById(R.id.bt_empty);
         bt_empty.setText(buttonStr);
         bt_empty.setOnClickListener(listener);
      }
   }

   /**
    * 隐藏有按钮的空界面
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
      // The loading view is looked up once and cached; showing it also hides both empty pages so
      // only the animation is visible.
      if(loading==null){
         loading=rootView.findViewById(R.id.loading);
      }
      loading.setVisibility(View.VISIBLE);
      hideEmpty();
      hideEmptyButton();
   }

   /**
    * 隐藏加载
    */
   protected void hideLoading() {
      // Unlike showLoading, this looks the view up on every call and overwrites the cached field.
      loading=rootView.findViewById(R.id.loading);
      loading.setVisibility(View.GONE);
   }
}
