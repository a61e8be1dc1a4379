/*
 * An immutable key whose equals and hashCode use the same three fields in the same order, so equal
 * keys always have equal hashes.
 */
package app.util;

import java.util.Objects;

/**
 * A cache key of three classes in order (the third may be null).
 */
public final class TripleClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public TripleClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TripleClassKey)) {
            return false;
        }
        TripleClassKey key = (TripleClassKey) other;
        // first and second must be non-null, or equals and hashCode throw. third is compared in a
        // null-safe way.
        return first.equals(key.first) && second.equals(key.second) && Objects.equals(third, key.third);
    }

    @Override
    public int hashCode() {
        // Example: with hashes a, b and c the result is 31*(31*a+b)+c, and a null third adds 0.
        return 31 * (31 * first.hashCode() + second.hashCode()) + (third != null ? third.hashCode() : 0);
    }
}
