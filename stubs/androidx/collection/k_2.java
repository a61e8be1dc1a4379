package androidx.collection;

import java.util.HashMap;

/** Stand-in for AndroidX SimpleArrayMap (obfuscated here as {@code k_2}). */
public class k_2 extends HashMap<Object, Object> {
    public k_2(int capacity) {
        super(capacity);
    }
}
