/*
 * Sets a bitmap on an ImageView and recycles the previous one only when this helper set it,
 * tracked through a view tag.
 */
package com.uh.rdsp.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.uh.rdsp.R;

/**
 * ImageView 设置图片时回收本类先前设置的位图(资源等其他来源的图片不回收)
 */
public class ImageViewUtil {

    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Drawable old = imageView.getDrawable();
        // Read before the tag is overwritten, so the previously owned bitmap can still be
        // recognized.
        Object ownBitmap = imageView.getTag(R.id.image_view_util_bitmap);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(R.id.image_view_util_bitmap, bitmap);
        if (old instanceof BitmapDrawable) {
            Bitmap oldBitmap = ((BitmapDrawable) old).getBitmap();
            // Skipping the new bitmap avoids recycling what is now displayed when the same bitmap
            // is set twice.
            if (oldBitmap != null && oldBitmap == ownBitmap && oldBitmap != bitmap && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }
    }
}
