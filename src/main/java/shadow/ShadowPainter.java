/*
 * Derives three shadow colours from one RGB colour by putting fixed alpha bytes in front of it,
 * and gives the shadow operations one anti-aliased Paint and static gradient arrays to share.
 */
package shadow;

import android.graphics.Paint;

/**
 * Paint and colours for outline shadows: {@code startColor} next to the outline fading through
 * {@code middleColor} to the transparent {@code endColor}.
 */
public final class ShadowPainter {
    public static final int[] gradientColors = new int[3];
    public static final float[] gradientPositions = {0f, 0.5f, 1f};
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int startColor;
    public int middleColor;
    public int endColor;

    public ShadowPainter(int color) {
        // The input's own alpha is always dropped; e.g. 0xFF202020 gives start 0x44202020, middle
        // 0x14202020 and end 0x00202020.
        startColor = (color & 0x00FFFFFF) | 0x44000000;
        middleColor = (color & 0x00FFFFFF) | 0x14000000;
        endColor = color & 0x00FFFFFF;
    }
}
