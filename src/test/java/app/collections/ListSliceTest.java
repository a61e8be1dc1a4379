/*
 * Tests read-only list views over an IndexedList whose elements are computed, not stored. They
 * check nested subList slices that read through to the source and their bounds checks. They also
 * cover a sequence that skips leading items, a one-element array iterator and the empty list's
 * string form.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sequences.SkippingSequence;

/** Read-only list views and iterators. */
public class ListSliceTest {

    /** 10, 11, ... as an IndexedList of the given size. */
    private static IndexedList numbers(final int size) {
        // Each element is computed as 10 + index, so size 8 gives 10 through 17. get does no
        // bounds check, so the range errors asserted below must come from the slice views.
        return new IndexedList() {
            @Override
            public int getSize() {
                return size;
            }

            @Override
            public Object get(int index) {
                return 10 + index;
            }
        };
    }

    @Test
    public void slicesOfSlicesReadTheSource() {
        List slice = numbers(8).subList(2, 6);
        assertEquals("[12, 13, 14, 15]", slice.toString());
        // Inner indexes are relative to the slice: slice positions 1 and 2 map to source positions
        // 3 and 4, giving 13 and 14.
        List inner = slice.subList(1, 3);
        assertEquals(Arrays.asList(13, 14), new ArrayList<Object>(inner));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.get(4));
        // The slice has 4 elements, so an end of 5 is out of range even though the source has 8.
        assertThrows(IndexOutOfBoundsException.class, () -> slice.subList(2, 5));
        assertThrows(IllegalArgumentException.class, () -> slice.subList(3, 1));
        assertThrows(UnsupportedOperationException.class, () -> slice.iterator().remove());
    }

    @Test
    public void skippingSequenceAndArrayIterator() {
        ArrayList<Object> rest = new ArrayList<>();
        // Skipping 3 of the four items leaves only the 4.
        for (Object o : new SkippingSequence(Arrays.asList(1, 2, 3, 4), 3)) {
            rest.add(o);
        }
        assertEquals(Arrays.asList(4), rest);
        ReadOnlyIterator it = new ReadOnlyIterator(new Object[]{"x"});
        assertEquals("x", it.next());
        assertThrows(java.util.NoSuchElementException.class, it::next);
        assertEquals("[]", EmptyList.INSTANCE.toString());
    }
}
