// Stand-in backend (see StandInServer): school notices and headlines, comments and praise.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Notices {

    private static final long DAY = 86400;

    final List<JSONObject> notices = new ArrayList<JSONObject>();
    /** Comments by "Type:ToId", oldest first. */
    final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
    private final Set<String> praised = new HashSet<String>();
    private int commentIds;

    Notices(final StandInServer s) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        notice(1, "四川大学", "关于2026年寒假放假安排的通知", "寒假自1月17日起，2月23日开学报到。", now - DAY / 2, 1);
        notice(2, "四川大学", "图书馆期末延长开放时间", "期末考试周图书馆开放至23:00。", now - 2 * DAY, 1);
        notice(3, "电子科技大学", "校园马拉松报名开始", "12月28日校园马拉松，欢迎报名。", now - 5 * DAY, 1);
        notice(4, "四川大学", "我校学子获全国大学生创新大赛金奖", "计算机学院团队在全国大赛中获得金奖。", now - DAY, 2);

        s.route("api/Notice/PostNoticeList", r -> {
            JSONObject q = r.body;
            String school = q.optString("SchoolName");
            String search = q.optString("SearchStr");
            int day = q.optInt("Day", -1);
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject n : notices) {
                boolean typeOk = q.optInt("NoticeType") == 0 || n.getInt("NoticeType") == q.optInt("NoticeType");
                boolean schoolOk = school.isEmpty() || "全部".equals(school) || school.equals(n.getString("SchoolName"));
                boolean searchOk = search.isEmpty() || n.getString("Title").contains(search) || n.getString("Content").contains(search);
                boolean dayOk = q.optInt("SearchType") != 1 || day < 0 || n.getLong("CreateTime") >= now - Math.max(day, 1) * DAY;
                if (typeOk && schoolOk && searchOk && dayOk) {
                    found.add(n);
                }
            }
            Comparator<JSONObject> order = q.optInt("TipOrderBy") == 2
                    ? Comparator.comparingInt((JSONObject n) -> n.optInt("ReadCount")).reversed()
                    : Comparator.comparingLong((JSONObject n) -> n.optLong("CreateTime")).reversed();
            found.sort(order);
            return StandInServer.ok(StandInServer.page(found, q.optInt("PageId"), q.optInt("Row", 10)));
        });
        s.route("api/Notice/GetNoticeById", r -> {
            JSONObject n = byId(Integer.parseInt(r.param("id")));
            if (n == null) {
                return StandInServer.fail("该通告不存在");
            }
            n.put("ReadCount", n.getInt("ReadCount") + 1);
            List<JSONObject> list = commentsOf(3, n.getInt("NoticeId"));
            JSONObject detail = new JSONObject(n.toString())
                    .put("CommentList", new JSONObject().put("CommentCount", list.size()).put("CommentContent", new JSONArray(list)));
            return StandInServer.ok(detail);
        });
        s.route("api/Comment/PostCommentByToId", r -> {
            // In floor order, oldest first: a screen that re-asks from its last offset gets the comments posted since.
            List<JSONObject> list = commentsOf(r.body.optInt("Type"), r.body.optInt("ToId"));
            return StandInServer.ok(StandInServer.page(list, r.body.optInt("PageId"), r.body.optInt("Row", 20)));
        });
        s.route("api/Comment/PostAddComment", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            String content = r.body.optString("Content");
            if (content.trim().isEmpty()) {
                return StandInServer.fail("评论内容不能为空");
            }
            int type = r.body.optInt("Type");
            int toId = r.body.optInt("ToId");
            List<JSONObject> list = commentsOf(type, toId);
            JSONObject base = r.user.optJSONObject("BaseMember");
            JSONObject comment = new JSONObject()
                    .put("CommentId", ++commentIds)
                    .put("UserId", r.user.getInt("UserId"))
                    .put("UserName", r.user.optString("UserName"))
                    .put("ImgUrl", r.user.optString("ImgUrl"))
                    .put("RoleId", r.user.optInt("RoleId"))
                    .put("SchoolName", base == null ? "" : base.optString("SchoolName"))
                    .put("Content", content)
                    .put("CreateTime", System.currentTimeMillis() / 1000)
                    .put("Floor", String.valueOf(list.size() + 1))
                    .put("PraiseCount", 0)
                    .put("IsPraise", false)
                    .put("IsTop", false)
                    .put("IsAvailable", true)
                    .put("ToId", toId)
                    .put("Type", type)
                    .put("ImgList", s.storage.pictures(r.body.optJSONArray("ImgKey")))
                    .put("CommentList", new JSONArray());
            list.add(comment);
            return StandInServer.ok(comment);
        });
        s.route("api/Praise/PostAddPraisePerson", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            int type = r.body.optInt("Type");
            int toId = r.body.optInt("ToId");
            if (!praised.add(type + ":" + toId + ":" + r.user.getInt("UserId"))) {
                return StandInServer.fail("已经赞过了");
            }
            if (type == 1) {
                for (List<JSONObject> list : comments.values()) {
                    for (JSONObject c : list) {
                        if (c.getInt("CommentId") == toId) {
                            c.put("PraiseCount", c.getInt("PraiseCount") + 1);
                        }
                    }
                }
            }
            return StandInServer.ok("");
        });
    }

    private void notice(int id, String school, String title, String content, long time, int type) throws JSONException {
        notices.add(new JSONObject()
                .put("NoticeId", id)
                .put("NoticeType", type)
                .put("SchoolName", school)
                .put("Title", title)
                .put("Abstract", content)
                .put("Content", content)
                .put("UserName", school + "团委")
                .put("CreateTime", time)
                .put("ReadCount", 0)
                .put("TipType", type)
                .put("ImgUrl", "")
                .put("TitleImg", ""));
    }

    private JSONObject byId(int id) throws JSONException {
        for (JSONObject n : notices) {
            if (n.getInt("NoticeId") == id) {
                return n;
            }
        }
        return null;
    }

    /** How many comments the item of this Type has. */
    int commentCount(int type, int toId) {
        return commentsOf(type, toId).size();
    }

    /** How many accounts praised the item of this Type. */
    int praiseCount(int type, int toId) {
        int count = 0;
        for (String p : praised) {
            if (p.startsWith(type + ":" + toId + ":")) {
                count++;
            }
        }
        return count;
    }

    /** Whether this account (null when nobody is logged in) praised the item of this Type. */
    boolean praisedBy(int type, int toId, JSONObject user) throws JSONException {
        return user != null && praised.contains(type + ":" + toId + ":" + user.getInt("UserId"));
    }

    private List<JSONObject> commentsOf(int type, int toId) {
        return comments.computeIfAbsent(type + ":" + toId, k -> new ArrayList<JSONObject>());
    }
}
