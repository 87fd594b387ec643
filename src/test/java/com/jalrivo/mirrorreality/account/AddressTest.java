/*
 * Drives the delivery-address screens against canned server replies. Each test registers the
 * address list the server returns, walks from the "me" tab through the profile into the list with
 * addressScreen, and then adds, edits, deletes or validates an address. It checks the form the app
 * sent to /customer/address and the rows the list shows afterwards. Order matters: a reply must be
 * registered before the tap that sets off its request, so the add test sets the second findAddress
 * answer before saving, ahead of the reload.
 */
package com.jalrivo.mirrorreality.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.AddAddressActivity;
import com.jalrivo.mirrorreality.ui.activity.EditAddressActivity;
import com.jalrivo.mirrorreality.ui.activity.OrderAddressActivity;
import com.jalrivo.mirrorreality.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

/** Delivery addresses, listed from the profile screen, added, edited and deleted. */
public class AddressTest extends AccountTestCase {

    /**
     * Two addresses of customer 7. HOME is the default, with defaultStatus "1"; OFFICE is not,
     * with "0". The tests compare the sent form fields against these values.
     */
    private static final String HOME = "{\"addressId\":5,\"customerId\":7,\"addressInfo\":\"上海市徐汇区\",\"addressDetail\":"
            + "\"漕溪北路1号\",\"infoName\":\"小七\",\"infoMobile\":\"13800000007\",\"defaultStatus\":\"1\"}";
    private static final String OFFICE = "{\"addressId\":6,\"customerId\":7,\"addressInfo\":\"北京市朝阳区\",\"addressDetail\":"
            + "\"建国路8号\",\"infoName\":\"小七同事\",\"infoMobile\":\"13900139000\",\"defaultStatus\":\"0\"}";

    /** OrderAddressActivity as the profile screen opens it, the profile screen opened from the "me" tab. */
    private static OrderAddressActivity addressScreen() throws Exception {
        // Gives region/findAll an empty list before any screen opens, so that request has a reply
        // if the navigation makes one.
        answer("region/findAll", "[]");
        IndexActivity index = meTab(PROFILE);
        tap(index, R.id.btn_edit);
        UserInfoActivity profile = next(index, UserInfoActivity.class);
        tap(profile, R.id.rl_address_order);
        OrderAddressActivity addresses = next(profile, OrderAddressActivity.class);
        // Waits for the list request for customer 7, so the caller gets the screen after it has
        // asked for its addresses; the caller's findAddress answer must already be registered.
        request("/customer/findAddress/7");
        return addresses;
    }

    /**
     * Lets a frame pass, then counts the on-screen texts that equal name exactly, so a duplicated
     * row gives 2. Exact matching keeps one address's name from counting inside the other's longer
     * name: "小七" does not match "小七同事".
     */
    private static int rows(OrderAddressActivity addresses, String name) {
        frame();
        return Collections.frequency(texts(addresses), name);
    }

    @Test
    public void anAddedAddressJoinsTheListWithoutRepeatingTheOthers() throws Exception {
        answer("customer/findAddress", "[" + HOME + "]");
        OrderAddressActivity addresses = addressScreen();
        // The row shows the mobile with its middle four of eleven digits starred, keeping the
        // first three and last four. It shows the detail followed by the region, in that order.
        waitFor(() -> texts(addresses).containsAll(java.util.Arrays.asList("小七", "138****0007", "漕溪北路1号上海市徐汇区")));

        tapText(addresses, "新建地址");
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        type(add, R.id.et_province, "北京市朝阳区");
        type(add, R.id.et_address, "建国路8号");
        type(add, R.id.et_name, "小七同事");
        type(add, R.id.et_phone, "13900139000");
        // Ticks the default marker, so the sent defaultStatus below must be "1".
        tap(add, R.id.iv_select);
        // Swaps the list reply to both addresses before saving, because the list reloads on return
        // and must receive the new address.
        answer("customer/findAddress", "[" + HOME + "," + OFFICE + "]");
        tap(add, R.id.tv_right);
        Map<String, Object> sent = request("/customer/address");
        assertEquals("PUT", sent.get("method"));
        // A new address goes out with an empty addressId and the customer id 7 of the account
        // whose list was loaded.
        assertEquals("", form(sent).get("addressId"));
        assertEquals("7", form(sent).get("customerId"));
        assertEquals("北京市朝阳区", form(sent).get("addressInfo"));
        assertEquals("建国路8号", form(sent).get("addressDetail"));
        assertEquals("小七同事", form(sent).get("infoName"));
        assertEquals("13900139000", form(sent).get("infoMobile"));
        assertEquals("1", form(sent).get("defaultStatus"));
        waitFor(add::isFinishing);

        // Returning reloads the list. Each name appearing once proves the reload replaced the rows
        // rather than appending to them.
        returnTo(addresses, add);
        waitFor(() -> texts(addresses).contains("小七同事"));
        assertEquals(1, rows(addresses, "小七"));
        assertEquals(1, rows(addresses, "小七同事"));
    }

