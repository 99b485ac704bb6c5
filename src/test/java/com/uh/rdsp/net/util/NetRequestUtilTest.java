/*
 * Checks the JSON head the clients attach to requests by sending it through the same round trip as
 * a real request. It is encrypted with the client's `DecipherEncryptUtil`, decrypted with
 * `AESOperator` as the server does, and parsed. Each head's token is recomputed from the key,
 * `fromtype` and the head's own `time`, so the check holds whatever the clock says. The class runs
 * under a plain `Application`.
 */
package com.uh.rdsp.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.uh.rdsp.util.AESOperator;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The request head as the clients send it: encrypted, and read back by the server with AESOperator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestUtilTest {

    /**
     * If the two ciphers did not match, decryption or JSON parsing would throw here rather than
     * return wrong fields.
     */
    private static JSONObject sent(String head) throws Exception {
        return new JSONObject(AESOperator.decrypt(DecipherEncryptUtil.encrypt(head)));
    }

    @Test
    public void headCarriesATokenOfItsOwnTimeAndTheInstallationId() throws Exception {
        JSONObject first = sent(NetRequestUtil.fromJsonHead(RuntimeEnvironment.getApplication()));
        assertEquals("UH_RDSP_TY_ANDROID", first.getString("fromtype"));
        // Token = MD5 of key + `fromtype` + `time`. For example, if `time` is "T" the hashed
        // string ends in "UH_RDSP_TY_ANDROIDT".
        assertEquals(MD5.GetMD5Code("<API_KEY>" + first.getString("fromtype") + first.getString("time")),
                first.getString("token"));
        assertEquals("14", first.getString("areaid"));
        assertEquals("3.9.1", first.getString("version"));
        assertEquals("1", first.getString("newtype"));
        // the installation id stays the same from request to request
        JSONObject second = sent(NetRequestUtil.fromJsonHead(RuntimeEnvironment.getApplication()));
        assertEquals(first.getString("uuid"), second.getString("uuid"));
    }

    @Test
    public void payHeadIsSignedWithThePayKeyAndAreaFollowsTheSetting() throws Exception {
        // Heads for payment use a separate key for the token.
        JSONObject pay = sent(NetRequestUtil.fromJsonHeadByPay());
        assertEquals(MD5.GetMD5Code("<PAY_API_KEY>" + pay.getString("fromtype") + pay.getString("time")),
                pay.getString("token"));
        JSONObject health = sent(NetRequestUtil.fromJsonHeadByHealth());
        // The health head is signed with the same key as the plain head.
        assertEquals(MD5.GetMD5Code("<API_KEY>" + health.getString("fromtype") + health.getString("time")),
                health.getString("token"));
        // Without a context, two heads carry different uuids.
        assertNotEquals(sent(NetRequestUtil.fromJsonHead()).getString("uuid"),
                sent(NetRequestUtil.fromJsonHead()).getString("uuid"));
        // `AREA_ID` is a mutable static that every head reads. The old value is put back in
        // `finally`, so other tests still see "14" even if the assert fails.
        String area = NetRequestUtil.AREA_ID;
        try {
            NetRequestUtil.AREA_ID = "1401";
            assertEquals("1401", sent(NetRequestUtil.fromJsonHead()).getString("areaid"));
        } finally {
            NetRequestUtil.AREA_ID = area;
        }
    }
}
