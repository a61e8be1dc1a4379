package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's two API servers, https://service.example/api/ and
 * https://forum.example/api/, on loopback: BASE/api/X and BASE/forum/api/X (run the app with
 * -Dapi.base=BASE). In-memory data starts from seed.json (class path, else stubs/server/seed.json).
 * Every answer is {"code","msg","data"}; code 200 is success, 401 a missing or wrong token, 400 bad
 * input. Start: java server.ApiServer PORT. GET BASE/test/sms?phone= shows the last SMS code,
 * GET BASE/test/reports the reports received.
 */
public final class ApiServer {
    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 5000;

    /**
     * Every account, token, SMS code, study record, like, comment, report and upload lives only in
     * these in-memory maps and lists. They are seeded from the file at start and lost when the
     * process ends, whereas the real services keep their data across restarts.
     */
    private final Map<String, JSONObject> members = new LinkedHashMap<>();
    private final List<JSONObject> employees;
    private final List<JSONObject> banners;
    private final List<JSONObject> courses;
    private final JSONObject questions;
    private final List<JSONObject> videos;
    private final List<JSONObject> comments;
    private final List<JSONObject> articles;
    private final JSONObject version;
    private final List<JSONObject> reports = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> phoTokens = new HashMap<>();
    private final Map<String, String> empTokens = new HashMap<>();
    private final Map<String, String> currentEmp = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> questionTokens = new HashMap<>();
    private final Map<String, JSONObject> progress = new HashMap<>();
    private final Map<String, List<JSONObject>> points = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Object[]> uploads = new HashMap<>();

