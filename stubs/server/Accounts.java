// Stand-in backend (see StandInServer): the account endpoints (codes, register, login, passwords,
// basic info, upload token, schools).
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class Accounts {

    static final String AMBASSADOR_PHONE = "13800000000";
    static final String AMBASSADOR_PASSWORD = "dashi123";

    private final Map<String, String> passwords = new HashMap<String, String>();

    Accounts(final StandInServer s) {
        s.route("api/Member/GetSendRegisterCode", r -> {
            String phone = r.param("phone");
            if (s.accounts.containsKey(phone)) {
                return StandInServer.fail("该手机号已注册");
            }
            s.newCode(phone);
            return StandInServer.ok("").put("Msg", "验证码已发送");
        });
        s.route("api/Member/PostRegisterMember", r -> {
            String phone = r.body.optString("Account");
            if (s.accounts.containsKey(phone)) {
                return StandInServer.fail("该手机号已注册");
            }
            if (!checkCode(s, phone, r.body.optString("Code"))) {
                return StandInServer.fail("验证码错误");
            }
            account(s, phone, r.body.optString("PassWord")).put("InviteCode", r.body.optString("InviteCode"));
            return StandInServer.ok("").put("Msg", "注册成功");
        });
        s.route("api/Member/PostLoginMember", r -> {
            String phone = r.body.optString("Account");
            JSONObject account = s.accounts.get(phone);
            if (account == null) {
                return StandInServer.fail("该账号不存在");
            }
            if (!r.body.optString("PassWord").equals(passwords.get(phone))) {
                return StandInServer.fail("密码错误");
            }
            JSONObject model = new JSONObject(account.toString());
            return StandInServer.ok(model.put("Token", s.newToken(account)));
        });
        s.route("api/Member/GetSendRetrieveCode", r -> {
            String phone = r.param("phone");
            if (!s.accounts.containsKey(phone)) {
                return StandInServer.fail("该手机号未注册");
            }
            s.newCode(phone);
            return StandInServer.ok("").put("Msg", "验证码已发送");
        });
        s.route("api/Member/PostRetrievePwd", r -> {
            String phone = r.body.optString("Phone");
            if (!s.accounts.containsKey(phone)) {
                return StandInServer.fail("该手机号未注册");
            }
            if (!checkCode(s, phone, r.body.optString("Code"))) {
                return StandInServer.fail("验证码错误");
            }
            passwords.put(phone, r.body.optString("NewPwd"));
            return StandInServer.ok("").put("Msg", "重置成功");
        });
        s.route("api/Member/PostUpdatePwd", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            String phone = phoneOf(s, r.user);
            if (!passwords.get(phone).equals(r.body.optString("OldPwd"))) {
                return StandInServer.fail("原密码错误");
            }
            passwords.put(phone, r.body.optString("NewPwd"));
            return StandInServer.ok("").put("Msg", "修改成功");
        });
        s.route("api/Member/PostAddBasicInfo", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject base = r.body;
            base.put("UserId", r.user.getInt("UserId"));
            base.put("ImgUrl", base.has("ImgUrl") ? s.storage.address(base.getString("ImgUrl")) : r.user.optString("ImgUrl"));
            r.user.put("BaseMember", base)
                    .put("UserName", base.optString("UserName"))
                    .put("ImgUrl", base.optString("ImgUrl"))
                    .put("IsDegree", true);
            return StandInServer.ok("").put("Str", base.optString("ImgUrl"));
        });
        s.route("api/InterFaceFile/GetUploadToken", r -> StandInServer.ok(
                new JSONObject().put("Token", s.storage.newToken())));
        s.route("api/School/GetSchoolListByAddress", r -> {
            Object list = s.schools.get(r.param("addressName"));
            return StandInServer.ok(list == null ? new org.json.JSONArray() : list);
        });
    }

    /** A new member account (RoleId 1) with this password, its basic info not yet given. */
    private JSONObject account(StandInServer s, String phone, String password) throws JSONException {
        JSONObject account = new JSONObject()
                .put("UserId", s.accounts.size() + 1)
                .put("UserName", phone)
                .put("RoleId", 1)
                .put("No", 10000 + s.accounts.size() + 1)
                .put("IsDegree", false)
                .put("ImgUrl", "")
                .put("HxUm", phone)
                .put("HxPw", Long.toHexString(s.random.nextLong()))
                .put("RegisterTime", System.currentTimeMillis() / 1000)
                .put("BaseMember", new JSONObject());
        s.accounts.put(phone, account);
        passwords.put(phone, password);
        return account;
    }

    /** The campus ambassador (IsAmbassador), who may create talent events; its basic info is complete. */
    void ambassador(StandInServer s) throws JSONException {
        JSONObject a = account(s, AMBASSADOR_PHONE, AMBASSADOR_PASSWORD);
        a.put("UserName", "校园大使小王").put("IsDegree", true).put("IsAmbassador", true).put("BaseMember", new JSONObject()
                .put("UserId", a.getInt("UserId")).put("UserName", "校园大使小王").put("SchoolName", "四川大学").put("Sex", "男").put("ImgUrl", ""));
    }

    private static boolean checkCode(StandInServer s, String phone, String code) {
        return code.length() > 0 && code.equals(s.codes.get(phone));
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
