/*
 * Code-and-msg result with getters only; with no setters, only reflection can fill its fields.
 */
package com.uh.rdsp.bean.bookingbean;

/**
 * 通用请求结果：code 与提示信息 msg
 */
public class SuccResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
