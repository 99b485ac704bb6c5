/*
 * Keeps a reply's status code and message, both as strings.
 */
package com.uh.rdsp.test.bean;

/**
 * 登录接口（app/harsUserinfo/login）应答的解析目标，字段由 Gson 填充
 */
public class TestLoginBackBean {

    private String code;
    private String msg;
}
