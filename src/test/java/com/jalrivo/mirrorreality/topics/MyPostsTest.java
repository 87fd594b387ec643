package com.jalrivo.mirrorreality.topics;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.IndexActivity;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.qsj.MyPublishActivity;
import com.jalrivo.mirrorreality.ui.fragment.MeFragment;

import org.junit.Test;

import java.util.Map;

/** My posts and the posts I liked, from my page. */
public class MyPostsTest extends TopicsTestCase {

    @Test
    public void myPostsAndThePostsILikedOpenFromMyPage() throws Exception {
        loggedIn("7");
        // The me tab loads customer 7's profile when it is shown.
        answer("customer/findById", "{\"customerId\":7,\"customerInfo\":{\"customerId\":7,\"customerNickName\":\"小七\",\"infoGender\":\"2\"}}");
        answer("topicCircle/cusPostPage", page(post(12, "我的帖", 7, "小七", 0, "\"4\"")));
        answer("topicCircle/cusLikePostPage", page(post(11, "赞过的帖", 8, "阿八", 5, "\"5\"")));
        IndexActivity index = open(IndexActivity.class);
        // Selecting the me tab creates its fragment, which meTab then waits for.
        index.findViewById(R.id.rb_me).performClick();
        View me = meTab(index);

        tap(me, R.id.tv_my_send);
        MyPublishActivity mine = next(index, MyPublishActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("我的发布", text(mine.getWindow().getDecorView(), R.id.tv_center_title));
        assertEquals("我的帖", text(row(list, 0), R.id.tv_title));
        Map<String, Object> sent = request("/topicCircle/cusPostPage");
        assertEquals("7", query(sent).get("customerId"));
        // Paging starts at 1.
        assertEquals("1", query(sent).get("page"));

        tap(me, R.id.tv_my_like);
        // Likes open in the same activity class, told apart by the title checked below.
        MyPublishActivity liked = next(index, MyPublishActivity.class);
        RecyclerView likes = liked.findViewById(R.id.recyclerView);
        waitFor(() -> likes.getAdapter().getItemCount() == 1);
        assertEquals("赞过的贴", text(liked.getWindow().getDecorView(), R.id.tv_center_title));
        assertEquals("赞过的帖", text(row(likes, 0), R.id.tv_title));
        assertEquals("7", query(request("/topicCircle/cusLikePostPage")).get("customerId"));
    }

    private static View meTab(IndexActivity index) {
        // One-slot array lets the lambda report the view; if several MeFragments exist, the last
        // one found wins.
        View[] tab = new View[1];
        waitFor(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment) tab[0] = f.getView();
            }
            return tab[0] != null;
        });
        return tab[0];
    }
}
