/*
 * One day's fee items with that day's total, each item giving a name, spec, money and number.
 */
package com.uh.rdsp.bean.homebean.hospitalservice;

import java.util.List;

import lombok.Data;

/**
 * 住院费用明细汇总：分页明细及合计
 */
@Data
public class ListingFeesDetailBean {
    private int code;
    private DataEntity data;

    @Data
    public static class DataEntity {
        private String cdate;
        private String countfee;
        private List<ListEntity> list;

        @Data
        public static class ListEntity {
            /**
             * Every column is a string, so sums need the money parsed first.
             */
            private String pname;
            private String spec;
            private String money;
            private String number;
        }
    }
}
