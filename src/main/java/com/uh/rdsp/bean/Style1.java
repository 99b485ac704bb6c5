/*
 * Response model for dropdown options of name and code; all fields have getters only and no
 * setters or constructors.
 */
package com.uh.rdsp.bean;

import java.util.List;

/**
 * 下拉选项列表（名称和编码）
 */
public class Style1 {

    private String code;
    private String msg;
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Each option pairs a display name with the code to send back.
     */
    public static class ResultEntity {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
