// Stand-in backend (see StandInServer): the Sea Maple column, maple roads and words, diaries and topics.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The special columns, their diaries (枫心随语), talk posts (爱在旅途) and vote entries (约吧) are seeded:
 * the app only reads them. Topics (动态) are what the app posts. Comments and praise on all of them go
 * through Notices' endpoints, and are counted from there when an item is answered.
 */
class Maple {

    private static final long DAY = 86400;

    private final List<JSONObject> specials = new ArrayList<JSONObject>();
    private final List<JSONObject> diaries = new ArrayList<JSONObject>();
    private final List<JSONObject> talks = new ArrayList<JSONObject>();
    private final List<JSONObject> votes = new ArrayList<JSONObject>();
    private final List<JSONObject> topics = new ArrayList<JSONObject>();
    private int topicIds;
    private final StandInServer s;

    Maple(final StandInServer s) throws JSONException {
        this.s = s;
        long now = System.currentTimeMillis() / 1000;
        specials.add(new JSONObject().put("Id", 1).put("UserId", 0).put("Title", "海枫专栏")
                .put("DiaryTitle", "枫心随语").put("TalkTitle", "爱在旅途"));
        diary(s, 1, "写给大一的自己", "第一年最重要的，是找到自己喜欢做的事。", now - 3 * DAY, true);
        diary(s, 2, "图书馆的黄昏", "五楼靠窗的位置，能看见整个操场的落日。", now - 2 * DAY, false);
        diary(s, 3, "毕业季的枫叶", "枫叶红了的时候，我们也要说再见了。", now - DAY, false);
        talk(s, 1, "阿枫", "从成都出发，第一站是青城山，雨后的山路格外安静。", now - 2 * DAY);
        talk(s, 2, "小雨", "到了稻城亚丁，海拔四千米，一路上大家互相照应。", now - DAY / 2);
        vote(1, "校园歌手大赛", 12);
        vote(2, "周末骑行约吧", 8);
        vote(3, "摄影作品征集", 5);

        s.route("api/SpecialUser/GetSpecialHome", r -> {
            int id = number(r.param("id"), 0);
            JSONObject special = byId(specials, id);
            if (special == null) {
                return StandInServer.fail("该专栏不存在");
            }
            JSONArray banner = new JSONArray();
            for (JSONObject d : of(diaries, id)) {
                if (d.getBoolean("IsTop") || banner.length() < 3) {
                    banner.put(new JSONObject().put("Id", d.getInt("Id")).put("ImgUrl", d.getString("ImgUrl"))
                            .put("Title", d.getString("Title")));
                }
            }
            List<JSONObject> roads = of(talks, id);
            JSONObject road = new JSONObject().put("Title", special.getString("TalkTitle")).put("ImgUrl", "");
            if (!roads.isEmpty()) {
                road.put("TalkAbout", counted(roads.get(0), 15, 16, r.user));
            }
            return StandInServer.ok(new JSONObject()
                    .put("UserId", special.getInt("UserId"))
                    .put("Title", special.getString("Title"))
                    .put("DiaryEntity", new JSONObject().put("Title", special.getString("DiaryTitle")).put("ImgUrl", "")
                            .put("DiaryBanner", banner))
                    .put("TalkAboutEntity", road));
        });
        s.route("api/SpecialUser/GetUserDiaryList", r -> paged(counted(of(diaries, number(r.param("id"), 0)), 13, 12, r.user), r));
        s.route("api/SpecialUser/GetTalkAboutList", r -> paged(counted(of(talks, number(r.param("id"), 0)), 15, 16, r.user), r));
        s.route("api/SpecialUser/GetSpecialVoteList", r -> {
            List<JSONObject> list = of(votes, number(r.param("id"), 0));
            int total = 0;
            List<JSONObject> shown = new ArrayList<JSONObject>();
            for (JSONObject v : list) {
                int id = v.getInt("Id");
                int votes = v.getInt("HasPraise") + s.notices.praiseCount(14, id);
                total += votes;
                shown.add(new JSONObject(v.toString()).put("HasPraise", votes)
                        .put("IsPraise", s.notices.praisedBy(14, id, r.user)));
            }
            for (JSONObject v : shown) {
                v.put("PraiseCount", total);
            }
            return paged(shown, r);
        });

        s.route("api/Dynamic/PostDynamicList", r -> {
            int type = r.body.optInt("DynamicType");
            String search = r.body.optInt("SearchType") == 2 ? r.body.optString("SearchStr") : "";
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject t : topics) {
                if ((type == 0 || t.getInt("DynamicType") == type) && t.getString("Content").contains(search)) {
                    found.add(t);
                }
            }
            return StandInServer.ok(StandInServer.page(counted(found, 2, 7, r.user), r.body.optInt("PageId"), r.body.optInt("Row", 10)));
        });
        s.route("api/Dynamic/GetMyDynamicList", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            List<JSONObject> mine = new ArrayList<JSONObject>();
            for (JSONObject t : topics) {
                if (t.getInt("UserId") == r.user.getInt("UserId")) {
                    mine.add(t);
                }
            }
            return paged(counted(mine, 2, 7, r.user), r);
        });
        s.route("api/Dynamic/GetDynamicDetail", r -> {
            JSONObject t = byId(topics, number(r.param("id"), 0));
            if (t == null) {
                return StandInServer.fail("该话题不存在或已删除");
            }
            t.put("ReadCount", t.getInt("ReadCount") + 1);
            return StandInServer.ok(counted(t, 2, 7, r.user));
        });
        s.route("api/Dynamic/PostAddDynamic", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            String content = r.body.optString("Content").trim();
            JSONArray keys = r.body.optJSONArray("ImgList");
            if (content.isEmpty() && (keys == null || keys.length() == 0)) {
                return StandInServer.fail("请填写发表内容");
            }
            JSONArray images = s.storage.pictures(keys);
            int type = r.body.optInt("DynamicType");
            JSONObject base = r.user.optJSONObject("BaseMember");
            JSONObject topic = new JSONObject()
                    .put("Id", ++topicIds)
                    .put("UserId", r.user.getInt("UserId"))
                    .put("DynamicType", type == 1 || type == 2 ? type : 0)
                    .put("RoleId", r.user.optInt("RoleId"))
                    .put("UserName", r.user.optString("UserName"))
                    .put("SchoolName", base == null ? "" : base.optString("SchoolName"))
                    .put("ImgUrl", r.user.optString("ImgUrl"))
                    .put("Content", content)
                    .put("ImgList", images)
                    .put("ReadCount", 0)
                    .put("PraiseCount", 0)
                    .put("ShareCount", 0)
                    .put("IsPraise", false)
                    .put("CreateTime", System.currentTimeMillis() / 1000)
                    .put("CommentCount", 0)
                    .put("IsTop", false)
                    .put("IsAvailable", true);
            topics.add(0, topic);
            return StandInServer.ok("").put("Msg", "发表成功");
        });
        s.route("api/Dynamic/GetDelDynamic", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject t = byId(topics, number(r.param("id"), 0));
            if (t == null) {
                return StandInServer.fail("该话题不存在或已删除");
            }
            if (t.getInt("UserId") != r.user.getInt("UserId")) {
                return StandInServer.fail("只能删除自己的帖子");
            }
            topics.remove(t);
            return StandInServer.ok("");
        });
    }

    /** A diary of column 1, newest first; its detail answers at GetUserDiaryDetail/{Id}. */
    private void diary(StandInServer s, final int id, String title, String text, long time, boolean top)
            throws JSONException {
        diaries.add(0, new JSONObject()
                .put("Id", id)
                .put("SpecialId", 1)
                .put("Title", title)
                .put("Intro", text)
                .put("Content", "<p>" + text + "</p>")
                .put("UserName", "海枫")
                .put("ImgUrl", "")
                .put("CreateTime", time)
                .put("ReadCount", 0)
                .put("PraiseCount", 0)
                .put("CommentCount", 0)
                .put("IsPraise", false)
                .put("IsTop", top));
        s.route("api/SpecialUser/GetUserDiaryDetail/" + id, r -> {
            JSONObject d = byId(diaries, id);
            d.put("ReadCount", d.getInt("ReadCount") + 1);
            return StandInServer.ok(counted(d, 13, 12, r.user));
        });
    }

    /** A talk post of column 1, newest first; its detail answers at GetTalkAboutDetail/{Id}. */
    private void talk(StandInServer s, final int id, String name, String text, long time) throws JSONException {
        talks.add(0, new JSONObject()
                .put("Id", id)
                .put("SpecialId", 1)
                .put("UserId", 0)
                .put("RoleId", 1)
                .put("No", 0)
                .put("UserName", name)
                .put("ImgUrl", "")
                .put("Content", text)
                .put("CreateTime", time)
                .put("ImgList", new JSONArray())
                .put("ReadCount", 0)
                .put("PraiseCount", 0)
                .put("CommentCount", 0)
                .put("IsPraise", false));
        s.route("api/SpecialUser/GetTalkAboutDetail/" + id, r -> {
            // The detail screen adds this reading to the count itself, so it gets the count before.
            JSONObject t = byId(talks, id);
            JSONObject before = new JSONObject(t.toString());
            t.put("ReadCount", t.getInt("ReadCount") + 1);
            return StandInServer.ok(counted(before, 15, 16, r.user));
        });
    }

    /** A vote entry of column 1 with the votes it has (HasPraise). */
    private void vote(int id, String name, int votes) throws JSONException {
        this.votes.add(new JSONObject().put("Id", id).put("SpecialId", 1).put("Name", name).put("ImgUrl", "")
                .put("HasPraise", votes).put("IsPraise", false));
    }

    /** A copy of the item with its praise and comments (of these Types) as Notices keeps them. */
    private JSONObject counted(JSONObject item, int praiseType, int commentType, JSONObject user) throws JSONException {
        int id = item.getInt("Id");
        return new JSONObject(item.toString())
                .put("PraiseCount", item.getInt("PraiseCount") + s.notices.praiseCount(praiseType, id))
                .put("CommentCount", s.notices.commentCount(commentType, id))
                .put("IsPraise", s.notices.praisedBy(praiseType, id, user));
    }

    private List<JSONObject> counted(List<JSONObject> items, int praiseType, int commentType, JSONObject user)
            throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject item : items) {
            out.add(counted(item, praiseType, commentType, user));
        }
        return out;
    }

    private static JSONObject paged(List<JSONObject> list, StandInServer.Request r) throws JSONException {
        return StandInServer.ok(StandInServer.page(list, number(r.param("pageId"), 0), number(r.param("row"), 10)));
    }

    /** The query's number, or otherwise when the value is not one. */
    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<JSONObject> of(List<JSONObject> all, int specialId) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : all) {
            if (o.getInt("SpecialId") == specialId) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject byId(List<JSONObject> all, int id) throws JSONException {
        for (JSONObject o : all) {
            if (o.getInt("Id") == id) {
                return o;
            }
        }
        return null;
    }
}
