// Stand-in for Tencent XG push (not served by any registry here): a notification built from a
// pushed message, which the app may change before doNotify() shows it. Without a push service
// nothing creates one here.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction {

    private final Context context;
    private final int id;
    private final Notification notifaction;

    XGNotifaction(Context context, int id, Notification notifaction) {
        this.context = context;
        this.id = id;
        this.notifaction = notifaction;
    }

    public Notification getNotifaction() {
        return notifaction;
    }

    /** Shows the notification as it is now. */
    public void doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notifaction);
        }
    }
}
