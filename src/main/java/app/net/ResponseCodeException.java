/*
 * IOException for an unexpected response code, keeping the code and copies of both header maps.
 */
package app.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 响应码异常，消息中附带请求头与响应头
 */
public final class ResponseCodeException extends IOException {
    public final int responseCode;

    public ResponseCodeException(int resCode, Map nullableRequestHeaders,
                          Map nullableResponseHeaders) {
        // Locale.ENGLISH keeps the code in ASCII digits under any default locale.
        super(String.format(Locale.ENGLISH,
                "response code error: %d, \n request headers: %s \n response headers: %s",
                resCode, nullableRequestHeaders, nullableResponseHeaders));
        this.responseCode = resCode;

        this.requestHeaders = copyHeaders(nullableRequestHeaders);
        this.responseHeaders = copyHeaders(nullableResponseHeaders);
    }

    /** Copies of the headers, taken when the exception was made. */
    public final HashMap requestHeaders;
    public final HashMap responseHeaders;

    /**
     * Builds a new map whose values are fresh ArrayLists, so later changes to the caller's lists
     * don't show here; keys must be Strings and values Collections, or the casts throw
     * ClassCastException.
     */
    public static HashMap copyHeaders(Map headers) {
        HashMap copy = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet())
            copy.put((String) entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
        return copy;
    }
}
