/*
 * Reads this app's own version name and version code from the package manager. It also checks
 * whether another package is installed by asking for its package info and treating a lookup
 * failure as not installed. Every method goes through the application context, and none keeps
 * state between calls.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package info util
 */
public final class PackageInfoUtil {

    /** Log Tag */
    private static final String TAG = PackageInfoUtil.class.getSimpleName();

    /**
     * 获取本地版本名称
     * @param context
     * @return
     */
    public static String getVersionName(final Context context) {
        // Stays empty when context is null or the lookup fails, so callers get a string instead of
        // an exception from this method.
        String versionName = "";
        if (context != null) {
            try {
                // Flags 0 asks only for the basic package fields, which is enough to read
                // versionName and versionCode.
                PackageInfo packageInfo = context.getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
                DebugLog.debug(TAG, "本地版本Name versionName = " + versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 获取本地版本号
     * @param context
     * @return
     */
    public static int getVersionCode(final Context context) {
        // Zero is returned for a null context or a failed lookup.
        int versionCode = 0;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                versionCode = packageInfo.versionCode;
                DebugLog.debug(TAG, "本地版本Code versionCode = " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * 判断第三方应用是否已安装
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        // Starts true and is cleared only when the package manager throws NameNotFoundException,
        // so any other exception reaches the caller.
        boolean flagInstall = true;
        try {
            context.getApplicationContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            flagInstall = false;
        }
        return flagInstall;
    }

    /**
     * 判断第三方应用"山西挂号"是否已经安装
     * @param context
     * @return
     */
    public static boolean isShanXiGuaHaoInstalled(final Context context) {
        String packageName = "com.uh.jiankangtaiyuan";
        return isPackageInstalled(context, packageName);
    }
}
