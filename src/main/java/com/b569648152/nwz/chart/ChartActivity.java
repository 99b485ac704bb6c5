/*
 * Shows one kind of health measurement, chosen by the chartId extra, both as a line chart and as a
 * scrollable list, for the user given by the userId extra. init wires the toggle buttons, picks a
 * row layout for the DataAdapter from chartId, prepares the chart through ChartUtils.initChart and
 * loads the last week of data. Each load goes through FilterUtils.selDateRange, whose callback
 * plots data via ChartUtils.setData and refills the adapter from the list it returns. The view
 * toggles swap which of chart and list is shown, and the filter toggles behave as three mutually
 * exclusive buttons that each start a new load.
 */
package com.b569648152.nwz.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.util.ChartUtils;
import com.b569648152.nwz.util.FilterListener;
import com.b569648152.nwz.util.FilterType;
import com.b569648152.nwz.util.FilterUtils;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * T is never checked at runtime; the list entries are cast to T unchecked, so one activity class
 * serves every measurement type.
 */
public class ChartActivity<T> extends BaseActivity implements View.OnClickListener {
    private LineChart chart;
    private ListView dataListView;
    private HorizontalScrollView scrollView;

    private int userId;
    private int chartId;
    /**
     * Replaced on every load by the list returned from ChartUtils.setData, or by an empty list
     * when that returns null.
     */
    private List<T> dataList;

    private ToggleButton lineToggle;
    private ToggleButton gridToggle;
    private ToggleButton weekToggle;
    private ToggleButton monthToggle;
    private ToggleButton threeMonthToggle;

