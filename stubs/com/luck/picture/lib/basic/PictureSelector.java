package com.luck.picture.lib.basic;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector's entry point. There is no gallery screen: the "gallery" is the
 * folder set with setMediaFolder (by a test or the start-up), and the user's pick is worked out
 * from it by PictureSelectionModel.forResult.
 */
public final class PictureSelector {
    private static File mediaFolder;
    public final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public static synchronized void setMediaFolder(File folder) {
        mediaFolder = folder;
    }

    static synchronized File getMediaFolder() {
        return mediaFolder;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(context, mimeType);
    }
}
