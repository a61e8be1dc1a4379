/*
 * Tests download records that are kept in memory first, written to SQLite after the delay on
 * SharedHolder.instance, and loaded again by a new DownloadStoreImpl. They also test MultiHandler
 * as a per-task store of download blocks. The database write happens in the background, so the
 * first test polls activeIds instead of asserting right after the clock moves.
 */
package app.download.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;
import app.request.MultiHandler;
import app.util2.SharedHolder;

/** Download records: kept in memory first, handed to SQLite after the delay, read back on restart. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {

    /**
     * Every model starts PENDING, with a path built from its id: id 7 gives "/data/f7".
     */
    private static DownloadModel model(int id, String url) {
        DownloadModel model = new DownloadModel();
        model.id = id;
        model.url = url;
        model.path = "/data/f" + id;
        model.status = DownloadModel.PENDING;
        return model;
    }

    @Test
    public void recordIsHandedToSqliteAndFoundAfterRestart() throws Exception {
        // The delay is static shared state, so it stays set for later tests in the same process.
        SharedHolder.instance.delay = 10;
        DownloadStoreImpl store = new DownloadStoreImpl();
        DownloadModel model = model(7, "http://host/a.apk");
        store.saveFileInfo(model);
        assertSame(model, store.find(7));
        // Before the retry fires, the record exists only in memory.
        assertNull(store.database.findFileInfo(7));
        store.scheduleRetry(7);
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        // This waits at most 200 × 10 ms = 2 s for the background write before failing on the
        // lookup below.
        for (int i = 0; i < 200 && !store.activeIds.contains(7); i++) {
            Thread.sleep(10);
        }
        assertEquals("http://host/a.apk", store.database.findFileInfo(7).url);
        model.status = DownloadModel.PAUSED;
        store.markPaused(7, 42);
        // Record 8 has a null URL and goes straight to the database; after the restart the test
        // expects it gone from both memory and the database.
        store.database.saveFileInfo(model(8, null));

        // The second store starts from the database, so the paused status and 42 loaded bytes must
        // come from the earlier markPaused.
        DownloadStoreImpl restarted = new DownloadStoreImpl();
        assertEquals(DownloadModel.PAUSED, restarted.find(7).getStatus());
        assertEquals(42, restarted.find(7).loadedBytes);
        assertNull(restarted.find(8));
        assertNull(restarted.database.findFileInfo(8));
    }

    @Test
    public void memoryStoreKeepsBlocksPerTask() {
        MultiHandler memory = new MultiHandler(17);
        for (int index = 0; index < 2; index++) {
            DownloadBlock block = new DownloadBlock();
            block.id = 3;
            block.index = index;
            memory.saveTask(block);
        }
        memory.updateProgress(3, 1, 500);
        assertEquals(500, ((DownloadBlock) memory.findBlocks(3).get(1)).currentOffset);
        // Clearing the returned list leaves the two stored blocks, so findBlocks hands out a
        // separate list.
        memory.findBlocks(3).clear();
        assertEquals(2, memory.findBlocks(3).size());
        memory.markCompleted(3);
        assertEquals(0, memory.findBlocks(3).size());
    }
}
