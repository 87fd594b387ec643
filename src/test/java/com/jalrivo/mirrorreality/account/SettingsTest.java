/*
 * Covers the settings paths from the me tab: changing the phone number with an SMS code, setting
 * or changing the login password, and logging out. accountScreen walks the me tab, settings and
 * account screens in order, with each next() finding the activity the previous tap started. The
 * tests check the form posted for each change and the local refusals shown as toasts. last()
 * returning null confirms that a refused input sent nothing.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.AccountActivity;
import com.jalrivo.mirrorreality.ui.activity.ChangeMobileActivity;
import com.jalrivo.mirrorreality.ui.activity.ChangePasswordActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings, account security (phone number and password) and log-out. */
public class SettingsTest extends AccountTestCase {

    /** AccountActivity as the settings screen opens it, the settings screen opened from the "me" tab. */
    private static AccountActivity accountScreen() throws Exception {
        // PROFILE supplies mobile 13800000007, which the account screen shows masked.
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.iv_set);
        SetActivity settings = next(index, SetActivity.class);
        tap(settings, R.id.tv_set_account);
        return next(settings, AccountActivity.class);
    }

    @Test
    public void theAccountScreenChangesThePhoneNumberWithACodeSentToTheNewOne() throws Exception {
        AccountActivity account = accountScreen();
        // The mask keeps the first three and last four digits: 13800000007 becomes 138****0007.
        assertEquals("138****0007", text(account, R.id.tv_mobile));
        tap(account, R.id.tv_change_mobile);
        ChangeMobileActivity change = next(account, ChangeMobileActivity.class);
        // The change screen fills in its masked number only after loading, so it is waited for
        // rather than read at once.
        waitFor(() -> "138****0007".equals(text(change, R.id.tv_mobile)));

        type(change, R.id.et_newMobile, "13900139000");
        tap(change, R.id.tv_getCode);
        // The code is requested for the new number, which appears in the request path.
        request("/customer/sendSms/13900139000");
        type(change, R.id.et_code, "778899");
        tap(change, R.id.tv_next);
        Map<String, Object> sent = form(request("/customer/updateMobile"));
        // The form carries the old number, the new number and the typed code.
        assertEquals("13800000007", sent.get("mobile"));
        assertEquals("13900139000", sent.get("newMobile"));
        assertEquals("778899", sent.get("mobileCode"));
        waitFor(change::isFinishing);
    }

    @Test
    public void aPhoneChangeWantsASixDigitCodeAndShowsTheServersRefusal() throws Exception {
        // The server refuses with code 100010 and a message. The test expects that message as a
        // toast and the screen left open.
        answer("customer/updateMobile", "{\"code\":100010,\"success\":false,\"message\":\"该手机号已注册\",\"data\":null}");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":" + PROFILE + "}");
        loggedIn("7");
        // Opened directly with the current mobile and the FROM_MOBILE origin, instead of going
        // through the account screen.
        ChangeMobileActivity change = open(ChangeMobileActivity.class, new Intent(context(), ChangeMobileActivity.class)
                .putExtra("mobile", "13800000007").putExtra("from", AccountActivity.FROM_MOBILE));
        type(change, R.id.et_newMobile, "13900139000");
        // A four-digit code is refused locally. Only the later six-digit code reaches
        // updateMobile.
        type(change, R.id.et_code, "7788");
        tap(change, R.id.tv_next);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(last("/customer/updateMobile"));

        type(change, R.id.et_code, "778899");
        tap(change, R.id.tv_next);
        request("/customer/updateMobile");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void theAccountScreenChangesThePasswordGivenTheOldOne() throws Exception {
        AccountActivity account = accountScreen();
        tap(account, R.id.rl_change_pw);
        ChangePasswordActivity password = next(account, ChangePasswordActivity.class);
        // The title shows the change-password mode for an account loaded with PROFILE.
        waitFor(() -> "修改登录密码".equals(text(password, R.id.tv_title)));

        type(password, R.id.et_passWord_before, "old12345");
        type(password, R.id.et_passWord, "new12345");
        type(password, R.id.et_passWord_again, "new12345");
        tap(password, R.id.tv_complete);
        Map<String, Object> sent = form(request("/customer/updatePassword"));
        assertEquals("7", sent.get("customerId"));
        assertEquals("old12345", sent.get("oldPassword"));
        // The new password goes under the key newPassWord, and the old one is sent for the server
        // to check.
        assertEquals("new12345", sent.get("newPassWord"));
        waitFor(password::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountWithoutAPasswordSetsOneAndANewPasswordMustDifferAndMatch() throws Exception {
        loggedIn("7");
        // This findById answer has no customerPassword. The screen then switches to set mode and
        // hides the old-password row.
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"infoMobile\":\"13800000007\"}}");
        ChangePasswordActivity set = open(ChangePasswordActivity.class,
                new Intent(context(), ChangePasswordActivity.class).putExtra("mobile", "13800000007"));
        waitFor(() -> "设置登录密码".equals(text(set, R.id.tv_title)));
        assertEquals(View.GONE, set.findViewById(R.id.rl_oldPw).getVisibility());
        type(set, R.id.et_passWord, "first123");
        // first123 and first124 differ, so the mismatch toast appears and no request is made.
        // Matching values then send setPassword.
        type(set, R.id.et_passWord_again, "first124");
        tap(set, R.id.tv_complete);
        assertEquals("密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_passWord_again, "first123");
        tap(set, R.id.tv_complete);
        assertEquals("first123", form(request("/customer/setPassword")).get("newPassWord"));

        // With customerPassword present, the next screen opens in change mode. There, a new
        // password equal to the old one is refused locally.
        answer("customer/findById", "{\"customerId\":7,\"customerPassword\":\"set\"}");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, new Intent(context(), ChangePasswordActivity.class));
        waitFor(() -> "修改登录密码".equals(text(change, R.id.tv_title)));
        type(change, R.id.et_passWord_before, "same1234");
        type(change, R.id.et_passWord, "same1234");
        type(change, R.id.et_passWord_again, "same1234");
        tap(change, R.id.tv_complete);
        assertEquals("新密码不能与旧密码一致", ShadowToast.getTextOfLatestToast());
        assertNull(last("/customer/updatePassword"));
    }

    @Test
    public void loggingOutClearsTheRememberedLoginAndLeavesOnlyTheLoginScreen() throws Exception {
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.iv_set);
        SetActivity settings = next(index, SetActivity.class);
        tap(settings, R.id.tv_set_logout);
        // Log-out waits for the dialog's confirm button.
        tapInDialog("确定");

        NewLoginActivity login = next(settings, NewLoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        // The read defaults to true, so the assertion holds only if auto_login was actually stored
        // as false.
        assertFalse(context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("auto_login", true));
        assertTrue(settings.isFinishing());
        // Both the settings screen and the main tabs finish, leaving only the login screen started
        // with the logout flag.
        assertTrue(index.isFinishing());
    }
}
