/*
 * Tests a stylist's detail page against canned replies. It covers collecting, the buy button under
 * each consult state, chat, real photos, comments and share, and how the Me tab leads a stylist to
 * their own page and anyone else to recruitment. Pages are opened with page(id), which waits for
 * both the info and price-list requests, so the checks start after the first replies. stylist()
 * sets the info reply, with ifServer and serverStatus choosing the buy button's behaviour, and
 * services() replaces its empty package list when packages are needed.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IM.ChatActivity;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.bzk.TeacherCommentListActivity;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.PayInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cc.shinichi.library.ImagePreviewActivity;

/** A stylist's page (collect, chat, buy a service, share, photos, comments) and my own stylist page. */
public class StylistPageTest extends StylistTestCase {

    /**
     * The id goes in as an int extra. Both requests are awaited because the buy button depends on
     * the info and the package list.
     */
    private static TeacherDetailActivity page(int id) {
        Intent intent = new Intent(context(), TeacherDetailActivity.class).putExtra("otherCustomer_id", id);
        TeacherDetailActivity page = open(TeacherDetailActivity.class, intent);
        waitFor(() -> last("/master/getMasterInfo") != null && last("/server/getServerPriceList") != null);
        return page;
    }

    @Test
    public void pageShowsTheStylistAndCollectingFollowsTheServer() throws Exception {
        loggedIn("7");
        stylist(21, "林一", "0", "1");
        TeacherDetailActivity page = page(21);
        waitFor(() -> texts(page).contains("林一"));
        // "3 收藏" comes from starCount 3 in stylist()'s reply.
        assertTrue(texts(page).contains("3 收藏"));
        assertTrue(texts(page).contains("选择服务类型，开启搭配服务"));

        answer("master/starMaster", "{\"ifStar\":true,\"starCount\":4}");
        // Collecting posts the viewer and the stylist ids, then redraws from the reply: ifStar
        // true gives "已收藏" and starCount 4 gives the new count.
        page.findViewById(R.id.ll_collection).performClick();
        Map<String, Object> star = request("/master/starMaster");
        assertEquals("POST", star.get("method"));
        assertEquals("7", form(star).get("customerId"));
        assertEquals("21", form(star).get("otherCustomerId"));
        waitFor(() -> texts(page).contains("已收藏"));
        assertTrue(texts(page).contains("4收藏"));
    }

