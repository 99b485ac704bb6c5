/*
 * Configures MPAndroidChart line charts and fills them with a user's stored health readings,
 * chosen by the id of the record button that was pressed. initChart applies fixed styling and sets
 * a fixed Y range on both axes for that id. setData queries JkzmDBHelper for the same id's records
 * between startTime and endTime. It scales each record into an entry indexed by its position,
 * labels the point with a month-day slice of its timestamp, and hands the result to the chart.
 * Both methods branch on the same set of ids and share the static colour fields, so the ranges set
 * in one must fit the values produced by the other.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.MyMarkerView;
import com.b569648152.nwz.chart.MyValueFormatter0;
import com.b569648152.nwz.chart.MyValueFormatter1;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and no per-chart state, so every chart's setup comes from the arguments
 * and the shared colour values.
 */
public class ChartUtils {

    /**
     * Parsed as #AARRGGBB: the alpha byte 0x88 (136 of 255) makes the border, axis lines and left
     * grid lines partly transparent.
     */
    private static int gridColor = Color.parseColor("#88d2d2d2");
    private static int lineColor = Color.parseColor("#DDDF0D");
    /**
     * Used only by the second data set in the two-line branches, Nib and sleep, so the two lines
     * can be told apart.
     */
    private static int secondLineColor = Color.parseColor("#F4BEFF");
    /**
     * Its alpha byte is 00, so per-point value labels drawn in this colour are fully transparent,
     * even though value formatters are still attached.
     */
    private static int valueTextColor = Color.parseColor("#00333333");

    /**
     * textColor also acts as a mode switch. Color.WHITE selects a compact style with no zooming,
     * hidden X labels and three Y labels. Any other colour selects a larger style whose X labels
     * are offset 5 from the axis.
     */
    public static void initChart(Context context, LineChart chart, int id, int textColor)
    {
        // These are declared without values, but every branch of the id chain below assigns all
        // four, so the compiler accepts their later use.
        float leftMin;
        float leftMax;
        float rightMin;
        float rightMax;
        chart.setDrawGridBackground(false);
        chart.setDescriptionColor(textColor);
        // Scaling on both axes is turned off only in the white-text style; other styles keep the
        // chart's default zoom behaviour.
        if (textColor == Color.WHITE) {
            chart.setScaleXEnabled(false);
            chart.setScaleYEnabled(false);
        }

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, chart);

        // set the marker to the chart
        chart.setMarkerView(mv);
        chart.setNoDataText("没有数据");



        // Each id gets a fixed range that is the same on the left and right axes, so a data set
        // bound to either axis in setData is drawn at the same scale. For example, a stored
        // temperature of 365 is plotted by setData as 36.5, which lies inside 30..45.
        if (id == R.id.btnRecordTemp) {
            leftMin = 30;
            leftMax = 45;
            rightMin = 30;
            rightMax = 45;
        } else if (id == R.id.btnRecordGlu) {
            leftMin = 0;
            leftMax = 30;
            rightMin = 0;
            rightMax = 30;
        } else if (id == R.id.btnRecordSpo2) {
            leftMin = 0;
            leftMax = 127;
            rightMin = 0;
            rightMax = 127;
        } else if (id == R.id.btnRecordNib) {
            leftMin = 0;
            leftMax = 255;
            rightMin = 0;
            rightMax = leftMax;
        } else if (id == R.id.btnRecordHr) {
            leftMin = 0;
            leftMax = 255;
            rightMin = 0;
            rightMax = leftMax;
        } else if (id == R.id.btnRecordEcg) {
            leftMin = 0;
            leftMax = 255;
            rightMin = 0;
            rightMax = leftMax;
        } else if (id == R.id.btnRecordSleep) {
            leftMin = 0;
            leftMax = 24;
            rightMin = 0;
            rightMax = leftMax;
        } else if (id == R.id.btnRecordWake) {
            leftMin = 0;
            leftMax = 100000;
            rightMin = 0;
            rightMax = leftMax;
        } else if (id == R.id.btnRecordWeight) {
            leftMin = 0;
            leftMax = 200;
            rightMin = 0;
            rightMax = leftMax;
        } else {
            leftMin = 34;
            leftMax = 42;
            rightMin = 34;
            rightMax = 42;
        }

