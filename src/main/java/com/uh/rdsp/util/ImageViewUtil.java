package com.uh.rdsp.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView 设置图片时回收原来的位图
 */
public class ImageViewUtil {

    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Drawable old = imageView.getDrawable();
        imageView.setImageBitmap(bitmap);
        if (old instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) old).getBitmap();
            if (oldBitmap != null && oldBitmap != bitmap && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }
    }
}
