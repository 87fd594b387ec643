/*
 * Shows a bottom sheet that pays for an existing consultation order by Alipay, WeChat or account
 * balance, with an optional coupon. The constructor keeps the price and the server order, and
 * onCreate binds the views and registers with EventBus. change() then receives CouponEvent posts
 * and stores couponLogId and discountPrice. onShow wires the pay button, which picks a request
 * method by payState, which the radio group listener sets. Each request sends the discounted price
 * when a coupon is held, otherwise the original price. A successful payment opens the success
 * screen and finishes the payment flow's activities. onDismiss unregisters from EventBus.
 */
package com.jalrivo.mirrorreality.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.core.BottomPopupView;
import com.mingle.widget.ShapeLoadingDialog;
import com.jalrivo.mirrorreality.AppConfig;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.AlipayBean;
import com.jalrivo.mirrorreality.entity.ServerOrderResultEntity;
import com.jalrivo.mirrorreality.entity.WeChatBean;
import com.jalrivo.mirrorreality.interfaces.CouponEvent;
import com.jalrivo.mirrorreality.pay.alipay.AliPayWay;
import com.jalrivo.mirrorreality.pay.base.PayCallBack;
import com.jalrivo.mirrorreality.pay.wechat.WeChatWay;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerDetailChoiceActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PayInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PaySuccessActivity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for tv_coupon, which onCreate makes clickable when the
 * order reports at least one usable coupon.
 */
