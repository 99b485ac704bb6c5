/*
 * Checks the Home tab as MainActivity hosts it in its local activity manager: the twelve-entry
 * service grid, which entries send a logged-out user to login, the hotline screens that start dial
 * intents, and the advert banner that opens a web page. Intents are caught from the Home tab's
 * shadow, and each next screen is built from the caught intent.
 */
package com.uh.rdsp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab's service grid, its hotline screens and its advert banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs once for the class; the advert banner is filled from the backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    /** The Home tab as MainActivity shows it. */
    private static HomeActivity homeTab() {
        MainActivity main = MainTabs.main(null);
        // The local activity manager's current activity is the Home tab.
        return (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    private static Intent tapMenu(HomeActivity home, int position) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // Scrolling makes the row at the position get a view so tapRow can tap it.
        grid.scrollToPosition(position);
        AppTest.tapRow(grid, position);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void gridOpensBookingAndSendsALoggedOutUserToLogin() {
        HomeActivity home = homeTab();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // This test never logs in, so rows 2 and 8 lead to the login screen while row 0 opens
        // booking directly.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(AppTest.texts(grid).startsWith("预约挂号|家庭医生|健康档案|检验报告|住院服务|"));
        assertEquals(JktyQuickBookingActivity.class.getName(), tapMenu(home, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapMenu(home, 2).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapMenu(home, 8).getComponent().getClassName());
    }

    @Test
    public void hotlineAndEmergencyScreensDial() {
        HomeActivity home = homeTab();
        // Row 10 is the hotline screen and row 9, below, the emergency screen.
        ServicePhoneActivity hotline = Robolectric.buildActivity(ServicePhoneActivity.class, tapMenu(home, 10)).setup().get();
        // withText finds the view showing exactly that text.
        AppTest.withText(hotline.getWindow().getDecorView(), "拨打12320").performClick();
        Intent dial = shadowOf(hotline).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12320", dial.getDataString());

        TreatmentCenterActivity emergency = Robolectric.buildActivity(TreatmentCenterActivity.class, tapMenu(home, 9)).setup().get();
        assertTrue(AppTest.texts(emergency.getWindow().getDecorView()).contains("120急救"));
        AppTest.withText(emergency.getWindow().getDecorView(), "为自己呼叫120").performClick();
        dial = shadowOf(emergency).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }

    @Test
    public void bannerOpensTheAdvertPage() {
        HomeActivity home = homeTab();
        MyPagerGalleryView banner = (MyPagerGalleryView) home.findViewById(R.id.activity_home_ad_gallery);
        // The banner gets its adapter only once the adverts have been fetched.
        assertTrue("adverts loaded", AppTest.waitUntil(() -> banner.getAdapter() != null));
        // Clicks the advert currently shown, whichever it is.
        banner.performItemClick(banner.getSelectedView(), banner.getSelectedItemPosition(), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeAdvertActivity.class.getName(), next.getComponent().getClassName());
        HomeAdvertActivity advert = Robolectric.buildActivity(HomeAdvertActivity.class, next).setup().get();
        // The WebView is the first child of the page's container view.
        WebView web = (WebView) ((ViewGroup) advert.findViewById(R.id.homeAdvertWebview)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // Which advert is shown is not fixed, so the expected title follows from the loaded URL's
        // ending.
        String title = url.endsWith("/booking") ? "预约挂号，少排队" : "家庭医生签约服务";
        assertTrue(url, url.startsWith("https://m.health-portal.example/advert/"));
        assertTrue(AppTest.texts(advert.getWindow().getDecorView()).contains(title));
    }
}
