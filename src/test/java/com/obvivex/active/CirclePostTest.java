/*
 * Sets up users, posts, comments and clicks through API calls, then opens each list screen and
 * checks the texts it shows. open launches a screen and lets pending work settle before anything
 * is read. post adds a post to a circle and returns the response's Data object, whose PostId later
 * comments point at. The circle-list test calls no login of its own.
 */
package com.obvivex.active;

import android.app.Activity;
import android.widget.ListView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CircleListActivity;
import com.obvivex.active.activity.activity.ClickMeActivity;
import com.obvivex.active.activity.activity.CommentActivity;
import com.obvivex.active.activity.activity.JoinInActivity;
import com.obvivex.active.activity.activity.PublishActivity;
import com.obvivex.active.activity.activity.ReplyMeActivity;
import com.obvivex.active.activity.activity.SeniorityActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The circle program's circles, posts, comments, replies, clicks and rankings, through their screens.
 */
public class CirclePostTest extends CircleAppTest {

    private static Activity open(Class<? extends Activity> cls) {
        Activity screen = Screens.launch(cls);
        Screens.settle();
        return screen;
    }

    private JSONObject post(String token, String circleId, String content) throws Exception {
        // Returns only the Data object, so callers read PostId from it directly.
        return call("api/Circle/AddPost", new JSONObject().put("Id", circleId).put("Content", content), token).getJSONObject("Data");
    }

    @Test
    public void circleListShowsTheCirclesOfEachKind() {
        Activity list = open(CircleListActivity.class);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.containsAll(java.util.Arrays.asList("校园生活", "学习交流", "校园趣事", "身边的新鲜事")));
        // The first kind is shown on opening, and the exam-experience circle is not part of it.
        assertFalse(texts.contains("考试、考研、竞赛经验"));
        ListView sorts = (ListView) list.findViewById(R.id.list_circle_sort);
        // Calls ListView.performItemClick directly with position 1 and id 1 and no view, to switch
        // to the second kind.
        sorts.performItemClick(null, 1, 1);
        Screens.settle();
        texts = Screens.texts(list);
        // After the switch the exam circle is listed and the first kind's circle is gone.
        assertTrue(texts.contains("考试、考研、竞赛经验") && !texts.contains("身边的新鲜事"));
    }

    @Test
    public void myPostsAndPostsIJoinedAndTheWeeklyRanking() throws Exception {
        String mine = logIn("13800000011", "小圈");
        post(mine, "3", "出一台二手显示器");
        String other = circleUser("13800000012", "阿强").getString("Token");
        String theirs = post(other, "2", "求高数笔记").getString("PostId");
        // My comment on the other user's post is what puts that post on my joined list.
        call("api/Circle/AddComment", new JSONObject().put("ToId", theirs).put("Content", "我有").put("Type", 18), mine);
        assertTrue(Screens.texts(open(PublishActivity.class)).contains("出一台二手显示器"));
        List<String> joined = Screens.texts(open(JoinInActivity.class));
        assertTrue(joined.contains("求高数笔记") && !joined.contains("出一台二手显示器"));
        List<String> ranked = Screens.texts(open(SeniorityActivity.class));
        // Both top lines show two posts this week, and the test requires 校园趣事 to rank first.
        assertTrue(ranked.indexOf("1. 校园趣事 · 本周2帖") < ranked.indexOf("2. 学习交流 · 本周2帖"));
        assertTrue(ranked.contains("3. 二手闲置 · 本周1帖"));
    }

    @Test
    public void repliesCommentsAndClicksReachTheirLists() throws Exception {
        String mine = logIn("13800000021", "小圈");
        String other = circleUser("13800000022", "阿强").getString("Token");
        String postId = post(mine, "1", "周末去爬山吗").getString("PostId");
        String commentId = call("api/Circle/AddComment", new JSONObject().put("ToId", postId).put("Content", "算我一个"), other)
                .getJSONObject("Data").getString("CommentId");
        // A single space is refused with the empty-comment message, so content is trimmed before
        // the check.
        JSONObject empty = call("api/Circle/AddChildComment", new JSONObject().put("ToId", commentId).put("Content", " "), mine);
        assertEquals("评论内容不能为空", empty.getString("Message"));
        call("api/Circle/AddChildComment", new JSONObject().put("ToId", commentId).put("Content", "好的，早上八点"), mine);
        // The other user's reply to the comment, addressed to user "2" through ReplyUserId.
        call("api/Circle/AddChildComment", new JSONObject().put("ToId", commentId).put("Content", "收到").put("ReplyUserId", "2"), other);
        List<String> comments = Screens.texts(open(CommentActivity.class));
        assertTrue(comments.containsAll(java.util.Arrays.asList("阿强", "算我一个", "周末去爬山吗")));
        List<String> replies = Screens.texts(open(ReplyMeActivity.class));
        // The reply list shows the reply from the other user but leaves out my own reply to the
        // same comment.
        assertTrue(replies.contains("收到") && !replies.contains("好的，早上八点"));
        // Refused as a click on oneself, which ties this account to user id 2.
        assertEquals("不能点自己", call("api/User/AddUserClick?toUserId=2", null, mine).getString("Message"));
        call("api/User/AddUserClick?toUserId=2", null, other);
        Activity clicks = open(ClickMeActivity.class);
        // The counter shows the single click, made by the other user.
        assertEquals("1", ((android.widget.TextView) clicks.findViewById(R.id.bclick_tv)).getText().toString());
        assertTrue(Screens.texts(clicks).containsAll(java.util.Arrays.asList("阿强", "看了你的主页")));
    }
}
