/*
 * Asynchronous fetch contract: results come back through the callback, not as a return value.
 */
package fetch;

/**
 * Gets the data of one load, off the main thread, and hands it to the callback (Glide DataFetcher
 * role); cleanup releases what loadData opened.
 */
public interface DataFetcher {
    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }

    /**
     * Success and failure both reach the caller through callback.
     */
    void loadData(DataCallback callback);

    void cleanup();
}
