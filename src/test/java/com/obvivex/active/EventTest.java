/*
 * Drives the event screens end to end and checks what their lists, details, toasts and dialogs
 * show, plus what the backend returns through call where the screen cannot show it. Most tests
 * seed data first, either by registering and logging in or by posting straight to the API with a
 * token. They then launch a screen, act on it and follow the screen it started with next, which
 * settles pending work so the data is in before assertions run. Results of child screens are fed
 * back with returnResult or shadowOf(...).receiveResult.
 */
package com.obvivex.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.ActivePowerActivity;
import com.obvivex.active.activity.ExpertActiveActivity;
import com.obvivex.active.activity.LoginActivity;
import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.MyFocusAndActiveActivity;
import com.obvivex.active.activity.MyTalentActiveActivity;
import com.obvivex.active.activity.SchoolActiveListActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.ExpertActive;
import com.obvivex.active.util.Bimp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventTest extends AppTest {

    /**
     * Account phone used by the tests that register or log in inside the test itself.
     */
    private static final String PHONE = "13800138000";

    /** AddActiveActivity forgets the picked photo only in onDestroy. */
    @After
    public void forgetPhoto() {
        // Resetting after every test keeps a picked photo from carrying into the next test when
        // its screen was never destroyed.
        Bimp.path = "";
    }

    /** Logs in through the login screen; returns the token the app then sends. */
    private static String logIn(String phone) {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // Read back from the application singleton, so it is the token the app stored on this
        // login, usable with call.
        return ObvivexApplication.getInstance().getAccessToken();
    }

    /** A talent event created by the account of this phone, in the coming days. */
    private void createTalentEvent(String phone) throws Exception {
        // Logs in through the API rather than the UI, so the event is created without changing the
        // app's own session.
        String token = call("api/Member/PostLoginMember", new JSONObject().put("Account", phone).put("PassWord", "secret1"), null)
                .getJSONObject("Data").getString("Token");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // day is 24·60·60·1000 = 86400000 ms; joining closes after one day and the event runs from
        // day two to day three, keeping join end before start before end.
        long now = System.currentTimeMillis(), day = 86400000L;
        call("api/PersonalActive/PostAddPersonalActive", new JSONObject().put("Title", "周末旧书市集")
                .put("StartTime", f.format(now + 2 * day)).put("EndTime", f.format(now + 3 * day))
                .put("JoinEndTime", f.format(now + day)).put("AddressDetail", "东区广场"), token);
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows are ExpertActive or ActivieListModel; any other item type fails the cast.
            out.add(item instanceof ExpertActive ? ((ExpertActive) item).Title : ((ActivieListModel) item).Title);
        }
        return out;
    }

    /** Clicks the view under root that shows the text. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches shown text; the first match is clicked, and get(0) throws
        // IndexOutOfBoundsException when nothing under root shows the text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Screens.settle();
    }

    /** The screen launched with the intent, once its data is in. */
    private static Activity shown(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Screens.launch(cls, intent);
        Screens.settle();
        return activity;
    }

    /** The screen that activity opened, once its data is in. */
    private static Activity next(Activity activity) {
        Activity next = Screens.next(activity);
        Screens.settle();
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the row with this title in the screen's list. */
    private static Activity open(Activity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // indexOf counts data rows only, so the header count is added to make a ListView position;
        // the title must be in the list.
        int i = titles(list).indexOf(title);
        list.performItemClick(null, i + list.getHeaderViewsCount(), i);
        return next(activity);
    }

    private static Activity myMenu(String title, int entry) {
        // MyFocusAndActiveActivity chooses its menu by the title extra; entry is the view id
        // clicked in that menu.
        Activity menu = shown(MyFocusAndActiveActivity.class, new Intent().putExtra("title", title));
        click(menu, entry);
        return next(menu);
    }

    @Test
    public void schoolEventsFilterToThePaidOneAndAFilterMatchingNoneSaysSo() {
        Activity events = shown(SchoolActiveListActivity.class, new Intent());
        ListView list = (ListView) events.findViewById(R.id.list);
        // Unfiltered, the seeded school list holds five events.
        assertEquals(5, list.getAdapter().getCount());

        click(events, R.id.filter);
        Activity filter = next(events);
        // Options are chosen by their text inside each option group's view.
        tap(filter.findViewById(R.id.isMoney), "收费");
        tap(filter.findViewById(R.id.limit), "不限制人数");
        click(filter, R.id.sureLL);
        // Paid together with unlimited people matches no seeded event, so the empty notice shows
        // and the load-all toast appears.
        returnResult(filter, events);
        assertEquals(View.VISIBLE, events.findViewById(R.id.noActive).getVisibility());
        assertEquals("数据已全部加载", toast());

        Screens.pass(1000);
        click(events, R.id.filter);
        filter = next(events);
        tap(filter.findViewById(R.id.isMoney), "收费");
        click(filter, R.id.sureLL);
        returnResult(filter, events);
        // The same ListView is read again, so its adapter now holds only the paid event.
        assertEquals(List.of("48小时编程马拉松"), titles(list));
    }

    @Test
    public void talentEventsAreSearchedAndOneOpensWithItsDetail() throws Exception {
        // A complete account creates one talent event, so the talent list has exactly that row.
        registerComplete("13900139000", "secret1");
        createTalentEvent("13900139000");
        Activity main = Screens.launch(MainActivity.class);
        click(main, R.id.expert_active);
        Activity talent = next(main);
        ListView list = (ListView) talent.findViewById(R.id.list);
        assertEquals(List.of("周末旧书市集"), titles(list));

        click(talent, R.id.serch_img);
        Activity search = Screens.next(talent);
        // A query that no event matches leaves the list empty and shows the empty notice.
        type(search, R.id.query, "篮球");
        click(search, R.id.search_clear);
        returnResult(search, talent);
        assertEquals(View.VISIBLE, talent.findViewById(R.id.noActive).getVisibility());

        // Clicking the latest tab brings the event back into the list, so open can find its title.
        click(talent, R.id.latestActive);
        Activity detail = open(talent, "周末旧书市集");
        assertEquals("周末旧书市集", text(detail, R.id.activetitle));
    }

    @Test
    public void enrollingNeedsACompleteProfileThenTheEventIsAmongMyEnrolled() throws Exception {
        // register, not registerComplete: the account lacks the name and school that enrolling
        // checks for.
        register(PHONE, "secret1");
        String token = logIn(PHONE);
        Activity events = shown(SchoolActiveListActivity.class, new Intent());
        Activity detail = open(events, "校园十佳歌手大赛");
        click(detail, R.id.btn_enorlls);
        // The refusal is a dialog whose message view holds the info_no_complete string.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(detail.getString(R.string.info_no_complete), message.getText().toString());

        // Filling in the basic info through the API completes the profile without leaving the
        // detail screen, so the same button is clicked again.
        call("api/Member/PostAddBasicInfo", new JSONObject().put("UserName", "小红").put("SchoolName", "四川大学"), token);
        click(detail, R.id.btn_enorlls);
        assertEquals("报名成功", toast());
        assertEquals("已报名", text(detail, R.id.enrollTv));

        // Under the my-events title, the register_school_active entry lists the school events this
        // account enrolled in.
        Activity mine = myMenu("我的活动", R.id.register_school_active);
        assertEquals(List.of("校园十佳歌手大赛"), titles((ListView) mine.findViewById(R.id.listView)));
    }

    @Test
    public void followingAnEventAndATeamListsThemUnderMyFollows() throws Exception {
        Activity events = shown(SchoolActiveListActivity.class, new Intent());
        Activity detail = open(events, "48小时编程马拉松");
        // Before this test logs in, following is refused with a toast.
        click(detail, R.id.btn_foucs);
        assertEquals("团体账号不能关注", toast());

        registerComplete(PHONE, "secret1");
        String token = logIn(PHONE);
        // The list screen is reused; open launches a new detail, now under the logged-in account.
        detail = open(events, "48小时编程马拉松");
        click(detail, R.id.btn_foucs);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(detail, R.id.tvFocus));

        // With the follows title, the create_talent_active entry opens the followed events.
        Activity followed = myMenu("我的关注", R.id.create_talent_active);
        assertEquals(List.of("48小时编程马拉松"), titles((ListView) followed.findViewById(R.id.listView)));

        // A team is followed straight through the API with the Type and ToId shown, so the team
        // list has a row to show.
        call("api/About/AboutPerson", new JSONObject().put("Type", 4).put("ToId", 1001), token);
        Activity teams = myMenu("我的关注", R.id.register_talent_active);
        // The team's name must be among the texts that Screens.texts gathers from the team screen.
        assertTrue(Screens.texts(teams).contains("四川大学团委"));
    }

    @Test
    public void theAmbassadorCreatesAnEventWithItsPhotoButNotWithoutAPhotoTitleOrTime() throws Exception {
        // The seeded ambassador (README).
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.account, "13800000000");
        type(login, R.id.password, "dashi123");
        click(login, R.id.login);
        // The ambassador's token, kept to read the created event back through the API.
        String token = ObvivexApplication.getInstance().getAccessToken();
        Activity expert = shown(ExpertActiveActivity.class, new Intent());
        click(expert, R.id.add_img);
        Activity add = next(expert);
        // Submitting the empty form checks the photo first.
        click(add, R.id.submit);
        assertEquals("请上传活动图片", toast());

        click(add, R.id.add_pic_iv);
        // The add-photo button opens a popup window; choosing from photos starts a picker whose
        // result is supplied below.
        shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_from_photos).performClick();
        File png = new File(add.getCacheDir(), "pick.png");
        // A 40×40 PNG is written to the cache dir and handed back as the picker's file Uri.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The pick opens a clip screen, and its clip button returns the cropped photo to the form.
        Activity clip = Screens.next(add);
        click(clip, R.id.clipBt);
        returnResult(clip, add);

        click(add, R.id.active_type_tv);
        // The type is chosen by tapping its text in the popup that the type field opens.
        tap(shadowOf(add.getApplication()).getLatestPopupWindow().getContentView(), "科技");
        // Each submit reports the first missing field in order: photo, then title, then start
        // time.
        click(add, R.id.submit);
        assertEquals("请输入活动标题", toast());
        type(add, R.id.active_title_tv, "机器人工作坊");
        click(add, R.id.submit);
        assertEquals("请选择开始时间", toast());

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis(), day = 86400000L;
        // Times are typed as yyyy-MM-dd HH:mm: joining closes after one day and the event runs
        // from day two to day three.
        type(add, R.id.start_time_tv, f.format(now + 2 * day));
        type(add, R.id.end_time_tv, f.format(now + 3 * day));
        type(add, R.id.regist_over_tv, f.format(now + day));
        click(add, R.id.active_address_tv);
        // The address screen's result is supplied with three extras: the full address, its region
        // and its detail.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("address_all", "四川省-成都市 东区广场").putExtra("address", "四川省-成都市").putExtra("address_detail", "东区广场"));
        type(add, R.id.active_fee_tv, "0");
        type(add, R.id.people_max_et, "30");
        type(add, R.id.active_detail, "带上自己的机器人零件");
        click(add, R.id.submit);
        // Up to 15 settles are allowed for the success toast to appear before the assertion.
        for (int i = 0; i < 15 && !"活动创建成功".equals(toast()); i++) {
            Screens.settle();
        }
        assertEquals("活动创建成功", toast());
        // The first event in the ambassador's list from the API must carry the title and a
        // non-empty image at its ImgUrl.
        JSONObject created = call("api/PersonalActive/GetMyPersonalActiveList?pageId=0&row=10", null, token)
                .getJSONObject("Data").getJSONArray("Data").getJSONObject(0);
        assertEquals("机器人工作坊", created.getString("Title"));
        assertTrue(new java.net.URL(created.getString("ImgUrl")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void anEventShowsItsReportsVotesAndGroupAndNewCommentsComeLast() throws Exception {
        registerComplete(PHONE, "secret1");
        logIn(PHONE);
        Activity events = shown(SchoolActiveListActivity.class, new Intent());
        Activity detail = open(events, "校园十佳歌手大赛");
        // The seeded contest shows a vote section and a report count of two.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vote_RL).getVisibility());
        assertEquals("报道 2", text(detail, R.id.surport_tv));
        for (String comment : new String[] {"期待决赛", "一定到场"}) {
            // Each comment comes back as the comment screen's result in the text extra; settling
            // after each keeps the two posts in order.
            click(detail, R.id.btn_comment);
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("text", comment));
            Screens.settle();
        }
        ListView comments = (ListView) detail.findViewById(R.id.listView);
        List<String> shown = new ArrayList<String>();
        // Only data rows are read, skipping header rows at the start and footer rows at the end of
        // the adapter.
        for (int i = comments.getHeaderViewsCount(); i < comments.getAdapter().getCount() - comments.getFooterViewsCount(); i++) {
            shown.add(((CommentList) comments.getAdapter().getItem(i)).mContent);
        }
        // The list holds exactly the two comments, in the order they were posted.
        assertEquals(List.of("期待决赛", "一定到场"), shown);

        // The sponsor link opens the organising group's page.
        click(detail, R.id.sponsorActive);
        Activity group = next(detail);
        assertEquals("四川大学团委", text(group, R.id.group_title));
        click(group, R.id.activie);
        Activity held = next(group);
        ListView list = (ListView) held.findViewById(R.id.listView);
        assertEquals(List.of("校园十佳歌手大赛", "毕业季摄影展"), titles(list));
        // Data index 1 is the second event; the header count is added to make the list position.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        assertEquals("毕业季摄影展", text(next(held), R.id.activetitle));
    }

    @Test
    public void myTalentEventIsDeletedFromTheListOfThoseICreated() throws Exception {
        registerComplete(PHONE, "secret1");
        String token = logIn(PHONE);
        createTalentEvent(PHONE);
        Activity created = shown(MyTalentActiveActivity.class, new Intent().putExtra("title", "创建的达人活动"));
        ListView list = (ListView) created.findViewById(R.id.listView);
        assertEquals(List.of("周末旧书市集"), titles(list));

        // The long-click listener is called directly for position 0 with no view, which opens the
        // delete confirmation whose positive button is pressed next.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("删除成功", toast());
        // Besides the toast, the server list for this account must be empty afterwards.
        assertEquals(0, call("api/PersonalActive/GetMyPersonalActiveList?pageId=0&row=10", null, token)
                .getJSONObject("Data").getJSONArray("Data").length());
    }

    @Test
    public void thePowerPageFiltersBusinessesByACategoryFromTheDictionary() {
        Activity power = shown(ActivePowerActivity.class, new Intent());
        power.findViewById(R.id.filter).performClick();
        Activity categories = next(power);
        // Category and order are tapped by their text; the confirm button is found anywhere in the
        // window.
        tap(categories.findViewById(R.id.catergray), "培训");
        tap(categories.findViewById(R.id.order), "最新加入");
        tap(categories.getWindow().getDecorView(), "确定");
        // The category screen sets RESULT_OK before its result is fed back to the power page.
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        returnResult(categories, power);
        // No business matches, so the empty notice shows and the list has no rows.
        assertEquals(View.VISIBLE, power.findViewById(R.id.noNotice).getVisibility());
        assertEquals(0, ((ListView) power.findViewById(R.id.list)).getCount());
    }
}
