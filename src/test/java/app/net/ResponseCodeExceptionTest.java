/*
 * Checks that ResponseCodeException keeps its status code and holds its own copies of both header
 * maps: the caller's ETag list is changed after construction, and the exception must still report
 * only the original values.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class ResponseCodeExceptionTest {

    @Test
    public void keepsCopiesOfRequestAndResponseHeaders() {
        HashMap<String, ArrayList<String>> request = new HashMap<>();
        request.put("Range", new ArrayList<>(Arrays.asList("bytes=0-")));
        HashMap<String, ArrayList<String>> response = new HashMap<>();
        response.put("ETag", new ArrayList<>(Arrays.asList("\"v1\"")));
        ResponseCodeException e = new ResponseCodeException(416, request, response);
        response.get("ETag").add("changed");
        assertEquals(416, e.responseCode);
        assertEquals(Arrays.asList("bytes=0-"), e.requestHeaders.get("Range"));
        assertEquals(Arrays.asList("\"v1\""), e.responseHeaders.get("ETag"));
    }
}
