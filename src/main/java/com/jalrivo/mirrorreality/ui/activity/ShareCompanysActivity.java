/*
 * Shows a grid of third parties fetched from the server and lets the user share with one of them
 * by tapping its image. The id passed in the launching intent as measureId is sent with each
 * share. initData starts two independent requests: one stores the user's mobile number, the other
 * fills the grid, and pull-to-refresh repeats only the grid request. A tap calls share with that
 * row's name and topic, plus measureId and whatever mobile holds at that moment. Each response is
 * first parsed as a common envelope, and only code 0 counts as success.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.CompanyBean;
import com.jalrivo.mirrorreality.bean.ThirdBean;
import com.jalrivo.mirrorreality.bean.UserInfoBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShareCompanysActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.gridview)
    GridView gridView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<CompanyBean> companyBeens = new ArrayList<>();
    /**
     * Replaced on each successful fetch. The adapter counts rows from its own picList but reads
     * names from this field; they hold the same list because a new adapter is built right after
     * each assignment.
     */
    private List<ThirdBean> thirdList = new ArrayList<>();
    /**
     * Read once from the intent before the content view is set; a missing extra yields 0, which is
     * still sent with every share.
     */
    private int measureId;
    private String customerId;
    /**
     * Filled asynchronously by getUserInfo. It stays null when there is no stored user id, when
     * that request fails or returns a non-zero code, or when a share happens before the reply
     * arrives.
     */
    private String mobile;
    private GridViewAdapter gridAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets content be laid out behind the status bar, which is made transparent; the title
            // bar then gets its padding from UILUtil.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("所有商家");
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        measureId = intent.getIntExtra("measureId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharecompanys;
    }

    @Override
    protected void initData() {
        // User info is requested only for a stored user id, while the grid data is always
        // requested.
        customerId = SPUtil.getUserId(mContext);
        if (customerId != null) {
            getUserInfo();
        }
        getThirdData();
        // Each pull reruns getThirdData, which on success builds a fresh adapter rather than
        // updating the old one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getThirdData();
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }

    private void getThirdData() {
        // Shown on the first load and on every pull refresh; both callbacks dismiss it.
        showLoadingDialog("加载中···");
        PXSJApi.getThirdInfo(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getthirddata.t=" + t);
                // Called before parsing so the pull indicator stops whether or not the body is
                // valid.
                refreshLayout.finishRefresh();
                try {
                    dismissLoadingDialog();
                    CommonBean common = JsonCommon.paseCommonBean(t);
                    // code is checked for null before the comparison so an absent code does not
                    // throw while unboxing. A non-zero code leaves the current grid unchanged and
                    // shows no message.
                    if (common.code != null && common.code == 0) {
                        thirdList = JsonCommon.PaseTArrayBean(t, ThirdBean.class);
                        gridAdapter = new GridViewAdapter(thirdList);
                        gridView.setAdapter(gridAdapter);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取商家失败");
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                T.showToastInGravity(mContext, Gravity.CENTER, "获取商家失败");
                dismissLoadingDialog();
            }

        });
    }

    /**
     * Only the back button is bound to this handler, so the default branch never acts.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getUserInfo() {
        PXSJApi.getUserInfo(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getuserInfo.t=" + t);
                try {
                    CommonBean common = JsonCommon.paseCommonBean(t);
                    // Unlike the grid request, a non-zero code here shows the server's own message
                    // text.
                    if (common.code != null && common.code == 0) {
                        UserInfoBean uib = JsonCommon.PaseTBean(t, UserInfoBean.class);
                        // mobile is left unchanged when the reply has no customerInfo.
                        if (uib.customerInfo != null) mobile = uib.customerInfo.infoMobile;
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, common.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "获取信息失败");
            }
        });
    }

    private void share(String name, String topic) {
        showLoadingDialog("分享中···");
        // mobile may still be null here, since nothing waits for getUserInfo to finish.
        PXSJApi.thirdShare(measureId, name, topic, mobile, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // Dismissed before parsing so the dialog closes even if parsing throws.
                    dismissLoadingDialog();
                    CommonBean common = JsonCommon.paseCommonBean(t);
                    if (common.code != null && common.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "分享成功");
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
            }
        });
    }

    /**
     * Builds one cell per ThirdBean, showing its name over a fixed image; tapping the image shares
     * with that entry.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<ThirdBean> picList;
        public LayoutInflater layoutInflater;

        public GridViewAdapter(List<ThirdBean> pic) {
            layoutInflater = LayoutInflater.from(mContext);
            this.picList = pic;
            // A null list becomes empty, so getCount returns 0 and getView is never called.
            if (this.picList == null) {
                this.picList = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the bean; callers needing data index
            // thirdList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so the holder
            // only groups the two lookups.
            ViewHolder holder = new ViewHolder();
            View view = layoutInflater.inflate(R.layout.item_sharecompanys, null);
            holder.image = view.findViewById(R.id.child_iv);
            holder.name = view.findViewById(R.id.tv_name);
            //给imageView设置图片
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every cell uses the same drawable; only the name text differs between entries.
            holder.image.setImageResource(R.drawable.img_share_zm);
            holder.name.setText(thirdList.get(position).thirdName);
            //添加关于图片的监听
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured here, so the click shares the entry shown in
                    // this cell. Its fields are read from thirdList when the tap happens.
                    share(thirdList.get(position).thirdName, thirdList.get(position).thirdTopic);
                }
            });
            return view;
        }

        public class ViewHolder {
            public ImageView image;
            public TextView name;
        }
    }
}
