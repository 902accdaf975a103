/*
 * Shared static state for picking photos: the list of chosen file paths and the cap on their
 * number, read and changed by the grid, the preview and the picker. It also holds a helper that
 * decodes a file at reduced size.
 */
package com.fenvizo.gxtg.gridImg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片(文件路径)的静态状态
 */
public class Bimp {
    //最多可选图片数
    public static int maxLength = 4;
    //已选图片路径
    public static List<String> photoList = new ArrayList<String>();

    /**
     * 清空已选图片(新建列表, 仍在上传的旧列表不受影响)
     */
    public static void resumePicUtil() {
        photoList = new ArrayList<String>();
    }

    /**
     * 按目标边长缩小解码图片, 读取失败返回null
     */
    static Bitmap loadBitmap(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while the image at half size would still be at least size on either
        // side. Example: for 4000x3000 and size 1080, sample 2 gives 2000, and 4 would give 1000
        // and 750, so the sample stays 2. A size of 0 or less decodes at full size.
        while (size > 0 && (opts.outWidth / (sample * 2) >= size || opts.outHeight / (sample * 2) >= size)) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
