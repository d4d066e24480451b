// Stand-in backend (see StandInServer): the circle program's users: my info, other users, resume, jobs, contacts, contributions.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CircleUsers {

    /** Each user's resume {UserName, Sex (1 man, 2 woman), BirthDay, Phone, AddressDetail, Height}, by UserId. */
    final Map<String, JSONObject> resumes = new LinkedHashMap<String, JSONObject>();
    /** Receiving addresses {Id, UserId, ReceiveName, ReceivePhone, AddressStr, AddressDetail}. */
    final List<JSONObject> addresses = new ArrayList<JSONObject>();

    /**
     * Who brought whom into the app {Phone, UserName, Inviter (a phone), CreateTime}: the app never
     * records it, so a few are seeded (13800000001 brought in by the helper, with two people and one
     * of theirs).
     */
    final List<JSONObject> relations = new ArrayList<JSONObject>();

    /** 人脉等级 (the app's ContactRanks, 1 D up to 9 百万) and the contacts each takes. */
    private static final String[] RANKS = { "D级", "C级", "B级", "A级", "副官", "优秀", "超优秀", "完美", "百万" };
    private static final int[] RANK_CONTACTS = { 1, 3, 5, 10, 20, 50, 100, 500, 1000 };

    CircleUsers(final StandInServer s) throws JSONException {
        final Circle circle = s.circle;
        long now = System.currentTimeMillis() / 1000;
        relation("13800000001", "", "10000000000", now - 30 * 86400);
        relation("13900000001", "小林", "13800000001", now - 20 * 86400);
        relation("13900000002", "小夏", "13800000001", now - 10 * 86400);
        relation("13900000003", "阿杰", "13900000001", now - 5 * 86400);
        s.route("api/User/GetMyRelation", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String phone = r.user.getString("Phone");
            int count = contacts(phone, 1).size() + contacts(phone, 2).size();
            int level = 0;
            while (level < RANKS.length && count >= RANK_CONTACTS[level]) {
                level++;
            }
            String upper = "无";
            for (JSONObject rel : relations) {
                if (rel.getString("Phone").equals(phone)) {
                    upper = name(circle, rel.getString("Inviter"));
                }
            }
            return Circle.ok(new JSONObject().put("ImgUrl", r.user.optString("ImgUrl")).put("UpperName", "上级：" + upper)
                    .put("ContactCount", count).put("Level", level)
                    .put("RangeText", level == 0 ? "还没有人脉等级" : "人脉等级：" + RANKS[level - 1])
                    .put("RangeTips", level == RANKS.length ? "已是最高等级"
                            : "再发展" + (RANK_CONTACTS[level] - count) + "人升为" + RANKS[level])
                    // commissions from contacts are not kept (ContactIncomeActivity's lists have none either)
                    .put("PendingCommission", "待返利 0.00元").put("ReceivedCommission", "已返利 0.00元")
                    .put("StrategyUrl", "http://api.app.example:8088/Html/ContactStrategy.html"));
        });
        s.route("api/User/GetMyRelationList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject rel : contacts(r.user.getString("Phone"), "2".equals(r.param("degree")) ? 2 : 1)) {
                found.add(new JSONObject().put("UserName", name(circle, rel.getString("Phone")))
                        .put("CreateTime", rel.getLong("CreateTime")));
            }
            return Circle.page(found, r);
        });
        s.route("api/My/GetResume", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            JSONObject resume = resumes.get(r.user.getString("UserId"));
            return Circle.ok(resume == null ? JSONObject.NULL : resume);
        });
        s.route("api/My/UpdateResume", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            JSONObject resume = new JSONObject();
            for (String key : new String[] { "UserName", "BirthDay", "Phone", "AddressDetail", "Height" }) {
                if (r.body.optString(key).trim().isEmpty()) {
                    return Circle.fail("1000", "简历信息不完整");
                }
                resume.put(key, r.body.optString(key).trim());
            }
            resumes.put(r.user.getString("UserId"), resume.put("Sex", r.body.optInt("Sex", 1)));
            return Circle.ok("");
        });
        s.route("api/ReceiveAddress/PostAddReceive", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            for (String key : new String[] { "ReceiveName", "ReceivePhone", "AddressDetail" }) {
                if (r.body.optString(key).trim().isEmpty()) {
                    return Circle.fail("1000", "收货人、电话和详细地址不能为空");
                }
            }
            JSONObject address = null;
            for (JSONObject a : addresses) {
                if (a.getString("Id").equals(r.body.optString("id")) && a.getString("UserId").equals(r.user.getString("UserId"))) {
                    address = a;
                }
            }
            if (address == null) {
                address = new JSONObject().put("Id", String.valueOf(addresses.size() + 1)).put("UserId", r.user.getString("UserId"));
                addresses.add(address);
            }
            for (String key : new String[] { "ReceiveName", "ReceivePhone", "AddressStr", "AddressDetail" }) {
                address.put(key, r.body.optString(key).trim());
            }
            return Circle.ok(address.getString("Id"));
        });
        s.route("api/My/GetUserDetail", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            JSONObject u = r.user;
            String birthday = u.optString("Birthday");
            int age = birthday.isEmpty() ? 0
                    : java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
            int posts = 0;
            for (JSONObject p : s.circle.posts) {
                posts += p.getString("UserId").equals(u.getString("UserId")) ? 1 : 0;
            }
            return Circle.ok(new JSONObject().put("UserId", u.getString("UserId")).put("Nickname", u.optString("UserName"))
                    .put("UserName", u.optString("UserName")).put("Phone", u.opt("Phone")).put("ImgUrl", u.optString("ImgUrl"))
                    .put("PostCount", posts).put("ClickCount", u.optInt("ClickCount"))
                    .put("Avatar", u.optString("ImgUrl")).put("Sex", u.optInt("Sex")).put("Birthday", birthday).put("Age", age)
                    .put("Address", u.optString("Address")).put("School", u.optString("School")).put("Sign", u.optString("Sign"))
                    .put("Characters", list(u, "Characters")).put("Interests", list(u, "Interests")));
        });
        s.route("api/My/PostUpdateUserInfo", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String value = r.body.optString("Value").trim();
            int type = r.body.optInt("Type", -1);
            if (type == 2) {
                r.user.put("Sex", "男".equals(value) ? 1 : "女".equals(value) ? 2 : 0);
            } else if (type == 3) {
                try {
                    java.time.LocalDate.parse(value);
                } catch (java.time.format.DateTimeParseException e) {
                    return Circle.fail("1000", "生日格式不对");
                }
                r.user.put("Birthday", value);
            } else if (type >= 0 && type < INFO_KEYS.length && INFO_KEYS[type] != null) {
                if (value.isEmpty() && type != 5) {
                    return Circle.fail("1000", "内容不能为空");
                }
                r.user.put(INFO_KEYS[type], type == 0 ? s.storage.address(value) : value);
            } else {
                return Circle.fail("1000", "不能修改的资料");
            }
            return Circle.ok("");
        });
        s.route("api/My/AddUserCharacter", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            r.user.put("Characters", labels(r.body.opt("Character")));
            return Circle.ok("");
        });
        s.route("api/My/AddUserInterest", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            r.user.put("Interests", labels(r.body.opt("Interest")));
            return Circle.ok("");
        });
        s.route("api/User/GetSimpleUserDetail", r -> {
            JSONObject user = byId(circle, r.param("toUserId"));
            if (user == null) {
                return Circle.fail("1000", "该用户不存在");
            }
            JSONArray clickedBy = user.optJSONArray("ClickedBy");
            boolean clicked = r.user != null && clickedBy != null && clickedBy.toString().contains("\"" + r.user.getString("UserId") + "\"");
            return Circle.ok(new JSONObject().put("UserId", user.getString("UserId")).put("UserName", user.optString("UserName"))
                    .put("ImgUrl", user.optString("ImgUrl")).put("Sign", user.optString("Sign")).put("Sex", user.optInt("Sex"))
                    .put("ClickCount", user.optInt("ClickCount")).put("IsClick", clicked)
                    .put("Characters", list(user, "Characters")).put("Interests", list(user, "Interests"))
                    .put("Photos", list(user, "Photos")));
        });
        s.route("api/User/GetUserPostList", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : circle.posts) {
                if (p.getString("UserId").equals(r.param("toUserId"))) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("CreateTime")).reversed());
            return Circle.page(found, r);
        });
    }

    private void relation(String phone, String name, String inviter, long time) throws JSONException {
        relations.add(new JSONObject().put("Phone", phone).put("UserName", name).put("Inviter", inviter).put("CreateTime", time));
    }

    /** The relations of the people phone brought in (degree 1), or that those brought in (degree 2). */
    private List<JSONObject> contacts(String phone, int degree) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject rel : relations) {
            if (rel.getString("Inviter").equals(phone)) {
                found.add(rel);
            }
        }
        if (degree == 1) {
            return found;
        }
        List<JSONObject> second = new ArrayList<JSONObject>();
        for (JSONObject first : found) {
            second.addAll(contacts(first.getString("Phone"), 1));
        }
        return second;
    }

    /** The name of the registered user of phone, else the one the relation keeps. */
    private String name(Circle circle, String phone) throws JSONException {
        JSONObject user = circle.users.get(phone);
        if (user != null) {
            return user.optString("UserName");
        }
        for (JSONObject rel : relations) {
            if (rel.getString("Phone").equals(phone)) {
                return rel.getString("UserName");
            }
        }
        return phone;
    }

    /** The user's key each PostUpdateUserInfo Type sets (2 sex and 3 birthday are checked apart). */
    private static final String[] INFO_KEYS = { "ImgUrl", "UserName", null, null, "Address", "Sign", "School" };

    /** The labels sent, as an array or its text. */
    private static JSONArray labels(Object sent) throws JSONException {
        return sent instanceof JSONArray ? (JSONArray) sent : sent == null ? new JSONArray() : new JSONArray(sent.toString());
    }

    static JSONObject byId(Circle circle, String userId) {
        for (JSONObject u : circle.users.values()) {
            if (u.optString("UserId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private static JSONArray list(JSONObject user, String key) {
        JSONArray list = user.optJSONArray(key);
        return list == null ? new JSONArray() : list;
    }
}
