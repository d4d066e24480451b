/*
 * Drives the school notice screens end to end in Robolectric. Each test reaches a screen from the
 * home activity, follows every started activity with Screens.next, and calls Screens.settle so
 * background replies land before any view is read. The notice tests count the list's data rows,
 * narrow the list through the search screen's result, and open the first notice to check its title
 * and the share it queues. The headline test logs in through the API and puts the token on the
 * application instance before the home screen is launched.
 */
package com.obvivex.active;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.HeadLineDetailActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.NoticeDetailActivity;
import com.obvivex.active.activity.SchoolNoticeActivity;
import com.obvivex.active.activity.SearchActivity;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.util.ActivityUtil;

import org.json.JSONObject;
import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends AppTest {

    /**
     * The notice list and the headline detail both use R.id.listView, so this one cast serves both
     * screens.
     */
    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /**
     * Positions count header rows too, so callers pass getHeaderViewsCount() to reach the first
     * data row.
     */
    private static String title(ListView list, int i) {
        return ((NoticeList) list.getAdapter().getItem(i)).mTitle;
    }

    private Activity noticesFromHome() {
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.school_notice);
        Activity notices = Screens.next(main);
        assertEquals(SchoolNoticeActivity.class, notices.getClass());
        // The list is filled by background replies, so without settling it would still be empty
        // when the tests count its rows.
        Screens.settle();
        return notices;
    }

    @Test
    public void noticeListShowsTheNewestNoticesAndSearchNarrowsIt() {
        Activity notices = noticesFromHome();
        ListView list = list(notices);
        // Data rows are the adapter count minus header and footer views; for example, one header,
        // one footer and a count of 5 leave 3 notices.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        click(notices, R.id.query);
        Activity search = Screens.next(notices);
        assertEquals(SearchActivity.class, search.getClass());
        // With the keyword field still empty, the clear button only shows a prompt and sends
        // nothing back.
        click(search, R.id.search_clear);
        assertEquals("请输入关键字", toast());
        type(search, R.id.query, "马拉松");
        // The same button, now with a keyword typed, hands the query back to the notice screen.
        click(search, R.id.search_clear);
        // The notice screen filters the same ListView, so the list and adapter fetched above are
        // read again after this result.
        returnResult(search, notices);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("校园马拉松报名开始", title(list, list.getHeaderViewsCount()));
    }

    @Test
    public void aNoticeOpensWithItsTextAndShares() {
        Activity notices = noticesFromHome();
        ListView list = list(notices);
        int first = list.getHeaderViewsCount();
        // The position skips the header rows so the click lands on the first notice; the row id of
        // 0 is passed unchecked.
        list.performItemClick(list.getChildAt(first), first, 0);
        Activity detail = Screens.next(notices);
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        Screens.settle();
        assertEquals("关于2026年寒假放假安排的通知", ((TextView) detail.findViewById(R.id.notice_title)).getText().toString());

        // OnekeyShare.shared() keeps its records between tests, so it is cleared to make the size
        // check count only this click.
        OnekeyShare.shared().clear();
        detail.findViewById(R.id.share).performClick();
        // The share icon opens a popup window, and the share entry inside that popup's content
        // view is what records the share.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        assertEquals(1, OnekeyShare.shared().size());
        // The first notice's share link ends with its id, 1.
        assertTrue(OnekeyShare.shared().get(0).getTitleUrl().endsWith("/share/notice/1"));
    }

    @Test
    public void aHeadlineTakesCommentsButNotAnEmptyOne() throws Exception {
        // The comment screen is reached while signed in, so the member is registered and logged in
        // through the API first.
        registerComplete("13800138000", "secret1");
        String token = call("api/Member/PostLoginMember", new JSONObject().put("Account", "13800138000").put("PassWord", "secret1"), null)
                .getJSONObject("Data").getString("Token");
        com.obvivex.active.base.ObvivexApplication.getInstance().setAccessToken(token);

        Activity main = Screens.launch(MainActivity.class);
        // Index 4 picks the fifth entry of the type 2 background list; the server lookup further
        // down asks for ToId 4 under Type 3.
        JSONObject headline = call("api/BackgroudImg/GetBackgroundList?type=2", null, null).getJSONObject("Data").getJSONArray("Data").getJSONObject(4);
        ActivityUtil.goToActivity(main, new Advertise(headline));
        Activity detail = Screens.next(main);
        assertEquals(HeadLineDetailActivity.class, detail.getClass());
        Screens.settle();

        click(detail, R.id.commentLL);
        Activity comment = Screens.next(detail);
        // An empty comment is refused with a prompt and is not sent.
        click(comment, R.id.comment);
        assertEquals("请输入评论内容", toast());
        type(comment, R.id.commentContent, "恭喜！");
        click(comment, R.id.comment);
        returnResult(comment, detail);

        // The server lists the newest comment first, so index 0 must be the one just posted.
        JSONObject listed = call("api/Comment/PostCommentByToId", new JSONObject().put("Type", 3).put("ToId", 4).put("Row", 20), token);
        assertEquals("恭喜！", listed.getJSONObject("Data").getJSONArray("Data").getJSONObject(0).getString("Content"));
        ListView comments = list(detail);
        // A count above the header count means at least one comment row is now shown under the
        // headline.
        assertTrue(comments.getAdapter().getCount() > comments.getHeaderViewsCount());
    }
}
