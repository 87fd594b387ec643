/*
 * Walks the four-step stylist application, starting from the recruitment web page: basic info,
 * identity, aptitude and service scope. Each step posts its own form, uploads the picked pictures
 * to object storage, sends their addresses and then starts the next step. openApplication and
 * fillBasicInfo chain, so the identity tests begin with basic info already sent. The fields web
 * and basic keep earlier screens so the full run can check that each one finishes when its
 * successor returns result 2.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.donkingliang.labels.LabelsView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenBasicActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenIdActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenMajorActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Apply to become a stylist, from the recruitment page that My page opens. */
public class AuthenTest extends ConsultCase {

    /**
     * Storage host where the basic and work pictures must land. The identity photos are checked
     * against another host inline.
     */
    private static final String OSS_HOST = "mirrorreality--file.oss-cn-beijing.aliyuncs.com";

    private AuthenBasicActivity openApplication() throws Exception {
        loggedIn("7");
        // Storage credentials are set up before any step uploads a picture.
        ossToken();
        // These saved details prefill the basic step, and the full run expects them sent back
        // unchanged.
        answer("master/getCustomerInfo", "{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\",\"infoBirthday\":\"1995-06-15\"}");
        Intent recruit = new Intent(context(), SimpleWebActivity.class);
        recruit.putExtra("from", 3);
        recruit.putExtra("url", "https://ypjh.mirrorreality.net/skipRecruit");
        recruit.putExtra("title", "搭配师招募公告");
        web = open(SimpleWebActivity.class, recruit);
        // toRecruit is the page's recruitment action, called directly rather than through the page
        // script.
        web.toRecruit();
        AuthenBasicActivity basic = nextScreen(web, AuthenBasicActivity.class);
        // The nickname field fills only after getCustomerInfo is answered, so it is waited for
        // before the screen is used.
        waitFor(() -> "小七".equals(((EditText) basic.findViewById(R.id.et_nickname)).getText().toString()));
        return basic;
    }

    /**
     * Kept as fields so the full run can feed result 2 back to these callers at the end.
     */
    private SimpleWebActivity web;
    private AuthenBasicActivity basic;

    private AuthenIdActivity fillBasicInfo() throws Exception {
        basic = openApplication();
        // Answers for this step's submit and for the identity step that opens next.
        answer("master/submitCustomerInfo", "7");
        answer("master/getIdentityInfo", "{}");
        ((EditText) basic.findViewById(R.id.et_height)).setText("165");
        ((EditText) basic.findViewById(R.id.et_weight)).setText("50");
        tapAddPicture(basic, R.id.rv_photo_image);
        pickPictures(basic, picture("me.jpg"));
        click(basic, R.id.rl_next);
        Map<String, Object> sent = request("/master/submitCustomerInfo");
        assertEquals("7", field(sent, "customerId"));
        assertEquals("小七", field(sent, "customerNickName"));
        assertEquals("2", field(sent, "infoGender"));
        assertEquals("1995-06-15", field(sent, "infoBirthday"));
        assertEquals("165", field(sent, "height"));
        assertEquals("50", field(sent, "weight"));
        // The sent address has to start with the files prefix and name me.jpg. The name found in
        // it must then exist as a stored object under customerArticle/.
        String me = uploadedName(field(sent, "masterSelfRevealPicList"), "https://files.example/customerArticle/", "me\\.jpg");
        assertTrue(ossObject(OSS_HOST, "customerArticle/" + me).isFile());
        return nextScreen(basic, AuthenIdActivity.class);
    }

    private void fillIdentity(AuthenIdActivity id, String idNumber) throws Exception {
        ((EditText) id.findViewById(R.id.et_name)).setText("林小七");
        ((EditText) id.findViewById(R.id.et_mobile)).setText("13800000007");
        ((EditText) id.findViewById(R.id.et_idCard)).setText(idNumber);
        click(id, R.id.iv_id_front);
        pickPictures(id, picture("front.jpg"));
        click(id, R.id.iv_id_reverse);
        pickPictures(id, picture("back.jpg"));
    }

