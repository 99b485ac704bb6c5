/*
 * Nested holder for one check notice's title, exposed through a getter only, with no setter
 * declared.
 */
package com.uh.jiankangtaiyuan.bean.homebean.hospitalservice;

/**
 * 检查须知列表的应答：result.result 为须知条目
 */
public class CheckNoticeBean {

    public static class ResultEntity {

        public static class ResultEntityBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
