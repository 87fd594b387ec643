/*
 * Drives the article-writing screens end to end under Robolectric. It covers a styling article
 * (cover, title, labels, one detail module, preview, publish) and a beauty article with its
 * validation toasts, and it checks that the collage picker keeps its fifth style after the
 * activity is recreated. Each publish test starts the title screen from a plain host activity and
 * moves forward with next(). When a screen finishes, the test copies its result code and intent
 * into the caller with receiveResult, because nothing delivers activity results here on its own.
 * The publish request body is then checked field by field, and the uploaded object paths are
 * matched against the image names found in that body.
 */
package com.jalrivo.mirrorreality.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionCheckDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionTitleActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ImageSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.LabelSelectActivity;
import com.jalrivo.mirrorreality.ui.activity.wy.NewLabelSelectActivity;
import com.jalrivo.mirrorreality.ui.fragment.bzk.ImageStyle5Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ArticleWritingTest extends NotesTestCase {

    @Before
    public void emptyDrafts() throws Exception {
        FashionModuleInfo.getInstance().clearData();
        BeautyModuleInfo.getInstance().clearData();
        answer("oss-token", "{\"StatusCode\":200,\"AccessKeyId\":\"STS.id\",\"AccessKeySecret\":\"secret\","
                + "\"SecurityToken\":\"token\",\"Expiration\":\"2099-12-31T23:59:59Z\"}");
    }

    /** Picks a picture for the first collage style and takes it ("next"): the screen returns its uri. */
    private static void collage(Activity from) {
        ImageSelectActivity select = next(from, ImageSelectActivity.class);
        // Tapping the style row opens the picker, and pick(select, 0) ticks the first file put in
        // the media store.
        tap(select.findViewById(R.id.rll_module_style));
        pick(select, 0);
        ImageView shown = select.findViewById(R.id.iv_module_show);
        // The menu is tapped only after the preview ImageView holds a drawable, which shows the
        // picked picture has been loaded into the screen.
        waitFor(() -> shown.getDrawable() != null);
        menu(select);
        assertTrue(select.isFinishing());
        // The select screen's result code and intent are delivered to the caller by hand, and
        // waitFor then runs whatever the caller's onActivityResult posted.
        shadowOf(from).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> true);
    }

    /** The JSON string value that follows the opening (key, colon and quote) in the body, or null. */
    private static String value(String body, String opening) {
        // The value runs up to the next double quote, and escapes are not handled. Example: body
        // {"a":"x"} with opening "a":" (five characters) gives i = 1, so the value starts at 6,
        // ends at the quote at 7, and the method returns "x". If the opening is absent, it returns
        // null.
        int i = body.indexOf(opening);
        return i < 0 ? null : body.substring(i + opening.length(), body.indexOf('"', i + opening.length()));
    }

    private static void result(Activity to, Activity from) {
        // This is the same result hand-off as in collage, but for any pair of screens. It must run
        // after `from` has finished and set its result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void writesAndPublishesAStylingArticle() throws Exception {
        loggedIn("7");
        media("look.jpg");
        Activity host = Robolectric.setupActivity(Activity.class);
        // The type argument 2 leads to the label screen and then the styling detail screen, while
        // 1 leads to the beauty detail screen in the next test.
        FashionTitleActivity.start(host, 2);
        FashionTitleActivity title = next(host, FashionTitleActivity.class);
        tap(title.findViewById(R.id.iv_fashion_title));
        collage(title);
        ((EditText) title.findViewById(R.id.et_title)).setText("早春通勤穿搭");
        menu(title);

        NewLabelSelectActivity labels = next(title, NewLabelSelectActivity.class);
        CheckBox style = labels.findViewById(R.id.cb_style2);
        style.setChecked(true);
        CheckBox shape = labels.findViewById(R.id.radioButton_body_female3);
        shape.setChecked(true);
        // The colour buttons are not reached by id; the test checks the first child of the colour
        // radio group.
        RadioButton color = (RadioButton) ((android.widget.RadioGroup) labels.findViewById(R.id.radiogroup_color)).getChildAt(0);
        color.setChecked(true);
        tap(labels.findViewById(R.id.rll_label));
        // The custom-label screen returns the typed text. It reaches `labels` only through the
        // result() hand-off, after which that screen must list the new label.
        LabelSelectActivity own = next(labels, LabelSelectActivity.class);
        ((EditText) own.findViewById(R.id.et_title)).setText("小个子");
        menu(own);
        result(labels, own);
        assertTrue(texts(labels).contains("小个子"));
        menu(labels);

        FashionDetailActivity detail = next(labels, FashionDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_title)).setText("三件单品穿一周");
        // This is the first row of the module list, which holds that module's own title field and
        // add-picture tile.
        View module = ((RecyclerView) detail.findViewById(R.id.rv_module_style)).getChildAt(0);
        ((EditText) module.findViewById(R.id.et_module_title)).setText("一件风衣");
        tap(module.findViewById(R.id.iv_add_pic));
        collage(detail);
        tap(detail.findViewById(R.id.ll_preview));
        FashionCheckDetailActivity preview = next(detail, FashionCheckDetailActivity.class);
        // The preview shows the title from the first screen, the content and the custom label
        // together, so all of them must have reached the preview.
        assertTrue(texts(preview).toString(), texts(preview).containsAll(java.util.Arrays.asList("早春通勤穿搭", "三件单品穿一周", "小个子")));

        tap(detail.findViewById(R.id.btn_release));
        Map<String, Object> sent = request("/customerArticle/publishMatchArticle");
        String body = (String) sent.get("body");
        assertTrue(body, body.contains("\"articleTitle\":\"早春通勤穿搭\""));
        assertTrue(body, body.contains("\"articleContent\":\"三件单品穿一周\""));
        assertTrue(body, body.contains("\"articleStyleLabel\":[\"小个子\"]"));
        assertTrue(body, body.contains("\"customerId\":7"));
        assertTrue(body, body.contains("\"moduleTitle\":\"一件风衣\""));
        assertTrue(body, body.contains(style.getText().toString()));
        assertTrue(body, body.contains(shape.getText().toString()));
        // There are exactly two PUTs, one for the cover and one for the module picture.
        assertEquals(2, uploads().size());
        // The cover URL in the body must begin with the customerArticle image prefix and match a
        // numeric .jpg name. That name must then appear among the uploaded object paths.
        String cover = uploadedName(value(body, "\"articleCover\":\""), "http://img.example/customerArticle/", "[0-9]+\\.jpg");
        String moduleImg = uploadedName(value(body, "\"moduleImg\":[\""), "http://img.example/customerArticle/", "[0-9]+\\.jpg");
        assertTrue(uploads().toString(), uploads().containsAll(java.util.Arrays.asList("/customerArticle/" + cover, "/customerArticle/" + moduleImg)));
        // Publishing finishes the detail screen. The results are then chained back from detail to
        // labels to title, and the title screen finishing shows that the whole chain closes.
        waitFor(detail::isFinishing);
        result(labels, detail);
        result(title, labels);
        assertTrue(title.isFinishing());
    }

    @Test
    public void writesAndPublishesABeautyArticle() throws Exception {
        loggedIn("7");
        media("face.jpg");
        Activity host = Robolectric.setupActivity(Activity.class);
        FashionTitleActivity.start(host, 1);
        FashionTitleActivity title = next(host, FashionTitleActivity.class);
        // Before a cover is chosen, the menu only shows the cover toast.
        menu(title);
        assertEquals("请先选择封面", ShadowToast.getTextOfLatestToast());
        tap(title.findViewById(R.id.iv_fashion_title));
        collage(title);
        // On the beauty path (type 1), the picked cover must not be written into the styling draft
        // singleton.
        assertNull("the beauty cover stays out of the styling draft", FashionModuleInfo.getInstance().getTitleUri());
        menu(title);
        // The empty-title check comes after the cover check, so this toast only appears once a
        // cover exists.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) title.findViewById(R.id.et_title)).setText("伪素颜妆");
        menu(title);

        BeautyDetailActivity detail = next(title, BeautyDetailActivity.class);
        // Release with empty opening content is refused with a toast, and nothing is published.
        tap(detail.findViewById(R.id.btn_release));
        assertEquals("开篇内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_title)).setText("五分钟出门");
        tap(detail.findViewById(R.id.ll_preview));
        BeautyCheckDetailActivity preview = next(detail, BeautyCheckDetailActivity.class);
        assertTrue(texts(preview).toString(), texts(preview).containsAll(java.util.Arrays.asList("伪素颜妆", "五分钟出门")));

        // Category 2 is checked by default. Tapping category 3 instead makes its label the
        // articleCateName sent in the body.
        assertTrue(((RadioButton) detail.findViewById(R.id.radioButton_category2)).isChecked());
        assertEquals("美妆分享", ((RadioButton) detail.findViewById(R.id.radioButton_category2)).getText().toString());
        tap(detail.findViewById(R.id.radioButton_category3));
        tap(detail.findViewById(R.id.btn_release));
        String body = (String) request("/customerArticle/publishBeautyMakeupArticle").get("body");
        assertTrue(body, body.contains("\"articleTitle\":\"伪素颜妆\""));
        assertTrue(body, body.contains("\"articleCateName\":\"化妆教程\""));
        assertTrue(body, body.contains("\"customerId\":7"));
        // Only the cover is uploaded here, because the beauty flow has no module pictures.
        assertEquals(1, uploads().size());
        String cover = uploadedName(value(body, "\"articleCover\":\""), "http://img.example/customerArticle/", "[0-9]+\\.jpg");
        assertEquals("/customerArticle/" + cover, uploads().get(0));
        waitFor(detail::isFinishing);
        result(title, detail);
        assertTrue(title.isFinishing());
    }

    /** The collage screen brought back by the system (e.g. after a rotation) keeps style 5 and its slots. */
    @Test
    public void collageStyleFiveSurvivesRecreation() throws Exception {
        loggedIn("7");
        media("back.jpg", "element.jpg", "person.jpg");
        ActivityController<ImageSelectActivity> controller = Robolectric.buildActivity(ImageSelectActivity.class).setup();
        tap(controller.get().findViewById(R.id.rb_module_style4));
        tap(controller.get().findViewById(R.id.rb_module_style5));
        // recreate() destroys the activity and builds a new one from its saved state, so the style
        // 5 radio button and its fragment must be restored rather than set up again.
        controller.recreate();
        ImageSelectActivity select = controller.get();
        assertTrue(((RadioButton) select.findViewById(R.id.rb_module_style5)).isChecked());
        View page = null;
        // If no ImageStyle5Fragment is restored, page stays null and the slot lookup below throws.
        for (androidx.fragment.app.Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageStyle5Fragment) page = f.getView();
        }
        // Slots and preview views are paired by index. Slot i picks media position i, so back.jpg,
        // element.jpg and person.jpg fill the three slots in that order.
        int[] slots = {R.id.rll_add_pic, R.id.rll_add_pic2, R.id.rll_add_pic3};
        int[] shows = {R.id.iv_module_style_show, R.id.iv_module_style_show2, R.id.iv_module_style_show3};
        for (int i = 0; i < slots.length; i++) {
            tap(page.findViewById(slots[i]));
            pick(select, i);
            ImageView shown = page.findViewById(shows[i]);
            waitFor(() -> shown.getDrawable() != null);
        }
        menu(select);
        assertTrue(select.isFinishing());
        assertTrue(shadowOf(select).getResultIntent().getStringExtra("uri").endsWith(".jpg"));
    }
}
