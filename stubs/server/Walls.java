// Stand-in backend (see StandInServer): photo walls, replies, reports, votes, groups and teams.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Walls {

    private static final long DAY = 86400;

    /** Photos on the events' walls, newest last. */
    private final List<JSONObject> pics = new ArrayList<JSONObject>();
    /** The schools' teams (seeded: the app never makes one), each a TeamBaseInfo with its details. */
    private final List<JSONObject> teams = new ArrayList<JSONObject>();
    /** The events table, whose school events the teams run, and the follows. */
    private final Events events;
    /** Reports on events (seeded), by ActiveId. */
    private final Map<Integer, List<JSONObject>> reports = new HashMap<Integer, List<JSONObject>>();
    /** Vote candidates (seeded), each with the ActiveId it belongs to. */
    private final List<JSONObject> candidates = new ArrayList<JSONObject>();
    /** Who voted for whom: "ActiveId:UserId" to the candidate's Id. */
    private final Map<String, Integer> votes = new HashMap<String, Integer>();
    /** Notices' notices and comments (by "Type:ToId"): team reports, replies and deletes read them. */
    private final List<JSONObject> notices;
    private final Map<String, List<JSONObject>> comments;
    private final StandInServer s;
    private int picIds;

    /** Without Notices' notices and comments: teams then have no reports, and there is no comment to reply to. */
    Walls(final StandInServer s, List<JSONObject> notices, Map<String, List<JSONObject>> comments, Events events)
            throws JSONException {
        this.s = s;
        this.notices = notices;
        this.comments = comments;
        this.events = events;
        events.walls = this;
        long now = System.currentTimeMillis() / 1000;
        team(1001, "四川大学团委", 3, "四川大学", "川大团委", "共青团四川大学委员会，负责全校共青团工作。", 35, 120);
        team(1002, "四川大学青年志愿者协会", 2, "四川大学", "川大青协", "组织同学参加支教、助老和环保等志愿服务。", 80, 86);
        team(1003, "四川大学摄影协会", 2, "四川大学", "无", "用镜头记录校园，每月一次外拍。", 42, 45);
        team(1004, "电子科技大学团委", 3, "电子科技大学", "成电团委", "共青团电子科技大学委员会。", 28, 60);
        team(1005, "西南交通大学外语协会", 2, "西南交通大学", "交大外协", "每周一次英语角，欢迎全校同学。", 36, 52);
        // Events 1-5, in this order.
        seed(1001, "校园十佳歌手大赛", "文艺", now + 3 * DAY, now + 2 * DAY, 0, 0, "望江校区", "大学生活动中心");
        seed(1002, "春季运动会志愿者招募", "公益", now + 6 * DAY, now + 4 * DAY, 0, 50, "江安校区", "田径场");
        seed(1004, "48小时编程马拉松", "科技", now + 10 * DAY, now + 7 * DAY, 20, 100, "清水河校区", "主楼A区");
        seed(1005, "英语角：城市与旅行", "学术", now + DAY, now - DAY / 24, 0, 30, "犀浦校区", "图书馆三楼");
        seed(1001, "毕业季摄影展", "文艺", now - 5 * DAY, now - 7 * DAY, 0, 0, "望江校区", "艺术馆");
        report(1, 1001, "决赛彩排顺利完成，舞台和灯光已就位。", now - DAY, 0);
        report(1, 1001, "初赛圆满落幕，十位选手进入决赛！", now - DAY / 4, 3);
        report(2, 1002, "志愿者报名已过百人，感谢大家！", now - 2 * DAY, 1);
        candidate(1, 1, "01", "张晓雨", "演唱《追光者》，音乐学院大二。");
        candidate(2, 1, "02", "李明", "吉他弹唱原创歌曲，计算机学院大三。");
        candidate(3, 1, "03", "王芳", "");
        candidate(4, 2, "01", "赵磊", "最美志愿者候选，服务时长120小时。");

        s.route("api/ActivePic/PostActivePicList", r -> {
            int activeId = r.body.optInt("ActiveId");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = pics.size() - 1; i >= 0; i--) {
                if (activeId <= 0 || pics.get(i).getInt("ActiveId") == activeId) {
                    found.add(pics.get(i));
                }
            }
            return StandInServer.ok(StandInServer.page(found, r.body.optInt("PageId"), r.body.optInt("Row", 20)));
        });
        s.route("api/ActivePic/PostAddActivePic", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONArray keys = r.body.optJSONArray("ImgKey");
            if (keys == null || keys.length() == 0) {
                return StandInServer.fail("请选择图片");
            }
            for (int i = 0; i < keys.length(); i++) {
                pics.add(new JSONObject()
                        .put("Id", ++picIds)
                        .put("ActiveId", r.body.optInt("ActiveId"))
                        .put("UserName", r.user.optString("UserName"))
                        .put("ImgUrl", s.url() + keys.getString(i))
                        .put("CreateTime", System.currentTimeMillis() / 1000));
            }
            return StandInServer.ok("");
        });
        s.route("api/LiveTelecast/GetLiveTelecastList", r -> {
            List<JSONObject> list = reports.get(Integer.parseInt(r.param("activeId")));
            return StandInServer.ok(StandInServer.page(list == null ? new ArrayList<JSONObject>() : list,
                    Integer.parseInt(r.param("pageId")), Integer.parseInt(r.param("row"))));
        });
        s.route("api/Vote/GetVoteList", r -> {
            int activeId = Integer.parseInt(r.param("activeId"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject c : candidates) {
                if (c.getInt("ActiveId") == activeId) {
                    found.add(voteModel(c, r.user));
                }
            }
            return StandInServer.ok(StandInServer.page(found, Integer.parseInt(r.param("pageId")), Integer.parseInt(r.param("row"))));
        });
        s.route("api/Vote/GetVoteDetail", r -> {
            JSONObject c = candidate(Integer.parseInt(r.param("id")));
            return c == null ? StandInServer.fail("投票对象不存在") : StandInServer.ok(voteModel(c, r.user));
        });
        s.route("api/Vote/AddVote", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            int activeId = Integer.parseInt(r.param("activeId"));
            JSONObject c = candidate(Integer.parseInt(r.param("playId")));
            if (c == null || c.getInt("ActiveId") != activeId) {
                return StandInServer.fail("投票对象不存在");
            }
            String key = activeId + ":" + r.user.getInt("UserId");
            if (votes.containsKey(key)) {
                return StandInServer.fail("您已经投过票了");
            }
            votes.put(key, c.getInt("Id"));
            return StandInServer.ok("").put("Msg", "投票成功");
        });
        s.route("api/Team/PostTeamList", r -> {
            JSONObject q = r.body;
            String school = q.optString("SchoolName");
            String search = q.optString("SearchStr");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject t : teams) {
                JSONObject base = t.getJSONObject("TeamBaseInfo");
                boolean typeOk = q.optInt("Team") == 0 || t.getInt("Team") == q.optInt("Team");
                boolean schoolOk = school.isEmpty() || school.equals(t.getJSONObject("TeamDetailInfo").getString("SchoolName"));
                boolean searchOk = search.isEmpty() || base.getString("UserName").contains(search);
                if (typeOk && schoolOk && searchOk) {
                    found.add(row(t));
                }
            }
            if (q.optInt("TeamOrderBy") == 1 || q.optInt("TeamOrderBy") == 3) {
                final String key = q.optInt("TeamOrderBy") == 1 ? "ActiveSum" : "AboutSum";
                found.sort(Comparator.comparingInt((JSONObject t) -> t.optInt(key)).reversed());
            }
            return StandInServer.ok(StandInServer.page(found, q.optInt("PageId"), q.optInt("Row", 10)));
        });
        s.route("api/Team/GetTeam", r -> {
            JSONObject t = team(Integer.parseInt(r.param("userId")));
            if (t == null) {
                return StandInServer.fail("该组织不存在");
            }
            JSONObject base = new JSONObject(t.getJSONObject("TeamBaseInfo").toString());
            boolean followed = r.user != null && events.follows(Events.FOLLOW_TEAM, base.getInt("UserId"), r.user.getInt("UserId"));
            return StandInServer.ok(new JSONObject().put("TeamBaseInfo", base.put("IsAbout", followed))
                    .put("TeamDetailInfo", detail(t)));
        });
        s.route("api/Member/GetMyAboutTeamList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject t : teams) {
                int id = t.getJSONObject("TeamBaseInfo").getInt("UserId");
                if (events.follows(Events.FOLLOW_TEAM, id, r.user.getInt("UserId"))) {
                    found.add(row(t));
                }
            }
            return StandInServer.ok(StandInServer.page(found, Integer.parseInt(r.param("pageId")), Integer.parseInt(r.param("row"))));
        });
        s.route("api/Team/GetMyNoticeList", r -> {
            JSONObject t = team(Integer.parseInt(r.param("userId")));
            List<JSONObject> found = t == null ? new ArrayList<JSONObject>() : noticesOf(t);
            return StandInServer.ok(StandInServer.page(found, Integer.parseInt(r.param("pageId")), Integer.parseInt(r.param("row"))));
        });
        s.route("api/Comment/PostAddChildComment", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            String content = r.body.optString("Content");
            if (content.trim().isEmpty()) {
                return StandInServer.fail("回复内容不能为空");
            }
            JSONObject comment = comment(r.body.optInt("ToId"));
            if (comment == null) {
                return StandInServer.fail("该评论不存在");
            }
            JSONObject to = account(r.body.optInt("ReplyUserId"));
            JSONObject reply = new JSONObject()
                    .put("UserId", r.user.getInt("UserId"))
                    .put("RoleId", r.user.optInt("RoleId"))
                    .put("UserName", r.user.optString("UserName"))
                    .put("Content", content)
                    .put("ReplyUserId", to == null ? 0 : to.getInt("UserId"))
                    .put("ReplyRoleId", to == null ? 0 : to.optInt("RoleId"))
                    .put("ReplyUserName", to == null ? "" : to.optString("UserName"));
            comment.getJSONArray("CommentList").put(reply);
            return StandInServer.ok(reply);
        });
        s.route("api/Comment/PostDelComment", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject c = comment(r.body.optInt("CommentId"));
            if (c == null || !c.optBoolean("IsAvailable")) {
                return StandInServer.fail("该评论不存在");
            }
            if (c.getInt("UserId") != r.user.getInt("UserId")) {
                return StandInServer.fail("只能删除自己的评论");
            }
            // It keeps its place (and the floors after it), shown as deleted, as the app shows it.
            c.put("IsAvailable", false).put("Content", "该评论已删除").put("ImgList", new JSONArray());
            return StandInServer.ok("").put("Msg", "删除成功");
        });
    }

    private void team(int userId, String name, int type, String school, String backName, String intro,
                      int members, int followers) throws JSONException {
        teams.add(new JSONObject()
                .put("Team", type)
                .put("CreateTime", System.currentTimeMillis() / 1000 - 365 * DAY)
                .put("TeamBaseInfo", new JSONObject()
                        .put("UserId", userId)
                        .put("RoleId", 4)
                        .put("No", 20000 + userId)
                        .put("UserName", name)
                        .put("ImgUrl", "")
                        .put("Sex", "")
                        .put("Hot", members)
                        .put("IsAbout", false))
                .put("TeamDetailInfo", new JSONObject()
                        .put("SchoolName", school)
                        .put("Intro", "<p>" + intro + "</p>")
                        .put("BackName", backName)
                        .put("TeamPersonSum", members)
                        .put("AboutSum", followers)));
    }

    private void seed(int teamId, String title, String mark, long start, long joinEnd, int money, int max,
                      String campus, String place) throws JSONException {
        JSONObject t = team(teamId);
        events.seed(t.getJSONObject("TeamBaseInfo"), t.getJSONObject("TeamDetailInfo").getString("SchoolName"), title,
                mark, start, joinEnd, money, max, campus, place);
    }

    /** A row of the team lists (PostTeamList, my followed teams). */
    private JSONObject row(JSONObject t) throws JSONException {
        JSONObject base = t.getJSONObject("TeamBaseInfo");
        JSONObject detail = detail(t);
        return new JSONObject()
                .put("TeamId", base.getInt("UserId"))
                .put("UserName", base.getString("UserName"))
                .put("ImgUrl", base.getString("ImgUrl"))
                .put("SchoolName", detail.getString("SchoolName"))
                .put("TeamPersonSum", detail.getInt("TeamPersonSum"))
                .put("ActiveSum", detail.getInt("ActiveSum"))
                .put("AboutSum", detail.getInt("AboutSum"))
                .put("Hot", base.getInt("Hot"))
                .put("IsAvailable", true)
                .put("CreateTime", t.getLong("CreateTime"));
    }

    /** How many reports the event has. */
    int reportCount(int activeId) {
        List<JSONObject> list = reports.get(activeId);
        return list == null ? 0 : list.size();
    }

    /** Whether the event has vote candidates. */
    boolean hasCandidates(int activeId) throws JSONException {
        for (JSONObject c : candidates) {
            if (c.getInt("ActiveId") == activeId) {
                return true;
            }
        }
        return false;
    }

    /** How many votes were cast in the event. */
    int voteCount(int activeId) {
        int n = 0;
        for (String key : votes.keySet()) {
            n += key.startsWith(activeId + ":") ? 1 : 0;
        }
        return n;
    }

    private void report(int activeId, int teamId, String content, long time, int pictures) throws JSONException {
        List<JSONObject> list = reports.get(activeId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            reports.put(activeId, list);
        }
        JSONObject base = team(teamId).getJSONObject("TeamBaseInfo");
        list.add(0, new JSONObject()
                .put("UserId", teamId)
                .put("UserName", base.getString("UserName"))
                .put("UserImg", base.getString("ImgUrl"))
                .put("RoleId", base.getInt("RoleId"))
                .put("Content", content)
                .put("CreateTime", time)
                .put("ImgList", pictures("report-" + activeId + "-" + time, pictures)));
    }

    private void candidate(int id, int activeId, String number, String name, String content) throws JSONException {
        candidates.add(new JSONObject()
                .put("Id", id)
                .put("ActiveId", activeId)
                .put("Number", number)
                .put("Name", name)
                .put("Content", content)
                .put("ImgList", pictures("vote-" + id, 2)));
    }

    /** Pictures as the app reads them ({ImgKey, Thumbnail, ImgUrl}), at the server's address. */
    private JSONArray pictures(String prefix, int count) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= count; i++) {
            String key = prefix + "-" + i + ".jpg";
            list.put(new JSONObject().put("ImgKey", key).put("Thumbnail", s.url() + key).put("ImgUrl", s.url() + key));
        }
        return list;
    }

    /** A candidate with its tickets, rank, voters and whether the caller voted for it. */
    private JSONObject voteModel(JSONObject c, JSONObject user) throws JSONException {
        int activeId = c.getInt("ActiveId");
        int tickets = tickets(c);
        int rank = 1;
        for (JSONObject other : candidates) {
            if (other.getInt("ActiveId") == activeId && tickets(other) > tickets) {
                rank++;
            }
        }
        JSONArray voters = new JSONArray();
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            JSONObject voter = account(Integer.parseInt(v.getKey().substring(v.getKey().indexOf(':') + 1)));
            if (v.getValue() == c.getInt("Id") && voter != null) {
                voters.put(new JSONObject().put("UserId", voter.getInt("UserId"))
                        .put("ImgUrl", voter.optString("ImgUrl")).put("RoleId", voter.optInt("RoleId")));
            }
        }
        Integer mine = user == null ? null : votes.get(activeId + ":" + user.getInt("UserId"));
        return new JSONObject(c.toString())
                .put("TicketCount", tickets)
                .put("Rank", rank)
                .put("IsVote", mine != null && mine == c.getInt("Id"))
                .put("SurpotList", voters);
    }

    private int tickets(JSONObject c) throws JSONException {
        int n = 0;
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            if (v.getValue() == c.getInt("Id")) {
                n++;
            }
        }
        return n;
    }

    private JSONObject candidate(int id) throws JSONException {
        for (JSONObject c : candidates) {
            if (c.getInt("Id") == id) {
                return c;
            }
        }
        return null;
    }

    private JSONObject team(int userId) throws JSONException {
        for (JSONObject t : teams) {
            if (t.getJSONObject("TeamBaseInfo").getInt("UserId") == userId) {
                return t;
            }
        }
        return null;
    }

    /** The team's details with its counts: its events, its reports (the notices it published), and its followers, seeded and held. */
    private JSONObject detail(JSONObject t) throws JSONException {
        int userId = t.getJSONObject("TeamBaseInfo").getInt("UserId");
        JSONObject detail = new JSONObject(t.getJSONObject("TeamDetailInfo").toString());
        return detail
                .put("AboutSum", detail.getInt("AboutSum") + events.followers(Events.FOLLOW_TEAM, userId))
                .put("ActiveSum", events.ofTeam(userId).size())
                .put("NoticeSum", noticesOf(t).size());
    }

    /** The notices the team published, newest first. */
    private List<JSONObject> noticesOf(JSONObject t) throws JSONException {
        String name = t.getJSONObject("TeamBaseInfo").getString("UserName");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject n : notices) {
            if (name.equals(n.optString("UserName"))) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("CreateTime")).reversed());
        return found;
    }

    private JSONObject comment(int id) throws JSONException {
        for (List<JSONObject> list : comments.values()) {
            for (JSONObject c : list) {
                if (c.getInt("CommentId") == id) {
                    return c;
                }
            }
        }
        return null;
    }

    private JSONObject account(int userId) throws JSONException {
        for (JSONObject a : s.accounts.values()) {
            if (a.getInt("UserId") == userId) {
                return a;
            }
        }
        return null;
    }
}
