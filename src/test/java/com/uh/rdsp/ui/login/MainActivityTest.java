/*
 * Drives the main tab screen under Robolectric, with Backend.start run once before the tests of
 * the class. The tests check that the four tabs switch the activity hosted by the local activity
 * manager, and that the Me tab sends a logged-out user to login instead of opening. They also
 * check that a logged-in user with a fresh booking sees the news hint and the Me screen, and that
 * back must be pressed twice before the screen finishes. Each test builds its screen through
 * MainTabs.main(null) only after any AppTest login or booking it needs.
 */
package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.mycenter.MySelfActivity;
import com.uh.rdsp.service.ServiceActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.home.HomeActivity;
import com.uh.rdsp.ui.news.NewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tab host with Home, Messages, Services and Me. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    @Test
    public void tabsShowTheirScreensAndMeAsksALoggedOutUserToLogIn() {
        MainActivity main = MainTabs.main(null);
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabHost);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(4, widget.getTabCount());
        // Tab 0 is the default: before any click, the hosted activity is the home screen and the
        // first tab view is selected.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
        assertTrue(widget.getChildTabViewAt(0).isSelected());

        widget.getChildTabViewAt(1).performClick();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NewsActivity);
        widget.getChildTabViewAt(2).performClick();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof ServiceActivity);

        // For a logged-out user the Me tab does not switch: a login intent is recorded with the
        // extra "myself", and the current tab stays at 2, left by the click before.
        widget.getChildTabViewAt(3).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("myself", login.getStringExtra("login"));
        assertEquals("the Me tab stays closed", 2, tabs.getCurrentTab());
    }

    @Test
    public void loggedInUserSeesMeTabAndTheNewsHint() {
        AppTest.login();
        AppTest.book(); // something new today: a booking message
        MainActivity main = MainTabs.main(null);
        View hint = main.findViewById(R.id.main_news_hint_iv);
        // The hint is polled with waitUntil rather than asserted at once, because it may show only
        // after the screen has loaded what is new.
        assertTrue("news hint", AppTest.waitUntil(() -> hint.getVisibility() == View.VISIBLE));
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabHost);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MySelfActivity);
        assertTrue(AppTest.texts(tabs.getCurrentView()).contains("张伟"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = MainTabs.main(null);
        // The first back press only shows the press-again toast and leaves the activity running;
        // the second finishes it once the main looper is idled so that posted work has run.
        main.onBackPressed();
        assertEquals(main.getString(R.string.pressagainlog), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
