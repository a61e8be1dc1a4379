/*
 * All fields are plain and mutable, and start as false or null. HttpRequester.parse stores code as
 * a String even though the field is typed Object.
 */
package app.net.http;

/**
 * The outcome of one HttpRequester call: success, the answer's code and message, and data (the
 * parsed "data", or the raw body text when it is not parsed).
 */
public final class RequestResult {
    public boolean success;
    public Object code;
    public String message;
    public Object data;
}
