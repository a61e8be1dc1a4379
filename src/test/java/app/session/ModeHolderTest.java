/*
 * Sends ModeHolder-built requests to a local ApiServer on a free port and checks which callback
 * hook each request reaches. setUp points the api.base system property at that server before
 * building an activity, and the endpoint URLs are expected to resolve against it. tearDown stops
 * the server and clears the property. send executes a built request with an Answer, then
 * alternates short sleeps with idling the Robolectric main looper until a hook has fired, so hooks
 * posted to the main thread can run. The second test stops the server partway through to reach the
 * I/O hook, then starts a new one so tearDown still has a server to stop.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.ui.login.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.callback.HttpCallback;
import app.net.api.ApiEndpoints;
import app.request.FormParam;
import app.request.RequestBuilder;
import common.AuthUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

/** Requests through ModeHolder.sendRequest to the stand-in server, and their answers. */
@RunWith(RobolectricTestRunner.class)
public class ModeHolderTest {
    private ApiServer server;
    private Activity activity;

    /** Keeps the first hook that fires. */
    static final class Answer extends HttpCallback {
        boolean done;
        Object data;
        String msg;
        /**
         * onSuccess sets this to 200, so success and refusal can both be checked by code; it stays
         * 0 after an I/O error.
         */
        int code;
        /**
         * Only onIoError sets this, and a non-null value is how the dead-server case is told apart
         * from a refusal.
         */
        IOException error;

        @Override
        public void onSuccess(Object data, String msg) {
            this.data = data;
            this.msg = msg;
            this.code = 200;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onIoError(IOException e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the server pick any free port, which is read back through port().
        server = ApiServer.start(0);
        // Requests built after this line are expected to reach this server through the api.base
        // property.
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test class does not inherit a base URL that points at a stopped
        // server.
        System.clearProperty("api.base");
    }

    /**
     * Waits at most 500 rounds of 10 ms, about five seconds, and idles the main looper each round
     * so posted callbacks run; if no hook fired by then, the test fails with "no answer".
     */
    private Answer send(RequestBuilder builder) throws InterruptedException {
        Answer answer = new Answer();
        builder.build().execute(activity, answer);
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    /**
     * params alternate name and value, so get(url, "phone", "13800000001") adds one param.
     * addParam takes the value first and the name second, hence the swapped indices; an odd count
     * runs past the array end.
     */
    private static RequestBuilder get(String url, Object... params) {
        RequestBuilder builder = ModeHolder.createGetRequest();
        builder.url = url;
        for (int i = 0; i < params.length; i += 2) {
            builder.addParam(params[i + 1], (String) params[i]);
        }
        return builder;
    }

    /**
     * Requests a code first so the server has one on record for the phone, then posts the given
     * code; the answer to the first request is ignored.
     */
    private Answer login(String code) throws InterruptedException {
        send(get(ApiEndpoints.phoneCodeUrl, "phone", "13800000001"));
        RequestBuilder post = get(ApiEndpoints.phoneLoginUrl, "phone", "13800000001", "code", code);
        post.setPost();
        return send(post);
    }

    @Test
    public void getJsonPostAndUploadReachTheCallbacks() throws Exception {
        // GET: the code goes out by SMS only (/test/sms shows it); JSON POST: the login answer,
        // saved as the app does.
        assertEquals("验证码已发送", send(get(ApiEndpoints.phoneCodeUrl, "phone", "13800000001")).msg);
        // Reads back the code the server issued from its test endpoint; the next line expects six
        // characters.
        String code = (String) send(get(System.getProperty("api.base") + "/test/sms", "phone", "13800000001")).data;
        assertEquals(6, code.length());
        RequestBuilder post = get(ApiEndpoints.phoneLoginUrl, "phone", "13800000001", "code", code);
        post.setPost();
        Answer login = send(post);
        assertEquals("登录成功", login.msg);
        // Saving the parsed user is what makes the informationUrl request below carry a token.
        AuthUtils.saveUser(JSON.parseObject((String) login.data, UserBean.class));

        // The saved token goes out as the "token" header.
        Answer info = send(get(ApiEndpoints.informationUrl));
        assertEquals("小安", JSON.parseObject((String) info.data).getString("nickName"));

        // Multipart upload to the forum host with the Bearer token; the URL serves the file.
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Built from createGetParams and switched to POST by setting method directly; the
        // FormParam holding a File is the upload body.
        RequestBuilder upload = ModeHolder.createGetParams();
        upload.url = ApiEndpoints.uploadUrl;
        upload.method = "POST";
        FormParam param = new FormParam();
        param.key = "file";
        param.value = "avatar.png";
        param.file = file;
        upload.params.add(param);
        Answer uploaded = send(upload);
        String url = JSON.parseObject((String) uploaded.data).getString("url");
        // Fetches the returned URL with a separate OkHttp client, outside the callback path, to
        // check that all three bytes were stored.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(3, served.length);
    }

    @Test
    public void refusedCallsReachFailureAndDeadServerTheIoHook() throws Exception {
        // A seven-character code can never match the six-character code the server issued.
        Answer wrongCode = login("000000x");
        assertEquals(400, wrongCode.code);
        assertEquals("验证码错误", wrongCode.msg);

        // No login saved: the session token is empty and the server refuses it.
        Answer noToken = send(get(ApiEndpoints.informationUrl));
        assertEquals(401, noToken.code);

        // With the server stopped, the next request fails at the connection and reaches onIoError
        // rather than onFailure.
        server.stop();
        Answer dead = send(get(ApiEndpoints.informationUrl));
        assertNotNull(dead.error);
        // A fresh server is needed because tearDown calls stop on this field.
        server = ApiServer.start(0);
    }
}
