// Stand-in for the app's backend (NOT the real server): a small in-memory HTTP server for tests and manual runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * In-memory stand-in for the app's backend. One server per JVM; every method is static and thread-safe.
 *
 * <pre>
 * String start()                   start on 127.0.0.1, any free port (no-op when running); returns "http://127.0.0.1:PORT/"
 * String start(int port)           the same on a given port (0 = any free port)
 * void stop()
 * String baseUrl()                 "http://127.0.0.1:PORT/"; the app's RequestUtil.webUrl = baseUrl() + "app/"
 * void reset()                     drop rows, tokens, SMS codes, uploads and the call log; reload seed.json
 * String lastSmsCode(String phone) the unused code v1/getSms made for that phone, or null
 * Map insert(String coll, Map row) store a row as given (adds "id" when missing); returns a copy with the id
 * List rows(String coll)           copies of the stored rows, oldest first (users include "passwd")
 * String tokenFor(Object userId)   a valid login token for that user (log in without going through the app)
 * void settle(Object orderId)     the payment provider (Alipay / WeChat) reports a payOrders row paid: status "S",
 *                                  payDate and createDateStr = now; only tests call it, the app never can
 * void seed(String name, Object v) replace one seed.json value until the next reset()
 * List calls()                    every /app/ request (Call: method, path, token, params, code, message), oldest first
 * List calls(String path), Call lastCall(String path)   the same for one request path, e.g. "v1/contacts/5"
 * boolean quiet                    true = no "[stub] ..." line per request ([stub-sms] lines are always printed)
 * main(String[] args)              run on port args[0] (default 8089) until killed
 * </pre>
 *
 * API under /app/, uploads under /files/. Routes come from routes.tsv and reference data from seed.json, read
 * from the classpath ("backend/routes.tsv") or else from the directory stubs/backend/ under the working directory
 * (override with -Dstub.backend.dir=DIR). Replies are always HTTP 200 with {"code":200,"message":"success","data":...}
 * or {"code":N,"message":"..."}; 401 = missing or unknown "token" header on a route with auth=yes.
 * Adding a route: add a row to routes.tsv. Only when no generic operation fits, add a case to dispatch() plus
 * the operation name to Route.OPS.
 */
public final class StubBackend {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    private static final String USERS = "users", NOBODY = "\u0000nobody";
    /** Request params that never filter rows nor get stored by create/update. */
    private static final Set<String> RESERVED =
            new HashSet<String>(Arrays.asList("page", "pageNum", "pageSize", "limit", "token"));
    private static final String JSON_TYPE = "application/json;charset=utf-8";

    /** One API request as received, with the code and message of the reply. */
    public static final class Call {
        public final String method, path, token;
        public final Map<String, Object> params;
        public int code;
        public String message;

