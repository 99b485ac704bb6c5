/*
 * Lists doctor help categories page by page and opens the chosen category in
 * DoctorhelpListActivity. init wires the KJListView to this activity as its listener and starts a
 * refresh. onRefresh and onLoadMore set pageNo and call loadData, which posts the page request.
 * parseResponse then merges the result into beanList, the same list the adapter reads.
 * loadMoreState, set from the page counts, goes back to the list view when each request finishes.
 */
package com.uh.jiankangtaiyuan.home.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.jiankangtaiyuan.bean.homebean.DoctorHelpResultBean;
import com.uh.jiankangtaiyuan.home.HealthNewsActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.service.JkztActivity;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class DoctorHelpActivity extends BaseActivity implements KJListView.KJListViewListener {

	private KJListView listView;

	private DoctorHelpAdapter adapter;

	/**
	 * The refresh time shows hours and minutes only, for example 09:05.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	private List<DoctorHelpBean> beanList = new ArrayList<DoctorHelpBean>();

	private int pageNo = 1;

	/**
	 * 0 until the first page parses; then 1 while more pages remain and -1 on the last page. It is
	 * passed to stopRefreshData.
	 */
	private int loadMoreState = 0;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctorhelp);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(this.getString(R.string.doctorhelp));
		listView = (KJListView) findViewById(R.id.fragment_listview);
		adapter = new DoctorHelpAdapter(this.beanList, activity);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(dateFormat.format(new Date()));
		listView.startRefresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent(DoctorHelpActivity.this,DoctorhelpListActivity.class);
				Bundle b = new Bundle();
				// Click positions run one ahead of beanList, hence position-1; the bean goes under
				// the key "guide", which DoctorhelpListActivity reads.
				b.putParcelable("guide", beanList.get(position-1));
				in.putExtras(b);
				startActivity(in);
			}
		});

	}

	@Override
	public void setListener() {

	}

	private void loadData() {
		if (isNetConnectedWithHint()) {
			stop();
			absBaseTask = new AbsBaseTask(this.activity, JSONObjectUtil.VisitFormBody(pageNo, MyConst.PAGESIZE),
					"https://api.healthportal.example/health/app/treatmenttype/queryPage", true) {
				@Override
				protected void onResponse(String json) throws Exception {
					try {
						parseResponse(json);
					} catch (Exception e) {
						e.printStackTrace();
						// A parse failure undoes the increment from onLoadMore, so the next
						// load-more asks for the same page again; page 1 is never lowered.
						if (pageNo > 1) {
							pageNo--;
						}
					}
				}

				@Override
				protected void doOnFinallyBlock() {
					listView.setRefreshTime(dateFormat.format(new Date()));
					listView.stopRefreshData(loadMoreState);
				}
			};
			absTaskList.add(absBaseTask);
			absBaseTask.execute();
		}
	}

	private void parseResponse(String json) throws JSONException {

		Gson gson = new Gson();
		DoctorHelpResultBean body = gson.fromJson(json, DoctorHelpResultBean.class);
		if (body.getCode().equals("1")) {

			// Page 1 replaces the list; later pages append to it.
			if (pageNo == 1) {

				beanList.clear();

			}

			beanList.addAll(body.getResult().getResult());

			adapter.setList(beanList);
			adapter.notifyDataSetChanged();

			// Example: current page 2 of 3 gives 1 and load-more stays on; page 3 of 3 gives -1.
			if (body.getResult().getCurrentPageNo() < body.getResult().getTotalPageCount()) {
				loadMoreState = 1;
			} else {
				loadMoreState = -1;
			}
		} else {
			// A code other than 1 also rolls pageNo back and shows the server's message.
			if (pageNo > 1) {
				pageNo--;
			}
			UIUtil.showToast(appContext, body.getMsg());
		}

	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// pageNo moves forward before the request is sent; a failed parse or a code other than 1
		// moves it back.
		pageNo++;
		loadData();
	}

	/**
	 * Takes a View so it can serve as a click handler; opens the health news screen.
	 */
	public void jianKangZiXunClick(View v) {
		this.startActivity(HealthNewsActivity.class);
	}

	public void jianKangZhuanTiClick(View v) {
		this.startActivity(JkztActivity.class);
	}
}
