/*
 * Lists check notices, one page at a time, for the hospital and department given in the
 * hospitaluid and deptid extras. Pull-to-refresh resets page to 1 and load-more advances it; both
 * then call loadNotices. Its reply handler replaces the shared noticeList on page 1 and extends it
 * on later pages; the adapter reads that same list. An empty result shows the tv_water placeholder
 * instead of the list. Tapping a row opens CheckNoticeItemActivity with that notice's id.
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
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.CheckNoticeBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.setDrawableUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckNoticeActivity extends BaseActivity implements KJListView.KJListViewListener{
    private String TAG = "CheckNoticeActivity";

    @Bind(R.id.tv_water)
    TextView tvWater;
    @Bind(R.id.listview)
    KJListView listview;
    /**
     * The adapter holds this same list instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<CheckNoticeBean.ResultEntity.ResultEntityBean> noticeList = new ArrayList<>();
    private CheckNoticeAdapter adapter;
    /**
     * One-based page number sent with each request. The reply handler reads it again to decide
     * whether to clear the list.
     */
    private int page = 1;
    /**
     * Passed to stopRefreshData after each load; nothing in this class changes it from 0.
     */
    private int stopRefreshFlag = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_checknotice);
    }
    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.hospitalsrvice4));
        tvWater.setText("暂无检查须知");
        setDrawableUtil.setCompoundDrawables(tvWater, R.drawable.water_jkxj, activity, 2);
        adapter = new CheckNoticeAdapter(noticeList,activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        // Enables the load-more gesture that leads to onLoadMore.
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // loadNotices is called only from onRefresh and onLoadMore, so this refresh is the only
        // start given here.
        listview.startRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply handler clear the list before adding rows.
        page=1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the first load-more after a refresh asks for page 2.
        page++;
        loadNotices();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Bundle bundle = new Bundle();
                // Click positions are one ahead of list indices: position 1 opens the notice at
                // noticeList index 0. The id travels as a string under the key Id.
                bundle.putString("Id",""+noticeList.get(position-1).getId());
                startActivityWithBundle(CheckNoticeItemActivity.class,bundle);

            }
        });
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    private void loadNotices() {

        // The request body is built twice from the same extras and page, once for the log and once
        // for the task.
        DebugLog.debug(TAG, JSONObjectUtil.CHeckNoticeFormJson(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"), page));
        // stop runs before the shared absBaseTask field is replaced.
        stop();
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.CHeckNoticeFormJson(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"), page),
                "https://api.portal.example/health/app/check/queryHosCheckList", false) {
            @Override
            protected void onResponse(String text) throws Exception {
                try {
                    CheckNoticeBean checknoticeBean = new Gson().fromJson(text, CheckNoticeBean.class);
                    // Rows come from result.result in the reply. If result is missing, the call
                    // throws and the catch below leaves the list as it was.
                    List<CheckNoticeBean.ResultEntity.ResultEntityBean> rows = checknoticeBean.getResult().getResult();
                    // Only page 1 clears, once it has parsed, so later pages append to what is shown.
                    if(page==1){
                        noticeList.clear();
                    }
                    noticeList.addAll(rows);
                    // setList receives the list the adapter already holds and does not notify, so
                    // the notifyDataSetChanged call that follows is what redraws.
                    adapter.setList(noticeList);
                    adapter.notifyDataSetChanged();
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listview.stopRefreshData(stopRefreshFlag);

                    // Any rows show the list and none show the placeholder. A later page with no
                    // new rows keeps the earlier rows visible.
                    if (noticeList.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        tvWater.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        tvWater.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both the normal path and the exception path.
                CheckNoticeActivity.this.stop();
            }
        };
        // The task is added to absTaskList before execute.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
}
