package app.widget;

/**
 * A toolbar's menu callback (the MenuBuilder.Callback a toolbar action bar sets).
 */
public interface ToolbarMenuCallback {
}
