/*
 * Stores download tasks and their connection blocks in SQLite through the DownloadStore methods.
 * Task rows are keyed by _id, and block rows by task id and connectionIndex. Whole rows are
 * written with insert-or-replace, while the update methods change only the given columns of an
 * existing task row and change nothing when it is missing. Status is kept as a byte, so negative
 * values round-trip.
 */
package app.download.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldemex.android.base.MyApplication;

import java.util.ArrayList;

import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;

/**
 * The SQLite download store (filedownloader.db): table filedownloader holds one row per task,
 * filedownloaderConnection one row per connection block.
 */
public final class DownloadDatabase implements DownloadStore {
    public final SQLiteDatabase db;

    public DownloadDatabase() {
        // Uses the application singleton as the context.
        this(MyApplication.sInstance);
    }

    public DownloadDatabase(Context context) {
        // Opened writable in the constructor, on the calling thread; onCreate runs only when the
        // file is first made, and with the version fixed at 1, onUpgrade is not reached.
        db = new SQLiteOpenHelper(context, "filedownloader.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS filedownloader (_id INTEGER PRIMARY KEY, url VARCHAR,"
                        + " path VARCHAR, filename VARCHAR, status TINYINT(7), sofar INTEGER, total INTEGER,"
                        + " errMsg VARCHAR, etag VARCHAR, connectionCount INTEGER)");
                // The composite key lets saveTask replace a block by task id and index.
                db.execSQL("CREATE TABLE IF NOT EXISTS filedownloaderConnection (id INTEGER, connectionIndex INTEGER,"
                        + " startOffset INTEGER, currentOffset INTEGER, endOffset INTEGER,"
                        + " PRIMARY KEY (id, connectionIndex))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Reads the row the cursor is on, so the caller must position it first; a missing column
     * throws IllegalArgumentException.
     */
    public static DownloadModel fromCursor(Cursor cursor) {
        DownloadModel model = new DownloadModel();
        model.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        model.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        model.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        model.fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
        // Read as a short and narrowed, so a stored -3 comes back as COMPLETED.
        model.status = (byte) cursor.getShort(cursor.getColumnIndexOrThrow("status"));
        model.loadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("sofar"));
        model.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total"));
        model.errorMessage = cursor.getString(cursor.getColumnIndexOrThrow("errMsg"));
        model.etag = cursor.getString(cursor.getColumnIndexOrThrow("etag"));
        model.connectionCount = cursor.getInt(cursor.getColumnIndexOrThrow("connectionCount"));
        return model;
    }

    private void update(int id, ContentValues values) {
        // Matches on _id only; with no such row, nothing is inserted.
        db.update("filedownloader", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    private static ContentValues status(int status) {
        ContentValues values = new ContentValues();
        // The int is narrowed to a byte, so 300 would be stored as 44.
        values.put("status", (byte) status);
        return values;
    }

    @Override
    public void onWaiting(int id) {
    }

    @Override
    public void discardTask(int id) {
        // Only the task row goes; its block rows stay.
        remove(id);
    }

    @Override
    public void clear() {
        // Empties both tables, tasks and blocks.
        db.delete("filedownloader", null, null);
        db.delete("filedownloaderConnection", null, null);
    }

    @Override
    public void updateProgress(int id, int blockId, long progress) {
        // Writes only the block's currentOffset; with no row for that id and index, nothing
        // changes.
        ContentValues values = new ContentValues();
        values.put("currentOffset", progress);
        db.update("filedownloaderConnection", values, "id = ? AND connectionIndex = ?",
                new String[]{String.valueOf(id), String.valueOf(blockId)});
    }

    @Override
    public void saveTask(DownloadBlock block) {
        ContentValues values = new ContentValues();
        values.put("id", block.id);
        values.put("connectionIndex", block.index);
        values.put("startOffset", block.startOffset);
        values.put("currentOffset", block.currentOffset);
        values.put("endOffset", block.endOffset);
        // Replaces any existing row with the same id and index.
        db.insertWithOnConflict("filedownloaderConnection", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void markCompleted(int id) {
        // Deletes the task's block rows only; the task row and its status are left as they are.
        db.delete("filedownloaderConnection", "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void onError(int id, Exception exception) {
        // Stores status 5 with the exception's text; a null exception is stored as the text null.
        ContentValues values = status(5);
        values.put("errMsg", String.valueOf(exception));
        update(id, values);
    }

    @Override
    public void scheduleRetry(int id) {
        // Sets the task row's status to PENDING.
        update(id, status(DownloadModel.PENDING));
    }

    @Override
    public void saveFileInfo(DownloadModel model) {
        // A null model writes nothing.
        if (model == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("_id", model.id);
        values.put("url", model.url);
        values.put("path", model.path);
        values.put("filename", model.fileName);
        values.put("status", model.status);
        values.put("sofar", model.loadedBytes);
        values.put("total", model.totalBytes);
        values.put("errMsg", model.errorMessage);
        values.put("etag", model.etag);
        values.put("connectionCount", model.connectionCount);
        // Replaces the whole row, so every column takes the model's value, nulls included.
        db.insertWithOnConflict("filedownloader", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void updateFileInfo(String tag, long total, int id, String name) {
        // Marks the row CONNECTED while also storing the total, etag and file name.
        ContentValues values = status(DownloadModel.CONNECTED);
        values.put("total", total);
        values.put("etag", tag);
        values.put("filename", name);
        update(id, values);
    }

    @Override
    public void updateTotal(int id, long size) {
        ContentValues values = new ContentValues();
        values.put("total", size);
        update(id, values);
    }

    @Override
    public void updateBlock(int id, int blockId, long start, long end, String etag) {
        ContentValues values = new ContentValues();
        values.put("connectionCount", blockId);
        values.put("sofar", start);
        values.put("total", end);
        values.put("etag", etag);
        update(id, values);
    }

    @Override
    public boolean remove(int id) {
        // True only when a task row was deleted; block rows are not touched.
        return db.delete("filedownloader", "_id = ?", new String[]{String.valueOf(id)}) != 0;
    }

    @Override
    public void onFailed(int id, long bytes, Throwable t) {
        // Stores the bytes loaded along with ERROR and the error text.
        ContentValues values = status(DownloadModel.ERROR);
        values.put("sofar", bytes);
        values.put("errMsg", String.valueOf(t));
        update(id, values);
    }

    @Override
    public ArrayList findBlocks(int id) {
        ArrayList<DownloadBlock> blocks = new ArrayList<>();
        // Blocks come sorted by connectionIndex; an id without blocks gives an empty list.
        try (Cursor cursor = db.query("filedownloaderConnection", null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, "connectionIndex")) {
            while (cursor.moveToNext()) {
                DownloadBlock block = new DownloadBlock();
                block.id = id;
                block.index = cursor.getInt(cursor.getColumnIndexOrThrow("connectionIndex"));
                block.startOffset = cursor.getLong(cursor.getColumnIndexOrThrow("startOffset"));
                block.currentOffset = cursor.getLong(cursor.getColumnIndexOrThrow("currentOffset"));
                block.endOffset = cursor.getLong(cursor.getColumnIndexOrThrow("endOffset"));
                blocks.add(block);
            }
        }
        return blocks;
    }

    @Override
    public DownloadModel findFileInfo(int id) {
        try (Cursor cursor = db.query("filedownloader", null, "_id = ?", new String[]{String.valueOf(id)},
                null, null, null)) {
            // Returns the first matching row, or null when the id has none.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    @Override
    public void updateStatus(int id, int status) {
        update(id, status(status));
    }

    @Override
    public void markPaused(int id, long bytes) {
        // Stores PAUSED together with the given byte count.
        ContentValues values = status(DownloadModel.PAUSED);
        values.put("sofar", bytes);
        update(id, values);
    }
}
