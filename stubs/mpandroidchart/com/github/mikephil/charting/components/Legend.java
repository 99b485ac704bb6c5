// Stand-in for MPAndroidChart 2.x (not served by any registry here): the legend below the chart,
// one entry (a mark in the line's colour and its label) per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** The mark drawn before each label. */
    public enum LegendForm {
        SQUARE, LINE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
