package markers;

/**
 * Marks a read-only iterator.
 */
public interface IteratorMarker {
}
