/*
 * Nested holder for one inspection note's title, exposed through a getter only, with no setter
 * declared.
 */
package com.uh.jiankangtaiyuan.bean.homebean.hospitalservice;

/**
 * 检验须知列表的应答：result.result 为须知条目
 */
public class InspectionNotesBean {

    public static class ResultEntity {

        public static class ResultEntityBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