public class BottomPayPopup extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private ImageView iv_pay_cancel;
    private Button btn_pay_button;
    private RadioGroup radiogroup_pay;
    private LinearLayout ll_coupon_content;
    private LinearLayout ll_coupon;
    private TextView tv_discount_price;
    private TextView tv_coupon;
    private TextView tv_balance;
    private TextView tv_name;
    private TextView tv_price;
    private String price;
    private Activity activity;
    private ServerOrderResultEntity orderBean;

    private RadioButton rb_ali;
    private RadioButton rb_wechat;
    /**
     * 0 means Alipay and 1 means WeChat; the pay button treats any other value, including the 2
     * set for the balance radio, as balance payment.
     */
    private int payState = 0;//默认支付宝
    /**
     * Stays null unless a coupon is applied, and is only sent to the server when couponLogId is
     * above -1.
     */
    private String discountPrice;// 折扣之后的钱数
    /**
     * -1 means no coupon. Every pay request tests couponLogId > -1 to decide whether to add
     * couponLogId and switch serverPrice to discountPrice.
     */
    private int couponLogId = -1;//如果选中优惠券的id
    private String serverCustomerId, advisoryQuestion,serviceId;

    /**
     * price is a decimal string that is shown with ¥, compared with the balance and sent as
     * serverPrice. bean supplies the order code, the usable coupon count and the balance. activity
     * is handed to the Alipay and WeChat SDK wrappers. The success path casts getContext() to
     * PayInfoActivity, so the popup must be built with that activity's context.
     */
    public BottomPayPopup(Activity activity, @NonNull Context context, String price,ServerOrderResultEntity bean) {
        super(context);
        this.price=price;
        mContext = context;
        this.activity = activity;
        this.orderBean=bean;
    }


    @Override
    protected int getImplLayoutId() {
        // BottomPopupView inflates this layout before onCreate runs, so every findViewById below
        // depends on its ids.
        return R.layout.pay_bottom_popup;
    }

    //弹窗创建的时候调用
    @Override
    protected void onCreate() {
        super.onCreate();
        // onShow registers too. The guard matters because EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        iv_pay_cancel = findViewById(R.id.iv_pay_cancel);
        btn_pay_button = findViewById(R.id.btn_pay_button);
        radiogroup_pay = findViewById(R.id.radiogroup_pay);
        ll_coupon_content = findViewById(R.id.ll_coupon_content);
        tv_discount_price = findViewById(R.id.tv_discount_price);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_name = findViewById(R.id.tv_name);
        tv_price = findViewById(R.id.tv_price);

        rb_ali = findViewById(R.id.rb_ali);
        rb_wechat = findViewById(R.id.rb_wechat);
        radiogroup_pay.setOnCheckedChangeListener(new PayButtonListener());
        tv_balance = findViewById(R.id.tv_balance);

        tv_name.setText("向搭配师咨询的费用");
        tv_price.setText("¥" + price);


        // With zero usable coupons tv_coupon gets no click listener, so the coupon selection
        // screen cannot be opened from here.
        if (orderBean.getData().getUsableCouponCount() == 0) {
            tv_coupon.setText("暂无优惠券可用");
        } else {
            tv_coupon.setOnClickListener(this);
            tv_coupon.setText(orderBean.getData().getUsableCouponCount()+ "张优惠券可用");
        }
    }

    //收到通知改变UI 和 参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(CouponEvent event) {
        try {
            if (event.getAmount() == null) {
                discountPrice = null;
                couponLogId = -1;
                tv_price.setText("¥" + price);
                tv_coupon.setText(orderBean.getData().getUsableCouponCount()+ "张优惠券可用");
                tv_discount_price.setVisibility(View.INVISIBLE);
            } else {
                couponLogId = event.getCouponLogId();
                discountPrice = event.getDiscountPrice();
                tv_discount_price.setVisibility(View.VISIBLE);
                tv_discount_price.setText("原价¥" + price + "元");
                tv_price.setText("¥" + discountPrice);
                // Type "0" is read as an amount off, so amount "5" shows "优惠券减5元". Any other type
                // is read as a rate, so "8" shows "优惠券8折".
                if (event.getCouponType().equals("0")) {
                    tv_coupon.setText("优惠券减" + event.getAmount() + "元");
                } else {
                    tv_coupon.setText("优惠券" + event.getAmount() + "折");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //弹窗显示的时候
    @Override
    protected void onShow() {
        super.onShow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        final ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext, "生成订单中...");
        // When compare(balance, price) returns false the label becomes 余额不足(balance元), for example
        // 余额不足(3.00元). The check uses the original price, not discountPrice.
        tv_balance.setText(orderBean.getData().getBalancePrice() + "元");
        if (!BigDecimalUtils.compare(orderBean.getData().getBalancePrice(), price)) {
            StringBuffer msg = new StringBuffer("余额不足");
            tv_balance.setText(msg.append("(").append(orderBean.getData().getBalancePrice()).append("元)"));
        }
        iv_pay_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The listener reads payState and orderBean when clicked, so a method change or order
        // replacement after show takes effect. Because the listener is set in onShow, each show
        // replaces the previous one.
        btn_pay_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payState == 0) {//支付宝
                    getOrderStr(orderBean.getData().getServerOrderCode());
                } else if (payState == 1) {//微信
                    getWechatPay(orderBean.getData().getServerOrderCode());
                } else {//余额
                    // Balance payment is stopped on the client with a centered toast when the same
                    // compare(balance, price) check fails, again against the original price.
                    if (BigDecimalUtils.compare(orderBean.getData().getBalancePrice(), price)) {
                        getBalancePay(orderBean.getData().getServerOrderCode());
                    } else {
                        T.showToastInGravity(mContext,Gravity.CENTER,"余额不足");
                    }
                }
            }
        });
    }

    /**
     * Posts a new server order for the current user with the server customer, question, price and
     * service id. On success it replaces orderBean and the balance text, so later payments use the
     * new order code. Both callbacks dismiss the given loading dialog.
     */
    private void createOrder(final ShapeLoadingDialog shapeLoadingDialog) {
        HttpParams params = new HttpParams();
        params.put("advisoryCustomerId", SPUtil.getUserId(mContext));
        params.put("serverCustomerId", serverCustomerId);
        params.put("advisoryQuestion", advisoryQuestion);
        params.put("serverPrice", price);
        params.put("serverId", serviceId);
        HttpClient.post("https://api.shop.example/server/createServerOrder", params, ServerOrderResultEntity.class, new JsonCallback<ServerOrderResultEntity>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ServerOrderResultEntity bean) {
                super.onSuccess(bean);
                tv_balance.setText(bean.getData().getBalancePrice() + "元");
                Log.d("bzk==== ", "onSuccess: " + bean.getData());
                orderBean=bean;
                shapeLoadingDialog.dismiss();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                shapeLoadingDialog.dismiss();
                T.showToastInGravity(mContext,Gravity.CENTER,msg);
            }
        });
    }

    /**
     * 支付宝生成订单
     */
    private void getOrderStr(String serverOrderCode) {

        // The dialog is shown before the request and dismissed in both onSuccess and onError, so
        // the sheet is covered while the request runs.
        final ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext, "支付中...");
        shapeLoadingDialog.show();
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("serverOrderCode", serverOrderCode);
        // When a coupon is held, couponLogId and discountPrice are sent; otherwise the original
        // price is sent with no coupon id. The same choice is made in getBalancePay and
        // getWechatPay.
        if (couponLogId > -1) {//使用优惠券
            params.put("couponLogId", couponLogId);
            params.put("serverPrice", discountPrice);
        } else {//不使用优惠券价格
            params.put("serverPrice", price);
        }
        // The server returns the Alipay order data. AliPayWay.startPay runs it against the host
        // activity, and the SDK result code is routed to refreshDataWithCode.
        HttpClient.post("https://api.shop.example/server/getAliPayOrderStr", params, AlipayBean.class, new JsonCallback<AlipayBean>() {
            @Override
            public void onSuccess(AlipayBean bean) {
                super.onSuccess(bean);
                shapeLoadingDialog.dismiss();//去掉遮盖层
                AliPayWay mAlipay = new AliPayWay();
                mAlipay.startPay(activity, bean, new PayCallBack() {
                    @Override
                    public void onResponse(int result) {
                        refreshDataWithCode(result);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                shapeLoadingDialog.dismiss();
                T.showToastInGravity(mContext,Gravity.CENTER,msg);
            }
        });
    }

    /**
     * 余额支付
     */
    private void getBalancePay(String serverOrderCode) {

        // The server charges the balance itself, with no third-party SDK step, so a successful
        // response is treated as a completed payment right away.
        final ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext, "支付中...");
        shapeLoadingDialog.show();
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        if (couponLogId > -1) {//使用优惠券
            params.put("couponLogId", couponLogId);
            params.put("serverPrice", discountPrice);
        } else {//不使用优惠券价格
            params.put("serverPrice", price);
        }
        params.put("serverOrderCode", serverOrderCode);

        HttpClient.post("https://api.shop.example/server/balancePay", params, WeChatBean.class, new JsonCallback<WeChatBean>() {
            @Override
            public void onSuccess(WeChatBean weChatBean) {
                super.onSuccess(weChatBean);
                shapeLoadingDialog.dismiss();
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                // Repeats refreshDataWithCode's success branch. It opens the success screen,
                // finishes each matcher activity whose static instance is set, and then finishes
                // the PayInfoActivity host.
                PaySuccessActivity.start(mContext);
                //关闭支付界面
                if (MatcherServerActivity.instance != null) {
                    MatcherServerActivity.instance.finish();
                }
                if (MatcherServerDetailActivity.instance != null) {
                    MatcherServerDetailActivity.instance.finish();
                }
                if (MatcherServerDetailChoiceActivity.instance != null) {
                    MatcherServerDetailChoiceActivity.instance.finish();
                }
                ((PayInfoActivity) getContext()).finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                shapeLoadingDialog.dismiss();
                T.showToastInGravity(mContext,Gravity.CENTER,msg);
            }
        });
    }

    /**
     * 微信预支付
     */

    private void getWechatPay(String serverOrderCode) {

        // Requests WeChat prepay data. On success it hands that data to WeChatWay with the host
        // activity, and routes the result code to refreshDataWithCode.
        final ShapeLoadingDialog shapeLoadingDialog = new ShapeLoadingDialog(mContext, "支付中...");
        shapeLoadingDialog.show();
        HttpParams params = new HttpParams();
        params.put("customerId", SPUtil.getUserId(mContext));
        if (couponLogId > -1) {//使用优惠券
            params.put("couponLogId", couponLogId);
            params.put("serverPrice", discountPrice);
        } else {//不使用优惠券价格
            params.put("serverPrice", price);
        }
        params.put("serverOrderCode", serverOrderCode);
        HttpClient.post("https://api.shop.example/server/weChatPrepaid", params, WeChatBean.class, new JsonCallback<WeChatBean>() {
            @Override
            public void onSuccess(WeChatBean bean) {
                super.onSuccess(bean);
                shapeLoadingDialog.dismiss();//去掉遮盖层
                WeChatBean.DataBean weChatBean = bean.getData();
                // Stores the app id returned by the server in the shared AppConfig.APP_ID before
                // getting the WeChatWay instance for that same id.
                AppConfig.APP_ID = weChatBean.getAppId();
                WeChatWay weChatWay = WeChatWay.getInstance(weChatBean.getAppId());
                weChatWay.startPay(activity, bean, new PayCallBack() {
                    @Override
                    public void onResponse(int result) {
                        refreshDataWithCode(result);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                shapeLoadingDialog.dismiss();
                T.showToastInGravity(mContext,Gravity.CENTER,msg);
            }
        });
    }
    /**
     * Maps a payment SDK result code to UI. 0 completes the flow, -1 shows a failure toast, -2
     * shows a cancel toast, and any other code does nothing.
     */
    private void refreshDataWithCode(int result) {
        switch (result) {
            case 0:
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                // After the success screen starts, the matcher screens held in static instance
                // fields and the PayInfoActivity host are finished.
                PaySuccessActivity.start(mContext);
                //关闭支付界面
                if (MatcherServerActivity.instance != null) {
                    MatcherServerActivity.instance.finish();
                }
                if (MatcherServerDetailActivity.instance != null) {
                    MatcherServerDetailActivity.instance.finish();
                }
                if (MatcherServerDetailChoiceActivity.instance != null) {
                    MatcherServerDetailChoiceActivity.instance.finish();
                }
                ((PayInfoActivity) getContext()).finish();
                break;

            case -1:
                //支付错误
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                break;

            case -2:
                //用户取消了支付
                Toast.makeText(mContext, "用户取消", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
    //销毁的时候
    @Override
    protected void onDismiss() {
        // Unregistering stops a dismissed popup from getting coupon events and lets EventBus drop
        // its reference. A later show registers it again.
        super.onDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns null until onCreate has bound the views.
     */
    public ImageView getIv_pay_cancel() {
        return iv_pay_cancel;
    }

    public Button getBtn_pay_button() {
        return btn_pay_button;
    }

    /**
     * Only tv_coupon is registered. It opens coupon selection with the original price and the
     * current couponLogId, which is -1 when none is held. change() applies any CouponEvent posted
     * afterwards.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_coupon) {//跳转到优惠券选择界面
            CouponSelectActivity.start(mContext,price,couponLogId);
        }
    }

    private class CouponButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    }

    /**
     * Ids not listed here leave payState unchanged. rb_balabce is the balance option's id as named
     * in the layout.
     */
    private class PayButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_ali:
                    payState = 0;

                    break;
                case R.id.rb_wechat:
                    payState = 1;

                    break;
                case R.id.rb_balabce:
                    payState = 2;
                    break;
            }
        }
    }
}
