/*
 * Receives the computed query range as formatted strings, along with its display title.
 */
package com.b569648152.nwz.util;

/**
 * FilterUtils 算出时间范围后回调：开始、结束时间（yyyy-MM-dd HH:mm:ss）和范围名称。
 */
public interface FilterListener {
    void onFinish(String beginDate, String endDate, String viewTitle);
}
