/*
 * Paged list of saved doctors in a pull-to-refresh list view. init starts a refresh on the list.
 * onRefresh and onLoadMore set pageIndex and call loadData, which checks connectivity, cancels
 * earlier tasks and sends the page request. The task's onResponse replaces or extends doctorList
 * and sets pageState, and doOnFinallyBlock ends the list's loading state with that value. Tapping
 * a row stores the doctor id in preferences and opens the doctor page.
 */
package com.uh.jiankangtaiyuan.service.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.FragmentDoctorAdapter;
import com.uh.jiankangtaiyuan.bean.DoctorMianListBean;
import com.uh.jiankangtaiyuan.bean.Doctorbody;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 收藏医生类
 *
 */
public class SavedoctorFragment extends BaseFragment implements KJListView.KJListViewListener {
    public FragmentDoctorAdapter fragmentDoctorAdapter;
    private static final String TAG = SavedoctorFragment.class.getSimpleName();
    private KJListView listView;
    /**
     * Page number sent with each request, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * 1 while more pages remain and -1 once the last page has loaded; passed to stopRefreshData.
     */
    private int pageState = 1;
    private List<DoctorMianListBean> doctorList = new ArrayList<DoctorMianListBean>();
    /**
     * 获取SavedoctorFragment的实例
     */
    public static SavedoctorFragment newInstance() {
        SavedoctorFragment fragment = new SavedoctorFragment();
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the rootView field because init finds the list view through the field, not its
        // view parameter. createView runs before init, so the field is set by then.
        rootView = inflater.inflate(R.layout.fragment_doctor, container, false);
        return rootView;
    }
    @Override
    public void init(View view, Bundle savedInstState) {
        listView = (KJListView) rootView.findViewById(R.id.fragment_doctor_lv);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setAdapter() {
        fragmentDoctorAdapter = new FragmentDoctorAdapter(doctorList, getActivity());
        listView.setAdapter(fragmentDoctorAdapter);
    }
    
    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Row positions are shifted down by one before indexing doctorList, so the row at
                // position 1 maps to doctorList.get(0). The id reaches the doctor page through the
                // "doctorid" preference, not the intent.
                mSharedPrefUtil.putString("doctorid", doctorList.get(position - 1).getId()); // position 是从0开始
                mSharedPrefUtil.commit();
                Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
                intent.putExtra("DoctorDetaileActivity", "SavedoctorFragment");
                getActivity().startActivity(intent);
            }

        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and the response handler then clears doctorList before
        // adding.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
    	// Moves to the next page; the offline and error paths below step it back.
    	pageIndex+=1;
        loadData();
    }

     View rootView ;
    private void loadData() {
        if (isNetConnectedWithHint()) {
            // Cancels any pending request before the new page is requested.
            stop();
            DebugLog.debug(TAG, JSONObjectUtil.MyMyFormBodyJson(MyConst.TARGETTYPE_DOC,pageIndex));
            requestDoctors(JSONObjectUtil.MyMyFormBodyJson(MyConst.TARGETTYPE_DOC,pageIndex));
        } else {
            // Offline case: undoes the load-more step, e.g. 3 back to 2, so the next try asks for
            // the same page. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            listView.stopRefreshData(pageState);
        }
        
    }

    /**
     * 医生请求
     */
    private void requestDoctors(String doctorId) {
    	 // The doctorId parameter carries the request body built by MyMyFormBodyJson.
    	 absBaseTask = new AbsBaseTask(getActivity(),doctorId,"https://api.example/health/app/hotdisplay/query",false){
    		 @Override
    		 protected void onResponse(String response)throws Exception{
    			 JSONObject mainJson = (JSONObject) new JSONTokener(response).nextValue();
 				// The code field is compared as the string "1". Only then is the whole response
 				// parsed into Doctorbody.
 				if("1".equals(mainJson.getString("code"))){
 					Doctorbody doctorbody = new Gson().fromJson(response, Doctorbody.class);
 					if(pageIndex == 1){
 						doctorList.clear();
 					 }
 					// For example, pageIndex 2 of totalPageCount 3 gives 1, so loading more is
 					// allowed; pageIndex 3 gives -1.
 					if (pageIndex < doctorbody.getResult().getTotalPageCount()) {
                      pageState = 1;
                      } else {
                      pageState = -1;
                      }
 					doctorList.addAll(doctorbody.getResult().getResult());
                    fragmentDoctorAdapter.setList(doctorList);
                    fragmentDoctorAdapter.notifyDataSetChanged();
                    }
 				else {
 			         // On any other code, the page counter is stepped back as in the offline case,
 			         // and pageState stays 1 so that load more can retry.
 			         pageState = 1;
                     if(pageIndex > 1){
                   	  pageIndex--;
                        }
                 }
    		 }
		@Override
		protected void doOnFinallyBlock() {
		     // Updates the header time to HH:mm, then ends the refresh or load-more state using
		     // pageState.
		     listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
             listView.stopRefreshData(pageState);
 		};
    	};
    	//加入任务列表，便于取消
    	absTaskList.add(absBaseTask);
    	absBaseTask.execute();
	}

}
