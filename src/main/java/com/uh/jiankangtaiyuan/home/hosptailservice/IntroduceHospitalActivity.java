/*
 * Shows a paged hospital introduction list. Refresh resets page to 1 and load-more increments it;
 * both go through loadData, which sends the hospitaluid extra, the page and MyConst.PAGESIZE to
 * the query service. The response is parsed with Gson: page 1 replaces the shared items list,
 * later pages append to it, and the adapter, which holds the same list, is notified. An empty list
 * swaps in the tvWater placeholder, and tapping a row opens IntroduceHospitalItemActivity with
 * that entry's id and title.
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
import com.uh.jiankangtaiyuan.bean.HospitalService_Hos;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.setDrawableUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 医院介绍
 */
public class IntroduceHospitalActivity extends BaseActivity implements KJListView.KJListViewListener {
    String TAG="IntroduceHospitalActivity";
    @Bind(R.id.listview)
    KJListView listview;
    @Bind(R.id.tv_water)
    TextView tvWater;

    /**
     * Shared with the adapter, which holds this same list instance, so it is changed in place
     * rather than reassigned.
     */
    private List<HospitalService_Hos.ResultEntity.ResultEntityBean> items = new ArrayList<>();
    private IntroduceHosAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    private int page=1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introducehospital);

    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.hospitalsrvice2));

        tvWater.setText("暂无医院介绍");
        setDrawableUtil.setCompoundDrawables(tvWater, R.drawable.water_jkxj, activity,2);
        adapter = new IntroduceHosAdapter(items, activity);
        listview.setAdapter(adapter);
        // The listener is set before startRefresh so that refresh callbacks from the list reach
        // onRefresh.
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracts one so list position 1 reads items.get(0); the id becomes a String
                // through concatenation.
                bundle.putString("Hospitaluid", items.get(position-1).getId()+"");
                bundle.putString("title", items.get(position-1).getTitle());
                startActivityWithBundle(IntroduceHospitalItemActivity.class, bundle);
            }
        });

    }

    @Override
    public void onRefresh() {
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void backClick(View v) {
        finish();
    }
    /**
     * Size of the most recently parsed page; it keeps its old value when parsing fails.
     */
    private int resultCount=0;
    private void loadData() {
        DebugLog.debug(TAG,JSONObjectUtil.Hospital_hos(getIntent().getStringExtra("hospitaluid"),page,MyConst.PAGESIZE));
        stop();
        absBaseTask = new AbsBaseTask(this,JSONObjectUtil.Hospital_hos(getIntent().getStringExtra("hospitaluid"),page,MyConst.PAGESIZE), "https://api.booking.example/health/app/hospinfoitem/queryhospinfoitem",false) {
            @Override
            protected void onResponse(String result) throws Exception {
                try {
                    HospitalService_Hos hospitalService_hos = new Gson().fromJson(result, HospitalService_Hos.class);
                    // Counts only this response's entries, and this per-page count, not
                    // items.size(), is what goes to stopRefreshData.
                    resultCount =  hospitalService_hos.getResult().getResult().size();
                    // Only the first page replaces the list, once it has parsed; later pages are
                    // added to the end.
                    if (page == 1) items.clear();
                    items.addAll( hospitalService_hos.getResult().getResult());
                    adapter.setList(items);
                    adapter.notifyDataSetChanged();
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listview.stopRefreshData(resultCount);
                    // The empty check uses the whole accumulated list, so an empty later page
                    // still keeps earlier rows visible.
                    if (items.size()>0){
                        listview.setVisibility(View.VISIBLE);
                        tvWater.setVisibility(View.GONE);
                    }else{
                        listview.setVisibility(View.GONE);
                        tvWater.setVisibility(View.VISIBLE);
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
