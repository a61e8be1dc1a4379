/*
 * Static clean-up helpers: one recursive file deletion and one release of pooled renders by tag.
 */
package files;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * File clean-up for the article screen: the cache directory, and the rich-text renders
 * registered for a screen.
 */
public final class FileUtils {

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    public static void clearDirectory(File dir) {
        // listFiles gives null when dir is not a directory or cannot be read, and then nothing is
        // deleted.
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A subdirectory is emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (child.isDirectory()) clearDirectory(child);
            child.delete();
        }
    }

    /**
     * Drops the rich-text renders registered under tag, so a late render no longer touches its
     * view.
     */
    public static void release(Object tag) {
        WeakHashMap instances = (WeakHashMap) a7.RichTextPool.a.c;
        // Removing the tag's entry from the weak map also stops the pool from handing out these
        // renders again.
        HashSet set = (HashSet) instances.remove(tag);
        if (set == null) return;
        for (Object ref : set) {
            a7.RichText richText = (a7.RichText) ((WeakReference) ref).get();
            // Renders already collected give null and are skipped; each live one has its d
            // cleared.
            if (richText != null) richText.d.clear();
        }
    }
}
