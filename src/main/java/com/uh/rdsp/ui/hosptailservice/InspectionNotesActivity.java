/*
 * Paged list of inspection notes for one hospital department, driven by BaseRecyViewActivity.
 * onRefreshData posts the hospital uid and department id from the launching intent together with
 * mCurrentPageNo, and hands each returned page and its total page count to setData.
 * DataBindingAdapter binds each row through the BR.item variable. Tapping a row opens
 * InspectionNotesItemActivity with that note's id as a string.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.HosTest;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InspectionNotesActivity extends BaseRecyViewActivity {
    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.hospitalsrvice5));
        // Text and image shown in place of the list when it holds no rows.
        setEmptyView("暂无检验须知", R.drawable.water_jkxj);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // 3 is the data binding variable id of the item layout
        return new DataBindingAdapter<HosTest>(R.layout.adapter_checknotice, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        HosTest hosTest = (HosTest) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The id is sent as text under "Id" because the detail screen substitutes it into its page
        // URL; an id of 42 travels as "42".
        bundle.putString("Id", hosTest.getId() + "");
        startActivityWithBundle(InspectionNotesItemActivity.class, bundle);
    }

    @Override
    public void onRefreshData() {

        // mCurrentPageNo belongs to the base class and is read each time this runs, so the request
        // always asks for whatever page the base class currently holds.
        String body = JSONObjectUtil.InspectionFormJson(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"), mCurrentPageNo);
        AgentClient.createService(InterfaceService.class)
                .queryHosTestList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The unchecked cast assumes RespSubscriber delivers a PageResult of
                        // HosTest rows for this call.
                        showPage((PageResult<HosTest>) data);
                    }

                    private void showPage(PageResult<HosTest> resultPageResult) {
                        setData(resultPageResult.getResult(), resultPageResult.getTotalPageCount());
                    }
                });
    }
}
