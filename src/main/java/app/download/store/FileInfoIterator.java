/*
 * Streams DownloadModel rows from the filedownloader table through one cursor. remove only records
 * the last returned id in removedIds; the caller must delete those rows and close the cursor
 * itself.
 */
package app.download.store;

import android.database.Cursor;

import app.download.model.DownloadModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class FileInfoIterator implements Iterator {
    public final DownloadDatabase store;
    public final ArrayList removedIds;
    public final Cursor cursor;
    public int lastId;

    public FileInfoIterator(DownloadDatabase downloadDatabase) {
        this.store = downloadDatabase;
        this.removedIds = new ArrayList();
        this.cursor = downloadDatabase.db.rawQuery("SELECT * FROM filedownloader", null);
    }

    @Override
    public final boolean hasNext() {
        // Advances the cursor, so each hasNext call must be paired with exactly one next or a row
        // is skipped.
        return cursor.moveToNext();
    }

    @Override
    public final Object next() {
        DownloadModel fileInfo = DownloadDatabase.fromCursor(cursor);
        this.lastId = fileInfo.id;
        return fileInfo;
    }

    @Override
    public final void remove() {
        this.removedIds.add(Integer.valueOf(this.lastId));
    }
}
