/*
 * Opens a hospital's detail from its department list and checks each part of it. The header must
 * show the name, address and phone, with three tabs. The department tab must open a department's
 * doctors with the ids passed on. The introduction tab must hold its text and route, and the
 * branch tab the branch. The call icon must ask before dialling. The tab fragments are reached by
 * index 0, 1 and 2 once all three are attached.
 */
package com.uh.rdsp.ui.booking.hospital;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Hospital detail from a hospital's department list: header, departments, introduction, branches, call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HospitalDetailTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void headerTabsDepartmentsAndBranches() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get(); // the hospital list
        // Builds the intent the hospital list would send, with hospital "101" and its name; the
        // detail screen is then reached the way a user reaches it.
        HospitalDepartMentActivity1_5.startAty(caller, "101", "太原市第一人民医院", "1");
        Intent depts = shadowOf(caller).getNextStartedActivity();
        HospitalDepartMentActivity1_5 deptScreen = Robolectric.buildActivity(HospitalDepartMentActivity1_5.class, depts).setup().get();
        // The detail button's handler, called directly; it starts the detail screen with this
        // hospital.
        deptScreen.HopitalDetailClick(null);
        Intent open = shadowOf(deptScreen).getNextStartedActivity();
        assertEquals(HospitalDetailNewActivity.class.getName(), open.getComponent().getClassName());
        HospitalDetailNewActivity detail = Robolectric.buildActivity(HospitalDetailNewActivity.class, open).setup().get();

        TextView tel = detail.findViewById(R.id.activity_hospitaldetail_new_top_tel);
        // The phone field is filled only after loading, so it is the wait signal for the header.
        assertTrue(waitUntil(() -> "0351-1234567".contentEquals(tel.getText())));
        assertEquals("太原市第一人民医院", ((TextView) detail.findViewById(R.id.activity_hospitaldetail_new_top_name)).getText().toString());
        assertEquals("太原市小店区平阳路1号", ((TextView) detail.findViewById(R.id.activity_hospitaldetail_new_top_address)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部院区", tabs.getTabAt(2).getText().toString());

        // 机构科室 → a department opens its doctors
        assertTrue(waitUntil(() -> detail.getSupportFragmentManager().getFragments().size() == 3));
        Fragment deptTab = detail.getSupportFragmentManager().getFragments().get(0);
        RecyclerView deptList = deptTab.getView().findViewById(R.id.recyclerview);
        assertTrue(texts(deptList), waitUntil(() -> texts(deptList).contains("消化内科")));
        // Maps the laid-out child that shows the department to its adapter position; row stays -1
        // when no child matches, and the last match wins.
        int row = -1;
        for (int i = 0; i < deptList.getChildCount(); i++) {
            if (texts(deptList.getChildAt(i)).contains("消化内科")) row = deptList.getChildAdapterPosition(deptList.getChildAt(i));
        }
        tapRow(deptList, row);
        Intent doctors = shadowOf(detail).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), doctors.getComponent().getClassName());
        // The department's doctors are opened with both ids, department "202" within hospital
        // "101".
        assertEquals("202", doctors.getStringExtra("deptId"));
        assertEquals("101", doctors.getStringExtra("hospitalId"));

        // 机构介绍: the hospital's introduction and how to get there
        android.view.View intro = detail.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(((TextView) intro.findViewById(R.id.activity_hospitaldetail_new_top_ji_gou_jie_shao)).getText().toString()
                .startsWith("太原市第一人民医院始建于1950年"));
        assertTrue(((TextView) intro.findViewById(R.id.activity_hospitaldetail_new_top_cheng_che_lu_xian)).getText().toString()
                .contains("平阳路口站"));

        // 全部院区 lists the branch
        RecyclerView branches = detail.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerview);
        assertTrue(texts(branches), waitUntil(() -> texts(branches).contains("太原市第一人民医院（南院）")));

        // the phone icon asks before dialling
        detail.findViewById(R.id.icon_call).performClick();
        // The icon only opens a confirm dialog; nothing is dialled here.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认拨号吗？"));
    }
}
