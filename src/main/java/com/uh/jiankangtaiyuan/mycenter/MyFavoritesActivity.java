/*
 * Shows the signed-in user's saved health news articles in a pull-to-refresh list, one page at a
 * time, and opens an article's detail screen when a row is tapped. onRefresh resets to page 1 and
 * onLoadMore advances the page; both call loadFavoritesPage, which sends the user id, page number
 * and page size in a background task. The response handler fills the list, sets moreFlag for the
 * list and rolls the page back on failure, and the task's final step stops the refresh and swaps
 * between the list and an empty-state layout.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.HealNewsBean;
import com.uh.jiankangtaiyuan.bean.homebean.HealthNewsResultBean;
import com.uh.jiankangtaiyuan.home.HealthNewsAdapter;
import com.uh.jiankangtaiyuan.home.HealthNewsDetaileActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoritesActivity extends BaseActivity implements
		KJListView.KJListViewListener {
	private KJListView listView;
	public HealthNewsAdapter adapter;

	public List<HealNewsBean> list = new ArrayList<HealNewsBean>();
	/**
	 * 1-based page to request; onLoadMore raises it before sending, so any failed load must lower
	 * it again.
	 */
	private int pageIndex = 1;
	// 1: more pages available, -1: last page reached
	private int moreFlag = 1;

	private LinearLayout emptyLayout;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_myfavorites);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.my_favorites));

		listView = (KJListView) findViewById(R.id.fragment_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.shuiyin);
		adapter = new HealthNewsAdapter(activity, list);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the list to start a refresh each time the activity resumes, including the first
		// resume after init.
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyFavoritesActivity.this,
						HealthNewsDetaileActivity.class);
				Bundle b = new Bundle();
				// position is offset by the list header
				b.putSerializable("HealNewsBean", list.get(position - 1));
				intent.putExtras(b);
				startActivity(intent);
			}
		});

	}

	private void loadFavoritesPage() {
		// With no connection nothing is sent, a page raised by onLoadMore is lowered again and
		// the refresh state is stopped.
		if (!isNetConnectedWithHint()) {
			if (pageIndex > 1)
				pageIndex--;
			listView.stopRefreshData(moreFlag);
			return;
		}
		stop();
		// 异步加载数据
		absBaseTask = new AbsBaseTask(activity,
				JSONObjectUtil.MyNewsFavoritesBodyJson(
						mSharedPrefUtil.getString("userid", null),
						pageIndex, MyConst.PAGESIZE),
				"https://api.example/health/app/collect/queryCollectConsult",
				false) {

			@Override
			protected void onResponse(String responseValue) throws Exception {
				handleFavoritesResponse(responseValue);
			}

			@Override
			protected void doOnFinallyBlock() {
				listView.setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				// Hands the list the moreFlag and shows the empty layout instead of the list
				// whenever no favorites are held, such as after a failed first load.
				listView.stopRefreshData(moreFlag);
				if (list.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				}
			}
		};
		absTaskList.add(absBaseTask);
		absBaseTask.execute(new String[0]);
	}

	private void handleFavoritesResponse(String responseValue) throws Exception {
		HealthNewsResultBean resbean = new Gson().fromJson(responseValue,
				HealthNewsResultBean.class);
		// Code "1" marks success; any other code keeps the current list and shows the server
		// message.
		if (resbean.getCode().equals("1")) {
			// Page 1 replaces the list while later pages append: with 3 total pages, pageIndex 2
			// keeps moreFlag 1 and pageIndex 3 sets -1.
			if (pageIndex == 1) {
				list.clear();
			}
			if (pageIndex < resbean.getResult().getTotalPageCount()) {
				moreFlag = 1;
			} else {
				moreFlag = -1;
			}
			list.addAll(resbean.getResult().getResult());
			adapter.notifyDataSetChanged();
		} else {
			// On failure more pages stay available and a raised page is lowered, so the next
			// load-more asks for the same page again.
			moreFlag = 1;
			if (pageIndex > 1)
				pageIndex--;
			UIUtil.showToast(activity, resbean.getMsg());
		}
	}

	/**
	 * listview 刷新
	 */
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadFavoritesPage();
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		loadFavoritesPage();
	}
}
