/*
 * Hands out and takes back byte arrays under one lock; bytes tracks the summed length of the
 * arrays currently held.
 */
package app.bitmap;

import java.util.ArrayList;

/**
 * A pool of reusable byte buffers (Glide ArrayPool role): get hands out a pooled array of at least
 * the size asked for, or a new one; put gives an array back, up to 4 MiB kept in all.
 */
public class ArrayPool {
    static final int MAX_BYTES = 4 * 1024 * 1024;
    private final ArrayList<byte[]> arrays = new ArrayList<>();
    private int bytes;

    public synchronized <T> T get(int size, Class<T> arrayClass) {
        for (int i = 0; i < arrays.size(); i++) {
            byte[] array = arrays.get(i);
            // First fit, in the order the arrays were put: a 1 KiB request can take a 1 MiB array,
            // and the array still holds its old bytes.
            if (array.length >= size) {
                arrays.remove(i);
                bytes -= array.length;
                return arrayClass.cast(array);
            }
        }
        // arrayClass must be byte[].class; any other class makes cast throw ClassCastException.
        return arrayClass.cast(new byte[size]);
    }

    public synchronized void put(Object array) {
        byte[] bytesArray = (byte[]) array;
        // With 3 MiB held, putting a 2 MiB array would reach 5 MiB, over the cap, so that array is
        // dropped.
        if (bytes + bytesArray.length <= MAX_BYTES) {
            arrays.add(bytesArray);
            bytes += bytesArray.length;
        }
    }
}
