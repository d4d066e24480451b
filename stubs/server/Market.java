// Stand-in backend (see StandInServer): the market and businesses. A business is a member
// account with RoleId 7 that the backend opens (the app never makes one); its BusinessId is its UserId.
// Its owner sets the password with the app's find-back-password job, then logs in and edits it.
// The market's one article (a ticket) is ordered here; payment itself is Alipay's, so orders stay unpaid.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Market {

    /** Where the seeded pictures are served (a bucket not reachable here); uploaded ones are the storage stand-in's. */
    static final String IMAGE_HOST = "http://img.obvivex.example/";
    private static final int BUSINESS_ROLE = 7;
    /** The phone of 拾光咖啡, the merchant of the welfare items. */
    static final String CAFE_PHONE = "13900000004";
    private static final int MAX_PER_ORDER = 2;

    /** Businesses by BusinessId (= the UserId of their account). */
    private final Map<Integer, JSONObject> businesses = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, JSONObject> articles = new HashMap<Integer, JSONObject>();
    /** Orders placed, oldest first; each in the shape of the app's MyOrder. */

    Market(final StandInServer s) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        business(s, "13900000001", "青柠咖啡", "餐饮", 4, 86, 5, now - 30 * 86400L, 30.63, 104.08,
                "成都市武侯区", "一环路南一段24号", "学生凭学生证九折", "王经理", "安静的自习咖啡馆，承办读书会与小型音乐会。",
                "qingning-1", "qingning-2");
        business(s, "13900000002", "乐动健身", "运动", 5, 120, 9, now - 10 * 86400L, 30.65, 104.06,
                "成都市锦江区", "东大街100号", "新生首月免费", "李教练", "校园周边的健身房，赞助校园马拉松。",
                "ledong-1");
        business(s, "13900000003", "书香文具", "文具", 3, 40, 2, now - 2 * 86400L, 30.60, 104.10,
                "成都市成华区", "建设路8号", "满50减5", "赵老板", "文具与考试用书，代印资料。");
        business(s, CAFE_PHONE, "拾光咖啡", "餐饮", 4, 60, 3, now - 20 * 86400L, 30.62, 104.07,
                "成都市武侯区", "学校南门", "咖啡买一送一", "周店长", "学校南门，咖啡与简餐。");
        articles.put(1, new JSONObject().put("ArticleId", 1).put("ArticleName", "校园音乐节门票")
                .put("ArticleType", 1).put("Price", 30.0).put("Num", 100));

        s.route("api/Business/PostBusinessList", r -> {
            JSONObject q = r.body;
            String type = q.optString("BusinessType");
            String search = q.optString("SearchStr");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject b : businesses.values()) {
                boolean typeOk = q.optInt("SearchType") != 1 || type.isEmpty() || "全部".equals(type)
                        || type.equals(b.getString("BusinessType"));
                boolean searchOk = q.optInt("SearchType") != 2 || search.isEmpty()
                        || b.getString("BusinessName").contains(search) || b.getString("Introduction").contains(search);
                if (typeOk && searchOk) {
                    found.add(summary(b));
                }
            }
            final double lat = q.optDouble("Lat", 0);
            final double lng = q.optDouble("Lng", 0);
            switch (q.optInt("OrderBy")) {
            case 6: // 距离最近
                found.sort(Comparator.comparingDouble((JSONObject b) -> distance(b, lat, lng)));
                break;
            case 7: // 活动赞助
                found.sort(Comparator.comparingInt((JSONObject b) -> b.optInt("ActiveCount")).reversed());
                break;
            case 5: // 最新加入
                found.sort(Comparator.comparingLong((JSONObject b) -> b.optLong("CreateTime")).reversed());
                break;
            default:
                break;
            }
            return StandInServer.ok(StandInServer.page(found, q.optInt("PageId"), q.optInt("Row", 10)));
        });
        s.route("api/Business/GetBusinessDetail", r -> {
            JSONObject b = businesses.get(parseInt(r.param("id")));
            if (b == null) {
                return StandInServer.fail("该商家不存在");
            }
            JSONArray images = new JSONArray();
            JSONArray keys = b.getJSONArray("ImgKeys");
            for (int i = 0; i < keys.length(); i++) {
                images.put(image(s, keys.getString(i)));
            }
            JSONObject detail = new JSONObject()
                    .put("AddressStr", b.getString("AddressStr"))
                    .put("AddressDetail", b.getString("AddressDetail"))
                    .put("Preference", b.getString("Preference"))
                    .put("ContactPerson", b.getString("ContactPerson"))
                    .put("Phone", b.getString("Phone"))
                    .put("Introduction", b.getString("Introduction"))
                    .put("HxUm", b.getString("Phone"))
                    .put("ImgList", images);
            return StandInServer.ok(new JSONObject().put("BusinessBase", summary(b).put("IsAbout", false))
                    .put("BusinessDetail", detail));
        });
        s.route("api/Business/PostUpdateBusiness", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject b = businesses.get(r.user.getInt("UserId"));
            if (b == null) {
                return StandInServer.fail("您还不是商家");
            }
            JSONObject q = r.body;
            boolean onlyImages = true;
            for (String field : new String[] {"AddressStr", "AddressDetail", "Preference", "ContactPerson", "Introduction"}) {
                if (q.has(field)) {
                    b.put(field, q.getString(field));
                    onlyImages = false;
                }
            }
            if (q.has("ImgKey")) {
                b.put("ImgUrl", address(s, q.getString("ImgKey")));
                onlyImages = false;
            }
            // The photo wall is sent alone; other edits carry an empty list, which keeps the photos.
            JSONArray keys = q.optJSONArray("ImgList");
            if (keys != null && (keys.length() > 0 || onlyImages)) {
                b.put("ImgKeys", keys);
            }
            return StandInServer.ok("").put("Msg", "修改成功");
        });
        s.route("api/Article/GetArticlePrice", r -> {
            JSONObject a = articles.get(parseInt(r.param("articleId")));
            if (a == null) {
                return StandInServer.fail("该商品不存在");
            }
            return StandInServer.ok(new JSONObject().put("ArticleName", a.getString("ArticleName"))
                    .put("Price", a.getDouble("Price")).put("Num", a.getInt("Num")));
        });
        s.route("api/Order/PostAddOrder", r -> {
            if (r.user == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject a = articles.get(r.body.optInt("ArticleId"));
            if (a == null) {
                return StandInServer.fail("该商品不存在");
            }
            int num = r.body.optInt("Num");
            if (num < 1 || num > MAX_PER_ORDER) {
                return StandInServer.fail("每人最多购买" + MAX_PER_ORDER + "张");
            }
            if (a.getInt("Num") < num) {
                return StandInServer.fail("库存不足");
            }
            double pay = Math.round(a.getDouble("Price") * num * 100) / 100.0;
            if (Math.abs(r.body.optDouble("PayPrice") - pay) > 0.005) {
                return StandInServer.fail("订单金额有误");
            }
            // The tickets are held for the order until it is paid or expires.
            a.put("Num", a.getInt("Num") - num);
            String no = String.format("M%d%04d", now, s.orders.size() + 1);
            s.orders.add(new JSONObject()
                    .put("OrderId", s.orders.size() + 1)
                    .put("OrderNo", no)
                    .put("UserId", r.user.getInt("UserId"))
                    .put("ArticleId", a.getInt("ArticleId"))
                    .put("ArticleName", a.getString("ArticleName"))
                    .put("ArticleType", a.getInt("ArticleType"))
                    .put("OrderType", 1)
                    .put("Price", a.getDouble("Price"))
                    .put("Num", num)
                    .put("PayMonery", pay)
                    .put("IsPay", false)
                    .put("CreateTime", System.currentTimeMillis() / 1000));
            return StandInServer.ok(no);
        });
    }

    /** Opens a business: its member account (RoleId 7, no password yet) and its page. */
    private void business(StandInServer s, String phone, String name, String type, int star, int level, int activeCount,
            long since, double lat, double lng, String addressStr, String addressDetail, String preference,
            String contact, String introduction, String... imageKeys) throws JSONException {
        int id = s.accounts.size() + 1;
        s.accounts.put(phone, new JSONObject()
                .put("UserId", id)
                .put("UserName", name)
                .put("RoleId", BUSINESS_ROLE)
                .put("No", 10000 + id)
                .put("IsDegree", true)
                .put("ImgUrl", "")
                .put("BaseMember", new JSONObject().put("UserId", id).put("UserName", name)));
        businesses.put(id, new JSONObject()
                .put("BusinessId", id)
                .put("BusinessName", name)
                .put("BusinessType", type)
                .put("ImgUrl", "")
                .put("BusinessStar", star)
                .put("ActiveLevel", level)
                .put("ActiveCount", activeCount)
                .put("CreateTime", since)
                .put("Lat", lat)
                .put("Lng", lng)
                .put("AddressStr", addressStr)
                .put("AddressDetail", addressDetail)
                .put("Preference", preference)
                .put("ContactPerson", contact)
                .put("Phone", phone)
                .put("Introduction", introduction)
                .put("ImgKeys", new JSONArray(java.util.Arrays.asList(imageKeys))));
    }

    /** The list row / BusinessBase of a business. */
    private static JSONObject summary(JSONObject b) throws JSONException {
        JSONObject row = new JSONObject();
        for (String field : new String[] {"BusinessId", "BusinessName", "ImgUrl", "ActiveLevel", "BusinessType",
                "ActiveCount", "BusinessStar", "CreateTime", "Lat", "Lng"}) {
            row.put(field, b.get(field));
        }
        return row;
    }

    private static String address(StandInServer s, String key) {
        String address = s.storage.address(key);
        return address.equals(key) ? IMAGE_HOST + key : address;
    }

    private static JSONObject image(StandInServer s, String key) throws JSONException {
        return new JSONObject().put("ImgKey", key).put("ImgUrl", address(s, key))
                .put("Thumbnail", address(s, key) + "?imageView2/1/w/200");
    }

    private static double distance(JSONObject b, double lat, double lng) {
        double dLat = b.optDouble("Lat") - lat;
        double dLng = b.optDouble("Lng") - lng;
        return dLat * dLat + dLng * dLng;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
