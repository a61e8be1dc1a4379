/*
 * Collects a request's url, method and form parameters, then hands itself as the value of a
 * ModeHolder whose mode, 25 or 26, follows kind.
 */
package app.request;

import java.util.ArrayList;

import app.session.ModeHolder;

public final class RequestBuilder {
    public final int kind;
    public boolean post;
    public String url;
    public String method;
    public ArrayList params;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Both kinds append the same way: the list is made on first use, and duplicate keys are kept
     * in order.
     */
    public final void addParam(Object value, String key) {
        switch (this.kind) {
            case 0:
                if (params == null) {
                    params = new ArrayList();
                }
                params.add(new FormParam(key, value));
                return;
            default:
                if (params == null) {
                    params = new ArrayList();
                }
                params.add(new FormParam(key, value));
        }
    }

    /**
     * Kind 0 builders (createGetRequest) send with the session token (A); kind 1 builders
     * (createGetParams) with the Bearer token and appid (B).
     */
    public ModeHolder build() {
        return kind == 0 ? buildRequestA() : buildRequestB();
    }

    public ModeHolder buildRequestA() {
        var request = new ModeHolder(25, false);
        request.value = this;
        return request;
    }

    public ModeHolder buildRequestB() {
        var request = new ModeHolder(26, false);
        request.value = this;
        return request;
    }

    public void setPost() {
        // Sets the flag and the method together; a builder that never calls this keeps post false.
        this.post = true;
        this.method = "POST";
    }

}
