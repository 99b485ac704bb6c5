/*
 * Lab report rows, each with an item, a reference value and a result, nested two levels deep under
 * data.
 */
package com.uh.rdsp.bean.homebean.hospitalservice;

import java.util.List;

import lombok.Data;

/**
 * 检验报告明细项：项目、参考值、结果
 */
@Data
public class InspectionReportItem {
    private DataEntity data;

    @Data
    public static class DataEntity {
        /**
         * Read through getData().getData(); null at either level when the response omits it.
         */
        private List<DataEntityBean> data;

        @Data
        public static class DataEntityBean {
            private String item;
            private String referencevalue;
            private String result;
        }
    }
}
