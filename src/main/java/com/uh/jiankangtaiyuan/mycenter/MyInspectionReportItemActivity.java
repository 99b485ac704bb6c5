/*
 * Opens the report-item layout, binds it with ButterKnife, reads a ResultEntityBean from the
 * intent and builds an adapter over dataList; the back control finishes the screen.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionReportItemBean;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionResportBean;
import com.uh.jiankangtaiyuan.mycenter.adapter.MyInspectionReportItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyInspectionReportItemActivity extends BaseActivity {
    private MyInspectionReportItemAdapter adapter;
    private List<MyInspectionReportItemBean.DataEntity.DataEntityBean> dataList = new ArrayList<>();
    private String tag = "MyInspectionReportItemActivity";
    MyInspectionResportBean.ResultEntity.ResultEntityBean resultBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionreportitem);
        // Binding right after setContentView lets ButterKnife find the views of the newly set
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The cast expects a ResultEntityBean under the "ResultEntityBean" key; if the extra is
        // absent, getSerializableExtra returns null and resultBean stays null.
        resultBean = (MyInspectionResportBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra("ResultEntityBean");
        adapter=new MyInspectionReportItemAdapter(dataList,activity);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void backClick(View v) {
        finish();
    }
}
