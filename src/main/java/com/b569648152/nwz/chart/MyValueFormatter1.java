/*
 * Formats chart values with exactly one decimal and thousands grouping, so 1234.56 shows as
 * "1,234.6" and 36 as "36.0". Rounding is DecimalFormat's default, half-even.
 */
package com.b569648152.nwz.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 曲线上的数值保留一位小数（体温、血糖、睡眠小时、体重）。
 */
public class MyValueFormatter1 implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
