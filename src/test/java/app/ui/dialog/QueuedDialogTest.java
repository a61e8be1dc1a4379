/*
 * Checks QueuedDialog's static pendingQueue through SelectDialog: enqueued dialogs show one after
 * another, and an entry whose activity is gone is dropped. The dialog helper fills in the fields
 * both tests need, so the dialogs differ only in animStyle, layout and message. Because the queue
 * is static, each test clears it first, and the main looper is idled after enqueueing before
 * checking what is shown.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.soldemex.android.R;

import g.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.dialog.SelectDialog;

/** The dialog queue shows one dialog at a time, each in its own style's layout. */
@RunWith(RobolectricTestRunner.class)
public class QueuedDialogTest {

    /**
     * state and animStyle are set as raw numbers; the tests pair 2 with the dialog_select layout
     * and 3 with dialog_select_ios.
     */
    static SelectDialog dialog(AppCompatActivity activity, int animStyle, int layout, String message) {
        SelectDialog dialog = SelectDialog.createDialog(activity);
        dialog.animStyle = animStyle;
        dialog.layoutId = layout;
        dialog.state = 2;
        dialog.message = message;
        return dialog;
    }

    @Test
    public void theNextDialogShowsOnlyOnceTheFirstIsConfirmed() {
        // Cleared first because the static queue would otherwise carry entries over from another
        // test.
        QueuedDialog.pendingQueue.clear();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectDialog material = dialog(activity, 2, R.layout.dialog_select, "first");
        material.cancelText = "取消";
        SelectDialog ios = dialog(activity, 3, R.layout.dialog_select_ios, "second");
        material.enqueue(R.style.DarkDialogWithShadow);
        ios.enqueue(R.style.DarkDialogWithShadow);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(material.dialog.getDialog().isShowing());
        assertEquals("first", material.messageView.getText().toString());
        // No title was set, so the title view shows its default text, in white.
        assertEquals("提示", material.titleView.getText().toString());
        assertEquals(0xFFFFFFFF, material.titleView.getCurrentTextColor());
        assertEquals(View.GONE, material.buttonLayout.getVisibility());
        assertEquals("取消", material.cancelButton.getText().toString());
        // The second dialog has no dialog object yet; it is built only when its turn comes.
        assertNull(ios.dialog);

        // Confirming removes the first entry from the queue and lets the next one show.
        material.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(QueuedDialog.pendingQueue.contains(material));
        assertTrue(ios.dialog.getDialog().isShowing());
        assertEquals("second", ios.messageView.getText().toString());
        assertEquals(0xFFFFFFFF, ios.messageView.getCurrentTextColor());
        // The dialog_select_ios layout with no cancelText hides both the cancel button and its
        // divider.
        assertEquals(View.GONE, ios.cancelButton.getVisibility());
        assertEquals(View.GONE, ios.divider2.getVisibility());
    }

    @Test
    public void anEntryWhoseActivityWasCollectedIsDropped() {
        QueuedDialog.pendingQueue.clear();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectDialog gone = dialog(activity, 2, R.layout.dialog_select, "gone");
        // Clearing activityRef makes this entry look as if its activity had been collected.
        gone.activityRef.clear();
        // Added straight to the queue ahead of next, without calling enqueue.
        QueuedDialog.pendingQueue.add(gone);
        SelectDialog next = dialog(activity, 2, R.layout.dialog_select, "next");
        next.enqueue(R.style.DarkDialogWithShadow);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(QueuedDialog.pendingQueue.contains(gone));
        assertTrue(next.dialog.getDialog().isShowing());
    }
}
