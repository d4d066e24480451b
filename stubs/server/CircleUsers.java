// Stand-in backend (see StandInServer): the circle program's users: my info, other users, resume, jobs, contacts, contributions (issue 15).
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

    CircleUsers(final StandInServer s) throws JSONException {
        final Circle circle = s.circle;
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
