/*
 * Detail of a report notice: name, hospital, application number, sample type, ordering person and
 * time, and department.
 */
package com.uh.rdsp.bean.news;

import lombok.Data;

/**
 * 检查报告（化验、检查预约、处方）通知详情
 */
@Data
public class CheckReportDetailBean {
    /**
     * Null when the response has no result object.
     */
    private ResultBean result;

    @Data
    public static class ResultBean {
        private String name;
        private String hospitalname;
        /** 申请号 */
        private String applyno;
        /** 标本类型 */
        private String testsample;
        /** 开单人 */
        private String kdr;
        /** 开单时间 */
        private String kdsj;
        /** 科室 */
        private String sectionoffice;
    }
}
