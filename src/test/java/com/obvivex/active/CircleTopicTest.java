/*
 * Robolectric tests follow one post through its life on the circle server. setUp registers a
 * writer and a commenter, logs the app in as the writer, then creates a post and one comment
 * through the server API. Each test opens the post's detail screen or the writer's post list, acts
 * through the UI, and checks the screen's texts or the server's answer, fetched with call and the
 * writer's token. Reply screens are reached with Screens.next; after they finish, returnResult
 * hands their result back to the detail screen before it is read again.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.PublishActivity;
import com.obvivex.active.activity.activity.ReplyActivity;
import com.obvivex.active.activity.activity.TopicDetailActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle program's post detail (comments, praise, collect, remove) and comment reply screens.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class CircleTopicTest extends CircleAppTest {

    /**
     * Token of the writer, who owns the post and is logged into the app.
     */
    private String me;
    /**
     * Token of the second user, who writes the first comment.
     */
    private String other;
    /**
     * Server id of the post created in setUp; every test starts with this post and its one
     * comment.
     */
    private String postId;
    /**
     * Comment id: setUp stores the second user's comment, and the removal test overwrites it with
     * the writer's own.
     */
    private String commentId;

    @Before
    public void setUp() throws Exception {
        JSONObject mine = circleUser("13800000031", "小圈");
        me = mine.getString("Token");
        other = circleUser("13800000032", "阿强").getString("Token");
        // The app context is initialised and given the writer's session, so screens launched
        // directly act as that user without the login screen.
        AppContext.init(org.robolectric.RuntimeEnvironment.getApplication());
        AppContext.getInstance().login(UserSession.fromJson(mine));
        // The post is created as the writer; the PostId from the Data object is what every detail
        // screen is opened with.
        postId = call("api/Circle/AddPost", new JSONObject().put("Id", "1").put("Title", "周末爬山").put("Content", "周末去爬山吗"), me)
                .getJSONObject("Data").getString("PostId");
        // The comment is created as the other user, so the detail screen starts with one comment
        // by someone else.
        commentId = call("api/Circle/AddComment", new JSONObject().put("ToId", postId).put("Content", "算我一个"), other)
                .getJSONObject("Data").getString("CommentId");
    }

    private Activity detail() {
        Activity screen = Screens.launch(TopicDetailActivity.class, new Intent().putExtra("id", postId));
        Screens.settle();
        return screen;
    }

    /**
     * Fetches the post again from the server as the writer, so the praise and collect flags
     * reflect the last click.
     */
    private JSONObject postAsSeen() throws Exception {
        return call("api/Circle/GetPostDetail?id=" + postId, null, me).getJSONObject("Data");
    }

    @Test
    public void myPostsRowOpensThePostWithItsComments() {
        Activity mine = Screens.launch(PublishActivity.class);
        Screens.settle();
        View row = mine.findViewById(R.id.post_content);
        // Climbs from the post text up to the view whose parent is the ListView, that is, the row
        // itself, which is then clicked.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity screen = Screens.next(mine);
        Screens.settle();
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.containsAll(java.util.Arrays.asList("周末爬山", "周末去爬山吗", "小圈", "阿强", "算我一个")));
        assertFalse(texts.contains("还没有评论，快来抢沙发吧") || texts.contains("加载中..."));
    }

    @Test
    public void aCommentSentIsListedAndAnEmptyOneRefused() {
        Activity screen = detail();
        click(screen, R.id.see_sth);
        click(screen, R.id.send);
        // Empty text is refused; the typed text is accepted and shows in the list without
        // reopening the screen.
        assertEquals("不能发表空", toast());
        type(screen, R.id.content_edt, "我也去");
        click(screen, R.id.send);
        assertEquals("发表成功", toast());
        assertTrue(Screens.texts(screen).contains("我也去"));
    }

    @Test
    public void praiseAndCollectChangeTheServersState() throws Exception {
        Activity screen = detail();
        click(screen, R.id.parise_tv);
        // One click gives IsPraise true and a count of 1; a second click does not undo the praise
        // but is refused with a toast.
        assertTrue(postAsSeen().getBoolean("IsPraise"));
        assertEquals(1, postAsSeen().getInt("PraiseCount"));
        click(screen, R.id.parise_tv);
        assertEquals("您已经点过赞了", toast());
        click(screen, R.id.collect);
        assertTrue(postAsSeen().getBoolean("IsCollect"));
        // Collect, unlike praise, toggles: the second click clears IsCollect.
        click(screen, R.id.collect);
        assertFalse(postAsSeen().getBoolean("IsCollect"));
    }

    @Test
    public void theReplyScreenListsRepliesAndAReplySentIsListed() throws Exception {
        // The writer replies to the other user's comment before the screen opens, so the reply
        // screen starts with one reply.
        call("api/Circle/AddChildComment", new JSONObject().put("ToId", commentId).put("Content", "几点出发"), me);
        Activity screen = detail();
        click(screen, R.id.comment_reply);
        Activity reply = Screens.next(screen);
        Screens.settle();
        assertTrue(Screens.texts(reply).containsAll(java.util.Arrays.asList("算我一个", "几点出发", "1条回复", "@阿强")));
        click(reply, R.id.send);
        assertEquals("不能发表空", toast());
        type(reply, R.id.content_edt, "早上八点");
        click(reply, R.id.send);
        assertEquals("回复成功", toast());
        // After sending, the reply count reads 2.
        assertTrue(Screens.texts(reply).containsAll(java.util.Arrays.asList("早上八点", "2条回复")));
        reply.onBackPressed();
        // The back press finishes the reply screen, and returnResult delivers its result so the
        // detail screen refreshes its reply preview, which joins both replies with a newline.
        returnResult(reply, screen);
        assertTrue(Screens.texts(screen).contains("小圈：几点出发\n小圈 回复 阿强：早上八点"));
    }

    @Test
    public void theWriterRemovesACommentAndThePost() throws Exception {
        // A second comment, this time by the writer, so the writer can remove it.
        commentId = call("api/Circle/AddComment", new JSONObject().put("ToId", postId).put("Content", "集合地点?"), me)
                .getJSONObject("Data").getString("CommentId");
        Activity screen = detail();
        List<View> replies = new ArrayList<View>();
        withId(screen.getWindow().getDecorView(), R.id.comment_reply, replies);
        // The last reply button in tree order belongs to the writer's new comment, as the checks
        // after the removal show.
        replies.get(replies.size() - 1).performClick();
        Activity reply = Screens.next(screen);
        assertEquals(ReplyActivity.class, reply.getClass());
        Screens.settle();
        click(reply, R.id.more_jian_ll);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The comment menu has two items; index 1 removes the comment, after which the reply
        // screen finishes and the server reports the comment as removed.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(1);
        Screens.settle();
        assertTrue(reply.isFinishing());
        assertEquals("评论已删除", call("api/Circle/GetCommentDetail?id=" + commentId, null, me).getString("Message"));
        // The returned result brings the detail screen back without the removed comment, while the
        // other user's comment stays.
        returnResult(reply, screen);
        assertFalse(Screens.texts(screen).contains("集合地点?"));
        assertTrue(Screens.texts(screen).contains("算我一个"));
        click(screen, R.id.img_more);
        ViewGroup menuView = (ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 of the more-menu popup removes the whole post; the server then answers the
        // detail request with a removed-post message.
        menuView.getChildAt(1).performClick();
        Screens.settle();
        assertEquals("删除成功", toast());
        assertEquals("帖子已删除", call("api/Circle/GetPostDetail?id=" + postId, null, me).getString("Message"));
    }

    /**
     * Depth-first, pre-order search: a matching view is added before its children, so found lists
     * matches in layout order, nested matches included.
     */
    private static void withId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
