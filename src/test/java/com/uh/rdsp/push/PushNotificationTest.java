/*
 * Plays one push message through the callback the application registers at start-up and checks
 * what it does. The message lights the news hint on the main screen and posts a notification under
 * the same id. That notification cancels itself when tapped and opens no screen. Its tap is a
 * broadcast to `DoNothingReceiver`.
 */
package com.uh.rdsp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.uh.rdsp.R;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A pushed message lights the news hint; tapping its notification only dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    @Test
    public void pushedNotificationLightsTheHintAndItsTapReachesDoNothingReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen must be up before the push so its hint view exists to change.
        MainActivity main = MainTabs.main(null);
        View hint = main.findViewById(R.id.main_news_hint_iv);
        // Starts out not visible, so the later `VISIBLE` proves the push changed it.
        assertNotEquals(View.VISIBLE, hint.getVisibility());

        // what the push service hands the callback the application registered at start-up
        XGPushNotifactionCallback callback = ReflectionHelpers.getStaticField(XGPushManager.class, "notifactionCallback");
        // Built reflectively with a context, notification id 7 and an empty `Notification`.
        XGNotifaction pushed = ReflectionHelpers.callConstructor(XGNotifaction.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(int.class, 7),
                ClassParameter.from(Notification.class, new Notification()));
        callback.handleNotify(pushed);
        // The callback's work on the hint and notification is queued on the main thread; idling
        // runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, hint.getVisibility());
        // The notification shown uses the pushed id, 7.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        // Auto-cancel makes a tap dismiss the notification.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The tap sends a broadcast rather than starting an activity, which is why nothing opens.
        assertTrue(shadowOf(shown.contentIntent).isBroadcastIntent());
        assertEquals(DoNothingReceiver.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one receiver answers the tap's intent, so sending it reaches `DoNothingReceiver`
        // and nothing else.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(shadowOf(shown.contentIntent).getSavedIntent(), 0).size());
    }
}
