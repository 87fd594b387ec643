/*
 * Collects a consultation request of at most 200 characters and shows a pay button labelled with
 * the service price. start packs the customer id, price, nickname and service id into the intent.
 * beforeContentViewSet reads them back before the layout is set, so serverPrice is ready when
 * initData builds the label. A text watcher keeps a live character counter and trims text past the
 * limit. A tap on the pay button shows a toast when the field is empty.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.T;

public class PayConsultActivity extends BaseActivity {


    @InjectView(R.id.btn_pay_button)
    Button btn_pay_button;
    @InjectView(R.id.tv_text_count)
    TextView tv_text_count;
    @InjectView(R.id.et_feedback)
    EditText et_feedback;

    private String serverCustomerId;
    private String serverPrice;
    private String customerNickName;
    private String serviceId;


    /**
     * The extra keys written here must match the ones read in beforeContentViewSet; an absent key
     * comes back as null.
     */
    public static void start(Context context, String serverCustomerId, String serverPrice, String customerNickName, String serviceId) {
        Intent starter = new Intent(context, PayConsultActivity.class);
        starter.putExtra("customer_id", serverCustomerId);
        starter.putExtra("price", serverPrice);
        starter.putExtra("name", customerNickName);
        starter.putExtra("serviceId", serviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Runs before the layout is set, so it fills the four fields that initData and later code
     * read.
     */
    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(
                        true)
                .init();
        serverCustomerId = intent.getStringExtra("customer_id");
        serverPrice = intent.getStringExtra("price");
        customerNickName = intent.getStringExtra("name");
        serviceId = intent.getStringExtra("serviceId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_consult;
    }

    @Override
    protected void initData() {
        setTitle("填写咨询");
        setRight(R.menu.menu_right_tip);
        // The activity itself is the listener, so pay taps arrive in the onClick override below.
        btn_pay_button.setOnClickListener(this);

        // Builds the label from the price passed in; for example, price "30" gives "付费¥30并提交咨询".
        btn_pay_button.setText("付费\u00a5" + serverPrice + "并提交咨询");

        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit is 200 characters. When the text is longer, a toast is shown and the
                // text is cut back to 200. Otherwise the counter shows the length, for
                // example "150/200".
                if (et_feedback.getText().toString().length() > 200) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "字数已达上限");
                } else {
                    tv_text_count.setText(et_feedback.getText().toString().length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past the limit is cut back to 200.
                if (et_feedback.getText().toString().length() > 200) {
                    // Deleting here fires the watcher again. For 205 pasted characters, five are
                    // removed, and the second pass sees 200 and sets the counter to "200/200".
                    s.delete(200, s.length());
                } else {
                    tv_text_count.setText(et_feedback.getText().toString().length() + "/200");
                }
            }
        });
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        AddExampleActivity.start(mContext);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_button: {
                // For empty text only the toast appears; a non-empty request causes no further
                // action in this branch.
                if (!EmptyUtils.isNotEmpty(et_feedback.getText().toString())) {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请填写您的需求");
                }
            }
            break;
            default:
                break;
        }
    }
}
