/*
 * Lombok-generated data holder for a doctor's dynamic post detail: an outer code and msg pair
 * wraps a ResultEntity. That ResultEntity carries the post's fields, its labels, a list of other
 * posts, share fields and images. Lombok's @Data writes the getters, setters, equals, hashCode and
 * toString, and the no-argument constructors let tools build instances reflectively and fill them
 * with setters.
 */
package com.uh.rdsp.bean.homebean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  医生动态详情实体类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoctorDynamicDetailBean {

    private String code;
    private String msg;
    /**
     * Stays null until set, so callers must check it before reading any nested field.
     */
    private ResultEntity result;


    /**
     * Unset int fields read as 0, so a 0 here cannot be told apart from a value that was never
     * supplied.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultEntity {

        private String doctorname;
        private int sn1;
        private int isup;
        private int upnum;
        private int selectnum;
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
        private int auditstate;
        private String pictureurl;
        private int auditperson;
        private String docpictureurl;
        private String lastdate;
        private String deptname;
        /**
         * Unset lists are null rather than empty.
         */
        private List<LabelEntity> label;
        private List<OtherlistEntity> otherlist;
        private String shareurl;
        private String sharepic;
        private List<ImgurlEntity> imgurl;

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class LabelEntity {

            private String name;
            private String code;
        }

        /**
         * Holds a subset of ResultEntity's fields, without isup, upnum, selectnum, the share
         * fields or imgurl, and reuses LabelEntity.
         */
        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class OtherlistEntity {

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
            private int auditstate;
            /**
             * Typed Object, unlike the String pictureurl in ResultEntity, so it accepts a value of
             * any type.
             */
            private Object pictureurl;
            private int auditperson;
            private String docpictureurl;
            private String lastdate;
            private String deptname;
            private List<LabelEntity> label;
        }

        /**
         * The only nested type here that implements Serializable.
         */
        @Data
        @NoArgsConstructor
        @AllArgsConstructor

        public static class ImgurlEntity implements Serializable {

            private String iconurl;
            private String imgurl;
        }
    }
}
