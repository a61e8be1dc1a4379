package app.compose;

/**
 * A slot of a FullComposite.
 */
public interface CompositeSlot {
}
