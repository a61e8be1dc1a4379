/*
 * One function from an untyped input to an untyped result, with no checks of its own.
 */
package callback;

/**
 * A one-argument function, e.g. how a joiner turns each element into text.
 */
public interface ItemCallback {
    Object apply(Object item);
}
