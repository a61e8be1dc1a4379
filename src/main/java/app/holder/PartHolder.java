/*
 * Both fields are untyped, public and null until a caller assigns them.
 */
package app.holder;

/**
 * A part and its holder, for a SimpleComposite.
 */
public final class PartHolder {
    public Object part;
    public Object extra;
}