        // The border uses the same half-transparent grey as the grid, with a width of 0.5.
        chart.setDrawBorders(true);
        chart.setBorderColor(gridColor);
        chart.setBorderWidth((float) 0.5);

        // get the legend
        Legend l = chart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(Typeface.DEFAULT);
        l.setTextSize(11f);
        l.setTextColor(textColor);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

        XAxis xAxis = chart.getXAxis();
        if (textColor == Color.WHITE) {
            xAxis.setDrawLabels(false);
        } else {
            xAxis.setYOffset(5);
        }
        xAxis.setTypeface(Typeface.DEFAULT);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(textColor);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(1);

        // The white-text style uses smaller text and a slightly smaller offset from the chart edge
        // than the other style.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(Typeface.DEFAULT);
        if (textColor == Color.WHITE) {
            leftAxis.setXOffset(11);
            leftAxis.setTextSize(11f);
            // Requests about three labels; passing false lets the chart round their positions
            // instead of forcing exact spacing.
            leftAxis.setLabelCount(3, false);
        } else {
            leftAxis.setXOffset(12);
            leftAxis.setTextSize(12f);
        }
        leftAxis.setTextColor(textColor);
        leftAxis.setAxisLineColor(gridColor);
        leftAxis.setGridColor(gridColor);
        leftAxis.setAxisLineWidth((float) 0.5);
        leftAxis.setGridLineWidth((float) 0.5);
        leftAxis.setAxisMaxValue(leftMax);
        leftAxis.setAxisMinValue(leftMin);
        // Turning off start-at-zero keeps the explicit minimum chosen above, such as 30 for
        // temperature, instead of forcing the axis down to 0.
        leftAxis.setStartAtZero(false);
        // Grid lines come only from the left axis; the right axis draws labels but no grid, so the
        // two sets of lines never overlap.
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        // The right axis mirrors the left axis's styling and range, so either axis can carry a
        // data set.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setTypeface(Typeface.DEFAULT);
        if (textColor == Color.WHITE) {
            rightAxis.setXOffset(11);
            rightAxis.setTextSize(11f);
            rightAxis.setLabelCount(3, false);
        } else {
            rightAxis.setXOffset(12);
            rightAxis.setTextSize(12f);
        }
        rightAxis.setTextColor(textColor);
        rightAxis.setAxisLineColor(gridColor);
        rightAxis.setGridColor(gridColor);
        rightAxis.setAxisLineWidth((float) 0.5);
        rightAxis.setGridLineWidth((float) 0.5);
        rightAxis.setAxisMaxValue(rightMax);
        rightAxis.setAxisMinValue(rightMin);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
    }

    /**
     * Replaces the chart's data with the records found, sets label as the chart description, and
     * redraws. It returns the fetched list cast to List<T>, or null when nothing was found or the
     * id has no query. The cast is unchecked, so a caller whose T does not match the record type
     * for id only fails with ClassCastException when reading elements.
     */
    public static <T> List<T> setData(Context context, LineChart lineChart, int id, int userId, String startTime, String endTime, String label, boolean isFaltu) {
        // Stays null unless a branch finds at least one record.
        List<T> results = null;
        List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        // Holds one X label per point. LineData pairs label i with each entry whose x index is i,
        // so the labels and entries are built in the same loop.
        List<String> xValues = new ArrayList<String>();

        LineDataSet lineDataSet;
        LineDataSet lineDataSet2;
        if (id == R.id.btnRecordTemp) {
            List<Temp> temps = JkzmDBHelper.findTempsByUserId(context, userId, startTime, endTime);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (temps != null && temps.size() > 0) {
                results = (List<T>) temps;
                for (int i = 0; i < temps.size(); i++) {
                    Temp temp = temps.get(i);
                    // substring(5,10) keeps characters 5 to 9, which for a time like yyyy-MM-dd
                    // HH:mm is the MM-dd part. A string shorter than 10 characters throws
                    // StringIndexOutOfBoundsException.
                    xValues.add(temp.getTime().substring(5,10));
                    // The cast comes before the division, so the result is a float: 365 becomes
                    // 36.5 rather than 36.
                    float v = (float) temp.getTemp() / 10;
                    list.add(new Entry(v, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "体温℃");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            // MyValueFormatter1 is used in the branches that divide by 10 or 60, and
            // MyValueFormatter0 where raw values are plotted.
            lineDataSet.setValueFormatter(new MyValueFormatter1());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordGlu) {
            // Follows the same pattern as temperature: the stored value is divided by 10, so 56 is
            // plotted as 5.6.
            List<Glu> gluList = JkzmDBHelper.findGlusByUserId(context, userId, startTime, endTime);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (gluList != null && gluList.size() > 0) {
                results = (List<T>) gluList;
                for (int i = 0; i < gluList.size(); i++) {
                    Glu glu = gluList.get(i);
                    xValues.add(glu.getTime().substring(5,10));
                    float v = (float) glu.getGlu() / 10;
                    list.add(new Entry(v, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "血糖mol/L ");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setValueFormatter(new MyValueFormatter1());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordSpo2) {
            List<SpO2> spO2List = JkzmDBHelper.findSpO2sByUserId(context, userId, startTime, endTime);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (spO2List != null && spO2List.size() > 0) {
                results = (List<T>) spO2List;
                for (int i = 0; i < spO2List.size(); i++) {
                    SpO2 spO2 = spO2List.get(i);
                    xValues.add(spO2.getTime().substring(5, 10));
                    // Plotted unscaled, which is why this branch uses the whole-number formatter.
                    float v = (float) spO2.getSpo2();
                    list.add(new Entry(v, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "血氧饱和度%");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setValueFormatter(new MyValueFormatter0());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordNib) {
            // Nib records take their label from the end time rather than a single time field.
            // isFaltu is passed to the query only here and in the heart-rate branch.
            List<Nib> nibList = JkzmDBHelper.findNibsByUserId(context, userId, startTime, endTime, isFaltu);
            ArrayList<Entry> sysList = new ArrayList<Entry>();
            ArrayList<Entry> diaList = new ArrayList<Entry>();
            if (nibList != null && nibList.size() > 0) {
                results = (List<T>) nibList;
                for (int i = 0; i < nibList.size(); i++) {
                    Nib nib = nibList.get(i);
                    xValues.add(nib.getEndTime().substring(5, 10));
                    float y1 = nib.getSys();
                    float y2 = nib.getDia();
                    // Both series share index i, so each record adds one point to each line under
                    // the same X label.
                    sysList.add(new Entry(y1, i));
                    diaList.add(new Entry(y2, i));
                }
            } else {
                xValues.add("");
                // Both lines get the -1 placeholder, so each still has exactly one entry for the
                // single empty label.
                sysList.add(new Entry(-1, 0));
                diaList.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(sysList, "收缩压mmHg");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setValueFormatter(new MyValueFormatter0());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);
            dataSets.add(lineDataSet);

            lineDataSet2 = new LineDataSet(diaList, "舒张压mmHg");
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet2.setValueFormatter(new MyValueFormatter0());
            lineDataSet2.setColor(secondLineColor);
            lineDataSet2.setCircleColor(secondLineColor);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleSize(3f);
            lineDataSet2.setFillAlpha(65);
            lineDataSet2.setFillColor(secondLineColor);
            lineDataSet2.setValueTextColor(valueTextColor);
            lineDataSet2.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet2.setDrawCircleHole(false);
            dataSets.add(lineDataSet2);
        } else if (id == R.id.btnRecordHr) {
            // Reads the same Nib records with the same filters as the blood-pressure branch but
            // plots only the pulse, bound to the right axis; initChart gives both axes 0..255 for
            // this id.
            List<Nib> nibList = JkzmDBHelper.findNibsByUserId(context, userId, startTime, endTime, isFaltu);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (nibList != null && nibList.size() > 0) {
                results = (List<T>) nibList;
                for (int i = 0; i < nibList.size(); i++) {
                    Nib nib = nibList.get(i);
                    xValues.add(nib.getEndTime().substring(5, 10));
                    float y = nib.getPulse();
                    list.add(new Entry(y, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "脉率bpm");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(new MyValueFormatter0());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordSleep) {
            // Each grouped record feeds two lines, duration and steps, each divided by 60. For
            // example, duration 420 and steps 90 become 7.0 and 1.5.
            List<BandActivity> sleepList = JkzmDBHelper.groupBandActivitySleepsByUserId(context, userId, startTime, endTime);
            ArrayList<Entry> shallowList = new ArrayList<Entry>();
            ArrayList<Entry> deepList = new ArrayList<Entry>();
            if (sleepList != null && sleepList.size() > 0) {
                results = (List<T>) sleepList;
                int i = 0;
                for (i = 0; i < sleepList.size(); i++) {
                    BandActivity activity = sleepList.get(i);
                    xValues.add(activity.getEndTime().substring(5, 10));
                    float v1 = (float) activity.getDuration() / 60;
                    shallowList.add(new Entry(v1, i));
                    // the steps field holds the deep sleep minutes here
                    deepList.add(new Entry((float) activity.getSteps() / 60, i));
                }
            } else {
                xValues.add("");
                shallowList.add(new Entry(-1, 0));
                deepList.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(shallowList, "睡眠 小时/天");
            // The first line uses the right axis and the second the left. initChart gives both
            // axes 0..24 for this id, so the two lines stay directly comparable.
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(new MyValueFormatter1());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);

            lineDataSet2 = new LineDataSet(deepList, "深睡 小时/天");
            lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet2.setValueFormatter(new MyValueFormatter1());
            lineDataSet2.setColor(secondLineColor);
            lineDataSet2.setCircleColor(secondLineColor);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleSize(3f);
            lineDataSet2.setFillAlpha(65);
            lineDataSet2.setFillColor(secondLineColor);
            lineDataSet2.setValueTextColor(valueTextColor);
            lineDataSet2.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet2.setDrawCircleHole(false);
            dataSets.add(lineDataSet2);
        } else if (id == R.id.btnRecordWake) {
            // Step totals come from a separate grouping query and are plotted unscaled, so 8000
            // steps sits at y 8000 on the 0..100000 axis.
            List<BandActivity> sleepList = JkzmDBHelper.groupBandActivityStepsByUserId(context, userId, startTime, endTime);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (sleepList != null && sleepList.size() > 0) {
                results = (List<T>) sleepList;
                for (int i = 0; i < sleepList.size(); i++) {
                    BandActivity activity = sleepList.get(i);
                    xValues.add(activity.getEndTime().substring(5, 10));
                    float y = activity.getSteps();
                    list.add(new Entry(y, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "运动 步/天");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(new MyValueFormatter0());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordWeight) {
            // Passes false as the last flag regardless of isFaltu. Weight is divided by 10, so 655
            // is plotted as 65.5 on the 0..200 axis.
            List<Scale> scaleList = JkzmDBHelper.findScalesByUserId(context, userId, startTime, endTime, false);
            ArrayList<Entry> list = new ArrayList<Entry>();
            if (scaleList != null && scaleList.size() > 0) {
                results = (List<T>) scaleList;
                for (int i = 0; i < scaleList.size(); i++) {
                    Scale scale = scaleList.get(i);
                    xValues.add(scale.getTime().substring(5, 10));
                    float y = (float) scale.getWeight() / 10;
                    list.add(new Entry(y, i));
                }
            } else {
                xValues.add("");
                list.add(new Entry(-1, 0));
            }
            lineDataSet = new LineDataSet(list, "体重 公斤");
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineDataSet.setValueFormatter(new MyValueFormatter1());
            lineDataSet.setColor(lineColor);
            lineDataSet.setCircleColor(lineColor);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(3f);
            lineDataSet.setFillAlpha(65);
            lineDataSet.setFillColor(lineColor);
            lineDataSet.setValueTextColor(valueTextColor);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setDrawCircleHole(false);

            dataSets.add(lineDataSet);
        } else if (id == R.id.btnRecordEcg) {

        }

        // create a data object with the datasets
        LineData data = new LineData(xValues, dataSets);
        // Applies the transparent value colour and the text size to every data set, overriding any
        // per-set value colour set above.
        data.setValueTextColor(valueTextColor);
        data.setValueTextSize(9f);

        // set data
        lineChart.setData(data);
        // label becomes the chart's description text, drawn in the textColor given to initChart.
        lineChart.setDescription(label);
        // invalidate() asks the view to redraw, so the new data is shown without waiting for
        // another layout pass.
        lineChart.invalidate();
        return results;
    }
}
