/*
 * Follows the booking screen's name search to a doctor's home page and checks the profile, the
 * tabs and following. It searches with no name, which is refused, then with the name. It taps the
 * first doctor row in the results and opens his page. There it follows and unfollows, then books,
 * which opens his schedule with "302" stored as the chosen doctor. A second case opens the page
 * offline, where booking starts nothing.
 */
package com.uh.rdsp.ui.booking.doctor;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;
import com.uh.rdsp.ui.search.SearchActivity1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.campusapp.router.Router;

/** A doctor's home page, reached by the booking screen's name search: profile, tabs, follow, book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DoctorMainTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void profileFollowAndBook() {
        AppTest.login();
        // Opened without an activity context, the route starts from the application, so the intent
        // is read from the application's shadow.
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JktyQuickBookingActivity.class.getName(), open.getComponent().getClassName());
        JktyQuickBookingActivity quick = Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
        quick.findViewById(R.id.btn_search).performClick();
        // An empty search field only toasts this hint; nothing is started.
        assertEquals("请输入医生姓名或拼音首字母", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        ((EditText) quick.findViewById(R.id.search_et)).setText("李芳");
        quick.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(quick).getNextStartedActivity();
        assertEquals(SearchActivity1.class.getName(), search.getComponent().getClassName());
        SearchActivity1 results = Robolectric.buildActivity(SearchActivity1.class, search).setup().get();
        ListView list = results.findViewById(R.id.search_listview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("李芳")));
        // The results adapter can hold other item types before the doctor rows, so this skips to
        // the first SearchResultList item; with no such item it runs off the end and throws.
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof com.uh.rdsp.bean.homebean.searchbean.SearchResult.SearchResultList)) {
            row++;
        }
        // Uses the child at the same index as the adapter position, which holds while the list is
        // not scrolled; the row index also serves as the id.
        list.performItemClick(list.getChildAt(row), row, row);

        Intent home = shadowOf(results).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), home.getComponent().getClassName());
        DoctorMainActivity page = Robolectric.buildActivity(DoctorMainActivity.class, home).setup().get();
        // The rank field is the sign that the doctor's data has loaded.
        assertTrue(waitUntil(() -> "副主任医师".contentEquals(((TextView) page.findViewById(R.id.tv_rank)).getText())));
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李芳"));
        assertTrue(shown, shown.contains("心力衰竭"));
        assertTrue(shown, shown.contains("医生简介") && shown.contains("患者评价"));

        // follow: the backend keeps it, a second tap unfollows
        page.findViewById(R.id.doctor_detail_collect).performClick();
        assertTrue(waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        // Idling the main looper lets the next tap on the same button through, as with the search
        // button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.doctor_detail_collect).performClick();
        assertTrue(waitUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // 预约 opens the doctor's schedule with him chosen
        page.findViewById(R.id.btn_booking).performClick();
        Intent schedule = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorDetailActivity1_5.class.getName(), schedule.getComponent().getClassName());
        // The chosen doctor is left under "doctorid" in the login preferences, the same key the
        // introduction screen reads.
        assertEquals("302", RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginUserSharedPref", 0).getString("doctorid", null));
    }

    @Test
    public void bookBeforeDoctorLoadedStaysOnPage() {
        // offline the doctor's page gets no doctor; 预约 then keeps the user on the page
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A null active network makes the device look offline, so the page gets no doctor.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DoctorMainActivity.startAty_(host, "302", "李芳");
        DoctorMainActivity page = Robolectric.buildActivity(DoctorMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Called directly; with no doctor loaded, it starts no activity and leaves the page open.
        page.bookingClick(page.findViewById(R.id.btn_booking));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertTrue(!page.isFinishing());
    }
}
