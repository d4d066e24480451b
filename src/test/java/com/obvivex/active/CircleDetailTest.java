/*
 * Drives the circle program's hot posts, circle list and circle page, joining, signing and
 * quitting a circle, and the collections screen, against the server's seeded posts and goods.
 * Posts are read from the adapters rather than from the views. Each list is wrapped in a
 * HeaderViewListAdapter, and posts and shown unwrap it to the PostAdapter and take the contents of
 * its data. Tests that need a user register a fresh phone, log in with logIn, and then read what
 * the server stored through call.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CircleDetailInfoActivity;
import com.obvivex.active.activity.activity.CircleListActivity;
import com.obvivex.active.activity.activity.CollectActivity;
import com.obvivex.active.activity.activity.HotPostActivity;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.PostAdapter;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's circle page (join, sign, quit, its posts), hot posts and collections, through their screens.
 */
public class CircleDetailTest extends CircleAppTest {

    /**
     * Launches the screen and lets its first loads finish before returning it.
     */
    private static Activity open(Class<? extends Activity> cls) {
        Activity screen = Screens.launch(cls);
        Screens.settle();
        return screen;
    }

    /** The contents of the posts the page-th list of the pager holds. */
    private static List<String> posts(Activity screen, int page) {
        // Takes the pager's page-th child and the ListView with id list inside it.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.content_viewpager)).getChildAt(page).findViewById(R.id.list);
        // The list has header views, so its adapter is a HeaderViewListAdapter that wraps the
        // PostAdapter.
        PostAdapter adapter = (PostAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> contents = new ArrayList<String>();
        for (PostItem post : adapter.getData()) {
            contents.add(post.getContent());
        }
        return contents;
    }

    @Test
    public void hotPostsOfTheWeekThenOfTheMonthOpenThePost() {
        Activity hot = open(HotPostActivity.class);
        List<String> week = posts(hot, 0);
        // Checks the week's posts in the order the screen received them.
        assertEquals(Arrays.asList("期末复习资料整理好了，需要的同学留言。", "欢迎来到趣圈！在这里分享校园里的新鲜事。", "今晚操场有露天电影，一起来看吧。"), week);
        click(hot, R.id.month_rank);
        // After switching to the month tab, the fourth post of the second page is checked.
        assertEquals("九成新自行车转让，价格可谈。", posts(hot, 1).get(3));
        ListView list = (ListView) hot.findViewById(R.id.list);
        // Builds the first row after the headers and clicks it, which must start the topic detail
        // with post id 2 as a String extra.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent started = shadowOf(hot).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".TopicDetailActivity"));
        assertEquals("2", started.getStringExtra("id"));
    }

    /** The contents of the posts a circle's page shows. */
    private static List<String> shown(Activity page) {
        List<String> contents = new ArrayList<String>();
        for (PostItem post : ((PostAdapter) ((HeaderViewListAdapter) ((ListView) page.findViewById(R.id.listview))
                .getAdapter()).getWrappedAdapter()).getData()) {
            contents.add(post.getContent());
        }
        return contents;
    }

    @Test
    public void aCircleOfTheListShowsItsDetailsAndPosts() {
        Activity list = open(CircleListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_circle_name);
        // Clicks the first real row, skipping the header views.
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        Activity page = Screens.next(list);
        Screens.settle();
        // The circle's id arrives as a String extra.
        assertEquals("1", page.getIntent().getStringExtra("id"));
        List<String> texts = Screens.texts(page);
        assertTrue(texts.containsAll(Arrays.asList("校园趣事", "身边的新鲜事", "加入")));
        // First the page's default order is checked; the hot button then shows the same two posts
        // in swapped order.
        assertEquals(Arrays.asList("今晚操场有露天电影，一起来看吧。", "欢迎来到趣圈！在这里分享校园里的新鲜事。"), shown(page));
        click(page, R.id.btn_hot);
        assertEquals(Arrays.asList("欢迎来到趣圈！在这里分享校园里的新鲜事。", "今晚操场有露天电影，一起来看吧。"), shown(page));
    }

    @Test
    public void joinSignAndQuitACircle() throws Exception {
        Intent intent = new Intent().putExtra("id", "2");
        Activity page = Screens.launch(CircleDetailInfoActivity.class, intent);
        Screens.settle();
        // Without a login, the card button only asks the user to log in.
        click(page, R.id.btn_card);
        assertEquals("请先登录", toast());
        String token = logIn("13800000041", "小圈");
        // Relaunches after logging in so that the page loads with the session.
        page = Screens.launch(CircleDetailInfoActivity.class, new Intent().putExtra("id", "2"));
        Screens.settle();
        // The same card button first joins and then signs in, changing its label after each step;
        // the server confirms the join.
        click(page, R.id.btn_card);
        assertEquals("加入成功", toast());
        assertEquals("签到", ((Button) page.findViewById(R.id.btn_card)).getText().toString());
        assertTrue(call("api/Circle/GetCircleDetail/?id=2", null, token).getJSONObject("Data").getBoolean("IsJoin"));
        click(page, R.id.btn_card);
        assertEquals("签到成功", toast());
        assertEquals("已签到", ((Button) page.findViewById(R.id.btn_card)).getText().toString());
        click(page, R.id.tv_exit);
        assertEquals("已退出圈子", toast());
        // Quitting hides the exit control, and the server then reports the user as not joined.
        assertEquals(View.GONE, page.findViewById(R.id.tv_exit).getVisibility());
        assertFalse(call("api/Circle/GetCircleDetail/?id=2", null, token).getJSONObject("Data").getBoolean("IsJoin"));
        // The send-topic screen still opens after quitting and lists 学习交流.
        click(page, R.id.tv_sent_topic);
        Activity send = Screens.next(page);
        Screens.settle();
        assertTrue(Screens.texts(send).contains("学习交流"));
    }

    @Test
    public void collectedPostsAndGoodsAreListed() throws Exception {
        // Before login, the collections screen shows the login prompt as text.
        assertTrue(Screens.texts(open(CollectActivity.class)).contains("请先登录"));
        String token = logIn("13800000031", "小圈");
        // Collects post 3 with type 1 and good 2 with type 2 directly on the server.
        call("api/User/CreateCollect", new JSONObject().put("ToId", "3").put("CollectType", 1), token);
        call("api/User/CreateCollect", new JSONObject().put("ToId", "2").put("CollectType", 2), token);
        List<String> texts = Screens.texts(open(CollectActivity.class));
        assertTrue(texts.contains("今晚操场有露天电影，一起来看吧。") && texts.contains("无线蓝牙耳机"));
        // A good that was not collected must not appear.
        assertFalse(texts.contains("校园定制帆布包"));
    }
}
