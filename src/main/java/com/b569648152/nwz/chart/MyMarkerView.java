/*
 * Marker for a highlighted point of a LineChart. refreshContent writes the point's value into the
 * tvContent text, and the offset methods lift the marker above the point and keep it horizontally
 * inside the chart.
 */
package com.b569648152.nwz.chart;

import android.content.Context;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 点击曲线上的点时显示的标记：该点的数值，标记居中放在点的上方。
 */
public class MyMarkerView extends MarkerView {
    private final TextView contentText;
    private final LineChart chart;

    public MyMarkerView(Context context, int layoutResource, LineChart chart) {
        super(context, layoutResource);
        this.chart = chart;
        this.contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float val = e.getVal();
        // 整数值不带小数，其余保留一位
        if (val == Math.rint(val)) {
            contentText.setText(String.valueOf((int) val));
        } else {
            contentText.setText(String.format("%.1f", val));
        }
    }

    /**
     * Example with a 100 px marker on a 500 px chart. At xpos 20 the centred offset of -50 would
     * start at -30, so it becomes -20. At xpos 480 the right edge would reach 530, so it becomes
     * 500-480-100 = -80. A null chart skips only the right-edge check.
     */
    @Override
    public int getXOffset(float xpos) {
        int x = -(getWidth() / 2);
        // 贴近图表左右边缘时不越出图表
        if (xpos + x < 0) {
            x = (int) -xpos;
        } else if (chart != null && xpos - x > chart.getWidth()) {
            x = (int) (chart.getWidth() - xpos - getWidth());
        }
        return x;
    }

    /**
     * The full height is subtracted so the marker's bottom edge rests on the point.
     */
    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
