/*
 * Paged list of inspection reports for one admission. onRefreshData posts the admission number and
 * department id from the launching intent together with the base class's mCurrentPageNo, and
 * passes each page and its total page count to setData. Rows are bound through BR.item. A tap
 * sends the whole InspectionReport as a Parcelable to InspectionReportItemActivity, which reads it
 * back under the same key.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.InspectionReport;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InspectionReportActivity extends BaseRecyViewActivity {
    @Override
    public void initView() {
        setMyActTitle(getString(R.string.hospitalsrvice7));
        // Empty-state text and image both come from resources.
        setEmptyView(getString(R.string.no_checkmessage), R.drawable.healthedu_nocheckmessage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // 3 is the data binding variable id of the item layout
        return new DataBindingAdapter<InspectionReport>(R.layout.data_bind_item_inspectionreport,BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        InspectionReport inspectionReport = (InspectionReport) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The key must match the getParcelableExtra call in InspectionReportItemActivity. The full
        // object is sent, not just its id, so InspectionReport has to be Parcelable.
        bundle.putParcelable("ResultEntityBean", inspectionReport);
        startActivityWithBundle(InspectionReportItemActivity.class, bundle);
    }

    @Override
    public void onRefreshData() {
        // Unlike the notes list, the first value is the "adnumber" extra rather than the hospital
        // uid, so the launching screen must supply it.
        String body = JSONObjectUtil.InspectionReportFormJson(getIntent().getStringExtra("adnumber"), getIntent().getStringExtra("deptid"), mCurrentPageNo);
        AgentClient.createService(InterfaceService.class)
                .queryInspectionReport(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object data) {
                        showPage((PageResult<InspectionReport>) data);
                    }

                    private void showPage(PageResult<InspectionReport> resultPageResult) {
                        setData(resultPageResult.getResult(), resultPageResult.getTotalPageCount());
                    }
                });
    }
}
