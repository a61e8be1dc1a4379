/*
 * Gives a view a click listener that does nothing and keeps no state.
 */
package app.listeners;

import android.view.View;

/**
 * Click listener
 */
public final class PwdLoginHintClickListener implements View.OnClickListener {

    public PwdLoginHintClickListener() {
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
