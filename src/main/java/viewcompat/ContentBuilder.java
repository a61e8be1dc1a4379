/*
 * Builds one ContentInfoCompat: set the link Uri and extras, then call build.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content (clip, link Uri, extras) that an input method commits to a view. */
public interface ContentBuilder {
    void setContentUri(Uri uri);

    void setExtras(Bundle extras);

    k0.ContentInfoCompat build();
}
