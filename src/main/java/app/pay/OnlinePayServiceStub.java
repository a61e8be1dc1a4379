/*
 * Holds only a mutable static int, which is 0 until someone sets it.
 */
package app.pay;

/** Class marker read before a wallet binder is wrapped (the AIDL Stub's loading). */
public final class OnlinePayServiceStub {
    public static int state;
}
