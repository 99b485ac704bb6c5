/*
 * Lists a zone's expert members page by page and opens a doctor's page when one is tapped.
 * getIntent(Context, String) stores the zone id, which loadZoneIExpertsList reads back from the
 * launching intent on every request. onRefresh and onLoadMore set pageNo before each load. The
 * response handler clears or appends adapter data and sets refreshState, which the finally hook
 * then passes to the list.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneExpertsListBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.diseasearea.adapter.DiseaseZoneExpertListAdapter;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DiseaseZoneExpertActivity extends BaseActivity  implements KJListView.KJListViewListener{

    @Bind(R.id.activity_disease_zone_expert_listview)
    KJListView mKJListView;

    private  DiseaseZoneExpertListAdapter expertAdapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);
    private int refreshState = 1;// 刷新状态 1 数据加载完成 -1 数据全部加载完成
    private int pageNo = 1;


    /**
     * This static two-argument helper is distinct from the activity's no-argument getIntent(),
     * which loadZoneIExpertsList uses to read "zoneid".
     */
    public static Intent getIntent(Context activity,String zoneId){
        Intent intent = new Intent(activity, DiseaseZoneExpertActivity.class);
        intent.putExtra("zoneid", zoneId);
        return intent;
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_zone_expert);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("专家成员");

        // The adapter starts with no data; loadZoneIExpertsList fills it page by page.
        expertAdapter = new DiseaseZoneExpertListAdapter(activity,null);
        mKJListView.setAdapter(expertAdapter);
        mKJListView.setKJListViewListener(this); // mKJListView 刷新时 的监听类
        mKJListView.setPullLoadEnable(true); // 允许加载更多
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
    }

    @Override
    protected void setListener() {
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter item is cast to a DoctorBean and its id is saved through
                // BaseDataInfoUtil, while the bundle carries only the source screen's name under
                // the key DoctorDetaileActivity.
                ZoneExpertsListBean.ResultBean.DoctorBean  ZoneExpertsListBean = (ZoneExpertsListBean.ResultBean.DoctorBean)adapterView.getAdapter().getItem(position);
                BaseDataInfoUtil.putDoctorId(appContext,ZoneExpertsListBean.getId());
                Bundle bundle = new Bundle();
                bundle.putString("DoctorDetaileActivity", "DiseaseZoneExpertActivity");
                startActivityWithBundle(DoctorMainActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the old list is cleared when the response arrives.
        pageNo = 1;
        loadZoneIExpertsList();
    }

    @Override
    public void onLoadMore() {
        // Bumped before the request; a no-network or non-success load steps it back.
        pageNo++;
       loadZoneIExpertsList();
    }

    /**
     * 专家成员列表
     */
    public void  loadZoneIExpertsList(){
        // e.g. a load-more from page 2 to 3 without network returns pageNo to 2 and stops the
        // spinner.
        if (!isNetConnectedWithHint()) {
            if (pageNo > 1) {
                pageNo--;
            }
            mKJListView.stopRefreshData(refreshState);
            return;
        }
        stop();
        // Each request re-reads zoneid from the launching intent and asks for MyConst.PAGESIZE
        // items of page pageNo.
        absBaseTask = new AbsBaseTask(appContext, JSONObjectUtil.zoneInteractionListBodyJson(getIntent().getStringExtra("zoneid"), pageNo, MyConst.PAGESIZE),
                "https://zone-service.example/health/app/zone/queryZoneExpertsList", true) {
            @Override
            protected void onResponse(String response) throws Exception {
                Gson gson = new Gson();
                ZoneExpertsListBean zoneExpertsListBean = gson.fromJson(response, ZoneExpertsListBean.class);

                // Success needs code "1" and a non-null result list: page 1 replaces the data, and
                // later pages append to it.
                if("1".equals(zoneExpertsListBean.getCode())&&null!=zoneExpertsListBean.getResult()&&null!=zoneExpertsListBean.getResult().getResult()){
                    if (pageNo == 1) {
                        expertAdapter.clearDataListAndNotify();
                    }
                    // e.g. page 1 of 1 sets -1, so the list stops offering load-more, while page 1
                    // of 4 keeps 1.
                    if (zoneExpertsListBean.getResult().getCurrentPageNo() < zoneExpertsListBean.getResult().getTotalPageCount()) {
                        refreshState = 1;
                    } else {
                        refreshState = -1;
                    }
                    expertAdapter.addDataListAndNotify(zoneExpertsListBean.getResult().getResult()); // 数据添加到现有数据列表
                }else {
                    refreshState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            protected void doOnFinallyBlock() {
                // Updates the refresh time and ends the spinner with the refreshState chosen
                // above.
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                mKJListView.stopRefreshData(refreshState);
            }
        };

        absBaseTask.executeShowDialog(true);
    }

}
