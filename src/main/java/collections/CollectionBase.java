package collections;

import java.util.Collection;

/**
 * A read-only collection whose text form lists its elements as "[a, b]", showing itself as
 * "(this Collection)" (MultiListener kind 5).
 */
public interface CollectionBase extends Collection {
}
