// Stand-in backend (see StandInServer): the circle program's wallet, recharge, withdrawal accounts, records and orders.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The wallet of a circle user is computed from what the server keeps: the shop orders paid with the
 * user's phone (seeded: the app never places them; a completed order's rebate is earned, a pending
 * one's waits), the withdrawals the user asked for and the recharges that were paid (none: payment is
 * a billing service that is not to be had). Withdrawal accounts (Alipay phones) are kept per user,
 * at most three.
 */
class CircleWallet {

    private static final long DAY = 86400;
    private static final int MAX_ACCOUNTS = 3;

    /** Shop orders {OrderId, Phone (of the buyer), Name, Price, Rebate, ImgUrl, State (0 pending, 1 completed), CreateTime}. */
    final List<JSONObject> orders = new ArrayList<JSONObject>();
    /** Withdrawal accounts {Phone, Name} by UserId. */
    final Map<String, List<JSONObject>> accounts = new LinkedHashMap<String, List<JSONObject>>();
    /** Withdrawals {Account, Money, CreateTime, State} by UserId, newest first. */
    final Map<String, List<JSONObject>> draws = new LinkedHashMap<String, List<JSONObject>>();
    /** Recharge orders {OrderId, Money, Paid, CreateTime} by UserId. */
    final Map<String, List<JSONObject>> recharges = new LinkedHashMap<String, List<JSONObject>>();
    /** What can be bought with 趣玩币 recharge: {Id, Title, Coin, Money}. */
    final List<JSONObject> payResources = new ArrayList<JSONObject>();
    private final Random random = new Random();
    private int nextOrder = 1;

    CircleWallet(final StandInServer s) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        order("13800000001", s.circle.goods.get(0), 1, now - 3 * DAY);
        order("13800000001", s.circle.goods.get(1), 0, now - DAY);
        order("13800000002", s.circle.goods.get(2), 1, now - 20 * DAY);
        payResource(1, 60, 6);
        payResource(2, 300, 30);
        payResource(3, 1000, 98);

