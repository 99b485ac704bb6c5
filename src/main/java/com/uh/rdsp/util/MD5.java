/*
 * Hashes the UTF-8 bytes of a string with MD5, or returns an empty string on failure.
 */
package com.uh.rdsp.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回32位小写十六进制
 */
public class MD5 {

    public static String GetMD5Code(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes to 0..255 so each prints as exactly two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
