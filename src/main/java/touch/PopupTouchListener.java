/*
 * Dismisses a CommentPopup or ShareVideoPopup when a finger lifts above its sheet, and consumes
 * every touch on the root.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import videocomments.CommentPopup;
import videocomments.ShareVideoPopup;

/**
 * Touch listener on a full-screen popup's root: a tap above the sheet (mode 1 ShareVideoPopup's
 * popLayout, mode 2 CommentPopup's bottomLayout) closes the popup.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    public final int mode;
    public final PopupWindow popup;

    public PopupTouchListener(int mode, PopupWindow popup) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any mode other than 2 casts to ShareVideoPopup, so the popup has to match the mode or
        // the cast throws.
        View sheet = mode == 2 ? ((CommentPopup) popup).bottomLayout : ((ShareVideoPopup) popup).popLayout;
        // Only ACTION_UP counts, so pressing above the sheet and releasing on it keeps the popup
        // open.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < sheet.getTop()) {
            popup.dismiss();
        }
        return true;
    }
}
