/*
 * Follows an app update from the offer to the download. The installed versionName is set below the
 * version the backend offers, the main screen's dialog is accepted, and the intent it sends to
 * UpdateService is checked and then used to create and start that service by hand. The service
 * posts a progress notification, downloads the file and stops itself. The saved file begins with
 * the zip signature, yet the same notification id ends on the failure ticker.
 */
package com.uh.rdsp.ui.login.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen offers a newer version and the service downloads it. The file served
 * here is no APK signed like this app, so the download ends in the failure notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    @Test
    public void newerVersionIsOfferedAndAnUnsignedDownloadIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an older installed version than the one the server offers (3.9.1)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.9.0";
        MainActivity main = MainTabs.main(null);
        // The check looks at whichever dialog is latest and polls until that one holds the
        // new-version text.
        assertTrue("update offered", AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("检测到新版本")));
        Dialog offer = ShadowDialog.getLatestDialog();
        AppTest.withText(offer.getWindow().getDecorView(), "立即更新").performClick();
        Intent start = shadowOf(main).getNextStartedService();
        while (!UpdateService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(main).getNextStartedService(); // the location client's service started before
        }
        // The file name is built from the offered version, and the same name later locates the
        // saved file through FileUtil.getUpdateFile.
        assertEquals("ShanXiGuaHao_3.9.1", start.getStringExtra("app_name"));
        assertEquals("https://api.example/download/app.apk", start.getStringExtra("down_url"));

        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone's storage
        // buildService(...).create() only creates the service, so onStartCommand is called
        // directly with the start intent to hand it the extras.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Progress and outcome share one notification id, so the same lookup first finds the start
        // ticker and later the failure ticker.
        Notification progress = shadowOf(notifications).getNotification(0xbf);
        assertNotNull(progress);
        assertEquals("开始下载", progress.tickerText);
        // isStoppedBySelf turns true once the service calls stopSelf, which the test takes as the
        // end of the download attempt.
        assertTrue("download ended", AppTest.waitUntil(() -> shadowOf(service).isStoppedBySelf()));
        byte[] saved = java.nio.file.Files.readAllBytes(com.uh.rdsp.util.FileUtil.getUpdateFile("ShanXiGuaHaoUser/", "ShanXiGuaHao_3.9.1").toPath());
        // The first two bytes are decoded as ISO-8859-1 so that each byte maps to exactly one
        // char; Android packages are zip archives, whose files start with these two letters.
        assertEquals("an Android package was downloaded", "PK", new String(saved, 0, 2, "ISO-8859-1"));
        assertEquals("下载失败", shadowOf(notifications).getNotification(0xbf).tickerText);
    }
}
