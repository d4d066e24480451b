package com.obvivex.active;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CollectActivity;
import com.obvivex.active.activity.activity.HotPostActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.PostAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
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
public class CircleDetailTest extends AppTest {

    @Before
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Registers a circle user, logs the program in as it and returns its token. */
    private String logIn(String phone, String name) throws Exception {
        call("api/User/GetRegisterValidate?phone=" + phone, null, null);
        JSONObject session = call("api/User/PostRegister", new JSONObject().put("Phone", phone).put("PassWord", "secret1")
                .put("UserName", name).put("Code", server.codeFor(phone)), null).getJSONObject("Data");
        AppContext.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppContext.getInstance().login(UserSession.fromJson(session));
        return session.getString("Token");
    }

    private static Activity open(Class<? extends Activity> cls) {
        Activity screen = Screens.launch(cls);
        Screens.settle();
        return screen;
    }

    /** The contents of the posts the page-th list of the pager holds. */
    private static List<String> posts(Activity screen, int page) {
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.content_viewpager)).getChildAt(page).findViewById(R.id.list);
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
        assertEquals(Arrays.asList("期末复习资料整理好了，需要的同学留言。", "欢迎来到趣圈！在这里分享校园里的新鲜事。", "今晚操场有露天电影，一起来看吧。"), week);
        click(hot, R.id.month_rank);
        assertEquals("九成新自行车转让，价格可谈。", posts(hot, 1).get(3));
        ListView list = (ListView) hot.findViewById(R.id.list);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent started = shadowOf(hot).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".TopicDetailActivity"));
        assertEquals("2", started.getStringExtra("id"));
    }

    @Test
    public void collectedPostsAndGoodsAreListed() throws Exception {
        assertTrue(Screens.texts(open(CollectActivity.class)).contains("请先登录"));
        String token = logIn("13800000031", "小圈");
        call("api/User/CreateCollect", new JSONObject().put("ToId", "3").put("CollectType", 1), token);
        call("api/User/CreateCollect", new JSONObject().put("ToId", "2").put("CollectType", 2), token);
        List<String> texts = Screens.texts(open(CollectActivity.class));
        assertTrue(texts.contains("今晚操场有露天电影，一起来看吧。") && texts.contains("无线蓝牙耳机"));
        assertFalse(texts.contains("校园定制帆布包"));
    }
}
