/*
 * Declares only the nested list-item type for report details, and that type carries no fields.
 */
package com.uh.jiankangtaiyuan.bean.mycenterbean;

/**
 * 检验报告的明细（MyInspectionReportItemActivity 只用到列表项的类型）
 */
public class MyInspectionReportItemBean {

    public static class DataEntity {

        public static class DataEntityBean {
        }
    }
}
