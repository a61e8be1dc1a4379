/*
 * Forwards a tab click to MainActivity.selectTab using the index fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.soldemex.android.ui.MainActivity;

public final class TabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final MainActivity activity;

    public TabClickListener(MainActivity mainActivity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int tabIndex = this.tabIndex;
        MainActivity mainActivity = this.activity;
        // Indexes 0 to 2 pass through unchanged; any other value, including negatives, selects tab
        // 3, so tabIndex 7 gives selectTab(3).
        switch (tabIndex) {
            case 0 -> {
                mainActivity.selectTab(0);
            }
            case 1 -> {
                mainActivity.selectTab(1);
            }
            case 2 -> {
                mainActivity.selectTab(2);
            }
            default -> {
                mainActivity.selectTab(3);
            }
        }
    }
}
