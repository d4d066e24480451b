/*
 * Robolectric tests log in through the app's screens, open one entry of the Mine tab and act on
 * the wallet screens behind it, checking amounts, toasts and server data. mine chains welcome, the
 * login form, tab 2 of the home indicator and the entry click, and returns the screen that click
 * started. addAccount works on the server side only: it logs in through the API for a token,
 * requests a code for the phone and stores a withdrawal account with that code. server.codeFor
 * reads back the code sent to a phone, which lets tests type a correct or a wrong one.
 */
package com.obvivex.active;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.AddPaymentAccountActivity;
import com.obvivex.active.activity.activity.CashierDeskActivity;
import com.obvivex.active.activity.activity.OrderActivity;
import com.obvivex.active.activity.activity.WalletActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The circle program's wallet from the Mine tab: earnings and withdrawal with its code, bills,
 * records, withdrawal accounts, recharge (the billing stand-in never pays), 趣玩币 and orders.
 * The user's phone 13800000001 has two seeded shop orders: one completed (rebate 4.00), one pending (12.90).
 */
public class CircleWalletTest extends CircleAppTest {

    /**
     * The one phone each wallet test registers and logs in with, and which the first test
     * withdraws to.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void registerUser() throws Exception {
        circleUser(PHONE, "小圈");
    }

    /** Logs in through the login screen; opens the Mine tab's entry. */
    private Activity mine(int entry) throws Exception {
        Activity login = CircleStartTest.welcome();
        Screens.settle();
        type(login, R.id.phone_number, PHONE);
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_in);
        Activity home = Screens.next(login);
        Screens.settle();
        ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(2).performClick();
        // Child 2 of the indicator is the Mine tab, where every entry passed in lives.
        Screens.settle();
        click(home, entry);
        Activity screen = Screens.next(home);
        Screens.settle();
        return screen;
    }

    private void addAccount(String phone) throws Exception {
        // The login answer nests the token under Data and then UserInfo.
        String token = call("api/User/PostLogin", new JSONObject().put("Phone", PHONE).put("PassWord", "secret1"), null)
                .getJSONObject("Data").getJSONObject("UserInfo").getString("Token");
        // The code is requested before codeFor reads it; here the same phone is both the account
        // and the receiver of the code.
        call("api/User/GetSendValidate?phone=" + phone, null, token);
        call("api/My/PostInsertFetchAccount", new JSONObject().put("Phone", phone).put("Name", "张三")
                .put("Code", server.codeFor(phone)), token);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view inside a popup's content, then settles so toasts and balance updates appear.
     */
    private static void popupClick(View content, int id) {
        content.findViewById(id).performClick();
        Screens.settle();
    }

    @Test
    public void walletShowsItsEarningsUncoveredAndWithdrawsWithTheCodeSent() throws Exception {
        // An account must exist first; without one, withdraw opens the add-account screen instead,
        // as a later test shows.
        addAccount(PHONE);
        Activity wallet = mine(R.id.mine_wallet);
        assertEquals(WalletActivity.class, wallet.getClass());
        assertFalse(Screens.texts(wallet).contains("加载失败，点击重试"));
        assertEquals("4.00", text(wallet, R.id.txt_balance));
        assertEquals("12.90", text(wallet, R.id.txt_wait_money));
        click(wallet, R.id.withdraw);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals(PHONE, ((TextView) content.findViewById(R.id.phone)).getText().toString());
        ((TextView) content.findViewById(R.id.money)).setText("3");
        // This first withdraw click with 3 entered comes before the code is read.
        popupClick(content, R.id.withdraw);
        String code = server.codeFor(PHONE);
        ((TextView) content.findViewById(R.id.phone)).setText(code.equals("1234") ? "4321" : "1234");
        popupClick(content, R.id.withdraw);
        assertEquals("验证码错误", toast());
        ((TextView) content.findViewById(R.id.phone)).setText(code);
        popupClick(content, R.id.withdraw);
        assertEquals("提现申请已提交", toast());
        assertFalse(popup.isShowing());
        assertEquals("1.00", text(wallet, R.id.txt_balance));
        click(wallet, R.id.record);
        Activity records = Screens.next(wallet);
        Screens.settle();
        // The record row shows the account, the amount 3.00 and an under-review status.
        assertTrue(Screens.texts(records).containsAll(java.util.Arrays.asList("提现到支付宝 " + PHONE, "3.00", "审核中")));
    }

    @Test
    public void walletDetailListsWithdrawalsOutAndRebatesIn() throws Exception {
        Activity wallet = mine(R.id.mine_wallet);
        click(wallet, R.id.detail);
        Activity detail = Screens.next(wallet);
        Screens.settle();
        // The default page is empty for a new user; the income button shows the rebate row with
        // 4.00.
        assertTrue(Screens.texts(detail).contains("暂无明细"));
        click(detail, R.id.btn_income);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.contains("返利：校园定制帆布包") && texts.contains("4.00"));
    }

    @Test
    public void withdrawalAccountIsAddedWithItsCodeAndDeleted() throws Exception {
        Activity wallet = mine(R.id.mine_wallet);
        // No account yet, so withdraw opens AddPaymentAccountActivity instead of the popup.
        click(wallet, R.id.withdraw);
        Activity add = Screens.next(wallet);
        assertEquals(AddPaymentAccountActivity.class, add.getClass());
        click(wallet, R.id.administration);
        Activity manager = Screens.next(wallet);
        Screens.settle();
        assertTrue(Screens.texts(manager).contains("还没有收款账户"));
        click(manager, R.id.txt_add);
        add = Screens.next(manager);
        type(add, R.id.add_phone, "13900000002");
        // A phone alone is refused for the missing real name.
        click(add, R.id.add_submit);
        assertEquals("请输入真实姓名", toast());
        click(add, R.id.add_get_code);
        assertEquals("验证码已发送", toast());
        type(add, R.id.add_name, "李四");
        // The code typed is the one the server sent to this phone after add_get_code.
        type(add, R.id.add_code, server.codeFor("13900000002"));
        click(add, R.id.add_submit);
        assertEquals("添加成功", toast());
        // returnResult lets the manager reload its list with the new account.
        returnResult(add, manager);
        assertTrue(Screens.texts(manager).containsAll(java.util.Arrays.asList("13900000002", "李四")));
        ViewGroup rows = (ViewGroup) manager.findViewById(R.id.layout_accounts);
        // The first row's delete icon removes it, and the list ends with no rows.
        rows.getChildAt(0).findViewById(R.id.iv_del).performClick();
        Screens.settle();
        assertEquals("已删除", toast());
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void rechargeIsOrderedButTheBillingStandInLeavesItUnpaid() throws Exception {
        Activity recharge = mine(R.id.mine_recharge);
        // An empty amount is refused; with 20, the order goes through but ends with a
        // cancelled-payment toast and the recharge screen stays open.
        click(recharge, R.id.confirm);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.money, "20");
        click(recharge, R.id.confirm);
        assertEquals("支付已取消", toast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void quWanRechargeListsOffersAndTakesOneToTheCashierDesk() throws Exception {
        Activity quWan = mine(R.id.mine_qu_wan);
        click(quWan, R.id.ic_recharge);
        Activity offers = Screens.next(quWan);
        Screens.settle();
        assertTrue(Screens.texts(offers).containsAll(java.util.Arrays.asList("60趣玩币", "¥6.00", "1000趣玩币")));
        ListView list = (ListView) offers.findViewById(R.id.list_qu_wan);
        // Position getHeaderViewsCount() is the first offer after any headers; the cashier desk
        // shows 6.00 for it.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity desk = Screens.next(offers);
        assertEquals(CashierDeskActivity.class, desk.getClass());
        assertTrue(Screens.texts(desk).contains("6.00"));
    }

    @Test
    public void ordersArePendingOrCompleted() throws Exception {
        Activity orders = mine(R.id.mine_order);
        assertEquals(OrderActivity.class, orders.getClass());
        List<String> texts = Screens.texts(orders);
        // The pending earphones order is listed before the completed canvas bag; indexOf >= 0
        // checks it is there at all.
        assertTrue(texts.indexOf("无线蓝牙耳机") >= 0 && texts.indexOf("无线蓝牙耳机") < texts.indexOf("校园定制帆布包"));
        click(orders, R.id.complete_btn);
        // complete_btn moves the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.content_viewpager)).getCurrentItem());
    }
}
