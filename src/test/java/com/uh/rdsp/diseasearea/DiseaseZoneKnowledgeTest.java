/*
 * Walks the older disease-zone page, starting from the 在线咨询 entry on NewsActivity. The
 * consultation screen's gallery opens DiseaseZoneMainNewActivity, whose page shows the question
 * feed and an expert strip. 更多 on that strip opens the expert team, and the knowledge tab refills
 * the same list with articles, one of which opens its detail page. Each step captures the started
 * intent and builds the next activity from it, and text that loads later is awaited with
 * waitUntil.
 */
package com.uh.rdsp.diseasearea;

import static com.uh.rdsp.testutil.AppTest.login;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static com.uh.rdsp.testutil.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.KnowledgeListBean;
import com.uh.rdsp.ui.askdoctor.AfterAdvisoryActivity;
import com.uh.rdsp.ui.news.NewsActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The older zone page (Messages tab → 在线咨询 → zone gallery) with its expert team and
 * disease knowledge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiseaseZoneKnowledgeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every screen here waits on data from this backend, so it is started once before any test
        // runs.
        Backend.start();
    }

    @Test
    public void zoneExpertsAndKnowledge() {
        login();
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // withText finds the view that shows the label, searching the decor view; clicking it must
        // start AfterAdvisoryActivity.
        withText(news.getWindow().getDecorView(), "在线咨询").performClick();
        Intent consult = shadowOf(news).getNextStartedActivity();
        assertEquals(AfterAdvisoryActivity.class.getName(), consult.getComponent().getClassName());
        Activity ask = Robolectric.buildActivity(AfterAdvisoryActivity.class, consult).setup().get();
        assertTrue(waitUntil(() -> "高血压专区".contentEquals(
                ((TextView) ask.findViewById(R.id.activity_afteradvisory_zonename)).getText())));
        MyPagerGalleryView gallery = ask.findViewById(R.id.activity_afteradvisory_galleryview);
        // Clicks gallery position 0, the zone whose name was awaited above; this older
        // consultation screen opens DiseaseZoneMainNewActivity, not the newest page used
        // elsewhere.
        gallery.performItemClick(gallery.getSelectedView(), 0, 0);
        Intent open = shadowOf(ask).getNextStartedActivity();
        assertEquals(DiseaseZoneMainNewActivity.class.getName(), open.getComponent().getClassName());

        Activity zone = Robolectric.buildActivity(DiseaseZoneMainNewActivity.class, open).setup().get();
        // This one ListView shows the question feed first and the knowledge articles after the tab
        // switch, so later waits on list cover that switch.
        ListView list = zone.findViewById(R.id.activity_disease_zone_main_new_listview);
        assertTrue(waitUntil(() -> "高血压专区".contentEquals(
                ((TextView) zone.findViewById(R.id.activity_diseasearea_zone_main_new_name)).getText())));
        assertTrue(waitUntil(() -> texts(list).contains("李**")));
        // The expert strip lists the experts' names and ends with a 更多 entry.
        RecyclerView experts = zone.findViewById(R.id.activity_disease_zone_main_new_top_campaign_rv);
        assertTrue(waitUntil(() -> texts(experts).contains("更多")));
        assertTrue(texts(experts).contains("王建国") && texts(experts).contains("李芳"));

        // 更多 → the zone's expert team, headed by its first expert
        ((android.view.View) withText(experts, "更多").getParent()).performClick(); // the row of the name
        // The click went to the parent of the 更多 text; it must start the expert team page, whose
        // title names the team after its first expert while the members load afterwards.
        Intent team = shadowOf(zone).getNextStartedActivity();
        assertEquals(DiseaseZoneExpertActivity.class.getName(), team.getComponent().getClassName());
        Activity teamPage = Robolectric.buildActivity(DiseaseZoneExpertActivity.class, team).setup().get();
        assertTrue(texts(teamPage.getWindow().getDecorView()).contains("王建国医师团队"));
        RecyclerView members = teamPage.findViewById(R.id.activity_disease_zone_expert_listview);
        assertTrue(waitUntil(() -> texts(members).contains("李芳")));

        // 疾病知识 tab → an article
        zone.findViewById(R.id.activity_disease_zone_main_new_top_knowledge).performClick();
        // The knowledge tab refills the list asynchronously, so the test waits for a known article
        // title.
        assertTrue(waitUntil(() -> texts(list).contains("家庭自测血压的正确方法")));
        // Searches the adapter for the article with id 411, skipping any item that is not an
        // article; row stays -1 if nothing matches, and it is used as the adapter position as it
        // stands.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof KnowledgeListBean.ResultBean.KnowledgeBean
                    && ((KnowledgeListBean.ResultBean.KnowledgeBean) item).getId() == 411) row = i;
        }
        // A null view still lets performItemClick call the item listener with position row.
        list.performItemClick(null, row, 0);
        Intent article = shadowOf(zone).getNextStartedActivity();
        assertEquals(DiseaseKnowledgeDetailActivity.class.getName(), article.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DiseaseKnowledgeDetailActivity.class, article).setup().get();
        // The detail loads asynchronously: the test waits for the title, then checks the content,
        // date and author that arrived with it.
        assertTrue(waitUntil(() -> "家庭自测血压的正确方法".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText())));
        assertEquals("测量前静坐5分钟，袖带与心脏同高，连续测量两次取平均值。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2026-11-01", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.tv_docname)).getText().toString());
    }
}
