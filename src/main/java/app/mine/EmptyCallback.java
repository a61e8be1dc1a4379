/*
 * Answers every HttpCallback outcome, whether failure, success or I/O exception, with an empty
 * body, so whatever a request using it returns is dropped.
 */
package app.mine;

import app.callback.HttpCallback;

import java.io.IOException;

public final class EmptyCallback extends HttpCallback {
    public final int type;

    public EmptyCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onFailure(int code, String message) {
    }

    @Override
    public final void onSuccess(Object result, String message) {
    }

    @Override
    public final void onException(IOException exception) {
    }
}
