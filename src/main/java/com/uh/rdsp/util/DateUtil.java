/*
 * Converts between Date, Calendar and strings, and renders a time as an age relative to now. Each
 * call builds a new SimpleDateFormat with Locale.CHINA and falls back to DEFAULT_FORMAT when the
 * pattern is empty. getDateDistanceWithNow parses through str2Date and formats old dates back
 * through date2Str.
 */
package com.uh.rdsp.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format, Locale.CHINA).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return calendar == null ? null : date2Str(calendar.getTime(), format);
    }

    /**
     * format 为空时按 yyyy-MM-dd HH:mm:ss 解析；解析失败返回 null
     */
    public static Date str2Date(String str, String format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 与当前时间的距离：刚刚、N分钟前、N小时前、N天前，超过30天显示日期
     */
    public static String getDateDistanceWithNow(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        // Cuts the input to 19 characters, the length of a yyyy-MM-dd HH:mm:ss value; a date-only
        // string fails this parse, which prints a stack trace, and is retried with yyyy-MM-dd.
        Date date = str2Date(dateStr.length() > 19 ? dateStr.substring(0, 19) : dateStr, null);
        if (date == null) {
            date = str2Date(dateStr, "yyyy-MM-dd");
        }
        if (date == null) {
            // Input that neither pattern can parse is shown as given.
            return dateStr;
        }
        // Example: a time 150 minutes ago gives 150, which is under 1440, so the result is 150 /
        // 60 = 2 with the hours suffix; integer division truncates. A future time gives a negative
        // count and takes the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return date2Str(date, "yyyy-MM-dd");
    }
}
