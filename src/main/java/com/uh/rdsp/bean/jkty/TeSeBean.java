/*
 * One page of specialty skills, each an int id and a name, wrapped in code and msg.
 */
package com.uh.rdsp.bean.jkty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 特色专科(技能)分页列表
 */
@Data
@NoArgsConstructor
public class TeSeBean implements Serializable {
    private String code;
    private String msg;
    private ResultBeanX result;

    @Data
    @NoArgsConstructor
    public static class ResultBeanX implements Serializable {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * Null when the response gives no entries.
         */
        private List<ResultBean> result;

        @Data
        @NoArgsConstructor
        public static class ResultBean implements Serializable {
            private int id;
            private String skillname;
        }
    }
}
