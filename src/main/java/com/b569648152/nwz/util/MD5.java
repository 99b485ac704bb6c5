/*
 * Computes MD5 digests of strings in two forms. encrypt gives 32 lowercase hex characters, and
 * getMD5 joins the signed decimal values of the digest bytes. Both hash the string's bytes in the
 * platform default charset.
 */
package com.b569648152.nwz.util;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * MD5用到的加密的方法
	 * 
	 * @param str
	 *            待加密的字符串
	 * @return 加密后的字符串
	 */
	public static String encrypt(String str) {
		String s = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = str.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char tmp[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The high and low four bits of each byte index the digit table, so byte 0x3C
				// yields "3C", which is lowered to "3c" below.
				tmp[k++] = hexDigits[byte0 >>> 4 & 0xf];
				tmp[k++] = hexDigits[byte0 & 0xf];
			}
			s = (new String(tmp)).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static String getMD5(String val) {
		String md5Val = val;
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(md5Val.getBytes());
			byte[] m = md5.digest();

			return toHexString(m);
		} catch (Exception e) {
		}
		// On failure getMD5 returns the input unchanged, whereas encrypt returns null.
		return val;
	}

	private static String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			// Each byte is appended as a signed decimal, so 0x0F adds "15" and 0xFF adds "-1".
			buffer.append(b[i]);
		}
		return buffer.toString();
	}
}
