/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Encryption turns the
 * UTF-8 text into cipher bytes, encodes them as Base64 and then URL-encodes the result. Decryption
 * undoes these steps in reverse order: URL-decode, Base64-decode, decrypt, then read the bytes as
 * UTF-8. The three-argument methods take the key and IV from the caller, while the one-argument
 * methods use the two static fields. encodeBytes is separate and turns each byte into two letters.
 */
package com.uh.rdsp.util;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */
public class AESOperator {

    /*加密用的Key 可以用26个字母和数字组成 此处使用AES-128-CBC加密模式，key需要为16位。*/
    private static String sKey = "YOUR_AES_KEY_16B";//设置你AES的Key
    /**
     * Only the one-argument encrypt and decrypt read these two fields. After getBytes the key must
     * be 16, 24 or 32 bytes and the IV exactly 16 bytes, or cipher.init throws.
     */
    private static String ivParameter = "0392039203920300";// 设置你AES的密匙偏移量

    /**
     * 加密
     */
    public static String Encrypt(String sSrc, String sKey, String ivParameter)
            throws Exception {
        // A null key returns null instead of throwing. So does a key that is not 16 characters
        // long, so callers must check for null before using the result.
        if (sKey == null) {
            return null;
        }

        // 判断Key是否为16位
        if (sKey.length() != 16) {
            return null;
        }
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
        // DEFAULT puts line breaks into the Base64 text, and URL-encoding then turns them into
        // "%0A". The one-argument encrypt uses NO_WRAP, so the two encryptors give different
        // strings for the same input, and decrypt accepts both.
        String result = android.util.Base64.encodeToString(encrypted, Base64.DEFAULT);
        return URLEncoder.encode(result, "UTF-8");
    }

    /**
     * Same pipeline as Encrypt, but it uses the static key and IV and skips the null and length
     * checks.
     */
    public static String encrypt(String param) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, iv);
        byte[] encrypted = cipher.doFinal(param.getBytes("UTF-8"));
        return URLEncoder.encode(android.util.Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
    }

    /**
     * 解密
     */
    public static String decrypt(String sSrc, String sKey, String ivParameter) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // URL-decoding must come first because the encryptors URL-encode last. If raw Base64 that
        // was never URL-encoded is passed in, URLDecoder turns each '+' into a space and the
        // Base64 no longer matches.
        String urlDecodedStr = URLDecoder.decode(sSrc, "UTF-8");
        byte[] encrypted1 = android.util.Base64.decode(urlDecodedStr, Base64.DEFAULT);
        // If the key, IV or text does not match, this usually fails the padding check and throws,
        // and the exception goes straight to the caller.
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, "UTF-8");
        return originalString;
    }

    public static String decrypt(String param) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(sKey.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        String urlDecodedStr = URLDecoder.decode(param, "UTF-8");
        byte[] encrypted1 = android.util.Base64.decode(urlDecodedStr, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, "UTF-8");
        return originalString;
    }


    /**
     * Each byte becomes two letters from 'a' to 'p': first the high nibble, then the low one. For
     * example, 0x3C gives 'd' (3) and 'm' (12), so "dm". For the negative byte 0xF0, the shift
     * sign-extends to -1, and & 0xF keeps 15, so the result is "pa". The output is always twice as
     * long as the input.
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }
}
