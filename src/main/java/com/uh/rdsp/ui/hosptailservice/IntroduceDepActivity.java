/*
 * Lists a hospital's departments in a paged list and opens a department's introduction page when a
 * row is tapped. onRefreshData builds a request from the hospitaluid and deptid intent extras, the
 * current page number and a page size of 100, then unwraps the reply's page object on the main
 * thread into HospitalItem rows for setData. Load-more is turned off in initView, so one request
 * is expected to return the whole list. Tapping a row passes its id and title as strings to
 * IntroduceDepItemActivity.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.HospitalItem;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 科室简介
 */

public class IntroduceDepActivity extends BaseRecyViewActivity {

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.hospitalsrvice3));
        setEmptyView("暂无科室介绍",R.drawable.water_jkxj);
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
        // Concatenating with an empty string turns a null id or title into the text null instead
        // of passing null on.
        bundle.putString("Hospitaluid", item.getId()+"");
        bundle.putString("title", item.getTitle()+"");
        startActivityWithBundle(IntroduceDepItemActivity.class, bundle);
    }

    @Override
    public void onRefreshData() {
        String formJson = JSONObjectUtil.Hospital_dep(getIntent().getStringExtra("hospitaluid"),getIntent().getStringExtra("deptid"),mCurrentPageNo,100);
        AgentClient.createService(InterfaceService.class).queryDeptInfoItem(formJson).compose(this.<JsonObject>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this,this) {
            @Override public void onSuccess(JsonObject bean) {
                JsonObject pageResultJson = bean.getAsJsonObject("page");
                // The reply carries the list inside its page member; the TypeToken keeps the
                // generic element type so Gson builds HospitalItem objects rather than maps.
                PageResult<HospitalItem> pageResult1 = new Gson().fromJson(pageResultJson, new TypeToken<PageResult<HospitalItem>>() {}.getType());
                setData(pageResult1.getResult(), pageResult1.getTotalPageCount());
            }
        });
    }
}
