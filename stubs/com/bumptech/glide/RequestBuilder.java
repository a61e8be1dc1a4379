package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.request.Target;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fetch.DataFetcher;
import fetch.HttpUrlFetcher;
import model.ImageUrl;

/**
 * Stand-in for Glide's request builder. into() loads the model off the main thread (http(s)
 * through the app's HttpUrlFetcher with Glide's 2500 ms timeout; file:// URLs and plain paths,
 * content:// Uris and data: URLs read directly), decodes it with BitmapFactory, keeps it in the
 * memory cache and hands it over on the main thread: a Bitmap (asBitmap) or a BitmapDrawable to a
 * Target, the picture to an ImageView (which shows the placeholder meanwhile; a newer load into the
 * same view wins). A failure tells the Target onLoadFailed.
 */
public final class RequestBuilder {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    static final Map<ImageView, RequestBuilder> VIEW_REQUESTS = new WeakHashMap<>();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final RequestManager manager;
    final boolean asBitmap;
    String model;
    int placeholderId;

    RequestBuilder(RequestManager manager, boolean asBitmap) {
        this.manager = manager;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder load(String model) {
        this.model = model;
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public <Y extends Target> Y into(final Y target) {
        start(new Target<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                target.onResourceReady(asBitmap ? bitmap : new BitmapDrawable(manager.context.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }
        });
        return target;
    }

    public void into(final ImageView view) {
        synchronized (VIEW_REQUESTS) {
            VIEW_REQUESTS.put(view, this);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        start(new Target<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (isCurrent()) {
                    view.setImageDrawable(new BitmapDrawable(manager.context.getResources(), bitmap));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            boolean isCurrent() {
                synchronized (VIEW_REQUESTS) {
                    return VIEW_REQUESTS.get(view) == RequestBuilder.this;
                }
            }
        });
    }

    void start(final Target<Bitmap> target) {
        final String key = model;
        final Bitmap cached = key == null ? null : manager.glide.memoryCache.get(key);
        if (cached != null) {
            MAIN.post(() -> target.onResourceReady(cached));
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = key == null ? null : decode(key);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            if (result != null) {
                manager.glide.memoryCache.put(key, result);
            }
            MAIN.post(() -> {
                if (result != null) {
                    target.onResourceReady(result);
                } else {
                    target.onLoadFailed(null);
                }
            });
        });
    }

    Bitmap decode(String url) throws IOException {
        if (url.startsWith("data:")) {
            int comma = url.indexOf(',');
            byte[] bytes = url.substring(0, comma).endsWith(";base64")
                    ? Base64.decode(url.substring(comma + 1), Base64.DEFAULT)
                    : Uri.decode(url.substring(comma + 1)).getBytes("ISO-8859-1");
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            final Bitmap[] out = new Bitmap[1];
            final IOException[] error = new IOException[1];
            HttpUrlFetcher fetcher = new HttpUrlFetcher(new ImageUrl(url), 2500);
            fetcher.loadData(new DataFetcher.DataCallback() {
                @Override
                public void onDataReady(Object data) {
                    out[0] = BitmapFactory.decodeStream((InputStream) data);
                }

                @Override
                public void onLoadFailed(Exception e) {
                    error[0] = e instanceof IOException ? (IOException) e : new IOException(e);
                }
            });
            fetcher.cleanup();
            if (error[0] != null) {
                throw error[0];
            }
            return out[0];
        }
        try (InputStream in = "content".equals(scheme) || "android.resource".equals(scheme)
                ? manager.context.getContentResolver().openInputStream(uri)
                : new FileInputStream("file".equals(scheme) ? uri.getPath() : url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
