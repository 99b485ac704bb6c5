/*
 * Paged list of saved hospitals in a pull-to-refresh list view. It uses the same flow as the
 * doctor list: onRefresh or onLoadMore sets pageIndex, loadData checks connectivity, cancels
 * pending tasks and sends the request, and the task updates hospitalList and pageState before
 * doOnFinallyBlock ends the loading state. Responses are parsed directly into HospitalMian. A
 * tapped row is resolved through the list's adapter and opens HospitalDetailActivity.
 */
package com.uh.jiankangtaiyuan.service.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.FragmentHospitalAdapter;
import com.uh.jiankangtaiyuan.bean.HospitalMian;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalDetailActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavehispitalFragment extends BaseFragment implements  KJListView.KJListViewListener {
    private KJListView listView;
    private FragmentHospitalAdapter hospitalAdapter;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * 1 while more pages remain and -1 after the last page; passed to stopRefreshData.
     */
    private int pageState = 1;
    /**
     * setAdapter builds the adapter with this list. Responses change the list in place and then
     * notify the adapter.
     */
    private final List<HospitalMian.HospitalListBean> hospitalList = new ArrayList<HospitalMian.HospitalListBean>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_history, container, false);
      return rootView;
    }

    @Override
    public void init(final View view, final Bundle savedInstanceState) {
    // Found through the view argument that onViewCreated passes in.
    listView = (KJListView) view.findViewById(R.id.fragment_hospital_lv);
    listView.setKJListViewListener(this);
    listView.setPullLoadEnable(true);
    listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
    listView.startRefresh();
    }

    @Override
    public void setAdapter() {
        hospitalAdapter = new FragmentHospitalAdapter(hospitalList, mActivity);
        listView.setAdapter(hospitalAdapter);
    }

    
    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The item is read from the adapter attached to parent, with position as given,
            	// rather than from hospitalList. A null item opens nothing.
            	HospitalMian.HospitalListBean bean = (HospitalMian.HospitalListBean) (parent.getAdapter().getItem(position));
				if (bean != null) {
					startActivity(HospitalDetailActivity.getIntent(mActivity, bean));
				}
            }

        });
    }
    @Override
    public void onRefresh() {
        // A refresh restarts at page 1; the response handler then clears hospitalList.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; the offline and error paths step it back.
        pageIndex++;
        loadData();
    }

    private void loadData() {
        if (isNetConnectedWithHint()) {
            stop();
            requestHospitals(JSONObjectUtil.MyMyFormBodyJson(MyConst.TARGETTYPE_HOS,pageIndex));
        } else {
            // Offline: undoes the load-more step, e.g. 4 back to 3, but never goes below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            listView.stopRefreshData(pageState);
        }

    }
    
	/**
     * 医院请求
     */
    private void requestHospitals(String hospital) {
    	 absBaseTask = new AbsBaseTask(getActivity(),hospital,"https://api.example/health/app/hotdisplay/query",false){
    		 @Override
    		 protected void onResponse(String response) throws Exception {
                 HospitalMian hospitalMian = new Gson().fromJson(response, HospitalMian.class);
                 // Success needs code 1 and a non-null result. Anything else takes the else
                 // branch, which restores the page counter.
                 if (hospitalMian.getCode() == 1 && hospitalMian.getResult() != null) {
                     if (pageIndex == 1) {
                         hospitalList.clear();
                     }
                     // For example, pageIndex 1 of totalPageCount 1 gives -1, which marks the last
                     // page.
                     if (pageIndex < hospitalMian.getResult().getTotalPageCount()) {
                         pageState = 1;
                     } else {
                         pageState = -1;
                     }
                     hospitalList.addAll(hospitalMian.getResult().getResult());
                     // Only a notify is needed here because the list was changed in place.
                     hospitalAdapter.notifyDataSetChanged();
                 } else {
                     // pageState is kept at 1 so that loading more can be retried after a failed
                     // page.
                     pageState = 1;
                     if (pageIndex > 1) {
                         pageIndex--;
                     }
                 }
    		 }
    		 @Override
    		 protected void doOnFinallyBlock() {
    			 // Updates the header time to HH:mm, then ends the loading state using pageState.
    			 listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                 listView.stopRefreshData(pageState);
    		 }

    	 };
    	 //加入任务列表，便于取消
    	absTaskList.add(absBaseTask);
    	absBaseTask.execute();
    }
}
