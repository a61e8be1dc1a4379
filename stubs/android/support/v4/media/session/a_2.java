// Stand-in for the short-named class android.support.v4.media.session.a_2: a base class with a
// static count formatter ("9999", "1.2w").
package android.support.v4.media.session;

public abstract class a_2 {

    /** Counts below 10000 as they are, larger ones in units of 10000 ("w") with one decimal. */
    public static String k(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1fw", count / 10000f);
    }
}