        Call(String method, String path, String token, Map<String, Object> params) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + GSON.toJson(params) + " -> " + code + (code == 200 ? "" : " " + message);
        }
    }

    /** A business failure: becomes {"code":code,"message":message}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Object data;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    public static volatile boolean quiet = Boolean.getBoolean("stub.quiet");
    private static HttpServer server;
    private static ExecutorService pool;
    private static int port;
    private static List<Route> routes = new ArrayList<Route>();
    private static Map<String, Object> seed = new LinkedHashMap<String, Object>();
    private static final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<String, List<Map<String, Object>>>();
    private static final Map<String, Long> lastId = new HashMap<String, Long>();
    private static final Map<String, Object> tokens = new HashMap<String, Object>();          // token -> user id
    private static final Map<String, String> smsCodes = new HashMap<String, String>();        // phone -> code
    private static final Map<String, StubRequest.Part> uploads = new HashMap<String, StubRequest.Part>();
    private static final List<Call> calls = new ArrayList<Call>();
    private static final Random random = new SecureRandom();

    private StubBackend() {
    }

    // ---------------------------------------------------------------- public API

    public static String start() {
        return start(0);
    }

    public static synchronized String start(int wantedPort) {
        if (server != null) return baseUrl();
        String tsv = readConfig("routes.tsv");
        if (tsv == null) throw new IllegalStateException("routes.tsv not found (classpath backend/ or ./stubs/backend/)");
        routes = Route.load(tsv);
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                serve(ex);
            }
        });
        server.start();
        port = server.getAddress().getPort();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    @SuppressWarnings("unchecked")
    public static synchronized void reset() {
        db.clear();
        lastId.clear();
        tokens.clear();
        smsCodes.clear();
        uploads.clear();
        calls.clear();
        String json = readConfig("seed.json");
        seed = json == null ? new LinkedHashMap<String, Object>() : GSON.fromJson(json, Map.class);
    }

    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static synchronized Map<String, Object> insert(String collection, Map<String, Object> row) {
        return new LinkedHashMap<String, Object>(insertRow(collection, row));
    }

    public static synchronized List<Map<String, Object>> rows(String collection) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : table(collection)) out.add(new LinkedHashMap<String, Object>(r));
        return out;
    }

    public static synchronized void seed(String name, Object value) {
        seed.put(name, value);
    }

    public static synchronized String tokenFor(Object userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public static synchronized List<Call> calls() {
        return new ArrayList<Call>(calls);
    }

    public static synchronized List<Call> calls(String path) {
        List<Call> out = new ArrayList<Call>();
        for (Call c : calls) if (c.path.equals(path)) out.add(c);
        return out;
    }

    public static synchronized Call lastCall(String path) {
        List<Call> c = calls(path);
        return c.isEmpty() ? null : c.get(c.size() - 1);
    }

    public static void main(String[] args) throws InterruptedException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub] backend running, app webUrl = " + base + "app/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) {
        try {
            String path = StubRequest.decode(ex.getRequestURI().getRawPath());
            if (path.startsWith("/app/")) {
                StubRequest rq = new StubRequest(ex, path.substring(5));
                String json;
                synchronized (StubBackend.class) {
                    json = GSON.toJson(api(rq));
                }
                send(ex, 200, JSON_TYPE, json.getBytes(StubRequest.UTF8));
            } else {
                StubRequest.Part f;
                synchronized (StubBackend.class) {
                    f = path.startsWith("/files/") ? uploads.get(path.substring(7)) : null;
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StubRequest.UTF8));
                else send(ex, 200, f.contentType, f.bytes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 200, JSON_TYPE, GSON.toJson(error(500, "服务器错误")).getBytes(StubRequest.UTF8));
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Finds the route (plain paths before {name} patterns), checks the token, runs it and logs the call. */
    private static Map<String, Object> api(StubRequest rq) {
        Route route = null;
        Map<String, String> caps = null;
        for (int pass = 0; pass < 2 && route == null; pass++) {
            for (Route r : routes) {
                if (r.isPattern() == (pass == 1) && (caps = r.match(rq.path)) != null) {
                    route = r;
                    break;
                }
            }
        }
        if (route != null) rq.params.putAll(caps);
        Call call = new Call(rq.method, rq.path, rq.token, new LinkedHashMap<String, Object>(rq.params));
        calls.add(call);
        Object uid = userId(rq);
        Map<String, Object> reply;
        if (route == null) reply = error(404, "接口不存在: " + rq.path);
        else if (route.auth && uid == null) {
            reply = error(401, rq.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        } else {
            try {
                Object data = dispatch(route, rq, uid);
                reply = map("code", 200, "message", route.msg, "data", data);
            } catch (Fail f) {
                reply = error(f.code, f.getMessage());
                if (f.data != null) reply.put("data", f.data);
            }
        }
        call.code = (Integer) reply.get("code");
        call.message = (String) reply.get("message");
        if (!quiet) System.out.println("[stub] " + call + (route == null ? "   <-- no row in routes.tsv" : ""));
        return reply;
    }

    private static Map<String, Object> error(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Fail fail(String message) {
        return new Fail(500, message);
    }

    // ---------------------------------------------------------------- operations

    private static Object dispatch(Route r, StubRequest rq, Object uid) {
        Map<String, Object> p = new LinkedHashMap<String, Object>(rq.params);
        for (Map.Entry<String, String> e : r.rename.entrySet()) {
            if (p.containsKey(e.getKey())) p.put(e.getValue(), p.remove(e.getKey()));
        }
        List<Map<String, Object>> table = table(r.collection);
        switch (r.op) {
            case "list":
                return shape(select(table, r, p, uid), r.shape, p);
            case "count":
                return select(table, r, p, uid).size();
            case "get": {
                List<Map<String, Object>> found = select(table, r, p, uid);
                if (found.isEmpty()) throw fail("数据不存在");
                return r.shape.equals("none") ? null : out(found.get(0));
            }
            case "seed":
                return seed(r, p, uid);
            case "create": {
                Map<String, Object> row = new LinkedHashMap<String, Object>(p);
                row.keySet().removeAll(RESERVED);
                row.remove("id");
                if (uid != null) row.put("userId", uid);
                if (!row.containsKey("createDate")) row.put("createDate", now());
                row.putAll(values(r.set, uid));
                return result(r, insertRow(r.collection, row));
            }
            case "update": {                                  // by id, or the where: rows when they name "id" (mine=id)
                Map<String, Object> crit = criteria(table, r, p, uid, true);
                if (crit.size() == r.where.size() && !r.where.containsKey("id")) throw fail("数据不存在");
                List<Map<String, Object>> found = filter(table, crit, false);
                if (found.isEmpty()) throw fail("数据不存在");
                Map<String, Object> row = found.get(0);
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    if (!e.getKey().equals("id") && !RESERVED.contains(e.getKey())) row.put(e.getKey(), e.getValue());
                }
                row.putAll(values(r.set, uid));
                return result(r, row);
            }
            case "delete": {                                  // by id, else by the other params; never by where: alone
                Map<String, Object> crit = criteria(table, r, p, uid, p.containsKey("id"));
                int n = 0;
                for (Iterator<Map<String, Object>> it = table.iterator(); it.hasNext() && crit.size() > r.where.size(); ) {
                    if (matches(it.next(), crit)) {
                        it.remove();
                        n++;
                    }
                }
                return r.shape.equals("scalar") ? n : null;
            }
            case "sms":
                return sms(p);
            case "register":
                return register(p);
            case "login":
                return login(p);
            case "updatePassword":
                return updatePassword(p);
            case "upload":
                return upload(r, rq, uid);
            case "sortKeys":
                return sortKeys(r, p, uid);
            case "addKey":
                return addKey(p, uid);
            case "updateKey":
                return updateKey(p, uid);
            case "applyKey":
                return applyKey(r, p, uid);
            case "resolveApply":
                return resolveApply(r, p, uid);
            case "assignKey":
                return assignKey(p, uid);
            case "grants":
                return grants(r, p, uid);
            case "retractKey":
                return retractKey(p, uid);
            case "unread":
                return unread(r, uid);
            case "homeSections":
                return homeSections(r, p, uid);
            case "keyDict":
                return keyDict(r, p, uid);
            case "myCommunities": {                         // communities of the caller's keys of keyType
                List<Object> out = new ArrayList<Object>();
                for (Map<String, Object> k : table("keys")) {
                    Map<String, Object> c = seedRow(r.collection, "id", k.get("communityId"));
                    if (same(k.get("userId"), uid) && same(k.get("keyType"), p.get("keyType")) && !c.isEmpty() && !out.contains(c)) out.add(c);
                }
                return out;
            }
            case "brushFace":
                return text(seedRow("communities", "id", p.get("id")).get("isBrushFace"));
            case "notice":
                return notice(r, p, uid);
            case "dropNotice":
                return dropNotice(r, p, uid);
            case "payOrder":
                return payOrder(r, p, uid);
            case "payStatus": {                             // the caller's order by reqSeqId and zpId: S paid, I unpaid
                for (Map<String, Object> o : table(r.collection)) {
                    if (same(o.get("reqSeqId"), p.get("reqSeqId")) && same(o.get("id"), p.get("zpId")) && same(o.get("userId"), uid)) return o.get("status");
                }
                throw fail("订单不存在");
            }
            case "payRecords":
                return payRecords(r, p, uid);
            case "agreePayment":
                return agreePayment(p, uid);
            case "updateUser":
                return updateUser(p, uid);
            case "latest": {                                // the newest selected row, or null when there is none
                List<Map<String, Object>> found = select(table, r, p, uid);
                return found.isEmpty() ? null : out(found.get(found.size() - 1));
            }
            case "searchUser":
                return searchUser(p);
            case "addFriend":
                return addFriend(p, uid);
            case "friendApplies":
                return friendApplies(uid);
            case "agreeFriend":
                return agreeFriend(p, uid);
            case "delFriend":
                return delFriend(p, uid);
            case "carService":
                return carService(r, p, uid);
            case "auditVehicle":
                return auditVehicle(r, p);
            case "applyDetail":
                return applyDetail(r, p);
            case "cardBag":
                return map("allList", shape(select(table, r, map("userId", uid), uid), "array", p));
            case "agentApply":
                return agentApply(r, p, uid);
            case "saveAddress":
                return saveAddress(r, p, uid);
            case "addRepair":
                return addRepair(r, p, uid);
            case "fees":
                return fees(r, p, uid);
            case "goodsDetail":
                return goodsDetail(r, p);
            case "cartAdd":
                return cartAdd(r, p, uid);
            case "cartCount":
                return cartCount(r, uid);
            case "cartList":
                return cartList(r, uid);
            case "cartChecked":
                return cartChecked(r, p, uid);
            case "orderSubmit":
                return orderSubmit(r, p, uid);
            case "orderList":
                return orderList(r, p, uid);
            case "orderDetail":
                return orderDetail(r, p, uid);
            case "leave":
                return leave(r, rq.path, p, uid);
            case "records":
                return records(r, rq.path, p, uid);
            case "recipes":
                return recipes(r, p, uid);
            case "addressBook":
                return addressBook(rq.path, p, uid);
            case "garden":
                return garden(r, rq.path, p, uid);
            case "schedule":
                return schedule(r, rq.path, p, uid);
            case "achievement":
                return achievement(r, rq.path, p, uid);
            case "classNews":
                return classNews(r, rq.path, p, uid);
            case "circle":
                return circle(r, rq.path, p, uid);
            case "badge":
                return badge(r, rq.path, p);
            case "trajectory":
                return trajectory(r, p);
            default:
                throw new IllegalStateException("operation " + r.op + " has no case in dispatch()");
        }
    }

    /** seed: the value under the collection name; a list of rows is filtered and paged like a list. */
    @SuppressWarnings("unchecked")
    private static Object seed(Route r, Map<String, Object> p, Object uid) {
        Object v = seed.get(r.collection);
        if (v == null) System.out.println("[stub] seed.json has no \"" + r.collection + "\"");
        boolean listShape = Arrays.asList("array", "rows", "data").contains(r.shape);
        if (v instanceof List || v == null && listShape) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Object o : v == null ? Collections.emptyList() : (List<Object>) v) {
                if (!(o instanceof Map)) return v;
                rows.add((Map<String, Object>) o);
            }
            return shape(select(rows, r, p, uid), r.shape, p);
        }
        return v;
    }

    /** Reply data for create/update: the row (shape object), its id (scalar) or nothing. */
    private static Object result(Route r, Map<String, Object> row) {
        return r.shape.equals("object") ? out(row) : r.shape.equals("scalar") ? row.get("id") : null;
    }

    /**
     * Filter for a request: the route's where-options plus the request params that name a field of the rows
     * (or the filter: option's names; or only "id" when idOnly). Empty and "null" values do not filter.
     */
    private static Map<String, Object> criteria(List<Map<String, Object>> rows, Route r, Map<String, Object> p,
                                                Object uid, boolean idOnly) {
        Set<String> fields = new HashSet<String>();
        for (Map<String, Object> row : rows) fields.addAll(row.keySet());
        Map<String, Object> crit = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : p.entrySet()) {
            String k = e.getKey(), v = text(e.getValue());
            boolean use = idOnly ? k.equals("id") : r.filter != null ? r.filter.contains(k)
                    : fields.contains(k) && !RESERVED.contains(k);
            if (use && !v.isEmpty() && !v.equals("null") && !r.where.containsKey(k) && !r.like.contains(k)) crit.put(k, e.getValue());
        }
        if (!r.byKey.isEmpty()) {
            Map<String, Object> key = null;
            for (Map<String, Object> k : table("keys")) if (text(k.get("id")).equals(text(p.get("keyId")))) key = k;
            for (String f : r.byKey) crit.put(f, key == null ? NOBODY : key.get(f));
        }
        for (Map.Entry<String, Object> e : values(r.where, uid).entrySet()) {
            crit.put(e.getKey(), e.getValue() == null ? NOBODY : e.getValue());   // $user without login matches nothing
        }
        return crit;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, Object> crit, boolean desc) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) if (matches(row, crit)) out.add(row);
        if (desc) Collections.reverse(out);
        return out;
    }

    /** The route's rows for a request: criteria, then like: text search, sort: order and desc. */
    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, Route r, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> out = filter(rows, criteria(rows, r, p, uid, false), false);
        for (String f : r.like) {
            String want = text(p.get(f));
            if (want.isEmpty() || want.equals("null")) continue;
            for (Iterator<Map<String, Object>> it = out.iterator(); it.hasNext(); ) {
                if (!text(it.next().get(f)).contains(want)) it.remove();
            }
        }
        if (r.sort != null) {
            final String f = r.sort;
            Collections.sort(out, new java.util.Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    String x = text(a.get(f)), y = text(b.get(f));
                    if (x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?")) {
                        return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                    }
                    return x.compareTo(y);
                }
            });
        }
        if (r.desc) Collections.reverse(out);
        return out;
    }

    /** Compares as text (5, 5.0 and "5" are equal); a wanted list or "[1, 2]" text matches any element. */
    private static boolean matches(Map<String, Object> row, Map<String, Object> crit) {
        for (Map.Entry<String, Object> e : crit.entrySet()) {
            Object want = e.getValue();
            String have = text(row.get(e.getKey())), w = text(want);
            List<?> any = want instanceof List ? (List<?>) want
                    : w.startsWith("[") && w.endsWith("]") ? Arrays.asList(w.substring(1, w.length() - 1).split(",")) : null;
            if (any == null ? !have.equals(w) : !containsText(any, have)) return false;
        }
        return true;
    }

    private static boolean containsText(List<?> values, String have) {
        for (Object o : values) if (text(o).trim().equals(have)) return true;
        return false;
    }

    /** Pages (pageNum|page, pageSize|limit) and wraps rows: array, rows={rows,pages,total}, data={data,totalPage,total}. */
    private static Object shape(List<Map<String, Object>> rows, String shape, Map<String, Object> p) {
        int total = rows.size(), size = number(p, "pageSize", "limit"), page = Math.max(1, number(p, "pageNum", "page"));
        if (size <= 0) size = p.containsKey("pageNum") || p.containsKey("page") ? 10 : Math.max(total, 1);
        int pages = (total + size - 1) / size;
        List<Map<String, Object>> part = new ArrayList<Map<String, Object>>();
        for (long i = (long) (page - 1) * size; i < Math.min(total, (long) page * size); i++) part.add(out(rows.get((int) i)));
        switch (shape) {
            case "rows":
                return map("rows", part, "pages", pages, "total", total);
            case "data":
                return map("data", part, "totalPage", pages, "total", total);
            case "object":
                if (part.isEmpty()) throw fail("数据不存在");
                return part.get(0);
            case "scalar":
                return total;
            case "none":
                return null;
            default:
                return part;
        }
    }

    // ---------------------------------------------------------------- accounts

    private static Object sms(Map<String, Object> p) {
        String phone = phone(p), code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-sms] phone " + phone + " code " + code);
        return null;
    }

    private static Object register(Map<String, Object> p) {
        String phone = phone(p);
        checkCode(phone, p);
        if (user(phone) != null) throw fail("该手机号已注册");
        String pw = password(p);
        smsCodes.remove(phone);
        insertRow(USERS, map("phone", phone, "passwd", pw, "realName", "", "portrait", "", "status", "10A",
                "idCard", "", "faceCollect", "", "idAnnualPersonnel", "0", "idRepairPersonnel", "0", "integralNum", 0,
                "protocolProperty", "0", "protocolElectricity", "0", "protocolWater", "0",
                "protocolCarAnnualReview", "0", "protocolCarInsurance", "0"));
        return null;
    }

    private static Object login(Map<String, Object> p) {
        String phone = text(p.get("phone")).trim();
        Map<String, Object> u = user(phone);
        if (u == null) throw fail("账号不存在");
        if (!text(p.get("passwd")).isEmpty()) {
            if (!text(p.get("passwd")).equals(text(u.get("passwd")))) throw fail("密码错误");
        } else if (!text(p.get("smsCode")).isEmpty()) {
            checkCode(phone, p);
            smsCodes.remove(phone);
        } else {
            throw fail("请输入密码");
        }
        return map("token", tokenFor(u.get("id")), "user", out(u));
    }

    private static Object updatePassword(Map<String, Object> p) {
        String phone = phone(p);
        checkCode(phone, p);
        Map<String, Object> u = user(phone);
        if (u == null) throw fail("账号不存在");
        u.put("passwd", password(p));
        smsCodes.remove(phone);
        return null;
    }

    private static String phone(Map<String, Object> p) {
        String phone = text(p.get("phone")).trim();
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    private static void checkCode(String phone, Map<String, Object> p) {
        String code = text(p.get("smsCode")).trim();
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw fail("验证码错误");
    }

    private static String password(Map<String, Object> p) {
        String pw = text(p.get("passwd"));
        if (pw.isEmpty()) throw fail("请输入密码");
        return pw;
    }

    private static Map<String, Object> user(String phone) {
        for (Map<String, Object> u : table(USERS)) if (phone.equals(text(u.get("phone")))) return u;
        return null;
    }

    /** The caller's user id, from the "token" header (null when missing or unknown). For Java operations. */
    static Object userId(StubRequest rq) {
        return tokens.get(rq.token);
    }

    // ---------------------------------------------------------------- keys

    /** keys/userKeySort {informationList: [key…]}: each listed key of the caller gets its keySort. */
    @SuppressWarnings("unchecked")
    private static Object sortKeys(Route r, Map<String, Object> p, Object uid) {
        Object list = p.get("informationList");
        if (!(list instanceof List)) throw fail("参数错误");
        for (Object o : (List<Object>) list) {
            Map<String, Object> item = (Map<String, Object>) o;
            for (Map<String, Object> key : table(r.collection)) {
                if (text(key.get("id")).equals(text(item.get("id"))) && text(key.get("userId")).equals(text(uid))) {
                    key.put("keySort", item.get("keySort"));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- keys added, shared and reviewed

    private static final List<String> REGISTRATION = Arrays.asList("uName", "uPhone", "face_collect", "relatives1Name",
            "relatives1face", "relatives2Name", "relatives2face", "personnelName", "idNumber", "licensePlateNumber", "isStay", "dormRoom");

    /** keys/addCommunityKey, carKeys/addCarKey: a new key of the caller; code 1101 + the holder's key id when the house has one. */
    private static Object addKey(Map<String, Object> p, Object uid) {
        Map<String, Object> held = holder(p.get("communityId"), p.get("houseId"), null);
        if (held != null) {
            Fail f = new Fail(1101, "该房屋已有管家，您可以申请接管或申请分配");
            f.data = text(held.get("id"));
            throw f;
        }
        Map<String, Object> key = insertRow("keys", map("userId", uid, "commonlyKey", "1", "transferCount", 0, "status", "0", "createDate", now()));   // status 1 = authorised by the community
        key.put("keyId", key.get("id"));
        key.put("zkaId", key.get("id"));
        key.put("keySort", key.get("id"));
        fillKey(key, p);
        return null;
    }

    /** keys/updateCommunityKey, keys/updateFaceInformation: the caller's own key, registration merged and rebuilt. */
    private static Object updateKey(Map<String, Object> p, Object uid) {
        Map<String, Object> key = null;
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), p.get("id")) && same(k.get("userId"), uid) && k.get("grantOf") == null) key = k;
        if (key == null) throw fail("数据不存在");
        if (holder(p.get("communityId"), p.get("houseId"), key.get("id")) != null) throw fail("该房屋已有管家");
        fillKey(key, p);
        return null;
    }

    /** The owner's key of that house (other than key id `except`), or null; houses only (car keys have none). */
    private static Map<String, Object> holder(Object communityId, Object houseId, Object except) {
        if (text(communityId).isEmpty() || text(houseId).isEmpty()) return null;
        for (Map<String, Object> k : table("keys")) {
            if (k.get("grantOf") == null && same(k.get("communityId"), communityId) && same(k.get("houseId"), houseId)
                    && !same(k.get("id"), except)) return k;
        }
        return null;
    }

    /** Merges a registration into a key row and builds the KeyUsedEntity names and the MenjinBean fields from seed data. */
    @SuppressWarnings("unchecked")
    private static void fillKey(Map<String, Object> key, Map<String, Object> p) {
        String oldFull = text(key.get("fullName"));
        for (Map.Entry<String, Object> e : p.entrySet()) if (!e.getKey().equals("id") && !RESERVED.contains(e.getKey())) key.put(e.getKey(), e.getValue());
        key.put("user", map("realName", key.get("uName"), "faceCollect", text(key.get("face_collect"))));
        String full = text(key.get("keyName"));
        if (!text(key.get("communityId")).isEmpty()) {
            Map<String, Object> c = seedRow("communities", "id", key.get("communityId")), b = null;
            for (Object o : (List<Object>) seed.get("buildings")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (same(m.get("communityId"), c.get("id")) && same(m.get("id"), key.get("floorId"))) b = m;
            }
            Map<String, Object> u = child(b, key.get("unitId")), h = child(u, key.get("houseId"));
            Map<String, Object> street = seedRow("regions", "unitCode", c.get("unitCode")), county = seedRow("regions", "unitCode", street.get("parentCode"));
            Map<String, Object> city = seedRow("regions", "unitCode", county.get("parentCode")), prov = seedRow("regions", "unitCode", city.get("parentCode"));
            key.put("community", map("id", c.get("id"), "name", c.get("name"), "status", "0", "provinceStr", prov.get("unitName"),
                    "cityStr", city.get("unitName"), "districtStr", county.get("unitName"), "street_town", c.get("unitCode"),
                    "street_townStr", street.get("unitName"), "building", text(key.get("floorId")), "unit_id", text(key.get("unitId")),
                    "house_id", text(key.get("houseId")), "buildingStr", text(b == null ? null : b.get("houseName")),
                    "unit_idStr", text(u.get("houseName")), "house_idStr", text(h.get("houseName"))));
            full = text(c.get("name")) + text(b == null ? null : b.get("houseName")) + text(u.get("houseName")) + text(h.get("houseName"));
            key.put("mainName", c.get("name"));
            List<Object> plates = key.get("znsKeyCarCommmunities") instanceof List ? (List<Object>) key.get("znsKeyCarCommmunities") : new ArrayList<Object>();
            key.put("znsKeyCarCommmunities", plates);
            key.put("carNumber", Math.max(number(h, "carNumber"), plates.size()));
            List<Object> rel = new ArrayList<Object>();
            for (int i = 1; i <= 2; i++) {
                String name = text(key.get("relatives" + i + "Name")), face = text(key.get("relatives" + i + "face"));
                if (name.isEmpty() && face.isEmpty()) continue;
                Map<String, Object> row = null;
                for (Map<String, Object> x : table("relatives")) if (same(x.get("id"), key.get("relatives" + i + "Id")) && same(x.get("keyId"), key.get("id"))) row = x;
                if (row == null) key.put("relatives" + i + "Id", (row = insertRow("relatives", map("keyId", key.get("id")))).get("id"));
                row.putAll(map("zkr_name", name, "zkr_face_pic", face, "zkr_zp_id", row.get("id")));
                rel.add(map("id", row.get("id"), "zkr_name", name, "zkr_face_pic", face));
            }
            key.put("relatives", rel);
        } else {
            key.put("mainName", full);
        }
        key.put("fullName", full);
        if (text(key.get("sonName")).isEmpty() || text(key.get("sonName")).equals(oldFull)) key.put("sonName", full);
    }

    /** keys/addTransferRecord (set:applyType=1), keys/addAllotmentRecord (2): a pending request on the holder's key. */
    private static Object applyKey(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> key = ownerKey(p.get("keyId"));
        if (key == null) throw fail("数据不存在");
        if (same(key.get("userId"), uid)) throw fail("不能申请自己的管家");
        for (Map<String, Object> t : table("transfers")) {
            if (same(t.get("keyId"), key.get("id")) && same(t.get("userId"), uid) && "1".equals(text(t.get("handled")))) throw fail("申请已提交，请等待审核");
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>(p);
        row.keySet().removeAll(RESERVED);
        row.putAll(map("keyId", key.get("id"), "userId", uid, "ownerId", key.get("userId"), "uname", p.get("uName"), "handled", "1",
                "createTime", now(), "approveTime", ""));
        row.putAll(values(r.set, uid));
        insertRow("transfers", row);
        key.put("transferCount", number(key, "transferCount") + 1);
        return null;
    }

    /** keys/transferCommunityKey, keys/allotmentRecord {id, type 1 agree | 2 refuse, startTime, endTime}: the holder decides. */
    private static Object resolveApply(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> t = null;
        for (Map<String, Object> x : table("transfers")) if (same(x.get("id"), p.get("id")) && same(x.get("ownerId"), uid)) t = x;
        if (t == null) throw fail("数据不存在");
        if (!"1".equals(text(t.get("handled")))) throw fail("该申请已处理");
        Map<String, Object> key = ownerKey(t.get("keyId"));
        boolean agree = "1".equals(text(p.get("type"))), transfer = "1".equals(text(t.get("applyType")));
        if (agree && !transfer) grant(key, t.get("userId"), "2", p.get("startTime"), p.get("endTime"));   // may refuse: nothing changed yet
        t.put("handled", agree ? "2" : "3");
        t.put("approveTime", now());
        key.put("transferCount", Math.max(0, number(key, "transferCount") - 1));
        if (agree && transfer) {                                      // the key moves to the applicant
            for (Map<String, Object> g : new ArrayList<Map<String, Object>>(table("grants"))) if (same(g.get("keyId"), key.get("id"))) dropGrant(g);
            for (Iterator<Map<String, Object>> it = table("relatives").iterator(); it.hasNext(); ) if (same(it.next().get("keyId"), key.get("id"))) it.remove();
            key.keySet().removeAll(Arrays.asList("relatives1Id", "relatives2Id", "face_collect", "relatives1face", "relatives2face"));
            key.put("userId", t.get("userId"));
            Map<String, Object> reg = new LinkedHashMap<String, Object>();
            for (String f : REGISTRATION) if (t.containsKey(f)) reg.put(f, t.get(f));
            fillKey(key, reg);
        }
        return null;
    }

    /** keys/assignKey, carKeys/assignCarKey: one grant per user of assignUserId (csv) on the caller's key. */
    private static Object assignKey(Map<String, Object> p, Object uid) {
        Map<String, Object> key = null;
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), p.get("keyId")) && same(k.get("userId"), uid)) key = k;
        if (key == null) throw fail("无权配发该管家");
        for (String to : text(p.get("assignUserId")).split(",")) {
            if (same(to.trim(), uid)) throw fail("不能配发给自己");
            if (!to.trim().isEmpty()) grant(key, to.trim(), p.get("assignType"), p.get("startTime"), p.get("endTime"));
        }
        return null;
    }

    /** A grant row (shown in keys/getAllotmentByKeyId) and the grantee's copy of the key (his key lists and home). */
    private static void grant(Map<String, Object> key, Object to, Object assignType, Object start, Object end) {
        Map<String, Object> u = null;
        for (Map<String, Object> x : table(USERS)) if (same(x.get("id"), to)) u = x;
        if (u == null) throw fail("用户不存在");
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), key.get("id")) && same(k.get("userId"), to)) throw fail(u.get("realName") + "已持有该管家");
        boolean dated = !text(start).isEmpty() && !text(start).equals("null") && !text(end).isEmpty() && !text(end).equals("null");
        insertRow("grants", map("keyId", key.get("id"), "ownerId", key.get("userId"), "controlUserId", u.get("id"), "reaName", u.get("realName"),
                "assignType", text(assignType), "startTime", start, "endTime", end, "time", dated ? text(start) + "至" + text(end) : "长期", "type", "1",
                "des", ("2".equals(text(assignType)) ? "出租给" : "配发给") + u.get("realName")));
        Map<String, Object> copy = new LinkedHashMap<String, Object>(key);
        copy.putAll(map("userId", u.get("id"), "grantOf", key.get("userId"), "authorizationType", 1, "transferCount", 0, "commonlyKey", "1"));
        table("keys").add(copy);
    }

    /** keys/getAllotmentByKeyId {keyId, assignType? (0 = all)}: the holder sees his grants (type "1" = take back), a grantee his own (type "2" = return). */
    private static Object grants(Route r, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        String type = text(p.get("assignType"));
        for (Map<String, Object> g : table(r.collection)) {
            if (!same(g.get("keyId"), p.get("keyId")) || !type.isEmpty() && !type.equals("null") && !type.equals("0") && !same(g.get("assignType"), type)) continue;
            if (same(g.get("ownerId"), uid)) rows.add(out(g));
            else if (same(g.get("controlUserId"), uid)) rows.add(map("keyId", g.get("keyId"), "controlUserId", g.get("controlUserId"),
                    "reaName", g.get("reaName"), "assignType", g.get("assignType"), "startTime", g.get("startTime"),
                    "endTime", g.get("endTime"), "time", g.get("time"), "type", "2", "des", g.get("des")));
        }
        return rows;
    }

    /** keys/retractKey, carKeys/retractCarKey {controlUserId, keyId}: the holder takes a grant back or the grantee returns it. */
    private static Object retractKey(Map<String, Object> p, Object uid) {
        for (Map<String, Object> g : new ArrayList<Map<String, Object>>(table("grants"))) {
            if (same(g.get("keyId"), p.get("keyId")) && same(g.get("controlUserId"), p.get("controlUserId"))
                    && (same(g.get("ownerId"), uid) || same(g.get("controlUserId"), uid))) {
                dropGrant(g);
                return null;
            }
        }
        throw fail("数据不存在");
    }

    private static void dropGrant(Map<String, Object> g) {
        table("grants").remove(g);
        for (Iterator<Map<String, Object>> it = table("keys").iterator(); it.hasNext(); ) {
            Map<String, Object> k = it.next();
            if (k.get("grantOf") != null && same(k.get("id"), g.get("keyId")) && same(k.get("userId"), g.get("controlUserId"))) it.remove();
        }
    }

    /** message/notReadMessageCount: the caller's unread messages (flag not "1"): count0 all, count7 system (type 7). */
    private static Object unread(Route r, Object uid) {
        int all = 0, system = 0;
        for (Map<String, Object> m : table(r.collection)) {
            if (!text(m.get("messageUserId")).equals(text(uid)) || text(m.get("flag")).equals("1")) continue;
            all++;
            if (text(m.get("type")).equals("7")) system++;
        }
        return map("count0", all, "count7", system);
    }

    /**
     * homeList/selectTypeList {keyId, keyType, zkaId}: the sections of the key's type (seed homeTypes). A news section
     * lists the news rows of its typeId; the notice section the caller's inbox rows of that key type (as
     * message/searchMessageForPage gives them, newest first), unReadCount their unread count, the message ids as ids.
     */
    @SuppressWarnings("unchecked")
    private static Object homeSections(Route r, Map<String, Object> p, Object uid) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : (List<Object>) seed(r, p, uid)) {
            Map<String, Object> section = new LinkedHashMap<String, Object>((Map<String, Object>) o);
            List<Object> items = new ArrayList<Object>();
            int unread = 0;
            if ("1".equals(text(section.get("isNotice")))) {
                for (Map<String, Object> m : table("messages")) {
                    if (!same(m.get("messageUserId"), uid) || !same(m.get("type"), section.get("keyType"))
                            || m.containsKey("keyId") && !same(m.get("keyId"), p.get("keyId"))) continue;
                    items.add(0, map("id", m.get("id"), "title", m.get("ikTitle"), "content", m.get("content"),
                            "createDate", m.get("createDate"), "pic", ""));
                    if (!"1".equals(text(m.get("flag")))) unread++;
                }
            } else {
                for (Object n : (List<Object>) seed.get("news")) if (same(((Map<String, Object>) n).get("typeId"), section.get("typeId"))) items.add(n);
            }
            section.put("lists", items);
            section.put("unReadCount", unread);
            out.add(section);
        }
        return out;
    }

    /** v1/getDictDataByType: the seed rows; key_type rows carry the caller's pending requests per key type. */
    @SuppressWarnings("unchecked")
    private static Object keyDict(Route r, Map<String, Object> p, Object uid) {
        Object v = seed(r, p, uid);
        for (Object o : v instanceof List ? (List<Object>) v : Collections.emptyList()) {
            Map<String, Object> d = (Map<String, Object>) o;
            if (!"key_type".equals(text(d.get("dictType")))) continue;
            int n = 0;
            for (Map<String, Object> k : table("keys")) {
                if (same(k.get("userId"), uid) && k.get("grantOf") == null && same(k.get("keyType"), d.get("dictValue"))) n += number(k, "transferCount");
            }
            d.put("transferCount", n);
        }
        return v;
    }

    private static Map<String, Object> ownerKey(Object id) {
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), id) && k.get("grantOf") == null) return k;
        return null;
    }

    /** The seed row of a list whose field equals value, or an empty map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> seedRow(String name, String field, Object value) {
        Object v = seed.get(name);
        for (Object o : v instanceof List ? (List<Object>) v : Collections.emptyList()) {
            if (same(((Map<String, Object>) o).get(field), value)) return (Map<String, Object>) o;
        }
        return new LinkedHashMap<String, Object>();
    }

    /** The child with that id in a HouseBean's znsHouseList, or an empty map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Map<String, Object> parent, Object id) {
        Object list = parent == null ? null : parent.get("znsHouseList");
        for (Object o : list instanceof List ? (List<Object>) list : Collections.emptyList()) {
            if (same(((Map<String, Object>) o).get("id"), id)) return (Map<String, Object>) o;
        }
        return new LinkedHashMap<String, Object>();
    }

    private static boolean same(Object a, Object b) {
        return !text(a).isEmpty() && text(a).equals(text(b));
    }

    // ---------------------------------------------------------------- files

    private static Object upload(Route r, StubRequest rq, Object uid) {
        StubRequest.Part f = rq.file("file");
        if (f == null) throw fail("请选择文件");
        String original = f.fileName == null ? "" : f.fileName;
        String ext = original.matches(".*\\.\\w{1,8}") ? original.substring(original.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        uploads.put(name, f);
        String url = baseUrl() + "files/" + name;
        insertRow(r.collection.isEmpty() ? "files" : r.collection, map("name", name, "url", url, "fileName", original,
                "contentType", f.contentType, "size", f.bytes.length, "userId", uid, "createDate", now()));
        return map("url", url, "name", name);
    }

    // ---------------------------------------------------------------- helpers

    private static List<Map<String, Object>> table(String collection) {
        List<Map<String, Object>> t = db.get(collection);
        if (t == null) db.put(collection, t = new ArrayList<Map<String, Object>>());
        return t;
    }

    /** Stores a row, giving it the next id of its collection when it has none. */
    private static Map<String, Object> insertRow(String collection, Map<String, Object> row) {
        long last = lastId.containsKey(collection) ? lastId.get(collection) : 0L;
        Map<String, Object> stored = new LinkedHashMap<String, Object>();
        String id = text(row.get("id"));
        if (id.isEmpty()) stored.put("id", ++last);
        else if (id.matches("\\d{1,18}")) last = Math.max(last, Long.parseLong(id));
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!id.isEmpty() || !e.getKey().equals("id")) stored.put(e.getKey(), e.getValue());
        }
        lastId.put(collection, last);
        table(collection).add(stored);
        return stored;
    }

    /** A copy of a row for a reply (never shows "passwd"). */
    private static Map<String, Object> out(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
        copy.remove("passwd");
        return copy;
    }

    /** Option values with $user (caller's id, null when not logged in), $user.F (a field of the caller) and $now resolved. */
    private static Map<String, Object> values(Map<String, String> options, Object uid) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> e : options.entrySet()) {
            String v = e.getValue();
            out.put(e.getKey(), v.equals("$user") ? uid : v.equals("$now") ? now() : v.startsWith("$user.") ? userRow(uid).get(v.substring(6)) : v);
        }
        return out;
    }

    /** Text form for comparing: null -> "", 5.0 -> "5". */
    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    private static int number(Map<String, Object> p, String... keys) {
        for (String k : keys) {
            try {
                if (p.containsKey(k)) return (int) Double.parseDouble(text(p.get(k)).trim());
            } catch (NumberFormatException ignored) {
                // not a number: treat as absent
            }
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String readConfig(String name) {
        try {
            InputStream in = StubBackend.class.getResourceAsStream("/backend/" + name);
            if (in == null) {
                File f = new File(System.getProperty("stub.backend.dir", "stubs/backend"), name);
                if (!f.isFile()) return null;
                in = new FileInputStream(f);
            }
            try {
                return new String(StubRequest.readAll(in), StubRequest.UTF8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- notices

    /**
     * message/releaseNotice (no id: a new notice on a key the caller manages, permissionType 1), updateNotice and
     * onlineOrOfflineNotice {id, …}: the caller's notice, written; then its inbox rows follow it.
     */
    private static Object notice(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> n = null;
        if (p.containsKey("id")) {
            for (Map<String, Object> x : table(r.collection)) if (same(x.get("id"), p.get("id")) && same(x.get("userId"), uid)) n = x;
            if (n == null) throw fail("数据不存在");
        } else {
            boolean manager = false;
            for (Map<String, Object> k : table("keys")) {
                manager |= same(k.get("id"), p.get("keyId")) && same(k.get("userId"), uid) && "1".equals(text(k.get("permissionType")));
            }
            if (!manager) throw fail("无权发布");
            n = insertRow(r.collection, map("userId", uid, "createDate", now()));
        }
        boolean wasOnline = "10B".equals(text(n.get("status")));
        for (Map.Entry<String, Object> e : p.entrySet()) if (!e.getKey().equals("id") && !RESERVED.contains(e.getKey())) n.put(e.getKey(), e.getValue());
        deliver(n, !wasOnline);
        return null;
    }

    /** message/deleteNotice {id}: the caller's notice and its rows in the inboxes. */
    private static Object dropNotice(Route r, Map<String, Object> p, Object uid) {
        for (Map<String, Object> n : table(r.collection)) {
            if (same(n.get("id"), p.get("id")) && same(n.get("userId"), uid)) {
                table(r.collection).remove(n);
                n.put("status", "");
                deliver(n, false);
                return null;
            }
        }
        throw fail("数据不存在");
    }

    /**
     * While a notice is online (10B) every other holder of its key has one row for it in messages (the inbox of
     * message/searchMessageForPage: messageUserId, noticeId, type = the key type, flag "1" = read); taken down,
     * none. Rows there take its new title and text; new rows come only when it goes online (fresh).
     */
    private static void deliver(Map<String, Object> n, boolean fresh) {
        boolean online = "10B".equals(text(n.get("status")));
        Set<String> have = new HashSet<String>();
        for (Iterator<Map<String, Object>> it = table("messages").iterator(); it.hasNext(); ) {
            Map<String, Object> m = it.next();
            if (!same(m.get("noticeId"), n.get("id"))) continue;
            if (!online) {
                it.remove();
                continue;
            }
            m.putAll(map("ikTitle", n.get("ikTitle"), "content", n.get("content")));
            have.add(text(m.get("messageUserId")));
        }
        if (!online || !fresh) return;
        for (Map<String, Object> k : new ArrayList<Map<String, Object>>(table("keys"))) {
            if (same(k.get("id"), n.get("keyId")) && !same(k.get("userId"), n.get("userId")) && have.add(text(k.get("userId")))) {
                insertRow("messages", map("messageUserId", k.get("userId"), "noticeId", n.get("id"), "type", n.get("belongType"),
                        "keyId", n.get("keyId"), "zkaId", n.get("zkaiId"), "ikTitle", n.get("ikTitle"), "content", n.get("content"),
                        "createDate", now(), "status", "10B", "flag", "0"));
            }
        }
    }

    // ---------------------------------------------------------------- payments

    /** The payment provider's word that an order is paid (tests only: no app request can do it). */
    public static synchronized void settle(Object orderId) {
        for (Map<String, Object> o : table("payOrders")) {
            if (same(o.get("id"), orderId)) {
                String at = now();
                o.putAll(map("status", "S", "payDate", at.substring(0, 10), "createDateStr", at));
                return;
            }
        }
        throw new IllegalArgumentException("no payOrders row " + orderId);
    }

    /**
     * Fee reads (seed rows of the key's type, as seed), after the key's paid orders: a property period starts where the
     * last paid one ends (propertyFees.payStartDate); a meter's balance grows by what was paid on it (waterMeters.waterBalance
     * by waterId, electricMeters.meterBalance by meterId).
     */
    @SuppressWarnings("unchecked")
    private static Object fees(Route r, Map<String, Object> p, Object uid) {
        Object v = seed(r, p, uid);                                   // copies of the seed rows
        String kind = r.collection.equals("propertyFees") ? "property" : r.collection.equals("waterMeters") ? "water" : "electricity";
        String meter = kind.equals("water") ? "water" : "meter";
        for (Object x : v instanceof List ? (List<Object>) v : Collections.singletonList(v)) {
            Map<String, Object> row = (Map<String, Object>) x;
            for (Map<String, Object> o : table("payOrders")) {
                if (!"S".equals(o.get("status")) || !kind.equals(o.get("kind")) || !same(o.get("keyId"), p.get("keyId"))) continue;
                if (kind.equals("property")) {
                    if (text(o.get("payEndDate")).compareTo(text(row.get("payStartDate"))) > 0) row.put("payStartDate", o.get("payEndDate"));
                } else if (same(o.get(meter + "Id"), row.get("id"))) {
                    row.put(meter + "Balance", new java.math.BigDecimal(text(row.get(meter + "Balance")))
                            .add(new java.math.BigDecimal(text(o.get("totalAmt")))).toPlainString());
                }
            }
        }
        return v;
    }

    /** propertyPayment/submit, waterPayment/waterSubmit, electricityPayment/submit: an unpaid order (status I) on the caller's key. */
    private static Object payOrder(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> key = null;
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), p.get("keyId")) && same(k.get("userId"), uid)) key = k;
        if (key == null) throw fail("数据不存在");
        Map<String, Object> row = new LinkedHashMap<String, Object>(p);
        row.keySet().removeAll(RESERVED);
        String seq = UUID.randomUUID().toString().replace("-", "");
        row.putAll(map("userId", uid, "keyName", key.get("sonName"), "status", "I", "reqSeqId", seq, "createDate", now()));
        row.putAll(values(r.set, uid));
        Object id = insertRow(r.collection, row).get("id");
        return map("qrCode", "https://qr.example/pay/" + seq, "reqSeqId", seq, "zpId", id, "payChannel", "1");
    }

    /** waterPayment/getWaterOrderList, electricityPayment/getElectricityPaymentList: the route's rows grouped by payDate, paged by group. */
    private static Object payRecords(Route r, Map<String, Object> p, Object uid) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<String, List<Map<String, Object>>>();
        for (Map<String, Object> o : select(table(r.collection), r, p, uid)) {
            String day = text(o.get("payDate"));
            if (!days.containsKey(day)) days.put(day, new ArrayList<Map<String, Object>>());
            days.get(day).add(out(o));
        }
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) groups.add(map("payDate", e.getKey(), "cartList", e.getValue()));
        return shape(groups, r.shape, p);
    }

    /** v1/agreeToPaymentAgreement {type}: the caller's protocol flag of that payment kind becomes "1". */
    private static Object agreePayment(Map<String, Object> p, Object uid) {
        String[] flags = {null, "protocolProperty", "protocolElectricity", "protocolWater", "protocolCarAnnualReview", null,
                "protocolCarViolation", "protocolCarInsurance"};
        int type = number(p, "type");
        if (type <= 0 || type >= flags.length || flags[type] == null) throw fail("协议类型错误");
        for (Map<String, Object> u : table(USERS)) if (same(u.get("id"), uid)) u.put(flags[type], "1");
        return null;
    }

    // ---------------------------------------------------------------- mine tab

    /** user/updateUser: the caller's own row takes the params; a stored realName and idCard make the user verified (10C). */
    private static Object updateUser(Map<String, Object> p, Object uid) {
        Map<String, Object> u = null;
        for (Map<String, Object> row : table(USERS)) if (same(row.get("id"), uid)) u = row;
        if (u == null) throw fail("账号不存在");
        for (Map.Entry<String, Object> e : p.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && !k.equals("passwd") && !k.equals("status") && !RESERVED.contains(k)) u.put(k, e.getValue());
        }
        if (!text(u.get("realName")).trim().isEmpty() && !text(u.get("idCard")).trim().isEmpty()) u.put("status", "10C");
        return null;
    }

    // ---------------------------------------------------------------- friends

    /** user/searchUserByAdd {keyword}: the user with that phone, or with that id (the text of his QR code). */
    private static Object searchUser(Map<String, Object> p) {
        String keyword = text(p.get("keyword")).trim();
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> u : table(USERS)) {
            if (!keyword.isEmpty() && (keyword.equals(text(u.get("phone"))) || keyword.equals(text(u.get("id"))))) {
                out.add(map("id", u.get("id"), "realName", u.get("realName")));
            }
        }
        return out;
    }

    /** user/addFriend {friendId}: a pending request from the caller. */
    private static Object addFriend(Map<String, Object> p, Object uid) {
        Map<String, Object> to = userRow(p.get("friendId"));
        if (to.isEmpty()) throw fail("用户不存在");
        if (same(to.get("id"), uid)) throw fail("不能添加自己为好友");
        if (friendRow(uid, to.get("id")) != null) throw fail("对方已是您的好友");
        if (pendingApply(uid, to.get("id")) != null) throw fail("申请已提交，请等待对方同意");
        insertRow("friendApplies", map("userId", uid, "friendId", to.get("id"), "status", "0", "createDate", now()));
        return null;
    }

    /** user/searchFriendApply: the users whose requests to the caller are pending, as FriendEntity rows. */
    private static Object friendApplies(Object uid) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> a : table("friendApplies")) {
            Map<String, Object> from = userRow(a.get("userId"));
            if (same(a.get("friendId"), uid) && "0".equals(text(a.get("status"))) && !from.isEmpty()) out.add(friendOf(from));
        }
        return out;
    }

    /** user/agreeFriend {friendId = who asked, agreeType 1 accept | 2 ignore}. */
    private static Object agreeFriend(Map<String, Object> p, Object uid) {
        Map<String, Object> a = pendingApply(p.get("friendId"), uid);
        if (a == null) throw fail("数据不存在");
        String type = text(p.get("agreeType"));
        if (!type.equals("1") && !type.equals("2")) throw fail("参数错误");
        a.put("status", type);
        if (type.equals("1")) {
            Map<String, Object> me = userRow(uid), other = userRow(a.get("userId"));
            if (friendRow(uid, other.get("id")) == null) insertRow("friends", with(friendOf(other), "userId", uid));
            if (friendRow(other.get("id"), uid) == null) insertRow("friends", with(friendOf(me), "userId", other.get("id")));
        }
        return null;
    }

    /** user/delFriend {friendId}: the friendship leaves both lists. */
    private static Object delFriend(Map<String, Object> p, Object uid) {
        Map<String, Object> mine = friendRow(uid, p.get("friendId"));
        if (mine == null) throw fail("数据不存在");
        table("friends").remove(mine);
        table("friends").remove(friendRow(p.get("friendId"), uid));
        return null;
    }

    private static Map<String, Object> friendRow(Object owner, Object friendId) {
        for (Map<String, Object> f : table("friends")) if (same(f.get("userId"), owner) && same(f.get("id"), friendId)) return f;
        return null;
    }

    private static Map<String, Object> pendingApply(Object from, Object to) {
        for (Map<String, Object> a : table("friendApplies")) {
            if (same(a.get("userId"), from) && same(a.get("friendId"), to) && "0".equals(text(a.get("status")))) return a;
        }
        return null;
    }

    /** A user as a FriendEntity row: {id, realName, phone, portrait, remarks}. */
    private static Map<String, Object> friendOf(Map<String, Object> u) {
        return map("id", u.get("id"), "realName", u.get("realName"), "phone", u.get("phone"), "portrait", text(u.get("portrait")), "remarks", "");
    }

    private static Map<String, Object> with(Map<String, Object> row, String key, Object value) {
        row.put(key, value);
        return row;
    }

    // ---------------------------------------------------------------- car services

    /** A car-service request (insurance, violation, annual inspection, repair) with the labels of its dictionary values. */
    private static Object carService(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> row = new LinkedHashMap<String, Object>(p);
        row.keySet().removeAll(RESERVED);
        row.remove("id");
        row.put("userId", uid);
        row.put("createDate", now());
        row.put("typeStr", dictLabel("car_key_type", p.get("type")));
        row.put("timeStr", dictLabel("zns_repairs_time", p.get("beginTime")));
        row.put("repairsTypeStr", dictLabel("car_repairs_type", p.get("repairsType")));
        row.put("status", "1");
        row.put("statusStr", "待处理");
        insertRow(r.collection, row);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static String dictLabel(String type, Object value) {
        for (Object o : seed.get("dict") instanceof List ? (List<Object>) seed.get("dict") : Collections.emptyList()) {
            Map<String, Object> d = (Map<String, Object>) o;
            if (type.equals(text(d.get("dictType"))) && same(d.get("dictValue"), value)) return text(d.get("dictLabel"));
        }
        return "";
    }

    /** The car manager's answer to a pending car-use request: type 1 dispatches vehicleId, type 2 refuses. */
    private static Object auditVehicle(Route r, Map<String, Object> p) {
        Map<String, Object> apply = row(r.collection, p.get("id"));
        if (!"1".equals(text(apply.get("isHandled")))) throw fail("该申请已处理");
        boolean agree = "1".equals(text(p.get("type")));
        if (agree && vehicle(p.get("vehicleId")).isEmpty()) throw fail("车辆不存在");
        apply.put("isHandled", agree ? 2 : 3);
        apply.put("returnType", agree ? 2 : 0);
        apply.put("isHandledName", agree ? "已派车" : "已驳回");
        if (agree) apply.put("vehicleId", p.get("vehicleId"));
        return null;
    }

    /** A car-use request with the car dispatched to it. */
    private static Object applyDetail(Route r, Map<String, Object> p) {
        Map<String, Object> apply = row(r.collection, p.get("applyId"));
        return map("apply", out(apply), "vehicle", vehicle(apply.get("vehicleId")));
    }

    private static Map<String, Object> row(String collection, Object id) {
        for (Map<String, Object> row : table(collection)) if (same(row.get("id"), id)) return row;
        throw fail("数据不存在");
    }

    /** A car of the seed "vehicles" ({data: {list, pages}}), or an empty map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> vehicle(Object id) {
        Object data = seed.get("vehicles") instanceof Map ? ((Map<String, Object>) seed.get("vehicles")).get("data") : null;
        Object list = data instanceof Map ? ((Map<String, Object>) data).get("list") : null;
        for (Object o : list instanceof List ? (List<Object>) list : Collections.emptyList()) {
            if (same(((Map<String, Object>) o).get("id"), id)) return (Map<String, Object>) o;
        }
        return new LinkedHashMap<String, Object>();
    }

    // ---------------------------------------------------------------- Mine tab

    /** An agent application, shown with the company's name, the type's dict label and 审核中. */
    private static Object agentApply(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> company = seedRow("annualCompanies", "id", p.get("companyId"));
        if (company.isEmpty()) throw fail("请选择挂靠公司");
        String typeStr = dictLabel("ik_user_apply_type", p.get("type"));
        insertRow(r.collection, map("userId", uid, "companyId", p.get("companyId"), "companyName", company.get("companyName"),
                "type", p.get("type"), "typeStr", typeStr, "status", "0", "statusStr", "审核中", "createDate", now()));
        return null;
    }

    /** Saves an address (new, or the caller's row named by id); isDefault "true"/1 makes it his only default. */
    private static Object saveAddress(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> row = null;
        if (!text(p.get("id")).isEmpty()) {
            for (Map<String, Object> a : table(r.collection)) if (same(a.get("id"), p.get("id")) && same(a.get("userId"), uid)) row = a;
            if (row == null) throw fail("数据不存在");
        }
        Map<String, Object> values = new LinkedHashMap<String, Object>(p);
        values.keySet().removeAll(RESERVED);
        values.remove("id");
        boolean isDefault = Arrays.asList("true", "1").contains(text(p.get("isDefault")));
        values.put("isDefault", isDefault);
        if (isDefault) {
            for (Map<String, Object> a : table(r.collection)) if (same(a.get("userId"), uid)) a.put("isDefault", false);
        }
        if (row == null) {
            values.put("userId", uid);
            insertRow(r.collection, values);
        } else {
            row.putAll(values);
        }
        return null;
    }

    // ---------------------------------------------------------------- repairs and feedback

    /** repairs/addRepairs, repairsUnit/addRepairs, equipment/addEquipment, feedback/addFeedback: a request on the caller's key,
     *  status "0" (待受理), with the key's community name and the labels of its type and time dictionary values. */
    @SuppressWarnings("unchecked")
    private static Object addRepair(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> key = null;
        for (Map<String, Object> k : table("keys")) if (same(k.get("id"), p.get("keyId")) && same(k.get("userId"), uid)) key = k;
        if (key == null) throw fail("数据不存在");
        Map<String, Object> row = new LinkedHashMap<String, Object>(p);
        row.keySet().removeAll(RESERVED);
        Object community = key.get("community") instanceof Map ? ((Map<String, Object>) key.get("community")).get("name")
                : seedRow("communities", "id", key.get("communityId")).get("name");
        String typeDict = r.path.startsWith("repairsUnit/") ? "zns_repairs_type_unit" : "zns_repairs_type";
        String type = dictLabel(typeDict, p.get("type")), time = dictLabel("zns_repairs_time", p.get("time"));
        if (!type.isEmpty()) row.put("type", type);
        if (!time.isEmpty()) row.put("time", time);
        row.putAll(map("userId", uid, "community", community == null ? key.get("sonName") : community, "status", "0", "zrCreateDate", now()));
        insertRow(r.collection, row);
        return null;
    }

    // ---------------------------------------------------------------- shop

    /** litemallGoods/detail: {info: the seed goods row, attribute: its [{attribute, value}]}. */
    private static Object goodsDetail(Route r, Map<String, Object> p) {
        Map<String, Object> goods = seedRow(r.collection, "id", p.get("id"));
        if (goods.isEmpty()) throw fail("商品不存在");
        Object attribute = goods.get("attribute");
        return map("info", out(goods), "attribute", attribute == null ? new ArrayList<Object>() : attribute);
    }

    /** The caller's cart row of a product, or null. */
    private static Map<String, Object> cartRow(String collection, Object uid, Object productId) {
        for (Map<String, Object> c : table(collection)) {
            if (same(c.get("userId"), uid) && same(c.get("productId"), productId)) return c;
        }
        return null;
    }

    /** litemallCart/addLitemallCart {goodsId, productId, number, ...}: a new checked row, or more of the same product. */
    private static Object cartAdd(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> goods = seedRow("goods", "id", p.get("goodsId"));
        if (goods.isEmpty()) throw fail("商品不存在");
        int number = Math.max(1, number(p, "number"));
        Map<String, Object> row = cartRow(r.collection, uid, p.get("productId"));
        if (row != null) {
            row.put("number", number(row, "number") + number);
            return null;
        }
        Object spec = goods.get("goodsSpecification");
        insertRow(r.collection, map("userId", uid, "goodsId", goods.get("id"), "productId", p.get("productId"),
                "adminId", goods.get("adminId"), "shopName", goods.get("shopName"), "goodsName", goods.get("name"),
                "picUrl", goods.get("picUrl"), "price", goods.get("retailPrice"), "number", number, "checked", true,
                "specifications", spec instanceof Map ? ((Map<?, ?>) spec).get("value") : "", "createDate", now()));
        return null;
    }

    /** litemallCart/goodsCount: how many pieces the caller's cart holds. */
    private static Object cartCount(Route r, Object uid) {
        int n = 0;
        for (Map<String, Object> c : table(r.collection)) if (same(c.get("userId"), uid)) n += number(c, "number");
        return n;
    }

    /** litemallCart/getAllCartList: {data: [{shopName, checked, cartList}]}, the caller's rows grouped by shop. */
    private static Object cartList(Route r, Object uid) {
        Map<String, Map<String, Object>> shops = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> c : table(r.collection)) {
            if (!same(c.get("userId"), uid)) continue;
            String shop = text(c.get("shopName"));
            Map<String, Object> group = shops.get(shop);
            if (group == null) shops.put(shop, group = map("shopName", shop, "checked", true, "cartList", new ArrayList<Object>()));
            @SuppressWarnings("unchecked")
            List<Object> lines = (List<Object>) group.get("cartList");
            lines.add(out(c));
            if (!Boolean.parseBoolean(text(c.get("checked")))) group.put("checked", false);
        }
        return map("data", new ArrayList<Object>(shops.values()));
    }

    /** litemallCart/checked {productIds: "1,2"}: those of the caller's rows are checked, the others not. */
    private static Object cartChecked(Route r, Map<String, Object> p, Object uid) {
        List<String> ids = Arrays.asList(text(p.get("productIds")).replaceAll("[\\[\\] ]", "").split(","));
        for (Map<String, Object> c : table(r.collection)) {
            if (same(c.get("userId"), uid)) c.put("checked", ids.contains(text(c.get("productId"))));
        }
        return null;
    }

    private static final String[][] ORDER_STATUS = {{"101", "未付款"}, {"102", "已取消"}, {"201", "已付款"},
            {"202", "申请退款"}, {"301", "已发货"}, {"401", "已收货"}};
    /** litemallOrder/list showType (the order tabs) -> the statuses it shows; 0 = all. */
    private static final String[][] SHOW_TYPE = {{}, {"101"}, {"201"}, {"301"}, {"401"}, {"202"}};

    static String orderStatusText(Object status) {
        for (String[] s : ORDER_STATUS) if (s[0].equals(text(status))) return s[1];
        return "";
    }

    /**
     * litemallOrder/submit {addressId}: one unpaid order per shop from the caller's checked cart rows, which leave
     * the cart; litemallOrder/submitGoods {addressId, goodsId, productId, number}: one order of that goods.
     */
    private static Object orderSubmit(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> address = null;
        for (Map<String, Object> a : table("addresses")) {
            if (same(a.get("id"), p.get("addressId")) && same(a.get("userId"), uid)) address = a;
        }
        if (address == null) throw fail("请选择收货地址");
        Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<String, List<Map<String, Object>>>();
        if (p.containsKey("goodsId")) {
            Map<String, Object> goods = seedRow("goods", "id", p.get("goodsId"));
            if (goods.isEmpty()) throw fail("商品不存在");
            Object spec = goods.get("goodsSpecification");
            byShop.put(text(goods.get("shopName")), new ArrayList<Map<String, Object>>(Collections.singletonList(map(
                    "goodsId", goods.get("id"), "productId", p.get("productId"), "goodsName", goods.get("name"),
                    "picUrl", goods.get("picUrl"), "price", goods.get("retailPrice"), "number", Math.max(1, number(p, "number")),
                    "specifications", spec instanceof Map ? ((Map<?, ?>) spec).get("value") : ""))));
        } else {
            for (Iterator<Map<String, Object>> it = table("carts").iterator(); it.hasNext(); ) {
                Map<String, Object> c = it.next();
                if (!same(c.get("userId"), uid) || !Boolean.parseBoolean(text(c.get("checked")))) continue;
                String shop = text(c.get("shopName"));
                if (!byShop.containsKey(shop)) byShop.put(shop, new ArrayList<Map<String, Object>>());
                byShop.get(shop).add(out(c));
                it.remove();
            }
            if (byShop.isEmpty()) throw fail("请选择要购买的商品");
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : byShop.entrySet()) {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (Map<String, Object> g : e.getValue()) {
                total = total.add(new java.math.BigDecimal(text(g.get("price"))).multiply(new java.math.BigDecimal(number(g, "number"))));
            }
            insertRow(r.collection, map("userId", uid, "shopName", e.getKey(), "orderSn", String.valueOf(System.nanoTime()),
                    "addTime", now(), "orderStatus", 101, "orderStatusText", orderStatusText(101),
                    "consignee", address.get("name"), "mobile", address.get("tel"),
                    "address", text(address.get("province")) + text(address.get("city")) + text(address.get("county"))
                            + text(address.get("addressDetail")),
                    "goodsPrice", total, "freightPrice", 0, "couponPrice", 0, "actualPrice", total, "goodsList", e.getValue()));
        }
        return null;
    }

    /** litemallOrder/list {page, pageSize, showType}: the caller's orders of that tab, newest first. */
    private static Object orderList(Route r, Map<String, Object> p, Object uid) {
        int type = number(p, "showType");
        List<String> statuses = Arrays.asList(SHOW_TYPE[type >= 0 && type < SHOW_TYPE.length ? type : 0]);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : table(r.collection)) {
            if (same(o.get("userId"), uid) && (statuses.isEmpty() || statuses.contains(text(o.get("orderStatus"))))) rows.add(o);
        }
        Collections.reverse(rows);
        return shape(rows, r.shape, p);
    }

    /** litemallOrder/detail and litemallAftersale/detail {orderId}: {orderInfo, order, orderGoods} of the caller's order. */
    private static Object orderDetail(Route r, Map<String, Object> p, Object uid) {
        for (Map<String, Object> o : table(r.collection)) {
            if (same(o.get("id"), p.get("orderId")) && same(o.get("userId"), uid)) {
                return map("orderInfo", out(o), "order", out(o), "orderGoods", o.get("goodsList"));
            }
        }
        throw fail("订单不存在");
    }

    // ---------------------------------------------------------------- school and work

    /**
     * leave/* and unitLeave/*: a request on a key goes to the key's holder (userIdBoss); status 1 waiting,
     * 3 approved, 4 refused, 5 ended early (salesLeave, by the one who asked). Lists are the key's requests.
     */
    private static Object leave(Route r, String path, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> table = table(r.collection);
        if (path.endsWith("electLeave") || path.endsWith("electUnitLeave")) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> l : table) {
                if (!same(l.get("keyId"), p.get("keyId"))) continue;
                Map<String, Object> row = out(l);
                row.put("myOwn", same(l.get("submitter"), uid) ? 1 : 0);
                rows.add(row);
            }
            Collections.reverse(rows);
            return shape(rows, r.shape, p);
        }
        if (path.endsWith("ddLeave") || path.endsWith("ddUnitLeave")) {
            Map<String, Object> key = ownerKey(p.get("keyId")), who = userRow(uid);
            if (key == null) throw fail("数据不存在");
            String name = text(who.get("realName"));
            for (Map<String, Object> x : table("relatives")) if (p.get("leaveApplican") != null && same(x.get("zkr_zp_id"), p.get("leaveApplican"))) name = text(x.get("zkr_name"));
            Map<String, Object> row = new LinkedHashMap<String, Object>(p);
            row.putAll(map("status", 1, "submitter", uid, "submitterName", who.get("realName"), "leaveApplicanName", name,
                    "userIdBoss", key.get("userId"), "keyIdBoss", text(key.get("id")), "creatTime", now()));
            Map<String, Object> stored = insertRow(r.collection, row);
            stored.put("leaveApprovalId", stored.get("id"));
            return null;
        }
        Map<String, Object> l = null;
        for (Map<String, Object> x : table) if (same(x.get("id"), p.get("id"))) l = x;
        if (l == null) throw fail("数据不存在");
        boolean boss = same(l.get("userIdBoss"), uid), mine = same(l.get("submitter"), uid);
        if (path.endsWith("approveLeave")) {
            if (!boss) throw fail("无权审核");
            if (number(l, "status") > 2) throw fail("该请假已处理");
            l.put("status", "0".equals(text(p.get("auditResults"))) ? 3 : 4);
        } else if (path.endsWith("salesLeave")) {
            if (!mine && !boss) throw fail("无权销假");
            if (number(l, "status") != 3) throw fail("请假未被批准");
            l.put("status", 5);
        } else {
            if (!mine && !boss) throw fail("无权删除");
            table.remove(l);
        }
        l.put("updateTime", now());
        return null;
    }

    private static Map<String, Object> userRow(Object uid) {
        for (Map<String, Object> u : table(USERS)) if (same(u.get("id"), uid)) return u;
        return new LinkedHashMap<String, Object>();
    }

    /**
     * record/*: the key's gate openings (gateCommands, "pass") and the attendance devices' rows (seed
     * "attendance", kind "attendance" for unit keys or "stay", matched by the key's keyType). Read and deleted
     * marks are the caller's own (table recordMarks); rids = comma-joined ids; the ...All... paths mark all.
     */
    @SuppressWarnings("unchecked")
    private static Object records(Route r, String path, Map<String, Object> p, Object uid) {
        if (path.endsWith("getAccounting")) return accounting(p);
        String op = path.substring(path.indexOf('/') + 1), kind = op.contains("Attendance") ? "attendance"
                : op.contains("Stay") ? "stay" : "pass";
        Map<String, Object> key = ownerKey(p.get("keyId"));
        if (key == null) throw fail("数据不存在");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        if (kind.equals("pass")) {
            for (Map<String, Object> g : table("gateCommands")) {
                if (!same(g.get("keyId"), key.get("id"))) continue;
                rows.add(map("rid", g.get("id"), "openTime", g.get("createDate"), "userId", g.get("userId"),
                        "userName", userRow(g.get("userId")).get("realName"), "userUnitInfo", key.get("sonName"),
                        "deviceName", seedRow("gates", "id", g.get("gateId")).get("gateName"), "openType", 1));
            }
        } else {
            for (Object o : seed.get("attendance") instanceof List ? (List<Object>) seed.get("attendance") : Collections.emptyList()) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (same(a.get("keyType"), key.get("keyType")) && (kind.equals("attendance") == "attendance".equals(a.get("kind"))
                        || op.startsWith("updateStayIs"))) rows.add(new LinkedHashMap<String, Object>(a));
            }
        }
        List<String> rids = Arrays.asList(text(p.get("rids")).split(","));
        String markKind = kind.equals("pass") ? "pass" : "device";
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> mark = mark(markKind, row.get("rid"), uid, false);
            if (op.startsWith("update") && (op.contains("All") || rids.contains(text(row.get("rid"))))) {
                if (mark == null) mark = mark(markKind, row.get("rid"), uid, true);
                mark.put(op.endsWith("Read") ? "isRead" : "isDel", 1);
            }
            String time = text(row.get(kind.equals("pass") ? "openTime" : "sleepStandardTime"));
            if (mark != null && mark.get("isDel") != null || !text(p.get("startTime")).isEmpty() && time.compareTo(text(p.get("startTime"))) < 0
                    || !text(p.get("endTime")).isEmpty() && time.compareTo(text(p.get("endTime"))) > 0) continue;
            row.put("isRead", isRead(mark));
            shown.add(row);
        }
        if (op.startsWith("update")) return null;
        Collections.reverse(shown);
        return shape(shown, r.shape, p);
    }

    /** record/getAccounting: the key's gate openings (the clock-in punches) in the time range, grouped by person. */
    @SuppressWarnings("unchecked")
    private static Object accounting(Map<String, Object> p) {
        Map<String, Object> key = ownerKey(p.get("keyId"));
        Map<String, Map<String, Object>> people = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> g : table("gateCommands")) {
            String time = text(g.get("createDate"));
            if (key == null || !same(g.get("keyId"), key.get("id")) || time.compareTo(text(p.get("startTime"))) < 0
                    || time.compareTo(text(p.get("endTime"))) > 0) continue;
            Map<String, Object> who = people.get(text(g.get("userId")));
            if (who == null) people.put(text(g.get("userId")), who = map("userName", userRow(g.get("userId")).get("realName"),
                    "userUnitInfo", key.get("sonName"), "infoBases", new ArrayList<Object>()));
            ((List<Object>) who.get("infoBases")).add(map("openTime", time, "deviceName", seedRow("gates", "id", g.get("gateId")).get("gateName")));
        }
        return map("data", new ArrayList<Object>(people.values()));
    }

    /** recipes/getRecipes {keyId, date yyyy-MM-dd}: the canteen's weekly menu (seed recipes, week 1 = Monday) of the key's keyType. */
    @SuppressWarnings("unchecked")
    private static Object recipes(Route r, Map<String, Object> p, Object uid) {
        Map<String, Object> key = ownerKey(p.get("keyId"));
        int week;
        try {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text(p.get("date"))));
            week = (day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        } catch (java.text.ParseException e) {
            throw fail("日期格式不正确");
        }
        List<Object> out = new ArrayList<Object>();
        for (Object o : seed.get(r.collection) instanceof List ? (List<Object>) seed.get(r.collection) : Collections.emptyList()) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (key != null && same(m.get("keyType"), key.get("keyType")) && same(m.get("week"), week)) out.add(m);
        }
        return out;
    }

    /**
     * addressBook/list {keyId}: the people who hold the key (the holder and those it was given to), one department
     * named after the key; isUpdate "1" on the caller's own entry. addressBook/updatePhone {id = user id, phone}:
     * the caller's own address-book phone.
     */
    private static Object addressBook(String path, Map<String, Object> p, Object uid) {
        if (path.endsWith("updatePhone")) {
            if (!same(p.get("id"), uid)) throw fail("只能修改自己的电话");
            if (!text(p.get("phone")).matches("1\\d{10}")) throw fail("手机号格式不正确");
            userRow(uid).put("bookPhone", p.get("phone"));
            return null;
        }
        Map<String, Object> key = ownerKey(p.get("keyId"));
        if (key == null) throw fail("数据不存在");
        List<Object> people = new ArrayList<Object>();
        for (Map<String, Object> k : table("keys")) {
            if (!same(k.get("id"), key.get("id"))) continue;
            Map<String, Object> u = userRow(k.get("userId"));
            people.add(map("id", u.get("id"), "userName", u.get("realName"), "phone", u.containsKey("bookPhone") ? u.get("bookPhone") : u.get("phone"),
                    "isUpdate", same(u.get("id"), uid) ? "1" : "0"));
        }
        return Collections.singletonList(map("departmentName", key.get("sonName"), "znsKeyAuthorizationInformationVOS", people));
    }

    /**
     * gardenPlot/*: class garden posts (type 2) of a key; writes send the pictures as "url" (comma-joined), reads
     * want "pics":[{url}], so a row keeps both. Type 1 (school garden) has no writer: seed schoolGarden of the
     * key's keyType. Pinned posts (isTopping "1") first, then newest first.
     */
    @SuppressWarnings("unchecked")
    private static Object garden(Route r, String path, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> table = table(r.collection);
        Map<String, Object> row = null;
        for (Map<String, Object> x : table) if (same(x.get("id"), p.get("id")) && same(x.get("keyId"), p.get("keyId"))) row = x;
        if (path.endsWith("getGardenPlot")) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(), pinned = new ArrayList<Map<String, Object>>();
            Map<String, Object> key = ownerKey(p.get("keyId"));
            if ("1".equals(text(p.get("type")))) {
                for (Object o : seed.get("schoolGarden") instanceof List ? (List<Object>) seed.get("schoolGarden") : Collections.emptyList()) {
                    if (key != null && same(((Map<String, Object>) o).get("keyType"), key.get("keyType"))) rows.add(0, (Map<String, Object>) o);
                }
            } else {
                for (Map<String, Object> x : table) if (same(x.get("keyId"), p.get("keyId"))) rows.add(0, x);
            }
            for (Map<String, Object> x : rows) if ("1".equals(text(x.get("isTopping")))) pinned.add(x);
            rows.removeAll(pinned);
            pinned.addAll(rows);
            return shape(pinned, r.shape, p);
        }
        if (path.endsWith("deleteClassGarden")) {
            if (row == null) throw fail("数据不存在");
            table.remove(row);
            return null;
        }
        if (path.endsWith("updateClassGarden") && row == null) throw fail("数据不存在");
        if (row == null) row = insertRow(r.collection, map("userId", uid, "createTime", now()));
        for (Map.Entry<String, Object> e : p.entrySet()) if (!e.getKey().equals("id")) row.put(e.getKey(), e.getValue());
        List<Object> pics = new ArrayList<Object>();
        for (String u : text(p.get("url")).split(",")) if (!u.trim().isEmpty()) pics.add(map("url", u.trim()));
        row.put("pics", pics);
        return null;
    }

    /**
     * schedule/*: one timetable per key. Before the first save the list is a blank week of 8 lessons named after
     * the key; updateClassSchedule stores the whole table sent (title, titleClass, classScheduleItems).
     */
    private static Object schedule(Route r, String path, Map<String, Object> p, Object uid) {
        Map<String, Object> row = null;
        for (Map<String, Object> x : table(r.collection)) if (same(x.get("keyId"), p.get("keyId"))) row = x;
        if (path.endsWith("updateClassSchedule")) {
            if (row == null) row = insertRow(r.collection, map("keyId", text(p.get("keyId")), "createTime", now(), "deleted", false, "readCount", 0));
            for (String f : Arrays.asList("title", "titleClass", "classScheduleItems")) row.put(f, p.get(f));
            row.put("userId", uid);
            row.put("updateTime", now());
            return null;
        }
        if (row != null) return out(row);
        Map<String, Object> key = ownerKey(p.get("keyId"));
        List<Object> lessons = new ArrayList<Object>();
        for (int i = 0; i < 8; i++) lessons.add(map("monday", "", "tuesday", "", "wednesday", "", "thursday", "", "friday", "", "saturday", "", "sunday", ""));
        return map("title", "课程表", "titleClass", key == null ? "" : key.get("sonName"), "classScheduleItems", lessons);
    }

    /**
     * achievement/*: report cards of a key. A new card has a header row ("姓名", no subjects yet) and one row per
     * child registered on the key (relatives); addAchievementSubject names the next column of the header;
     * updateAchievementItem replaces the rows and title. Replies AchievementDetailBean {title, colList, list}.
     * isRead is the caller's own mark (recordMarks).
     */
    @SuppressWarnings("unchecked")
    private static Object achievement(Route r, String path, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> table = table(r.collection);
        if (path.endsWith("listAchievement")) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : table) if (same(a.get("keyId"), p.get("keyId"))) rows.add(0, map("id", a.get("id"), "title", a.get("title"), "update_time", a.get("update_time"), "isRead", isRead(mark("achievement", a.get("id"), uid, false))));
            return rows;
        }
        if (path.endsWith("createAchievement")) {
            Map<String, Object> a = insertRow(r.collection, map("keyId", text(p.get("keyId")), "title", "成绩单", "update_time", now(), "userId", uid));
            List<Object> items = new ArrayList<Object>();
            items.add(map("achievementId", a.get("id"), "zkrName", "姓名"));
            for (Map<String, Object> x : table("relatives")) if (same(x.get("keyId"), p.get("keyId"))) items.add(map("achievementId", a.get("id"), "zkrName", x.get("zkr_name")));
            a.put("list", items);
            a.put("colList", new ArrayList<Object>());
            return detail(a);
        }
        Map<String, Object> a = null;
        for (Map<String, Object> x : table) if (same(x.get("id"), p.get("achievementId")) || same(x.get("id"), p.get("rids"))) a = x;
        if (a == null) throw fail("数据不存在");
        if (path.endsWith("deleteAchievement")) table.remove(a);
        else if (path.endsWith("readAchievement")) mark("achievement", a.get("id"), uid, true).put("isRead", 1);
        else if (path.endsWith("addAchievementSubject")) {
            List<Object> cols = (List<Object>) a.get("colList");
            if (cols.size() >= 20) throw fail("科目已满");
            cols.add(p.get("subjectName"));
            ((Map<String, Object>) ((List<Object>) a.get("list")).get(0)).put("column" + cols.size(), p.get("subjectName"));
        } else if (path.endsWith("updateAchievementItem")) {
            a.put("list", p.get("ikAchievementItems"));
            if (!text(p.get("title")).isEmpty()) a.put("title", p.get("title"));
            a.put("update_time", now());
        } else return detail(a);
        return null;
    }

    /** classNews/*: the class notices of a key, listed and marked read like a list and an update; flag is the caller's own mark. */
    private static Object classNews(Route r, String path, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> rows = select(table(r.collection), r, p, uid);
        if (path.endsWith("updateClassNewsIsRead")) {
            if (rows.isEmpty() || !p.containsKey("id")) throw fail("数据不存在");
            mark("classNews", rows.get(0).get("id"), uid, true).put("isRead", 1);
            return null;
        }
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
            copy.put("flag", isRead(mark("classNews", row.get("id"), uid, false)));
            shown.add(copy);
        }
        return shape(shown, r.shape, p);
    }

    /** The caller's own mark {rid, userId, kind, isRead?, isDel?} of row rid of kind (table recordMarks); create = add it when missing, else null. */
    private static Map<String, Object> mark(String kind, Object rid, Object uid, boolean create) {
        for (Map<String, Object> m : table("recordMarks")) {
            if (kind.equals(m.get("kind")) && same(m.get("rid"), rid) && same(m.get("userId"), uid)) return m;
        }
        return create ? insertRow("recordMarks", map("rid", rid, "userId", uid, "kind", kind)) : null;
    }

    private static int isRead(Map<String, Object> mark) {
        return mark != null && mark.get("isRead") != null ? 1 : 0;
    }

    private static Map<String, Object> detail(Map<String, Object> a) {
        return map("title", a.get("title"), "colList", a.get("colList"), "list", a.get("list"));
    }

    /**
     * classCircle/*: messages between the people who hold a key. queryUsers lists the others with the last message
     * and the caller's unread count; addMsgBatch sends one message per recipient; query pages a conversation
     * (newest first) and marks what the caller received read; fuzzyQuery searches it; delete/{id} drops the
     * caller's own message.
     */
    @SuppressWarnings("unchecked")
    private static Object circle(Route r, String path, Map<String, Object> p, Object uid) {
        List<Map<String, Object>> table = table(r.collection);
        if (path.endsWith("queryUsers")) {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> k : table("keys")) {
                Map<String, Object> u = userRow(k.get("userId"));
                if (!same(k.get("id"), p.get("keyId")) || same(u.get("id"), uid) || !text(u.get("realName")).contains(text(p.get("userName")))) continue;
                Map<String, Object> last = null;
                int unread = 0;
                for (Map<String, Object> m : table) {
                    if (!same(m.get("keyId"), p.get("keyId")) || !between(m, uid, u.get("id"))) continue;
                    last = m;
                    if (same(m.get("acceptUser"), uid) && !Boolean.TRUE.equals(m.get("read"))) unread++;
                }
                out.add(map("id", k.get("id"), "key_id", k.get("id"), "control_user_id", u.get("id"), "user_id", u.get("id"), "userName", u.get("realName"),
                        "user_phone", u.get("phone"), "portrait", text(u.get("portrait")), "lastMsg", last == null ? "" : last.get("msg"),
                        "lastMsgTime", last == null ? "" : last.get("createDate"), "unreadCount", unread));
            }
            return out;
        }
        if (path.endsWith("addMsgBatch") || path.endsWith("addMsg")) {
            List<Object> to = p.get("accepts") instanceof List ? (List<Object>) p.get("accepts") : Collections.<Object>singletonList(p.get("acceptUser"));
            if (text(p.get("msg")).trim().isEmpty()) throw fail("请输入内容");
            for (Object a : to) insertRow(r.collection, map("keyId", text(p.get("keyId")), "fromUser", uid, "acceptUser", text(a), "msg", p.get("msg"), "createDate", now(), "read", false));
            return null;
        }
        if (path.startsWith("classCircle/delete/")) {
            for (Iterator<Map<String, Object>> it = table.iterator(); it.hasNext(); ) {
                Map<String, Object> m = it.next();
                if (same(m.get("id"), p.get("id")) && same(m.get("fromUser"), uid)) {
                    it.remove();
                    return null;
                }
            }
            throw fail("数据不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : table) {
            if (!same(m.get("keyId"), p.get("keyId")) || !between(m, uid, p.get("acceptUser"))
                    || path.endsWith("fuzzyQuery") && !text(m.get("msg")).contains(text(p.get("msg")))) continue;
            if (same(m.get("acceptUser"), uid)) m.put("read", true);
            rows.add(0, map("id", m.get("id"), "msg", m.get("msg"), "self", same(m.get("fromUser"), uid),
                    "portrait", text(userRow(m.get("fromUser")).get("portrait")), "control_user_id", m.get("fromUser"), "createDate", m.get("createDate")));
        }
        return shape(rows, r.shape, p);
    }

    private static boolean between(Map<String, Object> m, Object a, Object b) {
        return same(m.get("fromUser"), a) && same(m.get("acceptUser"), b) || same(m.get("fromUser"), b) && same(m.get("acceptUser"), a);
    }

    /**
     * schoolEmlblem/* settings of a student's badge (a device): one row per badge (keyAuthId) holding what was
     * last sent (sosPhone, timed*, finding "1" between find and stopFind); readers ask by keyAuthId or keyId.
     */
    private static Object badge(Route r, String path, Map<String, Object> p) {
        boolean byAuth = !text(p.get("keyAuthId")).isEmpty() && !text(p.get("keyAuthId")).equals("null");
        Map<String, Object> row = null;
        for (Map<String, Object> x : table(r.collection)) {
            if (byAuth ? same(x.get("keyAuthId"), p.get("keyAuthId")) : same(x.get("keyId"), p.get("keyId"))) row = x;
        }
        if (path.endsWith("getRemoteSwitchSettings") || path.endsWith("remoteCall")) return row == null ? map() : out(row);
        if (row == null) row = insertRow(r.collection, map("keyId", p.get("keyId"), "keyAuthId", p.get("keyAuthId")));
        if (path.endsWith("find") || path.endsWith("stopFind")) row.put("finding", path.endsWith("stopFind") ? "0" : "1");
        for (String f : Arrays.asList("sosPhone", "timedStartup", "timedShutdown", "timedStartupFlag", "timedShutdownFlag")) {
            if (p.containsKey(f)) row.put(f, p.get(f));
        }
        return null;
    }

    /**
     * schoolEmlblem/trajectory {keyId, keyAuthId, startTime, endTime, locationType?}: the positions the badge
     * reported (rows {keyAuthId, latitude, longitude, time, locationType}) within the period, oldest first.
     */
    private static Object trajectory(Route r, Map<String, Object> p) {
        String from = text(p.get("startTime")), to = text(p.get("endTime")), type = text(p.get("locationType"));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> x : table(r.collection)) {
            String t = text(x.get("time"));
            if (same(x.get("keyAuthId"), p.get("keyAuthId")) && t.compareTo(from) >= 0 && t.compareTo(to) <= 0
                    && (type.isEmpty() || type.equals(text(x.get("locationType"))))) {
                rows.add(map("latitude", text(x.get("latitude")), "longitude", text(x.get("longitude")), "time", t));
            }
        }
        Collections.sort(rows, (a, b) -> text(a.get("time")).compareTo(text(b.get("time"))));
        return rows;
    }
}
