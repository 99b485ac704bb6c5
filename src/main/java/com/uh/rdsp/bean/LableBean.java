/*
 * Response model for filter tags such as people group, department, disease or sex. Outer fields
 * have getters only, while each tag also keeps a client-side checked flag for filtering.
 */
package com.uh.rdsp.bean;

import java.util.List;

/**
 * 标签列表（人群、科室、疾病、性别等筛选标签）
 */
public class LableBean {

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

    public static class ResultEntity {
        private String code;
        private String name;
        /**
         * Type tells which kind of filter a tag belongs to; there is no setter, so it stays 0 for
         * tags built with the constructors below.
         */
        private int type;
        /** 筛选中是否选中 */
        private boolean isCheck;

        public ResultEntity() {
        }

        public ResultEntity(String name) {
            this.name = name;
        }

        /**
         * Stores the int code as text, so a code of 3 becomes "3" and compares equal to codes read
         * as strings.
         */
        public ResultEntity(String name, int code) {
            this.name = name;
            this.code = String.valueOf(code);
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Named setIsCheck, not setCheck, so callers must use this exact name.
         */
        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
