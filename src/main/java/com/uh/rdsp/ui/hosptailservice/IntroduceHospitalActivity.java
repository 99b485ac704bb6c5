/*
 * Lists hospital introductions in a paged list and opens a hospital's introduction page when a row
 * is tapped. onRefreshData sends the hospitaluid intent extra, the current page number and a page
 * size of 200. RespSubscriber hands over an already unwrapped PageResult, whose rows and total
 * page count go to setData. Load-more is disabled in initView, so one request is expected to bring
 * every entry, and the tapped row's id and title go to IntroduceHospitalItemActivity.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.HospitalItem;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IntroduceHospitalActivity extends BaseRecyViewActivity {
    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }


    @Override
    public void initView() {
        setMyActTitle(getString(R.string.hospitalsrvice2));
        setEmptyView("暂无医院介绍",R.drawable.water_jkxj);
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<HospitalItem>(R.layout.data_bind_item_hosintro, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        HospitalItem item = (HospitalItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The id is turned into text by concatenation, so a null id arrives as the string null;
        // the title is passed as it is, null included.
        bundle.putString("Hospitaluid", item.getId()+"");
        bundle.putString("title", item.getTitle());
        startActivityWithBundle(IntroduceHospitalItemActivity.class, bundle);
    }

    @Override
    public void onRefreshData() {
        String formJson = JSONObjectUtil.Hospital_hos(getIntent().getStringExtra("hospitaluid"),mCurrentPageNo,200);
        AgentClient.createService(InterfaceService.class)
                .queryHospitalInfoItem(formJson)
                .compose(   this.<ResultBody<PageResult<HospitalItem>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<HospitalItem>>(this,this) {
                    @Override
                    public void onSuccess(PageResult<HospitalItem> pageResult) {
                        List<HospitalItem> result = pageResult.getResult();
                        // The raw List cast lets the HospitalItem list go to setData whatever
                        // element type that method declares.
                        setData((List)result, pageResult.getTotalPageCount());
                    }

                });
    }
}
