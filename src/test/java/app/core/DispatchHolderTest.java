/*
 * Robolectric tests drive DispatchHolder in many unrelated roles, each picked by its constructor
 * arguments. The roles cover a side-sheet field, a ContentInfo builder, emoji checks against
 * excluded text, stream copying and big-endian reads, model-loader factories, route pruning and
 * delayed submenu opening. Several tests idle or advance the main looper, because the behaviour
 * under test is posted there rather than run inline. The TemporaryFolder rule gives each test a
 * fresh file and deletes it afterwards.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContentInfo;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.bitmap.ArrayPool;
import app.loader.HttpUrlLoader;

import fetch.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import model.ModelLoader;
import model.ModelLruCache;

import options.Options;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sideSheetSettlingStateIsResetOnTheMainThread() {
        SideSheetBehavior behavior = new SideSheetBehavior();
        behavior.f = 2;
        new DispatchHolder(behavior);
        // Idling runs everything queued on the main looper, so the assertion also sees work the
        // constructor posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, behavior.f);
    }

    @Test
    public void contentBuilderMakesTheContentInfoWithLinkExtrasAndFlags() {
        ClipData clip = ClipData.newRawUri("img", Uri.parse("content://pics/1"));
        DispatchHolder builder = new DispatchHolder(clip, 2);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        builder.setContentUri(Uri.parse("https://example.org/p"));
        builder.setExtras(extras);
        builder.k(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        // The cast relies on field a of the built wrapper holding a DispatchHolder that exposes
        // the stored values.
        DispatchHolder built = (DispatchHolder) builder.build().a;
        assertSame(clip, built.c());
        assertEquals(2, built.r());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, built.p());
        assertEquals("https://example.org/p", built.q().getLinkUri().toString());
        assertEquals("v", built.q().getExtras().getString("k"));
        assertTrue(built.toString().startsWith("ContentInfoCompat{"));
    }

    @Test
    public void emojiMatchingTheExcludedTextIsMarkedAndEndsTheScan() {
        DispatchHolder exclusion = new DispatchHolder(0, "\u263A");
        TypefaceEmojiRasterizer metadata = new TypefaceEmojiRasterizer(1);
        metadata.c = 11;
        // Index 1 to 2 spans the single character between 'a' and 'b'. A character other than the
        // excluded text gives true and leaves c at 11. The excluded character gives false and sets
        // c to 7.
        assertTrue(exclusion.n("a\u2764b", 1, 2, metadata));
        assertEquals(11, metadata.c);
        assertFalse(exclusion.n("a\u263Ab", 1, 2, metadata));
        assertEquals(7, metadata.c);
    }

    @Test
    public void streamEncoderWritesTheWholeStreamAndReaderReadsBigEndian() throws Exception {
        // Byte i holds i mod 256 across 70000 bytes, so a dropped, repeated or reordered chunk in
        // the copy would fail the array comparison.
        byte[] data = new byte[70000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        File file = folder.newFile();
        assertTrue(new DispatchHolder(0, new ArrayPool()).f(new ByteArrayInputStream(data), file, new Options()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        DispatchHolder reader = new DispatchHolder(0, new ByteArrayInputStream(new byte[]{0x12, 0x34, 1, 2, 3, 4, 5}));
        // Big-endian order puts the first byte high: 0x12 then 0x34 give 0x1234, which is 4660.
        assertEquals(0x1234, reader.h());
        // After the two-byte read, five bytes remain: skip(3) consumes three, and skip(10) returns
        // only the 2 left.
        assertEquals(3, reader.skip(3));
        assertEquals(2, reader.skip(10));
        // With the stream exhausted, l() must throw EndOfFileException; fail() catches a read that
        // returns instead.
        try {
            reader.l();
            fail();
        } catch (e2.EndOfFileException expected) {
        }
    }

    @Test
    public void modelLoaderFactoriesBuildTheirLoaders() throws Exception {
        ModelLoader bytesLoader = new DispatchHolder(3).d(new b2.MultiModelLoaderFactory());
        byte[] bytes = {9, 8, 7};
        assertTrue(bytesLoader.handles(bytes));
        Object[] data = new Object[1];
        // The callback stores the value in a one-element array, because an anonymous class can
        // only capture effectively final locals. Reading data[0] right after assumes loadData
        // calls back before returning.
        bytesLoader.buildLoadData(bytes, 10, 10, new Options()).fetcher.loadData(new DataFetcher.DataCallback() {
            public void onDataReady(Object ready) {
                data[0] = ready;
            }

            public void onLoadFailed(Exception e) {
            }
        });
        byte[] read = new byte[3];
        assertEquals(3, ((InputStream) data[0]).read(read));
        assertArrayEquals(bytes, read);

        DispatchHolder urlFactory = new DispatchHolder(6);
        ModelLoader urlLoader = urlFactory.d(new b2.MultiModelLoaderFactory());
        assertTrue(urlLoader instanceof HttpUrlLoader);
        // Argument 6 yields an HttpUrlLoader whose model cache wraps a ModelLruCache.
        assertTrue(((HttpUrlLoader) urlLoader).modelCache.target instanceof ModelLruCache);
    }

    @Test
    public void aRouteThatConnectedLeavesTheFailedRoutes() {
        DispatchHolder failedRoutes = new DispatchHolder(12);
        // Argument 12 exposes its target as a mutable Set of Route, so the test fills it directly.
        java.util.Set<Route> set = (java.util.Set<Route>) failedRoutes.target;
        java.net.InetSocketAddress socket = java.net.InetSocketAddress.createUnresolved("api.local", 443);
        set.add(new Route(new Address("api.local", 443), java.net.Proxy.NO_PROXY, socket));
        set.add(new Route(new Address("cdn.local", 443), java.net.Proxy.NO_PROXY, socket));
        // The removed Route is a new object equal in address, proxy and socket, so removal depends
        // on Route equality by value, not identity.
        failedRoutes.removeRoute(new Route(new Address("api.local", 443), java.net.Proxy.NO_PROXY, socket));
        assertEquals(1, set.size());
        assertEquals("cdn.local", set.iterator().next().address.host);
    }

    @Test
    public void hoveringAMenuItemOpensItsSubmenuAfter200MsUnlessLeftFirst() {
        l.CascadingMenuPopup popup = new l.CascadingMenuPopup();
        l.MenuBuilder menu = new l.MenuBuilder();
        l.MenuBuilder shownAfter = new l.MenuBuilder();
        // The popup holds two menu entries; the assertions watch field d of the second.
        popup.h.add(new l.CascadingMenuInfo(menu));
        popup.h.add(new l.CascadingMenuInfo(shownAfter));
        l.MenuItemImpl item = new l.MenuItemImpl();
        item.b = new l.MenuBuilder();
        DispatchHolder hover = new DispatchHolder(0, popup);

        hover.o(menu, item);
        // Calling i with a null item before the delay runs stops the pending open, so nothing
        // shows even after 300 ms.
        hover.i(menu, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(shownAfter.d);

        hover.o(menu, item);
        // 150 ms is still short of the delay, and the next 100 ms passes 200 ms, so only the
        // second check sees the submenu shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(shownAfter.d);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shownAfter.d);
        // After the delayed open, menu.c holds the very item that was hovered.
        assertSame(item, menu.c);
    }
}
