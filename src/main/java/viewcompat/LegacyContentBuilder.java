/*
 * Stores committed content in public fields and serves it back through the
 * ContentInfoCompat.Compat getters. build passes this builder itself to the new ContentInfoCompat.
 */
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Builds committed content before API 31, when there is no platform ContentInfo: it keeps the
 * clip, the source code in {@code flags} (2 = input method), the link Uri and the extras itself.
 */
public final class LegacyContentBuilder implements ContentBuilder, k0.ContentInfoCompat.Compat {
    /**
     * clip and flags have no setters here, so callers assign them directly before calling build.
     */
    public ClipData clip;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setContentUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public k0.ContentInfoCompat build() {
        return new k0.ContentInfoCompat(this);
    }

    @Override
    public ClipData c() {
        return clip;
    }

    @Override
    public int r() {
        return flags;
    }

    @Override
    public int p() {
        // p always answers 0 here, and q always answers null.
        return 0;
    }

    @Override
    public ContentInfo q() {
        return null;
    }
}
