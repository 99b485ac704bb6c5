/*
 * Divides by 100 and shows at most two decimals with no trailing zeros: 12345.0 gives "123.45",
 * 1200.0 gives "12" and 5.0 gives "0.05". A null argument throws when it is unboxed.
 */
package com.uh.rdsp.util;

import java.text.DecimalFormat;

public class DecimalFormatUtil {


    public static String form(Double number) {
        //除以100后保留最多两位小数
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format((double) number / 100);
    }


}
