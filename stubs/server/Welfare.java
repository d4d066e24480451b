// Stand-in backend (see StandInServer): welfare, shake-to-win, lottery and orders.
// The school's welfare, a past shake's winners and the market's ticket are seeded; enrolments,
// shakes and codes ("my welfare") are kept as the app sends them; orders are the market's (Market.java).
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Welfare {

    private static final long DAY = 86400;
    /** Welfare kinds: free (报名领取), shake to win (摇一摇), join then drawn (天天领). */
    private static final int FREE = 1, ERNIE = 2, JOIN = 3;
    /** EWelfareActiveType values, and the welfareSeachType asking for past welfare. */
    private static final int WILL_START = 0, STARTING = 1, HAD_OVER = 2, PAST = 3;
    /** Shakes each person has on one welfare. */
    private static final int CHANCES = 3;

    private final StandInServer s;
    private final Random random = new Random();
    private final Map<Integer, JSONObject> welfare = new HashMap<Integer, JSONObject>();
    /** Who enrolled (free) or joined (join), by "welfareId:userId", and shakes used (ernie). */
    private final Map<String, JSONObject> joined = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Integer> shakes = new HashMap<String, Integer>();
    /** Codes handed out: the "my welfare" entries, newest last. */
    private final List<JSONObject> codes = new ArrayList<JSONObject>();

    /** An endpoint that takes its id as the last part of its path (api/.../Detail/7). */
    private interface ById {
        JSONObject answer(StandInServer.Request r, String id) throws JSONException;
    }

    Welfare(final StandInServer s) throws JSONException {
        this.s = s;
        long now = System.currentTimeMillis() / 1000;
        // The merchant is a business that the market serves.
        JSONObject shop = s.accounts.get(Market.CAFE_PHONE);
        JSONArray cafe = new JSONArray().put(new JSONObject().put("UserId", shop.getInt("UserId"))
                .put("UserName", shop.getString("UserName")).put("ImgUrl", "").put("UserIntro", "学校南门，咖啡与简餐"));
        welfare(FREE, 1, "免费领取：图书馆研讨间预约券", 30, now - 2 * DAY, now + 5 * DAY, cafe).put("IsTop", true);
        welfare(FREE, 2, "免费观影：周五电影之夜", 100, now - DAY, now + 3 * DAY, cafe);
        welfare(FREE, 3, "新生见面礼", 50, now - 30 * DAY, now - DAY, cafe);
        // Odds: the chance that one shake wins; 101 gives everyone one while its 50 last.
        welfare(ERNIE, 101, "摇一摇：拾光咖啡买一送一", 50, now - DAY, now + DAY, cafe).put("Price", 15.5).put("Odds", 1.0);
        welfare(ERNIE, 102, "摇一摇：电影票", 20, now - 2 * DAY, now + 2 * DAY, cafe).put("Price", 40).put("Odds", 0.3);
        welfare(ERNIE, 103, "摇一摇：周末烧烤代金券", 10, now + DAY, now + 3 * DAY, cafe).put("Price", 50).put("Odds", 0.5);
        JSONObject past = welfare(ERNIE, 104, "摇一摇：期末文具礼包", 10, now - 10 * DAY, now - 8 * DAY, cafe)
                .put("Price", 30).put("Odds", 0.5).put("HasPeople", 3);
        String[][] winners = {{"李雷", "四川大学"}, {"韩梅梅", "电子科技大学"}, {"王小明", "西南交通大学"}};
        for (int i = 0; i < winners.length; i++) {
            JSONObject winner = new JSONObject().put("UserId", 80 + i).put("UserName", winners[i][0]).put("RoleId", 1)
                    .put("ImgUrl", "").put("BaseMember", new JSONObject().put("SchoolName", winners[i][1]));
            code(winner, past, now - 9 * DAY + i * 60);
        }
        welfare(JOIN, 201, "天天领：奶茶兑换券", 5, now - DAY, now + DAY / 2, cafe).put("Price", 12);
        final List<JSONObject> orders = s.orders;

        s.route("api/BackgroudImg/GetBackgroundList", r -> {
            JSONArray ads = new JSONArray();
            if ("2".equals(r.param("type"))) {
                ads.put(ad(1, 2, 1)).put(ad(2, 5, 101)).put(ad(3, 7, 201)).put(ad(4, 4, 1)).put(ad(5, 9, 4));
            }
            return StandInServer.ok(new JSONObject().put("Data", ads));
        });
        s.route("api/Welfare/PostWelfareActiveList", r -> {
            String search = r.body.optInt("SearchType") == 2 ? r.body.optString("SearchStr") : "";
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject w : sorted(FREE)) {
                if (w.getString("Title").contains(search)) {
                    found.add(view(w, r.user));
                }
            }
            return StandInServer.ok(StandInServer.page(found, r.body.optInt("PageId"), r.body.optInt("Row", 10)));
        });
        s.route("api/Welfare/GetWelfareActiveDetail", r -> {
            JSONObject w = find(r.param("id"), FREE);
            if (w == null) {
                return StandInServer.fail("该福利不存在");
            }
            w.put("ReadCount", w.getInt("ReadCount") + 1);
            return StandInServer.ok(view(w, r.user));
        });
        s.route("api/Welfare/GetWelfareEnroll", r -> {
            JSONObject w = find(r.param("id"), 0);
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            if (w == null || w.getInt("Kind") == ERNIE) {
                return StandInServer.fail("该福利不存在");
            }
            String reason = reason(w);
            if (!reason.isEmpty()) {
                return StandInServer.fail(reason);
            }
            String key = w.getInt("Id") + ":" + r.user.getInt("UserId");
            if (joined.containsKey(key)) {
                return StandInServer.fail(w.getInt("Kind") == FREE ? "您已经报过名了" : "您已经参与过了");
            }
            joined.put(key, r.user);
            w.put("CurrentCount", w.getInt("CurrentCount") + 1);
            if (w.getInt("Kind") == FREE) {
                code(r.user, w, now());
            }
            return StandInServer.ok("").put("Msg", "报名成功");
        });
        s.route("api/Welfare/PostWelfareErnieList", r -> StandInServer.ok(list(ERNIE, r)));
        s.route("api/Welfare/PostWelfareJoinList", r -> StandInServer.ok(list(JOIN, r)));
        for (JSONObject w : welfare.values()) {
            if (w.getInt("Kind") == ERNIE) {
                byId("api/Welfare/GetWelfareErnieDetail", w.getInt("Id"), (r, id) -> StandInServer.ok(view(find(id, ERNIE), r.user)));
                byId("api/Welfare/GetWelfareErnie", w.getInt("Id"), this::shake);
            } else if (w.getInt("Kind") == JOIN) {
                byId("api/Welfare/GetWelfareJoinDetail", w.getInt("Id"), (r, id) -> StandInServer.ok(view(find(id, JOIN), r.user)));
            }
        }
        s.route("api/Welfare/PostWelfareErnieInfoList", r -> {
            JSONObject w = find(r.body.optString("WelfareId"), 0);
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = codes.size() - 1; w != null && i >= 0; i--) {
                JSONObject c = codes.get(i);
                if (c.getInt("WelfareId") == w.getInt("Id")) {
                    found.add(new JSONObject().put("UserId", c.getInt("UserId")).put("RoleId", c.getInt("RoleId"))
                            .put("UserName", c.getString("UserName")).put("ImgUrl", c.getString("UserImg"))
                            .put("SchoolName", c.getString("SchoolName")).put("Code", c.getString("Code"))
                            .put("CreateTime", c.getLong("CreateTime")));
                }
            }
            return StandInServer.ok(StandInServer.page(found, r.body.optInt("PageId"), r.body.optInt("Row", 10)));
        });
        s.route("api/Welfare/GetMyWelfareList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (codes.get(i).getInt("UserId") == r.user.getInt("UserId")) {
                    mine.add(codeView(codes.get(i)));
                }
            }
            return StandInServer.ok(StandInServer.page(mine, intParam(r, "pageId"), intParam(r, "row")));
        });
        s.route("api/Welfare/GetMyWelfare", r -> {
            JSONObject c = myCode(r, r.param("id"));
            if (c == null) {
                return StandInServer.fail(r.user == null ? "请先登录" : "该福利不存在");
            }
            c.put("IsRead", true);
            return StandInServer.ok(codeView(c));
        });
        s.route("api/Order/GetMyOrderList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).getInt("UserId") == r.user.getInt("UserId")) {
                    mine.add(orders.get(i));
                }
            }
            return StandInServer.ok(StandInServer.page(mine, intParam(r, "pageId"), intParam(r, "row")));
        });
        s.route("api/Order/GetSuccessOrder", r -> {
            for (JSONObject o : orders) {
                if (o.getString("OrderNo").equals(r.param("orderId"))) {
                    return StandInServer.ok(o.getInt("OrderType") == 8);
                }
            }
            return StandInServer.fail("该订单不存在");
        });
        // An order's codes come with its payment, which the billing stand-in never makes.
        s.route("api/Order/PostMyOrderWelfareList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject c : codes) {
                if (c.optInt("OrderId") == r.body.optInt("OrderId") && c.getInt("UserId") == r.user.getInt("UserId")) {
                    found.add(codeView(c));
                }
            }
            return StandInServer.ok(StandInServer.page(found, r.body.optInt("PageId"), r.body.optInt("Row", 10)));
        });
    }

    private void byId(String path, int id, ById route) {
        s.route(path + "/" + id, r -> route.answer(r, String.valueOf(id)));
    }

    /**
     * One shake: uses a chance, and wins while prizes last, at the welfare's odds, once a person.
     * A refusal still carries a Data object, which the app's parser reads in any case.
     */
    private JSONObject shake(StandInServer.Request r, String id) throws JSONException {
        JSONObject w = find(id, ERNIE);
        String refused = r.user == null ? "请先登录" : state(w) != STARTING ? reason(w) : "";
        String key = id + ":" + (r.user == null ? 0 : r.user.getInt("UserId"));
        int used = shakes.containsKey(key) ? shakes.get(key) : 0;
        if (refused.isEmpty() && used >= CHANCES) {
            refused = "今天的机会已经用完了";
        }
        if (!refused.isEmpty()) {
            return StandInServer.fail(refused).put("Data", new JSONObject().put("IsAward", false));
        }
        shakes.put(key, used + 1);
        JSONObject won = null;
        if (codeOf(w.getInt("Id"), r.user) == null && w.getInt("HasPeople") < w.getInt("MaxPeople")
                && random.nextDouble() < w.getDouble("Odds")) {
            won = code(r.user, w, now());
            w.put("HasPeople", w.getInt("HasPeople") + 1);
        }
        return StandInServer.ok(new JSONObject().put("IsAward", won != null).put("AwardId", won == null ? 0 : won.getInt("Id")));
    }

    private JSONObject welfare(int kind, int id, String title, int max, long start, long end, JSONArray business)
            throws JSONException {
        JSONObject w = new JSONObject().put("Kind", kind).put("Id", id).put("Title", title)
                .put("UserId", business.getJSONObject(0).getInt("UserId"))
                .put("UserName", business.getJSONObject(0).getString("UserName")).put("ImgUrl", "").put("Logo", "")
                .put("MaxPeople", max).put("HasPeople", 0).put("CurrentCount", 0)
                .put("StartTime", start).put("EndTime", end).put("CreateTime", start)
                .put("Content", "<p>" + title + "，数量有限，先到先得。</p>")
                .put("Introduction", title + "，凭兑换码到店使用。").put("Rule", "每人限领一份，不可转让。")
                .put("ReceiveType", "到店出示兑换码").put("ReadCount", 0).put("PraiseCount", 0)
                .put("IsTop", false).put("Price", 0).put("Drawn", false).put("BusinessList", business);
        welfare.put(id, w);
        return w;
    }

    private static JSONObject ad(int id, int type, int value) throws JSONException {
        return new JSONObject().put("Id", id).put("ImgUrl", "").put("HanlderType", type).put("Value", String.valueOf(value));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int intParam(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The welfare by an id from the query or path (api/.../Detail/7), of the kind asked (0: any). */
    private JSONObject find(String id, int kind) throws JSONException {
        JSONObject w = id == null || !id.matches("-?\\d+") ? null : welfare.get(Integer.parseInt(id));
        return w == null || kind != 0 && w.getInt("Kind") != kind ? null : w;
    }

    private int state(JSONObject w) throws JSONException {
        long now = now();
        return now < w.getLong("StartTime") ? WILL_START : now < w.getLong("EndTime") ? STARTING : HAD_OVER;
    }

    /** Why the welfare takes no one now, or "". */
    private String reason(JSONObject w) throws JSONException {
        int state = state(w);
        if (state == WILL_START) {
            return "福利尚未开始";
        }
        if (state == HAD_OVER) {
            return "福利已结束";
        }
        return w.getInt("Kind") == FREE && w.getInt("CurrentCount") >= w.getInt("MaxPeople") ? "名额已满" : "";
    }

    private List<JSONObject> sorted(int kind) throws JSONException {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject w : welfare.values()) {
            if (w.getInt("Kind") == kind) {
                all.add(w);
            }
        }
        all.sort((a, b) -> a.optBoolean("IsTop") != b.optBoolean("IsTop") ? (a.optBoolean("IsTop") ? -1 : 1)
                : Long.compare(b.optLong("StartTime"), a.optLong("StartTime")));
        return all;
    }

    /** One page of the shake or join list: the past ones, or those not yet over. */
    private JSONObject list(int kind, StandInServer.Request r) throws JSONException {
        boolean past = r.body.optInt("welfareSeachType") == PAST;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject w : sorted(kind)) {
            if (past == (state(w) == HAD_OVER)) {
                found.add(view(w, r.user));
            }
        }
        return StandInServer.page(found, r.body.optInt("PageId"), r.body.optInt("Row", 10));
    }

    /** The welfare as the caller sees it: its state, time left and what the caller did. */
    private JSONObject view(JSONObject w, JSONObject user) throws JSONException {
        draw(w);
        JSONObject v = new JSONObject(w.toString());
        int state = state(w);
        String reason = reason(w);
        String key = w.getInt("Id") + ":" + (user == null ? 0 : user.getInt("UserId"));
        boolean enrolled = joined.containsKey(key);
        v.put("EWelfareActiveType", state)
                .put("HasTime", Math.max(0, (state == WILL_START ? w.getLong("StartTime") : w.getLong("EndTime")) - now()))
                .put("IsAvailable", reason.isEmpty()).put("AvailableReason", reason).put("IsEnroll", enrolled);
        if (w.getInt("Kind") == JOIN) {
            v.put("IsErnie", enrolled).put("HasPeople", w.getBoolean("Drawn") ? w.getInt("HasPeople") : w.getInt("CurrentCount"));
        } else if (w.getInt("Kind") == ERNIE) {
            v.put("IsErnie", user != null && codeOf(w.getInt("Id"), user) != null)
                    .put("HasCount", CHANCES - (shakes.containsKey(key) ? shakes.get(key) : 0));
        }
        return v;
    }

    /** A join welfare past its end draws its winners among those who joined, once. */
    private void draw(JSONObject w) throws JSONException {
        if (w.getInt("Kind") != JOIN || w.getBoolean("Drawn") || state(w) != HAD_OVER) {
            return;
        }
        w.put("Drawn", true);
        List<JSONObject> people = new ArrayList<JSONObject>();
        for (Map.Entry<String, JSONObject> e : joined.entrySet()) {
            if (e.getKey().startsWith(w.getInt("Id") + ":")) {
                people.add(e.getValue());
            }
        }
        Collections.shuffle(people, random);
        w.put("HasPeople", Math.min(people.size(), w.getInt("MaxPeople")));
        for (JSONObject user : people.subList(0, w.getInt("HasPeople"))) {
            code(user, w, now());
        }
    }

    /** Hands the user a code for the welfare: a "my welfare" entry, valid 30 days after it ends. */
    private JSONObject code(JSONObject user, JSONObject w, long time) throws JSONException {
        JSONObject base = user.optJSONObject("BaseMember");
        JSONObject business = w.getJSONArray("BusinessList").getJSONObject(0);
        JSONObject c = new JSONObject().put("Id", codes.size() + 1).put("WelfareId", w.getInt("Id"))
                .put("WelfareType", w.getInt("Kind")).put("Title", w.getString("Title")).put("ImgUrl", w.getString("ImgUrl"))
                .put("Code", String.valueOf(10000000 + random.nextInt(90000000)))
                .put("EffectiveDate", w.getLong("EndTime") + 30 * DAY).put("ReceiveType", w.getString("ReceiveType"))
                .put("BusinessInfo", business.getString("UserName")).put("ErnieInfo", w.getString("Introduction"))
                .put("Explain", w.getString("Rule") + "到店出示兑换码或二维码，由商家核销。")
                .put("BusinessInfoList", new JSONArray().put(new JSONObject().put("BusinessId", business.getInt("UserId"))
                        .put("BusinessName", business.getString("UserName")).put("Phone", "028-85550000")
                        .put("AddressDetail", business.getString("UserIntro")).put("AddressStr", 0)))
                .put("UserId", user.getInt("UserId")).put("UserName", user.optString("UserName"))
                .put("UserImg", user.optString("ImgUrl")).put("RoleId", user.optInt("RoleId", 1))
                .put("SchoolName", base == null ? "" : base.optString("SchoolName"))
                .put("CreateTime", time).put("IsRead", false).put("Used", false);
        codes.add(c);
        byId("api/Order/GetMyOrderWelfare", c.getInt("Id"), (r, id) -> {
            JSONObject mine = myCode(r, id);
            return mine == null ? StandInServer.fail(r.user == null ? "请先登录" : "该券不存在") : StandInServer.ok(codeView(mine));
        });
        return c;
    }

    private JSONObject codeOf(int welfareId, JSONObject user) throws JSONException {
        for (JSONObject c : codes) {
            if (c.getInt("WelfareId") == welfareId && c.getInt("UserId") == user.getInt("UserId")) {
                return c;
            }
        }
        return null;
    }

    private JSONObject myCode(StandInServer.Request r, String id) throws JSONException {
        for (JSONObject c : codes) {
            if (r.user != null && String.valueOf(c.getInt("Id")).equals(id) && c.getInt("UserId") == r.user.getInt("UserId")) {
                return c;
            }
        }
        return null;
    }

    /** A code as the app reads it: 0 unused, 1 used, 2 expired. */
    private static JSONObject codeView(JSONObject c) throws JSONException {
        int type = c.getBoolean("Used") ? 1 : c.getLong("EffectiveDate") < now() ? 2 : 0;
        return new JSONObject(c.toString()).put("WelfareErnieType", type).put("IsAvailable", type == 0);
    }
}
