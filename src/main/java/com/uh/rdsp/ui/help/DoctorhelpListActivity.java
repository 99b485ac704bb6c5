/*
 * Lists the help articles of one category. startAty passes the tapped category bean under "guide",
 * and initView reads it back into mTypeBean and sets the title from it. onRefreshData then queries
 * queryGuideyForPage with that category's id, the current page number and a page size of 20,
 * handing the items and total page count to setData. Tapping an article opens HelpDetailActivity
 * with that HelpBean in a bundle.
 */
package com.uh.rdsp.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.HelpBean;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 医生帮
 */
public class DoctorhelpListActivity extends BaseRecyViewActivity {

    /**
     * Holds the category read from the Intent in initView. It is null if the "guide" extra was
     * absent, and then onRefreshData sends no request.
     */
    private DoctorHelpBean mTypeBean;
    private int pageSize = 20;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    public static void startAty(Context context, DoctorHelpBean doctorHelpBean) {
        Intent intent = new Intent(context, DoctorhelpListActivity.class);
        intent.putExtra("guide", doctorHelpBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTypeBean = (DoctorHelpBean) getIntent().getParcelableExtra("guide");
        if (mTypeBean != null ){
            // Names longer than 15 characters are cut to their first 14 plus "...". A 20-character
            // name therefore shows as 17 characters, while a 15-character name shows whole. A null
            // name skips this branch and is passed to setMyActTitle as null.
            if (mTypeBean.getName() != null && mTypeBean.getName().length() > 15) {
                setMyActTitle(mTypeBean.getName().substring(0,14)+"...");
            }else {
                setMyActTitle(mTypeBean.getName());
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<HelpBean>(R.layout.adapter_help1, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The key "HelpListBean" is the one HelpDetailActivity reads back in its init.
        bundle.putParcelable("HelpListBean", (HelpBean) adapter.getItem(position));
        //跳转
        startActivityWithBundle(HelpDetailActivity.class, bundle);
    }

    @Override
    public void onRefreshData() {
        // Without a network connection, or without a category, nothing is requested.
        if (!isNetConnectedWithHint()) {
            return;
        }
        if (mTypeBean == null) {
            return;
        }
        String body = JSONObjectUtil.VisitFormBody2(mCurrentPageNo, pageSize, mTypeBean.getId());
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        service.queryGuideyForPage(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RespSubscriber(this,this) {
                @Override
                public void onSuccess(Object o) {
                    handleResult((PageResult<HelpBean> )o);
                }
                public void handleResult(PageResult<HelpBean> data) {
                    DoctorhelpListActivity.this.setData(data.getResult(),data.getTotalPageCount());
                }
            });
    }
}
