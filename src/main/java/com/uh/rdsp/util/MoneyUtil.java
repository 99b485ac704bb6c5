/*
 * Converts fen amounts to yuan strings with BigDecimal, so no floating-point rounding occurs.
 */
package com.uh.rdsp.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class MoneyUtil {

    /**
     * 分转元，去掉末尾多余的0（100 -> "1"，150 -> "1.5"）；不是数字时原样返回
     */
    public static String fen2Yuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        try {
            // Dividing by 100 is exact; e.g. "150" gives 1.50, stripped to "1.5".
            BigDecimal yuan = new BigDecimal(fen.trim()).divide(new BigDecimal(100));
            if (yuan.signum() == 0) {
                // Any zero amount, such as "000", returns "0".
                return "0";
            }
            return yuan.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }

    public static String fen2Yuan(Integer fen) {
        return fen2Yuan(fen == null ? null : String.valueOf(fen));
    }
}
