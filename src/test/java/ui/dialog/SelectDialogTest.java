/*
 * Opens MainActivity's mine tab as a guest and taps the user name, which must show an AlertDialog.
 * Confirming must start LoginActivity and close the dialog; cancelling must only close it. setUp
 * clears the stored login and QueuedDialog's static pending queue, so neither carries over from an
 * earlier test.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soldemex.android.R;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.login.LoginActivity;

import app.mine.LiveApi;
import app.ui.dialog.QueuedDialog;
import common.AuthUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {
    @Rule
    public LiveApi api = new LiveApi();
    MainActivity main;

    @Before
    public void openMineAsGuest() throws Exception {
        AuthUtils.clearLogin();
        QueuedDialog.pendingQueue.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Discards any activity start caused by opening the tab. Later getNextStartedActivity
        // calls then see only what a dialog button starts; without this, the assertNull in
        // cancellingOnlyCloses could pick up that earlier intent.
        shadowOf(main).getNextStartedActivity();
    }

    AlertDialog tapUserName() {
        main.findViewById(R.id.mineUserName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the latest dialog Robolectric recorded; the cast requires it to be an
        // android.app.AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aGuestIsAskedToLogInAndConfirmingOpensLogin() {
        AlertDialog dialog = tapUserName();
        assertEquals("您还没有登录，是否去登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper, so it is idled before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancellingOnlyCloses() {
        AlertDialog dialog = tapUserName();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
