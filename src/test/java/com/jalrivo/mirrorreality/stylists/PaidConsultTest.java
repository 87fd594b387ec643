/*
 * Tests the paid-consultation flow against canned server replies: the question wizard, the
 * basic-information form and its field checks, the package popup, the order request, and the pay
 * sheet with its coupon, Alipay, WeChat and balance choices. Every test logs in as customer 7. It
 * sets a reply with answer() before the click that sends that request, then checks what was sent
 * through request(), form() and query(), and what was shown through texts, dialogs, popups and
 * toasts. The helpers fillIn, choosePackage and payInfo let later tests start at the form without
 * walking the wizard, and StylistPageTest reuses fillIn.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.CouponSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerDetailChoiceActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PayInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Request a paid consultation: the needs wizard, the basic information, the package, the order and its payment. */
public class PaidConsultTest extends StylistTestCase {

    /**
     * Order reply shared by the tests. SO100 must come back in the later pay requests. The balance
     * of 10.00 is below every package price used here, so paying from the balance always fails.
     * The one usable coupon shows as "1张优惠券可用" on the pay sheet.
     */
    private static final String ORDER = "{\"serverOrderCode\":\"SO100\",\"balancePrice\":\"10.00\",\"usableCouponCount\":1}";

    /**
     * Opens the first wizard screen with a single option whose serverQuestionType is the given
     * type, and taps it. Type "2" leads to MatcherServerDetailActivity and type "1" to
     * MatcherServerDetailChoiceActivity, so callers set the reply for that next screen before
     * calling next(first, ...).
     */
    private static MatcherServerActivity wizard(String type) throws Exception {
        loggedIn("7");
        answer("serverQuestion/skipQuestion", "{\"serverQuestionId\":1,\"serverQuestionText\":\"你需要哪种帮助\",\"optionList\":["
                + "{\"serverQuestionOptionId\":5,\"optionText\":\"日常穿搭\",\"serverQuestionType\":\"" + type + "\"}]}");
        MatcherServerActivity first = open(MatcherServerActivity.class, new Intent(context(), MatcherServerActivity.class));
        // The rows arrive with the skipQuestion reply, so the tap waits until the option text is
        // on screen.
        waitFor(() -> texts(first).contains("日常穿搭"));
        row(first.findViewById(R.id.rv_card_list), 0).performClick();
        return first;
    }

