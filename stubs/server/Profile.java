// Stand-in backend (see StandInServer): my profile, messages and invitations.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Profile {

    private static final long DAY = 86400;

    /** The platform's system messages, the same for everyone (the app never makes them). */
    private final List<JSONObject> system = new ArrayList<JSONObject>();
    /** Orders paid in the official web shop, each with the phone number that paid. */
    private final List<JSONObject> webOrders = new ArrayList<JSONObject>();
    /** When the server first saw each user (by UserId), for accounts that carry no RegisterTime. */
    private final Map<Integer, Long> firstSeen = new HashMap<Integer, Long>();
    /** Messages already listed to their user, as "UserId:msgType:Id". */
    private final Set<String> read = new HashSet<String>();

    Profile(final StandInServer s, final Events events) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        system(1, "勘客新版本上线", "新版本支持校园通告搜索和活动报名，快去看看吧。", now - 6 * DAY);
        system(2, "寒假活动季开始啦", "寒假期间各校社团活动陆续发布，记得关注你感兴趣的活动。", now - DAY);
        webOrder("13900139001", "勘客定制帆布包", 2, 39.9, now - 3 * DAY);
        webOrder("13900139001", "校园卡套", 1, 9.9, now - 2 * DAY);
        webOrder("13900139002", "勘客定制保温杯", 1, 59.0, now - DAY);

        s.route("api/Member/GetMember", r -> {
            int id = r.param("userId").isEmpty() ? 0 : Integer.parseInt(r.param("userId"));
            if (id == 0 && r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject account = id == 0 ? r.user : byUserId(s, id);
            if (account == null) {
                return StandInServer.fail("该用户不存在");
            }
            JSONObject base = baseOf(account);
            JSONObject info = new JSONObject()
                    .put("UserId", account.getInt("UserId"))
                    .put("RoleId", account.optInt("RoleId"))
                    .put("No", account.optInt("No"))
                    .put("UserName", account.optString("UserName"))
                    .put("ImgUrl", account.optString("ImgUrl"))
                    .put("Sex", base.optString("Sex"));
            JSONObject detail = new JSONObject()
                    .put("StudentNo", base.optString("StudentNo"))
                    .put("Phone", phoneOf(s, account))
                    .put("SchoolName", base.optString("SchoolName"))
                    .put("Professional", base.optString("Professional"))
                    .put("ClassName", base.optString("ClassName"))
                    .put("Education", base.optString("Education"))
                    .put("EntranceTime", base.optString("EntranceTime"))
                    .put("Intro", base.optString("Intro"))
                    .put("ActiveSum", events.enrolments(account.getInt("UserId")))
                    .put("AboutSum", events.followsOf(account.getInt("UserId")));
            return StandInServer.ok(new JSONObject().put("MemberBaseInfo", info).put("MemberDetailInfo", detail));
        });
        // Type 1 changes the name, Type 2 the head image (Value is its uploaded key).
        s.route("api/Member/PostUpdateUser", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            String value = r.body.optString("Value").trim();
            int type = r.body.optInt("Type");
            if (value.isEmpty()) {
                return StandInServer.fail(type == 1 ? "昵称不能为空" : "请先上传头像");
            }
            JSONObject base = baseOf(r.user);
            if (type == 1) {
                r.user.put("UserName", value);
                base.put("UserName", value);
            } else if (type == 2) {
                r.user.put("ImgUrl", s.storage.address(value));
                base.put("ImgUrl", s.storage.address(value));
            } else {
                return StandInServer.fail("不支持的修改类型");
            }
            r.user.put("BaseMember", base);
            return StandInServer.ok("").put("Msg", "修改成功");
        });
        // msgType 1: my notices (a welcome, and each friend who registered with my invite code);
        // msgType 2: the system messages. A message is unread until it has been listed once.
        s.route("api/Msg/GetMsgList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            int type = r.param("msgType").isEmpty() ? 1 : Integer.parseInt(r.param("msgType"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            if (type == 2) {
                for (JSONObject m : system) {
                    list.add(new JSONObject(m.toString()));
                }
            } else {
                list.add(message(0, "欢迎加入勘客", "你的勘客ID是" + r.user.optInt("No") + "，完善资料后就能报名学校的活动了。",
                        "勘客团队", "", joinedAt(r.user)));
                for (JSONObject friend : invitees(s, r.user)) {
                    list.add(message(friend.getInt("UserId"), "好友注册", "你邀请的好友" + friend.optString("UserName") + "已注册勘客。",
                            friend.optString("UserName"), friend.optString("ImgUrl"), joinedAt(friend)));
                }
            }
            list.sort(Comparator.comparingLong((JSONObject m) -> m.optLong("CreateTime")).reversed());
            JSONObject page = StandInServer.page(list, intParam(r, "pageId"), intParam(r, "row") == 0 ? 10 : intParam(r, "row"));
            for (int i = 0; i < page.getJSONArray("Data").length(); i++) {
                JSONObject m = page.getJSONArray("Data").getJSONObject(i);
                m.put("IsRead", !read.add(r.user.getInt("UserId") + ":" + type + ":" + m.getInt("Id")));
            }
            return StandInServer.ok(page);
        });
        s.route("api/Member/GetMyInviteUserList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject friend : invitees(s, r.user)) {
                list.add(new JSONObject()
                        .put("UserId", friend.getInt("UserId"))
                        .put("UserName", friend.optString("UserName"))
                        .put("RoleId", friend.optInt("RoleId"))
                        .put("ImgUrl", friend.optString("ImgUrl"))
                        .put("SchoolName", baseOf(friend).optString("SchoolName"))
                        .put("No", friend.optInt("No"))
                        .put("RegisterTime", joinedAt(friend)));
            }
            list.sort(Comparator.comparingLong((JSONObject u) -> u.optLong("RegisterTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, intParam(r, "pageId"), intParam(r, "row") == 0 ? 10 : intParam(r, "row")));
        });
        // The web shop's orders paid with the phone number of a friend I invited.
        s.route("api/Member/GetMyInviteShopList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject friend : invitees(s, r.user)) {
                String phone = phoneOf(s, friend);
                for (JSONObject order : webOrders) {
                    if (order.getString("PhoneNumber").equals(phone)) {
                        list.add(new JSONObject(order.toString()).put("BuyUserName", friend.optString("UserName")));
                    }
                }
            }
            list.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("BuyTime")).reversed());
            return StandInServer.ok(StandInServer.page(list, intParam(r, "pageId"), intParam(r, "row") == 0 ? 10 : intParam(r, "row")));
        });
    }

    private void system(int id, String title, String content, long time) throws JSONException {
        system.add(message(id, title, content, "勘客团队", "", time));
    }

    private static JSONObject message(int id, String title, String content, String from, String img, long time) throws JSONException {
        return new JSONObject()
                .put("Id", id)
                .put("Title", title)
                .put("Content", content)
                .put("UserName", from)
                .put("ImgUrl", img)
                .put("IsRead", false)
                .put("CreateTime", time);
    }

    private void webOrder(String phone, String goods, int num, double price, long time) throws JSONException {
        webOrders.add(new JSONObject()
                .put("GoodsName", goods)
                .put("GoodsUrl", "")
                .put("PhoneNumber", phone)
                .put("GoodsNum", num)
                .put("GoodsPrice", price)
                .put("BuyTime", time)
                .put("IsWebBuy", true));
    }

    /** The accounts registered with this account's invite code, which is its phone number. */
    private static List<JSONObject> invitees(StandInServer s, JSONObject account) {
        String code = phoneOf(s, account);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject other : s.accounts.values()) {
            if (other != account && code != null && code.equals(other.optString("InviteCode"))) {
                list.add(other);
            }
        }
        return list;
    }

    private long joinedAt(JSONObject account) throws JSONException {
        if (account.has("RegisterTime")) {
            return account.getLong("RegisterTime");
        }
        Long time = firstSeen.get(account.getInt("UserId"));
        if (time == null) {
            time = System.currentTimeMillis() / 1000;
            firstSeen.put(account.getInt("UserId"), time);
        }
        return time;
    }

    private static JSONObject baseOf(JSONObject account) {
        JSONObject base = account.optJSONObject("BaseMember");
        return base == null ? new JSONObject() : base;
    }

    private static int intParam(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JSONObject byUserId(StandInServer s, int id) {
        for (JSONObject account : s.accounts.values()) {
            if (account.optInt("UserId") == id) {
                return account;
            }
        }
        return null;
    }

    private static String phoneOf(StandInServer s, JSONObject account) {
        for (Map.Entry<String, JSONObject> e : s.accounts.entrySet()) {
            if (e.getValue() == account) {
                return e.getKey();
            }
        }
        return null;
    }
}
