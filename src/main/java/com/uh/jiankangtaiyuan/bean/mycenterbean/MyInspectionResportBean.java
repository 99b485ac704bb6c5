/*
 * Maps an inspection report list response with Lombok accessors. Here code is a String, and each
 * Serializable item carries only the report id.
 */
package com.uh.jiankangtaiyuan.bean.mycenterbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 我的检验报告列表返回：code 为 "1" 时 result.result 是一页报告
 */
@Data
public class MyInspectionResportBean {
    private String code;
    private ResultEntity result;

    @Data
    public static class ResultEntity {
        private List<ResultEntityBean> result;

        /**
         * 一份报告，按 id 打开详情
         */
        @Data
        public static class ResultEntityBean implements Serializable {
            private String id;
        }
    }
}
