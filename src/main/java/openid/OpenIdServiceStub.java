/*
 * Keeps one process-wide static int, state, which is zero until set.
 */
package openid;

/** Class marker read before an open-ID binder is wrapped (the AIDL Stub's loading). */
public final class OpenIdServiceStub {
    public static int state;
}
