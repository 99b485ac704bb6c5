package com.uh.rdsp.testutil;

import android.app.Activity;
import android.widget.TabHost;

import com.uh.rdsp.R;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.robolectric.Robolectric;

/**
 * Opens the main screen on one tab. The Home banner's auto-scroll timer is stopped first: its
 * Gallery fling re-posts itself at the same instant on Robolectric's paused clock, so once the
 * timer fires (after 3 s of real time) idling the main looper never returns.
 */
public final class MainTabs {

    private MainTabs() {
    }

    public static Activity open(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyPagerGalleryView banner = main.getLocalActivityManager().getCurrentActivity()
                .findViewById(R.id.activity_home_ad_gallery);
        AppTest.waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        banner.stopTimer();
        ((TabHost) main.findViewById(R.id.main_tabHost)).setCurrentTab(tab);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** The main screen (on Home) started with this intent (null: none), its banner's timer stopped. */
    public static MainActivity main(android.content.Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MyPagerGalleryView banner = main.getLocalActivityManager().getCurrentActivity()
                .findViewById(R.id.activity_home_ad_gallery);
        AppTest.waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        banner.stopTimer();
        return main;
    }
}
