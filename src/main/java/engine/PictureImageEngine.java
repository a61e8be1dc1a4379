/*
 * Stateless singleton that adapts the picker's ImageEngine calls to Glide.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image loader: shows each picture through Glide.
 */
public final class PictureImageEngine implements ImageEngine {
    public static final PictureImageEngine INSTANCE = new PictureImageEngine();

    private PictureImageEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle where it has one, so
        // the load stops when the screen goes away.
        Glide.with(context).load(url).into(imageView);
    }
}
