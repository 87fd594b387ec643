/*
 * Exercises the profile editor reached from the me tab's edit button. It covers the nickname, the
 * gender and birthday wheel dialogs, the signature sub-screen, the avatar picker, and two area
 * paths. The tests expect btn_commit to send all edited fields in one customer/update form, and
 * they read that form back field by field. REGIONS feeds the wheel area picker. district() writes
 * the answer file for the district lookup behind the province and city screens, so the two area
 * paths use separate data.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.PersonalInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.UserInfoActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.AreaCityActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.AreaProvinceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Editing the profile (avatar, nickname, gender, birthday, area, signature). */
public class ProfileTest extends AccountTestCase {

    /**
     * Two provinces, each with one city and one district: 11/1101/110105 and 31/3101/310104.
     * Confirming untouched wheels picks the first entries, so that path sends 11, 1101 and 110105.
     */
    private static final String REGIONS = "[{\"id\":11,\"name\":\"北京市\",\"regionList\":[{\"id\":1101,\"name\":\"北京市\","
            + "\"regionList\":[{\"id\":110105,\"name\":\"朝阳区\"}]}]},{\"id\":31,\"name\":\"上海市\",\"regionList\":"
            + "[{\"id\":3101,\"name\":\"上海市\",\"regionList\":[{\"id\":310104,\"name\":\"徐汇区\"}]}]}]";

    /** UserInfoActivity as the "me" tab's edit button opens it. */
    private static UserInfoActivity profileScreen(String customerInfo) throws Exception {
        // The region list is answered before meTab and the edit tap open the screen. The area test
        // waits for that request afterwards.
        answer("region/findAll", REGIONS);
        IndexActivity index = meTab(customerInfo);
        tap(index, R.id.btn_edit);
        return next(index, UserInfoActivity.class);
    }

    @Test
    public void theEditedProfileIsSavedInOneRequest() throws Exception {
        File photo = Gallery.photo("avatar.jpg");
        UserInfoActivity profile = profileScreen(PROFILE);
        // PROFILE is expected to show nickname 小七, gender 女, birthday 1995-05-04 and signature
        // 爱穿搭.
        assertTrue(texts(profile).containsAll(java.util.Arrays.asList("小七", "女", "1995-05-04", "爱穿搭")));

        tap(profile, R.id.rl_name);
        type(profile, R.id.et_name, "七七酱");
        tap(profile, R.id.rl_gender);
        tapInDialog("确定"); // the wheel stands on its first item, 男
        tap(profile, R.id.rl_birthday);
        tapInDialog("确定"); // the date wheels stand on today
        tap(profile, R.id.rl_message);
        PersonalInfoActivity signature = next(profile, PersonalInfoActivity.class);
        assertEquals("爱穿搭", text(signature, R.id.et_info));
        type(signature, R.id.et_info, "简约就好");
        tap(signature, R.id.rl_upLoad);
        // The typed signature is handed back from the sub-screen, so it reaches the profile form
        // as infoSuggest.
        returnTo(profile, signature);
        tap(profile, R.id.rl_edit_cir);
        pick(profile, photo);
        tap(profile, R.id.btn_commit);

        Map<String, Object> sent = form(request("/customer/update"));
        assertEquals("7", sent.get("customerId"));
        assertEquals("七七酱", sent.get("customerNickName"));
        // 1 comes from confirming the gender wheel on its first item. The expected birthday is
        // built from today's date because the date wheels were left alone.
        assertEquals("1", sent.get("infoGender"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), sent.get("infoBirthday"));
        assertEquals("简约就好", sent.get("infoSuggest"));
        // The mobile was not edited, so it is the loaded 13800000007 sent back unchanged.
        assertEquals("13800000007", sent.get("infoMobile"));
        assertTrue(String.valueOf(sent.get("file")).endsWith(".jpg"));
        waitFor(profile::isFinishing);
        // The screen closes with RESULT_OK once the update is answered, so the "me" tab can
        // refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void theAreaPickerShowsTheSavedAreaAndSendsThePickedOne() throws Exception {
        // The saved area is given only as ids 31, 3101 and 310104. They become names only after
        // the region list arrives, so the label is awaited.
        UserInfoActivity profile = profileScreen("{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\","
                + "\"infoProvince\":\"31\",\"infoCity\":\"3101\",\"infoCounty\":\"310104\"}");
        request("/region/findAll");
        waitFor(() -> "上海市 上海市 徐汇区".equals(text(profile, R.id.tv_address)));

        tap(profile, R.id.rl_address);
        tapInDialog("确定"); // the wheels stand on the first province, city and district
        assertEquals("北京市 北京市 朝阳区", text(profile, R.id.tv_address));
        tap(profile, R.id.btn_commit);
        Map<String, Object> sent = form(request("/customer/update"));
        assertEquals("11", sent.get("infoProvince"));
        assertEquals("1101", sent.get("infoCity"));
        assertEquals("110105", sent.get("infoCounty"));
    }

