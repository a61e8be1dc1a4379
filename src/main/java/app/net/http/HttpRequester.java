/*
 * get builds a GET request and wraps it in an HttpCall. It enqueues the call with a MultiHandler
 * that carries this requester, the url, the send time, a fresh RequestResult and the caller's
 * context. The call is returned already in flight, so the caller can cancel it. parse is the
 * static step that turns answer text into the result's fields.
 */
package app.net.http;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpClient;
import app.core.HttpRequestBuilder;
import app.core.ResponseHandler;
import app.net.call.HttpCall;
import app.request.MultiHandler;

/**
 * Sends GET requests whose result comes back as a RequestResult (MultiHandler kind 7 reads the
 * answer).
 */
public final class HttpRequester {
    public final HttpClient client;

    public HttpRequester(HttpClient client) {
        this.client = client;
    }

    public HttpCall get(String url, RequestContext context) {
        HttpCall call = new HttpCall(client, new HttpRequestBuilder(0).url(url).method("GET", null).build());
        // The time is taken just before enqueue, so it marks when the request was handed to the
        // client.
        call.enqueue(new MultiHandler(this, url, System.currentTimeMillis(), new RequestResult(), context));
        return call;
    }

    /**
     * Reads the answer text in result.data ({"code","msg","data"}): code and message are copied,
     * success is code 200, and data becomes "data" as resultType (String keeps its JSON text).
     */
    public static void parse(RequestResult result, Class resultType) throws JSONException {
        // result.data must hold the answer as a String. Text that is not a JSON object throws
        // JSONException before any field of result has changed.
        JSONObject answer = new JSONObject((String) result.data);
        // String.valueOf accepts any type: a number 200 and a string "200" both give "200", and a
        // missing code gives "null". success is therefore decided by comparing text.
        result.code = String.valueOf(answer.opt("code"));
        // If msg is absent, the message already in result is kept.
        result.message = answer.optString("msg", result.message);
        result.success = String.valueOf(ResponseHandler.SUCCESS).equals(result.code);
        Object data = answer.opt("data");
        // A JSON null and a missing data key both clear data.
        if (data == null || data == JSONObject.NULL) {
            result.data = null;
        } else if (resultType == null || resultType == String.class) {
            result.data = String.valueOf(data);
        } else {
            // Any other type goes through fastjson, starting from the data's JSON text. Example:
            // with resultType User and data {"id":1}, that text is parsed into a User.
            result.data = JSON.parseObject(String.valueOf(data), resultType);
        }
    }
}
