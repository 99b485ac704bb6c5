package com.uh.rdsp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Job 5: joint login. The third-party sign-in SDK has no client here (its stand-in always ends in
 * onError), so the screen is opened the way LoginActivity opens it when the platform's account is
 * not bound yet: LoginBindActivity.startAty(activity, sid, openid).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBindActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static LoginBindActivity open(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBindActivity.startAty(login, 1, "wx-openid-" + phone);
        Intent intent = shadowOf(login).getNextStartedActivity();
        LoginBindActivity bind = Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_code).performClick();
        assertTrue("sms sent", AppTest.waitUntil(() -> !bind.findViewById(R.id.tv_code).isEnabled()));
        ((EditText) bind.findViewById(R.id.et_code)).setText(Backend.smsCode(phone));
        AppTest.withText(bind.getWindow().getDecorView(), "确定", Button.class).performClick();
        return bind;
    }

    @Test
    public void registeredPhoneIsBoundAndLoggedIn() {
        LoginBindActivity bind = open("13800138000");
        assertTrue(AppTest.waitUntil(bind::isFinishing));
        assertEquals("1", BaseDataInfoUtil.getUserId(bind));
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
        assertTrue(!phone.isEnabled());
        ((EditText) profile.findViewById(R.id.et_user)).setText("王芳");
        ((EditText) profile.findViewById(R.id.et_id)).setText("140105199002021227");
        ((EditText) profile.findViewById(R.id.et_pasw)).setText("abc123");
        ((EditText) profile.findViewById(R.id.et_repasw)).setText("abc123");
        Button submit = (Button) AppTest.withText(profile.getWindow().getDecorView(), "提交", Button.class);
        ((CheckBox) profile.findViewById(R.id.checkbox)).setChecked(false);
        submit.performClick();
        assertEquals("请仔细阅读注册协议并同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) profile.findViewById(R.id.checkbox)).setChecked(true);
        submit.performClick();
        assertTrue("registered and logged in", AppTest.waitUntil(() -> "13900139010".equals(BaseDataInfoUtil.getUserPhone(profile))));
        assertEquals("王芳", profile.getSharedPreferences("loginUserSharedPref", 0).getString("username", null));
    }
}
