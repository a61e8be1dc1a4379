package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Stand-in for EmojiCompat's TypefaceEmojiSpan: marks one emoji
 * in a text and draws its characters in place.
 */
public final class TypefaceEmojiSpan extends ReplacementSpan {
    public TypefaceEmojiSpan(TypefaceEmojiRasterizer metadata) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // AndroidX sizes and draws the emoji glyph from its metadata; this stub uses the plain
        // text.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
