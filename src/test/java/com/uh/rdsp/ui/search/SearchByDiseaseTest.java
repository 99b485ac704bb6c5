package com.uh.rdsp.ui.search;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.campusapp.router.Router;

/** Job 15, by disease: booking screen → diseases (keyword check, keyword search) → the doctors treating one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchByDiseaseTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void keywordThenDiseaseThenDoctors() {
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JktyQuickBookingActivity quick = Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
        quick.findViewById(R.id.btn_bydis).performClick();
        Intent byDisease = shadowOf(quick).getNextStartedActivity();
        assertEquals(SearchByDiseaseActivityNew.class.getName(), byDisease.getComponent().getClassName());

        SearchByDiseaseActivityNew diseases = Robolectric.buildActivity(SearchByDiseaseActivityNew.class, byDisease).setup().get();
        ListView list = diseases.findViewById(R.id.activity_search_by_disease_activity_new_right_lv);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("胃炎")));

        EditText keyword = diseases.findViewById(R.id.activity_search_by_disease_activity_new_search_edittext);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(diseases.getString(R.string.booking_select_disease_search), ShadowToast.getTextOfLatestToast());
        keyword.setText("高血压");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("高血压") && !texts(list).contains("胃炎")));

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
        assertTrue(texts(docList), !texts(docList).contains("赵伟"));
    }
}
