/*
 * A plain holder for one block row; the store fills and reads its fields directly.
 */
package app.download.model;

/**
 * One connection's byte range of a download: task id, connection index, and its start, current and
 * end offsets.
 */
public final class DownloadBlock {
    public int id;
    public int index;
    public long startOffset;
    public long currentOffset;
    public long endOffset;
}
