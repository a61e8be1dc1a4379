/*
 * Holds a fixed image directory path under the device's external storage root.
 */
package app.permission;

import android.os.Environment;

public abstract class StoragePaths {
    public static final String imageFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.example.app" + "/image_file";
}