    @Test
    public void theWholeApplicationIsSubmittedStepByStep() throws Exception {
        AuthenIdActivity id = fillBasicInfo();
        answer("master/submitIdentityInfo", "7");
        answer("master/getAptitudeInfo", "{}");
        fillIdentity(id, "11010519950615002X");
        click(id, R.id.rl_next);
        Map<String, Object> identity = request("/master/submitIdentityInfo");
        assertEquals("林小七", field(identity, "masterRealName"));
        assertEquals("13800000007", field(identity, "masterMobile"));
        assertEquals("11010519950615002X", field(identity, "masterIdCode"));
        // The two masterIdPicUrl params arrive front first, then back, URL-encoded, so each one is
        // decoded before its name is matched.
        Matcher pics = Pattern.compile("masterIdPicUrl=([^&]*)&masterIdPicUrl=([^&]*)").matcher(String.valueOf(identity.get("body")));
        assertTrue(String.valueOf(identity.get("body")), pics.find());
        String front = uploadedName(URLDecoder.decode(pics.group(1), "UTF-8"), "https://files.example/customerArticle/", "front\\.jpg");
        String back = uploadedName(URLDecoder.decode(pics.group(2), "UTF-8"), "https://files.example/customerArticle/", "back\\.jpg");
        assertTrue(ossObject("example-bucket.oss-cn-beijing.aliyuncs.com", "customerArticle/" + front).isFile());
        assertTrue(ossObject("example-bucket.oss-cn-beijing.aliyuncs.com", "customerArticle/" + back).isFile());

        AuthenMajorActivity major = nextScreen(id, AuthenMajorActivity.class);
        answer("master/submitAptitudeInfo", "7");
        answer("master/getTagAndServerList", "{\"masterTagList\":[{\"masterTagId\":1,\"tagContent\":\"通勤\"},"
                + "{\"masterTagId\":2,\"tagContent\":\"简约\"},{\"masterTagId\":3,\"tagContent\":\"显瘦\"},{\"masterTagId\":4,\"tagContent\":\"甜美\"}],"
                + "\"serverList\":[{\"serverId\":1,\"serverName\":\"单套个性穿搭\"},{\"serverId\":2,\"serverName\":\"定制专属穿搭\"}]}");
        click(major, R.id.rl_year);
        // Wheel index 2 is sent as 3年, as asserted below.
        pickInWheels(2);
        ((EditText) major.findViewById(R.id.et_info)).setText("五年服装搭配经验");
        tapAddPicture(major, R.id.rv_photo_image);
        pickPictures(major, picture("work.jpg"));
        click(major, R.id.rl_next);
        Map<String, Object> aptitude = request("/master/submitAptitudeInfo");
        assertEquals("3年", field(aptitude, "masterWorkYear"));
        assertEquals("五年服装搭配经验", field(aptitude, "masterIntroduction"));
        String work = uploadedName(field(aptitude, "masterWorkRevealPic"), "https://files.example/customerArticle/", "work\\.jpg");
        assertTrue(ossObject(OSS_HOST, "customerArticle/" + work).isFile());

        AuthenServiceActivity service = nextScreen(major, AuthenServiceActivity.class);
        LabelsView tags = service.findViewById(R.id.labels_tag);
        LabelsView services = service.findViewById(R.id.labels_service);
        // Tags and services arrive with getTagAndServerList, so both counts are awaited before
        // tapping.
        waitFor(() -> tags.getChildCount() == 4 && services.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        // Taps at positions 0, 1 and 3 pick tag ids 1, 2 and 4. Service position 1 picks id 2,
        // giving the exact body below.
        tags.getChildAt(3).performClick();
        services.getChildAt(1).performClick();
        click(service, R.id.rl_next);
        Map<String, Object> scope = request("/master/submitTagAndServer");
        assertEquals("serverList=2&masterTagList=1&masterTagList=2&masterTagList=4&customerId=7", scope.get("body"));

        // each step closes with result 2 once the last one is submitted, and the recruitment page closes too
        waitFor(service::isFinishing);
        assertEquals(2, shadowOf(service).getResultCode());
        // Result 2 is fed to each earlier screen, back to the web page, and each one must finish.
        submitted(major, AuthenServiceActivity.class);
        submitted(id, AuthenMajorActivity.class);
        submitted(basic, AuthenIdActivity.class);
        submitted(web, AuthenBasicActivity.class);
    }

    @Test
    public void theBasicStepNeedsAPhoto() throws Exception {
        AuthenBasicActivity basic = openApplication();
        ((EditText) basic.findViewById(R.id.et_height)).setText("165");
        ((EditText) basic.findViewById(R.id.et_weight)).setText("50");
        // Height and weight alone are not enough: without a photo the step is refused.
        click(basic, R.id.rl_next);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(last("/master/submitCustomerInfo"));
    }

    @Test
    public void theIdentityStepChecksTheNumberAndShowsTheServersRefusal() throws Exception {
        AuthenIdActivity id = fillBasicInfo();
        // A ten-character number is refused locally before any request.
        fillIdentity(id, "1101051995");
        click(id, R.id.rl_next);
        assertEquals("错误的证件号", ShadowToast.getTextOfLatestToast());
        assertNull(last("/master/submitIdentityInfo"));

        answer("master/submitIdentityInfo", "{\"code\":1,\"success\":false,\"message\":\"该证件已提交过认证\"}");
        ((EditText) id.findViewById(R.id.et_idCard)).setText("110105199506150021");
        click(id, R.id.rl_next);
        request("/master/submitIdentityInfo");
        waitFor(() -> "该证件已提交过认证".equals(ShadowToast.getTextOfLatestToast()));
        noScreenStarted(id);
    }

    @Test
    public void theIdentityStepNeedsAPhotoAgainAfterItsDeleted() throws Exception {
        AuthenIdActivity id = fillBasicInfo();
        fillIdentity(id, "11010519950615002X");
        // Deleting the front photo makes the step incomplete again.
        click(id, R.id.btn_front_delete);
        click(id, R.id.rl_next);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(last("/master/submitIdentityInfo"));
    }

    @Test
    public void theServiceStepNeedsThreeTagsAndAService() throws Exception {
        loggedIn("7");
        answer("master/getTagAndServerList", "{\"masterTagList\":[{\"masterTagId\":1,\"tagContent\":\"通勤\"},"
                + "{\"masterTagId\":2,\"tagContent\":\"简约\"},{\"masterTagId\":3,\"tagContent\":\"显瘦\"}],"
                + "\"serverList\":[{\"serverId\":1,\"serverName\":\"单套个性穿搭\"}]}");
        AuthenServiceActivity service = open(AuthenServiceActivity.class,
                new Intent(context(), AuthenServiceActivity.class).putExtra("id", "7"));
        LabelsView tags = service.findViewById(R.id.labels_tag);
        waitFor(() -> tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        // Only two of the three tags are picked, and the step needs three, so it is refused even
        // with a service chosen.
        tags.getChildAt(1).performClick();
        ((LabelsView) service.findViewById(R.id.labels_service)).getChildAt(0).performClick();
        click(service, R.id.rl_next);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(last("/master/submitTagAndServer"));
    }

    /**
     * Delivers result 2 from an intent for the given step to caller, then requires caller to be
     * finishing.
     */
    private static void submitted(Activity caller, Class<?> step) {
        shadowOf(caller).receiveResult(new Intent(caller, step), 2, new Intent());
        assertTrue(caller.isFinishing());
    }
}
