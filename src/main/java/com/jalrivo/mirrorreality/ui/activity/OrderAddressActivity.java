/*
 * Shows the user's addresses in a pull-to-refresh list and lets the user add, edit and delete
 * them. initData wires the listeners, builds the adapter in getView and then loads with getData.
 * Replies to deleteData and onActivityResult also reload through getData. addressBeans is the
 * shared state: after each load or delete the adapter's items are replaced with it, and row
 * binding reads it by position. The add and edit screens are opened for a result, and a RESULT_OK
 * reply triggers a reload.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.AddressBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderAddressActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_noAddress)
    RelativeLayout rl_noAddress;
    @InjectView(R.id.ll_add)
    LinearLayout ll_add;
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.rl_notnetwork)
    RelativeLayout rl_notnetwork;
    LinearLayout ll_add_foot;
    CommonAdapter adapter;
    private LayoutInflater inflate;
    private String customerId;
    /**
     * Request codes for the add and edit screens; onActivityResult tells the two replies apart by
     * them.
     */
    public final int FROM_ADDADRESS = 203;
    public final int FROM_EDITADDRESS = 204;
    /**
     * Holds the most recently built delete dialog. Its button listeners read this field to dismiss
     * it, and each click on a delete button replaces it.
     */
    private DeleteRecordDialog deleteRecordDialog;//删除记录确认
    private List<DeleteRecordDialog> deleteRecordDialogs = new ArrayList<>();
    /**
     * Row binding indexes into this list with the adapter position, so it must hold the same items
     * in the same order as the adapter. Every change to it is followed by adapter.clear and
     * addAllItem.
     */
    private List<AddressBean> addressBeans = new ArrayList<>();
    View footview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, the layout is drawn full-screen behind a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // rl_title and tv_title are used right after super.onCreate, so they must already be bound
        // when it returns.
        UILUtil.setBarPadding(rl_title, mContext);
        tv_title.setText("收货地址");
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderaddress;
    }

    @Override
    protected void initData() {
        // The user id is read once here, and every later getData call sends this same value.
        customerId = SPUtil.getUserId(mContext);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Only pull-down refresh is used, because getData fetches the whole list in one request
        // and leaves nothing to page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The footer is a second add entry below the list. It uses the same request code as
        // ll_add, so both paths end in the same reload.
        footview = View.inflate(this, R.layout.footview_orderaddress, null);
        ll_add_foot = (LinearLayout) footview.findViewById(R.id.ll_add_foot);
        ll_add_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                startActivityForResult(intent, FROM_ADDADRESS);
            }
        });
        // The footer is added before getView calls setAdapter, which older ListView versions
        // require.
        lv.addFooterView(footview);
        // getView must run before getData, because the load callback calls adapter.clear and would
        // hit a null adapter otherwise.
        getView();
        getData();
    }

    /**
     * Loads the full address list for customerId and redraws it. The loading dialog and the
     * refresh spinner are closed on success and on failure alike. Code 0 replaces the list. Code
     * 100403 closes every activity and opens the login screen. Any other code shows the server's
     * message, and parse or transport failures show a generic toast.
     */
    private void getData() {
        showLoadingDialog("加载中...");
        PXSJApi.getAddress(customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dismissLoadingDialog();
                refreshLayout.finishRefresh();
                // Any reply hides the no-network panel. Only a failure with the message
                // "NoConnection error" shows it, so it stays up until the next successful
                // response.
                rl_notnetwork.setVisibility(View.GONE);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        // addressBeans is reassigned rather than filled in place, so the row
                        // binder reads the new list at once.
                        addressBeans = JsonCommon.PaseTArrayBean(t, AddressBean.class);
                        if (addressBeans.size() == 0) {
                            rl_noAddress.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        } else {
                            rl_noAddress.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                        adapter.clear();
                        adapter.addAllItem(addressBeans);
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (result.code != null && result.code != 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "获取地址失败");
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "获取地址失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dismissLoadingDialog();
                refreshLayout.finishRefresh();
                if (strMsg != null) {
                    // Only this exact message counts as no connection. Other failures just show
                    // the toast and leave the panel as it was.
                    if (strMsg.equals("NoConnection error")) {
                        rl_notnetwork.setVisibility(View.VISIBLE);
                    }
                }

                T.showToastInGravity(mContext, Gravity.CENTER, "获取地址失败");
            }
        });
    }

    /**
     * Builds the row adapter. convert fills each row from addressBeans at the row's position
     * rather than from item, and it sets the click listeners again on every call.
     */
    private void getView() {
        adapter = new CommonAdapter(mContext, R.layout.item_orderaddress) {
            @Override
            public void convert(ViewHolder vh, Object item, int position) {
                TextView tv_name = vh.getView(R.id.tv_name);
                TextView tv_address = vh.getView(R.id.tv_address);
                TextView tv_phone = vh.getView(R.id.tv_phone);
                ImageView iv_default = vh.getView(R.id.iv_defult);
                SwipeMenuLayout swipe_view = vh.getView(R.id.swipe_view);
                Button btn_default = vh.getView(R.id.btn_default);
                Button btn_delete = vh.getView(R.id.btn_delete);
                LinearLayout ll_content = vh.getView(R.id.ll_content);
                if (addressBeans.get(position) != null) {
                    if (addressBeans.get(position).infoName != null) {
                        tv_name.setText(addressBeans.get(position).infoName);
                    }
                    if (addressBeans.get(position).infoMobile != null) {
                        // Shows the first three characters, then four asterisks, then everything
                        // from index 7 on. For example, "13812345678" becomes "138****5678".
                        tv_phone.setText(addressBeans.get(position).infoMobile.substring(0, 3) + "****" + addressBeans.get(position).infoMobile.substring(7, addressBeans.get(position).infoMobile.length()));
                    }
                    if (addressBeans.get(position).addressDetail != null && addressBeans.get(position).addressInfo != null) {
                        // The two address parts are joined with no separator, and the text is set
                        // only when both are non-null.
                        tv_address.setText(addressBeans.get(position).addressDetail + addressBeans.get(position).addressInfo);
                    }
                    if (addressBeans.get(position).defaultStatus != null) {
                        // A defaultStatus of "0" hides the default marker, any other non-null
                        // value shows it, and null leaves its visibility unchanged.
                        if (addressBeans.get(position).defaultStatus.equals("0")) {
                            iv_default.setVisibility(View.GONE);
                        } else {
                            iv_default.setVisibility(View.VISIBLE);
                        }
                    }

                }
                btn_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // The listener keeps the bean, the swipe view and the position as they are when
                // the row is bound.
                btn_delete.setOnClickListener(new SelfListener(addressBeans.get(position), swipe_view, position));
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, EditAddressActivity.class);
                        // EditAddressActivity receives the bean under the "address" key, as a
                        // Serializable (AddressBean is one through Bean).
                        intent.putExtra("address", addressBeans.get(position));
                        startActivityForResult(intent, FROM_EDITADDRESS);
                    }
                });
            }
        };
        lv.setAdapter(adapter);
    }

    /**
     * Back only finishes the activity; add opens the add screen for a FROM_ADDADRESS result.
     */
    @OnClick({R.id.iv_back, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                startActivityForResult(intent, FROM_ADDADRESS);
                break;
        }
    }

    /**
     * The caller updates the list locally without waiting for this response. 100403 sends the user
     * to login, and any other failure reloads the list from the server.
     */
    private void deleteData(long addressId, int position) {
        PXSJApi.deleteAddress(addressId + "", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除地址失败");
                        getData();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除地址失败");
                    getData();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除地址失败");
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens reload the list only on RESULT_OK, so a cancelled add or edit leaves the
        // list as it is.
        switch (requestCode) {
            case FROM_ADDADRESS:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
            case FROM_EDITADDRESS:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
    }

    /**
     * Click handler for a row's delete button. It asks for confirmation in a DeleteRecordDialog
     * that a touch outside cannot close. Confirming deletes the captured item, while cancelling
     * only closes the row's swipe menu and the dialog.
     */
    class SelfListener implements View.OnClickListener {
        private AddressBean item;
        private SwipeMenuLayout view;
        private int position;

        public SelfListener(AddressBean item, SwipeMenuLayout view, int position) {
            this.item = item;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            deleteRecordDialog = new DeleteRecordDialog(mContext).builder().setView("确定后将永远删除这条信息", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecordDialog.dismiss();
                    // The row is removed locally right after the request is sent. A failed
                    // delete reloads the list from the server.
                    deleteData(item.addressId, position);
                    // The bean is removed as an object rather than by position, and the adapter is
                    // then refilled from addressBeans to keep the two in step.
                    addressBeans.remove(item);
                    adapter.clear();
                    adapter.addAllItem(addressBeans);
                    view.quickClose();
                    if (addressBeans.size() == 0) {
                        rl_noAddress.setVisibility(View.VISIBLE);
                    } else {
                        rl_noAddress.setVisibility(View.GONE);
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.quickClose();
                    deleteRecordDialog.dismiss();

                }
            });
            deleteRecordDialog.show();
            deleteRecordDialog.setCanceledOnTouchOutside(false);
            deleteRecordDialogs.add(deleteRecordDialog);

        }
    }
}
