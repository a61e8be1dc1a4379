package k0;

import android.net.Uri;

import viewcompat.ContentBuilder;

/**
 * Stand-in for AndroidX ContentInfoCompat.BuilderCompat:
 * {@code j} sets the link Uri, {@code k} the flags.
 */
public interface BuilderCompat extends ContentBuilder {
    void j(Uri uri);

    void k(int flags);

    @Override
    default void setContentUri(Uri uri) {
        j(uri);
    }
}
