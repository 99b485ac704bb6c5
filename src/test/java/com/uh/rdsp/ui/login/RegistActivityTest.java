/*
 * Exercises registration as reached from the login screen. Each test opens the login activity,
 * taps its register text, checks that the recorded intent targets RegistActivity and builds that
 * activity from the same intent. One test completes a registration with the SMS code the local
 * backend recorded and checks the stored user id and phone. Another walks the form's checks in the
 * order they fire, and a third follows the agreement link to the protocol page.
 */
package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;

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

/** Registering from the login screen, with the agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static RegistActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTest.withText(login.getWindow().getDecorView(), "注册").performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent keeps any extras the login screen put on it, so the
        // registration screen starts as it would from a real tap.
        return Robolectric.buildActivity(RegistActivity.class, next).setup().get();
    }

    /**
     * Sets the text through setText only, with no focus change or key events.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndIsLoggedIn() {
        RegistActivity regist = openFromLogin();
        fill(regist, R.id.et_phone, "13900139001");
        regist.findViewById(R.id.tv_code).performClick();
        // Tapping the code text asks the backend to send an SMS; the test waits until
        // Backend.smsCode has a code for that number and types that code below, so no code is
        // fixed in the test.
        assertTrue("sms sent", AppTest.waitUntil(() -> Backend.smsCode("13900139001") != null));
        fill(regist, R.id.et_user, "李娜");
        fill(regist, R.id.et_id, "140105199002021227");
        fill(regist, R.id.et_code, Backend.smsCode("13900139001"));
        fill(regist, R.id.et_pasw, "abc123");
        fill(regist, R.id.et_repasw, "abc123");
        AppTest.withText(regist.getWindow().getDecorView(), "注册", Button.class).performClick();
        // Success is judged by the stored user id becoming non-empty, the stored phone matching
        // the number registered, and the screen finishing.
        assertTrue("logged in", AppTest.waitUntil(() -> !BaseDataInfoUtil.getUserId(regist).isEmpty()));
        assertEquals("13900139001", BaseDataInfoUtil.getUserPhone(regist));
        assertTrue(regist.isFinishing());
    }

    @Test
    public void formRulesAndAKnownPhoneAreTold() {
        RegistActivity regist = openFromLogin();
        Button submit = (Button) AppTest.withText(regist.getWindow().getDecorView(), "注册", Button.class);
        fill(regist, R.id.et_user, "李娜");
        fill(regist, R.id.et_id, "140105199002021228");
        // Phone, code and passwords are still empty here, yet the toast is the id error, so the id
        // number is checked before those fields; it differs in its last digit from the number
        // accepted elsewhere.
        submit.performClick();
        assertEquals(regist.getString(R.string.idiswrong), ShadowToast.getTextOfLatestToast());
        fill(regist, R.id.et_id, "140105199002021227");
        fill(regist, R.id.et_phone, "13900139002");
        fill(regist, R.id.et_code, "123456");
        fill(regist, R.id.et_pasw, "abc123");
        fill(regist, R.id.et_repasw, "abc124");
        // Each step fills what the previous check wanted, so the toast that shows is the next
        // rule's: mismatched passwords, then the unchecked agreement.
        submit.performClick();
        assertEquals(regist.getString(R.string.paswnotsame), ShadowToast.getTextOfLatestToast());
        fill(regist, R.id.et_repasw, "abc123");
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(false);
        submit.performClick();
        assertEquals("请仔细阅读注册协议并同意", ShadowToast.getTextOfLatestToast());

        fill(regist, R.id.et_phone, "13800138000");
        regist.findViewById(R.id.tv_code).performClick();
        // The known phone is refused when the code is requested, before any submit; the toast
        // comes after the backend answers, hence the wait.
        assertTrue(AppTest.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void agreementOpensTheProtocolPage() {
        RegistActivity regist = openFromLogin();
        regist.findViewById(R.id.tv_option).performClick();
        Intent next = shadowOf(regist).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        // The agreement container is not itself the WebView, so the page is reached as its first
        // child, and the shadow reports the last URL loaded into it.
        WebView web = (WebView) ((ViewGroup) agreement.findViewById(R.id.agreement_webview)).getChildAt(0);
        assertEquals("https://m.registration.example/m/regprotocol", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppTest.texts(agreement.getWindow().getDecorView()).contains(agreement.getString(R.string.agreement_protocol)));
    }
}
