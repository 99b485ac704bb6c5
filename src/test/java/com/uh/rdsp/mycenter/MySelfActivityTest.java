/*
 * Tests the Me tab as hosted inside MainActivity's TabHost: the profile fields and edit screen,
 * menu rows that start their screens, and a news item saved from its page that then appears under
 * favourites. meTab logs in, builds the main screen, selects the fourth tab and returns the
 * embedded activity. click walks up from a label to the nearest ancestor with a click listener,
 * clicks it and returns the intent that was started.
 */
package com.uh.rdsp.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.mycenter.set.SettingActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.home.HealthNewsDetaileActivity;
import com.uh.rdsp.ui.jkty.MyFamilyNumberActivity;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Me tab with the profile, the followed doctors, the favourites and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MySelfActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Login, profile, follows and favourites all load from this backend, so it is started once
        // for the class.
        backend.Backend.start();
    }

    private static MySelfActivity meTab() {
        AppTest.login();
        MainActivity main = MainTabs.main(null);
        ((TabHost) main.findViewById(R.id.main_tabHost)).getTabWidget().getChildTabViewAt(3).performClick();
        return (MySelfActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Taps the row (the nearest clickable view) that shows this text. */
    private static Intent click(MySelfActivity me, String text) {
        View view = AppTest.withText(me.getWindow().getDecorView(), text);
        // Labels usually sit inside a clickable row, so the click goes to the row's listener, as a
        // tap on the label would.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Robolectric returns null here if the click started nothing.
        return shadowOf(me).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheUserAndOpensHisData() {
        MySelfActivity me = meTab();
        assertEquals("张伟", ((TextView) me.findViewById(R.id.activity_my_name_tv)).getText().toString());
        // The identity number is shown masked, with only its prefix and last digit visible.
        assertEquals("身份证号：140105***********1", ((TextView) me.findViewById(R.id.activity_my_identity_card_tv)).getText().toString());
        Intent info = click(me, "张伟");
        assertEquals(MyInfoActivity1_5.class.getName(), info.getComponent().getClassName());
        MyInfoActivity1_5 infoScreen = Robolectric.buildActivity(MyInfoActivity1_5.class, info).setup().get();
        assertEquals("张伟", ((EditText) infoScreen.findViewById(R.id.addcommdoctor_name)).getText().toString());
        // Calls the save handler directly with a null view; success finishes the screen and shows
        // a toast.
        infoScreen.commdoctor_add(null);
        assertTrue(AppTest.waitUntil(infoScreen::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), click(me, "设置").getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MySelfActivity me = meTab();
        assertEquals(MyFamilyNumberActivity.class.getName(), click(me, "我的就诊人").getComponent().getClassName());
        assertEquals(MyFavoritesActivity.class.getName(), click(me, "收藏").getComponent().getClassName());
        Intent follows = click(me, "关注");
        assertEquals(MyDoctorActivity.class.getName(), follows.getComponent().getClassName());
        MyDoctorActivity doctors = Robolectric.buildActivity(MyDoctorActivity.class, follows).setup().get();
        // A new user follows no doctor yet, so the list shows its empty-state message, which is
        // awaited because it appears after loading.
        String empty = "关注医生后，就可以到这里快速预约咯~";
        assertTrue("no followed doctor yet", AppTest.waitUntil(
                () -> AppTest.texts(doctors.getWindow().getDecorView()).contains(empty)));
    }

    @Test
    public void aNewsSavedOnItsPageIsListedUnderFavourites() {
        MySelfActivity me = meTab();
        HealNewsBean bean = new HealNewsBean();
        // Only an id and a title are set: enough for the detail page to ask the saved state and
        // for favourites to list the title.
        bean.setId(501);
        bean.setTitle("冬季如何预防心脑血管疾病");
        // opened as the 健康资讯 list opens a news; its saved state is asked first
        HealthNewsDetaileActivity news = Robolectric.buildActivity(HealthNewsDetaileActivity.class,
                new Intent(me, HealthNewsDetaileActivity.class).putExtra("HealNewsBean", bean)).setup().get();
        // The detail page asks the saved state in the AsyncTask held in absBaseTask; the star is
        // clicked only after that task finishes, so the click acts on the state it returned.
        AsyncTask<?, ?, ?> asked = ReflectionHelpers.getField(news, "absBaseTask");
        assertTrue(AppTest.waitUntil(() -> asked.getStatus() == AsyncTask.Status.FINISHED));
        ImageView star = news.findViewById(R.id.activity_healthnewsdetaile_collect);
        star.performClick();
        assertTrue(AppTest.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // On success the star's drawable is the after resource.
        assertEquals(R.drawable.collet_btn_after, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Opening favourites again through the Me tab loads the saved news title.
        MyFavoritesActivity saved = Robolectric.buildActivity(MyFavoritesActivity.class, click(me, "收藏")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.texts(saved.getWindow().getDecorView()).contains("冬季如何预防心脑血管疾病")));

        // A second click removes the favourite and brings back the before drawable.
        star.performClick();
        assertTrue(AppTest.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.collet_btn_before, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
