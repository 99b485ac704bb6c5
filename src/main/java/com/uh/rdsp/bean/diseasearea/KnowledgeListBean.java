/*
 * Holds a paged list response in three nested Lombok data classes: the outer object pairs status
 * fields with a ResultBean, whose paging counts sit beside a list of KnowledgeBean records.
 */
package com.uh.rdsp.bean.diseasearea;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 知识库列表model
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class KnowledgeListBean {

    private ResultBean result;
    /**
     * Lombok keeps the underscore in accessor names, giving getErr_code and setErr_code.
     */
    private int err_code;
    private String code;
    private String msg;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultBean {

        /**
         * Each all-args constructor takes fields in declaration order, so reordering them breaks
         * positional calls.
         */
        private int currentPageNo;
        private int pageSize;
        private int totalPageCount;
        private List<KnowledgeBean> result;

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        @ToString
        public static class KnowledgeBean {

            private String createdate;
            private int deldoctoruid;
            private String deptname;
            private String doctorname;
            private int doctoruid;
            private String hospitalname;
            private int id;
            private String imgurl;
            private String lastdate;
            private String pictureurl;
            private int state;
            private String subtitle;
            private String title;
            private int updoctoruid;
            private int zoneid;
        }
    }


}
