/*
 * Singleton empty list: size is always 0, and every get throws IndexOutOfBoundsException naming
 * the index asked for.
 */
package app.collections;

/**
 * The shared empty read-only list.
 */
public final class EmptyList extends IndexedList {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }
}
