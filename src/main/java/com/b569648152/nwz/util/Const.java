/*
 * Holds app-wide settings as static fields: build and local database identifiers, pregnancy day
 * counts, date-format patterns, device name strings, server addresses with String.format URL
 * templates, and a pairing hint. Most fields are not final, so any code can reassign them at
 * runtime.
 */
package com.b569648152.nwz.util;

public class Const {

    public static final int OS_VERSION = 16;

    public static boolean DB_PATH_USER = true;
    public static String VERSION_A = "3.0.5";
    public static String VERSION_A_BUILD = "170321.1930";
    public static int LOCAL_DB_VERSION = 305;
    public static String LOCAL_DB_FILE = "xfs.db";
    public static boolean DEV = false;

    public static int PERIOD_OF_PREGNANCY = 281;      // 40w + 1d
    public static int LAST_PERIOD = 28;               // 4w
    public static int MIN_MEASURE_EARLY = 1;
    public static int MIN_MEASURE_LATER = 20;
    public static final String LOGNAEM = "13000000000";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    public static final String DATE_FORMAT_CN = "yyyy年MM月dd日";


    public static String DEVICE_PC304 = "PC_300SNT";
    public static String DEVICE_DNURSE = "DNURSE";
    public static String DEVICE_EMP_UI = "EMP-UI";
    public static String DEVICE_MI1S = "MI1S";
    public static String DEVICE_MI1A = "MI1A";
    public static String DEVICE_MISCALE = "MI_SCALE";
    public static String DEVICE_BIOGLU = "Bioland-BGM";
    public static String DEVICE_MBBBPM = "RBP1605040068";
    public static String DEVICE_BIOBPM = "RBP1607040941";
    public static String DEVICE_LUCKCOME = "FM";

    /**
     * These patterns use SimpleDateFormat letters, where MM is the month and mm the minutes.
     */
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm";
    public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String TIME_FORMAT = "HH:mm";
    public static String DATETIME_FORMAT_CN = "yyyy年MM月dd日 HH:mm:ss";

    public static boolean TRANSLUCENT = false;
    public static String FILE_PREFIX = "/hw/fileService/download/";
    public static String FILE_SUFFIX = ".action";
    public static String FILE_DIR = "";
    public static String SERVER_HOST = "http://health-portal.example";
    public static String SX_HOST = "http://web.health-site.example";
    public static String SX_URL = "http://api.health-site.example";
    /**
     * Built once, when the class is initialised, from SX_URL's value at that time. Reassigning
     * SX_URL later does not change it, and the same holds for the templates below that are built
     * from SERVER_HOST.
     */
    public static String SX_START = SX_URL + "/uploadfile/qdy/1.jpg";
    /**
     * A String.format template that takes two strings and then an integer; a non-integer argument
     * for %d throws IllegalFormatConversionException.
     */
    public static String URL_HEALTH_FILE = SERVER_HOST + "/index.php?act=waphealthdoc&userid=%s&mobile=%s&opttype=%d";
    public static String URL_HEALTH_USERFILE = SERVER_HOST + "/index.php?act=waphealthdoc&userid=%s&mobile=%s";
    public static String URL_SIGN_USER = SERVER_HOST + "/index.php?act=qianyue&docid=%s";
    /**
     * Ends with a hyphen, so callers append the rest of the address.
     */
    public static String READ_NEWS_URL = SERVER_HOST + "/wapnews-view-";
    public static String NEWS_URL = SERVER_HOST + "/wapnews.html";
    public static String HTTP_APP_TYPE = "sxhealth";
    public static String HTTP_DATA_TYPE = "sxhealth";
    public static String HTTP_CLIENT_TYPE = "4";
    public static String HTTP_CLIENT_ACT = "getdata";
    public static String BLT_TIPS = "请先到手机的【设置/蓝牙】里手工配对一下胎心监护仪（包含类似eFM或iFM字符的设备）。注意：配对前，请先确保监护仪电源已打开。";

}
