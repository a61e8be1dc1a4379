/*
 * Wraps one non-null object so it can serve as a map or cache key, delegating equality and hash to
 * that object.
 */
package key;

/**
 * A cache key wrapping one object (Glide ObjectKey role): equal when the objects are.
 */
public final class ObjectKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here is what lets equals and hashCode call object's methods without a
        // null check.
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is the wrapped objects' own equals, so two keys over equal strings match.
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
