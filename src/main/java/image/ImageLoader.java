/*
 * Static helpers: Glide loads into image views, and a MediaStore insert that saves a bitmap as a
 * JPEG with a toast for the outcome.
 */
package image;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.OutputStream;

/**
 * Image loading into views (through Glide) and saving a picture to the gallery.
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(String url, ImageView imageView, Context context, int placeholder) {
        // Same as the three-argument load, but it shows the placeholder drawable resource until
        // the image arrives; note the different argument order.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    /**
     * Writes bitmap to the gallery as a JPEG and tells the user how it went.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps file names apart from one save to the next.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // insert can return a null Uri; opening it then throws, which lands in the failure
            // toast.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // try-with-resources closes the stream before the success toast, so the bytes are
            // written by then.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A failure in insert, open or write shows this toast, and nothing is rethrown.
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
