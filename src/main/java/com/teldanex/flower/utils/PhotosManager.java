/*
 * Handles camera capture into fixed files under the image cache directory. openCameral removes the
 * old capture file, records its path in a static list, and starts the camera with REQUEST_CAMERA.
 * clearImgPthList later deletes every recorded file. The path list is static and shared by all
 * instances, and each access to it holds its lock.
 */
package com.teldanex.flower.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldanex.flower.common.Cache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照和本地图片文件：拍照结果、裁剪结果都放在图片缓存目录里固定的文件
 */
public class PhotosManager {

    /**
     * 拍照的requestCode，结果在onActivityResult里用它区分
     */
    public static final int REQUEST_CAMERA = 1;

    /**
     * The same file name is reused for every capture, so each new photo replaces the last one.
     */
    private static final String TEMP_IMG_NAME = "camera_temp.jpg";
    private static final String CROP_IMG_NAME = "crop_temp.jpg";

    /**
     * 拍照生成过的图片路径，clearImgPthList时删除
     */
    private static final List<String> imgPathList = new ArrayList<>();

    /**
     * Used to start the camera, so the result returns to this activity's onActivityResult.
     */
    private Activity activity;

    public PhotosManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开相机拍照，照片保存到{@link #getTempImgPath()}
     */
    public void openCameral() {
        String path = getTempImgPath();
        File file = new File(path);
        // Deleted first so a leftover photo from an earlier capture is not taken for the new one.
        if (file.exists()) {
            file.delete();
        }
        synchronized (imgPathList) {
            // The path is the same each time, so this check keeps a single entry for it.
            if (!imgPathList.contains(path)) {
                imgPathList.add(path);
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to this file instead of returning it in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * @return 拍照图片的保存路径
     */
    public static String getTempImgPath() {
        // Plain concatenation, so the cache directory string must end with a separator.
        return Cache.getImageCacheDir() + TEMP_IMG_NAME;
    }

    /**
     * @return 裁剪后图片的保存路径
     */
    public static String getCropImgPath() {
        return Cache.getImageCacheDir() + CROP_IMG_NAME;
    }

    /**
     * 删除图片文件（不存在时不做处理）
     */
    public static void deleteImg(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除拍照生成的图片并清空记录
     */
    public static void clearImgPthList() {
        synchronized (imgPathList) {
            // Deleting inside the lock keeps openCameral from adding a path during the loop.
            for (String path : imgPathList) {
                deleteImg(path);
            }
            imgPathList.clear();
        }
    }
}