    /** A refused call: its code and message become the answer. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer on http://127.0.0.1:" + server.port() + "  (app: -Dapi.base=http://127.0.0.1:" + server.port() + ")");
    }

    /** Starts a server on loopback; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(readSeed(), port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static JSONObject readSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/seed.json"));
        }
        try (InputStream seed = in) {
            return JSON.parseObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private ApiServer(JSONObject seed, int port) throws IOException {
        for (JSONObject m : list(seed, "members")) {
            members.put(m.getString("id"), m);
        }
        employees = list(seed, "employees");
        banners = list(seed, "banners");
        courses = list(seed, "courses");
        questions = seed.getJSONObject("questions");
        videos = list(seed, "videos");
        comments = list(seed, "comments");
        articles = list(seed, "articles");
        version = seed.getJSONObject("version");
        // The update package that the version answer points at: a placeholder, served like an upload
        uploads.put("app-release.apk", new Object[]{"application/vnd.android.package-archive",
                "placeholder update package".getBytes(StandardCharsets.UTF_8)});
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            if (path.startsWith("/forum/uploads/")) {
                serveUpload(ex, path.substring("/forum/uploads/".length()));
                return;
            }
            Req req = new Req(ex);
            synchronized (this) {
                answer = route(path, req);
            }
            if (answer == null) {
                status = 404;
                answer = answer(404, "接口不存在", null);
            }
        } catch (Refused e) {
            answer = answer(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            answer = answer(500, "服务器错误: " + e, null);
        }
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        Object[] file;
        synchronized (this) {
            file = uploads.get(name);
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = (byte[]) file[1];
        ex.getResponseHeaders().set("Content-Type", (String) file[0]);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JSONObject answer(int code, String msg, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    static JSONObject ok(Object data, String msg) {
        return answer(200, msg, data);
    }

    private JSONObject route(String path, Req req) {
        switch (path) {
            // ---- service: login and account
            case "/api/member/auth/phone/code": {
                String phone = req.str("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new Refused(400, "请输入正确的手机号");
                }
                // The code is only stored for useCode to match and for /test/sms to show. No text
                // message is sent, whereas the real service delivers the code to the phone.
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                return ok(null, "验证码已发送");
            }
            case "/test/sms":
                return ok(smsCodes.get(req.str("phone")), "ok");
            case "/test/reports":
                return ok(reports, "ok");
            case "/api/member/auth/login/phone": {
                String phone = req.str("phone");
                useCode(phone, req.str("code"));
                JSONObject m = memberBy("phone", phone);
                return ok(login(m != null ? m : newMember(phone, "用户" + phone.substring(7), "", "", "")), "登录成功");
            }
            case "/api/member/auth/login/account": {
                JSONObject emp = null;
                for (JSONObject e : employees) {
                    if (e.getString("username").equals(req.str("username")) && e.getString("password").equals(req.str("password"))) {
                        emp = e;
                    }
                }
                if (emp == null) {
                    throw new Refused(400, "账号或密码错误");
                }
                String phone = emp.getString("phone");
                JSONObject m = memberBy("phone", phone);
                if (m == null) {
                    m = newMember(phone, emp.getString("userName"), "", "", "");
                }
                currentEmp.put(m.getString("id"), emp.getString("userId"));
                return ok(login(m), "登录成功");
            }
            case "/api/member/auth/login/wechat": {
                String openId = req.str("openId");
                if (openId == null || openId.isEmpty()) {
                    throw new Refused(400, "微信授权失败");
                }
                JSONObject m = memberBy("openId", openId);
                if (m == null) {
                    m = newMember("", req.str("nickName"), req.str("avatar"), openId, req.str("unionId"));
                }
                return ok(login(m), "登录成功");
            }
            case "/api/member/auth/bindPhone": {
                JSONObject m = member(req);
                String phone = req.str("phone");
                JSONObject owner = memberBy("phone", phone);
                if (owner != null && owner != m) {
                    throw new Refused(400, "该手机号已绑定其他账号");
                }
                useCode(phone, req.str("code"));
                m.put("phone", phone);
                JSONObject data = new JSONObject();
                data.put("employee", !employeesOf(phone).isEmpty());
                return ok(data, "绑定成功");
            }
            case "/api/member/auth/account/list": {
                JSONObject m = member(req);
                JSONObject emp = currentEmployee(m);
                if (emp == null) {
                    return ok(new JSONArray(), "ok");
                }
                JSONObject user = user(m);
                user.put("userId", emp.getString("userId"));
                return ok(user, "ok");
            }
            case "/api/member/auth/account/select": {
                JSONObject m = member(req);
                for (JSONObject e : employeesOf(m.getString("phone"))) {
                    if (e.getString("userId").equals(req.str("userId"))) {
                        currentEmp.put(m.getString("id"), e.getString("userId"));
                        return ok(null, "切换成功");
                    }
                }
                throw new Refused(400, "账号不存在");
            }
            // ---- service: settings
            case "/api/user/center/setting/getInformation": {
                JSONObject m = member(req);
                JSONObject info = new JSONObject();
                info.put("id", m.getString("id"));
                info.put("nickName", m.getString("nickName"));
                info.put("avatar", m.getString("avatar"));
                info.put("phoneNumber", m.getString("phone"));
                return ok(info, "ok");
            }
            case "/api/user/center/setting/setInformation": {
                JSONObject m = member(req);
                String phone = req.str("phoneNumber");
                if (phone != null && !phone.matches("1\\d{10}")) {
                    throw new Refused(400, "请输入正确的手机号");
                }
                boolean changed = false;
                for (String[] field : new String[][]{{"avatar", "avatar"}, {"nickName", "nickName"}, {"phoneNumber", "phone"}}) {
                    String value = req.str(field[0]);
                    if (value != null && !value.isEmpty()) {
                        m.put(field[1], value);
                        changed = true;
                    }
                }
                if (!changed) {
                    throw new Refused(400, "请输入修改内容");
                }
                return ok(null, "修改成功");
            }
            case "/api/user/center/setting/cancel": {
                String id = member(req).getString("id");
                members.remove(id);
                tokens.values().removeIf(id::equals);
                phoTokens.values().removeIf(id::equals);
                return ok(null, "注销成功");
            }
            // ---- service: courses
            // The study tab asks no login (no check before its list, columns or MultiListener 4),
            // so guests get the columns and courses too, with no watch progress.
            case "/api/app/user/getIndexUserBannerList":
                return ok(banners, "ok");
            case "/api/app/user/getIndexUserCourseList": {
                String viewer = tokens.get(req.headers.getFirst("token"));
                String bannerId = req.str("bannerId");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : courses) {
                    if (bannerId == null || bannerId.isEmpty() || bannerId.equals(c.getString("bannerId"))) {
                        JSONObject row = course(c);
                        row.put("watchSecond", viewer == null ? 0 : progress(viewer, c.getString("trainingId")).getIntValue("watchSecond"));
                        rows.add(row);
                    }
                }
                return ok(records(rows, req.num("pageNo", 1), req.num("pageSize", 20)), "ok");
            }
            case "/api/member/auth/training/access/token": {
                JSONObject m = member(req);
                JSONObject c = courseById(req.str("trainingId"));
                if (c == null) {
                    throw new Refused(400, "课程不存在");
                }
                String token = "q-" + UUID.randomUUID();
                questionTokens.put(token, new String[]{m.getString("id"), c.getString("trainingId")});
                return ok(token, "ok");
            }
            case "/api/app/user/createView": {
                JSONObject p = study(req, "token");
                JSONObject data = new JSONObject();
                data.put("watchSecond", p.getIntValue("watchSecond"));
                data.put("trainingId", p.getString("trainingId"));
                return ok(data, "ok");
            }
            case "/api/app/answer/display/config": {
                JSONObject p = study(req, "token");
                JSONObject data = new JSONObject();
                data.put("answerDisplay", courseById(p.getString("trainingId")).getString("answerDisplay"));
                return ok(data, "ok");
            }
            case "/api/course/app/sendProcess5Second": {
                JSONObject p = study(req, "token");
                int limit = courseById(p.getString("trainingId")).getIntValue("playSecond");
                int second = Math.min(req.num("processSecond", 0), limit);
                p.put("watchSecond", Math.max(p.getIntValue("watchSecond"), second));
                return ok(null, "ok");
            }
            case "/api/course/app/finish": {
                JSONObject p = study(req, "token");
                p.put("finished", true);
                p.put("watchSecond", courseById(p.getString("trainingId")).getIntValue("playSecond"));
                return ok(null, "学习完成");
            }
            // ---- service: questions and rewards
            case "/api/app/question/controlButtonEnable":
                return ok(!study(req, "questionToken").getBooleanValue("passed"), "ok");
            case "/api/app/question/getListByQuestionBank": {
                JSONObject p = study(req, "questionToken");
                JSONArray list = new JSONArray();
                for (JSONObject q : bank(p.getString("trainingId"))) {
                    JSONObject item = new JSONObject();
                    for (String key : new String[]{"qsId", "qbId", "qtType", "qtTitle"}) {
                        item.put(key, q.get(key));
                    }
                    item.put("question", q.getString("qtTitle"));
                    JSONArray options = new JSONArray();
                    for (JSONObject o : list(q, "options")) {
                        JSONObject option = new JSONObject();
                        for (String key : new String[]{"qpId", "optionCode", "optionContent"}) {
                            option.put(key, o.get(key));
                        }
                        option.put("qsId", q.get("qsId"));
                        option.put("qbId", q.get("qbId"));
                        options.add(option);
                    }
                    item.put("questionOptionList", options);
                    list.add(item);
                }
                return ok(list, "ok");
            }
            case "/api/app/question/answerQuestion": {
                JSONObject p = study(req, "questionToken");
                Object given = req.params.get("answerQuestionDetailDTOList");
                JSONArray answers = given instanceof JSONArray ? (JSONArray) given : JSON.parseArray(given == null ? "[]" : given.toString());
                Map<String, Set<String>> chosen = new HashMap<>();
                for (int i = 0; i < answers.size(); i++) {
                    JSONObject a = answers.getJSONObject(i);
                    chosen.put(a.getString("qsId"), new TreeSet<>(Arrays.asList(a.getString("qpIds").split(","))));
                }
                boolean right = true;
                for (JSONObject q : bank(p.getString("trainingId"))) {
                    Set<String> correct = new TreeSet<>();
                    for (JSONObject o : list(q, "options")) {
                        if (o.getIntValue("isAnswer") == 1) {
                            correct.add(o.getString("qpId"));
                        }
                    }
                    right &= correct.equals(chosen.get(q.getString("qsId")));
                }
                if (right) {
                    p.put("passed", true);
                }
                return ok(right, right ? "回答正确" : "回答错误，请重新作答");
            }
            case "/api/app/question/isGetRedEnvelopeOrScore":
                return ok(reward(study(req, "questionToken")), "ok");
            case "/api/app/answer/reward/grant": {
                JSONObject p = study(req, "token");
                JSONObject open = reward(p);
                if (!open.getBooleanValue("canGetScore") && !open.getBooleanValue("canGetRedEnvelope")) {
                    throw new Refused(400, "暂无可领取的奖励");
                }
                p.put("rewarded", true);
                JSONObject c = courseById(p.getString("trainingId"));
                JSONObject data = new JSONObject();
                JSONObject record = new JSONObject();
                record.put("occurTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.put("remark", c.getString("trainingName"));
                record.put("orderNo", "R" + (nextId++));
                if (open.getBooleanValue("canGetScore")) {
                    int score = c.getIntValue("rewardScore");
                    record.put("typeName", "答题积分");
                    record.put("scoreDelta", score);
                    record.put("cashAmountYuan", "0");
                    record.put("amountText", "+" + score);
                    data.put("rewardType", "1");
                    data.put("scoreAmount", String.valueOf(score));
                    data.put("successMessage", "恭喜获得" + score + "积分");
                } else {
                    String cash = c.getString("rewardCash");
                    record.put("typeName", "答题红包");
                    record.put("scoreDelta", 0);
                    record.put("cashAmountYuan", cash);
                    record.put("amountText", "+" + cash + "元");
                    data.put("rewardType", "2");
                    data.put("state", "WAIT_USER_CONFIRM");
                    data.put("mchId", "1900000109");
                    data.put("appId", "YOUR_WECHAT_APP_ID");
                    data.put("packageInfo", "pkg-" + record.getString("orderNo"));
                    data.put("packageRecordId", record.getString("orderNo"));
                    data.put("transferBillNo", "TB" + record.getString("orderNo"));
                    data.put("partnerTradeNo", "PT" + record.getString("orderNo"));
                }
                points.computeIfAbsent(p.getString("memberId"), k -> new ArrayList<>()).add(0, record);
                return ok(data, "领取成功");
            }
            case "/api/app/answer/reward/score/summary": {
                int total = 0;
                for (JSONObject r : points.getOrDefault(member(req).getString("id"), new ArrayList<>())) {
                    total += r.getIntValue("scoreDelta");
                }
                JSONObject data = new JSONObject();
                data.put("totalScoreBalance", String.valueOf(total));
                return ok(data, "ok");
            }
            case "/api/app/answer/reward/score/detail": {
                List<JSONObject> rows = points.getOrDefault(member(req).getString("id"), new ArrayList<>());
                return ok(records(rows, req.num("pageNo", 1), req.num("pageSize", 20)), "ok");
            }
            // ---- service: other
            case "/api/report": {
                JSONObject m = member(req);
                String info = req.str("reportInfo");
                if (info == null || info.trim().isEmpty()) {
                    throw new Refused(400, "请填写举报内容");
                }
                JSONObject report = new JSONObject(req.params);
                report.put("memberId", m.getString("id"));
                reports.add(report);
                return ok(null, "举报成功");
            }
            case "/api/app/version/android": {
                JSONObject latest = new JSONObject(version);
                latest.put("downloadUrl", req.base + "/forum/uploads/app-release.apk");
                return ok(latest, "ok");
            }
            // ---- forum
            case "/forum/api/dynamic/videoList": {
                String viewer = phoTokens.get(bearer(req));
                String type = req.str("dynamic_type");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject v : videos) {
                    if (type == null || type.equals(v.getString("type"))) {
                        rows.add(video(v, viewer));
                    }
                }
                return ok(page(rows, req.num("pageNo", 1), req.num("pageSize", 20)), "ok");
            }
            case "/forum/api/dynamic/like": {
                String viewer = forumMember(req).getString("id");
                JSONObject v = find(videos, req.str("id"));
                Set<String> set = likes.computeIfAbsent(v.getString("id"), k -> new HashSet<>());
                boolean liked = set.add(viewer) || !set.remove(viewer);
                JSONObject data = new JSONObject();
                data.put("is_like", liked);
                data.put("like_count", set.size());
                return ok(data, liked ? "点赞成功" : "已取消点赞");
            }
            case "/forum/api/comment/list": {
                String id = req.str("id");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : comments) {
                    if (c.getString("dynamic_id").equals(id)) {
                        rows.add(0, c);
                    }
                }
                return ok(page(rows, req.num("pageNum", 1), req.num("pageSize", 10)), "ok");
            }
            case "/forum/api/comment/save": {
                JSONObject m = forumMember(req);
                JSONObject v = find(videos, req.str("id"));
                String content = req.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Refused(400, "请输入评价内容");
                }
                JSONObject c = new JSONObject();
                c.put("id", nextId++);
                c.put("dynamic_id", v.get("id"));
                c.put("content", content);
                c.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.put("user_id", m.get("id"));
                c.put("reply_comment_id", req.str("replyDiscussId") != null ? req.str("replyDiscussId") : req.str("reply_comment_id"));
                c.put("reply_user_id", req.str("reply_user_id"));
                JSONObject user = new JSONObject();
                user.put("id", m.get("id"));
                user.put("name", m.getString("nickName"));
                user.put("avatar", m.getString("avatar"));
                c.put("user", user);
                comments.add(c);
                return ok(null, "评论成功");
            }
            case "/forum/api/science/lists": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject a : articles) {
                    JSONObject row = new JSONObject(new LinkedHashMap<>(a));
                    row.remove("content");
                    rows.add(row);
                }
                return ok(page(rows, req.num("pageNo", req.num("page", 1)), req.num("pageSize", 20)), "ok");
            }
            case "/forum/api/science/detail":
                return ok(find(articles, req.str("id")), "ok");
            case "/forum/api/upload/upload": {
                forumMember(req);
                if (req.files.isEmpty()) {
                    throw new Refused(400, "请选择文件");
                }
                JSONArray urls = new JSONArray();
                for (Object[] f : req.files) {
                    String name = "u" + (nextId++) + "-" + ((String) f[1]).replaceAll("[^A-Za-z0-9._-]", "_");
                    uploads.put(name, new Object[]{f[2], f[3]});
                    urls.add(req.base + "/forum/uploads/" + name);
                }
                JSONObject data = new JSONObject();
                data.put("url", urls.size() == 1 ? urls.get(0) : urls);
                return ok(data, "上传成功");
            }
            default:
                return null;
        }
    }

    // ---- members and tokens

    private JSONObject member(Req req) {
        String id = tokens.get(req.headers.getFirst("token"));
        JSONObject m = id == null ? null : members.get(id);
        if (m == null) {
            throw new Refused(401, "请先登录");
        }
        return m;
    }

    private static String bearer(Req req) {
        String auth = req.headers.getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    private JSONObject forumMember(Req req) {
        String id = phoTokens.get(bearer(req));
        JSONObject m = id == null ? null : members.get(id);
        if (m == null) {
            throw new Refused(401, "请先登录");
        }
        return m;
    }

    private JSONObject memberBy(String key, String value) {
        for (JSONObject m : members.values()) {
            if (value != null && !value.isEmpty() && value.equals(m.getString(key))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject newMember(String phone, String nickName, String avatar, String openId, String unionId) {
        JSONObject m = new JSONObject();
        m.put("id", String.valueOf(nextId++));
        m.put("nickName", nickName == null || nickName.isEmpty() ? "微信用户" : nickName);
        m.put("phone", phone);
        m.put("avatar", avatar == null ? "" : avatar);
        m.put("openId", openId);
        m.put("unionId", unionId);
        members.put(m.getString("id"), m);
        return m;
    }

    /** The code must be the one last sent to phone; it is used up by a match. */
    private void useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new Refused(400, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JSONObject login(JSONObject m) {
        String id = m.getString("id");
        String token = "tk-" + UUID.randomUUID();
        String phoToken = "ph-" + UUID.randomUUID();
        tokens.put(token, id);
        phoTokens.put(phoToken, id);
        JSONObject user = user(m);
        user.put("token", token);
        user.put("phoToken", phoToken);
        return user;
    }

    private List<JSONObject> employeesOf(String phone) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : employees) {
            if (phone != null && !phone.isEmpty() && phone.equals(e.getString("phone"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The selected department account, else the first; null for a member with none. */
    private JSONObject currentEmployee(JSONObject m) {
        List<JSONObject> list = employeesOf(m.getString("phone"));
        for (JSONObject e : list) {
            if (e.getString("userId").equals(currentEmp.get(m.getString("id")))) {
                return e;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    private JSONObject empUser(JSONObject e) {
        JSONObject u = new JSONObject();
        u.put("userId", e.getString("userId"));
        u.put("userName", e.getString("userName"));
        u.put("deptName", e.getString("deptName"));
        u.put("phone", e.getString("phone"));
        u.put("empToken", empTokens.computeIfAbsent(e.getString("userId"), k -> "emp-" + UUID.randomUUID()));
        return u;
    }

    private JSONObject user(JSONObject m) {
        JSONObject emp = currentEmployee(m);
        String phone = m.getString("phone");
        JSONObject u = new JSONObject();
        u.put("userId", m.getString("id"));
        u.put("nickName", m.getString("nickName"));
        u.put("userName", emp != null ? emp.getString("userName") : m.getString("nickName"));
        u.put("phone", phone);
        u.put("avatar", m.getString("avatar"));
        u.put("hasBoundPhone", phone != null && !phone.isEmpty());
        u.put("employee", emp != null);
        u.put("deptName", emp != null ? emp.getString("deptName") : "");
        u.put("bannerDeptName", u.getString("deptName"));
        u.put("empToken", emp != null ? empUser(emp).getString("empToken") : "");
        u.put("roles", emp != null ? Arrays.asList("member", "employee") : Arrays.asList("member"));
        JSONArray list = new JSONArray();
        for (JSONObject e : employeesOf(phone)) {
            list.add(empUser(e));
        }
        u.put("empUserList", list);
        return u;
    }

    // ---- courses

    private JSONObject courseById(String trainingId) {
        for (JSONObject c : courses) {
            if (c.getString("trainingId").equals(trainingId)) {
                return c;
            }
        }
        return null;
    }

    /** The course as the app reads it (StudyVideoBean), without the reward settings. */
    private static JSONObject course(JSONObject c) {
        JSONObject row = new JSONObject(new LinkedHashMap<>(c));
        row.remove("rewardType");
        row.remove("rewardScore");
        row.remove("rewardCash");
        row.remove("answerDisplay");
        return row;
    }

    private List<JSONObject> bank(String trainingId) {
        JSONArray array = questions.getJSONArray(trainingId);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private JSONObject progress(String memberId, String trainingId) {
        return progress.computeIfAbsent(memberId + "/" + trainingId, k -> {
            JSONObject p = new JSONObject();
            p.put("memberId", memberId);
            p.put("trainingId", trainingId);
            p.put("watchSecond", 0);
            return p;
        });
    }

    /** The study progress named by a question token (param key) of the calling member. */
    private JSONObject study(Req req, String key) {
        JSONObject m = member(req);
        String[] owner = questionTokens.get(req.str(key));
        if (owner == null || !owner[0].equals(m.getString("id"))) {
            throw new Refused(400, "答题凭证无效");
        }
        return progress(owner[0], owner[1]);
    }

    /** A reward is open once the course is finished and its questions passed, until granted. */
    private JSONObject reward(JSONObject p) {
        boolean hasQuestions = !bank(p.getString("trainingId")).isEmpty();
        boolean passed = p.getBooleanValue("passed");
        boolean open = p.getBooleanValue("finished") && (passed || !hasQuestions) && !p.getBooleanValue("rewarded");
        boolean cash = "2".equals(courseById(p.getString("trainingId")).getString("rewardType"));
        JSONObject data = new JSONObject();
        data.put("canGetScore", open && !cash);
        data.put("canGetRedEnvelope", open && cash);
        data.put("canAnswer", hasQuestions && !passed);
        return data;
    }

    // ---- forum

    private JSONObject video(JSONObject v, String viewer) {
        JSONObject row = new JSONObject(new LinkedHashMap<>(v));
        Set<String> set = likes.getOrDefault(v.getString("id"), new HashSet<>());
        int count = 0;
        for (JSONObject c : comments) {
            if (c.getString("dynamic_id").equals(v.getString("id"))) {
                count++;
            }
        }
        row.put("like_count", set.size());
        row.put("is_like", viewer != null && set.contains(viewer));
        row.put("is_follow", false);
        row.put("comment_count", count);
        row.put("list_count", count);
        return row;
    }

    private static JSONObject find(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        throw new Refused(400, "内容不存在");
    }

    // ---- pages

    private static List<JSONObject> slice(List<JSONObject> rows, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + Math.max(pageSize, 0), rows.size())));
    }

    /** Service pages: {records,total,current,size}. */
    private static JSONObject records(List<JSONObject> rows, int pageNo, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("records", slice(rows, pageNo, pageSize));
        data.put("total", rows.size());
        data.put("current", pageNo);
        data.put("size", pageSize);
        return data;
    }

    /** Forum pages: {data,total,current_page}. */
    private static JSONObject page(List<JSONObject> rows, int pageNo, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("data", slice(rows, pageNo, pageSize));
        data.put("total", rows.size());
        data.put("current_page", pageNo);
        return data;
    }

    /** One request's headers and parameters (query, then JSON, form or multipart body). */
    static final class Req {
        private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
        private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

        final Headers headers;
        final String base;
        final Map<String, Object> params = new LinkedHashMap<>();
        /** name, file name, content type, bytes. */
        final List<Object[]> files = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            base = "http://" + headers.getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = headers.getFirst("Content-Type");
            if (body.length == 0) {
                return;
            }
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    params.putAll(JSON.parseObject(text));
                }
            }
        }

        String str(String key) {
            Object value = params.get(key);
            return value == null ? null : String.valueOf(value);
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    return;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = NAME.matcher(head);
                Matcher fileName = FILENAME.matcher(head);
                Matcher type = TYPE.matcher(head);
                String key = name.find() ? name.group(1) : "";
                if (fileName.find()) {
                    files.add(new Object[]{key, fileName.group(1), type.find() ? type.group(1).trim() : "application/octet-stream", content});
                } else {
                    params.put(key, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