    /** The basic-information form, filled in with good values. */
    static void fillIn(PayInfoActivity form) {
        ((EditText) form.findViewById(R.id.et_age)).setText("28");
        ((EditText) form.findViewById(R.id.et_tall)).setText("165");
        ((EditText) form.findViewById(R.id.et_weight)).setText("50");
        ((RadioButton) form.findViewById(R.id.famale_rb)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_feedback)).setText("想要通勤穿搭建议");
    }

    /** Picks the first package in the service popup and confirms it. */
    private static void choosePackage(PayInfoActivity form) {
        // The pay button only opens the package popup once fillIn's values pass the checks and a
        // grade or stylist is set.
        form.findViewById(R.id.btn_pay_button).performClick();
        View popup = popupWindow();
        // The popup's rows come from the price-list reply, so row 0 is only tapped after that
        // request has gone out.
        waitFor(() -> last("/server/getServerPriceList") != null);
        row(popup.findViewById(R.id.rv_service), 0).performClick();
        popup.findViewById(R.id.tv_sure).performClick();
    }

    private static PayInfoActivity payInfo() {
        // Builds the same extras the wizard would pass on: content "约会" and question ids 5 and 9,
        // which the order must echo. An empty otherCustomer_id means no stylist is fixed, so a
        // grade must be picked.
        Intent intent = new Intent(context(), PayInfoActivity.class).putExtra("otherCustomer_id", "").putExtra("SHOWTYPE", "2")
                .putExtra("content", "约会").putExtra("serverQuestionOptionId", "5").putExtra("serverQuestionId", "9");
        return open(PayInfoActivity.class, intent);
    }

    @Test
    public void wizardAnswersBecomeAnOrderAtTheChosenPackage() throws Exception {
        MatcherServerActivity first = wizard("2");
        answer("serverQuestion/skipQuestionSelect", "{\"serverQuestionId\":9,\"serverQuestionText\":\"说说你的情况\",\"questionSelectList\":["
                + "{\"questionContext\":\"场合\",\"selectList\":[\"上班\",\"约会\"],\"selNum\":0},{\"questionContext\":\"预算\",\"selectList\":[]}]}");
        MatcherServerDetailActivity questions = next(first, MatcherServerDetailActivity.class);
        waitFor(() -> texts(questions).contains("上班"));
        // The select-question request carries the option id 5 chosen on the first screen in its
        // path.
        assertEquals("/serverQuestion/skipQuestionSelect/5", request("/serverQuestion/skipQuestionSelect").get("path"));

        // Tapping the first question's content opens a PopupWindow of its selectList. Row 1 is
        // "约会", the second of ["上班","约会"].
        row(questions.findViewById(R.id.rv_card_list), 0).findViewById(R.id.tv_content).performClick();
        row(popupWindow().findViewById(R.id.rv_service), 1).performClick();
        ((EditText) row(questions.findViewById(R.id.rv_card_list), 1).findViewById(R.id.et_input)).setText("500以内");
        questions.findViewById(R.id.btn_next).performClick();

        PayInfoActivity form = next(questions, PayInfoActivity.class);
        fillIn(form);
        // Picks a grade so that the pay button offers packages instead of the "请选择搭配师等级" toast.
        form.findViewById(R.id.mid_matcher).performClick();
        services("单套个性穿搭", "99", "定制专属穿搭", "199", "整体形象设计", "499", "全年搭配顾问", "2999");
        // Set before the confirm tap, because confirming the package is what sends
        // createServerOrder.
        answer("server/createServerOrder", ORDER);
        form.findViewById(R.id.btn_pay_button).performClick();
        RecyclerView packages = popupWindow().findViewById(R.id.rv_service);
        waitFor(() -> packages.getLayoutParams().height > 0); // four rows shown, the rest scroll
        row(packages, 0).performClick();
        popupWindow().findViewById(R.id.tv_sure).performClick();

        assertEquals("/server/getServerPriceList/65", last("/server/getServerPriceList").get("path"));
        // Order fields are read from the form body. Package row 0 has serverId 1 and price 99
        // under services()' numbering from 1.
        Map<String, Object> order = form(request("/server/createServerOrder"));
        assertEquals("7", order.get("advisoryCustomerId"));
        assertEquals("65", order.get("serverCustomerId"));
        assertEquals("1", order.get("serverId"));
        assertEquals("99", order.get("serverPrice"));
        assertEquals("28", order.get("age"));
        // The female radio ticked in fillIn goes out as gender "2".
        assertEquals("2", order.get("gender"));
        assertEquals("165", order.get("height"));
        assertEquals("50", order.get("weight"));
        assertEquals("想要通勤穿搭建议", order.get("advisoryQuestion"));
        // Content joins the answers in question order with a comma: "约会" from the popup and
        // "500以内" from the second question's input.
        assertEquals("约会,500以内", order.get("content"));
        assertEquals("5", order.get("serverQuestionOptionId"));
        assertEquals("9", order.get("serverQuestionId"));
        // The pay sheet shows the package price, then the coupon count and the balance, both taken
        // from ORDER.
        waitFor(() -> dialogTexts().contains("¥99"));
        assertTrue(texts(dialog()).contains("1张优惠券可用"));
        assertTrue(texts(dialog()).contains("余额不足(10.00元)"));
    }

    @Test
    public void choiceQuestionsSendTheTickedOptions() throws Exception {
        MatcherServerActivity first = wizard("1");
        answer("serverQuestion/skipQuestionOption", "{\"serverQuestionId\":9,\"serverQuestionText\":\"喜欢的风格\",\"serverQuestionType\":\"1\","
                + "\"optionList\":[\"简约\",\"甜美\",\"街头\"]}");
        // serverQuestionType "1" on the first option routes to the multi-choice screen.
        MatcherServerDetailChoiceActivity choice = next(first, MatcherServerDetailChoiceActivity.class);
        waitFor(() -> texts(choice).contains("街头"));
        // Rows 0 and 2 are ticked ("简约" and "街头"), so the content skips "甜美" and keeps list order:
        // "简约,街头".
        row(choice.findViewById(R.id.rv_card_list), 0).performClick();
        row(choice.findViewById(R.id.rv_card_list), 2).performClick();
        choice.findViewById(R.id.btn_next).performClick();

        // The started intent is inspected rather than opened, so no form activity runs here.
        Intent form = started();
        assertEquals(PayInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("简约,街头", form.getStringExtra("content"));
        assertEquals("9", form.getStringExtra("serverQuestionId"));
    }

    @Test
    public void theOrderIsPaidWithACouponAndStaysUnpaid() throws Exception {
        loggedIn("7");
        PayInfoActivity form = payInfo();
        fillIn(form);
        // min_matcher picks a grade, which the package step needs because payInfo gives no
        // stylist.
        form.findViewById(R.id.min_matcher).performClick();
        services("单套个性穿搭", "99");
        answer("server/createServerOrder", ORDER);
        choosePackage(form);
        waitFor(() -> dialogTexts().contains("1张优惠券可用"));
        View pay = dialog();

        answer("coupon/usableCouponPage", "{\"content\":[{\"couponLogId\":31,\"couponName\":\"新人券\",\"couponType\":\"0\","
                + "\"amount\":\"20\",\"discountPrice\":\"79\",\"minPoint\":\"50\",\"endTime\":\"2030-01-01 00:00:00\",\"ifUsable\":true}]}");
        // Tapping the coupon count opens coupon selection, which asks for coupons usable at the
        // current price, 99.
        withText(pay, "1张优惠券可用").performClick();
        CouponSelectActivity coupons = next(form, CouponSelectActivity.class);
        Map<String, Object> usable = request("/coupon/usableCouponPage");
        assertEquals("99", query(usable).get("serverPrice"));
        waitFor(() -> texts(coupons).contains("新人券"));
        row(coupons.findViewById(R.id.rv_card_list), 0).performClick();
        coupons.findViewById(R.id.btn_pay_button).performClick();
        // Confirming a coupon closes the coupon screen and hands the choice back to the pay sheet
        // held in pay.
        assertTrue(coupons.isFinishing());
        // The sheet now shows the coupon's discountPrice: 99 minus the amount 20 gives ¥79, with
        // "优惠券减20元" beside it.
        waitFor(() -> texts(pay).contains("¥79"));
        assertTrue(texts(pay).contains("优惠券减20元"));

        // Alipay: the order string is asked for at the coupon price; the SDK never reports paid
        answer("server/getAliPayOrderStr", "\"app_id=1&biz_content=SO100\"");
        pay.findViewById(R.id.btn_pay_button).performClick();
        Map<String, Object> ali = form(request("/server/getAliPayOrderStr"));
        assertEquals("SO100", ali.get("serverOrderCode"));
        // The chosen coupon's couponLogId 31 and the reduced price 79 travel with the order code.
        assertEquals("31", ali.get("couponLogId"));
        assertEquals("79", ali.get("serverPrice"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the form open, so the same sheet can be used for the next
        // method.
        assertFalse(form.isFinishing());

        // WeChat: the prepay is asked for, but there is no WeChat app to pay with
        answer("server/weChatPrepaid", "{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"nonceStr\":\"n\","
                + "\"timeStamp\":\"1\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"s\"}");
        // Clears the Alipay failure toast, so the wait below can only pass on a toast from the
        // WeChat attempt.
        ShadowToast.reset();
        ((RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        pay.findViewById(R.id.btn_pay_button).performClick();
        assertEquals("SO100", form(request("/server/weChatPrepaid")).get("serverOrderCode"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // the balance (10.00) does not cover the price: nothing is asked of the server
        ((RadioButton) pay.findViewById(R.id.rb_balabce)).setChecked(true);
        pay.findViewById(R.id.btn_pay_button).performClick();
        // 10.00 is below the coupon price of 79, so the sheet toasts and sends no balancePay
        // request.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(last("/server/balancePay"));
    }

    @Test
    public void theFormChecksItsFieldsBeforeAnyPackageIsOffered() throws Exception {
        loggedIn("7");
        PayInfoActivity form = payInfo();
        View pay = form.findViewById(R.id.btn_pay_button);
        pay.performClick();
        // The fields are checked in a fixed order: age, height, weight, description, then grade.
        // Each click fixes one field and expects the next field's toast.
        assertEquals("请输入正确年龄", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_age)).setText("28");
        ((EditText) form.findViewById(R.id.et_tall)).setText("231");
        // A height of 231 is rejected while age 28 passes.
        pay.performClick();
        assertEquals("请输入正确身高", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_tall)).setText("165");
        ((EditText) form.findViewById(R.id.et_weight)).setText("19");
        // A weight of 19 is rejected once height 165 passes.
        pay.performClick();
        assertEquals("请输入正确体重", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_weight)).setText("50");
        pay.performClick();
        assertEquals("请输入描述信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_feedback)).setText("想要通勤穿搭建议");
        pay.performClick();
        assertEquals("请选择搭配师等级", ShadowToast.getTextOfLatestToast());
        // No package list is requested until every check passes.
        assertNull(last("/server/getServerPriceList"));

        // a grade is chosen: the packages are offered, and confirming needs one
        form.findViewById(R.id.heigh_matcher).performClick();
        services("单套个性穿搭", "99");
        pay.performClick();
        assertEquals("/server/getServerPriceList/1051", request("/server/getServerPriceList").get("path"));
        // Confirming with no package row tapped toasts and sends no order.
        popupWindow().findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择服务套餐", ShadowToast.getTextOfLatestToast());
        assertNull(last("/server/createServerOrder"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndNoPayment() throws Exception {
        loggedIn("7");
        PayInfoActivity form = payInfo();
        fillIn(form);
        form.findViewById(R.id.min_matcher).performClick();
        services("单套个性穿搭", "99");
        // A refusal comes as an envelope with success false. Its message is toasted and no order
        // data is returned.
        answer("server/createServerOrder", "{\"code\":1,\"success\":false,\"message\":\"该搭配师暂停接单\",\"data\":null}");
        choosePackage(form);
        // Makes sure the order request went out before waiting for the refusal toast.
        request("/server/createServerOrder");
        waitFor(() -> "该搭配师暂停接单".equals(ShadowToast.getTextOfLatestToast()));
        // The pay sheet's heading never appears, so no payment can be started.
        assertNull(withText(form.getWindow().getDecorView().getRootView(), "向搭配师咨询的费用"));
    }
}
