/*
 * Checks the request head cipher both ways. Encrypting and decrypting with the default key must
 * restore the original text, and so must the explicit-key pair. A key that is not 16 characters
 * makes Encrypt return null.
 */
package com.uh.rdsp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The request head is AES-128-CBC, Base64 and URL encoded; the server reads it back with decrypt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESOperatorTest {

    @Test
    public void requestHeadSurvivesTheRoundTrip() throws Exception {
        String head = "{\"token\":\"abc\",\"time\":\"2026-12-15 10:00:00\",\"name\":\"张三\"}";
        String sent = AESOperator.encrypt(head);
        // The sent form must differ from the plain head; decrypt alone brings it back.
        assertNotEquals(head, sent);
        assertEquals(head, AESOperator.decrypt(sent));
    }

    @Test
    public void explicitKeyMustBeSixteenCharacters() throws Exception {
        // A five-character key breaks the length rule, so Encrypt returns null rather than
        // throwing.
        assertNull(AESOperator.Encrypt("x", "short", "0392039203920300"));
        // Non-ASCII text and a space must survive the explicit-key round trip when decrypt uses
        // the same key and IV.
        String sent = AESOperator.Encrypt("病历 42", "0123456789abcdef", "0392039203920300");
        assertEquals("病历 42", AESOperator.decrypt(sent, "0123456789abcdef", "0392039203920300"));
    }
}
