// Stand-in for the app's backend, which can't be had: a small in-memory HTTP server (the JDK's
// com.sun.net.httpserver) that answers the endpoints the main program calls, in the envelope its
// parsers read ({IsSuccess, Code, Msg, Str, Data}), computed from what it was sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {

    /** One request: its query parameters, JSON body and the caller's account (from the token header). */
    public static class Request {
        public final Map<String, String> query = new HashMap<String, String>();
        public JSONObject body = new JSONObject();
        public JSONObject user;

        public String param(String name) {
            String value = query.get(name);
            return value == null ? body.optString(name) : value;
        }
    }

    /** An endpoint: answers a request with its envelope. */
    public interface Route {
        JSONObject answer(Request request) throws JSONException;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    final Random random = new Random();

    /** Accounts by phone number; each is the login model the app reads, with its password. */
    final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
    final Map<String, JSONObject> byToken = new HashMap<String, JSONObject>();
    /** The verification code last sent to each phone number. */
    final Map<String, String> codes = new HashMap<String, String>();
    /** Schools by city name. */
    final Map<String, JSONArray> schools = new HashMap<String, JSONArray>();
    /** The circle program's users, circles and posts, which its feature modules share. */
    Circle circle;
    /** Orders, placed in the market and listed with my welfare. */
    final java.util.List<JSONObject> orders = new java.util.ArrayList<JSONObject>();
    /** The crash logs the program sent, in order. */
    final java.util.List<JSONObject> crashLogs = new java.util.ArrayList<JSONObject>();
    /** Comments and praise, which other modules count. */
    Notices notices;
    /** Qiniu's storage service: upload tokens, the zone query through its HTTPS proxy, the files uploaded. */
    final Storage storage;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        storage = new Storage(this, http.getAddress().getPort());
        // By city (the circle program's picker) and, for the municipalities, by district (the main program's picker):
        // every place either picker offers.
        school("北京市", "北京大学", "清华大学", "中国人民大学", "北京师范大学");
        school("东城区", "中央戏剧学院", "北京协和医学院");
        school("西城区", "中央音乐学院", "北京建筑大学");
        school("朝阳区", "中国传媒大学", "对外经济贸易大学", "北京工业大学");
        school("海淀区", "北京大学", "清华大学", "中国人民大学", "北京师范大学");
        school("天津市", "南开大学", "天津大学", "天津师范大学");
        school("南开区", "南开大学", "天津大学");
        school("西青区", "天津师范大学", "天津工业大学");
        school("上海市", "复旦大学", "上海交通大学", "同济大学");
        school("黄浦区", "上海交通大学医学院");
        school("徐汇区", "上海交通大学");
        school("杨浦区", "复旦大学", "同济大学");
        school("浦东新区", "上海科技大学", "上海中医药大学");
        school("重庆市", "重庆大学", "西南大学", "重庆邮电大学");
        school("沙坪坝区", "重庆大学", "重庆师范大学");
        school("南岸区", "重庆邮电大学", "重庆交通大学");
        school("北碚区", "西南大学");
        school("石家庄市", "河北师范大学", "河北医科大学");
        school("太原市", "山西大学", "太原理工大学");
        school("呼和浩特市", "内蒙古大学");
        school("沈阳市", "东北大学", "辽宁大学");
        school("大连市", "大连理工大学", "大连海事大学");
        school("长春市", "吉林大学", "东北师范大学");
        school("哈尔滨市", "哈尔滨工业大学", "哈尔滨工程大学");
        school("南京市", "南京大学", "东南大学");
        school("苏州市", "苏州大学");
        school("杭州市", "浙江大学", "杭州电子科技大学");
        school("宁波市", "宁波大学");
        school("合肥市", "中国科学技术大学", "合肥工业大学");
        school("福州市", "福州大学", "福建师范大学");
        school("厦门市", "厦门大学", "集美大学");
        school("南昌市", "南昌大学");
        school("济南市", "山东大学", "济南大学");
        school("青岛市", "中国海洋大学", "青岛大学");
        school("郑州市", "郑州大学");
        school("武汉市", "武汉大学", "华中科技大学");
        school("长沙市", "中南大学", "湖南大学");
        school("广州市", "中山大学", "华南理工大学", "暨南大学");
        school("深圳市", "深圳大学", "南方科技大学");
        school("佛山市", "佛山科学技术学院");
        school("南宁市", "广西大学");
        school("海口市", "海南大学");
        school("成都市", "四川大学", "电子科技大学", "西南交通大学", "西南财经大学", "成都理工大学");
        school("自贡市", "四川轻化工大学");
        school("泸州市", "西南医科大学");
        school("德阳市", "四川工程职业技术学院");
        school("绵阳市", "西南科技大学");
        school("乐山市", "乐山师范学院");
        school("南充市", "西华师范大学");
        school("贵阳市", "贵州大学");
        school("昆明市", "云南大学");
        school("拉萨市", "西藏大学");
        school("西安市", "西安交通大学", "西北工业大学");
        school("兰州市", "兰州大学");
        school("西宁市", "青海大学");
        school("银川市", "宁夏大学");
        school("乌鲁木齐市", "新疆大学");
        Accounts accounts = new Accounts(this);
        try {
            notices = new Notices(this);
            Events events = new Events(this);
            new Walls(this, notices.notices, notices.comments, events);
            new Market(this);
            new Welfare(this);
            new Maple(this);
            new Profile(this, events);
            accounts.ambassador(this);
            circle = new Circle(this);
            new CircleAccounts(this);
            CirclePosts circlePosts = new CirclePosts(this);
            new CircleUsers(this);
            new CircleWallet(this);
            new CircleMessages(this, circlePosts);
            new CrashLogs(this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("stand-in server at " + server.url() + ", HTTPS proxy for uploads at 127.0.0.1:"
                + server.storage.proxyPort() + ", certificate " + Storage.KEYSTORE);
    }

    public void start() {
        http.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        storage.stop();
    }

    /** Points this JVM's HTTPS at the storage stand-in's proxy and certificate (before its first HTTPS client). */
    public void storageSettings() {
        storage.settings();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** The code that the text message to this phone would carry. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public synchronized java.util.List<JSONObject> crashLogs() {
        return new java.util.ArrayList<JSONObject>(crashLogs);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void school(String city, String... names) {
        schools.put(city, new JSONArray(java.util.Arrays.asList(names)));
    }

    String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    String newToken(JSONObject account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        return token;
    }

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("IsSuccess", true).put("Code", 0).put("Msg", "").put("Data", data == null ? "" : data);
    }

    /** One page of a list, in the paged Data the app reads: {Data, StartIndex (of the next page), DataCount}. */
    static JSONObject page(java.util.List<JSONObject> all, int start, int row) throws JSONException {
        int from = Math.min(Math.max(start, 0), all.size());
        int to = Math.min(from + row, all.size());
        return new JSONObject().put("Data", new JSONArray(all.subList(from, to))).put("StartIndex", to).put("DataCount", all.size());
    }

    static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("IsSuccess", false).put("Code", 1).put("Msg", msg).put("Data", "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Request request = new Request();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (storage.handle(exchange, path, raw)) {
            return;
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        synchronized (this) {
            try {
                if (body.trim().startsWith("{")) {
                    request.body = new JSONObject(body);
                }
                request.user = byToken.get(exchange.getRequestHeaders().getFirst("token"));
                Route route = routes.get(path);
                if (route == null) {
                    status = 404;
                    answer = fail("no such endpoint: " + path).toString();
                } else {
                    answer = route.answer(request).toString();
                }
            } catch (JSONException e) {
                status = 400;
                answer = "{\"IsSuccess\":false,\"Msg\":\"bad request\"}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
