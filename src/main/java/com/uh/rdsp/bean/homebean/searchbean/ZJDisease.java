/*
 * One page of symptoms for a body part in the self-check. Each entry carries an id, a name and a
 * local check flag that the response does not set.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 自检: 某部位的症状分页列表
 */
@Data
@NoArgsConstructor
public class ZJDisease implements Serializable {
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
            private String sympname;
            /** 是否选中(本地) */
            private boolean ischeck;

            /**
             * Lombok names the boolean getter isIscheck, so this adds a getter with the plain
             * field name; both return the same field.
             */
            public boolean ischeck() {
                return ischeck;
            }
        }
    }
}
