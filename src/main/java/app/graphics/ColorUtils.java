/*
 * Has no methods; classInitFlag is a mutable static int that starts at 0.
 */
package app.graphics;

/**
 * Colour helpers of the carousel code; classInitFlag is read to make sure the class is loaded.
 */
public final class ColorUtils {
    public static int classInitFlag;
}
