/*
 * Converts pixels to density-independent pixels, rounding half up: 45 px at density 2.0 gives 22.5
 * + 0.5, which truncates to 23.
 */
package com.uh.rdsp.view.marqueeview;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
