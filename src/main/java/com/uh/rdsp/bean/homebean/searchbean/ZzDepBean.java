/*
 * One page of departments found by symptom. Each department lists its related diseases as id and
 * name pairs. Serializable, with Lombok accessors.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按症状找到的科室分页列表, 每个科室附带相关疾病
 */
@Data
@NoArgsConstructor
public class ZzDepBean implements Serializable {
    private String code;
    private String msg;
    private PageEntity page;

    @Data
    @NoArgsConstructor
    public static class PageEntity implements Serializable {
        private int currentPageNo;
        private int totalPageCount;
        private List<ResultEntity> result;

        @Data
        @NoArgsConstructor
        public static class ResultEntity implements Serializable {
            private int id;
            private String deptname;
            /**
             * Null when a department comes with no diseases.
             */
            private List<DisEntity> dis;
        }

        @Data
        @NoArgsConstructor
        public static class DisEntity implements Serializable {
            private int disid;
            private String disname;
        }
    }
}
