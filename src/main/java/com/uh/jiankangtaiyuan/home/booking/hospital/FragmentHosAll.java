/*
 * Shows a paged, pull-to-refresh list of hospitals for the stored city and opens the department
 * screen for a tapped hospital. init wires a KJListView to a HospitalAdapter over hospitals and
 * starts a refresh; onRefresh and onLoadMore set page and call loadHospitals, which sends the
 * request through an AbsBaseTask. The response goes to parseHospitals, which replaces or extends
 * hospitals and sets refreshState. The task's finally step rolls page back if no response was
 * handled, swaps the list and empty layouts, and ends the refresh with refreshState.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.HospitalAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class FragmentHosAll extends BaseFragment implements KJListView.KJListViewListener {

	/**
	 * Hospitals loaded so far, in page order; the adapter is built over this same list, so it is
	 * changed in place and followed by notifyDataSetChanged, never replaced.
	 */
	private final List<HosResultBean.HosBean> hospitals = new ArrayList<>();

	private KJListView hospitalListView;
	private LinearLayout noHospitalLayout;
	private HospitalAdapter hospitalAdapter;

	/**
	 * One-based number of the page last asked for; onRefresh sets it to 1 and onLoadMore raises it
	 * before asking, so a load that fails must lower it again.
	 */
	private int page = 1;
	// passed to stopRefreshData: 1 while more pages remain, -1 after the last page
	private int refreshState = 1;

	public static FragmentHosAll newInstance() {
		return new FragmentHosAll();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital, container, false);
	}

	@Override
	protected void init(View view, Bundle savedInstanceState) {
		hospitalListView = ((KJListView) view.findViewById(R.id.listview));
		noHospitalLayout = (LinearLayout) view.findViewById(R.id.hopitalno);
		hospitalAdapter = new HospitalAdapter(hospitals, mActivity);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setKJListViewListener(this);
		hospitalListView.setPullLoadEnable(true);
		hospitalListView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		hospitalListView.startRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows from the kept list without sending a new request.
		hospitalAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setListener() {
		hospitalListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of hospitals, so position 1 reads hospitals[0];
				// every field read in this handler uses the same offset.
				mSharedPrefUtil.putString("hosId", hospitals.get(position - 1).getId());
				mSharedPrefUtil.putString("hosImg", hospitals.get(position - 1).getPictureurl());
				mSharedPrefUtil.putString("hosname", hospitals.get(position - 1).getHospitalname());
				// Clearing departid and departname drops any department stored along with an
				// earlier hospital.
				mSharedPrefUtil.putString("departid", null);
				mSharedPrefUtil.putString("departname", null);
				mSharedPrefUtil.commit();
				// The today flag is read from the host activity's intent on each tap, false when
				// the extra is absent.
				HospitalDepartMentActivity1_5.startAty(mActivity, hospitals.get(position - 1).getId(),
						hospitals.get(position - 1).getHospitalname(), hospitals.get(position - 1).getHosptype(),
						mActivity.getIntent().getBooleanExtra("isBookingToday", false));

			}
		});
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadHospitals();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request, e.g. from 3 to 4; parseHospitals or the task's finally step
		// brings it back to 3 if page 4 is not loaded.
		page++;
		loadHospitals();
	}

	private void loadHospitals() {
		if (isNetConnectedWithHint()) {
			stop();
			absBaseTask = new AbsBaseTask(mActivity, JSONObjectUtil.HospitalTypeFormBodyJson(MyConst.PAGESIZE, page, null, mSharedPrefUtil.getString("cityId", null)), "https://booking.example/health/app/harsHospitalinfo/queryForPage", false) {

				// Set only after parseHospitals returns. If parsing throws, it stays false and the
				// finally step lowers the page. If the code is not "1", parseHospitals lowers the
				// page itself and this flag is still set, so the page drops by one, not two.
				private boolean responded;

				@Override
				protected void onResponse(String responseString) throws Exception {
					parseHospitals(responseString);
					responded = true;
				}

				@Override
				protected void doOnFinallyBlock() {
					// A load-more that got no answer steps back, so the next one asks for the same page.
					if (!responded && page > 1) {
						page -= 1;
					}
					// The empty layout replaces the list whenever no hospitals remain after this
					// request.
					if (hospitals.isEmpty()) {
						hospitalListView.setVisibility(View.GONE);
						noHospitalLayout.setVisibility(View.VISIBLE);
					} else {
						hospitalListView.setVisibility(View.VISIBLE);
						noHospitalLayout.setVisibility(View.GONE);
					}
					hospitalListView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
					hospitalListView.stopRefreshData(refreshState);
				}
			};
			absBaseTask.executeAndAddTaskList(absTaskList);
		}
	}

	private void parseHospitals(String responseString) throws JSONException {
		Gson gson = new Gson();
		HosResultBean bean = gson.fromJson(responseString, HosResultBean.class);
		// Only code "1" with a result is taken as a page; e.g. currentPageNo 2 of totalPageCount 3
		// sets refreshState 1, while 3 of 3 sets -1.
		if (("1").equals(bean.getCode()) && bean.getResult() != null) {
			// Page 1 replaces the rows, so a refresh drops old ones; any later page appends to
			// them.
			if (page == 1) {
				hospitals.clear();
			}
			if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
				refreshState = 1;
			} else {
				refreshState = -1;
			}
			hospitals.addAll(bean.getResult().getResult());
			hospitalAdapter.notifyDataSetChanged();
		} else {
			// A rejected answer keeps load-more on, steps a page above 1 back to the one already
			// shown, and shows the server's message.
			refreshState = 1;
			if (page > 1) {
				page -= 1;
			}
			UtilToast.showToast(mContext, bean.getMsg());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
