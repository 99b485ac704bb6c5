/*
 * Lists inspection reports in a paged pull-to-refresh list. init attaches the adapter and starts a
 * refresh; onRefresh sets pageIndex to 1 and onLoadMore raises it, and both call loadReport.
 * loadReport posts the adnumber and deptid intent extras with the page number, then parses the
 * response and appends its rows to reportList, the same list object the adapter holds. An empty
 * result swaps the list for the no_message label, and tapping a row hands that report as a
 * Parcelable to InspectionReportItemActivity.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.InspectionReport;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 检查报告
 */
public class InspectionReportActivity extends BaseActivity implements KJListView.KJListViewListener {
    private String tag = "InspectionReportActivity";

    @Bind(R.id.listview)
    KJListView listview;

    @Bind(R.id.no_message)
    TextView no_message;

    private InspectionReportAdapter adapter;
    /**
     * Shared with the adapter by reference from init; loadReport edits it in place, and setList
     * points the adapter back at this same object.
     */
    private List<InspectionReport> reportList = new ArrayList<>();
    /**
     * One-based page number sent with each request: onRefresh sets it to 1, and onLoadMore raises
     * it by one before loading.
     */
    private int pageIndex = 1;
    /**
     * Passed to stopRefreshData on every successful response; nothing in this class changes it
     * from 0.
     */
    private int refreshFlag = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspectionreport);
        // Binding right after the layout is set lets the @Bind fields resolve against it, and init
        // depends on them being non-null.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new InspectionReportAdapter(reportList, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadReport();
    }

    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        loadReport();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // List positions run one ahead of reportList indexes, so tapping position 1 opens
                // reportList.get(0).
                bundle.putParcelable("ResultEntityBean", reportList.get(position - 1));
                startActivityWithBundle(InspectionReportItemActivity.class, bundle);
            }
        });
    }

    @Override
    public void backClick(View view) {
        finish();

    }

    //加载检查报告
    private void loadReport() {
        DebugLog.debug(tag, JSONObjectUtil.InspectionReportFormJson(getIntent().getStringExtra("adnumber"), getIntent().getStringExtra("deptid"), pageIndex));
        // stop() is called both before a new task is built and again after each response is
        // handled.
        stop();
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.InspectionReportFormJson(getIntent().getStringExtra("adnumber"), getIntent().getStringExtra("deptid"), pageIndex), "https://api.booking-service.example/health/app/hospitalservice/queryInspectionReport", false) {
            @Override
            protected void onResponse(String jString) throws Exception {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the nested generic types at runtime, so Gson
                    // builds InspectionReport objects instead of untyped maps.
                    ResultBody<PageResult<InspectionReport>> inspectionReportBean = gson.fromJson(jString, new TypeToken<ResultBody<PageResult<InspectionReport>>>(){}.getType());
                    // The body's result is a page whose own result is the row list; if a level is
                    // missing, the exception lands in the catch below and reportList stays
                    // unchanged.
                    List<InspectionReport> rows = inspectionReportBean.getResult().getResult();
                    // The list is cleared only for page 1 and only once the response has parsed,
                    // so the old rows stay visible until then.
                    if (pageIndex == 1) {
                        reportList.clear();
                    }
                    reportList.addAll(rows);

                    adapter.setList(reportList);
                    adapter.notifyDataSetChanged();

                    // The refresh time is stamped as hours and minutes, for example 14:05, before
                    // the list's refresh state is stopped.
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listview.stopRefreshData(refreshFlag);

                    // Only an empty list after the update shows the no_message label; any rows
                    // keep the list visible.
                    if (reportList.size() == 0) {
                        no_message.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        no_message.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stop();
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

}
