/*
 * Drives the welfare screens under Robolectric against the server from AppTest. It covers the
 * welfare list and its ads, search, enrolling, comments, shaking for a code, past winners, joining
 * a daily offer from an ad, the user's codes, and an unpaid order. Unlike the wall tests, login()
 * signs in through the API and sets the token on the application directly. Screens opened before
 * login therefore see the user once a later tap reads the token. fromHome(), opened() and tapRow()
 * chain navigation, settling each new screen so its data has loaded before it is read.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvivex.active.activity.MainActivity;
import com.obvivex.active.activity.MyIndentDetailActivity;
import com.obvivex.active.activity.MyIndentPayedDetailActivity;
import com.obvivex.active.activity.PublishTopicActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.util.ActivityUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WelfareTest extends AppTest {

    /**
     * Posts the login to the API and stores the returned token in the application, so screens act
     * as this user. The token is also returned for direct calls.
     */
    private String login() throws Exception {
        registerComplete("13800138000", "secret1");
        String token = call("api/Member/PostLoginMember", new JSONObject().put("Account", "13800138000").put("PassWord", "secret1"), null)
                .getJSONObject("Data").getString("Token");
        ObvivexApplication.getInstance().setAccessToken(token);
        return token;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity fromHome(int entry) {
        Activity main = Screens.launch(MainActivity.class);
        click(main, entry);
        return opened(main);
    }

    private static Activity opened(Activity from) {
        Activity next = Screens.next(from);
        // Takes the screen the last action started and settles it so its requests complete.
        Screens.settle();
        return next;
    }

    /** Taps the list's row for its i-th item (after the list's headers). */
    private static Activity tapRow(Activity activity, int listId, int i) {
        ListView list = (ListView) activity.findViewById(listId);
        // Builds the row view fresh from the adapter and clicks it. This relies on a listener set
        // on the row view itself, not the list's item listener.
        list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).performClick();
        return opened(activity);
    }

    private static Activity freeWelfare(int i) {
        Activity list = fromHome(R.id.school_welfare);
        ((LinearLayout) list.findViewById(R.id.freeWelareLL)).getChildAt(i).performClick();
        return opened(list);
    }

    /** My newest code, as the server lists it. */
    private JSONObject myCode(String token) throws Exception {
        // The first entry on page 0, with up to 10 rows, of the user's welfare list.
        return call("api/Welfare/GetMyWelfareList?pageId=0&row=10", null, token).getJSONObject("Data").getJSONArray("Data").getJSONObject(0);
    }

    /** Shakes the phone: two accelerometer readings far apart, 0.1 s between them. */
    private static void shake(Activity activity) throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        for (float x : new float[] {0, 40}) {
            // Each reading puts x on both horizontal axes and 9.8 on z: first 0, then 40.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] {x, x, 9.8f})
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).build());
            // Advances both the looper's clock and real time by 100 ms, so the gap between
            // readings is 0.1 s whichever clock the listener reads.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // Gives the shake's request and result time to arrive.
        Screens.pass(1000);
    }

    @Test
    public void welfareListShowsFreeWelfareAdsAndThePublishMenu() {
        Activity list = fromHome(R.id.school_welfare);
        assertEquals(3, ((LinearLayout) list.findViewById(R.id.freeWelareLL)).getChildCount());

        // The root view of the ads fragment hosted in fl_content. Its first child is the pager.
        ViewGroup ads = (ViewGroup) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        ViewPager pager = (ViewPager) ads.getChildAt(0);
        // Clicking the current page opens that ad's welfare detail.
        pager.getChildAt(pager.getCurrentItem()).performClick();
        assertEquals("免费领取：图书馆研讨间预约券", text(opened(list), R.id.content));

        click(list, R.id.publish);
        // The publish pop-up's entry that opens the topic publishing screen.
        shadowOf(list.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sunWelareLL).performClick();
        assertEquals(PublishTopicActivity.class, Screens.next(list).getClass());
    }

    @Test
    public void theWholeWelfareListSearches() {
        Activity all = fromHome(R.id.school_welfare);
        click(all, R.id.lookAll);
        all = opened(all);
        ListView list = (ListView) all.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());

        ArrayList<View> search = new ArrayList<View>();
        // The search button is found by its content description, not by id.
        all.getWindow().getDecorView().findViewsWithText(search, "搜索", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        search.get(0).performClick();
        Activity query = Screens.next(all);
        // Here search_clear submits the query. An empty query is rejected by a toast.
        click(query, R.id.search_clear);
        assertEquals("请输入关键字", toast());
        type(query, R.id.query, "电影");
        click(query, R.id.search_clear);
        // The query's result goes back to the full list, which filters down to the one match.
        returnResult(query, all);
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 with no header offset; this list is read without one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("免费观影：周五电影之夜", text(opened(all), R.id.content));
    }

    @Test
    public void enrollingTakesAPlaceAndPutsTheNameOnTheList() throws Exception {
        Activity detail = freeWelfare(0);
        click(detail, R.id.RegisterRL);
        // Before login, enrolling is rejected. The same detail screen is then reused, so it reads
        // the token at click time.
        assertEquals("请先登录", toast());
        login();
        click(detail, R.id.RegisterRL);
        assertEquals("报名成功", toast());
        // The enrolled count updates to 1.
        assertEquals("已报名1人", text(detail, R.id.hadRegister));

        click(detail, R.id.lottery);
        Activity names = opened(detail);
        // The enrolled user appears on the winners list.
        assertEquals("共有1人中奖", text(names, R.id.lottery_desc));
        assertEquals("小明", text(names, R.id.lottery_name));
    }

    @Test
    public void aWelfareTakesComments() throws Exception {
        login();
        Activity detail = freeWelfare(1);
        click(detail, R.id.commentLL);
        Activity comment = Screens.next(detail);
        click(comment, R.id.activity_selectimg_send);
        assertEquals("请填写发表内容……", toast());
        type(comment, R.id.Content, "周五见！");
        Screens.pass(1000);
        click(comment, R.id.activity_selectimg_send);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Screens.settle();
        // The detail screen's comment count refreshes to 1 after the comment is posted.
        assertEquals("1", text(detail, R.id.comment));
    }

    @Test
    public void aShakeWinsACodeOnceLoggedIn() throws Exception {
        Activity list = fromHome(R.id.school_welfare);
        click(list, R.id.friday);
        Activity shakings = opened(list);
        // The accelerometer is added before the shaking screen opens, so the screen finds it when
        // it registers its listener.
        shadowOf((SensorManager) list.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity shaking = tapRow(shakings, R.id.listView, 1);
        assertEquals("摇一摇：拾光咖啡买一送一", text(shaking, R.id.title));
        assertEquals("15.5", text(shaking, R.id.price));

        shake(shaking);
        // The first shake, before login, is rejected.
        assertEquals("请先登录", toast());
        String token = login();
        // Three seconds of clock time pass before the second shake.
        Screens.pass(3000);
        shake(shaking);
        assertEquals("恭喜你摇中了摇一摇：拾光咖啡买一送一", text(shaking, R.id.good_name));
        // The remaining-shakes count shown after the win.
        assertEquals("2", text(shaking, R.id.hasTimes));

        click(shaking, R.id.shaking_get);
        Activity mine = opened(shaking);
        // The code shown matches the first entry the server lists for the user.
        assertEquals("兑换码：" + myCode(token).getString("Code"), text(mine, R.id.change_code));
    }

    @Test
    public void pastWelfareShowsItsWinners() {
        Activity past = fromHome(R.id.past_welfare);
        ListView list = (ListView) past.findViewById(R.id.listView);
        // One past entry after the headers.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount());
        Activity shaking = tapRow(past, R.id.listView, 0);
        click(shaking, R.id.check_win_form);
        assertEquals("共有3人中奖", text(opened(shaking), R.id.lottery_desc));
    }

    @Test
    public void joiningTheDailyWelfareFromItsAd() throws Exception {
        // The third ad (index 2) of background list type 2. Building an Advertise from it and
        // calling goToActivity navigates just as tapping the ad would.
        JSONObject ad = call("api/BackgroudImg/GetBackgroundList?type=2", null, null).getJSONObject("Data").getJSONArray("Data").getJSONObject(2);
        Activity main = Screens.launch(MainActivity.class);
        ActivityUtil.goToActivity(main, new Advertise(ad));
        Activity detail = opened(main);
        assertEquals("天天领：奶茶兑换券", text(detail, R.id.title_center));
        click(detail, R.id.join_at_once);
        assertEquals("请先登录", toast());
        login();
        click(detail, R.id.join_at_once);
        // After joining, the button shows its joined text and is disabled, so the user cannot join
        // twice.
        assertEquals("已参与", text(detail, R.id.join_at_once));
        assertFalse(detail.findViewById(R.id.join_at_once).isEnabled());
    }

    @Test
    public void myWelfareListsMyCodes() throws Exception {
        fromHome(R.id.my_welfare);
        // Opening my welfare before login shows a toast asking the user to log in.
        assertEquals("请先登录", toast());
        String token = login();
        // Enrolls in welfare 2 through the API, so the user has a code to list.
        call("api/Welfare/GetWelfareEnroll?id=2", null, token);
        JSONObject mine = myCode(token);
        String number = mine.getString("Code");
        Activity code = tapRow(fromHome(R.id.my_welfare), R.id.listView, 0);
        assertEquals("兑换码：" + number, text(code, R.id.change_code));
        click(code, R.id.copy);
        assertEquals("已复制", toast());

        // The order detail is opened with the code's Id and shows the same code.
        Activity order = Screens.launch(MyIndentDetailActivity.class, new Intent().putExtra("Id", mine.getInt("Id")));
        Screens.settle();
        assertEquals("券码：" + number, text(order, R.id.myIndentDetail_code));
    }

    @Test
    public void anOrderStaysUnpaidWhenPaymentIsCancelled() throws Exception {
        String token = login();
        // An order for article 1, quantity 2, pay price 60, client 1.
        JSONObject body = new JSONObject().put("ArticleId", 1).put("Num", 2).put("PayPrice", 60).put("Client", 1);
        // The new order's number comes back as the Data string. It is used below to ask the server
        // whether the order was paid.
        String no = call("api/Order/PostAddOrder", body, token).getString("Data");
        Activity orders = Screens.launch(MyIndentDetailActivity.MyIndentActivity.class);
        Screens.settle();
        ListView list = (ListView) orders.findViewById(R.id.listView);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("未付款", ((TextView) row.findViewById(R.id.myIndent_orderIsPay)).getText().toString());
        row.findViewById(R.id.good_checkOrderDetailOrGoPay_textView).performClick();
        Screens.settle();
        // The payment attempt is cancelled, so the server still reports the order as unpaid.
        assertEquals("支付已取消", toast());
        assertFalse(call("api/Order/GetSuccessOrder?orderId=" + no, null, token).getBoolean("Data"));

        Screens.launch(MyIndentPayedDetailActivity.class, new Intent().putExtra("Id", 1));
        Screens.settle();
        // The paid-order detail for Id 1 ends with the toast saying all data has loaded.
        assertEquals("数据已全部加载", toast());
    }
}
