/*
 * Converts between dp and pixels using the display density, and measures the visible window height
 * of an activity.
 */
package com.uh.rdsp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dp2Px_Int(float dp, Context context) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 界面内容区（不含状态栏）的高度
     */
    public static int contentViewHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // Falls back to the full screen height while the visible frame is still empty.
        return height > 0 ? height : activity.getResources().getDisplayMetrics().heightPixels;
    }
}
