/*
 * Forwards pull and distance calls to EdgeEffect and returns the float values it reports.
 */
package app.edge;

import android.widget.EdgeEffect;

/**
 * EdgeEffect stretch calls of API 31.
 */
public final class EdgeEffectApi31 {

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }
}
