/*
 * Exercises the earnings screen, withdrawals and payout-account binding for stylist 9.
 * openEarnings queues the balance, one payment record and the user record, whose aliShowName
 * decides whether an Alipay account shows as bound. openWithdraw and openAccounts build on it to
 * reach the withdrawal and account screens. Withdrawals and unbindings both go through the same
 * SMS-code screen, which sends the request, shows a success dialog and closes after a delay. A
 * refused transfer instead keeps that screen open with the server's message.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.BindingWechatAlipayActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyEarningsActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.UnbindingActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** Earnings, a withdrawal confirmed by SMS code, and the payout accounts. */
public class EarningsTest extends ConsultCase {

    /**
     * A user with a bound Alipay account. The phone number in customerName is what the SMS screen
     * masks and sends.
     */
    private static final String ALIPAY_BOUND = "{\"customerId\":9,\"customerName\":\"13800000009\",\"aliShowName\":\"林*\"}";
    /**
     * The same user with no payout account bound.
     */
    private static final String NONE_BOUND = "{\"customerId\":9,\"customerName\":\"13800000009\"}";

    private MyEarningsActivity openEarnings() throws Exception {
        return openEarnings(ALIPAY_BOUND);
    }

    private MyEarningsActivity openEarnings(String user) throws Exception {
        loggedIn("9");
        // The balance comes back as a bare JSON string. It shows as ¥ 128.50 on the earnings
        // screen and as the 128.50 available to withdraw.
        answer("server/getMyMoney", "\"128.50\"");
        answer("server/getMyPaymentDetails", "{\"content\":[{\"paymentDes\":\"咨询收入\",\"receivableTime\":\"2021-05-01\","
                + "\"receivablePriceStr\":\"+99.00\",\"receivableChannel\":\"0\"}]}");
        answer("customer/findById", user);
        MyEarningsActivity earnings = launch(MyEarningsActivity::start, MyEarningsActivity.class);
        waitFor(() -> texts(earnings).containsAll(Arrays.asList("¥ 128.50", "咨询收入", "+99.00")));
        return earnings;
    }

    private WithdrawActivity openWithdraw() throws Exception {
        MyEarningsActivity earnings = openEarnings();
        click(earnings, R.id.tv_withdraw);
        WithdrawActivity withdraw = nextScreen(earnings, WithdrawActivity.class);
        waitFor(() -> texts(withdraw).contains("可转出128.50元"));
        return withdraw;
    }

    @Test
    public void aWithdrawalToAlipayIsConfirmedWithTheSmsCode() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("100");
        click(withdraw, R.id.btn_withdraw);
        UnbindingActivity verify = nextScreen(withdraw, UnbindingActivity.class);
        // The withdrawal screen finishes as soon as it hands over to the SMS screen.
        assertTrue(withdraw.isFinishing());
        // The phone 13800000009 shows as 138****0009, keeping the first three and last four
        // digits.
        waitFor(() -> texts(verify).contains("138****0009"));
        assertTrue(texts(verify).contains("确认提现"));

