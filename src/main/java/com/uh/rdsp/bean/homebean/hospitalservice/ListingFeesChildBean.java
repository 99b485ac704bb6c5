/*
 * Inpatient fee overview: total, pooled, deposit, self-paid, balance and care figures, with one
 * page of named items. All amounts are strings.
 */
package com.uh.rdsp.bean.homebean.hospitalservice;

import java.util.List;

import lombok.Data;

/**
 * 住院费用情况：总费用、统筹、个人、自费、卡内余额及分页明细
 */
@Data
public class ListingFeesChildBean {
    /**
     * The code is an int here, whereas BaseResult and most of the other response beans use a
     * String code.
     */
    private int code;
    private DataEntity data;

    @Data
    public static class DataEntity {
        private String allfee;
        private String planfee;
        private String deposit;
        private String selffee;
        private String balance;
        private int carestate;
        private String carefeetotal;
        private String countfee;
        private String cdate;
        /**
         * Null when the response has no item list.
         */
        private List<ListEntity> list;

        @Data
        public static class ListEntity {
            private String pname;
            private String money;
        }
    }
}
