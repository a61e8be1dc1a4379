/*
 * Holds an image's address text as a load model, validated only for being non-empty.
 */
package model;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An image's web address as a load model (Glide GlideUrl role); equal when the text is.
 */
public final class ImageUrl {
    public final String stringUrl;

    public ImageUrl(String url) {
        if (url == null || url.isEmpty()) {
            // Only null or empty text is refused; malformed text passes and fails later in toURL.
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
    }

    public URL toURL() throws MalformedURLException {
        // A new URL is built on each call and can throw for text the constructor accepted.
        return new URL(stringUrl);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageUrl && stringUrl.equals(((ImageUrl) o).stringUrl);
    }

    @Override
    public int hashCode() {
        return stringUrl.hashCode();
    }

    @Override
    public String toString() {
        return stringUrl;
    }
}
