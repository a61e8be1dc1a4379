package app.collections;

import java.util.List;
import java.util.RandomAccess;

/**
 * A view of the certain range of elements in the [source] list.
 *
 * @constructor Creates a subview of the given list, from [offset] up to the given end index.
 * @property source The backing list of the subview.
 * @property offset The offset of the subview in the backing list.
 * @property length The size of the subview.
 */
public final class ListSlice extends IndexedList implements RandomAccess {

    public final IndexedList source;
    public final int offset;
    public final int length;

    /**
     * The third argument is an end index, not a length. For example, offset 2 and end 5 give size
     * 3.
     */
    public ListSlice(IndexedList source, int offset, int endIndex) {
        this.source = source;
        this.offset = offset;
        utils.RangeChecks.checkRange(offset, endIndex, source.getSize());
        this.length = endIndex - offset;
    }

    @Override // IndexedList
    public int getSize() {
        return length;
    }

    @Override
    public Object get(int index) {
        // Indices outside 0 to size minus 1 never reach the source list.
        if (index < 0 || index >= this.length) {
            com.google.gson.a_2.g("index: ", index, ", size: ", length);
            return null;
        }
        return source.get(offset + index);
    }

    @Override // IndexedList
    public List subList(int fromIndex, int toIndex) {
        utils.RangeChecks.checkRange(fromIndex, toIndex, this.length);
        // Bounds are turned into absolute source indices, so slices of slices do not nest. For
        // example, offset 2 with subList(1, 3) gives ListSlice(source, 3, 5).
        return new ListSlice(source, offset + fromIndex, offset + toIndex);
    }
}
