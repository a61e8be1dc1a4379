/*
 * Exercises the image-loading pieces one at a time under Robolectric: the URL and URI model
 * loaders and their fetchers, a media-store loader built over a small registry, and the thumbnail
 * query that picks an image or video table. Loaders are checked by building LoadData and
 * inspecting its source key and fetcher. Fetchers are driven through the shared callback helper,
 * which turns a delivered stream into text or records the failure in an AtomicReference. The HTTP
 * fetcher talks to a local server started per test and stopped in a finally block, and
 * resolver-backed loads read data registered with Robolectric's content resolver beforehand.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.core.DispatchHolder;
import app.thumbnail.ThumbnailQuery;
import fetch.DataFetcher;
import fetch.HttpUrlFetcher;
import imageresource.ImageResource;
import key.ObjectKey;
import model.ImageUrl;
import model.LoadData;
import model.ModelLoader;
import options.Options;
import transform.IdentityTransformation;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideLoadersTest {

    @Test
    public void urlLoaderFromItsFactoryReusesCachedUrlsAndTakesTheTimeoutOption() {
        // The factory is given null here; the test only builds LoadData from the result, so no
        // registry is passed in.
        ModelLoader loader = new DispatchHolder(6).d(null);
        ImageUrl first = new ImageUrl("http://img.test/a.png");
        LoadData data = loader.buildLoadData(first, 10, 10, new Options());
        assertSame(first, data.sourceKey);
        // With empty Options the fetcher gets a timeout of 2500 ms.
        assertEquals(2500, ((HttpUrlFetcher) data.fetcher).timeout);

        // A fresh but equal ImageUrl must come back as the first instance, both as key and as the
        // fetcher's url, so models are reused by equality; the TIMEOUT option of 9000 still
        // reaches the new fetcher.
        LoadData again = loader.buildLoadData(new ImageUrl("http://img.test/a.png"), 10, 10,
                new Options().set(HttpUrlLoader.TIMEOUT, 9000));
        assertSame(first, again.sourceKey);
        assertSame(first, ((HttpUrlFetcher) again.fetcher).url);
        assertEquals(9000, ((HttpUrlFetcher) again.fetcher).timeout);
    }

    @Test
    public void uriLoaderTakesOnlyWebUrisAndPassesTheirText() {
        HttpUriLoader loader = new HttpUriLoader(new HttpUrlLoader(null));
        // Only web schemes pass: ftp is refused, and so is a bare path with no scheme at all.
        assertTrue(loader.handles(Uri.parse("https://img.test/p.png")));
        assertFalse(loader.handles(Uri.parse("ftp://img.test/p.png")));
        assertFalse(loader.handles(Uri.parse("/sdcard/p.png")));
        // The whole URI text, query included, becomes the ImageUrl key, and a size of 0 by 0 is
        // accepted.
        LoadData data = loader.buildLoadData(Uri.parse("http://img.test/p.png?w=1"), 0, 0, new Options());
        assertEquals(new ImageUrl("http://img.test/p.png?w=1"), data.sourceKey);
    }

    @Test
    public void urlFetcherReadsTheBodyAndFailsOnAnErrorStatus() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "png-bytes".getBytes();
            // Every path gets the same body, but only /ok answers 200 and anything else 404, so
            // one server covers both outcomes.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AtomicReference<Object> got = new AtomicReference<>();
            HttpUrlFetcher ok = new HttpUrlFetcher(new ImageUrl(base + "/ok"), 2500);
            ok.loadData(callback(got));
            // The callback has already read the whole stream inside loadData, so cleanup can run
            // before the assertion reads the result.
            ok.cleanup();
            assertEquals("png-bytes", got.get());

            HttpUrlFetcher missing = new HttpUrlFetcher(new ImageUrl(base + "/missing"), 2500);
            missing.loadData(callback(got));
            missing.cleanup();
            // A 404 is not delivered as a body: it arrives through onLoadFailed, with the status
            // code in the message.
            assertEquals("Http request failed with status code: 404", ((Exception) got.get()).getMessage());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Folds both outcomes into one reference: onDataReady reads the stream fully into a String
     * with the platform charset, while a read error or onLoadFailed stores the Exception, so
     * callers tell success from failure by the stored type.
     */
    static DataFetcher.DataCallback callback(AtomicReference<Object> got) {
        return new DataFetcher.DataCallback() {
            @Override
            public void onDataReady(Object data) {
                try {
                    got.set(new String(((InputStream) data).readAllBytes()));
                } catch (java.io.IOException e) {
                    got.set(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                got.set(e);
            }
        };
    }

    /** The registry's File and Uri loader here: reads the item through the content resolver. */
    static final class ResolverLoader implements ModelLoader, DataFetcher {
        Uri uri;

        public boolean handles(Object model) {
            return true;
        }

        public LoadData buildLoadData(Object model, int width, int height, Options options) {
            ResolverLoader fetcher = new ResolverLoader();
            // A File becomes a file: Uri; any other model is cast to Uri, so a model of another
            // type throws ClassCastException.
            fetcher.uri = model instanceof File ? Uri.fromFile((File) model) : (Uri) model;
            return new LoadData(new ObjectKey(model), fetcher);
        }

        public void loadData(DataCallback callback) {
            try {
                // A stream that cannot be opened is reported through onLoadFailed rather than
                // thrown to the caller.
                callback.onDataReady(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
            } catch (java.io.FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        public void cleanup() {
        }
    }

    @Test
    public void mediaStoreLoaderFromItsFactoryServesMediaUrisKeyedByTheUriAlone() {
        ResolverLoader resolver = new ResolverLoader();
        // File and Uri requests for InputStream both resolve to the same resolver loader, which
        // the media-store factory is built against.
        b2.MultiModelLoaderFactory registry = new b2.MultiModelLoaderFactory().append(File.class, InputStream.class, f -> resolver).append(Uri.class, InputStream.class, f -> resolver);
        MediaStoreUriLoader loader = (MediaStoreUriLoader) new MediaStoreUriLoaderFactory(RuntimeEnvironment.getApplication(), InputStream.class).d(registry);
        Uri media = Uri.parse("content://media/external/images/media/7");
        // The registered bytes are what openInputStream returns for this uri, so the load below
        // reads them back as text.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(media, new ByteArrayInputStream("jpeg-bytes".getBytes()));
        AtomicReference<Object> got = new AtomicReference<>();
        loader.buildLoadData(media, 10, 10, new Options()).fetcher.loadData(callback(got));
        assertEquals("jpeg-bytes", got.get());
        assertTrue(loader.handles(media));
        // Only the media authority is taken; a content uri from another authority is refused.
        assertFalse(loader.handles(Uri.parse("content://com.other/files/7")));
        LoadData small = loader.buildLoadData(media, 10, 10, new Options());
        LoadData big = loader.buildLoadData(media, 500, 500, new Options());
        // The key ignores size: 10 by 10 and 500 by 500 share ObjectKey(media), while the
        // requested width of 500 still reaches the fetcher.
        assertEquals(new ObjectKey(media), small.sourceKey);
        assertEquals(small.sourceKey, big.sourceKey);
        assertEquals(500, ((MediaStoreFetcher) big.fetcher).width);

        ImageResource resource = new ImageResource() {
        };
        // The identity transformation hands back the very resource it was given, even with a null
        // first argument and a 1 by 1 size.
        assertSame(resource, IdentityTransformation.INSTANCE.transform(null, resource, 1, 1));
    }

    /** Answers with one row naming the table, selection and id it was asked for. */
    public static class EchoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Path, selection and the first argument are joined by pipes into one cell so the test
            // sees the exact query; args must hold at least one element or args[0] throws.
            cursor.addRow(new Object[]{uri.getPath() + "|" + selection + "|" + args[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void thumbnailQueryAsksTheImageOrVideoTableForTheItemId() {
        Robolectric.setupContentProvider(EchoProvider.class, "media");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Mode 0 with an images item ending in 42 must query /external/images/thumbnails,
        // selecting kind 1 by image_id, with 42 taken from the item uri as the argument.
        Cursor image = new ThumbnailQuery(resolver, 0).queryThumbnail(Uri.parse("content://media/external/images/media/42"));
        image.moveToFirst();
        assertEquals("/external/images/thumbnails|kind = 1 AND image_id = ?|42", image.getString(0));
        image.close();
        // Mode 1 switches to the video thumbnails table and video_id, with 9 taken from the item
        // uri.
        Cursor video = new ThumbnailQuery(resolver, 1).queryThumbnail(Uri.parse("content://media/external/video/media/9"));
        video.moveToFirst();
        assertEquals("/external/video/thumbnails|kind = 1 AND video_id = ?|9", video.getString(0));
        video.close();
    }
}
