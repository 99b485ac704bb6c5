/*
 * One page of the doctor list: code and msg, plus a result with the page number, total pages and
 * doctor entries. Each entry carries hospital, department and price, along with booking, signing
 * and referral flags. Every level is Serializable with Lombok accessors.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生分页列表
 */
@Data
@NoArgsConstructor
public class DoctoPage implements Serializable {
    private String code;
    private String msg;
    private DoctorPageResult result;

    @Data
    @NoArgsConstructor
    public static class DoctorPageResult implements Serializable {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * Null when the response gives no entries; for example, currentPageNo 3 of totalPageCount
         * 3 means this page is the last.
         */
        private List<DoctorPageListBean> result;
    }

    /**
     * Flags come in mixed types: endtreat is an int, while havework, orderstate, pstate and
     * mtcstate are strings compared as text with "2" or "1". Vilable starts false on each new
     * entry.
     */
    @Data
    @NoArgsConstructor
    public static class DoctorPageListBean implements Serializable {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String pictureurl;
        private String hospitaluid;
        private String hospitalname;
        private String deptuid;
        private String deptname;
        /** 擅长 */
        private String skill;
        /**
         * The price stays a string, like the other money fields in these beans.
         */
        private String orderprice;
        /** 可预约数 */
        private int availablecount;
        /** 停诊 1 */
        private int endtreat;
        /** 有无排班 2:无 */
        private String havework;
        private String important;
        /** 排班日期是否已展开（旧版医生列表） */
        private boolean vilable;
        /** 可预约 1 */
        private String orderstate;
        /** 可签约 1 */
        private String pstate;
        /** 可转诊 1 */
        private String mtcstate;
    }
}
