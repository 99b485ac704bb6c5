/*
 * Lists health-education style items for one hospital, page by page, and opens a detail screen for
 * a tapped item. The intent extra "edutype" picks the empty-view text and the title. It is also
 * sent with each page request, together with the extras "hospitaluid" and "Id", the stored phone
 * and the current page number. Each successful response goes to setData of the base list activity,
 * along with its total page count.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 健康宣教列表
 */
public class HealthPromotionActivity extends BaseRecyViewActivity {

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        //设置空数据显示的样式，默认为无消息提醒
        setEmptyView(R.drawable.healthedu_nomessage);
        // edutype defaults to 0. Only 1, 2 and 3 replace the empty view and set a title, so any
        // other value keeps the drawable-only empty view set above and gets no title from here.
        if (getIntent().getIntExtra("edutype", 0) == 1) {
            setEmptyView(getString(R.string.no_healedumessage), R.drawable.watermark_message);
            setMyActTitle(getString(R.string.hospitalsrvice8));
        } else if (getIntent().getIntExtra("edutype", 0) == 2) {
            setEmptyView(getString(R.string.no_opertion_remind), R.drawable.watermark_message);
            setMyActTitle(getString(R.string.hospitalsrvice10));
        } else if (getIntent().getIntExtra("edutype", 0) == 3) {
            setEmptyView(getString(R.string.no_bookorder_remind), R.drawable.watermark_message);
            setMyActTitle(getString(R.string.hospitalsrvice9));
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter(R.layout.adapter_healthpromotion, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        HealthPromotion item = (HealthPromotion) adapter.getItem(position);
        // Items of type 4 open HospitalPromotionItemActivity2 and all others open
        // HospitalPromotionItemActivity. Both receive the item under the key
        // "HosputalPromotionItem", which HospitalPromotionItemActivity reads back.
        if (item.getType() == 4) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("HosputalPromotionItem", item);
            startActivityWithBundle(HospitalPromotionItemActivity2.class, bundle);
        } else {
            Bundle bundle= new Bundle();
            bundle.putParcelable("HosputalPromotionItem", item);
            startActivityWithBundle(HospitalPromotionItemActivity.class, bundle);
        }
    }

    @Override
    public void onRefreshData() {
        String data = JSONObjectUtil.HealthPromotionFormJson(getIntent().getStringExtra("hospitaluid"), mSharedPrefUtil.getString("phone", null), getIntent().getStringExtra("Id"), mCurrentPageNo, getIntent().getIntExtra("edutype", 0));
        // bindToLifecycle ties the request to this activity's lifecycle. The call runs on the io
        // scheduler and its result arrives on the main thread, where setData updates the list.
        AgentClient.createService(InterfaceService.class)
                .queryHealthEdu(data)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object o) {
                        handlePageResult((PageResult) o);
                    }

                    public void handlePageResult(PageResult<HealthPromotion> pageResult) {
                        HealthPromotionActivity.this.setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }

                });
    }
}
