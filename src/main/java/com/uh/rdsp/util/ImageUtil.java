/*
 * Image helpers built on Universal Image Loader and BitmapFactory: two display-option presets that
 * show a placeholder drawable while loading, for an empty URL and on failure, with memory and disk
 * caching, plus a file decoder that shrinks large images by a power-of-two sample size before
 * loading pixels.
 */
package com.uh.rdsp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;

/**
 * 图片加载
 */
public class ImageUtil {

    /**
     * 医院等图片：加载中、失败都显示默认图
     */
    public static DisplayImageOptions getOption() {
        // A new options object on each call; RGB_565 stores 2 bytes per pixel instead of 4,
        // halving bitmap memory but dropping alpha.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defalt_hospital)
                .showImageForEmptyUri(R.drawable.defalt_hospital)
                .showImageOnFail(R.drawable.defalt_hospital)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 头像：地址为空或失败时显示默认头像
     */
    public static void load_headImage(String url, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_mycenter_head_1028)
                .showImageForEmptyUri(R.drawable.icon_mycenter_head_1028)
                .showImageOnFail(R.drawable.icon_mycenter_head_1028)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 按目标尺寸缩小采样读入图片文件
     */
    public static Bitmap decodeSampledBitmapFromResource(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles while both halved dimensions still reach the target, so the decoded size
            // stays at or above the request; e.g. 4000x3000 to 1000x750: halves 2000x1500, 1
            // passes, 2 passes, at 4 the height 375 < 750 stops, giving 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
