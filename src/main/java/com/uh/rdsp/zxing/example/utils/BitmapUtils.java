/*
 * Reads an image file scaled down by a power of two until its long side is at most 800 px. A first
 * pass reads only the size, and a second pass decodes with the chosen sample size.
 */
package com.uh.rdsp.zxing.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 800;

    /**
     * 按比例缩小读入图片，长边不超过 800 像素
     */
    public static Bitmap getCompressedBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // For a 3000 px long side, 3000 / 2 = 1500 and 3000 / 4 = 750, so the sample size is 4.
        // Integer division lets 1601 stop at 2, since 1601 / 2 = 800.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
