/*
 * Searches doctors by name or pinyin initials and shows the results in a paged pull-to-refresh
 * list. The keyword arrives in the selectValue extra and the first page loads on start. Later
 * searches come from the search button or the keyboard search action through doSearch, which
 * checks the text, records it in the search history once per keyword and user, and resets paging.
 * requestSearch posts the keyword and page; parseResult fills the adapter, sets the footer state
 * and switches between the list and the empty view. Tapping a result stores the doctor id and
 * opens the doctor screen.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.SearchAdapter1;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchResult;
import com.uh.jiankangtaiyuan.db.DBManager;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.ClearEditText;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: SearchActivity1
 * @Description: 搜索
 */
public class SearchActivity1 extends BaseActivity implements KJListView.KJListViewListener {

    private TextView emptyView;
    private ClearEditText searchEditText;
    private KJListView resultListView;

    private SearchAdapter1 resultAdapter;

    private String keyword;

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
        emptyView = (TextView) this.findViewById(R.id.layout_tv);
        searchEditText = (ClearEditText) this.findViewById(R.id.search_et);
        resultListView = (KJListView) this.findViewById(R.id.search_listview);
        keyword = getIntent().getStringExtra("selectValue");
        searchEditText.setText(keyword);
        // Places the cursor after the prefilled text; keyword.length() needs the selectValue extra
        // to be present.
        searchEditText.setSelection(keyword.length());
        resultAdapter = new SearchAdapter1(this, null);
        resultListView.setAdapter(resultAdapter);
        resultListView.setKJListViewListener(this);
        resultListView.setPullLoadEnable(true);
        resultListView.setRefreshTime(dateFormat.format(new Date()));
        resultListView.startRefresh();
    }

    public void searchClick(View view) {
        doSearch();
    }

    @Override
    public void setListener() {
        // 选中某个名医
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to the first adapter row; the id is stored as a string for the
                // doctor screen, and the bundle marks this screen as the caller.
                mSharedPrefUtil.putString("doctorid",
                        "" + resultAdapter.getDataList().get(position - 1).getId());
                mSharedPrefUtil.commit();
                final Bundle bundle = new Bundle();
                bundle.putString("DoctorDetaileActivity", "SearchActivity1");
                startActivityWithBundle(DoctorMainActivity.class, bundle);
            }
        });
        // 搜索键响应
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Only the keyboard search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    consumed = true;
                }
                return consumed;
            }
        });
    }

    //////////////////////////////////////// 搜索 ///////////////////////////////////////////

    private int pageNo = 1;
    private int loadedPageNo = 0; // 最近一次成功加载的页码

    private void doSearch() {
        SoftInputMethodUtil.hideSoftInputMethod(this, searchEditText);
        keyword = searchEditText.getText().toString();
        // An empty keyword shows a hint and sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            UIUtil.showToast(this, "请输入医生姓名或拼音首字母");
            return;
        }
        if (isNetConnectedWithHint()) {
            // A new search resets both page counters and empties the list before the first page
            // arrives.
            pageNo = 1;
            loadedPageNo = 0;
            resultAdapter.clearDataListAndNotify();
            int count = DBManager.getInstance(activity)
                    .querySearchHistoryFromCondition(keyword, mSharedPrefUtil.getString("userid", null));
            // The keyword goes into history only when no row exists yet for this keyword and user
            // id, so repeats are not duplicated; null is the default user id.
            if (count == 0) {
                DBManager.getInstance(activity).insertSerachHistory(
                        keyword, mSharedPrefUtil.getString("userid", null), TimeUtil.getTime());
            }
            requestSearch(keyword);
        }
    }

    private void requestSearch(String keyword) {
        if (isNetConnectedWithHint()) {
            stop();
            // Requests pageNo with a page size of 10 for the current keyword.
            String jsonBody = JSONObjectUtil.Search_BodyJson(keyword, pageNo, 10);
            absBaseTask = new AbsBaseTask(SearchActivity1.this, jsonBody,
                    "https://api.example/health/indexinfo/querydetailbytype", false) {
                @Override
                protected void onResponse(String resultJsonString) throws Exception {
                    parseResult(resultJsonString);
                }
            };
            absBaseTask.executeAndAddTaskList(true, false, absTaskList);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestSearch(keyword);
    }

    @Override
    public void onLoadMore() {
        // Starting from loadedPageNo makes a failed load-more retry the same page: after page 2
        // loads, a failed request for page 3 leaves loadedPageNo at 2, and the next attempt asks
        // for 3 again.
        pageNo = loadedPageNo + 1;
        requestSearch(keyword);
    }

    //////////////////////////////////////// 搜索结果 ///////////////////////////////////////////

    private void parseResult(String resultJsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultJsonString);
        String code = jsonObject.getString("code");
        SearchResult resultBean = new Gson().fromJson(resultJsonString, SearchResult.class);
        if ("1".equals(code)) {
            if (resultBean.getPage() != null) {
                // loadedPageNo advances only here, on a successful response that contains a page.
                loadedPageNo = pageNo;
                if (pageNo == 1) {
                    resultAdapter.clearDataList();
                }
                // Uses the page number reported by the server: currentPageNo 2 of 2 gives -1 and
                // stops load-more, 1 of 2 gives 1.
                if (resultBean.getPage().getCurrentPageNo() < resultBean.getPage().getTotalPageCount()) {
                    pullLoadState = 1;
                } else {
                    pullLoadState = -1;
                }
                resultAdapter.addDataListAndNotify(resultBean.getPage().getResult());
            } else {
                // A success without a page empties the list only for a first-page request; later
                // pages leave the existing rows.
                if (pageNo == 1) {
                    resultAdapter.clearDataListAndNotify();
                }
            }
        } else {
            // A failed response keeps load-more enabled so the user can retry.
            pullLoadState = 1;
            UIUtil.showToast(this, resultBean.getMsg());
        }
        // 刷新时间
        resultListView.setRefreshTime(dateFormat.format(new Date()));
        // Runs for each response that parses, so the refresh indicator stops; the empty check then
        // swaps the list for emptyView when no rows remain.
        resultListView.stopRefreshData(pullLoadState);
        // 数据为空的提示
        if (resultAdapter.isEmpty()) {
            resultListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            resultListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    ////////////////////////////// 刷新 ///////////////////////////////////////

    // 刷新状态：1 还有下一页，-1 没有更多
    private int pullLoadState = 1;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
}
