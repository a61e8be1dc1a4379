package com.luck.picture.lib.entity;

import java.io.File;

/**
 * Stand-in for PictureSelector's picked item: one local file. There is no compression engine, so
 * the compressed path stays null, as in the real library without one.
 */
public class LocalMedia {
    public final String path;
    public final String realPath;
    public final String fileName;
    public String compressPath;

    public LocalMedia(File file) {
        this.path = file.getAbsolutePath();
        this.realPath = file.getAbsolutePath();
        this.fileName = file.getName();
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getFileName() {
        return fileName;
    }
}
