/*
 * Uses one long time as a cache key, equal and hashed by that value alone.
 */
package keys;

/** A cache key made of one time value (Glide ObjectKey role): keys with equal times are equal. */
public final class TimeKey {
    public final long time;

    public TimeKey(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimeKey && ((TimeKey) o).time == time;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, e.g. time 2^32+1 hashes to 0.
        return Long.hashCode(time);
    }
}
