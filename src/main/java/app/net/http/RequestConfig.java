/*
 * responseType is a plain public int that defaults to JSON. Nothing here rejects values other than
 * 1 and 2.
 */
package app.net.http;

/**
 * How an answer is read. responseType is 1-based: 1 (JSON) parses the answer into the context's
 * result type, 2 (TEXT) leaves the body text as data.
 */
public final class RequestConfig {
    public static final int JSON = 1;
    public static final int TEXT = 2;

    public int responseType = JSON;
}
