/*
 * Lets the user browse diseases in a paged right-hand list, filtered either by a letter picked in
 * the left list or by a typed keyword. Every load goes through loadDiseases, which sends the
 * current pageIndex, searchKeyword and letterFilter. Callers must therefore set those fields
 * first. handleDiseaseResult then either replaces the rows (page 1) or appends them, and records
 * refreshState and loadedPageIndex. The right list's refresh and load-more callbacks use these
 * values to choose the next page. A tap on a disease opens the doctor list for it.
 */
package com.uh.rdsp.ui.search;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.SearchByDiseaseMainLeftLetterBean;
import com.uh.rdsp.bean.homebean.searchbean.SearchDiseaseBean;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.search.adapter.SearchByDiseaseMainLeftAdapter;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchByDiseaseActivityNew extends BaseActivity
        implements KJListView.KJListViewListener {

    @BindView(R.id.activity_search_by_disease_activity_new_title_layout) RelativeLayout mTilteLayout;
    @BindView(R.id.activity_search_by_disease_activity_new_search_layout) LinearLayout mSearchLayout;
    @BindView(R.id.activity_search_by_disease_activity_new_search_edittext) EditText mSearchEt;
    @BindView(R.id.activity_search_by_disease_activity_new_left_lv) ListView mLeftLv;
    @BindView(R.id.activity_search_by_disease_activity_new_right_lv) KJListView mRightLv;
    /**
     * Shown in place of the right list whenever a response leaves it empty.
     */
    @BindView(R.id.activity_search_by_disease_activity_new_watermark) TextView mWatermark;

    private SearchByDiseaseMainLeftAdapter leftAdapter;
    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> rightAdapter;
    /**
     * Free-text term sent with each request; it is null when no keyword search is active.
     */
    private String searchKeyword;
    /**
     * Letter chosen in the left list, or null for its first entry. Keyword searches and cancel
     * leave it unchanged.
     */
    private String letterFilter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_disease_new);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The letter list is built locally, so it needs no request.
        leftAdapter = new SearchByDiseaseMainLeftAdapter(appContext, buildLetterList());
        mLeftLv.setAdapter(leftAdapter);

        rightAdapter = createRightAdapter(appContext, R.layout.adapter_search_by_disease_right);
        mRightLv.setAdapter(rightAdapter);

        mRightLv.setKJListViewListener(this);
        // Load-more is enabled up front; whether more pages remain is passed later through
        // stopRefreshData.
        mRightLv.setPullLoadEnable(true);
        mRightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // Starts the refresh on the right list as the opening action of the screen.
        mRightLv.startRefresh();
    }

    @Override
    protected void setListener() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Paging and the keyword change only when a non-empty search is sent.
                String keyword = mSearchEt.getText().toString();
                boolean result = false;
                // Only the search action is consumed; any other editor action returns false.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    result = true;
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEt);
                    if(keyword.length() == 0) {
                        UIUtil.showToast(activity, getString(R.string.booking_select_disease_search));
                    } else {
                        // A new keyword restarts at page 1, so handleDiseaseResult clears the old
                        // rows.
                        pageIndex = 1;
                        searchKeyword = keyword;
                        ViewUtil.showView(mTilteLayout);
                        ViewUtil.hideView(mSearchLayout, true);
                        // letterFilter is not touched here, so a keyword search still carries the
                        // currently selected letter.
                        mSearchEt.setText(null);
                        loadDiseases();
                    }
                }

                return result;
            }
        });

        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reset before the request so the result replaces the list instead of appending to
                // it.
                pageIndex = 1;
                leftAdapter.setPosition(position);
                SearchByDiseaseMainLeftLetterBean letterBean = (SearchByDiseaseMainLeftLetterBean)parent.getAdapter().getItem(position);
                // Row 0 is the first entry of buildLetterList and clears both filters. Every other
                // row filters by its own letter and drops any keyword.
                if(position == 0) {
                    searchKeyword = null;
                    letterFilter = null;
                    loadDiseases();
                } else {
                    searchKeyword = null;
                    letterFilter = letterBean.getName();
                    loadDiseases();
                }
            }
        });

        mRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchDiseaseBean.PageEntity.ResultEntity disease = (SearchDiseaseBean.PageEntity.ResultEntity)parent.getAdapter().getItem(position);
                // Positions for which the adapter returns null are ignored.
                if(disease != null) {
                    int diseaseId = disease.getDisid();
                    String diseaseName =disease.getDisname();
                    // The numeric disid is passed on as a string.
                    startActivity(DoctorListByDiseaseActivity.getIntent(activity,String.valueOf(diseaseId),diseaseName));
                }
            }
        });
    }

    @OnClick(R.id.activity_search_by_disease_activity_new_search_btn)
    public void searchBtnClick(View view) {
        // This only swaps the title bar for the search box; no request is made until a search is
        // sent.
        ViewUtil.showView(mSearchLayout);
        ViewUtil.hideView(mTilteLayout, true);
    }

    @OnClick(R.id.activity_search_by_disease_activity_new_cancle_btn)
    public void cancleClick(View view) {
        // Cancel restores the title bar and drops the keyword while keeping letterFilter, then
        // reloads from page 1.
        mTilteLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mSearchEt.setText(null);
        searchKeyword = null;
        pageIndex = 1;
        loadDiseases();
    }

    // 1 while more pages remain, -1 once everything is loaded
    private int refreshState = 1;
    /**
     * Formats the refresh time shown after each successful response.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private int pageIndex = 1;
    // Last page that loaded successfully (0 before any); load-more requests the page after it.
    private int loadedPageIndex = 0;
    private void loadDiseases() {
        final String body = JSONObjectUtil.SearchDiseaseNewFormBodyJson(pageIndex, searchKeyword, letterFilter);
        HealthClient.createService(InterfaceService.class).getDisease(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The result is handled before stopRefreshData so that the state passed
                        // reflects this page.
                        handleDiseaseResult(result);
                        mRightLv.setRefreshTime(dateFormat.format(new Date()));
                        mRightLv.stopRefreshData(refreshState);
                        // An empty adapter after the update swaps the list for the watermark.
                        if(rightAdapter.getCount() == 0) {
                            ViewUtil.showView(mWatermark);
                            ViewUtil.hideView(mRightLv, true);
                        } else {
                            ViewUtil.hideView(mWatermark, true);
                            ViewUtil.showView(mRightLv);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // On failure refreshState keeps its last value and loadedPageIndex is
                        // untouched, so the next load-more asks for the same page again.
                        mRightLv.stopRefreshData(refreshState);
                    }
                });
    }

    private void handleDiseaseResult(JsonObject result) {
        SearchDiseaseBean bean = (new Gson()).fromJson(result, SearchDiseaseBean.class);
        // Success means code "1" with a non-null result list. Otherwise the msg is toasted and
        // both the rows and the paging state stay as they were.
        if("1".equals(bean.getCode()) && bean.getPage() != null && bean.getPage().getResult() != null) {
            // Page 1 replaces the rows; later pages are appended.
            if(pageIndex == 1) {
                rightAdapter.clear();
            }
            rightAdapter.addAll(bean.getPage().getResult());
            loadedPageIndex = pageIndex;
            // With totalPageCount 3, page 2 leaves refreshState at 1 so more can be loaded, while
            // page 3 sets it to -1.
            if(pageIndex < bean.getPage().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
        } else {
            UIUtil.showToast(appContext, bean.getMsg());
        }
    }

    /**
     * Builds the fixed left list: one first entry followed by 22 capital letters, each wrapped in
     * a bean that holds only its name.
     */
    private List<SearchByDiseaseMainLeftLetterBean> buildLetterList() {
        List<SearchByDiseaseMainLeftLetterBean> letterBeenList = new ArrayList<>();
        String[] letters=new String[]{"全部","A","B","C","D","E","F","G","H",
                "J","K","L","M","N","P","Q","R","S","T","W","X","Y","Z"};
        for (String letter:
        letters) {
            SearchByDiseaseMainLeftLetterBean bean = new SearchByDiseaseMainLeftLetterBean();
            bean.setName(letter);
            letterBeenList.add(bean);
        }
        return letterBeenList;
    }

    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> createRightAdapter(Context context, int layout) {
        return new MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity>(context, layout) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchDiseaseBean.PageEntity.ResultEntity item, int position) {
                bindItem((MyBaseAdapterHelper)helper, item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, SearchDiseaseBean.PageEntity.ResultEntity entity, int position) {
                helper.setText(R.id.adapter_search_by_disease_right_tv_name, entity.getDisname());
            }
        };
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 with the current keyword and letter.
        pageIndex = 1;
        loadDiseases();
    }

    @Override
    public void onLoadMore() {
        // The page after the last successfully loaded one is requested.
        pageIndex = loadedPageIndex + 1;
        loadDiseases();
    }
}
