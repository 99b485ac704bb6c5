/*
 * A flat list of fee items for one inpatient day: name, spec, money and number.
 */
package com.uh.rdsp.bean.homebean.hospitalservice;

import java.util.List;

import lombok.Data;

/**
 * 住院某日费用明细
 */
@Data
public class ListingFeesInfoBean {
    private List<DataEntity> data;

    @Data
    public static class DataEntity {
        private String pname;
        private String spec;
        private String money;
        private String number;
    }
}
