/*
 * Searches doctors by name or pinyin initials and shows the matches in a paged pull-to-refresh
 * list. The keyword arrives in the "selectValue" extra and prefills the input. A search starts
 * from the button or the keyboard's search key: it resets paging, records new keywords in the
 * per-user search history and loads page 1. loadedPageNo remembers the last page that loaded
 * successfully, so load-more retries a failed page instead of skipping past it.
 */
package com.uh.rdsp.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.SearchAdapter1;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.SearchResult;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.ClearEditText;
import com.uh.rdsp.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SearchActivity1 extends BaseActivity implements KJListView.KJListViewListener {
	private static final String TAG = SearchActivity1.class.getSimpleName();
	private ClearEditText searchEditText;  //输入框
	private KJListView resultListView;
	private SearchAdapter1 resultAdapter;
	private TextView emptyView;
	private int pageNo = 1;
	/**
	 * Updated only in handleSearchResult when a page arrives, and reset to 0 by a new search.
	 */
	private int loadedPageNo = 0;// 最近一次成功加载的页码
	private int hasMoreState = 1;// 是否有更多：1 有更多数据；-1 没有更多数据
	private String keyword;

	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_search1);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		emptyView = (TextView) findViewById(R.id.layout_tv);
		searchEditText = (ClearEditText) findViewById(R.id.search_et);
		resultListView = (KJListView) findViewById(R.id.search_listview);
		keyword = getIntent().getStringExtra("selectValue");
		searchEditText.setText(keyword);
		// Places the cursor after the prefilled keyword.
		searchEditText.setSelection(keyword.length());

		resultAdapter = new SearchAdapter1(this, null);
		resultListView.setAdapter(resultAdapter);
		resultListView.setKJListViewListener(this);
		resultListView.setPullLoadEnable(true);
		resultListView.setRefreshTime(timeFormat.format(new Date()));
		resultListView.startRefresh();
	}

	public void searchClick(View view) {
		search();
	}

	@Override
	public void setListener() {
		// 结果条目被点击
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchResult.SearchResultList searchResultList = (SearchResult.SearchResultList) parent.getAdapter().getItem(position);
				// The numeric doctor id is passed on as a string together with the doctor's name.
				DoctorMainActivity.startAty_(activity, searchResultList.getId() + "", searchResultList.getDoctorname());
			}
		});

		// 键盘搜索监听
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed; any other action falls through to
				// default handling.
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					result = true;
				}
				return result;
			}
		});
	}

	private void search() {
		SoftInputMethodUtil.hideSoftInputMethod(SearchActivity1.this, searchEditText);
		keyword = searchEditText.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			UIUtil.showToast(this, "请输入医生姓名或拼音首字母");
		} else {
			if (isNetConnectedWithHint()) {
				// A new keyword starts at page 1 with an emptied list, so results of the previous
				// keyword never mix in.
				pageNo = 1;
				loadedPageNo = 0;
				resultAdapter.clearDataListAndNotify();
				// 如果搜索历史中没有该关键词则将其存入数据库
				if (DBManager.getInstance(activity).querySearchHistoryFromCondition(keyword, mSharedPrefUtil.getString("userid", null)) == 0) {
					DBManager.getInstance(activity).insertSerachHistory(keyword, mSharedPrefUtil.getString("userid", null), TimeUtil.getTime());
				}
				loadDoctors(keyword);
			}
		}
	}

	// 获取结果集
	private void loadDoctors(String mKeyword) {
		if (!isNetConnectedWithHint()) {
			return;
		}
		stop();
		// Requests pages of 10 results for the keyword.
		String bodyJson = JSONObjectUtil.Search_BodyJson(mKeyword, pageNo, 10);
		AgentClient.createService(InterfaceService.class)
				.queryDoctorDetailByType(bodyJson)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this, true) {
					@Override
					public void onSuccess(JsonObject jsonObject) {
						handleSearchResult(jsonObject);
					}
				});
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadDoctors(keyword);
	}

	@Override
	public void onLoadMore() {
		// Example: pages 1 and 2 loaded and page 3 failed, so loadedPageNo is 2 and the next
		// load-more asks for page 3 again.
		pageNo = loadedPageNo + 1;
		loadDoctors(keyword);
	}

	private void handleSearchResult(JsonObject jsonObject) {

		SearchResult mSearchResult = new Gson().fromJson(jsonObject, SearchResult.class);
		if ("1".equals(mSearchResult.getCode())) {
			if (mSearchResult.getPage() != null) {
				loadedPageNo = pageNo;
				if (pageNo == 1) {
					resultAdapter.clearDataList();
				}
				// Uses the page number reported by the server; for example, page 4 of 4 turns
				// load-more off.
				if (mSearchResult.getPage().getCurrentPageNo() < mSearchResult.getPage().getTotalPageCount()) {
					hasMoreState = 1;
				} else {
					hasMoreState = -1;
				}
				resultAdapter.addDataListAndNotify(mSearchResult.getPage().getResult());
			} else {
				// A success without a page object on page 1 means no matches, so the list is
				// emptied.
				if (pageNo == 1) {
					resultAdapter.clearDataListAndNotify();
				}
			}
		} else {
			// An error reply keeps load-more enabled so the user can retry.
			hasMoreState = 1;
			UIUtil.showToast(this, mSearchResult.getMsg());
		}
		resultListView.setRefreshTime(timeFormat.format(new Date()));
		resultListView.stopRefreshData(hasMoreState);

		// Swaps in the empty-result text whenever the adapter holds no rows after the reply.
		if (resultAdapter.isEmpty()) {
			resultListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			resultListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}


}
