package b2;

import fetch.DataFetcher;

import key.ObjectKey;

import model.LoadData;
import model.ModelLoader;

import options.Options;

/**
 * Stand-in for Glide's ByteArrayLoader (obfuscated here as {@code b2.c_2}): the loader of byte[]
 * models; the fetcher it builds hands the bytes {@code c} on through the converter {@code b}.
 */
public final class c_2 implements ModelLoader, DataFetcher {
    public final b0_2 b;
    public byte[] c;

    public c_2(int kind, b0_2 converter) {
        this.b = converter;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        c_2 fetcher = new c_2(2, b);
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
