/*
 * Tests the stylist's consult settings, reached from My consultations through its title-bar menu.
 * openSettings queues the counts and the advisory settings, then opens My consultations and waits
 * for the income to show. It then taps the menu and waits for the price on the settings screen.
 * One test turns consulting off and saves through the settings menu; the other opens the
 * service-type screen and saves a changed selection.
 */
package com.jalrivo.mirrorreality.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.MyConsultActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultSettingActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.ConsultTypeManageActivity;
import com.jalrivo.mirrorreality.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A stylist's consult settings, from the settings entry of My consultations. */
public class ConsultSettingTest extends ConsultCase {

    private ConsultSettingActivity openSettings() throws Exception {
        loggedIn("9");
        answer("server/getServerCount", "{\"customerType\":\"1\",\"advisoryCount\":\"2\",\"incomeCount\":\"300\",\"offerCount\":\"5\"}");
        // serverStatus 1 makes the on switch start checked. Each ifOpen flag sets whether its
        // service-type switch starts checked, here the first and third.
        answer("server/getAdvisorySetting", "{\"serverPrice\":\"99\",\"serverStatus\":\"1\",\"serverList\":["
                + "{\"serverName\":\"单套个性穿搭\",\"ifOpen\":true},{\"serverName\":\"定制专属穿搭\",\"ifOpen\":false},"
                + "{\"serverName\":\"整体形象设计\",\"ifOpen\":true},{\"serverName\":\"全年搭配顾问\",\"ifOpen\":false}]}");
        MyConsultActivity consult = launch(MyConsultActivity::start, MyConsultActivity.class);
        waitFor(() -> texts(consult).contains("300"));
        tapMenu(consult);
        ConsultSettingActivity settings = nextScreen(consult, ConsultSettingActivity.class);
        waitFor(() -> texts(settings).contains("99"));
        return settings;
    }

    @Test
    public void turningConsultsOffIsSaved() throws Exception {
        ConsultSettingActivity settings = openSettings();
        // The settings are loaded for the logged-in id 9, which is sent in the path.
        assertEquals("/server/getAdvisorySetting/9", request("/server/getAdvisorySetting").get("path"));
        SwitchButton on = settings.findViewById(R.id.switch_button);
        assertTrue(on.isChecked());
        on.performClick();
        tapMenu(settings);

        Map<String, Object> sent = request("/server/updateAdvisoryStatus");
        assertEquals("9", field(sent, "customerId"));
        // One tap turns the checked switch off, so the save sends status 0.
        assertEquals("0", field(sent, "serverStatus"));
        waitFor(settings::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOfferedServiceTypesAreSaved() throws Exception {
        ConsultSettingActivity settings = openSettings();
        click(settings, R.id.rl_manager);
        ConsultTypeManageActivity types = nextScreen(settings, ConsultTypeManageActivity.class);
        SwitchButton single = types.findViewById(R.id.sb_zfsj);
        SwitchButton custom = types.findViewById(R.id.sb_fzsj);
        SwitchButton whole = types.findViewById(R.id.sb_cydp);
        // The switches are set only after the settings load, so the test waits for the two open
        // types before checking the closed one.
        waitFor(() -> single.isChecked() && whole.isChecked());
        assertFalse(custom.isChecked());

        custom.performClick();
        whole.performClick();
        tapMenu(types);
        Map<String, Object> sent = request("/server/updateServer");
        assertEquals("9", field(sent, "customerId"));
        // After the second type is turned on and the third off, the first two are open and the
        // request lists them as 1,2.
        assertEquals("1,2", field(sent, "serverIds"));
        waitFor(types::isFinishing);
    }
}
