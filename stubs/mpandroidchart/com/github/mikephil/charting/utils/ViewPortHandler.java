// Stand-in for MPAndroidChart 2.x (not served by any registry here): the area of the chart view
// that the lines are drawn in, without the axis labels, legend and description around it.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
