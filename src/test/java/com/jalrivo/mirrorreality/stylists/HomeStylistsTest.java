/*
 * Opens the home tab for customer 7 with answers for the profile, the recommended stylists and the
 * banners. It then checks the rendered stylist row, the requests it caused and where taps lead.
 * The recommended list is asked for as page 1 with the login token in the authorization header. A
 * stylist with levelSort 3 is shown with the ic_teacher_new_3 badge. A row tap opens
 * TeacherDetailActivity, which loads master/getMasterInfo for that stylist, and a banner tap is
 * reported to banner/clickBanner and opens its link in ActivityWebActivity.
 */
package com.jalrivo.mirrorreality.stylists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.bzk.ActivityWebActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** The home tab's banners and recommended stylists; opening a stylist. */
public class HomeStylistsTest extends StylistTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the level badge, so its colour can be read
    public void homeTabListsRecommendedStylistsAndOpensOne() throws Exception {
        loggedIn("7");
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\"}}");
        answer("master/getWorthMasters", "{\"content\":[{\"customerId\":21,\"customerNickName\":\"林一\",\"infoGender\":\"2\","
                + "\"levelSort\":3,\"masterIntroduction\":\"通勤穿搭\",\"serverPrice\":\"99\"}]}");
        answer("banner/getBanners", "[{\"bannerId\":5,\"bannerName\":\"春季活动\",\"bannerPicUrl\":\"https://img.example/b.png\","
                + "\"bannerLink\":\"https://h5.example/skipShare\",\"bannerType\":\"1\"}]");
        stylist(21, "林一", "0", "1");
        IndexActivity index = open(IndexActivity.class);

        waitFor(() -> texts(index).contains("林一"));
        assertTrue(texts(index).contains("通勤穿搭"));
        Map<String, Object> list = request("/master/getWorthMasters");
        assertEquals("1", query(list).get("page"));
        // The authorization header carries token-7 for the logged-in customer 7.
        assertEquals("token-7", ((Map<?, ?>) list.get("headers")).get("authorization"));
        ImageView level = row(index.findViewById(R.id.rv_teacher), 0).findViewById(R.id.iv_level);
        waitFor(() -> level.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) level.getDrawable()).getBitmap();
        Bitmap level3 = BitmapFactory.decodeResource(index.getResources(), R.mipmap.ic_teacher_new_3);
        // The centre pixels of the decoded ic_teacher_new_3 and the shown badge are compared.
        // NATIVE graphics gives both bitmaps real pixels, so a match means levelSort 3 chose that
        // image.
        assertEquals(level3.getPixel(level3.getWidth() / 2, level3.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        row(index.findViewById(R.id.rv_teacher), 0).performClick();
        TeacherDetailActivity detail = next(index, TeacherDetailActivity.class);
        waitFor(() -> texts(detail).contains("林一"));
        // The detail request names the tapped stylist as otherCustomerId 21.
        assertEquals("21", query(request("/master/getMasterInfo")).get("otherCustomerId"));

        // a banner of type 1 is reported and opens its page
        ViewGroup pages = (ViewGroup) ((ViewGroup) index.findViewById(R.id.bvp)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // Banner id 5 goes into the path of the click report, not into a query parameter.
        assertEquals("/banner/clickBanner/5", request("/banner/clickBanner").get("path"));
        Intent web = started();
        assertEquals(ActivityWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/skipShare", web.getStringExtra("url"));
    }
}
