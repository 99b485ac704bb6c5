/*
 * Shows a disease list filtered by an initial letter or a typed keyword, loaded page by page into
 * a pull-to-refresh list. The letter list, the search box and the cancel button set selectedLetter
 * and searchKeyword, reset pageIndex and call loadDiseaseList, which posts one page request.
 * parseDiseaseResponse replaces or appends the right adapter's rows and sets pullLoadState from
 * the total page count. The task's finally block then ends the list's loading state and switches
 * between the list and the watermark text. onRefresh and onLoadMore drive the same path, so
 * pageIndex, both filters and pullLoadState are shared by every caller.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchByDiseaseMainLeftLetterBean;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchDiseaseBean;
import com.uh.jiankangtaiyuan.home.search.adapter.searchByDiseaseMainLeftAdapter;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as its own right list's listener for refresh and load-more callbacks.
 */
public class SearchByDiseaseActivityNew extends BaseActivity implements KJListView.KJListViewListener {

    @Bind(R.id.activity_search_by_disease_activity_new_title_layout)
    RelativeLayout mTilteLayout;
    @Bind(R.id.activity_search_by_disease_activity_new_search_layout)
    LinearLayout mSearchLayout;
    @Bind(R.id.activity_search_by_disease_activity_new_search_edittext)
    EditText mSearchEt;
    @Bind(R.id.activity_search_by_disease_activity_new_left_lv)
    ListView mLeftLv;
    @Bind(R.id.activity_search_by_disease_activity_new_right_lv)
    KJListView mRightLv;
    @Bind(R.id.activity_search_by_disease_activity_new_watermark)
    TextView mWatermark;

