/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone and
 * locale. One group shifts the current date or reads a weekday and returns text. Another group
 * parses a date string in one pattern and reformats it in another, returning null if parsing
 * fails. Each call creates its own formatter, so no formatter state is shared between calls.
 */
package com.uh.rdsp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time util
 */
public class TimeUtil {

    /** Log Tag */
    private static final String TAG = TimeUtil.class.getSimpleName();

    /**
     * 获取之前或者之后日期
     * @param typ
     * @param n
     * @return
     */
    public static StringBuilder getPeriodDate(char typ, int n) {
        String y;
        String d;
        String t;
        // Starts at the current moment; Calendar is lenient, so the field changes below roll over
        // into the next or previous month or year.
        Calendar ca = Calendar.getInstance();

        // These fields are read only after the switch, so they reflect the shifted date.
        int year = 0;
        int month = 0;
        int date = 0;
        switch (typ) {
            case '0':
                // Like '5' and '8', this moves the date by n days.
                ca.set(Calendar.DATE, ca.get(Calendar.DATE) + n);
                break;
            case '1': // 2小时前
                // Moving the hour can change the day: at 01:00, two hours back lands on the
                // previous day at 23:00, and that earlier date is what gets returned.
                ca.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY) - 2);
                break;
            case '2': // 3小时前
                ca.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY) - 3);
                break;
            case '3': // 6小时前
                ca.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY) - 6);
                break;
            case '4': // 12小时前
                ca.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY) - 12);
                break;
            case '5': // 指定
                ca.set(Calendar.DATE, ca.get(Calendar.DATE) + n);
                break;
            case '6': // 一周前
                ca.set(Calendar.DATE, ca.get(Calendar.DATE) - 7);
                break;
            case '7': // 一个月前
                ca.set(Calendar.DATE, ca.get(Calendar.DATE) - 30);
                break;
            case '8': // 指定
                ca.set(Calendar.DATE, ca.get(Calendar.DATE) + n);
                break;
            case '9': // 当天
                // Sets the date to itself, so the result is today, the same as an unmatched typ
                // falling to default.
                ca.set(Calendar.DATE, ca.get(Calendar.DATE));
                break;
            default:
                break;
        }

        year = ca.get(Calendar.YEAR);
        // MONTH is zero-based, hence the +1 below; March 5 gives month 2, printed as "03", and the
        // result ends in "-03-05".
        month = ca.get(Calendar.MONTH);
        date = ca.get(Calendar.DAY_OF_MONTH);

        y = year + "";
        if (month + 1 < 10)
            t = "0" + (month + 1);
        else
            t = (month + 1) + "";
        // Day of month gets a leading zero below 10, so 5 becomes "05".
        if (date < 10)
            d = "0" + date;
        else
            d = date + "";

        StringBuilder sb = new StringBuilder();
        sb.append(y).append("-").append(t).append("-").append(d);
        return sb;
    }

    /**
     * 获取两个日期之差，相差的天数
     * @param firstDate
     * @param endDate
     * @return
     */
    public static int getGapCount(Date firstDate, Date endDate) {
        // Both dates are cut to local midnight so only the calendar day counts; 23:00 on one day
        // to 01:00 on the next gives 1, not 0.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(firstDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);

        fromCalendar.set(Calendar.MINUTE, 0);

        fromCalendar.set(Calendar.SECOND, 0);

        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);

        toCalendar.set(Calendar.MINUTE, 0);

        toCalendar.set(Calendar.SECOND, 0);

        toCalendar.set(Calendar.MILLISECOND, 0);

        // The millisecond difference is divided by one day and truncated toward zero; the result
        // is negative when endDate is before firstDate.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * 获取当前星期加上偏移后的星期名称
     * @param typ
     * @param n
     * @return
     */
    public static String getWeekDate(char typ, int n) {

        String str = "";
        Calendar ca = Calendar.getInstance();
        // The sum is not wrapped modulo 7 and only 0 to 6 have a name. DAY_OF_WEEK runs 1 to 7 and
        // is shifted to 0 to 6, so any sum above 6 or below 0 gives an empty string.
        int m = ca.get(Calendar.DAY_OF_WEEK) - 1 + n; // 获取星期数，
        switch (m) {
            case 0:
                str = "周日";
                break;
            case 1:
                str = "周一";
                break;
            case 2:
                str = "周二";
                break;
            case 3:
                str = "周三";
                break;
            case 4:
                str = "周四";
                break;
            case 5:
                str = "周五";
                break;
            case 6:
                str = "周六";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 获得日期对应的星期
     * @param data
     * @return
     */
    public static String getWeek(String data){
        // One day character is appended to 周, giving for example 周日 for Sunday.
        String week="周";
        SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca=Calendar.getInstance();
        // If parsing fails the calendar keeps the current time, so today's weekday is returned
        // instead of an error.
        try {
            Date date=sim.parse(data);
            ca.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Thursday gives 5 and the result
        // 周四.
        int x=ca.get(Calendar.DAY_OF_WEEK);
        switch (x) {
            case 1:
                week+="日";
                break;
            case 2:
                week+="一";
                break;
            case 3:
                week+="二";
                break;
            case 4:
                week+="三";
                break;
            case 5:
                week+="四";
                break;
            case 6:
                week+="五";
                break;
            case 7:
                week+="六";
                break;
            default:
                break;
        }
        return  week;
    }

    /**
     * 获得日期对应的星期
     * @param data
     * @return
     */
    public static String getWeek(Date data){
        String week="周";
        Calendar ca=Calendar.getInstance();
        try {
            // If setTime throws, the exception is only printed and the calendar keeps the current
            // time, so today's weekday comes back.
            ca.setTime(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int x=ca.get(Calendar.DAY_OF_WEEK);
        switch (x) {
            case 1:
                week+="日";
                break;
            case 2:
                week+="一";
                break;
            case 3:
                week+="二";
                break;
            case 4:
                week+="三";
                break;
            case 5:
                week+="四";
                break;
            case 6:
                week+="五";
                break;
            case 7:
                week+="六";
                break;
            default:
                break;
        }
        return  week;
    }

    /**
     *
     * @param date  2017-01-12
     * @return  01月12日
     */
    public static String formTime(String date){
        // s stays null when parsing throws, so callers receive null rather than an exception.
        String s = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing; only text that cannot be parsed returns
            // null.
            Date create_time=sdf.parse(date);
            SimpleDateFormat sdf1=new SimpleDateFormat("MM月dd日");
            s=sdf1.format(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     *
     * @param date  2017年01月12日
     * @return  2017-01-12
     */
    public static String formTime2(String date){
        String s = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
            // The input must contain the 年, 月 and 日 characters literally, or parsing fails and
            // null is returned.
            Date create_time=sdf.parse(date);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
            s=sdf1.format(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     *
     * @param date  2017-01-12 12:00:00
     * @return  2017-01-12
     */
    public static String formTime3(String date){
        String s = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // parse reads from the start of the text and ignores anything after the seconds; the
            // time part is dropped from the output.
            Date create_time=sdf.parse(date);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
            s=sdf1.format(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     *
     * @param date  2017/01/12 12:00:00
     * @return  2017-01-12
     */
    public static String formTime4(String date){
        String s = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // Only slash-separated input parses here; a dash-separated date with a time fails and
            // gives null.
            Date create_time=sdf.parse(date);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
            s=sdf1.format(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     *
     * @param date  2017-01-12
     * @return  2017年01月12日
     */
    public static String formTime5(String date){
        // Null is returned if the input is not in yyyy-MM-dd form.
        String dateTime = null;
        try {
            SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd");
            Date date1=sim.parse(date);
            SimpleDateFormat sim1=new SimpleDateFormat("yyyy年MM月dd日");
            dateTime=sim1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     *
     * @param date  2017-01-12 12:00:00
     * @return  2017-01-12 12:00
     */
    public static String formTime6(String date){
        String s = null;
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds are parsed and then dropped, not rounded: 12:00:59 becomes 12:00.
            Date create_time=sdf.parse(date);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            s=sdf1.format(create_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 比较两个日期大小，大于返回1，等于返回-1，小于或错误返回0
     * @param  startTime 开始时间
     * @param  endTime 结束时间
     * @return
     */
    public static int DateCompare(String startTime,String endTime) {
        int a = 0;
        try {
            SimpleDateFormat aa = new SimpleDateFormat("yyyy-MM-dd");

            Date st = aa.parse(startTime);
            Date ed = aa.parse(endTime);

            // Both dates are parsed at midnight, so the division gives whole days, and its sign
            // alone picks the result.
            long days = (st.getTime() - ed.getTime()) / (1000 * 60 * 60 * 24);
            if (days > 0) {
                DebugLog.debug(TAG,"大于");
                a = 1;
            } else if (days < 0) {
               DebugLog.debug(TAG,"小于");
            } else {
                DebugLog.debug(TAG,"等于");
                // Equal dates give -1; an earlier start and a parse failure both leave the initial
                // 0.
                a = -1;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;

    }

    /**
     * 获取系统的当前时间  yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTime() {
        // HH is the 24-hour clock, so 3 pm prints as 15.
        SimpleDateFormat aa = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String time1 = aa.format(date);
        return time1;
    }

    /**
     * 获取系统的当前日期  yyyy-MM-dd
     * @return
     */
    public static String getDayTime() {
        // Uses the current instant in the default time zone, so near midnight the result depends
        // on the device's zone setting.
        SimpleDateFormat aa = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String time1 = aa.format(date);
        return time1;
    }

    /**
     * 请求支付时间返回分钟和秒
     * @param payOverTime
     * @return
     */
    public static String[] getPayOverTimeArray(int payOverTime) {
        String[] time = new String[2];
        // Zero or negative seconds give "00" and "00".
        if (payOverTime <= 0) {
            time[0] = "00";
            time[1] = "00";
        } else {
            // Above one hour the minutes are not padded and can exceed 59: 3725 seconds gives "62"
            // and "05".
            if (payOverTime > 60 * 60) {
                int minute = payOverTime / 60;
                time[0] = String.valueOf(minute);
            }else {
                // Up to one hour, minutes get a leading zero: 125 gives "02" and "05", and 3600
                // gives "60" and "00".
                int minute = payOverTime / 60;
                if (minute >= 0 && minute <= 9) {
                    time[0] = String.valueOf("0" + minute);
                } else {
                    time[0] = String.valueOf(minute);
                }
            }
            // Seconds are always padded to two digits.
            int second = payOverTime % 60;
            if (second >= 0 && second <= 9) {
                time[1] = String.valueOf("0" + second);
            } else {
                time[1] = String.valueOf(second);
            }
        }

        return time;
    }
}
