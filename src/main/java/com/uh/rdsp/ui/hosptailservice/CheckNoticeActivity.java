/*
 * Lists examination notices for one hospital and department, paging through the server results,
 * and opens a notice's detail page on tap. Each refresh reads the hospital uid and department id
 * from the launching intent and combines them with the base class's current page number. The
 * returned rows go to a data-binding adapter that renders each HosTest item.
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

public class CheckNoticeActivity extends BaseRecyViewActivity {
	@Override
	public void initView() {
		setMyActTitle(getString(R.string.hospitalsrvice4));
		setEmptyView("暂无检查须知", R.drawable.water_jkxj);
	}

	@Override
	public BaseQuickAdapter getAdapter() {
		// 3 is the data-binding variable id for the list item
		return new DataBindingAdapter<HosTest>(R.layout.adapter_checknotice, BR.item);
	}

	@Override
	public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
		HosTest hosTest = (HosTest) adapter.getItem(position);
		Bundle bundle = new Bundle();
		// The id is turned into a string because CheckNoticeItemActivity reads it with
		// getStringExtra and puts it into its URL.
		bundle.putString("Id", "" + hosTest.getId());
		startActivityWithBundle(CheckNoticeItemActivity.class, bundle);
	}

	@Override
	public void onRefreshData() {
		String flowSheetParams = JSONObjectUtil.CHeckNoticeFormJson(getIntent().getStringExtra("hospitaluid"), getIntent().getStringExtra("deptid"),
				mCurrentPageNo);
		AgentClient.createService(InterfaceService.class)
				.queryHosCheckList(flowSheetParams)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RespSubscriber<PageResult<HosTest>>(this, this) {
					@Override
					public void onSuccess(PageResult<HosTest> result) {
						handleResult(result);
					}

					public void handleResult(PageResult<HosTest> result) {
						// Passing the total page count lets the base class tell when the last page
						// has been reached.
						setData(result.getResult(), result.getTotalPageCount());
					}
				});
	}
}