    private searchByDiseaseMainLeftAdapter leftAdapter;
    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> rightAdapter;
    /**
     * searchKeyword and selectedLetter are the two filters sent with each request, and null means
     * no filter. Picking a letter clears the keyword, while a typed search keeps the current
     * letter.
     */
    private String searchKeyword;
    private String selectedLetter;
    /**
     * Formats the last-refresh time as hours and minutes, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Passed to stopRefreshData. It is 1 after a page that has further pages behind it and -1
     * after the last page. It starts at 1.
     */
    private int pullLoadState = 1;
    /**
     * pageIndex is 1-based. While it is 1, the adapter is cleared before the next result is added.
     */
    private int pageIndex = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_disease_new);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The letter list is built once and is not reloaded afterwards.
        leftAdapter = new searchByDiseaseMainLeftAdapter(appContext, buildLetterList());
        mLeftLv.setAdapter(leftAdapter);

        // 右边的内容
        rightAdapter = createRightAdapter(appContext, R.layout.adapter_search_by_disease_right);
        mRightLv.setAdapter(rightAdapter);
        // The listener and adapter are set before startRefresh, so any callback it triggers finds
        // both in place.
        mRightLv.setKJListViewListener(this);
        mRightLv.setPullLoadEnable(true);
        mRightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        mRightLv.startRefresh();
    }

    @Override
    protected void setListener() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                boolean result = false;

                // Paging and the keyword change only when a non-empty search is sent.
                String keyword = mSearchEt.getText().toString();

                // Only the IME search action is consumed. Other editor actions return false and
                // fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    result = true;
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEt);
                    // Only a zero-length box is rejected. Text made only of spaces counts as a
                    // keyword here.
                    if (keyword.length() == 0) {
                        UIUtil.showToast(activity,getString(R.string.booking_select_disease_search));
                    } else {
                        pageIndex = 1;
                        searchKeyword = keyword;
                        // 显示标题view
                        ViewUtil.showView(mTilteLayout);
                        // 隐藏搜索view
                        ViewUtil.hideView(mSearchLayout, true);
                        // 清空输入框
                        mSearchEt.setText(null);

                        loadDiseaseList();
                    }
                }
                return result;
            }
        });
        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A letter tap always restarts at page 1 and drops any typed keyword.
                pageIndex = 1;
                leftAdapter.setPosition(i);
                SearchByDiseaseMainLeftLetterBean data = (SearchByDiseaseMainLeftLetterBean) adapterView.getAdapter().getItem(i);
                // Row 0 is the first entry from buildLetterList and clears both filters. Any other
                // row filters by its own name; for example, row 3 selects "C".
                if (i == 0) {
                    searchKeyword = null;
                    selectedLetter = null;
                    loadDiseaseList();
                } else {
                    searchKeyword = null;
                    selectedLetter = data.getName();
                    loadDiseaseList();
                }
            }
        });

        mRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 跳转到按疾病查询的医生列表页面
                SearchDiseaseBean.PageEntity.ResultEntity data = (SearchDiseaseBean.PageEntity.ResultEntity) adapterView.getAdapter().getItem(i);

                // A null item is ignored instead of opening the doctor list.
                if(data != null){
                    int disid = data.getDisid();
                    String disName = data.getDisname();

                    // The disease id is passed as a string, together with the disease name.
                    startActivity(DoctorListByDiseaseActivity.getIntent(activity, String.valueOf(disid), disName));
                }
            }
        });
    }

    @OnClick(R.id.activity_search_by_disease_activity_new_search_btn)
    public void searchBtnClick(View view) {
        // Only switches the header from the title bar to the search box. No request is made until
        // a search is sent from the keyboard.
        ViewUtil.showView(mSearchLayout);
        ViewUtil.hideView(mTilteLayout, true);
    }

    @OnClick(R.id.activity_search_by_disease_activity_new_cancel_search)
    public void cancleClick(View view) {
        // 显示
        mTilteLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        // 清空
        mSearchEt.setText(null);
        // Cancelling drops the keyword but keeps the selected letter, then reloads from page 1.
        searchKeyword = null;
        pageIndex = 1;

        loadDiseaseList();
    }

    /**
     * 加载数据
     */
    private void loadDiseaseList() {
        // Sends one page request built from pageIndex, searchKeyword and selectedLetter. When
        // offline nothing is sent, a load-more page is stepped back and the loading state ends.
        if (isNetConnectedWithHint() == false) {
            if (pageIndex > 1) {
                // For example, onLoadMore raised pageIndex from 2 to 3; offline, it returns to 2.
                pageIndex--;
            }
            // Still called while offline so the list leaves its loading state, using the
            // pullLoadState left by the last successful page.
            mRightLv.stopRefreshData(pullLoadState);
            return;
        }

        // Stops the earlier tasks in absTaskList before the new request is added to the same list.
        stopBaseTask(absTaskList);

        String jsonData = JSONObjectUtil
                .SearchDiseaseNewFormBodyJson(pageIndex, searchKeyword, selectedLetter);
        String url = "https://api.booking.example/health/app/disease/queryPage";

        // Captures the page this request asked for, so the finally block can tell whether
        // pageIndex has moved since the request was sent.
        final int requestedPage = pageIndex;
        absBaseTask = new AbsBaseTask(activity, jsonData, url) {

            // Set only after parsing returns normally, so an exception thrown while parsing leaves
            // it false.
            private boolean responded;

            @Override
            protected void onResponse(String jsonData) {
                parseDiseaseResponse(jsonData);
                responded = true;
            }

            @Override
            protected void doOnFinallyBlock() {
                // Without a parsed response, a load-more page is stepped back, but only if no
                // later call has changed pageIndex. For example, a failed page-3 request with
                // pageIndex still at 3 sets it to 2, while a refresh that has already reset
                // pageIndex to 1 is left alone.
                if (!responded && requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                // Runs on success and on failure alike, so the list always leaves its loading
                // state.
                mRightLv.setRefreshTime(timeFormat.format(new Date()));
                // 执行刷新完成或加载完成操作
                mRightLv.stopRefreshData(pullLoadState);

                // 有记录与无记录状态切换
                if (rightAdapter.getCount() == 0) {
                    ViewUtil.showView(mWatermark);
                    ViewUtil.hideView(mRightLv, true);
                } else {
                    ViewUtil.hideView(mWatermark, true);
                    ViewUtil.showView(mRightLv);
                }
            }
        };

        absBaseTask.executeAndAddTaskList(true, false, absTaskList);
    }

    /**
     * 数据解析
     *
     * @param jsonData
     */
    private void parseDiseaseResponse(String jsonData) {

        // Maps the whole body. Code "1" with a non-null page and result counts as success.
        SearchDiseaseBean diseaseBean = new Gson().fromJson(jsonData, SearchDiseaseBean.class);

        if ("1".equals(diseaseBean.getCode()) && diseaseBean.getPage() != null && diseaseBean.getPage().getResult() != null) {
            // Page 1 replaces the rows, and later pages append to them.
            if (pageIndex == 1) {
                rightAdapter.clear();
            }

            rightAdapter.addAll(diseaseBean.getPage().getResult());

            // For example, with totalPageCount 5, pages 1 to 4 set 1 and page 5 sets -1.
            if (pageIndex < diseaseBean.getPage().getTotalPageCount()) {
                pullLoadState = 1;
            } else {
                pullLoadState = -1;
            }

        } else {
            // A rejected load-more page is stepped back here. onResponse still sets responded
            // afterwards, so the finally block does not step it back a second time.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // Shows the server's message exactly as received.
            UIUtil.showToast(appContext, diseaseBean.getMsg());
        }
    }

    /**
     * Returns 27 entries: the first entry at index 0, which the click handler treats as no filter,
     * followed by A to Z at indexes 1 to 26.
     */
    private List<SearchByDiseaseMainLeftLetterBean> buildLetterList() {
        List<SearchByDiseaseMainLeftLetterBean> data = new ArrayList<SearchByDiseaseMainLeftLetterBean>();

        String[] letterStrings = new String[]{"全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        for (int i = 0, len = letterStrings.length; i < len; i++) {
            SearchByDiseaseMainLeftLetterBean letterBean = new SearchByDiseaseMainLeftLetterBean();
            letterBean.setName(letterStrings[i]);

            data.add(letterBean);
        }

        return data;
    }

    /**
     * Each row binds only the disease name into the given layout.
     */
    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> createRightAdapter(Context context, int rightLayoutId) {
        MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> adapter = new MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity>(
                context, rightLayoutId) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper,
                                   SearchDiseaseBean.PageEntity.ResultEntity resultEntity, int i) {
                bindRightItem((MyBaseAdapterHelper) baseAdapterHelper,
                        resultEntity, i);
            }

            protected void bindRightItem(MyBaseAdapterHelper helper,
                                         SearchDiseaseBean.PageEntity.ResultEntity resultEntity,
                                         int position) {

                // 疾病名称
                helper.setText(
                        R.id.adapter_search_by_disease_right_tv_name,
                        resultEntity.getDisname());
            }
        };

        return adapter;
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 but keeps both filters.
        pageIndex = 1;

        loadDiseaseList();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request and is stepped back on failure, so the next
        // load-more asks for the same page again.
        pageIndex++;

        loadDiseaseList();
    }

}
