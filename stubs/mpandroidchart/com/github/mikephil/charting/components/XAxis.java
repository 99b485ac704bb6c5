// Stand-in for MPAndroidChart 2.x (not served by any registry here): the x axis along the bottom
// of the chart, labelled with the data's x labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private int spaceBetweenLabels = 4;

    /** The least free space between two drawn labels, in characters; labels that would crowd are skipped. */
    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }
}
