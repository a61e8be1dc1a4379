package a7;

import java.util.WeakHashMap;

/**
 * Stand-in for the RichText library's instance registry: c maps an owner (the
 * activity) to the set of weak references of its RichText objects.
 */
public final class i_2 {
    public static final i_2 a = new i_2();
    public final WeakHashMap c = new WeakHashMap();
}
