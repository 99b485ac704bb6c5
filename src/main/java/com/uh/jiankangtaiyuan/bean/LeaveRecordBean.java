/*
 * Maps a paged leave-message response: Lombok @Data gives the outer and ResultEntity classes
 * accessors, and each list item is a LeaveMessage subtype adding no members.
 */
package com.uh.jiankangtaiyuan.bean;

import com.uh.rdsp.LeaveMessage;

import java.util.List;

import lombok.Data;

/**
 * 留言记录返回：code 为 1 时 result.result 是一页留言
 */
@Data
public class LeaveRecordBean {
    private int code;
    private ResultEntity result;

    @Data
    public static class ResultEntity {
        private List<ResultEntityBean> result;

        /**
         * 一条留言，即程序的 LeaveMessage（按 createdate 排序）
         */
        public static class ResultEntityBean extends LeaveMessage {
        }
    }
}
