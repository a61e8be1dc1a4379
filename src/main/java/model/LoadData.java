/*
 * Pairs the cache key for a model's data with the fetcher that retrieves it.
 */
package model;

import fetch.DataFetcher;

/**
 * What a ModelLoader builds: the key the data is cached under and the fetcher that gets it.
 */
public final class LoadData {
    /**
     * Used to find cached data before the fetcher runs.
     */
    public final Object sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Object sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
