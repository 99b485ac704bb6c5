/*
 * Drives the change-password screen the way a user reaches it, against a local backend started
 * once for the class. `change` opens the settings screen, taps its 修改密码 entry, builds the screen
 * from the captured intent, fills the old, new and confirm fields and presses submit. Each test
 * must call `AppTest.login()` before `change`. The success test ends by changing the password back
 * to the seeded "123456", so later logins in other tests still work. The other test covers the two
 * checks shown without waiting and the server's rejection of a wrong old password.
 */
package com.uh.rdsp.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.set.SettingActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePaswActivityTest {

    /**
     * Runs once before any test in the class, so every network call the screens make has a server
     * to answer.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    /** Opens the screen from the settings screen and submits the three fields. */
    private static UpdatePaswActivity change(String old, String fresh, String confirm) {
        // `setup()` takes the activity through create, start and resume, so its views exist before
        // the click.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppTest.withText(settings.getWindow().getDecorView(), "修改密码").performClick();
        // `getNextStartedActivity` removes the intent from the queue, and the screen is built from
        // that same intent so any extras it carries reach it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        // This fails here if the settings row started some other screen, rather than later with a
        // confusing cast or missing view.
        assertEquals(UpdatePaswActivity.class.getName(), next.getComponent().getClassName());
        UpdatePaswActivity screen = Robolectric.buildActivity(UpdatePaswActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.updatepasw_oldpasw)).setText(old);
        ((EditText) screen.findViewById(R.id.updatepasw_newpasw)).setText(fresh);
        ((EditText) screen.findViewById(R.id.updatepasw_newpasw_confirm)).setText(confirm);
        // Returns right after the click; callers wait themselves when the result arrives
        // asynchronously from the server.
        screen.findViewById(R.id.updatepasw_btn).performClick();
        return screen;
    }

    @Test
    public void changedPasswordLogsOutAndOpensLogin() {
        AppTest.login();
        UpdatePaswActivity screen = change("123456", "abc1234", "abc1234");
        // Submitting goes to the server, so this polls; `peek` leaves the intent queued so
        // `getNextStartedActivity` below can still take it.
        assertTrue(AppTest.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets two extras: an int 1 under the screen's `TAG` key, and `TAG` as
        // the string under "login".
        assertEquals(1, login.getIntExtra(UpdatePaswActivity.TAG, 0));
        assertEquals(UpdatePaswActivity.TAG, login.getStringExtra("login"));
        // Compared with equality, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // An empty stored user id is how the test tells that the change also logged the user out.
        assertTrue(BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()).isEmpty());

        // the new password logs in; then the seeded one is put back
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) again.findViewById(R.id.login_user)).setText("13800138000");
        ((EditText) again.findViewById(R.id.login_pasw)).setText("abc1234");
        again.findViewById(R.id.login_button).performClick();
        // The login screen finishing is the sign that the server accepted the new password; "1" is
        // the id of the seeded account.
        assertTrue(AppTest.waitUntil(again::isFinishing));
        assertEquals("1", BaseDataInfoUtil.getUserId(again));
        // Restores the seeded password; without it any later `AppTest.login()` would fail. The
        // wait makes the restore finish before the test ends.
        UpdatePaswActivity back = change("abc1234", "123456", "123456");
        assertTrue(AppTest.waitUntil(() -> shadowOf(back).peekNextStartedActivity() != null));
    }

    @Test
    public void wrongOldPasswordAndBadNewOnesAreTold() {
        AppTest.login();
        // "abc12" is rejected and the toast is asserted with no wait, so this check runs before
        // any request is sent.
        change("123456", "abc12", "abc12");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.paswiswrong), ShadowToast.getTextOfLatestToast());
        // New and confirm differ by one character ("abc1234" vs "abc1235"), which also gives an
        // immediate toast.
        change("123456", "abc1234", "abc1235");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.paswnotsame), ShadowToast.getTextOfLatestToast());
        // Both new fields are valid here, so the request reaches the server, which rejects
        // "654321" as the old password.
        UpdatePaswActivity screen = change("654321", "abc1234", "abc1234");
        // The server's answer arrives later, so the toast text is polled for instead of read once.
        assertTrue(AppTest.waitUntil(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected change leaves the user logged in, unlike the success case.
        assertFalse(BaseDataInfoUtil.getUserId(screen).isEmpty());
    }
}
