/*
 * Checks the coupon list reached from the me tab: its paged requests per status and the
 * redeem-code dialog. coupons() logs in customer 7, registers the profile and coupon-page answers,
 * and walks from IndexActivity to CouponListActivity, so each test starts on a list holding one
 * usable coupon. Tapping a status tab re-queries coupon/AllPage with that tab's type. Redeeming
 * posts coupon/verifyCode; on success the dialog closes and the list reloads, and on a refusal the
 * dialog stays open.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/** My coupons by status, and redeeming a code. */
public class CouponTest extends StylistTestCase {

    /**
     * A single unused coupon with minPoint 50; the list renders that threshold as the 满50可用 text
     * checked below.
     */
    private static final String COUPONS = "{\"content\":[{\"couponLogId\":31,\"couponName\":\"新人券\",\"couponType\":\"0\",\"amount\":\"20\","
            + "\"minPoint\":\"50\",\"endTime\":\"2030-01-01 00:00:00\",\"useStatus\":\"0\",\"ifUsable\":true}]}";

    private static CouponListActivity coupons() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        answer("coupon/AllPage", COUPONS);
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.rb_me).performClick();
        // The me tab's views exist only after the click, so the wait guards the lookup of
        // tv_my_feedback, which leads to the coupon list here.
        waitFor(() -> index.findViewById(R.id.tv_my_feedback) != null);
        index.findViewById(R.id.tv_my_feedback).performClick();
        return next(index, CouponListActivity.class);
    }

    @Test
    public void eachTabListsItsStatusAndACodeIsRedeemed() throws Exception {
        CouponListActivity list = coupons();
        waitFor(() -> texts(list).contains("新人券"));
        Map<String, Object> all = request("/coupon/AllPage");
        // The first load sends type 0, distinct from the 1 to 3 sent by the three status tabs.
        assertEquals("0", query(all).get("type"));
        assertEquals("7", query(all).get("customerId"));
        assertTrue(texts(list).contains("满50可用"));
        String[] tabs = {"未使用", "已使用", "已过期"};
        for (int i = 0; i < tabs.length; i++) {
            // The tab at index i sends type i + 1; for example, index 2 (the third tab) sends 3.
            // The click goes to the label's parent view.
            String type = String.valueOf(i + 1);
            ((View) withText(list, tabs[i]).getParent()).performClick();
            waitFor(() -> type.equals(query(last("/coupon/AllPage")).get("type")));
        }

        answer("coupon/verifyCode", "\"ok\"");
        list.findViewById(R.id.tv_right).performClick();
        View redeem = dialog();
        ((EditText) redeem.findViewById(R.id.ev_tips)).setText("SPRING2021");
        // The clear before sending lets the closing request("/coupon/AllPage") check stand for a
        // reload that follows the redemption.
        StubServer.clear(DATA);
        redeem.findViewById(R.id.btn_send).performClick();
        Map<String, Object> code = request("/coupon/verifyCode");
        assertEquals("POST", code.get("method"));
        assertEquals("SPRING2021", form(code).get("couponCode"));
        assertEquals("7", form(code).get("customerId"));
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // A success closes the dialog, whereas the refusal in the next test leaves it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        request("/coupon/AllPage"); // the lists reload
    }

    @Test
    public void aCodeMustBeTypedAndARefusalKeepsTheDialog() throws Exception {
        CouponListActivity list = coupons();
        list.findViewById(R.id.tv_right).performClick();
        View redeem = dialog();
        redeem.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        // A failure envelope's message is shown as a toast, and the dialog stays up so another
        // code can be tried.
        answer("coupon/verifyCode", "{\"code\":1,\"success\":false,\"message\":\"兑换码无效\",\"data\":null}");
        ((EditText) redeem.findViewById(R.id.ev_tips)).setText("WRONG");
        redeem.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
