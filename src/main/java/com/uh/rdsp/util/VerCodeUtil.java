/*
 * Compares two dot-separated version strings and returns a positive, zero or negative int, like
 * compareTo; a null argument throws.
 */
package com.uh.rdsp.util;

public class VerCodeUtil {
	public static int compareVersion(String version1, String version2)
			throws Exception {
		if (version1 == null || version2 == null) {
			throw new Exception("compareVersion error:illegal params.");
		}
		String[] versionArr1 = version1.split("\\.");
		String[] versionArr2 = version2.split("\\.");
		int idx = 0;
		int minLength = Math.min(versionArr1.length, versionArr2.length);// 取最小长度值
		int diff = 0;
		while (idx < minLength
				&& (diff = versionArr1[idx].length()
						- versionArr2[idx].length()) == 0// 先比较长度
				&& (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {// 再比较字符
			++idx;
		}
		// 如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
		diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
		return diff;
	}

}
