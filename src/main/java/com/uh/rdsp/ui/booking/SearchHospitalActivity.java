/*
 * Searches hospitals by name and opens either a hospital's department list or its branch list. The
 * list base class drives paging through mCurrentPageNo and onRefreshData. searchClick stores the
 * keyword, resets to page 1 and refreshes. The response replaces the list on page 1 and is
 * appended on later pages through setData. The keyword field links the two, so pull-to-refresh and
 * load-more reuse the last submitted text.
 */
package com.uh.rdsp.ui.booking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.ui.booking.hospital.BranchHosListActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 按名称搜索医院, 点击进入科室列表(有分院时进入分院列表)
 */
public class SearchHospitalActivity extends BaseRecyViewActivity<Hospital> implements TextView.OnEditorActionListener {

    private EditText searchEt;
    /**
     * Last submitted trimmed search text. It stays null until the first search, so earlier
     * refreshes show an empty list instead of querying.
     */
    private String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchHospitalActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_hospital);
    }

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.search_hospital_title));
        setEmptyView(getString(R.string.hospital_no), R.drawable.watermark_hospital);
        searchEt = (EditText) findViewById(R.id.search_hospital_et);
        searchEt.setOnEditorActionListener(this);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<Hospital>(R.layout.data_bind_item_hospital, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A hospital with a nonzero haschild opens its branch list. Otherwise accessflag 0 or 2
        // shows a toast, and any other value opens departments. Example: haschild 0 with
        // accessflag 1 opens HospitalDepartMentActivity1_5.
        Hospital hos = (Hospital) adapter.getItem(position);
        // Same routing as the hospital lists.
        if (hos.getHaschild() == 0) {
            if (hos.getAccessflag() == 0) {
                UIUtil.showToast(activity, getString(R.string.hospital_state_hint_access));
            } else if (2 == hos.getAccessflag()) {
                UIUtil.showToast(activity, getString(R.string.hospital_state_hint_maintain));
            } else {
                HospitalDepartMentActivity1_5.startAty(activity, hos.getId(), hos.getHospitalname(), hos.getHosptype());
            }
        } else {
            BranchHosListActivity.startAty(activity, hos.getId(), hos.getHospitalname());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a search and is consumed. Other actions return
        // false so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchClick(v);
            return true;
        }
        return false;
    }

    public void searchClick(View view) {
        // keyword is overwritten before the empty check, so a blank or all-space search also makes
        // later refreshes clear the list.
        keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            UIUtil.showToast(activity, getString(R.string.search_hospital_hint));
            return;
        }
        // Going back to page 1 makes the response replace the current items rather than append to
        // them.
        mCurrentPageNo = 1;
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        // Nothing is listed before a keyword is entered.
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword, the list is emptied and given a total page count of 0, so no
            // further pages are requested.
            mAdapter.getData().clear();
            setData(new java.util.ArrayList<Hospital>(), 0);
            return;
        }
        if (!isNetConnectedWithHint()) {
            return;
        }
        JsonObject param = new JsonObject();
        param.addProperty("pageSize", MyConst.PAGESIZE);
        param.addProperty("currentPageNo", mCurrentPageNo);
        param.addProperty("hospitalname", keyword);
        // The search asks for MyConst.PAGESIZE rows of page mCurrentPageNo whose name matches
        // keyword.
        HealthClient.createService(InterfaceService.class).queryHospitalList(param.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, mCurrentPageNo == 1, this) {
                    @Override
                    public void onSuccess(Object t) {
                        PageResult<Hospital> page = (PageResult<Hospital>) t;
                        // Page 1 clears old results first, while later pages add to the existing
                        // items. For example, loading page 2 keeps page 1's rows and appends the
                        // new ones.
                        if (mCurrentPageNo == 1) {
                            mAdapter.getData().clear();
                        }
                        setData(page.getResult(), page.getTotalPageCount());
                    }
                });
    }
}
