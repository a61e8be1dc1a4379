/*
 * Tracks which of an outline's four corners and four edges have a shadow: all eight flags start
 * set and every array slot starts null.
 */
package shape;

import java.util.BitSet;

/**
 * Shadows of the last built outline: corners 0-3 and edges 0-3 clockwise from the top right.
 * A set flag (bits 0-3 corners, 4-7 edges) marks a part with no shadow built.
 */
public final class ShadowState {
    public final BitSet flags = new BitSet(8);
    public final ShadowOperation[] cornerShadows = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadows = new ShadowOperation[4];

    public ShadowState() {
        flags.set(0, 8);
    }
}