    @Test
    public void anAddressIsEditedInPlaceAndDeletedAfterConfirming() throws Exception {
        answer("customer/findAddress", "[" + HOME + "," + OFFICE + "]");
        OrderAddressActivity addresses = addressScreen();
        waitFor(() -> texts(addresses).contains("小七同事"));

        tapText(addresses, "小七同事");
        EditAddressActivity edit = next(addresses, EditAddressActivity.class);
        // The edit screen starts filled from the tapped row's address, OFFICE with id 6.
        assertEquals("建国路8号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "建国路9号");
        tap(edit, R.id.tv_right);
        Map<String, Object> sent = form(request("/customer/address"));
        assertEquals("6", sent.get("addressId"));
        assertEquals("建国路9号", sent.get("addressDetail"));
        // OFFICE was not the default and the marker was left untouched, so "0" is sent back
        // unchanged.
        assertEquals("0", sent.get("defaultStatus"));
        waitFor(edit::isFinishing);
        returnTo(addresses, edit);
        // Waits for the reload that returning triggers before counting rows.
        request("/customer/findAddress/7");
        assertEquals(1, rows(addresses, "小七同事"));

        // Deletes the first row, HOME with id 5, because the server listed it first. The DELETE
        // request goes out only after the dialog's confirm button is tapped.
        View row = addresses.findViewById(R.id.lv);
        tap(((android.view.ViewGroup) row).getChildAt(0).findViewById(R.id.btn_delete));
        tapInDialog("确定");
        assertEquals("DELETE", request("/customer/deleteAddress/5").get("method"));
        // The registered list reply still holds both addresses, so HOME's row vanishing shows the
        // app drops the row itself rather than reloading.
        waitFor(() -> rows(addresses, "小七") == 0);
        assertEquals(1, rows(addresses, "小七同事"));
    }

    @Test
    public void anAddressWithoutADefaultFlagCanBeMadeTheDefault() throws Exception {
        // Strips the defaultStatus field from HOME so the address arrives with no flag at all;
        // tapping the marker must still send "1".
        answer("customer/findAddress", "[" + HOME.replace(",\"defaultStatus\":\"1\"", "") + "]");
        OrderAddressActivity addresses = addressScreen();
        waitFor(() -> texts(addresses).contains("小七"));
        tapText(addresses, "小七");
        EditAddressActivity edit = next(addresses, EditAddressActivity.class);
        tap(edit, R.id.iv_select);
        tap(edit, R.id.tv_right);
        assertEquals("1", form(request("/customer/address")).get("defaultStatus"));
    }

    @Test
    public void anEmptyListOffersANewAddressWhichNeedsEveryField() throws Exception {
        answer("customer/findAddress", "[]");
        OrderAddressActivity addresses = addressScreen();
        // With an empty list the screen shows its empty-state text instead of rows.
        waitFor(() -> texts(addresses).contains("还没有收货地址"));
        tapText(addresses, "新建地址");
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        // Leaves the detail field empty; saving must then warn, send nothing and keep the screen
        // open.
        type(add, R.id.et_province, "北京市朝阳区");
        type(add, R.id.et_name, "小七");
        type(add, R.id.et_phone, "13800000007");
        tap(add, R.id.tv_right);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(last("/customer/address"));
        assertFalse(add.isFinishing());
    }
}
