// Stand-in backend (see StandInServer): the circle program's accounts: log in, register, passwords, schools, tips.
// Registering and logging in are in Circle.java; here the codes and passwords, the school list and the user's labels.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static server.Circle.fail;
import static server.Circle.loginFirst;
import static server.Circle.ok;

class CircleAccounts {

    CircleAccounts(final StandInServer s) throws JSONException {
        final Circle circle = s.circle;
        s.route("api/User/GetSendRetrieveCode", r -> {
            String phone = r.param("phone");
            if (!circle.users.containsKey(phone)) {
                return fail("1000", "该手机号未注册");
            }
            s.newCode(phone);
            return ok("").put("Message", "验证码已发送");
        });
        s.route("api/User/PostValidateCode", r -> {
            if (!codeMatches(s, r.body)) {
                return fail("1000", "验证码错误");
            }
            return ok("");
        });
        s.route("api/User/PostResetPassword", r -> {
            JSONObject user = circle.users.get(r.body.optString("Phone"));
            if (user == null) {
                return fail("1000", "该手机号未注册");
            }
            if (!codeMatches(s, r.body)) {
                return fail("1000", "验证码错误");
            }
            if (r.body.optString("NewPassword").length() < 6) {
                return fail("1000", "密码太短");
            }
            user.put("PassWord", r.body.optString("NewPassword"));
            s.codes.remove(user.getString("Phone"));
            return ok("");
        });
        s.route("api/User/PostUpdatePwd", r -> {
            if (r.user == null) {
                return loginFirst();
            }
            if (!r.user.optString("PassWord").equals(r.body.optString("OldPwd"))) {
                return fail("1000", "原密码错误");
            }
            if (r.body.optString("NewPwd").length() < 6) {
                return fail("1000", "新密码至少6位");
            }
            r.user.put("PassWord", r.body.optString("NewPwd"));
            return ok("");
        });
        s.route("api/Dic/GetSchoolListByAddress", r -> {
            JSONArray schools = s.schools.get(r.param("addressStr"));
            return ok(schools == null ? new JSONArray() : schools);
        });
        s.route("api/My/AddUserInterest", r -> labels(r, "Interest"));
        s.route("api/My/AddUserCharacter", r -> labels(r, "Character"));
        s.route("api/My/AddCustomInterestLabel", r -> customLabel(r, "Interest"));
        s.route("api/My/AddCustomCharacterLabel", r -> customLabel(r, "Character"));
    }

    private static boolean codeMatches(StandInServer s, JSONObject body) {
        String code = body.optString("Code");
        return !code.isEmpty() && code.equals(s.codes.get(body.optString("Phone")));
    }

    /** Keeps the user's chosen labels of the kind (Interest or Character) as sent. */
    private static JSONObject labels(StandInServer.Request r, String kind) throws JSONException {
        if (r.user == null) {
            return loginFirst();
        }
        JSONArray chosen = r.body.optJSONArray(kind);
        r.user.put(kind, chosen == null ? new JSONArray() : chosen);
        return ok("");
    }

    /** Adds a label of the user's own making to the user's labels of the kind. */
    private static JSONObject customLabel(StandInServer.Request r, String kind) throws JSONException {
        if (r.user == null) {
            return loginFirst();
        }
        String name = r.body.optString("Name").trim();
        if (name.isEmpty()) {
            return fail("1000", "标签不能为空");
        }
        JSONArray own = r.user.optJSONArray("Custom" + kind);
        if (own == null) {
            own = new JSONArray();
            r.user.put("Custom" + kind, own);
        }
        for (int i = 0; i < own.length(); i++) {
            if (name.equals(own.getString(i))) {
                return fail("1000", name + "已存在");
            }
        }
        own.put(name);
        return ok(name);
    }
}
