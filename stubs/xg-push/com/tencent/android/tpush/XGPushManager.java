// Stand-in for Tencent XG push (not served by any registry here). There is no push service in
// this build, so registering never yields a device token: registerPush answers onFail (on the
// main thread) with NO_PUSH_SERVICE and a message saying so. The app then keeps no token and
// uploads none to its server. The notification callback is kept, but no message ever arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class XGPushManager {

    /** The error code of every registration here. */
    public static final int NO_PUSH_SERVICE = -1;
    static final String NO_PUSH_MESSAGE = "no push service here: Tencent XG push is not part of this build";
    private static final String TAG = "XGPushManager";

    private static XGPushNotifactionCallback notifactionCallback;

    private XGPushManager() {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (XGPushConfig.isDebug()) {
            Log.d(TAG, NO_PUSH_MESSAGE);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail("", NO_PUSH_SERVICE, NO_PUSH_MESSAGE);
                }
            });
        }
    }

    /** Nothing was registered, so there is nothing to undo. */
    public static void unregisterPush(Context context) {
    }

    /** null removes the callback. */
    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
