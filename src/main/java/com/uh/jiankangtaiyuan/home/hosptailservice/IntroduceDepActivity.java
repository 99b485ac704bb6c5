/*
 * Lists a hospital's department introductions in a paged pull-to-refresh list with an empty-state
 * label. init sets the title and label, attaches the adapter to depList and starts a refresh.
 * onRefresh resets pageIndex to 1 and onLoadMore raises it, and both call loadDepartments, which
 * posts the hospitaluid and deptid extras with the page and page size and appends the parsed rows.
 * A tap passes the row's id and title to IntroduceDepItemActivity.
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
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.HospitalDep;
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
 * 科室介绍
 */
public class IntroduceDepActivity extends BaseActivity implements KJListView.KJListViewListener {
    String tag = "IntroduceDepActivity";

    @Bind(R.id.listview)
    KJListView listview;
    @Bind(R.id.tv_water)
    TextView tvWater;

    private IntroduceDepAdapter adapter;
    /**
     * Owned here and shared by reference with the adapter; loadDepartments clears it for page 1
     * and appends to it for later pages.
     */
    private List<HospitalDep.PageEntity.ResultEntity>depList=new ArrayList<>();
    /**
     * One-based page number: onRefresh sets it to 1, and onLoadMore adds one before each request.
     */
    private int pageIndex=1;
    /**
     * Handed to stopRefreshData after each parsed response; it stays 0 in this class.
     */
    private int refreshFlag=0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_introducedep);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.hospitalsrvice3));

        // The label text is set here, but the label is shown only when a response leaves depList
        // empty.
        tvWater.setText("暂无科室介绍");
        setDrawableUtil.setCompoundDrawables(tvWater,R.drawable.water_jkxj,activity,2);

        adapter = new IntroduceDepAdapter(depList, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Positions run one ahead of depList, so position 1 opens depList.get(0); the id
                // and title are sent as strings under "Hospitaluid" and "title".
                bundle.putString("Hospitaluid",""+depList.get(position-1).getId());
                bundle.putString("title",""+depList.get(position-1).getTitle());
                startActivityWithBundle(IntroduceDepItemActivity.class,bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        loadDepartments();
    }

    @Override
    public void onLoadMore() {
        pageIndex=pageIndex+1;
        loadDepartments();
    }

    //加载医院科室简介信息
    private void loadDepartments() {
        // The request reads the extras under the lowercase keys "hospitaluid" and "deptid" and
        // sends MyConst.PAGESIZE as the page size.
        DebugLog.debug(tag, JSONObjectUtil.Hospital_dep(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"), pageIndex, MyConst.PAGESIZE));
        stop();
        absBaseTask = new AbsBaseTask(this, JSONObjectUtil.Hospital_dep(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"), pageIndex, MyConst.PAGESIZE), "https://api.booking-service.example/health/app/deptitem/querydeptitem", false) {
            @Override
            protected void onResponse(String jString) throws Exception {
                try {
                    // depList is emptied before the response is parsed, so on page 1 a parse
                    // failure below leaves it empty.
                    if (pageIndex == 1) {
                        depList.clear();
                    }
                    Gson gson = new Gson();
                    HospitalDep hospitalDep = gson.fromJson(jString, HospitalDep.class);
                    // Rows come from the page's result list; if the page is missing, the exception
                    // goes to the catch and nothing more is updated.
                    depList.addAll(hospitalDep.getPage().getResult());

                    adapter.setList(depList);
                    adapter.notifyDataSetChanged();

                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // The refresh time is stamped as hours and minutes before the list's refresh
                    // state is stopped with refreshFlag.
                    listview.stopRefreshData(refreshFlag);

                    // Any rows keep the list visible; an empty depList hides it and shows the
                    // tvWater label instead.
                    if(depList.size()>0){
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
