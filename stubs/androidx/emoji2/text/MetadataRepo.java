package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** Stand-in for EmojiCompat's MetadataRepo: the emoji typeface and its emoji metadata list. */
public final class MetadataRepo {
    public final Typeface a;
    public final ByteBuffer b;

    public MetadataRepo(Typeface typeface, ByteBuffer metadataList) {
        this.a = typeface;
        this.b = metadataList;
    }
}
