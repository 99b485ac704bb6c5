/*
 * Drives the department search end to end under Robolectric, starting from the quick booking
 * screen opened through the router. Robolectric records started activities instead of launching
 * them, so each step takes the intent the current activity recorded and builds the next activity
 * from it. The steps must therefore run in order, each reading the intent left by the one before.
 * The group, department and hospital names asserted come from the backend started once for the
 * class.
 */
package com.uh.rdsp.ui.search;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uh.rdsp.R;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import cn.campusapp.router.Router;

/** Search by department: booking screen → department groups and departments → the hospitals with it → its introduction page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchByDeptTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in the class, so every screen's requests have a server to
        // answer them.
        Backend.start();
    }

    @Test
    public void departmentThenHospitalsThenIntroduction() {
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        // Router.open only records the start on the application, so the intent is taken from there
        // and the activity is built by hand on the next line.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JktyQuickBookingActivity quick = Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
        quick.findViewById(R.id.btn_byks).performClick();
        Intent byDept = shadowOf(quick).getNextStartedActivity();
        assertEquals(SearchByDeptActivity.class.getName(), byDept.getComponent().getClassName());

        SearchByDeptActivity depts = Robolectric.buildActivity(SearchByDeptActivity.class, byDept).setup().get();
        ListView groups = depts.findViewById(R.id.activity_search_by_dept__left_listview);
        ListView children = depts.findViewById(R.id.activity_search_by_dept__right_listview);
        // The lists fill asynchronously, so the test waits for an expected name instead of
        // asserting at once; the list's text doubles as the failure message.
        assertTrue(texts(groups), waitUntil(() -> texts(groups).contains("外科")));
        // the first group's departments come with it
        assertTrue(texts(children), waitUntil(() -> texts(children).contains("心血管内科")));
        // The right list holds only the selected group's departments, so a department from another
        // group must be absent.
        assertTrue(texts(children), texts(children).contains("消化内科") && !texts(children).contains("骨科"));

        // Taps the first department row; later assertions expect this department's name on the
        // hospitals page and in the introduction's deptName extra.
        children.performItemClick(children.getChildAt(0), 0, 0);
        Intent hospitalsIntent = shadowOf(depts).getNextStartedActivity();
        assertEquals(HospitalTypeByDeptSearchActivity.class.getName(), hospitalsIntent.getComponent().getClassName());
        HospitalTypeByDeptSearchActivity hospitals = Robolectric.buildActivity(HospitalTypeByDeptSearchActivity.class, hospitalsIntent).setup().get();
        View page = hospitals.getWindow().getDecorView();
        assertTrue(texts(page), waitUntil(() -> texts(page).contains("太原市第一人民医院")));
        assertTrue(texts(page), texts(page).contains("心血管内科"));
        assertTrue("only hospitals with the department", !texts(page).contains("太原市妇幼保健院"));

        hospitals.findViewById(R.id.dept_name_layout).performClick();
        Intent intro = shadowOf(hospitals).getNextStartedActivity();
        assertEquals(SearchDeptIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("心血管内科", intro.getStringExtra("deptName"));
        SearchDeptIntroduceActivity web = Robolectric.buildActivity(SearchDeptIntroduceActivity.class, intro).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.common_web_view);
        // The WebView loads after setup, so the test waits until it has loaded something before
        // checking which page it points at.
        assertTrue(waitUntil(() -> shadowOf(view).getLastLoadedUrl() != null));
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("https://m.booking.example/m/comdeptintro"));
    }
}
