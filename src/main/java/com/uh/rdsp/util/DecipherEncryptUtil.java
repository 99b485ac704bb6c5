/*
 * Passes every call on to AESOperator. The one-argument encrypt and decrypt use its static key and
 * IV, and the three-argument decrypt uses the key and IV given by the caller.
 */
package com.uh.rdsp.util;

/**
 * 类名称: DecipherEncryptUtil.java
 * 类描述：加密解密
 */
public class DecipherEncryptUtil {
    public static String encrypt(String param) throws Exception {
        return AESOperator.encrypt(param);
    }

    public static String decrypt(String param) throws Exception {
        return AESOperator.decrypt(param);
    }

    public static String decrypt(String param, String keyKey, String iv) throws Exception {
        return AESOperator.decrypt(param, keyKey, iv);
    }


}
