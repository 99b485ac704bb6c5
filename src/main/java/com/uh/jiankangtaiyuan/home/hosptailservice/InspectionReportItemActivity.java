/*
 * Shows one inspection report's detail page in a web view. init reads the InspectionReport that
 * the report list passed under "ResultEntityBean", builds a page address from its id and loads it.
 * Back only finishes the activity.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.InspectionReport;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.InspectionReportItem;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.view.LJWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告详情
 */
public class InspectionReportItemActivity extends BaseActivity {
    private String tag = "InspectionReportItemActivity";

    @Bind(R.id.title)
    TextView tv_title;//标题
    @Bind(R.id.webview)
    LJWebView webview;

    private List<InspectionReportItem.DataEntity.DataEntityBean> dataList = new ArrayList<>();

    InspectionReport bean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionreportitem);
        // The binding runs right after the layout is set, so tv_title and webview exist before
        // init uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tv_title.setText("详情");
        // The extra must be present, because bean.getId() below dereferences it without a check.
        bean = (InspectionReport) getIntent().getParcelableExtra("ResultEntityBean");
        // Concatenating with "" turns the id into a string whatever its type, and replace puts it
        // in place of the Id token, so an id of 7 gives id=7.
        DebugLog.debug(tag,"https://m.booking-service.example/m/inspintro?id=Id&system=1".replace("Id", "" + bean.getId()));
        webview.loadUrl("https://m.booking-service.example/m/inspintro?id=Id&system=1".replace("Id", "" + bean.getId()));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View view) {
        finish();
    }
}
