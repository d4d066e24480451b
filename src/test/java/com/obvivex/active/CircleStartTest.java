/*
 * Robolectric tests drive the circle app from its welcome screen. Logged out, it lands on the
 * login form; after a login, it lands on the home screen, whose tabs, entries, buttons and
 * feedback popup are then clicked through. The helpers chain these steps: welcome launches the
 * first screen and follows it to whatever it opens, logIn registers a user, fills the form and
 * returns the next screen, and tab switches the home indicator. The wallet and web tests reuse
 * welcome for their own logins.
 */
package com.obvivex.active;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.AdviceBackActivity;
import com.obvivex.active.activity.activity.CaptureActivity;
import com.obvivex.active.activity.activity.CircleDetailInfoActivity;
import com.obvivex.active.activity.activity.CircleListActivity;
import com.obvivex.active.activity.activity.CollectActivity;
import com.obvivex.active.activity.activity.ContributionDetailActivity;
import com.obvivex.active.activity.activity.HomeActivity;
import com.obvivex.active.activity.activity.HotPostActivity;
import com.obvivex.active.activity.activity.JoinInActivity;
import com.obvivex.active.activity.activity.LoginOrRegisterActivity;
import com.obvivex.active.activity.activity.MakeMoneyActivity;
import com.obvivex.active.activity.activity.MyContactsActivity;
import com.obvivex.active.activity.activity.MyInfoActivity;
import com.obvivex.active.activity.activity.MyJobActivity;
import com.obvivex.active.activity.activity.MyMessageActivity;
import com.obvivex.active.activity.activity.PublishActivity;
import com.obvivex.active.activity.activity.RefreshActivity;
import com.obvivex.active.activity.activity.SeniorityActivity;
import com.obvivex.active.activity.activity.SettingActivity;
import com.obvivex.active.activity.activity.Test2Activity;
import com.obvivex.active.activity.activity.TestActivity;
import com.obvivex.active.activity.activity.WelcomeActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The circle program's start and frame: welcome, then login or home with its tabs, the feedback
 * popup, and the refresh and test screens. Its fixed hosts reach the server through the JVM's proxy.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CircleStartTest extends CircleAppTest {

    /** WelcomeActivity, through its initialisation and its wait, to the screen it opens. */
    static Activity welcome() {
        // Launched with no intent; settle runs the initialisation, then pass lets 2000 of the wait
        // elapse, and only after that is the screen it started taken.
        Activity welcome = Screens.launch(WelcomeActivity.class);
        Screens.settle();
        Screens.pass(2000);
        // Returns the screen the welcome opened, not the welcome itself: the login form when
        // nobody is logged in, HomeActivity after a login, as the tests below assert.
        return Screens.next(welcome);
    }

    /**
     * Registers the user, then logs in through the form with the same phone and the password
     * secret1 used throughout these files; the result is the screen the login button started.
     */
    private Activity logIn() throws Exception {
        circleUser("13800000001", "小圈");
        Activity login = welcome();
        Screens.settle();
        type(login, R.id.phone_number, "13800000001");
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_in);
        return Screens.next(login);
    }

    /**
     * Reads the popup most recently shown anywhere in the application, so it is only meaningful
     * right after the click that opened it.
     */
    private static PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the indicator's child at position: 1 is the market tab and 2 the Mine tab in these
     * tests; settle lets the new tab's content load before it is read.
     */
    private static void tab(Activity home, int position) {
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(position).performClick();
        Screens.settle();
    }

    @Test
    public void loggedOutStartShowsLoginWhichChecksPhoneAndPassword() throws Exception {
        Activity login = welcome();
        assertEquals(LoginOrRegisterActivity.class, login.getClass());
        Screens.settle();
        // Seven digits: the form rejects the number as malformed.
        type(login, R.id.phone_number, "1380000");
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_in);
        assertEquals("请输入正确的手机号", toast());
        // Eleven digits but no account, so the format passes and the refusal now comes from the
        // account check; the password typed earlier stays in its field.
        type(login, R.id.phone_number, "13900000009");
        click(login, R.id.login_in);
        assertEquals("该手机号未注册", toast());
    }

    /** The main and the circle login share a layout; each shows its own form, the register tab on screen. */
    @Test
    public void eachLoginScreenShowsItsOwnFormOnly() {
        // Both screens are alive at once, each with its own view tree, so texts are read per
        // activity.
        Activity main = Screens.launch(com.obvivex.active.activity.LoginActivity.class);
        Activity circle = Screens.launch(LoginOrRegisterActivity.class);
        Screens.settle();
        // The third-party login caption is read from resources, so the check follows the string
        // table rather than a literal.
        String third = main.getString(R.string.third_login);
        assertTrue(Screens.texts(main).contains(third) && !Screens.texts(main).contains("请输入手机号"));
        assertTrue(Screens.texts(circle).contains("请输入手机号") && !Screens.texts(circle).contains(third));
        // getGlobalVisibleRect returns true only when part of the view is on screen, so this
        // checks that the register tab is visible, not just present.
        assertTrue(circle.findViewById(R.id.register).getGlobalVisibleRect(new android.graphics.Rect()));
        click(circle, R.id.register);
        // Clicking register moves the pager from page 0 to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) circle.findViewById(R.id.contentViewPager)).getCurrentItem());
    }

    @Test
    public void loginOpensHomeWithItsTabsAndLaterStartsGoThere() throws Exception {
        Activity home = logIn();
        assertEquals(HomeActivity.class, home.getClass());
        Screens.settle();
        List<String> texts = Screens.texts(home);
        assertTrue(texts.contains("1. 校园趣事 · 本周2帖"));
        // Feed order: the movie post must come before the study-notes post.
        assertTrue(texts.indexOf("今晚操场有露天电影，一起来看吧。") < texts.indexOf("期末复习资料整理好了，需要的同学留言。"));
        tab(home, 1);
        // Tab 1 changes the activity title to the market's.
        assertEquals("市场", home.getTitle().toString());
        assertTrue(Screens.texts(home).contains("无线蓝牙耳机"));
        tab(home, 2);
        assertTrue(Screens.texts(home).containsAll(java.util.Arrays.asList("小圈", "客服电话：400-800-1234")));
        // Once a user is logged in, a fresh welcome skips the login form and opens HomeActivity.
        assertEquals(HomeActivity.class, welcome().getClass());
    }

    @Test
    public void theTabsEntriesOpenTheirScreens() throws Exception {
        Activity home = logIn();
        Screens.settle();
        ((ViewGroup) home.findViewById(R.id.week_circles)).getChildAt(0).performClick();
        // The first weekly circle row opens that circle's detail page.
        Activity circle = Screens.next(home);
        Screens.settle();
        assertTrue(circle instanceof CircleDetailInfoActivity && Screens.texts(circle).contains("校园趣事"));
        // Pairs of entry id and expected screen class, read two at a time: 24 elements give 12
        // entries.
        Object[] entries = { R.id.circle_list, CircleListActivity.class, R.id.circle_hot, HotPostActivity.class,
                R.id.circle_seniority, SeniorityActivity.class, R.id.mine_head, MyInfoActivity.class,
                R.id.mine_publish, PublishActivity.class, R.id.mine_collect, CollectActivity.class, R.id.mine_join, JoinInActivity.class,
                R.id.mine_contacts, MyContactsActivity.class, R.id.mine_job, MyJobActivity.class, R.id.mine_make_money,
                MakeMoneyActivity.class, R.id.mine_contribution, ContributionDetailActivity.class, R.id.mine_setting, SettingActivity.class };
        for (int i = 0; i < entries.length; i += 2) {
            // Index 6 holds mine_head, the first Mine-tab entry; the first three pairs live on the
            // circle tab shown after login, so the tab is switched once, just before index 6.
            if (i == 6) {
                tab(home, 2);
            }
            click(home, (Integer) entries[i]);
            // Only the class of the started screen is compared; home stays the current screen, so
            // every click is made on it.
            assertEquals(entries[i + 1], Screens.next(home).getClass());
        }
    }

    @Test
    public void homeButtonsOpenMessagesAndScannerAndBackAsksAgain() throws Exception {
        Activity home = logIn();
        // The first back press only warns with a toast and leaves home open, which is why the
        // later clicks still work.
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        click(home, R.id.img_bell);
        Activity messages = Screens.next(home);
        assertEquals(MyMessageActivity.class, messages.getClass());
        Screens.settle();
        List<String> loaded = Screens.texts(messages);
        // Loaded state: a section title is shown and neither the loading text nor the retry text
        // remains.
        assertTrue(loaded.contains("回复我的") && !loaded.contains("加载中...") && !loaded.contains("加载失败，点击重试"));
        click(home, R.id.scan);
        // The scanner is started for a result, so it is taken from the started-for-result record
        // rather than through Screens.next.
        Intent scan = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void feedbackPopupCopiesTheWechatIdAndSendsFeedback() throws Exception {
        Activity home = logIn();
        tab(home, 2);
        click(home, R.id.mine_advice);
        // Tab 2 is the Mine tab, where the feedback entry lives; its popup is fetched right after
        // the click.
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.wchat_number).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the ID puts it on the clipboard as the first item's text, and a dialog is then
        // shown.
        assertEquals("example_wechat", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(home, R.id.mine_advice);
        // The popup is opened again and looked up anew, since the copy step left a dialog on top.
        popup().getContentView().findViewById(R.id.complain_back).performClick();
        Activity advice = Screens.next(home);
        assertEquals(AdviceBackActivity.class, advice.getClass());
        // Submitting empty is refused with a toast and the screen stays; once text is typed, the
        // thank-you toast appears and the screen finishes.
        click(advice, R.id.advice_submit);
        assertEquals("请输入反馈内容", toast());
        type(advice, R.id.advice_content, "希望多一些学习圈子");
        click(advice, R.id.advice_submit);
        assertEquals("感谢您的反馈", toast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void refreshAndTestScreens() {
        Activity refresh = Screens.launch(RefreshActivity.class);
        click(refresh, R.id.bt_filechooser_home);
        // The file chooser's home button loads the X5 view's start address.
        assertEquals("http://app.html5.qq.com/navi/index", ((WebView) refresh.findViewById(R.id.web_filechooser)).getUrl());
        Activity test = Screens.launch(TestActivity.class, new Intent().putExtra("id", "1"));
        Screens.settle();
        click(test, R.id.btn_hot);
        List<String> texts = Screens.texts(test);
        // lastIndexOf finds the last pull-to-refresh header, which belongs to the list just
        // opened; the welcome post's text is expected three texts after it.
        int hot = texts.lastIndexOf("下拉刷新");
        assertEquals("欢迎来到趣圈！在这里分享校园里的新鲜事。", texts.get(hot + 3));
        Activity test2 = Screens.launch(Test2Activity.class);
        Screens.settle();
        // After settling, Test2's pager text reads page 2 of 2.
        assertTrue(Screens.texts(test2).contains("第 2 页，共 2 页"));
    }
}
