/*
 * Follows the Me tab into settings and checks the about page, feedback and log-out. `openSettings`
 * logs in, opens tab 3, taps 设置 and builds the settings screen from the intent it started. The
 * tests then tap rows by their visible text, which the local `withText` finds by walking the view
 * tree. The log-out test also checks that, once logged out, the feedback row sends the user to log
 * in instead.
 */
package com.uh.rdsp.mycenter.set;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.MySelfActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.login.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Me tab → settings → about, feedback, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Logs in, opens the Me tab and taps 设置 there. */
    private SettingActivity openSettings() {
        AppTest.login();
        Activity me = MainTabs.open(3);
        assertTrue(me instanceof MySelfActivity);
        withText(me.getWindow().getDecorView(), "设置").performClick();
        // The start is read from the application's shadow, which sees an activity start from the
        // tab whatever context made it.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // A failed check here means the built screen did not show the settings title.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("设置|"));
        return settings;
    }

    @Test
    public void aboutAndFeedback() {
        SettingActivity settings = openSettings();

        withText(settings.getWindow().getDecorView(), "关于我们").performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version shown on the about page is "3.9.1", the same version the request head
        // reports in `NetRequestUtilTest`.
        assertEquals("版本号：3.9.1", ((TextView) aboutUs.findViewById(R.id.about_us_version_tv)).getText().toString());

        withText(settings.getWindow().getDecorView(), "意见反馈").performClick();
        Intent fb = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActiviy1_5.class.getName(), fb.getComponent().getClassName());
        FeedbackActiviy1_5 feedback = Robolectric.buildActivity(FeedbackActiviy1_5.class, fb).setup().get();
        View submit = feedback.findViewById(R.id.feedback_btn);
        // Submitting empty feedback only shows a toast; the screen must stay open.
        submit.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(!feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("挂号很方便，希望增加夜间门诊");
        // The same button now sends the text to the server; the screen finishes once the reply
        // comes, so the test waits for that.
        submit.performClick();
        assertTrue(waitUntil(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsTheUserAndReturnsToTheMainScreen() {
        SettingActivity settings = openSettings();
        withText(settings.getWindow().getDecorView(), "退出登录").performClick();
        // Log-out asks for confirmation in a dialog; the latest dialog shown is the one to check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出当前账号吗？"));
        // Only after this button does the log-out run.
        withText(dialog.getWindow().getDecorView(), "确认退出").performClick();

        assertTrue(waitUntil(settings::isFinishing));
        // Log-out leaves an empty stored user id, which the later feedback tap relies on.
        assertEquals("", BaseDataInfoUtil.getUserId(app));
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked to open tab 1; the default 0 here would mean the extra was
        // missing.
        assertEquals(1, main.getIntExtra("TAB", 0));
        // Only the `CLEAR_TOP` bit is checked, so other flags may also be set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // logged out, feedback asks for a login first
        withText(settings.getWindow().getDecorView(), "意见反馈").performClick();
        // The settings screen is still usable in the test after finishing, and its feedback row
        // now starts the login screen instead.
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("login"));
    }

    /**
     * Depth-first, in child order; returns the first view whose text matches and null if none
     * does, so a wrong label shows up as a NullPointerException at `performClick`.
     */
    private static View withText(View view, String text) {
        // `contentEquals` compares with the `CharSequence` the view holds, with no `toString`
        // needed.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