        click(verify, R.id.tv_getCode);
        // Asking for a code sends the full phone number as the last path segment.
        assertEquals("/server/sendSms/13800000009", request("/server/sendSms").get("path"));
        ((EditText) verify.findViewById(R.id.et_code)).setText("1234");
        click(verify, R.id.btn_unbinding);
        Map<String, Object> sent = request("/server/aliPayFundTrans");
        assertEquals("9", field(sent, "customerId"));
        assertEquals("100", field(sent, "receivablePrice"));
        assertEquals("13800000009", field(sent, "phoneNumber"));
        assertEquals("1234", field(sent, "mobileCode"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现成功"));
        // The success dialog shows first. The SMS screen closes only after the main looper has
        // been advanced three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void theAmountMustBeWithinTheBalanceAndTheLimits() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        EditText amount = withdraw.findViewById(R.id.et_amount);
        amount.setText("200");
        click(withdraw, R.id.btn_withdraw);
        // 200 exceeds the 128.50 balance and 9.99 falls below the minimum, so both are rejected
        // and the screen stays open.
        assertEquals("超出本次可提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("9.99");
        click(withdraw, R.id.btn_withdraw);
        assertEquals("提现金额不满足要求", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersMessage() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        // After this tap the transfer goes to weChatTransfers rather than aliPayFundTrans, as the
        // later assertion shows.
        click(withdraw, R.id.btn_receive_consult);
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("50");
        click(withdraw, R.id.btn_withdraw);
        UnbindingActivity verify = nextScreen(withdraw, UnbindingActivity.class);
        // The refusal is queued only once the SMS screen is open, just before the submit that
        // receives it.
        answer("server/weChatTransfers", "{\"code\":40001,\"success\":false,\"message\":\"验证码错误\"}");
        ((EditText) verify.findViewById(R.id.et_code)).setText("0000");
        click(verify, R.id.btn_unbinding);
        assertEquals("50", field(request("/server/weChatTransfers"), "receivablePrice"));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused transfer the server's message shows as a toast and the SMS screen stays
        // open for another try.
        assertFalse(verify.isFinishing());
    }

    private BindingWechatAlipayActivity openAccounts(String user) throws Exception {
        MyEarningsActivity earnings = openEarnings(user);
        tapMenu(earnings);
        BindingWechatAlipayActivity accounts = nextScreen(earnings, BindingWechatAlipayActivity.class);
        waitFor(() -> texts(accounts).contains("绑定"));
        return accounts;
    }

    @Test
    public void aPayoutAccountIsUnboundWithTheSmsCode() throws Exception {
        BindingWechatAlipayActivity accounts = openAccounts(ALIPAY_BOUND);
        assertTrue(texts(accounts).containsAll(Arrays.asList("支付宝账号 林*", "解绑", "绑定", "微信账号")));
        click(accounts, R.id.tv_binding_alipay);
        UnbindingActivity verify = nextScreen(accounts, UnbindingActivity.class);
        assertTrue(texts(verify).containsAll(Arrays.asList("确认解绑", "138****0009")));
        ((EditText) verify.findViewById(R.id.et_code)).setText("5678");
        // The record with no account bound is queued before submitting. The accounts screen then
        // reloads it after unbinding and drops the unbind option.
        answer("customer/findById", NONE_BOUND);
        click(verify, R.id.btn_unbinding);

        Map<String, Object> sent = request("/server/delTransferBind");
        // Tapping the Alipay entry sends transferChannel 1 together with the code and the phone
        // number.
        assertEquals("1", field(sent, "transferChannel"));
        assertEquals("5678", field(sent, "mobileCode"));
        assertEquals("13800000009", field(sent, "phoneNumber"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("解绑成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(verify.isFinishing());
        // Once the SMS screen has closed, the accounts screen shows the Alipay row without an
        // unbind option.
        waitFor(() -> texts(accounts).contains("支付宝账号") && !texts(accounts).contains("解绑"));
    }

    @Test
    public void bindingWithoutTheAuthorisationOfAlipayOrWechatIsRefused() throws Exception {
        BindingWechatAlipayActivity accounts = openAccounts(NONE_BOUND);
        assertFalse(texts(accounts).contains("解绑"));
        click(accounts, R.id.tv_binding_wechat);
        // WeChat binding stops at once with a toast saying no WeChat client is installed.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        answer("server/getAliAuthInfo", "\"apiname=com.alipay.account.auth&app_id=2021000000000000\"");
        click(accounts, R.id.tv_binding_alipay);
        request("/server/getAliAuthInfo");
        // The Alipay auth string is fetched but authorisation fails, so neither user-info request
        // is sent.
        waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(last("/server/aliPayUserInfo"));
        assertNull(last("/server/weChatUserInfo"));
    }
}
