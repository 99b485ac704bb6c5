/*
 * Wraps a paged topic-list response. A code and a message surround a ResultBean, which holds the
 * page numbers and the list of ResultEntityBean issues.
 */
package com.uh.rdsp.bean.servicebean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康在太原（专题）分页列表返回
 */
@Data
@NoArgsConstructor
public class JkztBean {
    private String code;
    private String msg;
    private ResultBean result;

    @Data
    @NoArgsConstructor
    public static class ResultBean {
        private int currentPageNo;
        private int totalPageCount;
        private List<ResultEntityBean> result;
    }

    /**
     * 一期专题：标题、副标题、期号、配图与页面地址
     */
    @Data
    @NoArgsConstructor
    public static class ResultEntityBean {
        private String id;
        private String title;
        private String secondtitle;
        /**
         * The issue number is kept as a string, not parsed.
         */
        private String serial;
        private String apppic;
        private String appurl;
    }
}
