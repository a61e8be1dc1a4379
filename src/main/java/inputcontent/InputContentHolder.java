/*
 * Wraps one platform InputContentInfo; the getters read straight through to it, and
 * requestPermission must come before reading the content.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content an input method commits (the InputContentInfoCompat role), on the platform
 * InputContentInfo: its content Uri, description, link Uri, and the read permission on it.
 */
public final class InputContentHolder {
    public final InputContentInfo info;

    /**
     * The platform allows linkUri to be null.
     */
    public InputContentHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Typed Object so callers need no platform type; it returns the same InputContentInfo held in
     * info.
     */
    public Object getInfo() {
        return info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public void requestPermission() {
        // Grants this app temporary read access to the content Uri, so call it before opening that
        // Uri.
        info.requestPermission();
    }
}
