/*
 * Follows the "dept/feature" route from the router through the featured-department list to one
 * department and its introduction, against the local backend. Each screen is built from the intent
 * the one before it started, so the steps must run in this order. Lists and texts that come from
 * the server are polled for before they are read or tapped.
 */
package com.uh.rdsp.service;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import cn.campusapp.router.Router;

/** Route dept/feature → featured departments → a department → its introduction. */
@RunWith(RobolectricTestRunner.class)
public class FamousDeptRouteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void listThenDepartmentThenIntroduction() {
        // `open` returns true when the address matches a route; the start it makes is recorded on
        // the application, not on an activity.
        assertTrue(Router.open("activity://health.sx/dept/feature"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamousDeptTypeActivity.class.getName(), open.getComponent().getClassName());
        FamousDeptTypeActivity types = Robolectric.buildActivity(FamousDeptTypeActivity.class, open).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerview);
        // The list fills from a server reply, so the test waits for a known entry before tapping.
        assertTrue(waitUntil(() -> texts(list).contains("高血压专区")));

        // Taps the first row, which opens that department's detail.
        AppTest.tapRow(list, 0);
        Intent detail = shadowOf(types).getNextStartedActivity();
        assertEquals(FamousDeptDetailActivity.class.getName(), detail.getComponent().getClassName());
        FamousDeptDetailActivity dept = Robolectric.buildActivity(FamousDeptDetailActivity.class, detail).setup().get();
        TextView intro = dept.findViewById(R.id.famous_dept_detail_intro);
        // The introduction text arrives asynchronously, so it is polled.
        assertTrue(waitUntil(() -> intro.getText().toString().contains("高血压专病门诊")));
        assertEquals("太原市第一人民医院", ((TextView) dept.findViewById(R.id.famous_dept_detail_hospital)).getText().toString());

        // The click handler is called directly with a null view, so it must not rely on its view
        // argument.
        dept.introduceClick(null);
        Intent next = shadowOf(dept).getNextStartedActivity();
        assertEquals(TsksIntroduceActivity.class.getName(), next.getComponent().getClassName());
        TsksIntroduceActivity page = Robolectric.buildActivity(TsksIntroduceActivity.class, next).setup().get();
        // The phone number shown comes from the department's data.
        assertEquals("0351-1234500", ((TextView) page.findViewById(R.id.act_tsks_introduce_tel)).getText().toString());
    }
}