    @Test
    public void theAreaScreensGiveTheProvinceAndCityThatAreSaved() throws Exception {
        // Each district() call overwrites the one answer file. The province list has to be
        // requested before the next call replaces it with the city answer.
        district("中华人民共和国", "country", "浙江省", "province");
        UserInfoActivity profile = profileScreen(PROFILE);
        tap(profile, R.id.rl_area);
        AreaProvinceActivity provinces = next(profile, AreaProvinceActivity.class);
        waitFor(() -> texts(provinces).contains("浙江省"));
        // The first lookup is made with the country keyword 中国, whatever country name the answer
        // carries.
        assertEquals("中国", form(request("/v3/config/district")).get("keywords"));

        district("浙江省", "province", "杭州市", "city");
        tapText(provinces, "浙江省");
        AreaCityActivity cities = next(provinces, AreaCityActivity.class);
        waitFor(() -> texts(cities).contains("杭州市"));
        // The city lookup uses the tapped province name as its keywords.
        assertEquals("浙江省", form(request("/v3/config/district")).get("keywords"));
        tapText(cities, "杭州市");
        // The toolbar's complete action confirms the city. Its result then passes back through the
        // province screen to the profile screen, in that order.
        cities.getmToolbar().getMenu().performIdentifierAction(R.id.action_complete, 0);
        returnTo(provinces, cities);
        returnTo(profile, provinces);
        assertEquals("浙江省 杭州市", text(profile, R.id.tv_area));

        tap(profile, R.id.btn_commit);
        Map<String, Object> sent = form(request("/customer/update"));
        // This path sends names (infoProvinceName, infoCityName), unlike the wheel picker, which
        // sends ids.
        assertEquals("浙江省", sent.get("infoProvinceName"));
        assertEquals("杭州市", sent.get("infoCityName"));
    }

    /** The map vendor's district service (answered on this machine): one place and its one sub-district. */
    private static void district(String name, String level, String child, String childLevel) throws Exception {
        // The answer file mirrors the request path under DATA.
        File answer = new File(DATA, "v3/config/district");
        answer.getParentFile().mkdirs();
        // One template serves both levels: the child place is formatted with an empty districts
        // array and nested inside the parent's array. For example, 浙江省 holds 杭州市.
        String place = "{\"name\":\"%s\",\"level\":\"%s\",\"adcode\":\"0\",\"center\":\"120.1,30.2\",\"citycode\":[],\"districts\":%s}";
        // The envelope reports status 1 and count 1, wrapping the single parent place.
        String json = "{\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\",\"count\":\"1\",\"districts\":["
                + String.format(place, name, level, "[" + String.format(place, child, childLevel, "[]") + "]") + "]}";
        Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void anEmptyNicknameOrALongSignatureIsRefused() throws Exception {
        UserInfoActivity profile = profileScreen(PROFILE);
        tap(profile, R.id.rl_name);
        // An empty nickname is refused with a toast at commit, and no update is recorded.
        type(profile, R.id.et_name, "");
        tap(profile, R.id.btn_commit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(last("/customer/update"));

        tap(profile, R.id.rl_message);
        PersonalInfoActivity signature = next(profile, PersonalInfoActivity.class);
        // Thirty-one characters, one more than the limit the toast names. The signature screen
        // stays open.
        type(signature, R.id.et_info, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        tap(signature, R.id.rl_upLoad);
        assertEquals("请输入少于30个字", ShadowToast.getTextOfLatestToast());
        assertFalse(signature.isFinishing());
    }
}
