package com.jalrivo.mirrorreality.topics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.AppTestCase;
import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.FashionTopicFragment;
import com.ypx.imagepicker.bean.ImageItem;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers for the topic circle screens: a signed-in user, post records and the popups the screens show. */
public abstract class TopicsTestCase extends AppTestCase {

    /** The OSS token server's answer, as stubs/server/data/oss-token.json gives it. */
    protected static void ossToken() throws Exception {
        answer("oss-token", new String(Files.readAllBytes(new File("stubs/server/data/oss-token.json").toPath()), StandardCharsets.UTF_8));
    }

    /** A picture file on the device. */
    protected static File picture(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        Files.write(file.toPath(), ("picture " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The items the picker hands back for the chosen files. */
    public static ArrayList<ImageItem> picked(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.id = items.size() + 1;
            item.path = file.getAbsolutePath();
            item.setMimeType("image/jpeg");
            items.add(item);
        }
        return items;
    }

    /** A post as the feeds list it. */
    protected static String post(int postId, String title, int authorId, String author, int likes, String authority) {
        return "{\"postId\":" + postId + ",\"postTitle\":\"" + title + "\",\"topicCircleId\":5,\"topicCircleName\":\"穿搭\","
                + "\"customerId\":" + authorId + ",\"customerNickName\":\"" + author + "\",\"likeCount\":" + likes
                + ",\"commentCount\":\"0\",\"shareCount\":0,\"topStatus\":\"0\",\"focusOrNot\":\"0\",\"praise\":false,\"commentList\":[],"
                + "\"authorityList\":[" + authority + "]}";
    }

    protected static String page(String... posts) {
        return "{\"content\":[" + String.join(",", posts) + "]}";
    }

    /** A circle's feed answer: pinned posts, then a page of posts. */
    protected static String circlePage(String... posts) {
        return "{\"topPostList\":[],\"newPostPage\":" + page(posts) + "}";
    }

    /** n posts numbered from first. */
    protected static String[] posts(int first, int n) {
        String[] posts = new String[n];
        for (int i = 0; i < n; i++) posts[i] = post(first + i, "帖子" + (first + i), 8, "阿八", 0, "");
        return posts;
    }

    /** The view of the row at the adapter position, laid out first. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows the topics tab of the main screen and returns its view. */
    protected static View topicsTab(IndexActivity index) {
        index.findViewById(R.id.rb_find).performClick();
        View[] tab = new View[1];
        waitFor(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                if (f instanceof FashionTopicFragment) tab[0] = f.getView();
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The list row that holds the view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    protected static void tap(View root, int id) {
        waitFor(() -> root.findViewById(id) != null);
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last, while it is showing. */
    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup showing");
        return popup.getContentView();
    }

    /** The content of the dialog shown last (dialogs and XPopup popups), while it is showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        return dialog.getWindow().getDecorView();
    }

    /** How many times a form field was sent in the request body. */
    protected static int count(Map<String, Object> request, String field) {
        int n = 0;
        for (String pair : String.valueOf(request.get("body")).split("&")) if (pair.startsWith(field + "=")) n++;
        return n;
    }

    /** The values of a form field sent (possibly many times) in the request body, decoded, in order. */
    protected static List<String> values(Map<String, Object> request, String field) throws Exception {
        List<String> found = new ArrayList<>();
        for (String pair : String.valueOf(request.get("body")).split("&")) {
            if (pair.startsWith(field + "=")) found.add(java.net.URLDecoder.decode(pair.substring(field.length() + 1), "UTF-8"));
        }
        return found;
    }

    /** The requests recorded so far whose path starts with the prefix. */
    protected static List<Map<String, Object>> requests(String prefix) throws Exception {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : server.StubServer.requests(DATA)) {
            if (String.valueOf(r.get("path")).startsWith(prefix)) found.add(r);
        }
        return found;
    }
}
