package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The stand-in's rules the study and login jobs rest on. */
public class ApiServerTest {
    private ApiServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        server = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject call(String path, String token, String json) throws IOException {
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).header("token", token);
        if (json != null) {
            b.post(RequestBody.create(json, MediaType.get("application/json")));
        }
        return JSON.parseObject(client.newCall(b.build()).execute().body().string());
    }

    @Test
    public void smsCodeWorksOnce() throws IOException {
        String code = call("/api/member/auth/phone/code?phone=13900000009", "", null).getString("data");
        String body = "{\"phone\":\"13900000009\",\"code\":\"" + code + "\"}";
        assertEquals(200, call("/api/member/auth/login/phone", "", body).getIntValue("code"));
        assertEquals(400, call("/api/member/auth/login/phone", "", body).getIntValue("code"));
    }

    @Test
    public void rewardOpensAfterFinishAndPassAndIsGrantedOnce() throws IOException {
        String token = call("/api/member/auth/login/account", "", "{\"username\":\"wangming\",\"password\":\"123456\"}")
                .getJSONObject("data").getString("token");
        String q = call("/api/member/auth/training/access/token?trainingId=T1", token, null).getString("data");
        String ids = "{\"questionToken\":\"" + q + "\",\"token\":\"" + q + "\"";
        call("/api/course/app/finish", token, ids + "}");
        assertFalse(call("/api/app/question/isGetRedEnvelopeOrScore", token, ids + "}").getJSONObject("data").getBooleanValue("canGetScore"));

        String wrong = ",\"answerQuestionDetailDTOList\":[{\"qsId\":101,\"qpIds\":\"1012\"},{\"qsId\":102,\"qpIds\":\"1021\"}]}";
        assertFalse(call("/api/app/question/answerQuestion", token, ids + wrong).getBooleanValue("data"));
        String right = ",\"answerQuestionDetailDTOList\":\"[{\\\"qsId\\\":101,\\\"qpIds\\\":\\\"1012\\\"},{\\\"qsId\\\":102,\\\"qpIds\\\":\\\"1022,1021\\\"}]\"}";
        assertTrue(call("/api/app/question/answerQuestion", token, ids + right).getBooleanValue("data"));
        assertTrue(call("/api/app/question/isGetRedEnvelopeOrScore", token, ids + "}").getJSONObject("data").getBooleanValue("canGetScore"));

        assertEquals("10", call("/api/app/answer/reward/grant", token, ids + "}").getJSONObject("data").getString("scoreAmount"));
        assertEquals(400, call("/api/app/answer/reward/grant", token, ids + "}").getIntValue("code"));
        assertEquals("10", call("/api/app/answer/reward/score/summary", token, "{}").getJSONObject("data").getString("totalScoreBalance"));

        // Another member cannot use this question token.
        String other = call("/api/member/auth/phone/code?phone=13800000001", "", null).getString("data");
        String otherToken = call("/api/member/auth/login/phone", "", "{\"phone\":\"13800000001\",\"code\":\"" + other + "\"}")
                .getJSONObject("data").getString("token");
        assertEquals(400, call("/api/app/question/isGetRedEnvelopeOrScore", otherToken, ids + "}").getIntValue("code"));
    }
}
