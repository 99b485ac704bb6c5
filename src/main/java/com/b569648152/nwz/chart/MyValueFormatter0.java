/*
 * Formats chart values as whole numbers with thousands grouping. DecimalFormat rounds half-even,
 * so 12345.6 shows as "12,346" and 2.5 as "2".
 */
package com.b569648152.nwz.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 曲线上的数值不带小数（血氧、血压、心率、步数）。
 */
public class MyValueFormatter0 implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
