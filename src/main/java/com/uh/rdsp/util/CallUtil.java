/*
 * Opens the dialer with the number already filled in. ACTION_DIAL does not place the call itself,
 * and FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 类名称: CallUtil.java
 */
public class CallUtil {
    /**
     * 使用默认的拨号应用拨打电话
     */
    public static void dialTel(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
