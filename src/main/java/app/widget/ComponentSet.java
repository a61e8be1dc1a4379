/*
 * Seven untyped public slots that callers fill and read directly; each stays null until assigned,
 * and nothing checks what it holds.
 */
package app.widget;

/**
 * The parts a full composite is built from.
 */
public final class ComponentSet {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object firstSlot;
    public Object secondSlot;
    public Object extra;
}
