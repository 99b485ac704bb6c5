package com.uh.rdsp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resource util
 */
public class ResourceUtil {

    /**
     * 根据 resId 获取对应String 资源
     * @param context
     * @param resId
     * @return
     */
    public static String getString(final Context context, final int resId) {
        // Context must not be null.
        Resources resources = context.getApplicationContext().getResources();
        return resources.getString(resId);
    }

    /**
     * 根据 resName 获取相应 Drawable 资源 id
     * @param context
     * @param resName
     * @return
     */
    public static int getResIdByName(final Context context, final String resName) {
        Resources resources = context.getApplicationContext().getResources();
        // Looks only in this app's package and only in the drawable type; an unknown name gives 0.
        int resId = resources.getIdentifier(resName, "drawable", context.getApplicationContext().getPackageName());
        return resId;
    }

    /**
     * 根据 resName 获取相应 Drawable 资源
     * @param context
     * @param resName
     * @return
     */
    public static Drawable getDrawableByResName(final Context context, final String resName) {
        Resources resources = context.getApplicationContext().getResources();
        int resId = resources.getIdentifier(resName, "drawable", context.getApplicationContext().getPackageName());
        // An unknown name gives id 0, and getDrawable then throws Resources.NotFoundException.
        Drawable drawable = resources.getDrawable(resId);
        return drawable ;
    }
}