    private DataAdapter<T> adapter = null;
    /**
     * Passed to ChartUtils.setData on every load.
     */
    private boolean includeAll = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chart);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try
        {
            setMyActTitle("数据曲线");

            chart = (LineChart) findViewById(R.id.chart);
            dataListView = (ListView) findViewById(R.id.lvData);

            scrollView = (HorizontalScrollView) findViewById(R.id.horizonScrollView);

            lineToggle = (ToggleButton) findViewById(R.id.btnViewLine);
            gridToggle = (ToggleButton) findViewById(R.id.btnViewGrid);

            weekToggle = (ToggleButton) findViewById(R.id.btnFilterLastWeek);
            monthToggle = (ToggleButton) findViewById(R.id.btnFilterLastMonth);
            threeMonthToggle = (ToggleButton) findViewById(R.id.btnFilterLastMonth3);

            lineToggle.setOnClickListener(this);
            gridToggle.setOnClickListener(this);

            weekToggle.setOnClickListener(this);
            monthToggle.setOnClickListener(this);
            threeMonthToggle.setOnClickListener(this);

            // getExtras returns null when the intent has no extras; the resulting exception is
            // caught and logged below, and init stops there.
            Bundle extras = getIntent().getExtras();
            userId = extras.getInt("userId");
            chartId = extras.getInt("chartId", 0);

            // Each chart kind gets a row layout: data_item_val for temperature, heart rate and
            // ECG, data_item_val3 for blood pressure, and data_item_val2 for the rest. A chartId
            // matching none of them leaves adapter null, so the list stays empty.
            if (chartId == R.id.btnRecordTemp) {// 体温
                adapter = new DataAdapter<T>(this, R.layout.data_item_val, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordGlu)// 血糖
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val2, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordSpo2)// 血氧
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val2, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordNib)// 血压
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val3, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordHr)// 心率
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordSleep)// 睡眠时间
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val2, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordWake)// 清醒时长
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val2, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordWeight)// 体重
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val2, chartId);// 创建数据适配器
            }
            else if (chartId == R.id.btnRecordEcg)// 心电图
            {
                adapter = new DataAdapter<T>(this, R.layout.data_item_val, chartId);// 创建数据适配器
            }

            if (adapter != null)
            {
                dataListView.setAdapter(adapter);// 加载数据适配器
            }

            // The chart is set up before the first load so that the data plotted in the callback
            // has a prepared chart to draw on.
            ChartUtils.initChart(this,chart,this.chartId, Color.BLACK);

            // The first view opens on the last week, matching the week filter.
            loadData(FilterType.LastWeek);
        }
        catch (Exception ex)
        {
            Log.e("ChartActivity",ex.getMessage(),ex);
        }
    }

    /**
     * Reloads chart and list for the date range that FilterUtils.selDateRange reports to onFinish;
     * all work on the results happens in that callback.
     */
    private void loadData(FilterType tp) {
        FilterUtils.selDateRange(this, tp, new FilterListener() {
            @Override
            public void onFinish(String beginDate, String endDate, String viewTitle) {
                dataList = ChartUtils.setData(ChartActivity.this, chart, chartId, userId,
                        beginDate, endDate, viewTitle, includeAll);

                if (dataList == null)
                {
                    dataList = new ArrayList<>();
                }

                // Old rows are removed first so the new rows replace them instead of being added
                // after them.
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }

                // Puts a newly constructed, empty entity chosen by chartId at index 0 of the list
                // before it reaches the adapter, so the list gets one more entry than
                // ChartUtils.setData returned. The (T) casts are erased and do no check at
                // runtime.
                if (chartId == R.id.btnRecordTemp) {// 体温
                    Temp tmp = new Temp();
                    dataList.add(0, (T) tmp);// T转为Temp
                } else if (chartId == R.id.btnRecordGlu)// 血糖
                {
                    Glu gluTmp = new Glu();
                    dataList.add(0, (T) gluTmp);// T转为Glu
                } else if (chartId == R.id.btnRecordSpo2)// 血氧
                {
                    SpO2 spoTmp = new SpO2();
                    dataList.add(0, (T) spoTmp);// T转为SpO2
                } else if (chartId == R.id.btnRecordNib)// 血压
                {
                    Nib nibTmp = new Nib();
                    dataList.add(0, (T) nibTmp);// T转为Nib
                } else if (chartId == R.id.btnRecordHr)// 心率
                {
                    // For the heart-rate chart the entry inserted at index 0 is a Nib object.
                    Nib hrTmp = new Nib();
                    dataList.add(0, (T) hrTmp);// T转为Nib
                }else if (chartId == R.id.btnRecordSleep)// 睡眠时间
                {
                    BandActivity tmp = new BandActivity();
                    dataList.add(0, (T) tmp);// T转为BandActivity
                }
                else if (chartId == R.id.btnRecordWake)// 清醒时长
                {
                    BandActivity tmp = new BandActivity();
                    dataList.add(0, (T) tmp);// T转为BandActivity
                }
                else if (chartId == R.id.btnRecordWeight)// 体重
                {
                    Scale tmp = new Scale();
                    dataList.add(0, (T)tmp);// T转为Scale
                }
                else if (chartId == R.id.btnRecordEcg)// 心电图
                {
                    Ecg tmp = new Ecg();
                    dataList.add(0, (T)tmp);// T转为Ecg
                }

                // Needs adapter to be non-null; with an unknown chartId the data is still plotted
                // but no list rows are shown.
                if (dataList != null && adapter != null) {
                    adapter.addAll(dataList);
                    adapter.notifyDataSetChanged();// 通知数据源刷新
                    // The table is redrawn only while it is visible, that is while the grid view
                    // is selected.
                    if (scrollView.getVisibility() == View.VISIBLE)
                    {
                        scrollView.invalidate();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try
        {
            // The view toggles and the filter toggles each behave as a group in which exactly one
            // is checked. A ToggleButton flips its own state on click before this listener runs,
            // so clicking the checked button would uncheck it; forcing it back to checked keeps
            // one choice selected.
            int id = v.getId();
            if (id == R.id.btnViewLine) {// 查看曲线
                if (!lineToggle.isChecked()) {
                    lineToggle.setChecked(true);
                }
                if (gridToggle.isChecked()) {
                    gridToggle.setChecked(false);
                }
                if (chart.getVisibility() != View.VISIBLE) {
                    chart.setVisibility(View.VISIBLE);
                }
                if (scrollView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE hides the table while keeping its place in the
                    // layout, and the chart is hidden the same way in the grid branch.
                    scrollView.setVisibility(View.INVISIBLE);
                }
            } else if (id == R.id.btnViewGrid) {// 查看数据
                if (lineToggle.isChecked()) {
                    lineToggle.setChecked(false);
                }
                if (!gridToggle.isChecked()) {
                    gridToggle.setChecked(true);
                }
                if (chart.getVisibility() == View.VISIBLE) {
                    chart.setVisibility(View.INVISIBLE);
                }
                if (scrollView.getVisibility() != View.VISIBLE) {
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
            else if (id == R.id.btnFilterLastWeek) // 查询最近一周数据
            {
                // Checks the week button, clears the other two filters, then reloads; the month
                // and three-month branches do the same with their own button and FilterType.
                if (!weekToggle.isChecked()) {
                    weekToggle.setChecked(true);
                }
                if (monthToggle.isChecked()) {
                    monthToggle.setChecked(false);
                }
                if (threeMonthToggle.isChecked()) {
                    threeMonthToggle.setChecked(false);
                }
                loadData(FilterType.LastWeek);
            } else if (id == R.id.btnFilterLastMonth) {// 查询最近一月数据
                if (weekToggle.isChecked()) {
                    weekToggle.setChecked(false);
                }
                if (!monthToggle.isChecked()) {
                    monthToggle.setChecked(true);
                }
                if (threeMonthToggle.isChecked()) {
                    threeMonthToggle.setChecked(false);
                }
                loadData(FilterType.LastMonth);
            } else if (id == R.id.btnFilterLastMonth3) {// 查询最近三月数据
                if (weekToggle.isChecked()) {
                    weekToggle.setChecked(false);
                }
                if (monthToggle.isChecked()) {
                    monthToggle.setChecked(false);
                }
                if (!threeMonthToggle.isChecked()) {
                    threeMonthToggle.setChecked(true);
                }
                loadData(FilterType.ThreeMonth);
            }
        }
        catch(Exception ex)
        {
            Log.e("ChartActivity",ex.getMessage(),ex);
        }
    }


}
