/*
 * Adapts a Uri model into an ImageUrl built from its string form and hands load building to the
 * wrapped loader. Only URIs whose scheme is exactly http or https are accepted.
 */
package app.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.ImageUrl;
import model.LoadData;
import model.ModelLoader;

import options.Options;

public final class HttpUriLoader implements ModelLoader {
    public static final Set HTTP_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader wrappedLoader;

    public HttpUriLoader(ModelLoader wrappedLoader) {
        this.wrappedLoader = wrappedLoader;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        ImageUrl url = new ImageUrl(uri.toString());
        return this.wrappedLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // The match is case-sensitive; a Uri with no scheme gives null and is not handled.
        return HTTP_SCHEMES.contains(uri.getScheme());
    }
}
