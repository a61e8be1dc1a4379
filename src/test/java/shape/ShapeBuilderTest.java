/*
 * Builds a 100×60 outline with ShapeBuilder, using one shared CornerTreatment and
 * CornerSize(0.25f, true) for all four corners. It then probes the outline with 3×3 squares
 * intersected against it. Kind 1 must leave the extreme corner squares uncovered while the centre
 * and the top edge stay inside, and must fill every corner and edge shadow slot of the given
 * ShadowState. Kind 0 with no state must cover the corners. LEGACY graphics mode keeps the path
 * maths in Java.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;

import app.core.DispatchHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Plain-Java path geometry, so the test runs alike on x86 and Arm.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
public class ShapeBuilderTest {

    static Path build(int cornerKind, ShadowState state) {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        CornerTreatment corner = new CornerTreatment(cornerKind);
        CornerSize size = new CornerSize(0.25f, true);
        model.topLeftCorner = model.topRightCorner = model.bottomRightCorner = model.bottomLeftCorner = corner;
        model.topLeftCornerSize = model.topRightCornerSize = model.bottomRightCornerSize = model.bottomLeftCornerSize = size;
        Path path = new Path();
        // A non-null state is wrapped in a DispatchHolder with 0. null passes no holder, so the
        // sharp build records no shadows.
        new ShapeBuilder().buildPath(model, 1f, new RectF(0, 0, 100, 60), state == null ? null : new DispatchHolder(0, state), path);
        return path;
    }

    /**
     * Intersects a 3×3 square at (left, top) with the outline; a non-empty result means the
     * outline reaches into that square. For example, (97, 57) probes the bottom-right 3×3 of the
     * 100×60 bounds.
     */
    static boolean covers(Path outline, float left, float top) {
        Path probe = new Path();
        probe.addRect(left, top, left + 3, top + 3, Path.Direction.CW);
        probe.op(outline, Path.Op.INTERSECT);
        return !probe.isEmpty();
    }

    @Test
    public void roundedCornersAreCutFromTheOutlineAndTheirShadowsRecorded() {
        ShadowState state = new ShadowState();
        Path rounded = build(1, state);
        RectF bounds = new RectF();
        rounded.computeBounds(bounds, true);
        // The bounds still span the whole rect after the corners are cut, because the straight
        // edges reach every side.
        assertEquals(0f, bounds.left, 0.01f);
        assertEquals(0f, bounds.top, 0.01f);
        assertEquals(100f, bounds.right, 0.01f);
        assertEquals(60f, bounds.bottom, 0.01f);
        assertFalse(covers(rounded, 0, 0));
        assertFalse(covers(rounded, 97, 57));
        assertTrue(covers(rounded, 48, 28));
        // (48, 0) lies on the top edge midway between corners, so it must stay inside the outline.
        assertTrue(covers(rounded, 48, 0));
        // Every corner and edge got its shadow, so no part is left flagged.
        assertTrue(state.flags.isEmpty());
        for (int i = 0; i < 4; i++) {
            assertNotNull(state.cornerShadows[i]);
            assertNotNull(state.edgeShadows[i]);
        }

        Path sharp = build(0, null);
        assertTrue(covers(sharp, 0, 0));
        assertTrue(covers(sharp, 97, 57));
    }
}
