/*
 * Forwards a pull with its touch displacement to the EdgeEffect and returns nothing.
 */
package app.edge;

import android.widget.EdgeEffect;

/**
 * EdgeEffect pull for releases before API 31.
 */
public final class EdgeEffectApi21 {

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
