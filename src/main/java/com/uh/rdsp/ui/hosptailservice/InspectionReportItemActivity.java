/*
 * Detail page for one inspection report. It reads the InspectionReport parcel from the intent and
 * loads a fixed web page with the report's id in place of the Id placeholder.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.InspectionReport;
import com.uh.rdsp.view.LJWebView;

public class InspectionReportItemActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.webview)
    LJWebView webview;
    InspectionReport report;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionreportitem);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return  true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tv_title.setText("详情");
        report=(InspectionReport)getIntent().getParcelableExtra("ResultEntityBean");
        // The id becomes text by concatenation. If the parcel is missing, report is null and getId
        // throws before anything loads.
        webview.loadUrl("https://m.clinic.example/m/inspintro?id=Id&system=1".replace("Id",""+report.getId()));
    }
}