        s.route("api/My/GetMyWallet", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            return Circle.ok(wallet(s, r.user));
        });
        s.route("api/User/GetSendValidate", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return Circle.fail("1000", "请输入正确的手机号");
            }
            // the withdrawal popup takes 4 digits
            s.codes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
            return Circle.ok("").put("Message", "验证码已发送");
        });
        s.route("api/My/GetFetchAccountList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            return Circle.ok(new JSONArray(list(accounts, r.user)));
        });
        s.route("api/My/PostInsertFetchAccount", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String phone = r.param("Phone");
            List<JSONObject> mine = list(accounts, r.user);
            if (!phone.matches("1\\d{10}")) {
                return Circle.fail("1000", "请输入正确的手机号");
            }
            if (r.param("Name").trim().isEmpty()) {
                return Circle.fail("1000", "请输入真实姓名");
            }
            if (r.param("Code").isEmpty() || !r.param("Code").equals(s.codes.get(phone))) {
                return Circle.fail("1000", "验证码错误");
            }
            if (account(mine, phone) != null) {
                return Circle.fail("1000", "该账户已添加");
            }
            if (mine.size() >= MAX_ACCOUNTS) {
                return Circle.fail("1000", "最多添加" + MAX_ACCOUNTS + "个收款账户");
            }
            s.codes.remove(phone);
            mine.add(new JSONObject().put("Phone", phone).put("Name", r.param("Name").trim()));
            return Circle.ok("");
        });
        s.route("api/My/GetDelFetchAccount", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> mine = list(accounts, r.user);
            JSONObject account = account(mine, r.param("phone"));
            if (account == null) {
                return Circle.fail("1000", "该账户不存在");
            }
            mine.remove(account);
            return Circle.ok("");
        });
        s.route("api/My/PostInsertDraw", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String account = r.param("Account");
            if (r.param("Code").isEmpty() || !r.param("Code").equals(s.codes.get(account))) {
                return Circle.fail("1000", "验证码错误");
            }
            if (account(list(accounts, r.user), account) == null) {
                return Circle.fail("1000", "请先添加收款账户");
            }
            double money;
            try {
                money = Double.parseDouble(r.param("Money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) {
                return Circle.fail("1000", "请输入正确的金额");
            }
            if (money > wallet(s, r.user).getDouble("Balance") + 1e-9) {
                return Circle.fail("1000", "余额不足");
            }
            s.codes.remove(account);
            list(draws, r.user).add(0, new JSONObject().put("Account", account).put("Money", money)
                    .put("CreateTime", System.currentTimeMillis() / 1000).put("State", "审核中"));
            return Circle.ok("").put("Message", "提现申请已提交");
        });
        s.route("api/My/GetMyFetchRecordList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            return pageFromOne(list(draws, r.user), r);
        });
        s.route("api/My/GetMyWalletDetailList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            return Circle.page(details(r.user, "1".equals(r.param("walletType")), "2".equals(r.param("type"))), r);
        });
        s.route("api/My/GetMyOrderList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject o : orders) {
                if (o.getString("Phone").equals(r.user.getString("Phone")) && o.getString("State").equals(r.param("state"))) {
                    found.add(o);
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/My/GetCreateMoney", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            double money;
            try {
                money = Double.parseDouble(r.param("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) {
                return Circle.fail("1000", "请输入充值金额");
            }
            JSONObject recharge = new JSONObject().put("OrderId", "R" + (nextOrder++)).put("Money", money).put("Paid", false)
                    .put("CreateTime", System.currentTimeMillis() / 1000);
            list(recharges, r.user).add(recharge);
            return Circle.ok(new JSONObject().put("OrderId", recharge.getString("OrderId")).put("Money", money));
        });
        s.route("api/My/GetPayResource", r -> Circle.ok(new JSONArray(payResources)));
    }

    private void order(String phone, JSONObject goods, int state, long time) throws JSONException {
        orders.add(new JSONObject().put("OrderId", String.valueOf(nextOrder++)).put("Phone", phone)
                .put("Name", goods.getString("Name")).put("Price", goods.getDouble("Price"))
                .put("Rebate", goods.getDouble("Rebate")).put("ImgUrl", goods.optString("ImgUrl"))
                .put("State", String.valueOf(state)).put("CreateTime", time));
    }

    private void payResource(int id, int coin, double money) throws JSONException {
        payResources.add(new JSONObject().put("Id", String.valueOf(id)).put("Title", coin + "趣玩币").put("Coin", coin)
                .put("Money", money));
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> map, JSONObject user) throws JSONException {
        List<JSONObject> list = map.get(user.getString("UserId"));
        if (list == null) {
            list = new ArrayList<JSONObject>();
            map.put(user.getString("UserId"), list);
        }
        return list;
    }

    private static JSONObject account(List<JSONObject> accounts, String phone) {
        for (JSONObject a : accounts) {
            if (a.optString("Phone").equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** The rebates earned by the phone since the time (0 for all). */
    private double earned(String phone, long since) throws JSONException {
        double sum = 0;
        for (JSONObject o : orders) {
            if (o.getString("Phone").equals(phone) && "1".equals(o.getString("State")) && o.getLong("CreateTime") >= since) {
                sum += o.getDouble("Rebate");
            }
        }
        return sum;
    }

    private JSONObject wallet(StandInServer s, JSONObject user) throws JSONException {
        String phone = user.getString("Phone");
        double wait = 0;
        int completed = 0;
        for (JSONObject o : orders) {
            if (o.getString("Phone").equals(phone)) {
                if ("1".equals(o.getString("State"))) {
                    completed++;
                } else {
                    wait += o.getDouble("Rebate");
                }
            }
        }
        double rebate = earned(phone, 0);
        // commissions come from contacts' orders; the server keeps no contacts
        double commission = 0;
        double income = rebate + commission;
        double balance = income;
        for (JSONObject recharge : list(recharges, user)) {
            balance += recharge.getBoolean("Paid") ? recharge.getDouble("Money") : 0;
        }
        for (JSONObject draw : list(draws, user)) {
            balance -= draw.getDouble("Money");
        }
        int lower = 0;
        int weekRank = 0;
        long weekAgo = System.currentTimeMillis() / 1000 - 7 * DAY;
        double week = earned(phone, weekAgo);
        for (JSONObject other : s.circle.users.values()) {
            lower += earned(other.getString("Phone"), 0) < income ? 1 : 0;
            weekRank += week > 0 && earned(other.getString("Phone"), weekAgo) >= week ? 1 : 0;
        }
        int level = 1 + completed / 5;
        List<JSONObject> mine = list(accounts, user);
        return new JSONObject().put("WaitMoney", wait).put("Income", income).put("Rebate", rebate)
                .put("Commission", commission).put("Balance", Math.round(balance * 100) / 100.0).put("Level", level)
                .put("Proportion", 5 * level).put("EarnedAmount", income)
                .put("BeatPercent", s.circle.users.isEmpty() ? 0 : 100 * lower / s.circle.users.size())
                .put("WeekRank", weekRank).put("Account", mine.isEmpty() ? "" : mine.get(0).getString("Phone"))
                .put("EarnUrl", "http://www.service.example/wallet/earn.html")
                .put("RuleUrl", "http://www.service.example/wallet/rule.html")
                .put("FundUrl", "http://www.service.example/wallet/fund.html")
                .put("HelpUrl", "http://www.service.example/wallet/help.html");
    }

    /** The wallet's bills {Title, Money, CreateTime}, newest first: money (rebates in, withdrawals out) or 趣玩币 (paid recharges in). */
    private List<JSONObject> details(JSONObject user, boolean coins, boolean income) throws JSONException {
        List<JSONObject> bills = new ArrayList<JSONObject>();
        if (coins && income) {
            for (JSONObject recharge : list(recharges, user)) {
                if (recharge.getBoolean("Paid")) {
                    bills.add(bill("充值", recharge.getDouble("Money"), recharge.getLong("CreateTime")));
                }
            }
        } else if (!coins && income) {
            for (JSONObject o : orders) {
                if (o.getString("Phone").equals(user.getString("Phone")) && "1".equals(o.getString("State"))) {
                    bills.add(bill("返利：" + o.getString("Name"), o.getDouble("Rebate"), o.getLong("CreateTime")));
                }
            }
        } else if (!coins) {
            for (JSONObject draw : list(draws, user)) {
                bills.add(bill("提现到支付宝 " + draw.getString("Account"), draw.getDouble("Money"), draw.getLong("CreateTime")));
            }
        }
        bills.sort((a, b) -> Long.compare(b.optLong("CreateTime"), a.optLong("CreateTime")));
        return bills;
    }

    private static JSONObject bill(String title, double money, long time) throws JSONException {
        return new JSONObject().put("Title", title).put("Money", money).put("CreateTime", time);
    }

    /** The page pageIndex (from 1, as the withdrawal records ask) of pageSize items, with the Count of all. */
    private static JSONObject pageFromOne(List<JSONObject> all, StandInServer.Request r) throws JSONException {
        int size = Integer.parseInt("0" + r.param("pageSize").replaceAll("\\D", ""));
        size = size > 0 ? size : 10;
        int index = Math.max(1, Integer.parseInt("0" + r.param("pageIndex").replaceAll("\\D", "")));
        int from = Math.min(all.size(), (index - 1) * size);
        return Circle.ok(new JSONArray(all.subList(from, Math.min(all.size(), from + size)))).put("Count", all.size());
    }
}
