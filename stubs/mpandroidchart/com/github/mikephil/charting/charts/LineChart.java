// Stand-in for MPAndroidChart 2.x's LineChart (jitpack only, not served by any registry here): a
// plain View that keeps the chart data and draws it on a Canvas: grid, left and right value axes,
// x labels, the lines with their points and value labels, a border, the legend and description.
// A touch highlights the nearest point and shows the marker view there. There is no zooming or
// dragging; the scale switches are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {

    /** Space, in dp, between the chart's parts and the view's edges. */
    private static final float PAD = 10f;

    private LineData data;
    /**
     * Empty by default in this stub, so nothing shows at the bottom right until a description is
     * set; MPAndroidChart's chart starts with the text "Description" there.
     */
    private String description = "";
    private int descriptionColor = Color.BLACK;
    /**
     * Empty by default in this stub, so a chart with no entries draws no text; MPAndroidChart
     * shows a default no-data message instead.
     */
    private String noDataText = "";
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private MarkerView markerView;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private Highlight highlighted;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.0");
    private final DecimalFormat axisFormat = new DecimalFormat("0.#");
    private final float density;
    /** The axis ranges of the last drawing, {min, max}. */
    private float[] leftRange = {0, 1};
    private float[] rightRange = {0, 1};

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    /** The text drawn at the bottom right. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    /** The text shown while there is no data. */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntries() != null && !set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            setText(legend, 12f);
            paint.setColor(Color.rgb(120, 120, 120));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        leftRange = axisLeft.getRange(dataMin(YAxis.AxisDependency.LEFT), dataMax(YAxis.AxisDependency.LEFT));
        rightRange = axisRight.getRange(dataMin(YAxis.AxisDependency.RIGHT), dataMax(YAxis.AxisDependency.RIGHT));
        RectF content = layoutContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, leftRange, content.left, true);
        drawYAxis(canvas, axisRight, rightRange, content.right, false);
        drawXAxis(canvas, content);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth * density);
            canvas.drawRect(content, paint);
        }
        drawLines(canvas, content);
        drawValues(canvas, content);
        drawHighlight(canvas, content);
        drawLegend(canvas);
        setText(legend, 9f);
        paint.setColor(descriptionColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description != null ? description : "", getWidth() - PAD * density,
                getHeight() - PAD * density, paint);
    }

    /** Works out the area for the lines, leaving room for labels, legend and description. */
    private RectF layoutContent() {
        float pad = PAD * density;
        float left = pad;
        float right = getWidth() - pad;
        if (axisLeft.isDrawLabelsEnabled()) {
            left += widestLabel(axisLeft, leftRange) + axisLeft.getXOffset() * density;
        }
        if (axisRight.isDrawLabelsEnabled()) {
            right -= widestLabel(axisRight, rightRange) + axisRight.getXOffset() * density;
        }
        float bottom = getHeight() - pad - textHeight(legend, legend.getTextSize()) - legend.getYOffset() * density;
        if (xAxis.isDrawLabelsEnabled()) {
            bottom -= textHeight(xAxis, xAxis.getTextSize()) + xAxis.getYOffset() * density;
        }
        RectF content = viewPortHandler.getContentRect();
        content.set(left, pad, Math.max(left + 1, right), Math.max(pad + 1, bottom));
        return content;
    }

    private float dataMin(YAxis.AxisDependency side) {
        float min = Float.NaN;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() == side) {
                for (Entry e : set.getEntries()) {
                    min = Float.isNaN(min) ? e.getVal() : Math.min(min, e.getVal());
                }
            }
        }
        return min;
    }

    private float dataMax(YAxis.AxisDependency side) {
        float max = Float.NaN;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() == side) {
                for (Entry e : set.getEntries()) {
                    max = Float.isNaN(max) ? e.getVal() : Math.max(max, e.getVal());
                }
            }
        }
        return max;
    }

    private float[] rangeOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
    }

    private float xPos(int index, RectF content) {
        int count = data.getXVals().size();
        if (count <= 1) {
            return content.centerX();
        }
        return content.left + index * content.width() / (count - 1);
    }

    private static float yPos(float value, float[] range, RectF content) {
        return content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
    }

    private static boolean inRange(float value, float[] range) {
        return value >= range[0] && value <= range[1];
    }

    private void setText(ComponentBase component, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(component.getTypeface());
        paint.setTextSize(size * density);
    }

    private float textHeight(ComponentBase component, float size) {
        setText(component, size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float widestLabel(YAxis axis, float[] range) {
        setText(axis, axis.getTextSize());
        float widest = 0;
        for (float v : axis.getLabelValues(range[0], range[1])) {
            widest = Math.max(widest, paint.measureText(axisFormat.format(v)));
        }
        return widest;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float x, boolean left) {
        RectF content = viewPortHandler.getContentRect();
        List<Float> values = axis.getLabelValues(range[0], range[1]);
        if (axis.isDrawGridLinesEnabled()) {
            stroke(axis.getGridColor(), axis.getGridLineWidth());
            for (float v : values) {
                float y = yPos(v, range, content);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            stroke(axis.getAxisLineColor(), axis.getAxisLineWidth());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            setText(axis, axis.getTextSize());
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float labelX = left ? x - axis.getXOffset() * density : x + axis.getXOffset() * density;
            for (float v : values) {
                float y = yPos(v, range, content) - (fm.ascent + fm.descent) / 2;
                canvas.drawText(axisFormat.format(v), labelX, y, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        List<String> labels = data.getXVals();
        int count = labels.size();
        setText(xAxis, xAxis.getTextSize());
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label != null ? label : ""));
        }
        float space = xAxis.getSpaceBetweenLabels() * paint.measureText("0");
        float perIndex = count <= 1 ? Float.MAX_VALUE : content.width() / (count - 1);
        int modulus = Math.max(1, (int) Math.ceil((widest + space) / perIndex));
        if (xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getGridColor(), xAxis.getGridLineWidth());
            for (int i = 0; i < count; i += modulus) {
                float x = xPos(i, content);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            stroke(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            setText(xAxis, xAxis.getTextSize());
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float y = content.bottom + xAxis.getYOffset() * density - paint.getFontMetrics().ascent;
            for (int i = 0; i < count; i += modulus) {
                String label = labels.get(i);
                canvas.drawText(label != null ? label : "", xPos(i, content), y, paint);
            }
        }
    }

    private void stroke(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * density);
    }

    private void drawLines(Canvas canvas, RectF content) {
        int saved = canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            float[] range = rangeOf(set);
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = xPos(e.getXIndex(), content);
                float y = yPos(e.getVal(), range, content);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            stroke(set.getColor(), set.getLineWidth());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleSize() * density;
            for (Entry e : set.getEntries()) {
                float x = xPos(e.getXIndex(), content);
                float y = yPos(e.getVal(), range, content);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
            }
        }
        canvas.restoreToCount(saved);
    }

    /**
     * Draws the label of every entry that is inside its axis range, however many there are;
     * MPAndroidChart skips value labels once the entry count reaches its maximum visible count,
     * which is 100 by default.
     */
    private void drawValues(Canvas canvas, RectF content) {
        List<LineDataSet> sets = data.getDataSets();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            float[] range = rangeOf(set);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(null);
            paint.setTextSize(set.getValueTextSize() * density);
            paint.setColor(set.getValueTextColor());
            for (Entry e : set.getEntries()) {
                if (!inRange(e.getVal(), range)) {
                    continue;
                }
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getVal(), e, i, viewPortHandler)
                        : valueFormat.format(e.getVal());
                float y = yPos(e.getVal(), range, content) - (set.getCircleSize() + 3f) * density;
                canvas.drawText(text, xPos(e.getXIndex(), content), y, paint);
            }
        }
    }

    private Entry entryOf(Highlight h) {
        if (h == null || data == null || h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getXIndex() == h.getXIndex()) {
                return e;
            }
        }
        return null;
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        Entry e = entryOf(highlighted);
        if (e == null) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlighted.getDataSetIndex());
        float x = xPos(e.getXIndex(), content);
        float y = yPos(e.getVal(), rangeOf(set), content);
        stroke(set.getHighLightColor(), 1f);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (markerView != null) {
            markerView.refreshContent(e, highlighted);
            markerView.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas) {
        setText(legend, legend.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getHeight() - PAD * density - fm.descent;
        float middle = baseline + (fm.ascent + fm.descent) / 2;
        float formSize = 8f * density;
        float x = PAD * density;
        for (LineDataSet set : data.getDataSets()) {
            if (legend.getForm() == Legend.LegendForm.LINE) {
                stroke(set.getColor(), 3f);
                canvas.drawLine(x, middle, x + formSize, middle, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, middle - formSize / 2, x + formSize, middle + formSize / 2, paint);
            }
            x += formSize + 4f * density;
            setText(legend, legend.getTextSize());
            paint.setColor(legend.getTextColor());
            paint.setTextAlign(Paint.Align.LEFT);
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + 12f * density;
        }
    }

    /** The point nearest to (x, y) among those inside their axis range, or null. */
    private Highlight nearest(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (!hasEntries() || content.width() <= 0) {
            return null;
        }
        int count = data.getXVals().size();
        int index = count <= 1 ? 0
                : Math.round((x - content.left) / (content.width() / (count - 1)));
        index = Math.max(0, Math.min(Math.max(count - 1, 0), index));
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            float[] range = rangeOf(sets.get(i));
            for (Entry e : sets.get(i).getEntries()) {
                if (e.getXIndex() == index && inRange(e.getVal(), range)) {
                    float distance = Math.abs(yPos(e.getVal(), range, content) - y);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new Highlight(index, i);
                    }
                }
            }
        }
        return best;
    }

    /** A tap highlights the nearest point (a second tap on it clears it); dragging follows the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Highlight h = nearest(event.getX(), event.getY());
                boolean same = h != null && highlighted != null && h.getXIndex() == highlighted.getXIndex()
                        && h.getDataSetIndex() == highlighted.getDataSetIndex();
                highlighted = same ? null : h;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (highlighted != null) {
                    Highlight moved = nearest(event.getX(), event.getY());
                    if (moved != null) {
                        highlighted = moved;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
