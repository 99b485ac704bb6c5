/*
 * One page of diseases for the find-by-disease search; each entry has an int id, a name and a
 * common flag.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 按疾病找医生: 疾病分页列表
 */
@Data
@NoArgsConstructor
public class SearchDiseaseBean implements Serializable {
    private String code;
    private String msg;
    private PageEntity page;

    @Data
    @NoArgsConstructor
    public static class PageEntity implements Serializable {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * For example, currentPageNo 1 with totalPageCount 4 leaves three pages still to load.
         */
        private List<ResultEntity> result;

        @Data
        @NoArgsConstructor
        public static class ResultEntity implements Serializable {
            private int disid;
            private String disname;
            // 1: 常见
            private int iscommon;
        }
    }
}
