package b2;

import fetch.DataFetcher;

import key.ObjectKey;

import model.LoadData;
import model.ModelLoader;

import options.Options;

/**
 * Stand-in for Glide's ByteArrayLoader: the loader of byte[]
 * models; the fetcher it builds hands the bytes {@code c} on through the converter {@code b}.
 */
public final class ByteArrayLoader implements ModelLoader, DataFetcher {
    public final ByteArrayConverter b;
    public byte[] c;

    public ByteArrayLoader(int kind, ByteArrayConverter converter) {
        this.b = converter;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        ByteArrayLoader fetcher = new ByteArrayLoader(2, b);
        fetcher.c = (byte[]) model;
        return new LoadData(new ObjectKey(model), fetcher);
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof byte[];
    }

    @Override
    public void loadData(DataCallback callback) {
        callback.onDataReady(b.b(c));
    }

    @Override
    public void cleanup() {
    }
}
