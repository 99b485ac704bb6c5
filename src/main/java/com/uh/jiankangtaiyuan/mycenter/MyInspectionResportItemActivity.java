/*
 * Fetches one inspection report by id. Init posts the intent's "id" extra, wrapped by
 * JSONObjectUtil.My_InspectionFormJson, to the queryInspectionReportById endpoint, using the base
 * class's shared task slot and task list. The response is parsed into MyInspectionResportBean,
 * parse errors are logged, and the task then cancels itself.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionResportBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;

public class MyInspectionResportItemActivity extends BaseActivity {
    private String tag = "MyInspectionResportItemActivity";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_myinspectionreportitem);
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        requestInspectionReport();
    }

    @Override
    public void setListener() {

    }


    @Override
    public void backClick(View v) {
        finish();
    }

    private void requestInspectionReport() {
        // The form JSON is built twice, once for the debug log and once for the request; a missing
        // "id" extra passes null to the builder both times.
        DebugLog.debug(tag,JSONObjectUtil.My_InspectionFormJson(getIntent().getStringExtra("id")));
        absBaseTask = new AbsBaseTask(activity,
                JSONObjectUtil.My_InspectionFormJson(getIntent().getStringExtra("id")),
                "https://api.hospital-service.example/health/app/harsUserinfo/queryInspectionReportById", false) {
            @Override
            protected void onResponse(final String result) throws Exception {
                // Parse failures are caught here and logged with their message, so they don't
                // leave onResponse.
                try {
                    MyInspectionResportBean myInspectionResportBean = new Gson().fromJson(result, MyInspectionResportBean.class);
                }catch (Exception e){
                    DebugLog.error(tag,e.getMessage());
                }
                // Runs after every response, whether or not parsing succeeded.
                cancel(true);
            }

            ;
        };
        // The task is registered in the base class's absTaskList before it is executed.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }
}
