/*
 * Covers the first launch. SplashActivity shows a privacy dialog; agreeing stores privacy_agreed
 * in default shared preferences and, after a delay, starts MainActivity, while declining finishes
 * with nothing started. The intent from the agreeing path then builds MainActivity, and each of
 * its four tabs is clicked to check that it shows its own fragment and hides the rest. A second
 * launch with the flag already set must skip the dialog.
 */
package com.soldemex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soldemex.android.R;

import java.time.Duration;

import antifraud.AntiFraudFragment;
import app.mine.LiveApi;
import app.mine.MineFragment;
import app.session.VideoPagerFragment;
import study.StudyVideoPage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public LiveApi api = new LiveApi();
    /**
     * Default preferences of the Robolectric application, the store in which the tests expect the
     * privacy flag to appear.
     */
    SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void agreeingReachesMainWhereEachTabShowsItsPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.privacyAgree).performClick();
        assertTrue(prefs.getBoolean("privacy_agreed", false));
        assertFalse(privacy.isShowing());
        // MainActivity is only found after the looper is advanced two seconds, so its start is
        // delayed. isFinishing shows that the splash closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // tabs, pages and main.fragments line up by index; for example, clicking tab_mine at index
        // 3 must leave a MineFragment in fragments[3].
        int[] tabs = {R.id.tab_video, R.id.tab_study, R.id.tab_anti_fraud, R.id.tab_mine};
        Class[] pages = {VideoPagerFragment.class, StudyVideoPage.class, AntiFraudFragment.class, MineFragment.class};
        // Each click must leave the chosen fragment added, not hidden and with a visible view, and
        // every other fragment created so far hidden. Slots still null are skipped.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions committed on a click run later on the main looper, so it is
            // idled before the fragments are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = main.fragments[i];
            assertSame(pages[i], page.getClass());
            assertTrue(page.isAdded() && !page.isHidden());
            assertEquals(View.VISIBLE, page.getView().getVisibility());
            for (int j = 0; j < 4; j++) {
                if (j != i && main.fragments[j] != null) assertTrue(main.fragments[j].isHidden());
            }
        }
        // The study tab asks no login: a guest gets the courses too.
        LiveApi.waitFor(() -> ((StudyVideoPage) main.fragments[1]).adapter.data.size() == 2);
    }

    @Test
    public void decliningFinishesAndASecondStartAfterAgreeingSkipsTheDialog() {
        // Declining must finish the splash without writing privacy_agreed and without starting any
        // activity.
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyDisagree).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(prefs.getBoolean("privacy_agreed", false));
        assertNull(shadowOf(declined).getNextStartedActivity());

        // commit() writes the flag before the next launch reads it. ShadowDialog.reset drops the
        // earlier dialog, so a null getLatestDialog means the second launch showed none.
        prefs.edit().putBoolean("privacy_agreed", true).commit();
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // No looper advance happens here, so with the flag already set MainActivity is started
        // during setup itself.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
