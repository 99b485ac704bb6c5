/*
 * Tests binding a WeChat account to a phone number during joint login, using a shadow of
 * PlatformDb that reports a chosen account id. weChatLogin taps the icon and then calls
 * LoginActivity.onComplete directly. An unbound id makes the login screen start LoginBindActivity,
 * which open fills with a phone and the SMS code read from the backend. A registered phone is
 * bound and logged in at once. A new phone goes on to RegisterBindActivity to complete a profile,
 * after which the same WeChat id logs in to the new account.
 */
package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.testutil.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Joint login. The third-party sign-in SDK has no client here (its stand-in always ends in
 * onError), so LoginActivity gets the platform's answer the way the SDK gives it once a user has
 * authorised: onComplete, with the platform's account id (the shadow below). An id not bound yet
 * opens LoginBindActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginBindActivityTest.AuthorisedAccount.class, instrumentedPackages = "cn.sharesdk.framework")
public class LoginBindActivityTest {

    /** The account the platform has authorised: this id. */
    @Implements(PlatformDb.class)
    public static class AuthorisedAccount {
        /**
         * Static, so it is shared by every PlatformDb and every test; each login sets it before
         * onComplete reads it.
         */
        static String id;

        /**
         * Replaces PlatformDb.getUserId, so the app reads this field as the platform's account id.
         */
        @Implementation
        protected String getUserId() {
            return id;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** The WeChat icon on the login screen, then the account the platform hands back. */
    private static LoginActivity weChatLogin(String openid) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_wechat).performClick();
        // Idling runs whatever the tap posted before the platform's answer below is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        AuthorisedAccount.id = openid;
        // The account id must be set before this call, because onComplete reads it through the
        // shadowed getUserId; the user-info map is empty.
        login.onComplete(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_USER_INFO, new HashMap<>());
        return login;
    }

    private static LoginBindActivity open(String phone) {
        // The openid is built from the phone, so a different phone gives a different account id.
        LoginActivity login = weChatLogin("wx-openid-" + phone);
        // An unbound id makes the login screen start another activity. Peeking leaves that intent
        // in the queue for the next line to take.
        assertTrue("not bound yet", AppTest.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBindActivity.class.getName(), intent.getComponent().getClassName());
        LoginBindActivity bind = Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_code).performClick();
        assertTrue("sms sent", AppTest.waitUntil(() -> !bind.findViewById(R.id.tv_code).isEnabled()));
        ((EditText) bind.findViewById(R.id.et_code)).setText(Backend.smsCode(phone));
        // Tapping 确定 submits the phone and code without waiting; callers wait for the outcome.
        AppTest.withText(bind.getWindow().getDecorView(), "确定", Button.class).performClick();
        return bind;
    }

    @Test
    public void registeredPhoneIsBoundAndLoggedIn() {
        LoginBindActivity bind = open("13800138000");
        assertTrue(AppTest.waitUntil(bind::isFinishing));
        assertEquals("1", BaseDataInfoUtil.getUserId(bind));
        // A bound registered phone goes straight to MainActivity with user id 1.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("绑定成功，将自动登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPhoneCompletesItsProfileAndIsRegistered() {
        LoginBindActivity bind = open("13900139010");
        assertTrue(AppTest.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null));
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(RegisterBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900139010", next.getStringExtra("phone"));
        assertEquals(1, next.getIntExtra("sid", 0));

        RegisterBindActivity profile = Robolectric.buildActivity(RegisterBindActivity.class, next).setup().get();
        EditText phone = (EditText) profile.findViewById(R.id.et_phone);
        assertEquals("13900139010", phone.getText().toString());
        // The phone is carried over from the bind screen, and the field cannot be edited.
        assertTrue(!phone.isEnabled());
        ((EditText) profile.findViewById(R.id.et_user)).setText("王芳");
        ((EditText) profile.findViewById(R.id.et_id)).setText("140105199002021227");
        ((EditText) profile.findViewById(R.id.et_pasw)).setText("abc123");
        ((EditText) profile.findViewById(R.id.et_repasw)).setText("abc123");
        Button submit = (Button) AppTest.withText(profile.getWindow().getDecorView(), "提交", Button.class);
        ((CheckBox) profile.findViewById(R.id.checkbox)).setChecked(false);
        // With the agreement box unticked, the submit is refused on the screen; ticking the box
        // lets the same button register.
        submit.performClick();
        assertEquals("请仔细阅读注册协议并同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) profile.findViewById(R.id.checkbox)).setChecked(true);
        submit.performClick();
        // Registration ends by logging in, which stores the new phone; the wait watches that
        // stored value.
        assertTrue("registered and logged in", AppTest.waitUntil(() -> "13900139010".equals(BaseDataInfoUtil.getUserPhone(profile))));
        assertEquals("王芳", profile.getSharedPreferences("loginUserSharedPref", 0).getString("username", null));

        // logged out, the same WeChat account logs in to it again
        String id = BaseDataInfoUtil.getUserId(profile);
        // Clearing the login preferences logs the user out, so the user id awaited below can only
        // come from the WeChat login.
        profile.getSharedPreferences("loginUserSharedPref", 0).edit().clear().commit();
        LoginActivity again = weChatLogin("wx-openid-13900139010");
        // The same openid now finds the binding made at registration and logs straight in to that
        // user id.
        assertTrue(AppTest.waitUntil(() -> id.equals(BaseDataInfoUtil.getUserId(again))));
        assertEquals("13900139010", BaseDataInfoUtil.getUserPhone(again));
    }
}
