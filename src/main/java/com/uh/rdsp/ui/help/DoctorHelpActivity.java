/*
 * Shows a list of doctor-help categories. onRefreshData posts the current page number and a fixed
 * page size to queryTreatmentTypeList on an IO thread. Back on the main thread, the result's items
 * and total page count go to setData of the base list screen. Each row is bound through the item
 * variable of its layout, and tapping a row opens DoctorhelpListActivity with that row's bean.
 */
package com.uh.rdsp.ui.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 医生帮
 */
public class DoctorHelpActivity extends BaseRecyViewActivity {

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        //设置页面标题
        setMyActTitle(getString(R.string.doctorhelp));
        // Load-more is switched off, so the adapter does not request further pages as the user
        // scrolls.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<DoctorHelpBean>(R.layout.adapter_doctorhelp, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter built in getAdapter is typed to DoctorHelpBean items.
        DoctorHelpBean doctorHelpBean = (DoctorHelpBean) adapter.getItem(position);
        DoctorhelpListActivity.startAty(this, doctorHelpBean);

    }

    @Override
    public void onRefreshData() {
        String body = JSONObjectUtil.VisitFormBody(mCurrentPageNo, MyConst.PAGESIZE);
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        service.queryTreatmentTypeList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RespSubscriber(this,this) {
                @Override
                public void onSuccess(Object o) {
                    // The response is cast to a page of DoctorHelpBean; its result list and total
                    // page count feed setData.
                    handleResult((PageResult<DoctorHelpBean>)o);
                }
                public void handleResult(PageResult<DoctorHelpBean> data) {
                    DoctorHelpActivity.this.setData(data.getResult(),data.getTotalPageCount());
                }
            });
    }

}
