package androidx.emoji2.text;

import app.core.DispatchHolder;

/**
 * Stand-in for the AndroidX font-request failure step (short name {@code o_2}): passes the
 * failure code {@code b} to the callback held by {@code a}.
 */
public final class o_2 implements Runnable {
    public final DispatchHolder a;
    public final int b;

    public o_2(DispatchHolder holder, int reason) {
        this.a = holder;
        this.b = reason;
    }

    @Override
    public void run() {
        ((i8.d_2) a.target).m(new RuntimeException("fetchFonts result is not OK. (" + b + ")"));
    }
}
