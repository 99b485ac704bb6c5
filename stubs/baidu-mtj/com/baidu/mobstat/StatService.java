// Stand-in for Baidu MTJ statistics (mtj-sdk is served only without autoTrace, so this replaces
// it): no statistics are collected or sent. autoTrace only records whether it was switched on.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private static boolean autoTrace;

    private StatService() {
    }

    /** Would trace page views and clicks automatically; here it only notes the switch. */
    public static void autoTrace(Context context, boolean enable) {
        autoTrace = enable;
    }
}
