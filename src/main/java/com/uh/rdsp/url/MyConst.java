/*
 * Holds the paging size and the string codes used for type and status values; the codes are
 * strings, so compare them with equals.
 */
package com.uh.rdsp.url;

/**
 * 常量
 */
public class MyConst {
    //分页请求每页条数
    public static final int PAGESIZE = 10;
    //就诊人被拉黑
    public static final String PULL_BLACK = "1";
    //收藏类型：医生、医院
    public static final String TARGETTYPE_DOC = "1";
    public static final String TARGETTYPE_HOS = "2";
    //预约订单状态：待就诊
    public static final String BOOKORDER_TYPE_DJZ = "1";
}
