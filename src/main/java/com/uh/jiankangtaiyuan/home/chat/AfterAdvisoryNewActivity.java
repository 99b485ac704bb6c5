/*
 * Screen listing the user's doctors under a header carousel of zones. init makes the adapter over
 * doctorList, inflates the header layout, binds HeaderViewHolder to it and adds it as the list's
 * first, non-selectable row. It then starts two independent requests: the zone list fills the
 * carousel, and the doctor list replaces the adapter's data. Tapping a doctor row opens
 * AfterAdvisoryItemActivity with that entry serialized under "AFTERADVISORY", and tapping a
 * carousel page opens that zone by its id. Zone requests are kept in tasks and stopped before a
 * reload and in onDestroy.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.AfterAdvisoryMyDoctorAdapter;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.AfterAdvisory;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneListBean;
import com.uh.jiankangtaiyuan.diseasearea.DiseaseZoneMainNewActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.MyPagerGalleryView;

import java.util.ArrayList;
import java.util.List;

public class AfterAdvisoryNewActivity extends BaseActivity{
	@Bind (R.id.activity_afteradvisory_new_listview) ListView  listview;
	private AfterAdvisoryMyDoctorAdapter doctorAdapter;
	/**
	 * The adapter receives this reference at construction; handleMyDoctors later swaps in the
	 * server's list and hands it to setList, so the click handler indexes the same list the
	 * adapter shows.
	 */
	private  List<AfterAdvisory.ResultEntity.MydoctorEntity> doctorList = new ArrayList<>();
	/**
	 * Null until the zone response arrives; the carousel click listener reads it by page position.
	 */
	private List<ZoneListBean.ResultBean.ZoneBean> zoneList;
	/**
	 * Holds only zone-list tasks; the doctor request goes into absTaskList instead.
	 */
	private List<BaseTask> tasks = new ArrayList<>();
	private HeaderViewHolder headerHolder;

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	protected void setContentView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_afteradvisory_new);	
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle("问医生");
		// The adapter is created over the still-empty doctorList, so the list starts with only the
		// header row.
		doctorAdapter=new AfterAdvisoryMyDoctorAdapter(doctorList,activity);
		listview.setAdapter(doctorAdapter);
		View mview= LayoutInflater.from(appContext).inflate(R.layout.include_activity_afteradvisory_new_lv_header,null);
		headerHolder = new HeaderViewHolder(mview);
		// With the header added as row 0, doctor rows start at position 1. Passing false makes the
		// header not selectable.
		listview.addHeaderView(mview,null,false);
		// The two loads write to different state (the header views and doctorList), so either
		// response may arrive first.
		loadZoneList();
		loadMyDoctors();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Applied again on each resume as well as before the layout is set, so returning to the
		// screen also starts with the keyboard hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list has a header view, so positions are shifted by one
				AfterAdvisory.ResultEntity.MydoctorEntity mydoctorEntity =  doctorList.get(position-1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("AFTERADVISORY", mydoctorEntity);
				startActivityWithBundle(AfterAdvisoryItemActivity.class, bundle);
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the zone tasks recorded in tasks after the base class has handled its own
		// teardown.
		stopBaseTask(tasks);
	}

	/**保存 Activity 的状态 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	static class HeaderViewHolder {
		@Bind(R.id.activity_afteradvisory_new_galleryview)
		MyPagerGalleryView myPagerGalleryView;
		@Bind(R.id.activity_afteradvisory_new_ovalLayout1)
		LinearLayout ovalLayout;
		@Bind(R.id.activity_afteradvisory_new_zonename)
		TextView mZoneName;
		@Bind(R.id.activity_afteradvisory_new_hospitalname)
		TextView mHospitalName;

		HeaderViewHolder(View view) {
			// Fills the four @Bind fields below from the inflated header view, using the
			// HeaderViewHolder binder.
			ButterKnife.bind(this, view);
		}
	}
	private void  loadMyDoctors(){
		//问医生列表
		if (isNetConnectedWithHint()) {
			// stop() runs before absBaseTask is given the new request, so this field refers only
			// to the newest doctor request.
			stop();
			// Always asks for page 1 with MyConst.PAGESIZE entries, using the userid kept in
			// shared preferences or null if none is stored.
			absBaseTask=new AbsBaseTask(activity,JSONObjectUtil.AfterAdvisoryFormBody(mSharedPrefUtil.getString("userid", null),1, MyConst.PAGESIZE),"https://api.example/health/app/friends/mydoctor",false) {
				@Override
				protected void onResponse(String resultJson) throws Exception {
					handleMyDoctors(resultJson);
				}
			};
			absBaseTask.executeAndAddTaskList(true,false,absTaskList);
		}
	}
	private void  handleMyDoctors(String resultJson) throws Exception{
		AfterAdvisory afterAdvisory=new Gson().fromJson(resultJson,AfterAdvisory.class);
		// The code is compared as the string "1"; any other code leaves the list and adapter
		// unchanged.
		if (afterAdvisory.getCode().equals("1")){
			doctorList=afterAdvisory.getResult().getMydoctor();
			doctorAdapter.setList(doctorList);
			doctorAdapter.notifyDataSetChanged();
		}
	}
	private void loadZoneList(){
		//查询专区列表,并且图片填充
		if(isNetConnectedWithHint()){
			// Clears earlier zone tasks before a new one is added, so tasks holds at most this
			// request after it is added.
			stopBaseTask(tasks);
			new AbsBaseTask(activity, JSONObjectUtil.queryZoneListFormBodyJson(
					1, MyConst.PAGESIZE),
					"https://api.example/health/app/zone/queryZoneList",true){
				@Override
				protected void onResponse(String resultJson) throws Exception {
					ZoneListBean zoneListBean =  new Gson().fromJson(resultJson,ZoneListBean.class) ;
					zoneList = zoneListBean.getResult().getResult();
					// The three arrays are sized alike, so index i of each describes the same zone
					// and the same carousel page.
					String[] zonePicUrls = new String[zoneList.size()];//图片
					String[] zonename = new String[zoneList.size()];//专区名字
					String[] hospitalname = new String[zoneList.size()];
					for (int i = 0; i < zoneList.size(); i++) {
						zonePicUrls[i] = zoneList.get(i).getPictureurl();
					}
					for (int i = 0; i < zoneList.size(); i++) {
						zonename[i] = zoneList.get(i).getZonename();
					}

					for (int i = 0; i < zoneList.size(); i++) {
						// Hospital and department names are joined with no separator, e.g.
						// "Central Hospital" + "Cardiology" gives "Central HospitalCardiology".
						hospitalname[i] = zoneList.get(i).getHospitalname()+zoneList.get(i).getDeptname();
					}

					// Hands the image URLs, the two caption arrays with their TextViews, and the
					// focused and normal dot drawables for ovalLayout to the gallery in one call.
					headerHolder.myPagerGalleryView.start(getApplicationContext(),zonePicUrls, null,3000, headerHolder.ovalLayout,R.drawable.dot_focused,R.drawable.dot_normal,headerHolder.mZoneName,zonename,headerHolder.mHospitalName,hospitalname,R.drawable.watermark_bg);
					headerHolder.myPagerGalleryView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							// A click before the list exists, on a null entry, or on a zone with
							// an empty id opens nothing.
							if(zoneList != null){
								if(!zoneList.isEmpty()){
									if(zoneList.get(position) != null){
										String zoneId = zoneList.get(position).getId();
										if(!TextUtils.isEmpty(zoneId)){
											startActivity(DiseaseZoneMainNewActivity.callIntent(appContext,zoneId));
										}
									}
								}
							}
						}
					});
				}
			}.executeAndAddTaskList(true, false, tasks);
		}

	}
}
