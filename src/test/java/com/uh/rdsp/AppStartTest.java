/*
 * Checks what the application sets up on start (main process, image loader, database, router) and
 * that the launcher screen goes on to the main screen by itself. Both tests run against the
 * Backend test server; the second waits for the main screen to store a start-image URL through
 * BaseDataInfoUtil.
 */
package com.uh.rdsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.campusapp.router.Router;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.db.DBHelper;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.login.FirstActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** The application's start-up and the launcher that leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the test server once for the class, before the application's start-up requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void applicationSetsUpRouterImagesAndDatabase() {
        // Robolectric creates the manifest's application class before each test, so this cast
        // checks that MyApplication is that class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isMainProcess());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(DBHelper.getInstance(app));
        // Opening a router URL starts an activity; taking it from the application's queue shows
        // the login route is mapped to LoginActivity.
        Router.open("activity://health.sx/main/login");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherFadesIntoMainScreenWhichCachesTheStartAdvert() {
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Three seconds of shadow clock let the launcher's delayed move to the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainTabs builds the main screen from the launcher's intent.
        MainTabs.main(next);
        // Polls until the main screen has stored a non-empty start-image URL.
        assertTrue("start advert cached", AppTest.waitUntil(
                () -> !BaseDataInfoUtil.getStartImageUrl(RuntimeEnvironment.getApplication()).isEmpty()));
    }
}
