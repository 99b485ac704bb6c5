/*
 * Response model for one help entry's detail; code here is an int, not the String some other
 * responses use.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 医生帮详情返回
 */
@Data
public class HelpDetailResult {
    private int code;
    private String msg;
    private Result result;

    @Data
    public static class Result {
        private int id;
        private String title;
        private String content;
        private String createdate;
    }
}
