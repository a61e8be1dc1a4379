package g7;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Stand-in for the RichText library's image getter: loads an &lt;img&gt; source
 * through the downloader; a failed image gives null (Html's default box).
 */
public final class DefaultImageGetter {

    public Drawable a(String source, DefaultImageDownloader downloader) {
        if (downloader == null) return null;
        // Loads the image on the calling thread, with no cache. RichText loads images in the
        // background and caches them.
        try (InputStream in = downloader.a(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        } catch (Exception e) {
            f7.a_2.e("RichText", "image load failed: " + source);
            return null;
        }
    }
}
