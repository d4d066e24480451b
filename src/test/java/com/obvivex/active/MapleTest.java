/*
 * Exercises the column pages, the maple road and arrange lists, diaries and the school welfare
 * topics through the UI, checking lists, counts, toasts and the server's answers. login registers
 * a complete account, logs the app in through its login screen and fetches a separate API token so
 * tests can seed or check data with call. Screens are reached by a click; the started screen is
 * then taken, its class asserted and pending work settled before it is read. List rows are
 * addressed by positions that count header rows, while rows counts only data rows.
 */
package com.obvivex.active;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.ArrangeMapleActivity;
import com.obvivex.active.activity.CommentActivity;
import com.obvivex.active.activity.DiaryDetailActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.MapleRoadingActivity;
import com.obvivex.active.activity.MapleRoadingDetailActivity;
import com.obvivex.active.activity.MapleWordActivity;
import com.obvivex.active.activity.PublishCommentActivity;
import com.obvivex.active.activity.PublishTopicActivity;
import com.obvivex.active.activity.SchoolWelfareListActivity;
import com.obvivex.active.activity.SearchActivity;
import com.obvivex.active.activity.SeaMapleMainActivity;
import com.obvivex.active.activity.TopicDeTailActivity;
import com.obvivex.active.activity.TopicListActivity;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.util.ActivityUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapleTest extends AppTest {

    private static final String PHONE = "13800138000";

    private String login() throws Exception {
        registerComplete(PHONE, "secret1");
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, PHONE);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // The UI login sets the app's session; this separate API login returns a token for direct
        // calls.
        return call("api/Member/PostLoginMember", new JSONObject().put("Account", PHONE).put("PassWord", "secret1"), null)
                .getJSONObject("Data").getString("Token");
    }

    /** The column home, opened from an ad of type 4 as the carousels do. */
    private Activity column(String id) throws Exception {
        Activity main = Screens.launch(MainActivity.class);
        // An Advertise of type 4 whose Title carries the column id and whose image URL is empty is
        // routed by ActivityUtil to the column home.
        ActivityUtil.goToActivity(main, new Advertise(new JSONObject().put("Title", id).put("ImgUrl", ""), 4));
        Activity home = Screens.next(main);
        // Any id opens the column home; an unknown id only shows a toast there.
        assertEquals(SeaMapleMainActivity.class, home.getClass());
        Screens.settle();
        return home;
    }

    private static Activity open(Activity from, int id, Class<?> expected) {
        click(from, id);
        Activity next = Screens.next(from);
        assertEquals(expected, next.getClass());
        Screens.settle();
        return next;
    }

    private static Activity openRow(Activity from, int position, Class<?> expected) {
        ListView list = (ListView) from.findViewById(R.id.listView);
        // position counts header rows; the id argument is passed as 0.
        list.performItemClick(null, position, 0);
        Activity next = Screens.next(from);
        assertEquals(expected, next.getClass());
        Screens.settle();
        return next;
    }

    /** The list row at position (headers included), bound afresh by the list's adapter. */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // A null convertView makes the adapter inflate and bind a new row, so the view reflects
        // the current item rather than one bound earlier.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Object in, int id) {
        // in may be an Activity or a View; anything else fails the cast.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Data rows only: for example, an adapter count of 4 with one header and one footer gives
        // 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theColumnHomeShowsItsLatestRoadAndShares() throws Exception {
        column("9");
        // Column 9 does not exist, so only the toast is checked.
        assertEquals("该专栏不存在", toast());

        Activity home = column("1");
        assertEquals("海枫专栏", text(home, R.id.tvTitle));
        assertEquals("小雨", text(home, R.id.userName));
        // The shared OnekeyShare record is cleared first so get(0) is this share, whose title URL
        // ends in the column's page.
        OnekeyShare.shared().clear();
        home.findViewById(R.id.share).performClick();
        assertTrue(OnekeyShare.shared().get(0).getTitleUrl().endsWith("/SpecialIndex/1"));
    }

    @Test
    public void aMapleRoadOpensFromTheListAndTakesOnePraise() throws Exception {
        login();
        Activity roads = open(column("1"), R.id.maple_sea_road_all, MapleRoadingActivity.class);
        assertEquals("爱在旅途", text(roads, R.id.tvTitle));
        assertEquals(2, rows(roads));

        Activity detail = openRow(roads, 1, MapleRoadingDetailActivity.class);
        assertTrue(text(detail, R.id.maple_roadDetail_title).startsWith("从成都出发"));
        // The first praise raises the count to 1; a second one from the same account is refused
        // with a toast.
        click(detail, R.id.diary_parise);
        assertEquals("1", text(detail, R.id.diary_parise_tv));
        click(detail, R.id.diary_parise);
        assertEquals("您已经点过赞了", toast());
    }

    @Test
    public void votesOfTheArrangeListCountOncePerPerson() throws Exception {
        String token = login();
        Activity arrange = open(column("1"), R.id.go_bar, ArrangeMapleActivity.class);
        // 12 of 25 before the vote.
        assertEquals("12/25", text(row(arrange, 0), R.id.progress_tv));
        row(arrange, 0).findViewById(R.id.float_image).performClick();
        Screens.settle();
        // Fetched again after the vote, so the row shows 13/25 instead of the view bound before
        // it.
        View row = row(arrange, 0);
        assertEquals("13/25", text(row, R.id.progress_tv));
        row.findViewById(R.id.float_image).performClick();
        assertEquals("您已经点过赞了", toast());
        // The server also refuses a second praise of type 14 for item 1 from this account.
        assertEquals("已经赞过了", call("api/Praise/PostAddPraisePerson",
                new JSONObject().put("Type", 14).put("ToId", 1), token).getString("Msg"));
    }

    @Test
    public void mapleWordsOpenADiaryThatTakesComments() throws Exception {
        login();
        Activity words = open(column("1"), R.id.column_sea_all, MapleWordActivity.class);
        // Three diary rows; position 0 opens the first diary.
        assertEquals(3, rows(words));
        Activity diary = openRow(words, 0, DiaryDetailActivity.class);
        assertEquals("毕业季的枫叶", text(diary, R.id.diary_title));

        Activity comment = open(diary, R.id.diary_comment, CommentActivity.class);
        click(comment, R.id.comment);
        // An empty comment is refused before anything is sent.
        assertEquals("请输入评论内容", toast());
        type(comment, R.id.commentContent, "写得真好");
        click(comment, R.id.comment);
        // Returning from the comment screen leaves the diary with its single comment listed and
        // its count at 1.
        returnResult(comment, diary);
        assertEquals("评论成功", toast());
        assertEquals(1, rows(diary));
        assertEquals("1", text(diary, R.id.diary_comment_tv));
    }

    /** The school welfare home, where topics are published and listed by type. */
    private static Activity welfare() {
        return open(Screens.launch(MainActivity.class), R.id.school_welfare, SchoolWelfareListActivity.class);
    }

    private static void confirm() {
        // Presses OK in the app's own dialog layout, then settles the work it starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
    }

    @Test
    public void aTopicPublishedFromTheWelfareHomeIsListedAndFoundBySearch() throws Exception {
        String token = login();
        // A type 1 topic is seeded through the API, so the list has two rows after one more is
        // published.
        call("api/Dynamic/PostAddDynamic", new JSONObject().put("Content", "晒一下新买的书").put("DynamicType", 1), token);
        Activity welfare = welfare();
        click(welfare, R.id.publish);
        // Publish opens a popup, and this entry starts the topic form.
        shadowOf(welfare.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sunWelareLL).performClick();
        Activity publish = Screens.next(welfare);
        assertEquals(PublishTopicActivity.class, publish.getClass());
        click(publish, R.id.activity_selectimg_send);
        // Sending an empty form is refused with a toast.
        assertEquals("请填写发表内容……", toast());
        type(publish, R.id.Content, "晒一张电影票");
        click(publish, R.id.activity_selectimg_send);
        // After the confirm dialog the topic is posted and the form finishes.
        confirm();
        assertEquals("发表成功", toast());
        assertTrue(publish.isFinishing());

        Activity topics = open(welfare, R.id.sun, TopicListActivity.class);
        assertEquals(2, rows(topics));
        // In the topic list the publish id opens search; the query keeps only the matching topic,
        // read at position 1 counting headers and trimmed of surrounding whitespace.
        Activity search = open(topics, R.id.publish, SearchActivity.class);
        type(search, R.id.query, "电影");
        click(search, R.id.search_clear);
        returnResult(search, topics);
        assertEquals(1, rows(topics));
        assertEquals("晒一张电影票", text(row(topics, 1), R.id.content).trim());
    }

    @Test
    public void aTopicTakesCommentsAndOnePraiseThenItsAuthorDeletesIt() throws Exception {
        String token = login();
        // A type 2 topic seeded through the API shows under the change list.
        call("api/Dynamic/PostAddDynamic", new JSONObject().put("Content", "换一本教材").put("DynamicType", 2), token);
        Activity topics = open(welfare(), R.id.change, TopicListActivity.class);
        // Clicking the bound row view itself opens the topic's detail.
        row(topics, 1).performClick();
        Activity detail = Screens.next(topics);
        assertEquals(TopicDeTailActivity.class, detail.getClass());
        Screens.settle();
        assertEquals("换一本教材", text(detail, R.id.content));
        // One praise raises the count to 1; a second is refused.
        click(detail, R.id.pariseLL);
        assertEquals("1", text(detail, R.id.parise_tv));
        click(detail, R.id.pariseLL);
        assertEquals("您已经点过赞了", toast());

        Activity comment = open(detail, R.id.commentLL, PublishCommentActivity.class);
        type(comment, R.id.Content, "我有一本");
        click(comment, R.id.activity_selectimg_send);
        confirm();
        // The detail lists the one comment sent.
        assertEquals(1, rows(detail));

        // The topic list is still open behind the detail; once confirmed, the delete button in its
        // freshly bound row removes the topic, leaving no rows.
        row(topics, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals("帖子已删除", toast());
        assertEquals(0, rows(topics));
    }
}
