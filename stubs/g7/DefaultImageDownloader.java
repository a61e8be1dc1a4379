package g7;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the RichText library's default image downloader: opens the image
 * URL with HttpURLConnection; a holds the SSL context used for https.
 */
public class DefaultImageDownloader {
    public static SSLContext a;

    static {
        try {
            a = SSLContext.getDefault();
        } catch (Exception e) {
            a = null;
        }
    }

    public InputStream a(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection && a != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(a.getSocketFactory());
        }
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection.getInputStream();
    }
}
