package com.uh.rdsp.util;

import android.os.Build;

/**
 * Phone info util
 */
public class PhoneInfoUtil {

    /**
     * 手机系统版本
     * @return
     */
    public static String getSysVersion () {
        // The user-visible release string, for example "7.1.1", not the API level.
        return Build.VERSION.RELEASE  ;
    }

    /**
     * 手机机型
     * @return
     */
    public static String getPhoneModel () {
        return android.os.Build.MODEL  ;
    }
}
