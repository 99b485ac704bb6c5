package com.uh.rdsp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Request bodies as the server reads them: encrypted as the clients send them, then decrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONObjectUtilTest {

    private static JSONObject sent(String body) throws Exception {
        return new JSONObject(AESOperator.decrypt(DecipherEncryptUtil.encrypt(body)));
    }

    @Test
    public void loginAndLogoutBodiesCarryTheUser() throws Exception {
        JSONObject login = sent(JSONObjectUtil.LoginFormBodyJson("13800138000", "123456", "tok"));
        assertEquals("13800138000", login.getString("phone"));
        assertEquals("123456", login.getString("userpwd"));
        assertEquals("tok", login.getString("channelid"));
        assertEquals("3", login.get("devicetype"));
        JSONObject code = sent(JSONObjectUtil.LoginCodeFormBodyJson("13800138000", "4321", "tok"));
        assertEquals("4321", code.getString("code"));
        assertEquals("2", code.get("otype"));
        // a value that is not there leaves its key out
        assertFalse(sent(JSONObjectUtil.Quit(null)).has("userid"));
        assertEquals("1", sent(JSONObjectUtil.Quit("1")).getString("userid"));
    }

    @Test
    public void messageFeedbackAndAdvertBodies() throws Exception {
        JSONObject page = sent(JSONObjectUtil.MessagerFormBody("13800138000", 10, 2));
        assertEquals("13800138000", page.getString("phone"));
        assertEquals(10, page.getInt("pageSize"));
        assertEquals(2, page.getInt("currentPageNo"));
        assertEquals("5,8,", sent(JSONObjectUtil.deleteMsg("5,8,")).getString("id"));

        JSONObject feedback = sent(JSONObjectUtil.FeedBackFormBodyJson("13800138000", "张伟", "挂号很方便"));
        assertEquals("13800138000", feedback.getString("phone"));
        assertEquals("张伟", feedback.getString("username"));
        assertEquals("挂号很方便", feedback.getString("message"));

        JSONObject advert = sent(JSONObjectUtil.AdvertServiceFormBody("480*1080", "1", "Pixel", "35", "3.9.1"));
        assertEquals("480*1080", advert.getString("imgsize"));
        assertEquals("2", advert.get("position"));
        assertEquals("3.9.1", advert.getString("version"));

        JSONObject depts = sent(JSONObjectUtil.getTsksListFormBodyJson(10, 1, null));
        assertEquals(1, depts.getInt("currentPageNo"));
        assertFalse(depts.has("typeid"));
    }
}
