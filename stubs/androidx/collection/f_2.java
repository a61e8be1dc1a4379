package androidx.collection;

/** Stand-in for AndroidX ArrayMap. */
public class f_2 extends SimpleArrayMap {
    public f_2(int capacity) {
        super(capacity);
    }
}
