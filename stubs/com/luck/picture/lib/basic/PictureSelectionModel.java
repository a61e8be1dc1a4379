package com.luck.picture.lib.basic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for PictureSelector's option builder. forResult plays the user: it keeps the items
 * handed in with setSelectedData whose files still exist, adds the newest pictures of the media
 * folder up to the max count, and hands them back on the main thread (onCancel when that is fewer
 * than the min count or the folder has none). Without the read permission it first asks for it,
 * through the intercept listener when one is set, from a picker fragment on the activity.
 */
public class PictureSelectionModel {
    static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    public final Context context;
    public final int mimeType;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public OnPermissionsInterceptListener permissionsInterceptListener;
    public List<LocalMedia> selectedData = new ArrayList<>();

    PictureSelectionModel(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /**
     * The engine is ignored in this stub, which draws no images, while the real PictureSelector
     * uses the ImageEngine to load the gallery's thumbnails and previews.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int min) {
        this.minSelectNum = min;
        return this;
    }

    /**
     * The span count is ignored here because no grid is shown; the real builder uses it as the
     * number of columns in its gallery grid.
     */
    public PictureSelectionModel setImageSpanCount(int count) {
        return this;
    }

    /**
     * Also ignored: the real builder shows a camera entry in the gallery grid when this is true,
     * and the stub has no screen to show it on.
     */
    public PictureSelectionModel isDisplayCamera(boolean display) {
        return this;
    }

    public PictureSelectionModel setPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        this.permissionsInterceptListener = listener;
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        this.selectedData = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        final String[] permissions = {permission};
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED || !(context instanceof FragmentActivity)) {
            deliver(listener);
            return;
        }
        final PictureCommonFragment fragment = new PictureCommonFragment();
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelector").commitNow();
        final OnRequestPermissionListener call = new OnRequestPermissionListener() {
            @Override
            public void onCall(String[] asked, boolean granted) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                if (granted) {
                    deliver(listener);
                } else {
                    listener.onCancel();
                }
            }
        };
        if (permissionsInterceptListener != null) {
            permissionsInterceptListener.requestPermission(fragment, permissions, call);
            return;
        }
        fragment.setPermissionsResultAction(new PermissionResultCallback() {
            @Override
            public void onGranted() {
                call.onCall(permissions, true);
            }

            @Override
            public void onDenied() {
                call.onCall(permissions, false);
            }
        });
        fragment.requestPermissions(permissions, 10086);
    }

    void deliver(final OnResultCallbackListener<LocalMedia> listener) {
        final ArrayList<LocalMedia> picked = new ArrayList<>();
        List<String> pickedPaths = new ArrayList<>();
        for (LocalMedia media : selectedData) {
            if (picked.size() < maxSelectNum && new File(media.getPath()).isFile() && !pickedPaths.contains(media.getPath())) {
                picked.add(media);
                pickedPaths.add(media.getPath());
            }
        }
        File folder = PictureSelector.getMediaFolder();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    int byTime = Long.compare(b.lastModified(), a.lastModified());
                    return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
                }
            });
            for (File file : files) {
                if (picked.size() >= maxSelectNum) {
                    break;
                }
                if (file.isFile() && matchesMimeType(file) && !pickedPaths.contains(file.getAbsolutePath())) {
                    picked.add(new LocalMedia(file));
                    pickedPaths.add(file.getAbsolutePath());
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked.isEmpty() || picked.size() < minSelectNum) {
                    listener.onCancel();
                } else {
                    listener.onResult(picked);
                }
            }
        });
    }

    boolean matchesMimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return mimeType != SelectMimeType.ofImage() || IMAGE_EXTENSIONS.contains(ext);
    }
}
