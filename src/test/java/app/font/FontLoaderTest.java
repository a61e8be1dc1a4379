/*
 * Tests downloadable-font fetching through FontLoader. It checks the negative result codes before
 * and after the provider package exists, and a hit in the shared typeface cache. It checks
 * BridgeTask running calls on FontLoader.executor and posting replies through a Handler, and
 * MainThreadExecutor refusing a quit looper. It also checks MultiHandler relaying fetch results to
 * a callback on the main thread. The cache and executor are static, so their state persists across
 * tests.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloadable-font fetch: failure codes, the typeface cache, and the reply to the caller. */
@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {

    @Test
    public void fetchGivesFailureCodesThenTheCachedTypeface() {
        Context context = RuntimeEnvironment.getApplication();
        List<FontProviderRequest> requests = Collections.singletonList(new FontProviderRequest("fonts.test",
                "com.fonts", "Roboto", Collections.singletonList(Collections.singletonList(new byte[]{1})), null, null));
        // All three fetches use this one key, so the typeface cached under it later is what the
        // third fetch finds.
        String key = FontLoader.buildCacheKey(0, requests);
        // No package provides the requested authority yet, and the result is -1.
        assertEquals(-1, FontLoader.loadFontSync(key, context, requests, 0).result);

        ProviderInfo provider = new ProviderInfo();
        provider.authority = "fonts.test";
        provider.packageName = "com.fonts";
        provider.name = "com.fonts.FontProvider";
        PackageInfo fonts = new PackageInfo();
        fonts.packageName = "com.fonts";
        fonts.providers = new ProviderInfo[]{provider};
        // The provider now resolves, but its signature bytes {2} differ from the requested
        // certificate {1}; the result becomes -2.
        fonts.signatures = new Signature[]{new Signature(new byte[]{2})};
        shadowOf(context.getPackageManager()).installPackage(fonts);
        assertEquals(-2, FontLoader.loadFontSync(key, context, requests, 0).result);

        FontLoader.cache.o(key, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, FontLoader.loadFontSync(key, context, requests, 0).typeface);
    }

    @Test
    public void replyReachesTheCallbackThroughTheHandler() throws Exception {
        final Object[] replies = new Object[2];
        Handler main = new Handler(Looper.getMainLooper());
        // The call returns the name of the thread it runs on, so the reply proves it ran on the
        // executor's thread.
        FontLoader.executor.execute(new BridgeTask((PendingCall) () -> Thread.currentThread().getName(),
                (ResultCallback) result -> replies[0] = result, 0, main));
        // A call that throws still reaches its callback, with null, so the caller is never left
        // without a reply.
        FontLoader.executor.execute(new BridgeTask((PendingCall) () -> {
            throw new IllegalStateException();
        }, (ResultCallback) result -> replies[1] = "null:" + result, 0, main));
        // The loop alternates sleeping, so the executor thread can work, with idling the main
        // looper, where replies are posted. It waits at most about 3 s.
        for (int i = 0; i < 300 && replies[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("fonts-androidx", replies[0]);
        assertEquals("null:null", replies[1]);

        // Once its thread has quit, the Handler cannot accept posts, and execute reports that as
        // RejectedExecutionException.
        HandlerThread ended = new HandlerThread("ended");
        ended.start();
        Handler endedHandler = new Handler(ended.getLooper());
        ended.quit();
        assertThrows(RejectedExecutionException.class, () -> new MainThreadExecutor(endedHandler).execute(() -> { }));
    }

    @Test
    public void fetchAnswerReachesTheFontCallbackOnTheMainThread() {
        i8.d_2 callback = new i8.d_2();
        app.request.MultiHandler reply = new app.request.MultiHandler(0, new app.core.DispatchHolder(0, callback),
                new MainThreadExecutor());
        // The failure is posted, not delivered inline: b stays null until the main looper idles,
        // and then holds the message with the code -2.
        reply.onFontResult(new TypefaceResult(-2));
        assertNull(callback.b);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fetchFonts result is not OK. (-2)", callback.b.getMessage());
        reply.onFontResult(new TypefaceResult(Typeface.MONOSPACE));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, callback.a);
    }
}
