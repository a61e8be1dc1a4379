/*
 * Copies every entry of another CreationExtras into its own map; the int constructor starts from
 * EmptyCreationExtras.INSTANCE.
 */
package app.viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras initialExtras) {
        initialExtras.getClass();
        map.putAll(initialExtras.map);
    }

    public MutableCreationExtras(int i) {
        this(EmptyCreationExtras.INSTANCE);
    }
}
