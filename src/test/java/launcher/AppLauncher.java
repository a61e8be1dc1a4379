/*
 * Drives the app end to end under Robolectric. run() starts an ApiServer on a free port and puts
 * its address in the api.base system property, resolves the package's launcher activity and builds
 * it, then taps each text from the taps property in turn. After the launch and after every tap,
 * print() first calls settle(), which runs the main looper for simulated time and moves current on
 * to any activity the current one started, repeating until none is started. tap() and print() both
 * read current's window plus every showing dialog through roots(), and tap() searches the dialogs
 * before the activity.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * Runs the app on the Robolectric host: starts the stand-in API server, launches the manifest's
 * LAUNCHER activity, then taps the texts in -Dtaps (default 同意,视频,学习,反诈,我的), following each
 * activity the app starts, and prints the screen (activity and visible texts) after every step.
 * Run: mvn -B test -Dtest=launcher.AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The activity taken as on screen. run() sets it from the launch and settle() advances it, so
     * tap and print must run after a settle to see the newest screen.
     */
    Activity current;

    @Test
    public void run() throws Exception {
        // Port 0 lets the server pick any free port. The real port is published before any
        // activity is built, and the finally block stops the server even when a step throws.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first matching activity is taken. If the manifest declares no launcher activity,
            // the list is empty and get(0) throws, but the finally block still stops the server.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            current = start(Class.forName(info.activityInfo.name), launch);
            print("start");
            // Every text is tried even when an earlier tap found nothing, and the screen is
            // printed either way.
            for (String text : System.getProperty("taps", "同意,视频,学习,反诈,我的").split(",")) {
                if (!tap(text)) {
                    System.out.println("(no visible \"" + text + "\" to tap)");
                }
                print("tap " + text);
            }
        } finally {
            server.stop();
        }
    }

    Activity start(Class<?> type, Intent intent) {
        return (Activity) Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
    }

    /** Lets the app run for a while, then follows the activity it started, if any. */
    void settle() throws Exception {
        // 30 rounds of 100 ms of looper time give the app 3 s of posted work. The 20 ms real sleep
        // between rounds lets background threads post their results before the next idle.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // getNextStartedActivity consumes the intent. Only the first intent the old activity
        // started is followed, because the recursive settle then looks only at the new activity.
        // The recursion ends when an activity has started nothing, so a chain of starts ends on
        // the last one.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            // The intent must name its component, since the class is loaded from that name. The
            // same intent is handed to the new activity, so its extras reach it.
            current = start(Class.forName(next.getComponent().getClassName()), next);
            settle();
        }
    }

    /**
     * Root 0 is always the activity's decor view. ShadowDialog keeps dialogs that were shown and
     * later dismissed, hence the isShowing filter.
     */
    List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    boolean tap(String text) {
        // Walking from the last root back means the newest dialog is tried first, then older
        // dialogs, then the activity beneath them.
        for (int r = roots().size() - 1; r >= 0; r--) {
            View view = find(roots().get(r), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search, children in index order; the first exact match wins. A view that is not
     * VISIBLE hides its whole subtree. Matching is whole-text, so "Go" does not match "Go on".
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and hidden subtrees are skipped just as in find, so the
        // listing holds only text a user could see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    void print(String step) throws Exception {
        settle();
        // Prints a line such as "== tap X -> MainActivity". "(finished)" marks an activity that
        // finished while settling but started no successor.
        System.out.println("== " + step + " -> " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finished)" : ""));
        List<View> roots = roots();
        for (int r = 0; r < roots.size(); r++) {
            List<String> out = new ArrayList<>();
            texts(roots.get(r), out);
            // The order of roots() decides the labels: index 0 is the activity, every later index
            // is a showing dialog.
            System.out.println((r == 0 ? "   screen: " : "   dialog: ") + out);
        }
    }
}
