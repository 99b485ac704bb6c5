/*
 * Reduces text to the Han characters in the range U+4E00 to U+9FA5.
 */
package com.uh.rdsp.util;

/**
 * 中文输入过滤
 */
public class ChineseUtil {

    /**
     * 只保留汉字
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return null;
        }
        // Digits, Latin letters, spaces and punctuation are all removed; input with none of these
        // characters gives an empty string, and null stays null.
        return str.replaceAll("[^\\u4E00-\\u9FA5]", "");
    }
}
