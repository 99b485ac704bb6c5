/*
 * Covers three routes through the disease and symptom search screens, each starting from a fresh
 * quick booking screen built by quickBooking. Every step takes the intent the current activity
 * recorded and builds the next activity from it with Robolectric, so the steps must run in order.
 * The diseases, symptoms, doctors and hospitals the assertions look for come from the backend
 * started once for the class. The third test checks that typing a keyword and pressing Enter does
 * not filter a later pull to refresh.
 */
package com.uh.rdsp.ui.search;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.rdsp.R;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.KJListViewHeader;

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

/**
 * Search by disease: booking screen → diseases (keyword check, keyword search) → the doctors treating one;
 * by symptom: the self test's list of body parts → symptoms → the hospitals and departments for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchByDiseaseTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; all three tests share it.
        Backend.start();
    }

    /**
     * Opens the quick booking route and builds its activity from the intent the router recorded on
     * the application, so each test begins on a new screen.
     */
    private static JktyQuickBookingActivity quickBooking() {
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
    }

    @Test
    public void keywordThenDiseaseThenDoctors() {
        JktyQuickBookingActivity quick = quickBooking();
        quick.findViewById(R.id.btn_bydis).performClick();
        Intent byDisease = shadowOf(quick).getNextStartedActivity();
        assertEquals(SearchByDiseaseActivityNew.class.getName(), byDisease.getComponent().getClassName());

        SearchByDiseaseActivityNew diseases = Robolectric.buildActivity(SearchByDiseaseActivityNew.class, byDisease).setup().get();
        ListView list = diseases.findViewById(R.id.activity_search_by_disease_activity_new_right_lv);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("胃炎")));

        EditText keyword = diseases.findViewById(R.id.activity_search_by_disease_activity_new_search_edittext);
        // With the field still empty, the search action is refused with a toast instead of a
        // search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(diseases.getString(R.string.booking_select_disease_search), ShadowToast.getTextOfLatestToast());
        keyword.setText("高血压");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list is replaced by the search result, so the unfiltered disease must be gone once
        // the searched one shows.
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("高血压") && !texts(list).contains("胃炎")));

        // The adapter mixes other rows with the disease entries, so this walks to the first row
        // whose item is a disease result; the loop assumes one exists.
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof com.uh.rdsp.bean.homebean.searchbean.SearchDiseaseBean.PageEntity.ResultEntity)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        Intent doctorsIntent = shadowOf(diseases).getNextStartedActivity();
        assertEquals(DoctorListByDiseaseActivity.class.getName(), doctorsIntent.getComponent().getClassName());
        DoctorListByDiseaseActivity doctors = Robolectric.buildActivity(DoctorListByDiseaseActivity.class, doctorsIntent).setup().get();
        ListView docList = doctors.findViewById(R.id.doctor_listview);
        assertTrue(texts(docList), waitUntil(() -> texts(docList).contains("王建国")));
        // Only doctors treating the chosen disease are listed, so a doctor the test expects not to
        // treat it must be absent.
        assertTrue(texts(docList), !texts(docList).contains("赵伟"));
    }

    @Test
    public void symptomThenHospitalsThenDepartments() {
        JktyQuickBookingActivity quick = quickBooking();
        quick.findViewById(R.id.btn_disselftest).performClick();
        Intent selfTest = shadowOf(quick).getNextStartedActivity();
        DiseaseSelfTestActivity body = Robolectric.buildActivity(DiseaseSelfTestActivity.class, selfTest).setup().get();
        body.findViewById(R.id.tv_all).performClick();
        ZjActivity parts = Robolectric.buildActivity(ZjActivity.class, shadowOf(body).getNextStartedActivity()).setup().get();
        ListView left = parts.findViewById(R.id.left_lv);
        ListView symptoms = parts.findViewById(R.id.right_lv);
        assertTrue(texts(left), waitUntil(() -> texts(left).contains("腹部")));
        // Selects the left row at position 2 by index, without a view; waiting for the expected
        // symptom confirms that this row's symptoms loaded.
        left.performItemClick(null, 2, 0);
        assertTrue(texts(symptoms), waitUntil(() -> texts(symptoms).contains("腹痛")));
        symptoms.performItemClick(null, 1, 0);
        // Submits the one selected symptom; the intent carries the chosen ids as a string ending
        // in a comma, here the single id 13.
        parts.submitClick(null);
        Intent byHospital = shadowOf(parts).getNextStartedActivity();
        assertEquals("13,", byHospital.getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id"));

        HospitalTypeBySympSearchActivity hospitals = Robolectric.buildActivity(HospitalTypeBySympSearchActivity.class, byHospital).setup().get();
        ListView list = hospitals.findViewById(R.id.activity_hospital_type_by_dept_listview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("太原市第一人民医院")));
        assertTrue(texts(list), !texts(list).contains("太原市妇幼保健院"));
        // Taps list position 1; the department screen is then built from the intent this tap
        // recorded.
        list.performItemClick(null, 1, 0);
        SearchBySympDeptListActivity depts = Robolectric.buildActivity(SearchBySympDeptListActivity.class,
                shadowOf(hospitals).getNextStartedActivity()).setup().get();
        android.view.View rows = depts.findViewById(R.id.recyclerview);
        assertTrue(texts(rows), waitUntil(() -> texts(rows).contains("消化内科")));
        assertTrue(texts(rows), texts(rows).contains("胃炎") && !texts(rows).contains("心血管内科"));
    }

    @Test
    public void enterWithoutSearchLeavesTheNextRefreshUnfiltered() {
        JktyQuickBookingActivity quick = quickBooking();
        quick.findViewById(R.id.btn_bydis).performClick();
        SearchByDiseaseActivityNew diseases = Robolectric.buildActivity(SearchByDiseaseActivityNew.class,
                shadowOf(quick).getNextStartedActivity()).setup().get();
        KJListView list = diseases.findViewById(R.id.activity_search_by_disease_activity_new_right_lv);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("胃炎")));
        // The search button is tapped while the field is still empty, before any keyword is typed.
        diseases.findViewById(R.id.activity_search_by_disease_activity_new_search_btn).performClick();
        EditText keyword = diseases.findViewById(R.id.activity_search_by_disease_activity_new_search_edittext);
        keyword.setText("高血压");
        // Enter arrives as a raw key event rather than the editor's search action; the test
        // expects no search to run for the typed keyword.
        keyword.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        list.startRefresh(); // a pull to refresh, without a search sent
        // Row 0 of the adapter is the refresh header; the test waits on its refreshing flag to
        // know when the reload has finished.
        KJListViewHeader header = (KJListViewHeader) list.getAdapter().getView(0, null, list);
        assertTrue(waitUntil(() -> !header.isRefreshing()));
        // The reload still shows the unfiltered disease, so the typed but unsent keyword did not
        // narrow it.
        assertTrue(texts(list), texts(list).contains("胃炎"));
    }
}
