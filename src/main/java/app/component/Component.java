package app.component;

/**
 * One part of a FullComposite.
 */
public interface Component {
}
