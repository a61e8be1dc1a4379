/*
 * One-shot HTTP fetch that keeps its connection and stream in fields between loadData and cleanup,
 * so one instance serves only one load at a time.
 */
package fetch;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import model.ImageUrl;

/**
 * Fetches an ImageUrl's bytes over HTTP(S) with the given connect/read timeout (Glide
 * HttpUrlFetcher role); a status outside 2xx fails the load.
 */
public final class HttpUrlFetcher implements DataFetcher {
    public final ImageUrl url;
    public final int timeout;
    private HttpURLConnection connection;
    private InputStream stream;

    public HttpUrlFetcher(ImageUrl url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void loadData(DataCallback callback) {
        try {
            // A URL that is not HTTP gives a connection that is not an HttpURLConnection; the
            // ClassCastException is caught below and reported as a load failure.
            connection = (HttpURLConnection) url.toURL().openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            // The connection follows redirects itself, within the same protocol.
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 gives 2 and passes, 304 gives 3 and
            // fails.
            if (code / 100 != 2) {
                throw new IOException("Http request failed with status code: " + code);
            }
            stream = connection.getInputStream();
            // The stream stays open after this call; the consumer reads it and cleanup closes it.
            callback.onDataReady(stream);
        } catch (IOException | ClassCastException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Nulling both fields makes a second cleanup call do nothing.
        stream = null;
        connection = null;
    }
}
