// Stand-in backend (see StandInServer): the circle program's endpoints (its own hosts reach this server
// through the proxy setting that its HttpUtils reads). The circle program reads another envelope:
// {Code: "1100" on success, Message, Data, Count (of all the items, for lists)}; "1300" asks to log in.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Circle {

    private static final long DAY = 86400;

    /** Users by phone, each with its PassWord. */
    final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    final List<JSONObject> circles = new ArrayList<JSONObject>();
    final List<JSONObject> posts = new ArrayList<JSONObject>();
    final List<JSONObject> goods = new ArrayList<JSONObject>();
    final List<JSONObject> advices = new ArrayList<JSONObject>();
    /** The app's published releases {VersionCode, VersionName, Description, DownloadUrl}: none yet. */
    final List<JSONObject> releases = new ArrayList<JSONObject>();
    /** Push device ids by UserId. */
    final Map<String, String> devices = new LinkedHashMap<String, String>();

    Circle(final StandInServer s) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONObject helper = user("1", "趣圈小助手", "10000000000", "");
        circle(1, "校园趣事", "身边的新鲜事");
        circle(2, "学习交流", "考试、考研、竞赛经验");
        circle(3, "二手闲置", "毕业季好物转让");
        post(1, helper, 1, "欢迎来到趣圈！在这里分享校园里的新鲜事。", now - 3 * DAY, 5, 12);
        post(2, helper, 2, "期末复习资料整理好了，需要的同学留言。", now - 2 * DAY, 8, 20);
        post(3, helper, 1, "今晚操场有露天电影，一起来看吧。", now - DAY / 2, 2, 6);
        post(4, helper, 3, "九成新自行车转让，价格可谈。", now - 10 * DAY, 1, 1);
        goods(1, "校园定制帆布包", 39.9, 4.0);
        goods(2, "无线蓝牙耳机", 129.0, 12.9);
        goods(3, "考研英语真题集", 45.5, 4.5);

        s.route("api/Dic/GetNewVersion", r -> ok(newerRelease(Integer.parseInt("0" + r.param("versionCode")))));
        s.route("api/Dic/GetServicePhone", r -> ok("400-800-1234"));
        s.route("api/Dic/GetUploadToken", r -> ok(s.storage.newToken()));
        s.route("api/Dic/GetInterestList", r -> ok(new JSONArray(java.util.Arrays.asList("音乐", "电影", "运动", "旅行", "摄影", "读书"))));
        s.route("api/Dic/GetCharacterList", r -> ok(new JSONArray(java.util.Arrays.asList("开朗", "安静", "幽默", "靠谱", "文艺"))));
        s.route("api/User/IsRepeat", r -> ok(nameTaken(r.param("name"))));
        s.route("api/User/GetRegisterValidate", r -> {
            String phone = r.param("phone");
            if (users.containsKey(phone)) {
                return fail("1000", "该手机号已注册");
            }
            s.newCode(phone);
            return ok("").put("Message", "验证码已发送");
        });
        s.route("api/User/PostRegister", r -> {
            String phone = r.body.optString("Phone");
            if (users.containsKey(phone)) {
                return fail("1000", "该手机号已注册");
            }
            if (r.body.optString("Code").isEmpty() || !r.body.optString("Code").equals(s.codes.get(phone))) {
                return fail("1000", "验证码错误");
            }
            if (nameTaken(r.body.optString("UserName"))) {
                return fail("1000", "昵称重复,请重新修改昵称");
            }
            JSONObject user = user(String.valueOf(users.size() + 1), r.body.optString("UserName"), phone, s.storage.address(r.body.optString("ImgKey")));
            user.put("PassWord", r.body.optString("PassWord"));
            return ok(session(s, user));
        });
        s.route("api/User/PostLogin", r -> {
            JSONObject user = users.get(r.body.optString("Phone"));
            if (user == null) {
                return fail("1000", "该手机号未注册");
            }
            if (!user.optString("PassWord").equals(r.body.optString("PassWord"))) {
                return fail("1000", "密码错误");
            }
            return ok(new JSONObject().put("Status", 0).put("UserInfo", session(s, user)));
        });
        s.route("api/User/SubmitPushDevice", r -> {
            if (r.user == null) {
                return loginFirst();
            }
            devices.put(r.user.getString("UserId"), r.param("deviceId"));
            return ok("");
        });
        s.route("api/User/AddAdvice", r -> {
            if (r.user == null) {
                return loginFirst();
            }
            if (r.body.optString("Content").trim().isEmpty()) {
                return fail("1000", "反馈内容不能为空");
            }
            advices.add(new JSONObject().put("UserId", r.user.getString("UserId")).put("Content", r.body.optString("Content")));
            return ok("");
        });
        s.route("api/Circle/GetCirclePostList", r -> {
            String circleId = r.param("circleId");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : posts) {
                if (circleId.isEmpty() || circleId.equals(p.getString("CircleId"))) {
                    found.add(p);
                }
            }
            found.sort("1".equals(r.param("type"))
                    ? Comparator.comparingInt((JSONObject p) -> p.optInt("CommentCount") + p.optInt("PraiseCount")).reversed()
                    : Comparator.comparingLong((JSONObject p) -> p.optLong("CreateTime")).reversed());
            return page(found, r);
        });
        s.route("api/Circle/GetCircleWeekList", r -> {
            long since = System.currentTimeMillis() / 1000 - 7 * DAY;
            List<JSONObject> ranked = new ArrayList<JSONObject>();
            for (JSONObject c : circles) {
                int week = 0;
                for (JSONObject p : posts) {
                    week += p.getString("CircleId").equals(c.getString("CircleId")) && p.getLong("CreateTime") >= since ? 1 : 0;
                }
                if (week > 0) {
                    ranked.add(new JSONObject(c.toString()).put("WeekPostCount", week));
                }
            }
            ranked.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("WeekPostCount")).reversed());
            return page(ranked, r);
        });
        s.route("api/Goods/GetGoodsList", r -> page(goods, r));
    }

    JSONObject user(String id, String name, String phone, String img) throws JSONException {
        JSONObject user = new JSONObject().put("UserId", id).put("UserName", name).put("Phone", phone)
                .put("ImgUrl", img).put("Sign", "");
        users.put(phone, user);
        return user;
    }

    /** The user as the app keeps its session, with a new token. */
    static JSONObject session(StandInServer s, JSONObject user) throws JSONException {
        return new JSONObject().put("UserId", user.getString("UserId")).put("UserName", user.getString("UserName"))
                .put("Phone", user.getString("Phone")).put("ImgUrl", user.optString("ImgUrl")).put("Token", s.newToken(user));
    }

    boolean nameTaken(String name) {
        for (JSONObject u : users.values()) {
            if (u.optString("UserName").equals(name)) {
                return true;
            }
        }
        return false;
    }

    void circle(int id, String name, String description) throws JSONException {
        circles.add(new JSONObject().put("CircleId", String.valueOf(id)).put("Name", name).put("Description", description)
                .put("ImgUrl", ""));
    }

    void post(int id, JSONObject user, int circleId, String content, long time, int comments, int praises)
            throws JSONException {
        posts.add(new JSONObject().put("PostId", String.valueOf(id)).put("UserId", user.getString("UserId"))
                .put("UserName", user.getString("UserName")).put("ImgUrl", user.getString("ImgUrl"))
                .put("CircleId", String.valueOf(circleId)).put("CircleName", circles.get(circleId - 1).getString("Name"))
                .put("Content", content).put("CreateTime", time).put("CommentCount", comments).put("PraiseCount", praises));
    }

    void goods(int id, String name, double price, double rebate) throws JSONException {
        goods.add(new JSONObject().put("GoodsId", String.valueOf(id)).put("Name", name).put("Price", price)
                .put("Rebate", rebate).put("ImgUrl", ""));
    }

    /** The newest published release above versionCode, or null. */
    private Object newerRelease(int versionCode) {
        JSONObject newest = null;
        for (JSONObject release : releases) {
            if (release.optInt("VersionCode") > versionCode
                    && (newest == null || release.optInt("VersionCode") > newest.optInt("VersionCode"))) {
                newest = release;
            }
        }
        return newest == null ? JSONObject.NULL : newest;
    }

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("Code", "1100").put("Message", "").put("Data", data).put("Count", 0);
    }

    static JSONObject fail(String code, String message) throws JSONException {
        return new JSONObject().put("Code", code).put("Message", message).put("Data", JSONObject.NULL).put("Count", 0);
    }

    static JSONObject loginFirst() throws JSONException {
        return fail("1300", "请先登录");
    }

    /** The page pageIndex (from 0) of pageSize items, with the Count of all. */
    static JSONObject page(List<JSONObject> all, StandInServer.Request r) throws JSONException {
        int size = Integer.parseInt("0" + r.param("pageSize").replaceAll("\\D", ""));
        size = size > 0 ? size : 10;
        int from = Math.min(all.size(), Integer.parseInt("0" + r.param("pageIndex").replaceAll("\\D", "")) * size);
        int to = Math.min(all.size(), from + size);
        return ok(new JSONArray(all.subList(from, to))).put("Count", all.size());
    }
}
