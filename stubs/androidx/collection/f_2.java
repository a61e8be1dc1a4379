package androidx.collection;

/** Stand-in for AndroidX ArrayMap (obfuscated here as {@code f_2}). */
public class f_2 extends k_2 {
    public f_2(int capacity) {
        super(capacity);
    }
}
