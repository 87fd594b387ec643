/*
 * Lets the user pick one of two withdrawal channels, enter an amount and pass it on to
 * UnbindingActivity. Each time the screen resumes, getMyMoney fetches the user's balance into
 * money and shows it, and tapping tv_all copies that balance into the amount field. onClick
 * switches the channel with the two tab buttons, restyling them through updateTabButton. The
 * withdraw button checks the amount against the balance and against 10 and 1000 before handing
 * off.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.entity.StringEntity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BigDecimalUtils;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.SPUtil;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        setTitle("提现");
    }

    /**
     * Refreshes the balance every time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyMoney();
    }

    @InjectView(R.id.id_tab_cursor)
    View id_tab_cursor;
    @InjectView(R.id.id_tab_cursor2)
    View id_tab_cursor2;
    @InjectView(R.id.btn_send_consult)
    Button btn_send_consult;
    @InjectView(R.id.btn_receive_consult)
    Button btn_receive_consult;
    @InjectView(R.id.btn_withdraw)
    Button btn_withdraw;

    @InjectView(R.id.et_amount)
    EditText et_amount;
    @InjectView(R.id.tv_my_money)
    TextView tv_my_money;

    @InjectView(R.id.tv_all)
    TextView tv_all;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * 0 or 1; picks which tab is highlighted and is passed to UnbindingActivity as the channel.
     */
    private int mChannel = 0;

    /**
     * The selected tab shows its cursor with 18sp dark text, while the other hides its cursor and
     * uses 14sp grey text.
     */
    private void updateTabButton() {
        if (mChannel == 0) {
            id_tab_cursor.setVisibility(View.VISIBLE);
            id_tab_cursor2.setVisibility(View.GONE);
            btn_send_consult.setTextSize(18f);
            btn_receive_consult.setTextSize(14f);
            btn_send_consult.setTextColor(Color.parseColor("#333333"));
            btn_receive_consult.setTextColor(Color.parseColor("#999999"));
        } else {
            id_tab_cursor.setVisibility(View.GONE);
            id_tab_cursor2.setVisibility(View.VISIBLE);
            btn_receive_consult.setTextSize(18f);
            btn_send_consult.setTextSize(14f);
            btn_send_consult.setTextColor(Color.parseColor("#999999"));
            btn_receive_consult.setTextColor(Color.parseColor("#333333"));
        }

    }

    @OnClick({R.id.btn_send_consult, R.id.btn_receive_consult, R.id.btn_withdraw,R.id.tv_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // money is null until the first balance response arrives.
                et_amount.setText(money);
                break;
            case R.id.btn_send_consult:
                mChannel = 0;
                updateTabButton();
                break;
            case R.id.btn_receive_consult:
                mChannel = 1;
                updateTabButton();
                break;
            case R.id.btn_withdraw:
                // An empty amount is ignored without a message; otherwise each failed check shows
                // a toast and stops, and only an amount passing both the balance check and the 10
                // and 1000 checks goes on.
                if (EmptyUtils.isEmpty(et_amount.getText().toString())) return;
                if (BigDecimalUtils.compare(et_amount.getText().toString(), money)) {
                    Toast.makeText(mContext, "超出本次可提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (BigDecimalUtils.compare("10", et_amount.getText().toString())
                        || BigDecimalUtils.compare(et_amount.getText().toString(), "1000")
                ) {
                    Toast.makeText(mContext, "提现金额不满足要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the amount, the stored mobile number, the fixed value "2" and the chosen
                // channel, then closes this screen.
                UnbindingActivity.start(mContext, et_amount.getText().toString(), SPUtil.getMobileNumber(mContext), "2", mChannel);
                finish();
                break;
        }
    }
    /**
     * Latest balance string from the server; used both as the fill value and as the upper limit.
     */
    private String money;

    private void getMyMoney() {
        // Builds the request path from the user id and sends no parameters; only success is
        // handled, so a failed request leaves the previous balance in place.
        HttpClient.get("https://api.notes.example/server/getMyMoney/" + SPUtil.getUserId(mContext), null, StringEntity.class, new JsonCallback<StringEntity>() {
            @Override
            public void onSuccess(StringEntity bean) {
                super.onSuccess(bean);
                money = bean.getData();
                tv_my_money.setText(String.format("可转出%s元", money));
            }
        });
    }

}
