/*
 * Exercises the login screen and its side flows against canned server replies. These are SMS-code
 * and password login, client-side validation, server refusals, a failing IM login, a locked
 * account, the two password-recovery screens and binding a phone after a WeChat sign-up. A
 * successful login is checked on both ends: the form sent to /customer/login, and where the app
 * goes next, which depends on ifNew. The token, user id, gender or IM user stored afterwards are
 * checked too. Replies are registered before the screen opens; where none is set, a test checks
 * that nothing was sent.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.FindLoginMobileActivity;
import com.jalrivo.mirrorreality.ui.activity.FindLoginPwActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SplashActivity;
import com.jalrivo.mirrorreality.ui.activity.WechatPhoneActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.GuideActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.SetGenderActivity;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Log in by SMS code or password, recover the password, bind a phone after a WeChat sign-up. */
public class LoginTest extends AccountTestCase {

    /**
     * The splash screen starts the login screen, which is returned.
     */
    private static NewLoginActivity loginScreen() {
        return next(open(SplashActivity.class), NewLoginActivity.class);
    }

    @Test
    public void smsCodeLoginOfANewAccountGoesThroughTheImToGenderSetup() throws Exception {
        // With ifNew true a login leads to gender setup; the token comes from the headers reply
        // registered on the next line.
        answer("customer/login", "{\"customerId\":7,\"ifNew\":true,\"customerInfo\":{\"customerNickName\":\"小七\"}}");
        answer("customer/login.headers", "{\"token\":\"tk-7\"}");
        answer("imServer/getUserSig", "\"sig-7\"");
        NewLoginActivity login = loginScreen();
        // The screen opens in code mode, so its mode switch offers only the password mode.
        assertFalse("code mode offers only the password mode", texts(login).contains("验证码登录"));

        type(login, R.id.et_phone, "13800138000");
        tap(login, R.id.tv_getCode);
        // Asking for a code POSTs to sendSms with the phone number in the path.
        assertEquals("POST", request("/customer/sendSms/13800138000").get("method"));
        type(login, R.id.et_code, "123456");
        tap(login, R.id.btn_login);

        Map<String, Object> sent = form(request("/customer/login"));
        assertEquals("13800138000", sent.get("customerName"));
        assertEquals("123456", sent.get("mobileCode"));
        // loginType is "0" for code login; the password test expects "1".
        assertEquals("0", sent.get("loginType"));
        waitFor(login::isFinishing);
        SetGenderActivity gender = next(login, SetGenderActivity.class);
        assertEquals("小七", text(gender, R.id.et_nickname));
        assertEquals("7", TIMManager.getInstance().getLoginUser());
        assertEquals("tk-7", SPUtil.getToken(context()));
        // The sig request for user 7 carries the token in its authorization header, so the token
        // is stored before the IM step.
        assertEquals("tk-7", ((Map<?, ?>) last("/imServer/getUserSig/7").get("headers")).get("authorization"));
        // auto_login is set only after the whole chain, IM login included, succeeds; the refused
        // IM test checks it stays false.
        assertTrue(context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false));
    }

    @Test
    public void passwordLoginOfAnExistingAccountGoesToTheGuide() throws Exception {
        answer("customer/login", "{\"customerId\":8,\"ifNew\":false,\"customerInfo\":{\"infoGender\":\"1\"}}");
        answer("imServer/getUserSig", "\"sig-8\"");
        NewLoginActivity login = loginScreen();

        tap(login, R.id.tv_login_pw);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_code, "secret123");
        tap(login, R.id.btn_login);

        Map<String, Object> sent = form(request("/customer/login"));
        assertEquals("secret123", sent.get("customerPassword"));
        // In password mode mobileCode is still sent, as the text "null".
        assertEquals("null", sent.get("mobileCode"));
        assertEquals("1", sent.get("loginType"));
        waitFor(login::isFinishing);
        GuideActivity guide = next(login, GuideActivity.class);
        // An existing account goes to the guide, with infoGender passed in the intent and stored.
        assertEquals("1", guide.getIntent().getStringExtra("gender"));
        assertEquals("1", SPUtil.getGender(context()));
    }

    @Test
    public void shortCodesPasswordsOutsideEightToSixteenCharactersAndBadPhonesSendNothing() throws Exception {
        NewLoginActivity login = loginScreen();
        tap(login, R.id.tv_login_pw);
        type(login, R.id.et_phone, "13800138000");
        // Seven characters is below the password range and the next value, seventeen, is above it;
        // neither is sent.
        type(login, R.id.et_code, "abc1234");
        tap(login, R.id.btn_login);
        type(login, R.id.et_code, "abcdefgh123456789");
        tap(login, R.id.btn_login);

        tap(login, R.id.tv_login_code);
        // A five-digit code is refused without the phone-format error, which appears only once the
        // phone itself is too short.
        type(login, R.id.et_code, "12345");
        tap(login, R.id.btn_login);
        assertFalse(texts(login).contains("请输入正确的手机号"));
        type(login, R.id.et_phone, "1380013");
        tap(login, R.id.tv_getCode);
        assertTrue(texts(login).contains("请输入正确的手机号"));
        // Lets pending work run before checking that no request under /customer/ went out.
        waitFor(() -> true);
        assertNull(last("/customer/"));
    }

    @Test
    public void aRefusedLoginShowsTheServerMessageAndStays() throws Exception {
        // A reply with success false shows its message and never reaches the IM sig request.
        answer("customer/login", "{\"code\":100002,\"success\":false,\"message\":\"验证码错误\",\"data\":null}");
        NewLoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_code, "654321");
        tap(login, R.id.btn_login);

        request("/customer/login");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(last("/imServer/"));
    }

    @Test
    public void aRefusedImLoginKeepsTheUserOnTheLoginScreen() throws Exception {
        answer("customer/login", "{\"customerId\":7,\"ifNew\":false}");
        // An empty sig makes the IM login fail; the test waits for its error log before checking
        // the screen.
        answer("imServer/getUserSig", "\"\"");
        NewLoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_code, "123456");
        tap(login, R.id.btn_login);

        request("/imServer/getUserSig/7");
        waitFor(() -> ShadowLog.getLogsForTag("NewLoginActivity").stream().anyMatch(l -> l.msg.startsWith("imLogin errorCode")));
        frame();
        assertFalse(login.isFinishing());
        // A failed IM login keeps the screen open, starts nothing and leaves auto_login unset.
        assertTrue(startedNothing(login));
        assertFalse(context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", false));
    }

    @Test
    public void aLockedAccountOffersThePasswordRecovery() throws Exception {
        // Code 100007 with a customer id in data brings up a dialog with the server's message. Its
        // next button opens recovery with the typed phone carried over.
        answer("customer/login", "{\"code\":100007,\"success\":false,\"message\":\"密码错误次数过多\",\"data\":{\"customerId\":8}}");
        NewLoginActivity login = loginScreen();
        tap(login, R.id.tv_login_pw);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_code, "secret123");
        tap(login, R.id.btn_login);

        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误次数过多"));
        tapInDialog("下一步");
        FindLoginMobileActivity find = next(login, FindLoginMobileActivity.class);
        assertEquals("13800138000", text(find, R.id.et_phone));
    }

    @Test
    public void weChatSignInIsRefusedHere() throws Exception {
        NewLoginActivity login = loginScreen();
        // With no WeChat client on the device the button only toasts and starts nothing.
        tap(login, R.id.ll_wechat);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(startedNothing(login));
    }

    @Test
    public void forgottenPasswordIsReplacedForTheVerifiedAccount() throws Exception {
        answer("customer/verifyCustomerMobile", "{\"customerId\":8}");
        NewLoginActivity login = loginScreen();
        tap(login, R.id.tv_login_pw);
        type(login, R.id.et_phone, "13800138000");
        // The forgot-password link carries the typed phone to the recovery screen, which sends the
        // code to it.
        tap(login, R.id.tv_pw_failure);

        FindLoginMobileActivity find = next(login, FindLoginMobileActivity.class);
        tap(find, R.id.tv_getCode);
        request("/customer/sendSms/13800138000");
        type(find, R.id.et_code, "112233");
        tap(find, R.id.btn_next);
        Map<String, Object> verify = form(request("/customer/verifyCustomerMobile"));
        assertEquals("13800138000", verify.get("mobile"));
        assertEquals("112233", verify.get("mobileCode"));

        waitFor(find::isFinishing);
        FindLoginPwActivity reset = next(find, FindLoginPwActivity.class);
        type(reset, R.id.et_pw, "newpass123");
        type(reset, R.id.et_pw_again, "newpass123");
        tap(reset, R.id.tv_save);
        Map<String, Object> set = form(request("/customer/setPassword"));
        // The customer id 8 comes from the verification reply and is passed to the reset screen.
        assertEquals("8", set.get("customerId"));
        assertEquals("newpass123", set.get("newPassWord"));
        waitFor(reset::isFinishing);
    }

    @Test
    public void recoveryRefusesAShortCodeAndWeakOrMismatchedPasswords() throws Exception {
        // Opened directly with the phone as an extra, skipping the login screen.
        Intent intent = new Intent(context(), FindLoginMobileActivity.class).putExtra("mobile", "13800138000");
        FindLoginMobileActivity find = open(FindLoginMobileActivity.class, intent);
        type(find, R.id.et_code, "12345");
        tap(find, R.id.btn_next);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        FindLoginPwActivity reset = open(FindLoginPwActivity.class,
                new Intent(context(), FindLoginPwActivity.class).putExtra("customerId", "8"));
        // An all-digit password is refused as badly formed. After that, two passwords differing
        // only in the last digit are refused too, and nothing is sent.
        type(reset, R.id.et_pw, "12345678");
        type(reset, R.id.et_pw_again, "12345678");
        tap(reset, R.id.tv_save);
        assertEquals("密码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_pw_again, "abcd12345");
        type(reset, R.id.et_pw, "abcd12346");
        tap(reset, R.id.tv_save);
        waitFor(() -> true);
        assertNull(last("/customer/"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aPhoneBoundAfterAWeChatSignUpLogsTheNewAccountIn() throws Exception {
        // newOrOld "2" with ifNew true leads to gender setup as the new customer 9.
        answer("weChatAuth/LoginByCode", "{\"newOrOld\":\"2\",\"customerVo\":{\"customerId\":9,\"ifNew\":true,"
                + "\"customerInfo\":{\"customerNickName\":\"微信用户\"}}}");
        WechatPhoneActivity bind = open(WechatPhoneActivity.class,
                new Intent(context(), WechatPhoneActivity.class).putExtra("weChatSecretId", 12));
        type(bind, R.id.et_phone, "13900139000");
        tap(bind, R.id.tv_getCode);
        request("/customer/sendSms/13900139000");
        type(bind, R.id.et_code, "445566");
        tap(bind, R.id.btn_next);

        // This request carries its fields in the query string rather than a form body;
        // weChatSecretId arrives there as the text "12" from the intent extra.
        Map<String, Object> sent = query(request("/weChatAuth/LoginByCode"));
        assertEquals("13900139000", sent.get("phoneNumber"));
        assertEquals("445566", sent.get("mobileCode"));
        assertEquals("12", sent.get("weChatSecretId"));
        waitFor(bind::isFinishing);
        SetGenderActivity gender = next(bind, SetGenderActivity.class);
        assertEquals("微信用户", text(gender, R.id.et_nickname));
        assertEquals("9", SPUtil.getUserId(context()));
    }

}
