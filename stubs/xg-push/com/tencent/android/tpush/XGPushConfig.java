// Stand-in for Tencent XG push (not served by any registry here): its settings.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;

    private XGPushConfig() {
    }

    /** Records the debug switch; this stand-in logs only when it is on. */
    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    static boolean isDebug() {
        return debug;
    }
}
