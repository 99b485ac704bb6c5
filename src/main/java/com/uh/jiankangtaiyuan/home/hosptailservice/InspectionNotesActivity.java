/*
 * Paged list of inspection notes for one hospital department. init wires the adapter over
 * resultItems, registers this class as the list's refresh listener and starts a refresh. onRefresh
 * resets pageNumber to 1 and onLoadMore increments it; both call loadInspectionList, which posts
 * the intent's hospitaluid and deptid with the page number. The response clears the list on page 1
 * or appends otherwise, notifies the adapter and toggles between the list and the "no notes" text.
 * Tapping a row opens the detail screen with that item's id.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.InspectionNotesBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.setDrawableUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 住院服务模块  --  检验须知页面
 */
public class InspectionNotesActivity extends BaseActivity implements KJListView.KJListViewListener{



    private String TAG = "InspectionNotesActivity";

    private InspectionNotesAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adding to it here changes what the
     * adapter shows once it is notified.
     */
    private List<InspectionNotesBean.ResultEntity.ResultEntityBean> resultItems = new ArrayList<InspectionNotesBean.ResultEntity.ResultEntityBean>();

    private int pageNumber = 1 ;
    /**
     * Never changed in this class, so every call to stopRefreshData passes 0.
     */
    private int stopRefreshState  =  0;
    @Bind(R.id.listview)
    KJListView listview;
    @Bind(R.id.tv_water)
    TextView tvWater;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_inspection_notes);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.hospitalsrvice5));
        tvWater.setText("暂无检验须知");
        setDrawableUtil.setCompoundDrawables(tvWater, R.drawable.water_jkxj, activity, 2);
        adapter = new InspectionNotesAdapter(resultItems, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        // The refresh time is shown as hours:minutes, e.g. "14:05".
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadInspectionList();
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        loadInspectionList();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions are offset by one: position 1 opens resultItems[0].
                bundle.putString("Id" , ""+resultItems.get(position-1).getId());
                startActivityWithBundle(InspectionNotesItemActivity.class , bundle);
            }
        });
    }

    @Override
    public void backClick(View v) {
        finish();
    }

    /**
     * The hospital uid and dept id come from the launching intent on every page request.
     */
    private void loadInspectionList() {
        DebugLog.debug(TAG,JSONObjectUtil.InspectionFormJson(getIntent().getStringExtra("hospitaluid"),
                getIntent().getStringExtra("deptid"), pageNumber));
        stop();
        absBaseTask=new AbsBaseTask(activity, JSONObjectUtil.InspectionFormJson(getIntent().getStringExtra("hospitaluid"),
                getIntent().getStringExtra("deptid"), pageNumber), "https://api.health.example/health/app/test/queryHosTestList",false) {
            @Override
            protected void onResponse(String s) throws Exception {
                try {
                    // Page 1 replaces the list, while later pages append. After a refresh and one
                    // load-more, the list holds page 1's items followed by page 2's.
                    if (pageNumber == 1) {
                        resultItems.clear();
                    }
                    InspectionNotesBean inspectionNoteBean = new Gson().fromJson(s.toString(), InspectionNotesBean.class);
                    // The nested result is read without null checks; a missing one throws, and the
                    // catch below handles it.
                    resultItems.addAll(inspectionNoteBean.getResult().getResult());
                    adapter.setList(resultItems);
                    adapter.notifyDataSetChanged();
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listview.stopRefreshData(stopRefreshState);
                    // An empty result shows the tvWater text and hides the list; any items reverse
                    // that.
                    if (resultItems.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        tvWater.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        tvWater.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so it runs even when parsing or updating the list fails.
                InspectionNotesActivity.this.stop();
            }

        };
        // The task is added to the shared absTaskList by hand before execute, rather than through
        // executeAndAddTaskList.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }


}
