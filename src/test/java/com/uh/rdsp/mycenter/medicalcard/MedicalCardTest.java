/*
 * Exercises the medical-card screens against the local backend: the card list and detail, binding
 * through the hospital's web page, and applying for a card. Each test logs in first. The web pages
 * are never really loaded. The tests read the URL the web view was asked to load, decrypt its
 * query, and play the page's reply by calling the JavaScript bridge method the screen registers.
 * The tall `w360dp-h1000dp` screen lets the list lay out enough rows as children for `getChildAt`
 * to reach the card.
 */
package com.uh.rdsp.mycenter.medicalcard;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.BindHospital;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.JSONObjectUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.Backend;

/** Medical cards — the list, a card's detail, binding and applying through the hospital's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MedicalCardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Runs before every test, since the list and bind screens work on the logged-in user's cards.
     */
    @Before
    public void logIn() {
        AppTest.login();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String loadedUrl(Activity a) {
        // Reads the last URL the screen passed to its web view, whether or not anything was
        // fetched.
        return shadowOf((WebView) a.findViewById(R.id.common_web_view)).getLastLoadedUrl();
    }

    private static String params(String url) throws Exception {
        // Takes everything after "?params=" (8 characters) and decrypts it. For example
        // "…?params=XYZ" gives the decryption of "XYZ".
        return DecipherEncryptUtil.decrypt(url.substring(url.indexOf("?params=") + 8));
    }

    /** What the hospital's page calls on window.Android when it is done. */
    private static void pageResult(Activity a, int result) throws Exception {
        // Gets the object the screen registered on the web view under "Android", the name the
        // hospital's page calls.
        Object bridge = shadowOf((WebView) a.findViewById(R.id.common_web_view)).getJavascriptInterface("Android");
        // Found by reflection so the test does not depend on the bridge's class type.
        Method m = bridge.getClass().getDeclaredMethod("getResultFromWeb", int.class);
        m.setAccessible(true);
        m.invoke(bridge, result);
        // The bridge's effects, such as the toast or finishing, are checked right after, so queued
        // main-thread work is run first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundCardIsListedAndShownInDetail() {
        // the binding the hospital's page makes, in the body the card screen itself posts; made twice, it is one card
        for (int i = 0; i < 2; i++) {
            // Posts the same bind request twice, the second time for a card already bound; both
            // answers must still have code 1.
            JsonObject answer = AgentClient.createService(InterfaceService.class).bingMedicalcard(
                    JSONObjectUtil.bindMedcialCardFormBodyJson("张伟", "140105198801011231", "JZK2026104", "13800138000", "1", "1", "104"))
                    .blockingFirst();
            assertEquals(1, answer.get("code").getAsInt());
        }

        MedicalCardListActivity list = Robolectric.buildActivity(MedicalCardListActivity.class).setup().get();
        ListView cards = list.findViewById(R.id.listview);
        // The list fills after a network reply, so the test polls until the card number shows up.
        assertTrue(waitUntil(() -> texts(cards).contains("JZK2026104")));
        // Once the list has a card, `tv_water` is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_water).getVisibility());
        // -1 means no row found yet; the assert inside the loop fails if a second row carries the
        // same card number, proving the double bind made one card.
        int at = -1;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains("JZK2026104")) {
                assertEquals("one row for the card", -1, at);
                at = i;
            }
        }
        assertTrue(texts(cards.getChildAt(at)).contains("小店区坞城社区卫生服务中心"));
        assertTrue(texts(cards.getChildAt(at)).contains("张伟"));

        // The row view and its position are passed as a real tap would; the id argument is 0.
        cards.performItemClick(cards.getChildAt(at), at, 0);
        Intent item = shadowOf(list).getNextStartedActivity();
        assertEquals(MedcialCardItemActivity.class.getName(), item.getComponent().getClassName());
        MedcialCardItemActivity detail = Robolectric.buildActivity(MedcialCardItemActivity.class, item).setup().get();
        assertEquals("小店区坞城社区卫生服务中心", text(detail, R.id.tv_hospital));
        assertEquals("张伟", text(detail, R.id.tv_name));
        assertEquals("13800138000", text(detail, R.id.tv_phone));
        // Checked with `endsWith`, so text before the number on `tv_no` does not matter.
        assertTrue(text(detail, R.id.tv_no).endsWith("JZK2026104"));
        // a bound card offers 重新绑定 and 解除绑定
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_state).getVisibility());
    }

    @Test
    public void bindingACardGoesThroughTheHospitalsPage() throws Exception {
        MedicalCardListActivity list = Robolectric.buildActivity(MedicalCardListActivity.class).setup().get();
        // The arrow in the list's title bar opens the hospital picker.
        list.findViewById(R.id.base_right_arrow_iv).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(MedicialCardHospitalTypeActivity.class.getName(), pick.getComponent().getClassName());
        MedicialCardHospitalTypeActivity hospitals = Robolectric.buildActivity(MedicialCardHospitalTypeActivity.class, pick).setup().get();
        RecyclerView rows = hospitals.findViewById(R.id.recyclerview);
        // The picker's adapter data comes from the server, so the test waits for at least one
        // hospital.
        assertTrue(waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0));
        // The adapter has data, but rows are bound in later layout passes; idling the main looper
        // lets them appear before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first hospital is read from the adapter so the expected name and id come from the
        // same data the row shows.
        BindHospital first = (BindHospital) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0);
        assertTrue(texts(rows).contains(first.getHospitalname()));

        AppTest.tapRow(rows, 0);
        // Picking a hospital closes the picker and opens the bind page in its place.
        assertTrue(hospitals.isFinishing());
        Intent bind = shadowOf(hospitals).getNextStartedActivity();
        assertEquals(MedcialCardBandActivity.class.getName(), bind.getComponent().getClassName());
        MedcialCardBandActivity page = Robolectric.buildActivity(MedcialCardBandActivity.class, bind).setup().get();
        String url = loadedUrl(page);
        assertTrue(url, url.startsWith("https://m.booking.example/commonpeople/tobindcardre?params="));
        // The decrypted query is the picked hospital's id followed by ",1,1,null,null".
        assertEquals(first.getId() + ",1,1,null,null", params(url));

        // A 0 from the page shows the failure toast and keeps the page open, so the user can try
        // again.
        pageResult(page, 0);
        assertEquals(page.getString(R.string.bind_medcialcard_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
        // A 1 finishes the page with `RESULT_OK` for the screen that started it.
        pageResult(page, 1);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void applyingForACardOpensTheHospitalsApplyPage() throws Exception {
        // The apply page's intent comes from its own factory; with "101" and "1" the decrypted
        // query below is "101,1,1".
        Intent intent = MedcialCardApplyActivity.getCallIntent(RuntimeEnvironment.getApplication(), "101", "1");
        MedcialCardApplyActivity page = Robolectric.buildActivity(MedcialCardApplyActivity.class, intent).setup().get();
        String url = loadedUrl(page);
        assertTrue(url, url.startsWith("https://m.booking.example/commonpeople/toapplycardre?params="));
        assertEquals("101,1,1", params(url));
        pageResult(page, 0);
        assertEquals(page.getString(R.string.apply_medcialcard_fail), ShadowToast.getTextOfLatestToast());
        pageResult(page, 1);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
