package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** Stand-in for EmojiCompat's MetadataRepo: what a finished emoji font load hands its callback. */
public final class MetadataRepo {
    /**
     * Both arguments are ignored here; AndroidX builds its emoji lookup from them.
     */
    public MetadataRepo(Typeface typeface, ByteBuffer metadataList) {
    }
}
