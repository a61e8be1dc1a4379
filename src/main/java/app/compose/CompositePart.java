package app.compose;

/**
 * The part a SimpleComposite is built from.
 */
public interface CompositePart {
}
