/*
 * Runs a local API server around each test and gives tests the requests they need against it: raw
 * JSON calls, phone and account logins that store the session, earning points, and waiting on the
 * main looper. before starts the server on a free port and publishes its base URL in the api.base
 * system property; after stops it and clears the property, so the helpers only work between the
 * two. Both logins go through call and then save, which stores the returned user so app code sees
 * a logged-in session.
 */
package app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.ui.login.bean.UserBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import common.AuthUtils;
import server.ApiServer;

/** The stand-in server for the Mine and study tests, with login and wait helpers. */
public final class LiveApi extends ExternalResource {
    public ApiServer server;
    public String base;

    /** As a @Rule: starts the server before each test and stops it after. */
    @Override
    protected void before() throws Exception {
        server = ApiServer.start(0);
        base = "http://127.0.0.1:" + server.port();
        // App code reads the base URL from this property, so it must be set before any screen
        // issues a request.
        System.setProperty("api.base", base);
        // The dialog queue is static: a dialog left queued by an earlier test would hold back this one's.
        app.ui.dialog.QueuedDialog.pendingQueue.clear();
    }

    /** Calls BASE + path (JSON body when post), with the stored login token; returns the answer. */
    public JSONObject call(String path, String token, JSONObject post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (token != null) {
            // The token travels in a header named token; a null token sends no header.
            c.setRequestProperty("token", token);
        }
        // Without a body the request stays a plain GET.
        if (post != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(post.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 and above read the error stream, so an error answer is still parsed as JSON
        // rather than throwing; a body that is not JSON fails in parseObject.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs in with a phone code (a member) and stores the session as the login screen does. */
    public UserBean loginByPhone(String phone) throws Exception {
        // The first request makes the server issue a code for the phone, the second reads that
        // code back, and only then can the login succeed.
        call("/api/member/auth/phone/code?phone=" + phone, null, null);
        String code = call("/test/sms?phone=" + phone, null, null).getString("data");
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("code", code);
        return save(call("/api/member/auth/login/phone", null, body));
    }

    /** Logs in with an employee account. */
    public UserBean loginByAccount(String username, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", username);
        body.put("password", password);
        return save(call("/api/member/auth/login/account", null, body));
    }

    private static UserBean save(JSONObject answer) {
        // The data field holds the user JSON, which is parsed into UserBean before it is stored.
        UserBean user = JSON.parseObject(answer.getString("data"), UserBean.class);
        AuthUtils.saveUser(user);
        return user;
    }

    /** Finishes course T1 and answers it right outside the app, then takes its 10 points. */
    public void earnPoints(String token) throws Exception {
        // The access-token answer is used as both token and questionToken, and one body, gaining
        // the answer list on the way, is sent to finish, answer and grant in that order.
        String q = call("/api/member/auth/training/access/token?trainingId=T1", token, null).getString("data");
        JSONObject body = JSON.parseObject("{trainId:'T1',subjectId:11,courseId:'C1',trainSubjectId:11,bannerId:1,trainingId:'T1'}");
        body.put("token", q);
        body.put("questionToken", q);
        call("/api/course/app/finish", token, body);
        body.put("answerQuestionDetailDTOList", JSON.parseArray("[{qsId:101,qpIds:'1012'},{qsId:102,qpIds:'1021,1022'}]"));
        call("/api/app/question/answerQuestion", token, body);
        call("/api/app/answer/reward/grant", token, body);
    }

    /** Runs the main looper until done holds (the answers come back on it), at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper so posted answers are delivered, then sleeps 10 ms so
        // network threads can move on; past 10 s it fails with an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base");
    }
}
