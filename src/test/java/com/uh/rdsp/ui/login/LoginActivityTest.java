/*
 * Checks the login screen, opened through the router and opened plainly, against a backend started
 * once for the class. A successful login stores the user id and name in shared preferences and
 * finishes the screen with a result. Malformed input is refused by checks on the screen without
 * waiting. A well-formed wrong password is refused only after the backend answers.
 */
package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.testutil.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.campusapp.router.Router;

/** Logging in, from the route and from the Me tab's guard. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields and taps the button without waiting, so callers wait for any backend
     * answer themselves.
     */
    private static void login(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pasw)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void loginFromTheMeTabStoresTheUserAndReturnsToIt() {
        // Router.open resolves the route to an activity, and the application's shadow records the
        // started intent.
        Router.open("activity://health.sx/main/login");
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), route.getComponent().getClassName());
        // With the login extra set to "myself", the finished screen returns "3" under back.
        LoginActivity login = open(route.putExtra("login", "myself"));
        login(login, "13800138000", "123456");
        assertTrue(AppTest.waitUntil(login::isFinishing));
        assertEquals("1", BaseDataInfoUtil.getUserId(login));
        // The display name is read straight from the loginUserSharedPref preferences file.
        assertEquals("张伟", login.getSharedPreferences("loginUserSharedPref", 0).getString("username", null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("3", shadowOf(login).getResultIntent().getStringExtra("back"));
    }

    @Test
    public void wrongInputIsToldAndNobodyIsLoggedIn() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Each bad input reaches the next check on the screen in turn: empty phone, five-digit
        // phone, five-character password.
        login(login, "", "123456");
        assertEquals(login.getString(R.string.phoneisnull), ShadowToast.getTextOfLatestToast());
        login(login, "12345", "123456");
        assertEquals(login.getString(R.string.phoneiswrong), ShadowToast.getTextOfLatestToast());
        login(login, "13800138000", "12345");
        assertEquals(login.getString(R.string.paswiswrong), ShadowToast.getTextOfLatestToast());
        // A well-formed wrong password reaches the backend, so its refusal is awaited, and no user
        // id is stored.
        login(login, "13800138000", "654321");
        assertTrue(AppTest.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertTrue(BaseDataInfoUtil.getUserId(login).isEmpty());
    }
}
