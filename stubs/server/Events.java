// Stand-in backend (see StandInServer): campus events: the school's events (seeded by Walls, run by
// the school groups it keeps), talent events that users create, enrolling, signing in, following events and
// teams, and the event types and business categories of the data dictionary.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Events {

    private static final long HOUR = 3600;
    /** Follow types (FocusReq.Type): an event, a team. */
    private static final int FOLLOW_EVENT = 1;
    static final int FOLLOW_TEAM = 4;

    /** Events by id, public (the school's) and personal (talent events) sharing one id sequence. */
    private final Map<Integer, JSONObject> events = new LinkedHashMap<Integer, JSONObject>();
    /** User ids enrolled in each event. */
    private final Map<Integer, Set<Integer>> enrolled = new HashMap<Integer, Set<Integer>>();
    /** "eventId:userId" of those who signed in at the event. */
    private final Set<String> signed = new HashSet<String>();
    /** "type:toId:userId" of every follow. */
    private final Set<String> follows = new HashSet<String>();
    private final Map<Integer, JSONArray> dictionary = new HashMap<Integer, JSONArray>();
    private int ids;
    /** The groups, their events' reports and vote candidates. */
    Walls walls;

    Events(final StandInServer s) throws JSONException {
        dictionary.put(3, new JSONArray(java.util.Arrays.asList("文艺", "体育", "科技", "学术", "公益")));
        dictionary.put(4, new JSONArray(java.util.Arrays.asList("餐饮", "娱乐", "培训", "旅游")));

        s.route("api/Dic/GetDicList", r -> {
            JSONArray list = dictionary.get(Integer.parseInt(r.param("type")));
            return StandInServer.ok(list == null ? new JSONArray() : list);
        });
        s.route("api/Active/PostActiveList", r -> listed(find(false, r.body), r.body, false));
        s.route("api/PersonalActive/PostPersonalActiveList", r -> listed(find(true, r.body), r.body, true));
        s.route("api/Active/GetActive", r -> detail(false, r));
        s.route("api/PersonalActive/GetPersonalActive", r -> detail(true, r));
        s.route("api/Active/GetMyActiveList", r -> mine(r, false, "enrolled"));
        s.route("api/Active/GetMyAboutActiveList", r -> mine(r, false, "followed"));
        s.route("api/PersonalActive/GetMyEnrollPersonalActiveList", r -> mine(r, true, "enrolled"));
        s.route("api/PersonalActive/GetMyAboutPersonalActiveList", r -> mine(r, true, "followed"));
        s.route("api/PersonalActive/GetMyPersonalActiveList", r -> mine(r, true, "created"));
        s.route("api/Team/GetMyCreateActiveList", r -> page(ofTeam(Integer.parseInt(r.param("userId"))), r, false));
        s.route("api/Active/PostActiveEnroll", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject e = events.get(r.body.optInt("ActiveId"));
            if (e == null) {
                return StandInServer.fail("该活动不存在");
            }
            Set<Integer> people = enrolledIn(e);
            if (!r.user.optBoolean("IsDegree")) {
                return StandInServer.fail("7777");
            }
            if (people.contains(r.user.getInt("UserId"))) {
                return StandInServer.fail("您已报名该活动");
            }
            if (now() >= e.getLong("JoinEndTime")) {
                return StandInServer.fail("报名已截止");
            }
            if (e.getInt("MaxPeople") > 0 && people.size() >= e.getInt("MaxPeople")) {
                return StandInServer.fail("报名人数已满");
            }
            people.add(r.user.getInt("UserId"));
            return StandInServer.ok("").put("Msg", "报名成功");
        });
        s.route("api/Active/GetActiveSign", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject e = events.get(Integer.parseInt(r.param("activeId")));
            if (e == null || !enrolledIn(e).contains(r.user.getInt("UserId"))) {
                return StandInServer.fail("您还没有报名该活动");
            }
            if (!signed.add(e.getInt("ActiveId") + ":" + r.user.getInt("UserId"))) {
                return StandInServer.fail("您已签到");
            }
            return StandInServer.ok("").put("Msg", "签到成功");
        });
        s.route("api/About/AboutPerson", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            int type = r.body.optInt("Type");
            int toId = r.body.optInt("ToId");
            if (type == FOLLOW_EVENT && !events.containsKey(toId)) {
                return StandInServer.fail("该活动不存在");
            }
            String key = type + ":" + toId + ":" + r.user.getInt("UserId");
            if (follows.remove(key)) {
                return StandInServer.ok(0).put("Msg", "已取消关注");
            }
            follows.add(key);
            return StandInServer.ok(1).put("Msg", "关注成功");
        });
        s.route("api/PersonalActive/PostAddPersonalActive", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject q = r.body;
            if (q.optString("Title").trim().isEmpty()) {
                return StandInServer.fail("请输入活动标题");
            }
            long start = time(q.optString("StartTime"));
            long end = time(q.optString("EndTime"));
            if (start < 0 || end < start) {
                return StandInServer.fail("活动时间不正确");
            }
            long joinEnd = time(q.optString("JoinEndTime"));
            JSONObject base = r.user.optJSONObject("BaseMember");
            JSONObject e = event(true, r.user.getInt("UserId"), r.user.optString("UserName"), r.user.optInt("RoleId"),
                    base == null ? "" : base.optString("SchoolName"), q.optString("Title").trim(), q.optString("ActiveMark"),
                    start, end, joinEnd < 0 ? start : joinEnd, number(q.optString("Monery")), number(q.optString("MaxPeople")),
                    q.optString("AddressStr"), q.optString("AddressDetail"))
                    .put("ActiveDetail", q.optString("ActiveDetailHtml"))
                    .put("ImgUrl", s.storage.address(q.optString("ImgKey")));
            int id = e.getInt("ActiveId");
            // The delete call carries the id in its path.
            s.route("api/PersonalActive/GetDelPersonalActive/" + id, d -> delete(id, d));
            return StandInServer.ok("").put("Msg", "创建成功");
        });
    }

    /** A school event that this group (its TeamBaseInfo and school) runs. */
    void seed(JSONObject team, String school, String title, String mark, long start, long joinEnd, int money, int max,
              String campus, String place) throws JSONException {
        String name = team.getString("UserName");
        event(false, team.getInt("UserId"), name, team.getInt("RoleId"), school, title, mark, start, start + 3 * HOUR,
                joinEnd, money, max, "成都市", school + campus + place)
                .put("ActiveDetail", "<p>" + name + "举办：" + title + "。欢迎同学们参加！</p>");
    }

    /** The school events that this group runs. */
    List<JSONObject> ofTeam(int teamId) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : events.values()) {
            if (!e.getBoolean("Personal") && e.getInt("UserId") == teamId) {
                found.add(e);
            }
        }
        return found;
    }

    private JSONObject event(boolean personal, int userId, String userName, int roleId, String school, String title,
                             String mark, long start, long end, long joinEnd, int money, int max, String address,
                             String detail) throws JSONException {
        JSONObject e = new JSONObject()
                .put("ActiveId", ++ids)
                .put("Personal", personal)
                .put("UserId", userId)
                .put("UserName", userName)
                .put("RoleId", roleId)
                .put("SchoolName", school)
                .put("Title", title)
                .put("ActiveMark", mark)
                .put("StartTime", start)
                .put("EndTime", end)
                .put("JoinEndTime", joinEnd)
                .put("Monery", money)
                .put("MaxPeople", max)
                .put("AddressStr", address)
                .put("AddressDetail", detail)
                .put("ImgUrl", "")
                .put("ReadCount", 0)
                .put("CreateTime", now() + ids);
        events.put(ids, e);
        return e;
    }

    private JSONObject delete(int id, StandInServer.Request r) throws JSONException {
        if (r.user == null) {
            return StandInServer.fail("请先登录");
        }
        JSONObject e = events.get(id);
        if (e == null) {
            return StandInServer.fail("该活动不存在");
        }
        if (e.getInt("UserId") != r.user.getInt("UserId")) {
            return StandInServer.fail("只能删除自己创建的活动");
        }
        events.remove(id);
        return StandInServer.ok("").put("Msg", "删除成功");
    }

    /** The events of one kind that the list query (PostActivieModel) asks for, in its order. */
    private List<JSONObject> find(boolean personal, JSONObject q) throws JSONException {
        String school = q.optString("SchoolName");
        String search = q.optString("SearchStr");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : events.values()) {
            boolean ok = e.getBoolean("Personal") == personal
                    && (school.isEmpty() || "全部".equals(school) || school.equals(e.getString("SchoolName")));
            if (q.optInt("SearchType") == 2) {
                ok &= e.getString("Title").contains(search) || e.getString("ActiveMark").contains(search)
                        || e.optString("ActiveDetail").contains(search);
            } else if (q.optInt("SearchType") == 1) {
                ok &= filtered(e, q);
            }
            if (ok) {
                found.add(e);
            }
        }
        // 精彩: the most enrolled and followed first; otherwise the newest first.
        final boolean wonderful = q.optInt("OrderBy") == 4 || q.optInt("ActiveType") == 2;
        found.sort(new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                try {
                    int byPeople = wonderful ? Integer.compare(popularity(b), popularity(a)) : 0;
                    return byPeople != 0 ? byPeople : Long.compare(b.getLong("CreateTime"), a.getLong("CreateTime"));
                } catch (JSONException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        });
        return found;
    }

    /** FilterActivity's choices: Week (-1 any, 0 Sunday), IsMonery (1 paid, 2 free), HasEnd, IsLimit, MarkStr. */
    private boolean filtered(JSONObject e, JSONObject q) throws JSONException {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(e.getLong("StartTime") * 1000);
        int week = q.optInt("Week", -1);
        int money = q.optInt("IsMonery");
        int end = q.optInt("HasEnd");
        int limit = q.optInt("IsLimit");
        String mark = q.optString("MarkStr");
        return (week < 0 || c.get(Calendar.DAY_OF_WEEK) - 1 == week)
                && (money == 0 || (money == 1) == (e.getInt("Monery") > 0))
                && (end == 0 || end == status(e))
                && (limit == 0 || (limit == 1) == (e.getInt("MaxPeople") > 0))
                && (mark.isEmpty() || "全部".equals(mark) || mark.equals(e.getString("ActiveMark")));
    }

    private JSONObject listed(List<JSONObject> found, JSONObject q, boolean personal) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject e : found) {
            rows.add(personal ? talentRow(e) : row(e));
        }
        return StandInServer.ok(StandInServer.page(rows, q.optInt("PageId"), q.optInt("Row", 10)));
    }

    /** The caller's enrolled, followed or created events of one kind, a page of them. */
    private JSONObject mine(StandInServer.Request r, boolean personal, String which) throws JSONException {
        if (r.user == null) {
            return StandInServer.fail("请先登录");
        }
        int me = r.user.getInt("UserId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject e : events.values()) {
            int id = e.getInt("ActiveId");
            boolean mine = "enrolled".equals(which) ? enrolledIn(e).contains(me)
                    : "followed".equals(which) ? follows(FOLLOW_EVENT, id, me)
                    : e.getInt("UserId") == me;
            if (e.getBoolean("Personal") == personal && mine) {
                found.add(0, e);
            }
        }
        return page(found, r, personal);
    }

    private JSONObject page(List<JSONObject> found, StandInServer.Request r, boolean personal) throws JSONException {
        JSONObject q = new JSONObject().put("PageId", Integer.parseInt(r.param("pageId")))
                .put("Row", Integer.parseInt(r.param("row")));
        return listed(found, q, personal);
    }

    /** The detail (ActivieInfoModel) of a public or personal event, as the caller sees it. */
    private JSONObject detail(boolean personal, StandInServer.Request r) throws JSONException {
        JSONObject e = events.get(Integer.parseInt(r.param("id")));
        if (e == null || e.getBoolean("Personal") != personal) {
            return StandInServer.fail("该活动不存在");
        }
        e.put("ReadCount", e.getInt("ReadCount") + 1);
        int me = r.user == null ? -1 : r.user.getInt("UserId");
        JSONObject base = new JSONObject()
                .put("ActiveId", e.getInt("ActiveId"))
                .put("Title", e.getString("Title"))
                .put("ImgUrl", e.getString("ImgUrl"))
                .put("UserId", e.getInt("UserId"))
                .put("UserName", e.getString("UserName"))
                .put("RoleId", e.getInt("RoleId"))
                .put("StartTime", text(e.getLong("StartTime")))
                .put("EndTime", text(e.getLong("EndTime")))
                .put("HasPeople", enrolledIn(e).size())
                .put("AboutNum", followers(e))
                .put("SchoolName", e.getString("SchoolName"))
                .put("IsAvailable", true)
                .put("IsEnroll", enrolledIn(e).contains(me))
                .put("IsAbout", follows(FOLLOW_EVENT, e.getInt("ActiveId"), me))
                .put("ReadCount", e.getInt("ReadCount"))
                .put("HxUm", "user" + e.getInt("UserId"));
        int id = e.getInt("ActiveId");
        int reports = walls.reportCount(id);
        JSONObject info = new JSONObject()
                .put("IsPlayActive", reports > 0)
                .put("ReportCount", reports)
                .put("IsSupportVote", walls.hasCandidates(id))
                .put("VoteCount", walls.voteCount(id))
                .put("ActiveStatus", status(e))
                .put("Monery", e.getInt("Monery"))
                .put("JoinEndTime", text(e.getLong("JoinEndTime")))
                .put("MaxPeople", e.getInt("MaxPeople"))
                .put("ActiveDetail", e.optString("ActiveDetail"))
                .put("Url", "")
                .put("AddressStr", e.getString("AddressStr"))
                .put("AddressDetail", e.getString("AddressDetail"));
        return StandInServer.ok(new JSONObject().put("BaseInfo", base).put("DetailInfo", info)
                .put("PicWall", new JSONArray()).put("NoticeList", new JSONArray()).put("ActiveList", new JSONArray()));
    }

    /** A row of the school's lists (ActivieListModel): times as text, status 1 until it ends. */
    private JSONObject row(JSONObject e) throws JSONException {
        return new JSONObject()
                .put("ActiveId", e.getInt("ActiveId"))
                .put("Title", e.getString("Title"))
                .put("ImgUrl", e.getString("ImgUrl"))
                .put("UserName", e.getString("UserName"))
                .put("StartTime", text(e.getLong("StartTime")))
                .put("EndTime", text(e.getLong("EndTime")))
                .put("HasPeople", enrolledIn(e).size())
                .put("AboutNum", followers(e))
                .put("SchoolName", e.getString("SchoolName"))
                .put("ActiveStatus", now() < e.getLong("EndTime") ? 1 : 0)
                .put("Monery", e.getInt("Monery"))
                .put("ActiveMark", e.getString("ActiveMark"));
    }

    /** A row of the talent lists (ExpertActive): times in seconds, Monery whether it costs. */
    private JSONObject talentRow(JSONObject e) throws JSONException {
        return new JSONObject()
                .put("ActiveId", e.getInt("ActiveId"))
                .put("ImgUrl", e.getString("ImgUrl"))
                .put("Title", e.getString("Title"))
                .put("UserName", e.getString("UserName"))
                .put("ReadCount", e.getInt("ReadCount"))
                .put("AboutCount", followers(e))
                .put("EnrollCount", enrolledIn(e).size())
                .put("HasPeople", enrolledIn(e).size())
                .put("AddressDetail", e.getString("AddressDetail"))
                .put("StartTime", e.getLong("StartTime"))
                .put("EndTime", e.getLong("EndTime"))
                .put("Monery", e.getInt("Monery") > 0)
                .put("ActiveStatus", status(e))
                .put("ActiveMark", e.getString("ActiveMark"));
    }

    /** 1 报名中, 2 报名结束, 3 活动结束. */
    private int status(JSONObject e) throws JSONException {
        long now = now();
        return now < e.getLong("JoinEndTime") ? 1 : now < e.getLong("EndTime") ? 2 : 3;
    }

    private int popularity(JSONObject e) throws JSONException {
        return enrolledIn(e).size() + followers(e);
    }

    private int followers(JSONObject e) throws JSONException {
        return followers(FOLLOW_EVENT, e.getInt("ActiveId"));
    }

    /** How many follows of this type (an event, a team) are held on toId. */
    int followers(int type, int toId) {
        int n = 0;
        for (String f : follows) {
            n += f.startsWith(type + ":" + toId + ":") ? 1 : 0;
        }
        return n;
    }

    /** Whether the user follows toId as this type (an event, a team). */
    boolean follows(int type, int toId, int userId) {
        return follows.contains(type + ":" + toId + ":" + userId);
    }

    /** How many events (school and talent) the user enrolled in. */
    int enrolments(int userId) {
        int n = 0;
        for (Set<Integer> people : enrolled.values()) {
            n += people.contains(userId) ? 1 : 0;
        }
        return n;
    }

    /** How many follows of any type (events, teams and the rest) the user holds. */
    int followsOf(int userId) {
        int n = 0;
        for (String f : follows) {
            n += f.endsWith(":" + userId) ? 1 : 0;
        }
        return n;
    }

    private Set<Integer> enrolledIn(JSONObject e) throws JSONException {
        return enrolled.computeIfAbsent(e.getInt("ActiveId"), k -> new HashSet<Integer>());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd HH:mm", as the app writes and shows times. */
    private static String text(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
