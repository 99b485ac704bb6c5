/*
 * Starts the shared test backend once, opens the main tabs, taps the Home tab's area label and
 * drives the area list that the tap starts. The rows come from the backend, so the test waits
 * first for the adapter count and then for the last row's view holder. Tapping an area marked not
 * open must leave the list running. Tapping an open district must finish the list and store the
 * area id, product name and sign-service flag both in the login preferences and in the
 * process-wide area id, which the after-hook puts back.
 */
package com.uh.rdsp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching the area from the Home tab's area label. */
@RunWith(RobolectricTestRunner.class)
public class LocationSwitchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    /**
     * JUnit creates a fresh instance for each test method, so this field holds the area id as it
     * stood before the test changed it.
     */
    private final String areaBefore = NetRequestUtil.AREA_ID;

    @After
    public void restoreArea() {
        // Restoring here, rather than at the end of the test body, also covers a test that fails
        // partway through its assertions.
        NetRequestUtil.AREA_ID = areaBefore; // a process-wide value the requests of other tests carry
    }

    @Test
    public void onlyOpenAreasCanBeChosenAndTheChoiceIsKept() {
        MainActivity main = MainTabs.main(null);
        // Right after start, the tab host's local activity manager reports the Home tab as its
        // current activity, hence the cast to reach its views.
        HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
        home.findViewById(R.id.current_area).performClick();
        // Under Robolectric the click only records the intent, so the list activity is built by
        // hand from that same intent and gets its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationSwitchActivity.class.getName(), next.getComponent().getClassName());
        LocationSwitchActivity areas = Robolectric.buildActivity(LocationSwitchActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) areas.findViewById(R.id.recyclerview);
        // The seeded data yields seven items, which counts the two section headers: 全省其他城市 at 0
        // and 全省其他县区 at 3, with the areas between them.
        assertTrue("areas loaded", AppTest.waitUntil(() -> list.getAdapter().getItemCount() == 7));
        // The count can be right before layout has bound the last row, and tapRow needs a bound
        // holder at position 6.
        AppTest.waitUntil(() -> list.findViewHolderForAdapterPosition(6) != null);
        assertTrue(AppTest.texts(list), AppTest.texts(list).startsWith("全省其他城市|太原市|大同市|未开通|全省其他县区|太原市|小店区|迎泽区"));

        // Positions include the headers, so 大同市 is 2 and 迎泽区 is 6.
        AppTest.tapRow(list, 2); // 大同市 is not open yet
        assertFalse(areas.isFinishing());
        AppTest.tapRow(list, 6); // 迎泽区
        assertTrue(areas.isFinishing());
        // Mode 0 is MODE_PRIVATE, and the file name must match the one the app writes its login
        // data to.
        SharedPreferences prefs = areas.getSharedPreferences("loginUserSharedPref", 0);
        assertEquals("140106", prefs.getString("areaid", null));
        assertEquals("健康迎泽", prefs.getString("productname", null));
        // The default of true makes this fail if the key was never written, so it proves false was
        // stored rather than just missing.
        assertFalse(prefs.getBoolean("IS_OPEN_SIGN_SERVER", true));
        assertEquals("140106", NetRequestUtil.AREA_ID);
    }
}
