package com.uh.rdsp.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.mycenter.set.SettingActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.jkty.MyFamilyNumberActivity;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 49: the Me tab with the profile, the followed doctors, the favourites and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MySelfActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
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
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return shadowOf(me).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheUserAndOpensHisData() {
        MySelfActivity me = meTab();
        assertEquals("张伟", ((TextView) me.findViewById(R.id.activity_my_name_tv)).getText().toString());
        assertEquals("身份证号：140105***********1", ((TextView) me.findViewById(R.id.activity_my_identity_card_tv)).getText().toString());
        Intent info = click(me, "张伟");
        assertEquals(MyInfoActivity1_5.class.getName(), info.getComponent().getClassName());
        MyInfoActivity1_5 infoScreen = Robolectric.buildActivity(MyInfoActivity1_5.class, info).setup().get();
        assertEquals("张伟", ((EditText) infoScreen.findViewById(R.id.addcommdoctor_name)).getText().toString());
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
        String empty = "关注医生后，就可以到这里快速预约咯~";
        assertTrue("no followed doctor yet", AppTest.waitUntil(
                () -> AppTest.texts(doctors.getWindow().getDecorView()).contains(empty)));
    }
}
