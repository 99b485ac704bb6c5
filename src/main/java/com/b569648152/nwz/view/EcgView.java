/*
 * Draws a pink 20-pixel grid over white. When y holds at least two points, it also draws a
 * dark-blue polyline whose points are spread evenly across the full width, with point i at x =
 * i·w/(n−1). The array length is fixed at creation from EcgChartActivity.displayLength, and its
 * values are used directly as pixel rows.
 */
package com.b569648152.nwz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.b569648152.nwz.chart.EcgChartActivity;

/**
 * 心电图视图：在心电图纸样式的方格上，把 y 中的点从左到右连成折线。y 由 EcgChartActivity 填写，
 * height 为视图高度（像素），布局变化时更新。
 */
public class EcgView<T> extends View {
    /** 每个采样点的屏幕纵坐标。 */
    public float[] y = new float[EcgChartActivity.displayLength];
    /** 视图高度（像素）。 */
    public int height;

    private final Paint gridPaint = new Paint();
    private final Paint wavePaint = new Paint();

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#F4C2C2"));
        gridPaint.setStrokeWidth(1f);
        wavePaint.setColor(Color.parseColor("#1A237E"));
        wavePaint.setStrokeWidth(2f);
        wavePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.WHITE);
        // Grid lines start at the top-left corner and include the right and bottom edges when w or
        // h is a multiple of 20.
        float cell = 20f;
        for (float x = 0; x <= w; x += cell) {
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        for (float v = 0; v <= h; v += cell) {
            canvas.drawLine(0, v, w, v, gridPaint);
        }
        if (y.length < 2) {
            return;
        }
        // For example, a width of 1000 and 501 points give a step of 2 px, and the last point
        // lands on the right edge.
        float step = (float) w / (y.length - 1);
        for (int i = 1; i < y.length; i++) {
            canvas.drawLine((i - 1) * step, y[i - 1], i * step, y[i], wavePaint);
        }
    }
}
