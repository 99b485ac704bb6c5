/*
 * Inpatient fee summary by day; statecostpro must be 2 before the list can be viewed.
 */
package com.uh.rdsp.bean.homebean.hospitalservice;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 住院费用清单：按日汇总（statecostpro 为 2 时可查看清单）
 */
@Data
public class ListingFeesBean implements Serializable {
    private int statecostpro;
    private List<ResultEntity> result;

    @Data
    public static class ResultEntity implements Serializable {
        /**
         * One day's date and its total fee, both as strings.
         */
        private String cdate;
        private String sumfee;
    }
}
