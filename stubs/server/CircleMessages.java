// Stand-in backend (see StandInServer): the circle program's messages and chat, photos and web pages.
// Users send each other private messages; each conversation, the list of my messages and the bell's
// count of unread ones are computed from them. A conversation read by its receiver is read. The bell also counts
// the replies, comments and clicks that came since the user's list of each was last shown.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CircleMessages {

    /** Every message sent, oldest first: {MsgId, FromUserId, ToUserId, Content, CreateTime, Read}. */
    final List<JSONObject> messages = new ArrayList<JSONObject>();
    private final Circle circle;
    /** The replies, comments and clicks that the bell counts. */
    private final CirclePosts posts;

    CircleMessages(final StandInServer s, CirclePosts posts) throws JSONException {
        circle = s.circle;
        this.posts = posts;
        s.route("api/User/SendMsg", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String to = r.body.optString("ToUserId");
            String content = r.body.optString("Msg").trim();
            if (content.isEmpty()) {
                return Circle.fail("1000", "消息内容不能为空");
            }
            if (userById(to) == null) {
                return Circle.fail("1000", "该用户不存在");
            }
            if (to.equals(r.user.getString("UserId"))) {
                return Circle.fail("1000", "不能给自己发私信");
            }
            JSONObject message = new JSONObject().put("MsgId", String.valueOf(messages.size() + 1))
                    .put("FromUserId", r.user.getString("UserId")).put("ToUserId", to).put("Content", content)
                    .put("CreateTime", System.currentTimeMillis() / 1000).put("Read", false);
            messages.add(message);
            return Circle.ok(row(message));
        });
        s.route("api/User/GetChatMsgList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String me = r.user.getString("UserId");
            String other = r.param("userId");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject m = messages.get(i);
                if (between(m, me, other)) {
                    if (m.getString("ToUserId").equals(me)) {
                        m.put("Read", true);
                    }
                    found.add(row(m));
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/User/GetMsgList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getString("ToUserId").equals(r.user.getString("UserId"))) {
                    found.add(row(messages.get(i)));
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/User/GetChatList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            String me = r.user.getString("UserId");
            Map<String, JSONObject> chats = new LinkedHashMap<String, JSONObject>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject m = messages.get(i);
                String other = m.getString("FromUserId").equals(me) ? m.getString("ToUserId")
                        : m.getString("ToUserId").equals(me) ? m.getString("FromUserId") : null;
                if (other == null) {
                    continue;
                }
                JSONObject chat = chats.get(other);
                if (chat == null) {
                    JSONObject user = userById(other);
                    chat = new JSONObject().put("UserId", other).put("UserName", user.getString("UserName"))
                            .put("ImgUrl", user.optString("ImgUrl")).put("Content", m.getString("Content"))
                            .put("CreateTime", m.getLong("CreateTime")).put("Count", 0);
                    chats.put(other, chat);
                }
                if (m.getString("ToUserId").equals(me) && !m.getBoolean("Read")) {
                    chat.put("Count", chat.getInt("Count") + 1);
                }
            }
            return Circle.page(new ArrayList<JSONObject>(chats.values()), r);
        });
        s.route("api/User/GetBellMessageTip", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            int unread = 0;
            JSONObject latest = null;
            for (JSONObject m : messages) {
                if (m.getString("ToUserId").equals(r.user.getString("UserId"))) {
                    unread += m.getBoolean("Read") ? 0 : 1;
                    latest = m;
                }
            }
            JSONObject tip = new JSONObject()
                    .put("ReplyCount", posts.unseen(CirclePosts.REPLIES, r.user, posts.repliesTo(r.user)))
                    .put("CommentCount", posts.unseen(CirclePosts.COMMENTS, r.user, posts.commentsOn(r.user)))
                    .put("ClickCount", posts.unseen(CirclePosts.CLICKS, r.user, posts.clicksOf(r.user)))
                    .put("MessageCount", unread).put("SecretId", latest == null ? "" : latest.getString("MsgId"));
            if (latest != null) {
                JSONObject from = userById(latest.getString("FromUserId"));
                tip.put("Avatar", from.optString("ImgUrl")).put("Title", from.getString("UserName"))
                        .put("Content", latest.getString("Content")).put("Time", latest.getLong("CreateTime"));
            }
            return Circle.ok(tip);
        });
    }

    private static boolean between(JSONObject m, String a, String b) throws JSONException {
        return m.getString("FromUserId").equals(a) && m.getString("ToUserId").equals(b)
                || m.getString("FromUserId").equals(b) && m.getString("ToUserId").equals(a);
    }

    /** A message as the app reads it, with its sender's name and head. */
    private JSONObject row(JSONObject m) throws JSONException {
        JSONObject from = userById(m.getString("FromUserId"));
        return new JSONObject().put("MsgId", m.getString("MsgId")).put("FromUserId", m.getString("FromUserId"))
                .put("UserId", m.getString("FromUserId")).put("UserName", from.getString("UserName"))
                .put("ImgUrl", from.optString("ImgUrl")).put("Content", m.getString("Content"))
                .put("CreateTime", m.getLong("CreateTime"));
    }

    private JSONObject userById(String id) {
        for (JSONObject u : circle.users.values()) {
            if (u.optString("UserId").equals(id)) {
                return u;
            }
        }
        return null;
    }
}
