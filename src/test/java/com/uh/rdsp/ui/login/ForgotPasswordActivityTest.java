/*
 * Exercises the reset-password screen, reached through the login screen's link, against a backend
 * started once for the class. The reset helper requests an SMS code, reads that code back from the
 * backend and submits a new password. The success test then resets the password to the seeded one,
 * so later logins with it still succeed.
 */
package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Resetting a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * Phone of the seeded account whose password is reset.
     */
    private static final String PHONE = "13800138000";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static void fill(ForgotPasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the screen from the login screen and resets the seeded user's password to this one. */
    private static void reset(LoginActivity login, String password) {
        // The link is found by its text. The screen is started for a result, so its intent comes
        // from getNextStartedActivityForResult.
        AppTest.withText(login.getWindow().getDecorView(), "忘记密码？").performClick();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        fill(forgot, R.id.et_phone, PHONE);
        forgot.findViewById(R.id.tv_code).performClick();
        // The code button disables itself once the SMS request succeeds, so its disabled state
        // shows that the backend has issued a code.
        assertTrue("sms sent", AppTest.waitUntil(() -> !forgot.findViewById(R.id.tv_code).isEnabled()));
        // Backend.smsCode reads the code the backend issued for this phone, so the test types
        // exactly that code.
        fill(forgot, R.id.et_code, Backend.smsCode(PHONE));
        fill(forgot, R.id.et_pasw, password);
        fill(forgot, R.id.et_repasw, password);
        forgot.findViewById(R.id.btn).performClick();
        assertTrue(AppTest.waitUntil(forgot::isFinishing));
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 1, not RESULT_OK (-1).
        assertEquals(1, shadowOf(forgot).getResultCode());
    }

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        reset(login, "newpw123");
        ((EditText) login.findViewById(R.id.login_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pasw)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // The old seeded password is now refused with the backend's error toast, while the new one
        // stores user id 1.
        assertTrue("old password refused", AppTest.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) login.findViewById(R.id.login_pasw)).setText("newpw123");
        login.findViewById(R.id.login_button).performClick();
        assertTrue("new password logs in", AppTest.waitUntil(() -> "1".equals(BaseDataInfoUtil.getUserId(login))));
        reset(Robolectric.buildActivity(LoginActivity.class).setup().get(), "123456"); // the seeded password again
    }

    @Test
    public void unknownPhoneAndMismatchedPasswordsAreTold() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTest.withText(login.getWindow().getDecorView(), "忘记密码？").performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        fill(forgot, R.id.et_phone, "13900139099");
        forgot.findViewById(R.id.tv_code).performClick();
        // An unregistered phone gets the backend's refusal toast, and the code button stays
        // enabled because no code was sent.
        assertTrue(AppTest.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(forgot.findViewById(R.id.tv_code).isEnabled());
        fill(forgot, R.id.et_code, "123456");
        fill(forgot, R.id.et_pasw, "newpw123");
        fill(forgot, R.id.et_repasw, "newpw124");
        forgot.findViewById(R.id.btn).performClick();
        // The mismatch is caught on the screen before any request: the toast is checked without
        // waiting, and the screen stays open.
        assertEquals(forgot.getString(R.string.paswnotsame), ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }
}
