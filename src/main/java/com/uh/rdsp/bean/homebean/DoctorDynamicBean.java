/*
 * Holds a paged response as plain data: a code and message envelope wrapping page counters and a
 * list of entries, each carrying its own label and image lists. Lombok generates every accessor
 * and constructor, so the classes carry no logic.
 */
package com.uh.rdsp.bean.homebean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes fields in declaration order, so reordering fields silently
 * changes its parameter order for every caller.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoctorDynamicBean {
    private String code;
    private String msg;
    private ResultEntity result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultEntity {
        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * The fully qualified name points to the nested ResultEntityBean declared below; it is the
         * same type.
         */
        private List<com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean> result;

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class ResultEntityBean implements Serializable {
            private int position;
            private String doctorname;
            private int sn1;
            private int deptuid;
            private int doctoruid;
            private int hospitaluid;
            private int state;
            private String createdate;
            private String hospitalname;
            private String type;
            private int id;
            private String content;
            private String title;
            private String type_name;
            private int auditstate;
            private String pictureurl;
            private int auditperson;
            private String docpictureurl;
            private String lastdate;
            private String deptname;
            private int upnum;
            private int selectnum;
            /**
             * Both list fields stay null after the no-arg constructor until set.
             */
            private List<LabelEntity> label;
            private int isup;
            private List<ImgurlEntity> imgurl;
            private int ctype;
            private int fid;

            @Data
            @NoArgsConstructor
            @AllArgsConstructor
            public static class LabelEntity implements Serializable {
                private String name;
                private String code;
                private String type;
            }

            @Data
            @NoArgsConstructor
            @AllArgsConstructor
            public static class ImgurlEntity implements Serializable {
                private String noticeid;
                private String iconurl;
                private String imgurl;
            }
        }
    }
}
