/*
 * Collects headers in one OkHttp Headers.Builder. add chains, and each build copies what has been
 * added so far.
 */
package app.core;

import okhttp3.Headers;

/**
 * Request headers in the order added; a repeated name keeps every value.
 */
public final class HeaderSet {
    public final Headers.Builder builder = new Headers.Builder();

    public HeaderSet add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
