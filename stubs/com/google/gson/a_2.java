// Stand-in for the throw helpers under the short name com.google.gson.a_2: each method
// throws the exception its callers' messages name.
package com.google.gson;

public class a_2 {

    /** ViewBinding's missing-view failure. */
    public static void p(String message) {
        throw new NullPointerException(message);
    }

    /** A require() check failed, with no message. */
    public static void a() {
        throw new IllegalArgumentException();
    }

    /** A require() check failed. */
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed state check. */
    public static void l(String message) {
        throw new IllegalStateException(message);
    }

    /** An index outside its list: "index: 5, size: 3". */
    public static void g(String indexLabel, int index, String sizeLabel, int size) {
        throw new IndexOutOfBoundsException(indexLabel + index + sizeLabel + size);
    }

    /** A required value was null. */
    public static void n(String message) {
        throw new NullPointerException(message);
    }
}
