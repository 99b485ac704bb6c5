// Stand-in for MPAndroidChart 2.x (not served by any registry here): a value axis on the left or
// right side, with its range (fixed by the app or taken from the data) and its labels.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    /** The side whose range a data set is drawn against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private boolean forceLabels;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** Without a set minimum, the axis starts at 0 (or lower, for negative data). */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /**
     * count labels; if force is false the step is rounded to 1, 2 or 5 times a power of ten and
     * the labels fall on its multiples.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    /** The axis range {min, max} for data from dataMin to dataMax (NaN when there is none). */
    public float[] getRange(float dataMin, float dataMax) {
        float min = !Float.isNaN(axisMinValue) ? axisMinValue : dataMin;
        float max = !Float.isNaN(axisMaxValue) ? axisMaxValue : dataMax;
        if (Float.isNaN(min)) {
            min = 0;
        }
        if (Float.isNaN(max)) {
            max = min + 1;
        }
        if (Float.isNaN(axisMinValue) && startAtZero) {
            min = Math.min(0, min);
        }
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }

    /** The values at which labels and grid lines go, within min..max. */
    public List<Float> getLabelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        if (forceLabels) {
            float step = (max - min) / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                values.add(min + i * step);
            }
            return values;
        }
        double raw = (max - min) / (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = (normal <= 1 ? 1 : normal <= 2 ? 2 : normal <= 5 ? 5 : 10) * magnitude;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }
}
