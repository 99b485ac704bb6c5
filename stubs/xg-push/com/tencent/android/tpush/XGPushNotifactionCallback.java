// Stand-in for Tencent XG push (not served by any registry here): lets the app adjust and show a
// pushed notification itself.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction xGNotifaction);
}
