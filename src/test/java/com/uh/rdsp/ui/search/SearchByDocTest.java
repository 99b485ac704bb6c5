/*
 * Walks the find-a-doctor screen reached through its router path. It waits for the tag grid, taps
 * one skill tag and checks the doctor list in the first fragment of the screen that opens. It then
 * tries the search button with an empty keyword and with a filled one. Every next screen is built
 * from the intent the previous one recorded, and the expected names come from the backend started
 * once for the class. The last step checks the extras a result row hands to the doctor's page.
 */
package com.uh.rdsp.ui.search;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;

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

/** Find a doctor (route doctor/sx/find): the tag grid and a skill tag, the keyword check, a search by initials and its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchByDocTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void tagsThenNameSearchOpensTheDoctor() {
        assertTrue(Router.open("activity://health.sx/doctor/sx/find"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchByDocActivity.class.getName(), open.getComponent().getClassName());
        SearchByDocActivity find = Robolectric.buildActivity(SearchByDocActivity.class, open).setup().get();
        RecyclerView grid = find.findViewById(R.id.recyclerview);
        assertTrue(texts(grid), waitUntil(() -> texts(grid).contains("按疾病")));
        assertTrue(texts(grid).contains("按特色"));

        // a skill tag lists the doctors with that skill
        int tag = -1;
        // Scans only the grid children currently laid out for the one whose text is exactly the
        // tag, and keeps its adapter position; if none matches, tag stays -1.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("儿童保健|".equals(texts(grid.getChildAt(i)))) tag = grid.getChildAdapterPosition(grid.getChildAt(i));
        }
        // Taps by adapter position through the shared test helper, so it needs a position, not a
        // child view.
        AppTest.tapRow(grid, tag);
        Intent skill = shadowOf(find).getNextStartedActivity();
        assertEquals(DoctorActivity.class.getName(), skill.getComponent().getClassName());
        DoctorActivity skilled = Robolectric.buildActivity(DoctorActivity.class, skill).setup().get();
        // The doctor list lives in a fragment that gets its view after setup, so the test waits
        // until the first fragment exists and has a view before looking inside it.
        assertTrue(waitUntil(() -> !skilled.getSupportFragmentManager().getFragments().isEmpty()
                && skilled.getSupportFragmentManager().getFragments().get(0).getView() != null));
        RecyclerView doctors = skilled.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(texts(doctors), waitUntil(() -> texts(doctors).contains("周敏")));
        assertTrue(texts(doctors), !texts(doctors).contains("王建国"));

        // an empty keyword only asks for one
        find.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入医生姓名或拼音首字母", ShadowToast.getTextOfLatestToast());
        // No intent is recorded, so the empty keyword stopped before any screen opened.
        assertEquals(null, shadowOf(find).getNextStartedActivity());

        // the initials of 王建国
        ((EditText) find.findViewById(R.id.search_et)).setText("wjg");
        find.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(find).getNextStartedActivity();
        assertEquals(SearchActivity1.class.getName(), search.getComponent().getClassName());
        // The typed initials pass on unchanged as the selectValue extra for the result screen to
        // search with.
        assertEquals("wjg", search.getStringExtra("selectValue"));
        SearchActivity1 results = Robolectric.buildActivity(SearchActivity1.class, search).setup().get();
        ListView list = results.findViewById(R.id.search_listview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("王建国")));
        assertTrue(texts(list).contains("太原市第一人民医院"));
        assertTrue("only the doctor searched for", !texts(list).contains("李芳"));

        int row = 0;
        // Skips rows whose item is not a search result, assuming at least one follows.
        while (!(list.getAdapter().getItem(row) instanceof com.uh.rdsp.bean.homebean.searchbean.SearchResult.SearchResultList)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        Intent doctor = shadowOf(results).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        // The result row hands the doctor's id and name to the doctor page as string extras; 301
        // is the id the test expects for this doctor.
        assertEquals("301", doctor.getStringExtra("doctorId"));
        assertEquals("王建国", doctor.getStringExtra("doctorName"));
    }
}
