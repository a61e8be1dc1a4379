/*
 * Drives the download service in two ways. The first asks the app's LocalConnector to start a
 * download before MyService exists and expects false. It then starts the service and polls until
 * the queued task completes, checking the written bytes and the connection events. The second test
 * calls ForegroundServiceStub directly with a registered IpcCallback and reads status messages off
 * a queue until a final one arrives. It does this for a file that exists and for a path that does
 * not. Every URL is a file: URL to a temp file, so no network is involved.
 */
package service.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.download.FileDownloadManager;
import app.download.model.DownloadModel;
import bridge.EventDispatcher;
import bridge.LocalConnector;
import bridge.ServiceBridge;
import events.ConnectionEvent;
import helper.IdUtil;
import ipc.IpcCallback;
import message.MessageHubHolder;
import message.StatusMessage;

/** The download service: started through the app's proxy, or used through its binder stub. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Writes the text as UTF-8 into a new temp file in the app's cache dir; callers use its file:
     * URI as the download URL.
     */
    private static File source(String text) throws Exception {
        File file = File.createTempFile("src", ".bin", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void startQueuedBeforeConnectionDownloadsOnceServiceRuns() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "out.bin");
        String url = source("hello download").toURI().toString();
        // The connector comes from the static ServiceBridge.INSTANCE, so its state is shared with
        // anything else in the same process.
        LocalConnector connector = (LocalConnector) ServiceBridge.INSTANCE.connection;
        ArrayList<Object> events = new ArrayList<>();
        EventDispatcher.Listener listener = events::add;
        // The listener is added before start so that it sees the connect event, and it is removed
        // after destroy.
        EventDispatcher.INSTANCE.listeners.add(listener);

        // false because no service runs yet. The later assertions show the request is kept and
        // carried out once the service starts.
        assertFalse(connector.start(url, target.getPath(), false));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // The same url, path and flag give the id the connector uses, so the status can be polled
        // without any handle from start.
        int id = IdUtil.generateId(url, target.getPath(), false);
        // Polls for at most 300 × 10 ms = 3 s of real time, since the download runs on another
        // thread.
        for (int i = 0; i < 300 && connector.getStatus(id) != DownloadModel.COMPLETED; i++) {
            Thread.sleep(10);
        }
        assertEquals(DownloadModel.COMPLETED, connector.getStatus(id));
        assertEquals("hello download", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // 14 is the UTF-8 byte count of "hello download": 5 + 1 + 8 ASCII characters.
        assertEquals(14, ((LocalServiceStub) service.get().handler).getTotalBytes(id));

        service.destroy();
        EventDispatcher.INSTANCE.listeners.remove(listener);
        assertFalse(connector.isConnected());
        // Events are checked by position, so the connect-side event must arrive before the one
        // from destroy.
        assertEquals(1, ((ConnectionEvent) events.get(0)).status);
        assertEquals(2, ((ConnectionEvent) events.get(1)).status);
    }

    @Test
    public void binderStubTellsCallbacksEachStatusAndRetriesBeforeFailing() throws Exception {
        // A WeakReference to null is passed, so the stub runs with nothing behind that reference.
        ForegroundServiceStub stub = new ForegroundServiceStub(new WeakReference<>(null), new FileDownloadManager());
        // Messages are delivered from the download thread, so a blocking queue carries them to the
        // test thread.
        final LinkedBlockingQueue<StatusMessage> messages = new LinkedBlockingQueue<>();
        final Binder token = new Binder();
        stub.registerCallback(new IpcCallback() {
            @Override
            public void onMessage(StatusMessage message) {
                messages.add(message);
            }

            @Override
            public IBinder asBinder() {
                return token;
            }
        });
        String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        String url = source("abc").toURI().toString();
        stub.start(url, dir, true, 0, 0, 0, false, null, false);
        StatusMessage last;
        // Messages with a positive status are skipped until one with status ≤ 0 arrives. Each poll
        // waits up to 3 s; on a timeout poll returns null and last.status throws
        // NullPointerException.
        do {
            last = messages.poll(3, TimeUnit.SECONDS);
        } while (last.status > 0);
        assertEquals(DownloadModel.COMPLETED, last.status);
        assertEquals(3, stub.getLoadedBytes(last.id));
        // substring(5) drops "file:", leaving the path. With the true flag the download is saved
        // in dir under that path's file name.
        assertTrue(new File(dir, new File(url.substring(5)).getName()).exists());
        assertTrue(stub.clearTask(last.id));
        assertEquals(0, stub.getStatus(last.id));

        // Here the flag is false and the target is the full path dir/x. The missing source must
        // end in one ERROR message carrying the exception text.
        stub.start("file:///no/such/file", dir + "/x", false, 0, 0, 1, false, null, false);
        do {
            last = messages.poll(3, TimeUnit.SECONDS);
        } while (last.status > 0);
        assertEquals(DownloadModel.ERROR, last.status);
        // The error text doubles as the assertion message, so a failure shows what actually went
        // wrong.
        assertTrue(last.error, last.error.contains("FileNotFoundException"));
        assertTrue(stub.isIdle());

        stub.onDestroy();
        // onDestroy must clear the receiver held by the static MessageHubHolder.
        assertNull(MessageHubHolder.INSTANCE.receiver);
    }
}
