/*
 * Used by FilterUtils.selDateRange; LastWeek is handled by its default branch.
 */
package com.b569648152.nwz.util;

/**
 * 数据查询的时间范围：最近一周、最近一月、最近三月。
 */
public enum FilterType {
    LastWeek, LastMonth, ThreeMonth
}
