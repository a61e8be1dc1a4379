/*
 * Named color holder whose color is always DEFAULT_COLOR, parsed once when the class loads,
 * whatever the name.
 */
package app.util;

import android.graphics.Color;

final public class ThemeColor {

    public final String name; /* 色名 */
    public final int color; /* int 颜色 */
    static public final int DEFAULT_COLOR = Color.parseColor("#4078C0");

    public ThemeColor(String name) {
        this.name = name;
        color = DEFAULT_COLOR;
    }
}
