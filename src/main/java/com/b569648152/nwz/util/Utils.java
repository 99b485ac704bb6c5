/*
 * Static helpers with no shared mutable state, used by the measurement screens: date arithmetic
 * and parsing, dialogs and network checks, turning server JSON into local records, defaults and
 * grading for body data, and decoding device bytes into numbers or display text. A few helpers
 * feed others: isEmpty guards the parsers, and toInts turns comma-separated samples into the
 * averages and counts that makeFetal stores. setUrineDesc colours an item by the same per-key rule
 * that isUrineOk applies to a whole sample.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.b569648152.nwz.entity.Fetal;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.Urine;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 设备模块的通用工具：日期、提示框、网络、用户身体参数、手环/体重/尿液的换算与描述。
 */
public final class Utils {

    /**
     * Whitespace-only text counts as empty, so "  " is treated like null.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    // ---------- 日期 ----------

    public static Date Now() {
        return new Date();
    }

    /** 当天零点。 */
    public static Date toDate0(Date date) {
        // Uses the device's default time zone; a time such as 19:30:15.250 becomes 00:00:00.000 of
        // the same day.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries into the month and year, so one day after the last day of a month
        // is the first of the next; negative values go back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date addHours(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c.getTime();
    }

    /** 按 Const.DATETIME_FORMAT（yyyy-MM-dd HH:mm:ss）格式化。 */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(Const.DATETIME_FORMAT, Locale.CHINA).format(date);
    }

    /** 解析 yyyy-MM-dd HH:mm:ss（或只到分、只有日期）的时间，解析不了返回 null。 */
    public static Date toDateTime(String text) {
        if (isEmpty(text)) {
            return null;
        }
        // Order matters: parse accepts a match at the start of the text and ignores the rest, so
        // trying the date-only pattern first would silently drop the time. Text that matches none
        // of the three patterns returns null.
        String[] formats = {Const.DATETIME_FORMAT, Const.DATE_FORMAT, "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(text.trim());
            } catch (Exception ex) {
                // 试下一种格式
            }
        }
        return null;
    }

    /** 时间串里的"时:分"，如 "2017-03-21 19:30:00" 得 "19:30"。 */
    public static String getHourAndMinute(String time) {
        // Input shorter than 16 characters cannot reach the minutes at positions 14 and 15, so it
        // gives "00:00", as empty input does; longer text is assumed to follow the fixed date-time
        // layout.
        if (isEmpty(time) || time.length() < 16) {
            return "00:00";
        }
        return time.substring(11, 16);
    }

    /** 分钟数写成"X小时Y分"。 */
    public static String toHourAndMinute(int minutes) {
        // Integer division and remainder: 135 gives "2小时15分" and 45 gives "0小时45分".
        return (minutes / 60) + "小时" + (minutes % 60) + "分";
    }

    public static <T> List<T> reverseList(List<T> list) {
        List<T> ret = new ArrayList<T>(list);
        Collections.reverse(ret);
        return ret;
    }

    // ---------- 界面 ----------

    public static void alert(Context context, String title, String message) {
        // A finishing activity gets no dialog; any other context goes straight to the builder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    /** 外部存储根目录下的文件名。 */
    public static String toFileName(String name) {
        // The name is appended with no separator, so it needs a leading "/" to land inside the
        // storage root, e.g. "/a.txt".
        File dir = Environment.getExternalStorageDirectory();
        return dir.getAbsolutePath() + name;
    }

    // ---------- 网络 ----------

    public static boolean isConnectError(Exception ex) {
        // A null exception gives false, as does any I/O error not listed here; only the direct
        // cause is checked for ConnectException, not deeper causes.
        return ex instanceof ConnectException || ex instanceof ConnectTimeoutException
                || ex instanceof SocketTimeoutException || ex instanceof UnknownHostException
                || (ex != null && ex.getCause() instanceof ConnectException);
    }

    /** 已连接网络的类型（ConnectivityManager.TYPE_*），没有网络返回 -1。 */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static String getNetworkTypeName(int type) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return "移动网络";
        }
        return "网络";
    }

    /** 解析服务端返回：success 字段为真即成功。 */
    public static HttpResult isSuccess(String data) {
        // Empty text leaves the result as the HttpResult constructor made it. Text that is not
        // JSON ends with success false and obj null, and an object without a success field counts
        // as failure.
        HttpResult result = new HttpResult();
        try {
            if (!isEmpty(data)) {
                result.obj = new JSONObject(data);
                result.success = result.obj.optBoolean("success", false);
            }
        } catch (Exception ex) {
            result.success = false;
            result.obj = null;
        }
        return result;
    }

    /** 服务端的家庭成员记录转成本地用户，doctorId 记为下载它的用户。 */
    public static JkzmUser uiToUser(JSONObject u, int userId) {
        JkzmUser user = new JkzmUser();
        // The server's userid fills both the local id and userId; missing keys give 0 for numbers
        // and an empty string for text.
        user.setId(u.optInt("userid"));
        user.setUserId(u.optInt("userid"));
        user.setName(u.optString("username"));
        user.setPhone(u.optString("mobile"));
        user.setSex(u.optString("sex"));
        user.setBirthday(u.optString("birthday"));
        user.setCardNo(u.optString("idcard"));
        user.setHeight(u.optInt("height"));
        user.setWeight(u.optInt("weight"));
        user.setAddress(u.optString("address"));
        user.setDoctorId(userId);
        user.setSync(2);
        return user;
    }

    /** 文件自上次记下的修改时间以来是否变过（没有记录也算变过）。 */
    public static boolean hasModified(SharedPreferences prefs, String path, Date modified) {
        // A null time or a missing file counts as changed. Otherwise the stored millis, which are
        // 0 when the path was never recorded, must equal the file time, so an unrecorded path
        // reads as changed unless its time is exactly 0.
        if (modified == null || !new File(path).exists()) {
            return true;
        }
        return prefs.getLong(path, 0L) != modified.getTime();
    }

    public static void setModified(SharedPreferences prefs, String path, Date modified) {
        if (modified != null) {
            // The key is the full path; commit writes synchronously, and a null time leaves any
            // earlier entry in place.
            prefs.edit().putLong(path, modified.getTime()).commit();
        }
    }

    // ---------- 用户身体参数 ----------

    /** 身高（厘米），没填时按 170。 */
    public static int getUserHeight(JkzmUser user) {
        // A null user, or a value of 0 or below, falls back to the default; the two methods below
        // use the same rule.
        return user != null && user.getHeight() > 0 ? user.getHeight() : 170;
    }

    /** 体重（公斤），没填时按 60。 */
    public static int getUserWeight(JkzmUser user) {
        return user != null && user.getWeight() > 0 ? user.getWeight() : 60;
    }

    /** 每日步数目标，没填时按 8000。 */
    public static int getUserStepsGoal(JkzmUser user) {
        return user != null && user.getStepsGoal() > 0 ? user.getStepsGoal() : 8000;
    }

    /**
     * BMI（以 0.1 为单位）：weight 以 0.1 公斤为单位，height 为厘米。75.0 公斤、170 厘米得 260（26.0）。
     */
    public static int calcUserBmi(int weight, int height) {
        if (height <= 0) {
            return 0;
        }
        // The double constant keeps the fraction until rounding, and 10000 turns centimetres
        // squared into metres squared. A height of 0 or less returns 0, which getBmiLevel grades
        // as 1.
        return (int) Math.round(weight * 10000.0 / (height * height));
    }

    /** BMI 等级（中国标准）：0 正常，1 偏瘦，2 超重，3 肥胖。 */
    public static int getBmiLevel(int bmi) {
        // Thresholds are in tenths: below 185 (18.5) is 1, up to 239 is 0, up to 279 is 2, and 280
        // or above is 3, so 260 from the example above gives 2.
        if (bmi < 185) {
            return 1;
        } else if (bmi < 240) {
            return 0;
        } else if (bmi < 280) {
            return 2;
        }
        return 3;
    }

    public static String getBmiLevelDesc(int bmi) {
        switch (getBmiLevel(bmi)) {
            case 1:
                return "偏瘦";
            case 2:
                return "超重";
            case 3:
                return "肥胖";
            default:
                return "正常";
        }
    }

    // ---------- 血压 ----------

    private static final String[] NIB_GRADES = {"", "理想血压", "正常血压", "正常高值", "轻度高血压", "中度高血压",
            "重度高血压", "单纯收缩期高血压"};

    /** 血压分级（AnalyseData.getGrade 的 1..7）的名称。 */
    public static String nibGradeDesc(int grade) {
        // Index 0 is blank, and 0, negatives or anything above 7 also give an empty string.
        return grade > 0 && grade < NIB_GRADES.length ? NIB_GRADES[grade] : "";
    }

    // ---------- 手环 ----------

    /** 活动类型的名称（类型见 BandActivity）。 */
    public static String bandAcitivityDesc(int type) {
        switch (type) {
            case 0:
                return "未佩戴";
            case 1:
                return "充电";
            case 10:
                return "静止";
            case 11:
                return "步行";
            case 12:
                return "跑步";
            case 21:
                return "浅睡";
            case 22:
                return "深睡";
            default:
                return "其他";
        }
    }

    /** 米换成"X.XX公里"。 */
    public static String convertDistances(int meters) {
        return String.format(Locale.CHINA, "%.2f公里", meters / 1000.0);
    }

    /** 卡换成"X千卡"。 */
    public static String convertCalories(int calories) {
        // Rounds to the nearest thousand: 1499 gives "1千卡" and 1500 gives "2千卡".
        return Math.round(calories / 1000.0) + "千卡";
    }

    // ---------- 字节 ----------

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Two upper-case hex digits per byte with no separator: {0x0A, (byte) 0xFF} gives
                // "0AFF"; null or empty input gives "".
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    /**
     * 字节写成二进制位串；lowFirst 为真时每个字节从最低位写起，位串第 i 个字符即第 i 位。
     */
    public static String bytesToBinString(byte[] bytes, boolean lowFirst) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                // For the byte 0x05, lowFirst false gives "00000101" and lowFirst true gives
                // "10100000".
                int bit = lowFirst ? i : 7 - i;
                sb.append(((b >> bit) & 1) == 1 ? '1' : '0');
            }
        }
        return sb.toString();
    }

    /**
     * 蓝牙健康类特性里的 SFLOAT（小端 16 位：高 4 位为有符号 10 的指数，低 12 位为有符号尾数）。
     */
    public static float sfloat(byte[] data, int offset) {
        int raw = (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8;
        int mantissa = raw & 0x0fff;
        // The low 12 bits are two's complement, so 0x800 and above are negative: 0xFFF becomes -1.
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        // raw is at most 0xFFFF, so the shift gives 0..15, which the next step folds to -8..7.
        int exponent = raw >> 12;
        if (exponent >= 0x8) {
            exponent -= 0x10;
        }
        // For example, bytes 0x72, 0xF0 make raw 0xF072: the mantissa 0x072 is 114 and the
        // exponent 0xF is -1, so the value is 11.4.
        return (float) (mantissa * Math.pow(10, exponent));
    }

    // ---------- 胎心 ----------

    public static Fetal makeFetal(int userId, int recordId, String fhr, String toco, String fm, String beginTime,
                                  String doctor, String hospital, String score, String advice,
                                  String adviceTime, String audio) {
        Fetal f = new Fetal();
        f.setUserId(userId);
        f.setRecordId(recordId);
        f.setSync(2);
        f.setFhr(fhr);
        f.setToco(toco);
        f.setFm(fm);
        f.setBeginTime(beginTime);
        f.setDoctor(doctor);
        f.setHospital(hospital);
        f.setDesc(score);
        f.setAdvice(advice);
        f.setAdviceTime(adviceTime);
        f.setAudio(audio);
        // The averages use integer division by the count of numeric entries: "120,abc,131" gives
        // 251 / 2 = 125, and an empty or all-invalid string gives 0.
        int[] fhrs = toInts(fhr);
        int sum = 0;
        for (int v : fhrs) {
            sum += v;
        }
        f.setFhrAvg(fhrs.length > 0 ? sum / fhrs.length : 0);
        int[] tocos = toInts(toco);
        sum = 0;
        for (int v : tocos) {
            sum += v;
        }
        f.setTocoAvg(tocos.length > 0 ? sum / tocos.length : 0);
        // The movement count is the number of numeric entries in fm, not their sum.
        f.setFmCnt(toInts(fm).length);
        // 胎心每秒两个点
        f.setDuration(fhrs.length / 2);
        return f;
    }

    private static int[] toInts(String csv) {
        if (isEmpty(csv)) {
            return new int[0];
        }
        // Each part is trimmed before parsing, so "120, 131" works; empty parts and non-numbers
        // are skipped, not stored as 0.
        String[] parts = csv.split(",");
        List<Integer> vals = new ArrayList<Integer>();
        for (String p : parts) {
            try {
                vals.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ex) {
                // 跳过不是数字的项
            }
        }
        int[] ret = new int[vals.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = vals.get(i);
        }
        return ret;
    }

    // ---------- 尿液 ----------

    /**
     * 尿液各项的等级名称。各项存的是等级序号：定性项 0 为阴性（-），依次 ±、+1、+2、+3；
     * URO 0 为正常；pH 序号 0..7 对应 5.0..8.5；比重序号 0..6 对应 1.000..1.030。
     */
    private static final String[] QUAL = {"-", "±", "+1", "+2", "+3", "+4"};
    private static final String[] UBG = {"正常", "+1", "+2", "+3"};
    private static final String[] PH = {"5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5"};
    private static final String[] SG = {"1.000", "1.005", "1.010", "1.015", "1.020", "1.025", "1.030"};

    private static String[] urineGrades(String key) {
        // Any other key, including leu and vc, uses the qualitative scale, so values 0..5 show as
        // "-" through "+4".
        if ("ubg".equals(key)) {
            return UBG;
        } else if ("ph".equals(key)) {
            return PH;
        } else if ("sg".equals(key)) {
            return SG;
        }
        return QUAL;
    }

    private static boolean isUrineItemOk(String key, int value) {
        // pH indexes 0..6 pass and 7 (8.5) fails; sg indexes 1..6 pass and 0 (1.000) fails; vc
        // always passes. Every other key passes only at 0, so pro at 1 (±) is abnormal.
        if ("ph".equals(key)) {
            // pH 5.0–8.0 正常
            return value >= 0 && value <= 6;
        } else if ("sg".equals(key)) {
            // 比重 1.005–1.030 正常
            return value >= 1 && value <= 6;
        } else if ("vc".equals(key)) {
            // 维生素C 不作异常判断
            return true;
        }
        return value == 0;
    }

    public static boolean isUrineOk(Urine u) {
        // Eleven items are checked with &&, so the first abnormal one ends the check; vc is
        // included but never fails.
        return isUrineItemOk("leu", u.getLeu()) && isUrineItemOk("nit", u.getNit())
                && isUrineItemOk("ubg", u.getUbg()) && isUrineItemOk("pro", u.getPro())
                && isUrineItemOk("ph", u.getPh()) && isUrineItemOk("bld", u.getBld())
                && isUrineItemOk("sg", u.getSg()) && isUrineItemOk("ket", u.getKet())
                && isUrineItemOk("bil", u.getBil()) && isUrineItemOk("glu", u.getGlu())
                && isUrineItemOk("vc", u.getVc());
    }

    /** 显示一项的等级名称，异常的标红。 */
    public static void setUrineDesc(TextView view, String key, int value) {
        String[] grades = urineGrades(key);
        // A value outside the table shows as its number and is still coloured by the same rule, so
        // ph 9 shows "9" in red.
        String text = value >= 0 && value < grades.length ? grades[value] : String.valueOf(value);
        view.setText(text);
        view.setTextColor(isUrineItemOk(key, value) ? Color.BLACK : Color.RED);
    }
}
