package app.mine;

import common.BaseHandler;

import java.io.IOException;

/**
 * Discards every outcome: failure, success and IO exception all do nothing.
 */
public final class EmptyCallback extends BaseHandler {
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
