/*
 * Routes a user's stored measurements to the screens that show them, passing on the userId read
 * from the launching intent. Every button shares one listener that dispatches on the view id. The
 * ECG grid is filled from JkzmDBHelper only when its button is pressed. Grid taps then index into
 * whatever the adapter currently holds.
 */
package com.b569648152.nwz.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.util.JkzmDBHelper;

import java.util.List;

/**
 * 测量记录：每个按钮打开一类数据的曲线（ChartActivity，chartId 为按钮 id），尿液打开
 * UrineListActivity；心电记录列在下方，点一条打开 EcgChartActivity。
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each listed id is passed unchanged as chartId. onClick sends every click other than urine
     * and ECG to ChartActivity, so a button added here needs no new branch.
     */
    private static final int[] CHART_BUTTONS = {R.id.btnRecordTemp, R.id.btnRecordGlu, R.id.btnRecordSpo2,
            R.id.btnRecordNib, R.id.btnRecordHr, R.id.btnRecordSleep, R.id.btnRecordWake, R.id.btnRecordWeight};

    private int userId;
    private GridView ecgGrid;
    private EcgAdapter ecgAdapter;
    private List<Ecg> ecgs;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("测量记录");
        Bundle extras = getIntent().getExtras();
        // Without extras, userId stays 0 and is still forwarded to every screen and query.
        userId = extras == null ? 0 : extras.getInt("userId");
        for (int id : CHART_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btnRecordUrine).setOnClickListener(this);
        findViewById(R.id.btnRecordEcg).setOnClickListener(this);
        ecgGrid = (GridView) findViewById(R.id.gvEcg);
        ecgAdapter = new EcgAdapter(this, R.layout.ecg_item);
        ecgGrid.setAdapter(ecgAdapter);
        ecgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecordActivity.this, EcgChartActivity.class);
                intent.putExtra("ecgId", ecgAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRecordUrine) {
            Intent intent = new Intent(this, UrineListActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else if (id == R.id.btnRecordEcg) {
            // 心电记录（全部）列到下方
            ecgAdapter.clear();
            // The adapter is cleared first, so repeated presses replace the list instead of
            // appending to it; a null result leaves the grid empty but still visible.
            ecgs = JkzmDBHelper.findEcgsByUserId(this, userId, "", "");
            if (ecgs != null) {
                ecgAdapter.addAll(ecgs);
            }
            ecgGrid.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(this, ChartActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("chartId", id);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button finishes this screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
