/*
 * Walks the Services tab (tab 2) into the advert, the user's saves, health topics and featured
 * departments with their disease zone and events, against the local backend. `next` takes the most
 * recent start recorded on the application, checks its class and builds that screen. It consumes
 * the intent, so calls must follow the order in which screens are opened. Click handlers are
 * called directly with a null view where the screen exposes them.
 */
package com.uh.rdsp.service;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.diseasearea.DiseaseZoneMainNewActivity;
import com.uh.rdsp.service.collect.SaveActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The Services tab → its advert, my saves, featured departments and their zone activities. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Fails here if tab 2 is not the Services screen, before any cast error.
     */
    private static ServiceActivity serviceTab() {
        Activity tab = MainTabs.open(2);
        assertTrue(tab instanceof ServiceActivity);
        return (ServiceActivity) tab;
    }

    /**
     * One queued start per call; a screen that starts nothing makes `getComponent` fail with a
     * NullPointerException.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void advertOpensItsPage() {
        ServiceActivity services = serviceTab();
        MyPagerGalleryView gallery = services.findViewById(R.id.adgallery);
        // Clicking before the adverts load would hit an empty adapter, so both a non-null adapter
        // and one or more items are waited for.
        assertTrue(waitUntil(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 0));
        // A null view is passed to the click; only position 0 matters.
        gallery.performItemClick(null, 0, 0);
        AdvertAcvitity advert = next(AdvertAcvitity.class);
        WebView web = advert.findViewById(R.id.webview);
        // The advert page loads the URL that the first advert carries.
        assertEquals("https://m.health-portal.example/advert/hospital-service", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void savesListDoctorsAndHospitals() {
        // Saves belong to a user, so this test logs in first.
        AppTest.login();
        ServiceActivity services = serviceTab();
        services.MyMyClick(null);
        SaveActivity saves = next(SaveActivity.class);
        // Saved doctors load from the server, so the test waits for a known name.
        assertTrue(waitUntil(() -> texts(saves.getWindow().getDecorView()).contains("王建国")));
        RecyclerView doctors = saves.findViewById(R.id.recyclerview);
        AppTest.tapRow(doctors, 0);
        // Read from the application without building the doctor screen, since only its intent is
        // checked.
        Intent doctor = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor's name travels to the doctor screen as the "doctorName" extra.
        assertEquals("王建国", doctor.getStringExtra("doctorName"));

        // Switches the same screen to saved hospitals, which load again from the server.
        saves.findViewById(R.id.save_hospital).performClick();
        assertTrue(waitUntil(() -> texts(saves.getWindow().getDecorView()).contains("太原市妇幼保健院")));
    }

    @Test
    public void healthTopicOpensItsPage() {
        ServiceActivity services = serviceTab();
        services.jkztClick(null);
        JkztActivity topics = next(JkztActivity.class);
        ListView list = topics.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> texts(list).contains("冬季如何预防心脑血管疾病")));
        list.performItemClick(null, 1, 0);
        JkztDetailActivity topic = next(JkztDetailActivity.class);
        WebView web = topic.findViewById(R.id.common_web_view);
        // The topic page sets its URL after a reply, so the test waits for any URL first.
        assertTrue(waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null));
        // Only the prefix is checked, because the URL ends with the topic's id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://m.health-portal.example/consult/health/healthdetail?id="));
    }

    @Test
    public void featuredDepartmentIntroAndZoneActivity() {
        ServiceActivity services = serviceTab();
        services.tsksClick(null);
        TsksActivity depts = next(TsksActivity.class);
        ListView deptList = depts.findViewById(R.id.activity_tsks_listview);
        assertTrue(waitUntil(() -> texts(deptList).contains("高血压专区")));
        // A null view with position 1 is passed as the list click.
        deptList.performItemClick(null, 1, 0);
        TsksDetailActivity detail = next(TsksDetailActivity.class);
        assertTrue(waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("太原市第一人民医院")));

        // Tapping this layout on the department detail opens its introduction.
        detail.findViewById(R.id.activity_tsks_layout).performClick();
        TsksIntroduceActivity intro = next(TsksIntroduceActivity.class);
        assertEquals("0351-1234500", ((TextView) intro.findViewById(R.id.act_tsks_introduce_tel)).getText().toString());
        assertEquals("太原市第一人民医院", ((TextView) intro.findViewById(R.id.act_tsks_introduce_hos_name)).getText().toString());

        // The disease zone screen opens from the same detail screen.
        detail.jbzqClick(null);
        DiseaseZoneMainNewActivity zone = next(DiseaseZoneMainNewActivity.class);
        // Its events entry opens the events list.
        zone.campNoticeClick(null);
        TsksJbzqActivityListActivity campaigns = next(TsksJbzqActivityListActivity.class);
        ListView campaignList = campaigns.findViewById(R.id.activity_service_tsks_jbzq_activity_list_listview);
        assertTrue(waitUntil(() -> texts(campaignList).contains("世界高血压日义诊")));
        campaignList.performItemClick(null, 1, 0);
        TsksJbzqActivityDetailActivity campaign = next(TsksJbzqActivityDetailActivity.class);
        TextView title = campaign.findViewById(R.id.activity_service_tsks_jbzq_activity_detail_title);
        // The title is filled in after a reply; `contentEquals` compares with the view's
        // `CharSequence` directly.
        assertTrue(waitUntil(() -> "世界高血压日义诊".contentEquals(title.getText())));
        assertTrue(((TextView) campaign.findViewById(R.id.activity_service_tsks_jbzq_activity_detail_content))
                .getText().toString().contains("义诊活动"));
    }
}
