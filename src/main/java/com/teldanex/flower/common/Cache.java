/*
 * Works out the cache paths the app uses and measures or empties the cache. New files go under the
 * external cache dir when it exists and under the internal one otherwise. Size and clearing cover
 * both dirs.
 */
package com.teldanex.flower.common;

import android.content.Context;

import com.teldanex.flower.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用的缓存目录：图片缓存、下载的安装包，以及网络层和图片库的缓存，都在应用的缓存目录下（有外部缓存目录时用外部的）。
 */
public class Cache {

    private static final String DIR_IMAGE = "image";
    private static final String DIR_DOWNLOAD = "download";
    private static final String APK_NAME = "update.apk";

    /**
     * 存放文件的缓存目录：外部缓存目录可用时用它（相机、安装程序等其他应用也能访问），否则用内部缓存目录
     */
    private static File getRootDir() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, and that is the
        // case this falls back on.
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 所有缓存目录（内部的和外部的）
     */
    private static List<File> getCacheDirs() {
        Context context = BaseApplication.getContext();
        List<File> dirs = new ArrayList<>();
        dirs.add(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // The equals check keeps one dir from being counted or cleared twice if both calls return
        // the same path.
        if (external != null && !external.equals(context.getCacheDir())) {
            dirs.add(external);
        }
        return dirs;
    }

    /**
     * @return 图片缓存目录，以"/"结尾，可直接在后面拼文件名
     */
    public static String getImageCacheDir() {
        File dir = new File(getRootDir(), DIR_IMAGE);
        // mkdirs creates any missing parents and does nothing if the dir already exists.
        dir.mkdirs();
        // For example, <root>/image plus the separator gives <root>/image/, so a.jpg can be
        // appended directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * @return 下载新版本安装包的保存路径
     */
    public static String getAppTempFile() {
        File dir = new File(getRootDir(), DIR_DOWNLOAD);
        dir.mkdirs();
        // The file name is always the same, so every download targets one path.
        return new File(dir, APK_NAME).getAbsolutePath();
    }

    /**
     * @return 缓存总大小（字节）
     */
    public static long getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    /**
     * 清理缓存：删除缓存目录下的所有文件，目录本身保留
     */
    public static void clearCache() {
        for (File dir : getCacheDirs()) {
            deleteFiles(dir);
        }
    }

    private static long sizeOf(File file) {
        // A file counts its length, and a dir counts the sum over its children, recursively.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a dir that cannot be read, and such a dir then counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Recurses into subdirs and deletes only files, so the whole dir tree stays in place.
            if (child.isDirectory()) {
                deleteFiles(child);
            } else {
                child.delete();
            }
        }
    }
}
