/*
 * A single shared instance whose inherited map is empty at construction.
 */
package app.viewmodel;

/** Creation extras with no values. */
public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();
}
