/*
 * Shows a paged list of doctor updates, with filters in a drawer that opens from the end side, and
 * opens an update's detail screen on tap. At start the update list is set up and the filter labels
 * load in a chain: age, then sex, then department, then disease. Each request is started from the
 * previous one's response, while the area and hospital list loads on its own. Tapping labels flips
 * their entity's check flag and keeps datas_select in step, and picking a hospital sets code; both
 * go into every update query. Each network task is kept in absTaskList so onDestroy can cancel the
 * ones still running.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.LableBean;
import com.uh.jiankangtaiyuan.bean.LableHosBean;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.ui.ysdt.adapter.DoctorMainDoctorDynamicAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SpannableUtil;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;
import com.uh.rdsp.ui.ysdt.DoctorDynamicDetailActivity;

public class DoctorsDynamicActivity extends BaseActivity implements KJListView.KJListViewListener {
	private static final String TAG = DoctorsDynamicActivity.class.getSimpleName();
	private DrawerLayout drawerLayout;
	private KJListView listView;
	private TextView layoutView;
	private FlowGroupView flowGroupView1, flowGroupView2, flowGroupView3, flowGroupView4;
	/**
	 * Each flag is true while its label group is hidden, so the first tap on a group header hides
	 * that group.
	 */
	private boolean isFlag1, isFlag2, isFlag3, isFlag4;
	private ImageView iv_1, iv_2, iv_3, iv_4;
	private DoctorMainDoctorDynamicAdapter adapter;
	/**
	 * Backing list of the update adapter, which holds this same object, so pages are cleared and
	 * appended in place and then announced with notifyDataSetChanged.
	 */
	private final List<DoctorDynamicBean.ResultEntity.ResultEntityBean> datas = new ArrayList<>();
	private List<LableBean.ResultEntity> datas_age = new ArrayList<>();
	private List<LableBean.ResultEntity> datas_sex = new ArrayList<>();
	private List<LableBean.ResultEntity> datas_dep = new ArrayList<>();
	private List<LableBean.ResultEntity> datas_jibing = new ArrayList<>();
	/**
	 * Labels chosen across all four groups, matched by code; sent with every update query and with
	 * the disease-label request.
	 */
	private List<LableBean.ResultEntity> datas_select = new ArrayList<>();
	/**
	 * Page numbers start at 1.
	 */
	private int pageNo = 1;
	/**
	 * Size of the most recently received page; handed to stopRefreshData, and left unchanged when
	 * a request does not succeed.
	 */
	private int sum = 0;
	private String valueType1 = "1";// 年龄
	/**
	 * value1, value2 and value4 stay "0" here; only value3 changes, to the tapped department's
	 * code or to an empty string.
	 */
	private String value1 = "0";
	private String valueType2 = "2";// 科室
	private String value2 = "0";
	private String valueType3 = "3"; // 疾病
	private String value3 = "0";
	private String valueType4 = "4"; // 性别
	private String value4 = "0";
	/**
	 * Every task started here, so stopBaseTask can cancel them; entries are removed only when that
	 * method clears the list.
	 */
	private ArrayList<AbsBaseTask> absTaskList = new ArrayList<>();
	private TextView tv_jibing;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_ysdt);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		flowGroupView1 = (FlowGroupView) findViewById(R.id.flowgroupviewage);
		flowGroupView2 = (FlowGroupView) findViewById(R.id.flowgroupviewsex);
		flowGroupView3 = (FlowGroupView) findViewById(R.id.flowgroupviewdep);
		flowGroupView4 = (FlowGroupView) findViewById(R.id.flowgroupviewjibing);
		tv_jibing = (TextView) findViewById(R.id.tv_jibing);
		// Styles the text from index 2 to its end with style7, leaving the first two characters
		// plain; skipped when the view is absent or its text is empty.
		if (tv_jibing != null && tv_jibing.getText() != null && !TextUtils.isEmpty(tv_jibing.getText().toString())) {
			tv_jibing.setText(SpannableUtil.setSpan(tv_jibing.getText().toString(), 2, tv_jibing.getText().toString().length(), this, R.style.style7), TextView.BufferType.SPANNABLE);
		}
		iv_1 = (ImageView) findViewById(R.id.iv_fold);
		iv_2 = (ImageView) findViewById(R.id.iv_fold2);
		iv_3 = (ImageView) findViewById(R.id.iv_fold3);
		iv_4 = (ImageView) findViewById(R.id.iv_fold4);
		layoutView = (TextView) findViewById(R.id.layout_view);
		// The two fields differ only in case: listview holds the area and hospital list in the
		// drawer, listView the paged update list.
		listview = (MyListView) findViewById(R.id.mylistview);
		listView = (KJListView) findViewById(R.id.listview);
		adapter = new DoctorMainDoctorDynamicAdapter(datas, this);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		// The refresh label shows the current time as hours and minutes, e.g. 09:05.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CANADA);
		listView.setRefreshTime(formatter.format(new Date()));
		listView.startRefresh();
		// Starts the label chain and, independently, the hospital list.
		getLablesTag1();
		loadHospitals();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read through the parent's adapter, so the position is resolved by
				// whatever adapter the list actually holds; a null item is ignored.
				DoctorDynamicBean.ResultEntity.ResultEntityBean data = (DoctorDynamicBean.ResultEntity.ResultEntityBean) parent.getAdapter().getItem(position);
				if (data != null) {
					startActivity(DoctorDynamicDetailActivity.callIntentFromPrimary(activity, String.valueOf(data.getId())));
				}
			}
		});
	}

	/**
	 * When isFlag1 becomes true the age labels are hidden and the fold icon shown; otherwise they
	 * return with the unfold icon. flodClick2 to flodClick4 do the same for the sex, department
	 * and disease groups.
	 */
	public void flodClick1(View v) {
		isFlag1 = !isFlag1;
		if (isFlag1) {
			iv_1.setImageResource(R.drawable.fold);
			flowGroupView1.setVisibility(View.GONE);
		} else {
			iv_1.setImageResource(R.drawable.unfold);
			flowGroupView1.setVisibility(View.VISIBLE);
		}

	}

	public void filtClick(View v) {
		drawerLayout.openDrawer(Gravity.END);
	}

	public void flodClick2(View v) {
		isFlag2 = !isFlag2;
		if (isFlag2) {
			iv_2.setImageResource(R.drawable.fold);
			flowGroupView2.setVisibility(View.GONE);
		} else {
			iv_2.setImageResource(R.drawable.unfold);
			flowGroupView2.setVisibility(View.VISIBLE);
		}

	}

	public void flodClick3(View v) {
		isFlag3 = !isFlag3;
		if (isFlag3) {
			iv_3.setImageResource(R.drawable.fold);
			flowGroupView3.setVisibility(View.GONE);
		} else {
			iv_3.setImageResource(R.drawable.unfold);
			flowGroupView3.setVisibility(View.VISIBLE);
		}
	}

	public void flodClick4(View v) {
		isFlag4 = !isFlag4;
		if (isFlag4) {
			iv_4.setImageResource(R.drawable.fold);
			flowGroupView4.setVisibility(View.GONE);
		} else {
			iv_4.setImageResource(R.drawable.unfold);
			flowGroupView4.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears every filter: the selection list, each label's check flag, and the label views, which
	 * are rebuilt from the same entities so they show the unselected look. Department labels are
	 * rebuilt with the linked click that reloads diseases. The disease labels are not requested
	 * again, so the group keeps the ones last loaded.
	 */
	public void resetClick(View v) {
		datas_select.clear();
		flowGroupView2.removeAllViews();
		for (int i = 0; i < datas_sex.size(); i++) {
			datas_sex.get(i).setIsCheck(false);
			addLabelView(datas_sex.get(i), flowGroupView2);
		}
		flowGroupView1.removeAllViews();
		for (int i = 0; i < datas_age.size(); i++) {
			datas_age.get(i).setIsCheck(false);
			addLabelView(datas_age.get(i), flowGroupView1);
		}
		flowGroupView3.removeAllViews();
		for (int i = 0; i < datas_dep.size(); i++) {
			datas_dep.get(i).setIsCheck(false);
			addLinkedLabelView(datas_dep.get(i), flowGroupView3);
		}
		flowGroupView4.removeAllViews();
		for (int i = 0; i < datas_jibing.size(); i++) {
			datas_jibing.get(i).setIsCheck(false);
			addLabelView(datas_jibing.get(i), flowGroupView4);
		}
		// Drops the hospital filter. setData refreshes the area list, and because each row builds
		// a new HosItemAdapter whose selectedPosition is -1, the hospital check marks disappear.
		code = null;
		if (labBeanhos != null && adapter2 != null) {
			adapter2.setData(labBeanhos.getData());
		}
	}

	/**
	 * Set once filters are submitted; from then on an empty result shows the no-match text in
	 * layoutView. Nothing sets it back to false.
	 */
	private boolean flag = false;

	public void submitClick(View v) {
		flag = true;
		// Page 1 makes the filtered result replace the list rather than append to it.
		pageNo = 1;
		loadDynamics();
		drawerLayout.closeDrawer(Gravity.END);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadDynamics();
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request; loadDynamics and its task roll it back
		// if the page does not arrive.
		pageNo++;
		loadDynamics();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the label, hospital and update requests still running, so their callbacks do not
		// touch this screen's views.
		stopBaseTask();
	}

	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		} else {
			finish();
		}
	}

	// 获取医生动态列表
	private void loadDynamics() {
		// Without a network the bump from onLoadMore is undone, e.g. 3 back to 2, and the list's
		// loading state is ended with the previous page size.
		if (!isNetConnectedWithHint()) {
			if (pageNo > 1) {
				pageNo--;
			}
			listView.stopRefreshData(sum);
			return;
		}
		// The query carries the chosen hospital id (null when none), every selected label and the
		// current pageNo.
		AbsBaseTask task = new AbsBaseTask(this, JSONObjectUtil.DoctorsDynamicformJson3(null, null, null, code, null, pageNo, datas_select), "https://api.example/health/app/doctorNotice/queryPage", true) {
			// Becomes true only once a response with code "1" has been added to datas.
			private boolean pageArrived;

			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				// This local code is the response status and hides the hospital-id field of the
				// same name inside this method.
				String code = jsonObject.getString("code");
				if (code.equals("1")) {
					Gson gson = new Gson();
					// Page 1 replaces the list, as for pull-to-refresh and submitted filters;
					// later pages append.
					if (pageNo == 1) {
						datas.clear();
					}
					DoctorDynamicBean lglist = gson.fromJson(response, DoctorDynamicBean.class);
					sum = lglist.getResult().getResult().size();
					datas.addAll(lglist.getResult().getResult());
					pageArrived = true;
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			protected void doOnFinallyBlock() {
				// A failed or refused page is asked for again by the next load-more.
				if (!pageArrived && pageNo > 1) {
					pageNo--;
				}
				// Shows layoutView in place of the list when nothing is loaded; the no-match
				// wording is set only after a submit, and otherwise the text already in the view
				// stays.
				if (datas.size() > 0) {
					layoutView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					if (flag) {
						layoutView.setText(" 抱歉，没有找到相关动态，可更换条件重新筛选");
					}
					layoutView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CANADA);
				listView.setRefreshTime(formatter.format(new Date()));
				listView.stopRefreshData(sum);
			}
		};
		task.execute();
		absTaskList.add(task);
	}

	LableHosBean labBeanhos;
	HosAdapter adapter2;

	/**
	 * First link of the label chain: requests the age labels for the doctor id kept in shared
	 * preferences, stores them in datas_age, adds one view per label and then starts the sex
	 * request. If a line before that call throws, the later links are not started from here.
	 */
	private void getLablesTag1() {
		DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType1, value1));
		AbsBaseTask mAbsBaseTask = new AbsBaseTask(this, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType1, value1), "https://api.example/health/app/doctorNotice/querynoticelabelnew", false) {
			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				// The status is only logged; the labels are parsed whatever its value.
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				LableBean labBean = new Gson().fromJson(response, LableBean.class);
				datas_age = labBean.getResult();
				for (int i = 0; i < labBean.getResult().size(); i++) {
					addLabelView(labBean.getResult().get(i), flowGroupView1);
				}
				getLablesTag2();
			}
		};
		mAbsBaseTask.execute();
		absTaskList.add(mAbsBaseTask);
	}

	// 性别 数据
	private void getLablesTag2() {
		DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType4, value4));
		AbsBaseTask mAbsBaseTask = new AbsBaseTask(this, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType4, value4), "https://api.example/health/app/doctorNotice/querynoticelabelnew", false) {
			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				LableBean labBean = new Gson().fromJson(response, LableBean.class);
				datas_sex = labBean.getResult();
				for (int i = 0; i < labBean.getResult().size(); i++) {
					addLabelView(labBean.getResult().get(i), flowGroupView2);
				}
				getLablesTag3();
			}
		};
		mAbsBaseTask.execute();
		absTaskList.add(mAbsBaseTask);
	}

	// 医院科室 数据
	private void getLablesTag3() {
		DebugLog.debug(TAG, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType2, value2));
		AbsBaseTask mAbsBaseTask = new AbsBaseTask(this, JSONObjectUtil.LabelFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType2, value2), "https://api.example/health/app/doctorNotice/querynoticelabelnew", false) {
			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				LableBean labBean = new Gson().fromJson(response, LableBean.class);
				datas_dep = labBean.getResult();
				for (int i = 0; i < labBean.getResult().size(); i++) {
					addLinkedLabelView(labBean.getResult().get(i), flowGroupView3);
				}
				// datas_select holds whatever labels were tapped before this response arrived, and
				// it goes into the disease request.
				getLablesTag4(datas_select);
			}
		};
		mAbsBaseTask.execute();
		absTaskList.add(mAbsBaseTask);
	}

	/**
	 * Adapter for the drawer's area list: each row shows an area name and, while the area's
	 * isCheck flag is set, an inner list of its hospitals.
	 */
	class HosAdapter extends BaseAdapter {
		private List<LableHosBean.DataEntity> data;

		private HosAdapter(List<LableHosBean.DataEntity> data) {
			this.data = data;

		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		public void setData(List<LableHosBean.DataEntity> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for an empty or absent list; otherwise the position must be in range.
			return data != null && data.size() > 0 ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(DoctorsDynamicActivity.this).inflate(R.layout.adapter_labhos, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final LableHosBean.DataEntity item = data.get(position);
			holder.tvHos.setText(item.getAreaname());
			// A new inner adapter is built on every bind, so its selection marker starts at -1
			// each time the row is redrawn.
			final HosItemAdapter adapter2 = new HosItemAdapter(item.getHospinfo());
			holder.listview.setAdapter(adapter2);
			holder.tvHos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The expanded state is kept on the data item rather than the view, so it
					// survives row recycling.
					item.setIsCheck(!item.isCheck());
					notifyDataSetChanged();
				}
			});
			if (item.isCheck()) {
				holder.listview.setVisibility(View.VISIBLE);
				// Here the fold icon marks an expanded area and unfold a collapsed one; setBounds
				// is needed because setCompoundDrawables draws with the bounds as given.
				Drawable nav_up = getResources().getDrawable(R.drawable.fold);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
				holder.tvHos.setCompoundDrawables(null, null, nav_up, null);
			} else {
				holder.listview.setVisibility(View.GONE);
				Drawable nav_up = getResources().getDrawable(R.drawable.unfold);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
				holder.tvHos.setCompoundDrawables(null, null, nav_up, null);
			}
			holder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
					// Stores the hospital id as text in the activity's code field, which the next
					// update query sends; a later tap in any area replaces it.
					code = item.getHospinfo().get(position2).getId() + "";
					adapter2.setSelectedPosition(position2);
				}
			});
			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.tv_hos)
			TextView tvHos;
			@BindView(R.id.listview)
			MyListView listview;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}

	/**
	 * Inner list of one area's hospitals; selectedPosition marks the highlighted row, or -1 for
	 * none.
	 */
	class HosItemAdapter extends BaseAdapter {
		private List<LableHosBean.DataEntity.HospinfoEntity> data;
		private int selectedPosition = -1;

		public HosItemAdapter(List<LableHosBean.DataEntity.HospinfoEntity> data2) {
			this.data = data2;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data != null && data.size() > 0 ? data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(DoctorsDynamicActivity.this).inflate(R.layout.adapter_labhositem, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvname.setText(data.get(position).getHospitalname());
			// The selected row shows its check mark and blue text; the others hide the mark but
			// keep its space.
			if (selectedPosition == position) {
				holder.iv_check.setVisibility(View.VISIBLE);
				holder.tvname.setTextColor(getResources().getColor(R.color.blue));
			} else {
				holder.iv_check.setVisibility(View.INVISIBLE);
				holder.tvname.setTextColor(getResources().getColor(R.color.text_color_lowlight));
			}
			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.tvname)
			TextView tvname;
			@BindView(R.id.iv_check)
			ImageView iv_check;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}

	// 疾病 数据，按已选标签筛选
	private void getLablesTag4(final List<LableBean.ResultEntity> datas_select2) {
		// Requests disease labels using value3 and the given selection, replaces datas_jibing and
		// adds one view per label. The department handler clears flowGroupView4 before calling, so
		// the group then shows only this response.
		DebugLog.debug(TAG, JSONObjectUtil.LabeljibingFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType3, value3, datas_select2));
		AbsBaseTask mAbsBaseTask = new AbsBaseTask(this, JSONObjectUtil.LabeljibingFormBodyJson(mSharedPrefUtil.getString("doctorid", null), valueType3, value3, datas_select2), "https://api.example/health/app/doctorNotice/querynoticelabelnew", false) {
			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				LableBean labBean = new Gson().fromJson(response, LableBean.class);
				datas_jibing = labBean.getResult();
				for (int i = 0; i < datas_jibing.size(); i++) {
					addLabelView(datas_jibing.get(i), flowGroupView4);
				}
			}
		};
		mAbsBaseTask.execute();
		absTaskList.add(mAbsBaseTask);
	}

	private String code;

	/**
	 * Requests the area and hospital tree with no body, keeps the parsed bean in labBeanhos for
	 * resetClick and puts a new HosAdapter on the drawer list.
	 */
	private void loadHospitals() {
		AbsBaseTask mAbsBaseTask = new AbsBaseTask(this, null, "https://api.example/health/app/doctorNotice/querynoticelabelcityhosp", false) {
			@Override
			protected void onResponse(String response) throws Exception {
				JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
				String code = jsonObject.getString("code");
				DebugLog.debug(TAG, code);
				Gson gson = new Gson();
				labBeanhos = gson.fromJson(response, LableHosBean.class);
				datas_hos = labBeanhos.getData();
				adapter2 = new HosAdapter(datas_hos);
				listview.setAdapter(adapter2);
			}
		};
		mAbsBaseTask.execute();
		absTaskList.add(mAbsBaseTask);
	}

	private MyListView listview;
	private List<LableHosBean.DataEntity> datas_hos = new ArrayList<>();

	@Override
	protected void stopBaseTask() {
		// Cancels every task still pending or running, with interruption, then drops all entries.
		for (AbsBaseTask absBaseTask : absTaskList) {
			if (absBaseTask != null && absBaseTask.getStatus() != AsyncTask.Status.FINISHED && !absBaseTask.isCancelled()) {
				absBaseTask.cancel(true);
			}
		}
		absTaskList.clear();
	}

	// 动态添加标签
	private void addLabelView(LableBean.ResultEntity entity, FlowGroupView flowGroupView) {
		// Builds one label chip: wrap-content size, margins of 15 px at the sides and 10 px above
		// and below (pixels, not dp), the label's code as the view tag, and the plain click
		// handler.
		TextView view = new TextView(this);
		view.setBackgroundResource(R.drawable.shape_textback);
		view.setTextSize(13);
		view.setTextColor(getResources().getColor(R.color.blue));
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 10, 15, 10);
		view.setLayoutParams(params);
		view.setText(entity.getName());
		view.setTag(entity.getCode());
		bindLabelClick(view, entity);
		flowGroupView.addView(view);
		flowGroupView.requestLayout();
	}

	/**
	 * A tap flips the entity's isCheck. When checked, the entity is added to datas_select unless
	 * an entry with the same code is already there, and the chip turns to the filled style with
	 * white text; when unchecked, entries with its code are removed and the outlined blue style
	 * returns.
	 */
	private void bindLabelClick(final TextView view, final LableBean.ResultEntity entity) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = null;
				entity.setIsCheck(!entity.isCheck());
				if (entity.isCheck()) {
					code = entity.getCode();
					for (int i = 0; i < datas_select.size(); i++) {
						String code2 = datas_select.get(i).getCode();
						if (code.equals(code2)) {
							return;
						}
					}
					datas_select.add(entity);
					view.setBackgroundResource(R.drawable.shape_textback2);
					view.setTextColor(getResources().getColor(R.color.white));
				} else {
					code = entity.getCode();
					for (int i = 0; i < datas_select.size(); i++) {
						String code2 = datas_select.get(i).getCode();
						if (code.equals(code2)) {
							datas_select.remove(i);
						}
					}
					view.setBackgroundResource(R.drawable.shape_textback);
					view.setTextColor(getResources().getColor(R.color.blue));
				}

			}
		});
	}

	/**
	 * Removes from datas_select each entity that is, by reference, one of the current disease
	 * labels, walking backwards so a removal does not shift entries not yet checked. Example:
	 * selection [age A, disease D1, department K] with D1 in datas_jibing leaves [A, K]. Without
	 * this, replaced disease entities would stay in the filter with no view left to unselect them.
	 */
	private void unselectDiseases() {
		for (int i = datas_select.size() - 1; i >= 0; i--) {
			for (LableBean.ResultEntity jibing : datas_jibing) {
				if (jibing == datas_select.get(i)) {
					datas_select.remove(i);
					break;
				}
			}
		}
	}

	// 动态添加标签2
	private void addLinkedLabelView(LableBean.ResultEntity entity, FlowGroupView flowGroupView) {
		// Same chip as addLabelView, but wired to bindLinkedLabelClick so department taps refresh
		// the disease group.
		TextView view = new TextView(this);
		view.setTextSize(13);
		view.setBackgroundResource(R.drawable.shape_textback);
		view.setTextColor(getResources().getColor(R.color.blue));
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(15, 10, 15, 10);
		view.setLayoutParams(layoutParams);
		view.setText(entity.getName());
		view.setTag(entity.getCode());
		bindLinkedLabelClick(view, entity, flowGroupView);
		flowGroupView.addView(view);
		flowGroupView.requestLayout();
	}

	// 科室标签选中或取消后，重新加载疾病标签
	private void bindLinkedLabelClick(final TextView view, final LableBean.ResultEntity entity, final FlowGroupView flowGroupView) {
		// Each department tap changes datas_select and value3, then reloads the disease labels for
		// the new selection.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				entity.setIsCheck(!entity.isCheck());
				if (entity.isCheck()) {
					String code = entity.getCode();

					for (int i = 0; i < datas_select.size(); i++) {
						String code2 = datas_select.get(i).getCode();
						if (code.equals(code2)) {
							return;
						}
					}
					datas_select.add(entity);
					view.setBackgroundResource(R.drawable.shape_textback2);
					view.setTextColor(getResources().getColor(R.color.white));
					// The department's code, read from the view tag, becomes value3 for the
					// disease request.
					value3 = v.getTag() + "";
					// Old disease selections and chips are dropped before the new disease labels
					// are requested.
					unselectDiseases();
					flowGroupView4.removeAllViews();
					getLablesTag4(datas_select);

				} else {
					view.setBackgroundResource(R.drawable.shape_textback);
					view.setTextColor(getResources().getColor(R.color.blue));
					for (int i = 0; i < datas_select.size(); i++) {
						String code = (String) v.getTag();
						String code2 = datas_select.get(i).getCode();
						if (code.equals(code2)) {
							datas_select.remove(i);
						}
					}
					// Unchecking sends an empty value3, while the labels still selected go in the
					// request body.
					value3 = "";
					unselectDiseases();
					flowGroupView4.removeAllViews();
					getLablesTag4(datas_select);
				}
			}
		});
	}

}
