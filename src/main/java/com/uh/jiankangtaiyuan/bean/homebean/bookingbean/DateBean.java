/*
 * Holds a schedule-date response with Lombok accessors, where each Serializable entry carries a
 * single workdate string.
 */
package com.uh.jiankangtaiyuan.bean.homebean.bookingbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 医生的排班日期列表返回
 */
@Data
public class DateBean {
    private String msg;
    private List<DateListBean> result;

    @Data
    public static class DateListBean implements Serializable {
        private String workdate;
    }
}
