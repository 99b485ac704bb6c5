/*
 * Plain holder with a getter and setter per field; an instance whose code is never set reads 0, so
 * under the code-1 rule it does not count as success.
 */
package com.uh.rdsp.rest.model;

/**
 * 应答公共部分：code 为 1 表示成功，err_code、msg 为服务器附带的错误码和提示。
 */
public class BaseBody {

    private int code;
    private int err_code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
