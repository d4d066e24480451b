// Stand-in backend (see StandInServer): the circle program's circles, posts, comments, replies, collections and rankings.
// Over Circle's circles and posts: circle types and members, posts added, comments (PostCircleCommentByToId pages them
// from PageId 0, each with its first two Replies; a comment's ToId is its post,
// a reply's ToId the comment it answers), praise, collections and the clicks on a user's page.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CirclePosts {

    private final Circle c;
    final List<JSONObject> types = new ArrayList<JSONObject>();
    /** Comments and replies: {CommentId, PostId, CircleId, ToId (the comment answered, "" for a comment on the post), UserId, UserName, ImgUrl, Content, ReplyUserId, ReplyUserName, CreateTime}. */
    final List<JSONObject> comments = new ArrayList<JSONObject>();
    /** Member UserIds by CircleId; the first is the circle's owner. */
    final Map<String, Set<String>> members = new LinkedHashMap<String, Set<String>>();
    /** Signed days ("UserId/day") of each circle's members. */
    final Set<String> signs = new LinkedHashSet<String>();
    /** Collected PostIds by UserId, newest last (CollectType 1). */
    final Map<String, Set<String>> collects = new LinkedHashMap<String, Set<String>>();
    /** Collected GoodsIds by UserId, newest last (CollectType 2). */
    final Map<String, Set<String>> goodsCollects = new LinkedHashMap<String, Set<String>>();
    /** Praising UserIds by PostId. */
    final Map<String, Set<String>> praises = new LinkedHashMap<String, Set<String>>();
    /** Clicks on users' pages: {UserId (clicked), ByUserId, UserName, ImgUrl (of who clicked), CreateTime}. */
    final List<JSONObject> clicks = new ArrayList<JSONObject>();
    /** How long each user's list of replies, comments and clicks was when last shown, by "kind:UserId". */
    private final Map<String, Integer> seen = new HashMap<String, Integer>();
    static final String REPLIES = "replies", COMMENTS = "comments", CLICKS = "clicks";
    private int nextId = 100;

    CirclePosts(final StandInServer s) throws JSONException {
        c = s.circle;
        type("1", "校园生活");
        type("2", "学习交流");
        type("3", "交易市场");
        for (JSONObject circle : c.circles) {
            circle.put("TypeId", circle.getString("CircleId"));
            members.put(circle.getString("CircleId"), new LinkedHashSet<String>(java.util.Arrays.asList("1")));
        }

        s.route("api/Circle/GetCicleTypeAll", r -> Circle.ok(new JSONArray(types)));
        s.route("api/Circle/GetCircleList", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject circle : c.circles) {
                if (r.param("typeId").isEmpty() || r.param("typeId").equals(circle.optString("TypeId"))) {
                    found.add(circleInfo(circle, r.user));
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/Circle/GetSimpleCircleList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            // Every circle to post to, those the caller joined (IsJoin) first.
            List<JSONObject> mine = new ArrayList<JSONObject>();
            List<JSONObject> others = new ArrayList<JSONObject>();
            for (JSONObject circle : c.circles) {
                boolean joined = members.get(circle.getString("CircleId")).contains(r.user.getString("UserId"));
                (joined ? mine : others).add(circleInfo(circle, r.user));
            }
            mine.addAll(others);
            return Circle.ok(new JSONArray(mine));
        });
        s.route("api/Circle/GetCircleDetail/", r -> {
            JSONObject circle = circle(r.param("id"));
            return circle == null ? Circle.fail("1000", "圈子不存在") : Circle.ok(circleInfo(circle, r.user));
        });
        s.route("api/Circle/CreateCircle", r -> {
            JSONObject circle = circle(r.param("circleId"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (circle == null) {
                return Circle.fail("1000", "圈子不存在");
            }
            if (!members.get(circle.getString("CircleId")).add(r.user.getString("UserId"))) {
                return Circle.fail("1000", "已加入该圈子");
            }
            return Circle.ok(circleInfo(circle, r.user)).put("Message", "加入成功");
        });
        s.route("api/Circle/BackCircle", r -> {
            JSONObject circle = circle(r.param("circleId"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (circle == null || !members.get(circle.getString("CircleId")).remove(r.user.getString("UserId"))) {
                return Circle.fail("1000", "未加入该圈子");
            }
            return Circle.ok(circleInfo(circle, r.user)).put("Message", "已退出圈子");
        });
        s.route("api/Circle/GetCircleSign", r -> {
            JSONObject circle = circle(r.param("circleId"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (circle == null || !members.get(circle.getString("CircleId")).contains(r.user.getString("UserId"))) {
                return Circle.fail("1000", "请先加入圈子");
            }
            String key = circle.getString("CircleId") + "/" + r.user.getString("UserId") + "/" + now() / 86400;
            if (!signs.add(key)) {
                return Circle.fail("1000", "今天已签到");
            }
            return Circle.ok(circleInfo(circle, r.user)).put("Message", "签到成功");
        });
        s.route("api/Circle/AddPost", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            JSONObject circle = circle(r.param("Id"));
            if (circle == null) {
                return Circle.fail("1000", "请选择圈子");
            }
            if (r.param("Content").trim().isEmpty() && r.body.optJSONArray("ImgList") == null) {
                return Circle.fail("1000", "内容不能为空");
            }
            JSONObject post = new JSONObject().put("PostId", id()).put("UserId", r.user.getString("UserId"))
                    .put("UserName", r.user.getString("UserName")).put("ImgUrl", r.user.optString("ImgUrl"))
                    .put("CircleId", circle.getString("CircleId")).put("CircleName", circle.getString("Name"))
                    .put("Title", r.param("Title")).put("Content", r.param("Content"))
                    .put("ImgList", s.storage.addresses(r.body.optJSONArray("ImgList")))
                    .put("Address", r.param("Address")).put("Location", r.param("Location")).put("CreateTime", now()).put("CommentCount", 0).put("PraiseCount", 0);
            c.posts.add(post);
            return Circle.ok(post);
        });
        s.route("api/Circle/GetPostDetail", r -> {
            JSONObject post = post(r.param("id"));
            return post == null ? Circle.fail("1000", "帖子已删除") : Circle.ok(postDetail(post, r.user));
        });
        s.route("api/Circle/CreatePostPraise", r -> {
            JSONObject post = post(r.param("postId"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (post == null) {
                return Circle.fail("1000", "帖子已删除");
            }
            if (!praisers(post).add(r.user.getString("UserId"))) {
                return Circle.fail("1000", "已经赞过了");
            }
            post.put("PraiseCount", post.optInt("PraiseCount") + 1);
            return Circle.ok(post.getInt("PraiseCount")).put("Message", "点赞成功");
        });
        s.route("api/Circle/RemovePost", r -> {
            JSONObject post = post(r.param("id"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (post == null || !canManage(r.user, post.getString("UserId"), post.getString("CircleId"))) {
                return Circle.fail("1000", "不能删除该帖子");
            }
            c.posts.remove(post);
            return Circle.ok("");
        });
        s.route("api/User/CreateCollect", r -> collect(r, true));
        s.route("api/User/RemoveCollect", r -> collect(r, false));
        s.route("api/User/GetCollectList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            boolean goods = "2".equals(r.param("collectType"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (String id : goods ? collectedGoods(r.user) : collected(r.user)) {
                JSONObject item = goods ? goods(id) : post(id);
                if (item != null) {
                    found.add(0, item);
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/Circle/GetHotPostList", r -> {
            long since = now() - ("2".equals(r.param("type")) ? 30 : 7) * 86400L;
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : c.posts) {
                if (p.optLong("CreateTime") >= since) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("CommentCount") + p.optInt("PraiseCount")).reversed());
            return Circle.page(found, r);
        });
        s.route("api/Circle/AddComment", r -> addComment(r, post(r.param("ToId")), null));
        s.route("api/Circle/AddChildComment", r -> {
            JSONObject parent = comment(r.param("ToId"));
            return addComment(r, parent == null ? null : post(parent.getString("PostId")), parent);
        });
        s.route("api/Circle/RemoveComment", r -> {
            JSONObject comment = comment(r.param("id"));
            if (r.user == null) {
                return Circle.loginFirst();
            }
            if (comment == null || !canManage(r.user, comment.getString("UserId"), comment.getString("CircleId"))) {
                return Circle.fail("1000", "不能删除该评论");
            }
            List<JSONObject> gone = new ArrayList<JSONObject>();
            for (JSONObject other : comments) {
                if (other == comment || other.getString("ToId").equals(comment.getString("CommentId"))) {
                    gone.add(other);
                }
            }
            comments.removeAll(gone);
            JSONObject post = post(comment.getString("PostId"));
            if (post != null) {
                post.put("CommentCount", Math.max(0, post.optInt("CommentCount") - gone.size()));
            }
            return Circle.ok("");
        });
        s.route("api/Circle/PostCircleCommentByToId", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject comment : comments) {
                if (comment.getString("ToId").isEmpty() && comment.getString("PostId").equals(r.param("ToId"))) {
                    found.add(commentInfo(comment, r.user));
                }
            }
            if ("1".equals(r.param("OrderByType"))) {
                java.util.Collections.reverse(found);
            }
            int row = Math.max(1, r.body.optInt("Row", 10));
            int from = Math.min(found.size(), Math.max(0, r.body.optInt("PageId")) * row);
            return Circle.ok(new JSONArray(found.subList(from, Math.min(found.size(), from + row)))).put("Count", found.size());
        });
        s.route("api/Circle/GetCommentDetail", r -> {
            JSONObject comment = comment(r.param("id"));
            return comment == null ? Circle.fail("1000", "评论已删除") : Circle.ok(commentInfo(comment, r.user));
        });
        s.route("api/Circle/GetCommentReplyList", r -> {
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject comment : comments) {
                if (comment.getString("ToId").equals(r.param("id"))) {
                    found.add(comment);
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/User/GetReplyCommentList", r -> r.user == null ? Circle.loginFirst()
                : Circle.page(seen(REPLIES, r.user, repliesTo(r.user)), r));
        s.route("api/User/GetCircleReplyList", r -> r.user == null ? Circle.loginFirst()
                : Circle.page(seen(COMMENTS, r.user, commentsOn(r.user)), r));
        s.route("api/My/GetMyIssueList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject p : c.posts) {
                if (p.getString("UserId").equals(r.user.getString("UserId"))) {
                    found.add(0, p);
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/My/GetMyJoinList", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JSONObject post = post(comments.get(i).getString("PostId"));
                if (comments.get(i).getString("UserId").equals(r.user.getString("UserId")) && post != null && !found.contains(post)) {
                    found.add(post);
                }
            }
            return Circle.page(found, r);
        });
        s.route("api/User/AddUserClick", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            JSONObject clicked = null;
            for (JSONObject u : c.users.values()) {
                clicked = u.getString("UserId").equals(r.param("toUserId")) ? u : clicked;
            }
            if (clicked == null || clicked == r.user) {
                return Circle.fail("1000", clicked == null ? "用户不存在" : "不能点自己");
            }
            clicks.add(0, new JSONObject().put("UserId", clicked.getString("UserId")).put("ByUserId", r.user.getString("UserId"))
                    .put("UserName", r.user.getString("UserName")).put("ImgUrl", r.user.optString("ImgUrl")).put("CreateTime", now()));
            clicked.put("ClickCount", clicked.optInt("ClickCount") + 1);
            return Circle.ok(clicked.getInt("ClickCount"));
        });
        s.route("api/User/GetUserClickList", r -> r.user == null ? Circle.loginFirst()
                : Circle.page(seen(CLICKS, r.user, clicksOf(r.user)), r));
        s.route("api/User/GetUserClickSimple", r -> {
            if (r.user == null) {
                return Circle.loginFirst();
            }
            int today = 0;
            for (JSONObject click : clicksOf(r.user)) {
                today += click.getLong("CreateTime") / 86400 == now() / 86400 ? 1 : 0;
            }
            return Circle.ok(new JSONObject().put("TotalCount", clicksOf(r.user).size()).put("TodayCount", today)
                    .put("ImgUrl", r.user.optString("ImgUrl")));
        });
    }

    private void type(String id, String name) throws JSONException {
        types.add(new JSONObject().put("TypeId", id).put("Name", name));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    JSONObject circle(String id) {
        for (JSONObject circle : c.circles) {
            if (circle.optString("CircleId").equals(id)) {
                return circle;
            }
        }
        return null;
    }

    JSONObject post(String id) {
        for (JSONObject post : c.posts) {
            if (post.optString("PostId").equals(id)) {
                return post;
            }
        }
        return null;
    }

    JSONObject goods(String id) {
        for (JSONObject goods : c.goods) {
            if (goods.optString("GoodsId").equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private Set<String> collectedGoods(JSONObject user) throws JSONException {
        if (!goodsCollects.containsKey(user.getString("UserId"))) {
            goodsCollects.put(user.getString("UserId"), new LinkedHashSet<String>());
        }
        return goodsCollects.get(user.getString("UserId"));
    }

    JSONObject comment(String id) {
        for (JSONObject comment : comments) {
            if (comment.optString("CommentId").equals(id)) {
                return comment;
            }
        }
        return null;
    }

    private Set<String> praisers(JSONObject post) throws JSONException {
        if (!praises.containsKey(post.getString("PostId"))) {
            praises.put(post.getString("PostId"), new LinkedHashSet<String>());
        }
        return praises.get(post.getString("PostId"));
    }

    private Set<String> collected(JSONObject user) throws JSONException {
        if (!collects.containsKey(user.getString("UserId"))) {
            collects.put(user.getString("UserId"), new LinkedHashSet<String>());
        }
        return collects.get(user.getString("UserId"));
    }

    /** The writer may remove it, and so may the circle's owner. */
    private boolean canManage(JSONObject user, String writerId, String circleId) throws JSONException {
        Set<String> m = members.get(circleId);
        String owner = m == null || m.isEmpty() ? "" : m.iterator().next();
        return user.getString("UserId").equals(writerId) || user.getString("UserId").equals(owner);
    }

    /** Replies to the user's comments (or naming the user) by others, newest first, each with the comment it answers. */
    List<JSONObject> repliesTo(JSONObject user) throws JSONException {
        String me = user.getString("UserId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject reply : comments) {
            JSONObject parent = comment(reply.getString("ToId"));
            if (parent != null && !reply.getString("UserId").equals(me)
                    && (parent.getString("UserId").equals(me) || reply.optString("ReplyUserId").equals(me))) {
                found.add(0, new JSONObject(reply.toString()).put("PostContent", parent.getString("Content")));
            }
        }
        return found;
    }

    /** Others' comments on the user's posts, newest first, each with its post. */
    List<JSONObject> commentsOn(JSONObject user) throws JSONException {
        String me = user.getString("UserId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject comment : comments) {
            JSONObject post = post(comment.getString("PostId"));
            if (comment.getString("ToId").isEmpty() && post != null && post.getString("UserId").equals(me)
                    && !comment.getString("UserId").equals(me)) {
                found.add(0, new JSONObject(comment.toString()).put("PostContent", post.getString("Content")));
            }
        }
        return found;
    }

    /** Notes that the user's list of this kind was shown with all it holds now. */
    private List<JSONObject> seen(String kind, JSONObject user, List<JSONObject> list) throws JSONException {
        seen.put(kind + ":" + user.getString("UserId"), list.size());
        return list;
    }

    /** How many of the newest on the user's list of this kind were not there when it was last shown. */
    int unseen(String kind, JSONObject user, List<JSONObject> list) throws JSONException {
        return Math.max(0, list.size() - seen.getOrDefault(kind + ":" + user.getString("UserId"), 0));
    }

    List<JSONObject> clicksOf(JSONObject user) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject click : clicks) {
            if (click.getString("UserId").equals(user.getString("UserId"))) {
                found.add(click);
            }
        }
        return found;
    }

    /** The circle with its counts, and whether the caller is a member or its owner. */
    private JSONObject circleInfo(JSONObject circle, JSONObject user) throws JSONException {
        Set<String> m = members.get(circle.getString("CircleId"));
        int posts = 0;
        for (JSONObject p : c.posts) {
            posts += p.getString("CircleId").equals(circle.getString("CircleId")) ? 1 : 0;
        }
        String me = user == null ? "" : user.getString("UserId");
        return new JSONObject(circle.toString()).put("MemberCount", m.size()).put("PostCount", posts)
                .put("IsJoin", m.contains(me)).put("IsOwner", m.iterator().hasNext() && m.iterator().next().equals(me))
                .put("IsSign", signs.contains(circle.getString("CircleId") + "/" + me + "/" + now() / 86400));
    }

    private JSONObject postDetail(JSONObject post, JSONObject user) throws JSONException {
        String me = user == null ? "" : user.getString("UserId");
        return new JSONObject(post.toString()).put("IsPraise", praisers(post).contains(me))
                .put("IsCollect", user != null && collected(user).contains(post.getString("PostId")))
                .put("IsOwner", user != null && canManage(user, post.getString("UserId"), post.getString("CircleId")))
                .put("CircleImgUrl", circle(post.getString("CircleId")) == null ? "" : circle(post.getString("CircleId")).optString("ImgUrl"));
    }

    private JSONObject commentInfo(JSONObject comment, JSONObject user) throws JSONException {
        int replies = 0;
        JSONArray first = new JSONArray();
        for (JSONObject other : comments) {
            if (other.getString("ToId").equals(comment.getString("CommentId"))) {
                replies++;
                if (first.length() < 2) {
                    first.put(other);
                }
            }
        }
        JSONObject post = post(comment.getString("PostId"));
        return new JSONObject(comment.toString()).put("ReplyCount", replies).put("Replies", first)
                .put("PostTitle", post == null ? "" : post.getString("Content"))
                .put("IsFloorOwner", post != null && post.getString("UserId").equals(comment.getString("UserId")))
                .put("IsOwner", user != null && canManage(user, comment.getString("UserId"), comment.getString("CircleId")));
    }

    private JSONObject addComment(StandInServer.Request r, JSONObject post, JSONObject parent) throws JSONException {
        if (r.user == null) {
            return Circle.loginFirst();
        }
        if (post == null) {
            return Circle.fail("1000", parent == null && r.param("ToId").isEmpty() ? "帖子已删除" : "评论已删除");
        }
        if (r.param("Content").trim().isEmpty()) {
            return Circle.fail("1000", "评论内容不能为空");
        }
        JSONObject replyTo = null;
        for (JSONObject u : c.users.values()) {
            replyTo = u.getString("UserId").equals(r.param("ReplyUserId")) ? u : replyTo;
        }
        JSONObject comment = new JSONObject().put("CommentId", id()).put("PostId", post.getString("PostId"))
                .put("CircleId", post.getString("CircleId")).put("ToId", parent == null ? "" : parent.getString("CommentId"))
                .put("UserId", r.user.getString("UserId")).put("UserName", r.user.getString("UserName"))
                .put("ImgUrl", r.user.optString("ImgUrl")).put("Content", r.param("Content").trim())
                .put("ReplyUserId", replyTo == null ? "" : replyTo.getString("UserId"))
                .put("ReplyUserName", replyTo == null ? "" : replyTo.getString("UserName")).put("CreateTime", now());
        comments.add(comment);
        post.put("CommentCount", post.optInt("CommentCount") + 1);
        return Circle.ok(comment);
    }

    private JSONObject collect(StandInServer.Request r, boolean add) throws JSONException {
        if (r.user == null) {
            return Circle.loginFirst();
        }
        boolean goods = "2".equals(r.param("CollectType"));
        JSONObject item = goods ? goods(r.param("ToId")) : post(r.param("ToId"));
        if (item == null) {
            return Circle.fail("1000", goods ? "商品已下架" : "帖子已删除");
        }
        Set<String> ids = goods ? collectedGoods(r.user) : collected(r.user);
        String id = item.getString(goods ? "GoodsId" : "PostId");
        boolean changed = add ? ids.add(id) : ids.remove(id);
        if (!changed) {
            return Circle.fail("1000", add ? "已收藏" : "未收藏");
        }
        return Circle.ok("").put("Message", add ? "收藏成功" : "已取消收藏");
    }
}
