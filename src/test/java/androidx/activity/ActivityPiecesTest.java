/*
 * Robolectric tests that build support-library pieces by hand, run a chosen runnable or callback,
 * and check the fields or views it leaves set. Time-dependent behaviour is driven through idle,
 * which moves the main looper's clock forward so that posted and delayed tasks run inside the test
 * without waiting on real time. FontProvider answers font queries with a single row whose result
 * code depends on the query's first argument, and the emoji test registers it under its own
 * authority.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentSender;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.fragment.app.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.font.FontProviderRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityPiecesTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void backDispatcherGetsThePlatformDispatcherOnceTheActivityIsCreated() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class);
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(null);
        // Run before create, the runnable must leave b null; after create, the test expects b to
        // be the activity's platform dispatcher.
        new TargetArgumentRunnable(0, controller.get(), dispatcher).run();
        assertNull(dispatcher.b);
        controller.create();
        assertSame(controller.get().getOnBackInvokedDispatcher(), dispatcher.b);
    }

    @Test
    public void backCallbacksRegisterAtTheirPrioritiesAndRunTheFallback() {
        List<Integer> priorities = new ArrayList<>();
        List<OnBackInvokedCallback> callbacks = new ArrayList<>();
        OnBackInvokedDispatcher platform = new OnBackInvokedDispatcher() {
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                priorities.add(priority);
                callbacks.add(callback);
            }

            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                callbacks.remove(callback);
            }
        };
        int[] backs = {0};
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> backs[0]++);
        dispatcher.d(platform);
        OverlayBackCallbacks.registerOverlayCallback(platform, new PlatformBackCallback(dispatcher));
        // The fake records registrations in call order: priority 0 first, then 1000000 from
        // registerOverlayCallback.
        assertEquals(List.of(0, 1000000), priorities);
        // Invoking the second recorded callback must run the fallback given to the dispatcher
        // once, so backs becomes 1.
        callbacks.get(1).onBackInvoked();
        assertEquals(1, backs[0]);
        Api33Impl.unregisterOnBackInvokedCallback(platform, callbacks.get(0));
        // Unregistering one of the two callbacks leaves one in the fake's list.
        assertEquals(1, callbacks.size());
    }

    @Test
    public void fullyDrawnIsReportedOnceOnTheNextFrame() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FullyDrawnReporter reporter = activity.getFullyDrawnReporter();
        reporter.a();
        // The test expects c to be false right after a() and true once 100 ms of looper time have
        // passed.
        assertTrue(!reporter.c);
        idle(100);
        assertTrue(reporter.c);

        // While listening for draws, the pending step runs on the next draw instead.
        ReportFullyDrawnExecutorImpl executor = new ReportFullyDrawnExecutorImpl(activity);
        // Setting c by hand puts the executor in its listening state before anything is queued.
        executor.c = true;
        int[] runs = {0};
        executor.execute(() -> runs[0]++);
        executor.onDraw();
        executor.onDraw();
        // One queued task across two draws must run exactly once, after which b is null and c is
        // false again.
        assertEquals(1, runs[0]);
        assertNull(executor.b);
        assertTrue(!executor.c);
    }

    @Test
    public void activityResultsGoToTheLaunchedKeysCallbackOnce() {
        ActivityResultRegistry registry = new ActivityResultRegistry();
        List<Object> got = new ArrayList<>();
        registry.a.put(7, "pick");
        registry.e.put("pick", new c.CallbackAndContract(got::add));
        registry.d.add("pick");
        new ActivityResultRunnable(registry, 7, new d.SynchronousResult("photo"), 0).run();
        new ActivityResultRunnable(registry, 7, new d.SynchronousResult("again"), 0).run();
        // Code 7 maps to "pick". After both runs, got holds only "photo", so the second delivery
        // for that code adds nothing.
        assertEquals(List.of("photo"), got);

        // A failed IntentSender launch arrives as a cancelled result carrying the exception.
        registry.d.add("pick");
        IntentSender.SendIntentException error = new IntentSender.SendIntentException("gone");
        new ActivityResultRunnable(registry, 7, error, 1).run();
        // The failure delivery becomes got's second entry; a equal to 0 matches
        // Activity.RESULT_CANCELED.
        c.ActivityResult result = (c.ActivityResult) got.get(1);
        assertEquals(0, result.a);
        assertSame(error, result.b.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));

        // Without a callback the value waits under its key; a launcher result goes the same way.
        ActivityResultRegistry waiting = new ActivityResultRegistry();
        waiting.a.put(8, "scan");
        // Here the runnable gets a z0.a_2 wrapping the registry and a last argument of 2, yet the
        // value still lands in waiting.f.
        new ActivityResultRunnable(new z0.a_2(waiting), 8, "code", 2).run();
        assertEquals("code", waiting.f.get("scan"));

        Bundle bundle = new Bundle();
        bundle.putParcelable("r", result);
        // assertSame requires getParcelable to return the very instance that was put in the
        // bundle.
        assertSame(result, Api33Impl.getParcelable(bundle, "r"));
    }

    @Test
    public void requestCodesAndTheImmCleanerComeFromTheirFunctions() {
        int code = (Integer) new ValueFunction(1).a();
        // The test only requires the code to be at least 65536.
        assertTrue(code >= 65536);
        Object cleaner = ImmLeaksCleaner.b.getValue();
        assertTrue(cleaner instanceof Cleaner);
        // A second getValue must return the same cleaner object as the first.
        assertSame(cleaner, ImmLeaksCleaner.b.getValue());
        assertTrue(!FailedInitialization.a.a(null));
    }

    @Test
    public void fetchedTypefaceIsSetOnTheTextViewAndSerialTasksRunInTurn() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // Built with 1, the helper and MONOSPACE, the runnable is expected to leave MONOSPACE on
        // the helper's text view.
        new TargetArgumentRunnable(1, new m.AppCompatTextHelper(text), Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, text.getTypeface());

        List<Runnable> dispatched = new ArrayList<>();
        Executor recording = dispatched::add;
        g.SerialExecutor serial = new g.SerialExecutor(recording);
        List<String> order = new ArrayList<>();
        serial.execute(() -> {
            order.add("first");
            throw new IllegalStateException("boom");
        });
        serial.execute(() -> order.add("second"));
        // Only the first task has reached the inner executor; the second must wait its turn.
        assertEquals(1, dispatched.size());
        try {
            dispatched.get(0).run();
        } catch (IllegalStateException expected) {
        }
        assertEquals(2, dispatched.size());
        dispatched.get(1).run();
        assertEquals(List.of("first", "second"), order);
    }

    @Test
    public void processPausesAndStops700MsAfterTheLastActivityPauses() {
        ProcessLifecycleOwner process = new ProcessLifecycleOwner();
        List<Lifecycle.Event> events = new ArrayList<>();
        process.getLifecycle().a((source, event) -> events.add(event));
        process.activityStarted();
        process.activityResumed();
        process.activityPaused();
        idle(300);
        process.activityResumed();
        process.activityPaused();
        process.activityStopped();
        // Trace: the first pause is at time 0 and the resume comes at 300 ms, so nothing fires.
        // The final pause and stop also come at 300 ms. After 300 more ms there are still only
        // start and resume events. At 500 ms later, 800 ms after the last pause, pause and stop
        // have both arrived.
        idle(300);
        assertEquals(List.of(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events);
        idle(500);
        assertEquals(List.of(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
    }

    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "file_id", "result_code"});
            // Every query returns file id 5. The result code is 1 when the first selection
            // argument is the emoji font query and 0 otherwise.
            cursor.addRow(new Object[]{1, 5, "emojicompat-emoji-font".equals(args[0]) ? 1 : 0});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void emojiFontLoadReportsTheProvidersFailureCode() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "fonts.test";
        info.packageName = app.getPackageName();
        info.name = FontProvider.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // Registering the provider with the package manager and creating it lets the font request
        // find this class under the "fonts.test" authority.
        Robolectric.buildContentProvider(FontProvider.class).create(info);
        FontRequestMetadataLoader loader = new FontRequestMetadataLoader(app, new FontProviderRequest("fonts.test", app.getPackageName(),
                "emojicompat-emoji-font", Collections.emptyList(), null, null));
        i8.d_2 callback = new i8.d_2();
        loader.h = callback;
        // After this run, the test expects the failure message to carry the provider's code 1,
        // callback.a to stay null and loader.h to be cleared.
        new TargetRunnable(2, loader).run();
        assertEquals("fetchFonts result is not OK. (1)", callback.b.getMessage());
        assertNull(callback.a);
        assertNull(loader.h);
    }
}
