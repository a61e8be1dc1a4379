/*
 * Has one method, which takes the ModeHolder that supplies the position.
 */
package app.widget;

import app.session.ModeHolder;

/**
 * Scrolls a tab strip to the position an animator holder gives.
 */
public interface ActionHandler {
    void scrollToPosition(ModeHolder holder);
}
