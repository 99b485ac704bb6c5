/*
 * Checks the JSON request bodies built by JSONObjectUtil by reading them back as the server would.
 * The helper sent encrypts each body with the client-side utility, decrypts it with AESOperator
 * and parses the result, so it only works while both utilities share key and IV.
 */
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

    /**
     * Encrypts with one utility and decrypts with the other, so a mismatch between them fails
     * every test here.
     */
    private static JSONObject sent(String body) throws Exception {
        return new JSONObject(AESOperator.decrypt(DecipherEncryptUtil.encrypt(body)));
    }

    @Test
    public void loginAndLogoutBodiesCarryTheUser() throws Exception {
        JSONObject login = sent(JSONObjectUtil.LoginFormBodyJson("13800138000", "123456", "tok"));
        assertEquals("13800138000", login.getString("phone"));
        assertEquals("123456", login.getString("userpwd"));
        assertEquals("tok", login.getString("channelid"));
        // devicetype is read with get and compared with the string "3", so the body must store it
        // as a string, not a number; otype below is checked the same way.
        assertEquals("3", login.get("devicetype"));
        JSONObject code = sent(JSONObjectUtil.LoginCodeFormBodyJson("13800138000", "4321", "tok"));
        assertEquals("4321", code.getString("code"));
        assertEquals("2", code.get("otype"));
        // a value that is not there leaves its key out
        assertFalse(sent(JSONObjectUtil.Quit(null)).has("userid"));
        assertEquals("1", sent(JSONObjectUtil.Quit("1")).getString("userid"));
    }

    @Test
    public void advertPositionIsFixedAndANullTypeIsLeftOut() throws Exception {
        // position is expected to be "2" for these screen, device and version arguments.
        assertEquals("2", sent(JSONObjectUtil.AdvertServiceFormBody("480*1080", "1", "Pixel", "35", "3.9.1")).get("position"));
        // A null type id leaves typeid out of the body entirely instead of sending it as null.
        assertFalse(sent(JSONObjectUtil.getTsksListFormBodyJson(10, 1, null)).has("typeid"));
    }
}