    @Test
    public void buyingOpensTheOrderFormForThisStylistAndEndsOnThePaySheet() throws Exception {
        loggedIn("7");
        stylist(21, "林一", "0", "1");
        services("单套个性穿搭", "99", "定制专属穿搭", "199", "整体形象设计", "499", "全年搭配顾问", "2999");
        TeacherDetailActivity page = page(21);
        waitFor(() -> texts(page).contains("林一"));

        page.findViewById(R.id.btn_buy_service).performClick();
        PayInfoActivity form = next(page, PayInfoActivity.class);
        // Buying from a stylist's page hides the grade picker, because the stylist is already
        // fixed.
        assertEquals(View.GONE, form.findViewById(R.id.grade_matcher).getVisibility());
        PaidConsultTest.fillIn(form);
        answer("server/createServerOrder", "{\"serverOrderCode\":\"SO100\",\"balancePrice\":\"10.00\",\"usableCouponCount\":0}");
        form.findViewById(R.id.btn_pay_button).performClick();
        waitFor(() -> last("/server/getServerPriceList") != null);
        // The package list is asked for with this stylist's id 21 in the path.
        assertEquals("/server/getServerPriceList/21", last("/server/getServerPriceList").get("path"));
        // Row 1 is the second package: serverId 2 (ids count from 1) at 199.
        row(popupWindow().findViewById(R.id.rv_service), 1).performClick();
        popupWindow().findViewById(R.id.tv_sure).performClick();

        Map<String, Object> order = form(request("/server/createServerOrder"));
        assertEquals("21", order.get("serverCustomerId"));
        assertEquals("2", order.get("serverId"));
        assertEquals("199", order.get("serverPrice"));
        waitFor(() -> dialogTexts().contains("\u00a5199"));
        ((RadioButton) dialog().findViewById(R.id.rb_balabce)).setChecked(true);
        dialog().findViewById(R.id.btn_pay_button).performClick();
        // The balance of 10.00 is below 199, so the balance choice only toasts.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingFollowsTheConsultState() throws Exception {
        loggedIn("7");
        stylist(21, "林一", "0", "1");
        // stylist() leaves the price list empty, so this page has no services and buying only
        // toasts.
        TeacherDetailActivity noServices = page(21);
        waitFor(() -> texts(noServices).contains("林一"));
        noServices.findViewById(R.id.btn_buy_service).performClick();
        assertEquals("该搭配师暂时不提供任何服务！", ShadowToast.getTextOfLatestToast());

        // serverStatus "0" shows the consult as closed and blocks buying.
        stylist(22, "林二", "0", "0");
        TeacherDetailActivity closed = page(22);
        waitFor(() -> texts(closed).contains("咨询已关闭"));
        closed.findViewById(R.id.btn_buy_service).performClick();
        assertEquals("暂时无法发起咨询", ShadowToast.getTextOfLatestToast());

        // ifServer "2" means a consult is running, so buying opens chat with that stylist, id 23.
        stylist(23, "林三", "2", "1");
        TeacherDetailActivity consulting = page(23);
        waitFor(() -> texts(consulting).contains("咨询中"));
        consulting.findViewById(R.id.btn_buy_service).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("23", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void buyingBeforeTheStylistLoadsDoesNothing() throws Exception {
        loggedIn("7");
        // The info request fails with code 500. page() still returns because the request was made,
        // but the stylist never loads.
        answer("master/getMasterInfo", "{\"code\":500,\"success\":false,\"message\":\"x\",\"data\":null}");
        TeacherDetailActivity page = page(21);
        page.findViewById(R.id.btn_buy_service).performClick();
        // lastScreen() only peeks, and "" means no activity was started by the tap.
        assertEquals("", lastScreen());
    }

    @Test
    public void chatPhotosCommentsAndShareOpenFromThePage() throws Exception {
        loggedIn("7");
        stylist(21, "林一", "0", "1");
        // Comes after stylist(), which sets an empty comment list for the same path, so this list
        // of totalSize 3 is what the page receives.
        answer("master/getMasterEvaluateList", "{\"totalSize\":3,\"totalPages\":1,\"content\":["
                + "{\"customerId\":8,\"customerNickName\":\"小八\",\"score\":5,\"evaluateContent\":\"很专业\",\"evaluateImgUrl\":[],\"createTime\":\"2021-03-01\"}]}");
        TeacherDetailActivity page = page(21);
        waitFor(() -> texts(page).contains("共3条评论"));

        page.findViewById(R.id.btn_message).performClick();
        // started() takes intents in order, so each click's intent is checked before the next
        // click.
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("林一", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getChatName());

        page.findViewById(R.id.iv_masterRealPics).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), started().getComponent().getClassName());

        page.findViewById(R.id.tv_comment_more).performClick();
        Intent comments = started();
        assertEquals(TeacherCommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The captured intent is opened, so the comment list's own request can be checked for the
        // stylist id 21.
        TeacherCommentListActivity list = open(TeacherCommentListActivity.class, comments);
        waitFor(() -> texts(list).contains("很专业"));
        assertEquals("21", query(request("/master/getMasterEvaluateList")).get("customerId"));

        page.findViewById(R.id.iv_share).performClick();
        assertTrue(texts(dialog()).contains("林一"));
    }

    @Test
    public void aStylistOpensTheirOwnPageFromTheMeTab() throws Exception {
        loggedIn("21");
        // ifMaster true marks customer 21 as a stylist, so the Me tab offers "点击查看" instead of
        // recruitment.
        answer("customer/findById", "{\"customerId\":21,\"ifMaster\":true,\"rank\":12,\"levelSort\":2,"
                + "\"customerInfo\":{\"customerId\":21,\"customerNickName\":\"林一\"}}");
        stylist(21, "林一", "0", "1");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.rb_me).performClick();
        waitFor(() -> texts(index).contains("点击查看"));

        index.findViewById(R.id.ll_position).performClick();
        TeacherDetailActivity own = next(index, TeacherDetailActivity.class);
        // On their own page a stylist gets the edit controls and not the bottom bar used to buy or
        // chat.
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ll_bottom_show).getVisibility());
    }

    @Test
    public void aNonStylistIsSentToTheRecruitmentPage() throws Exception {
        loggedIn("7");
        // ifMaster false makes the Me tab offer "我要认证", and ll_position then opens a web page.
        answer("customer/findById", "{\"customerId\":7,\"ifMaster\":false,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.rb_me).performClick();
        waitFor(() -> texts(index).contains("我要认证"));

        index.findViewById(R.id.ll_position).performClick();
        Intent web = started();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so the test does not depend on the host.
        assertTrue(web.getStringExtra("url").endsWith("/skipRecruit"));
    }
}
