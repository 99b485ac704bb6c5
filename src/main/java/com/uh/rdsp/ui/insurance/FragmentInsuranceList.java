/*
 * Lists the user's insurance items page by page, filtered by a status taken from the fragment
 * arguments. getExtraParam stores that status. onRefreshData builds a JSON object with the user
 * id, state, current page and page size, and posts it as text to getPresentList. On success it
 * passes the page's items and total page count to setData in the base class. Tapping a row opens
 * InsuranceDetailActivity with that row's id.
 */
package com.uh.rdsp.ui.insurance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.Insurance;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的保险列表：按状态(arguments 中 insurance_status 为 wait/ok/fail)分页显示赠险，点击查看保障详情
 */
public class FragmentInsuranceList extends BaseRecyViewFragment<Insurance> {

    /**
     * Retrofit endpoint. The whole request is serialized JSON sent as the single form field
     * "body", not as separate form fields.
     */
    interface InsuranceService {
        @FormUrlEncoded
        @POST("getPresentList")
        Observable<ResultBody<PageResult<Insurance>>> getPresentList(@Field("body") String body);
    }

    private String status;

    @Override
    public void getExtraParam() {
        // With no arguments, status stays null and is sent as is in the state field.
        status = getArguments() != null ? getArguments().getString("insurance_status") : null;
    }

    @Override
    public void initView() {
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row binds one Insurance to data_bind_item_insurance through the BR.item layout
        // variable.
        return new DataBindingAdapter<Insurance>(R.layout.data_bind_item_insurance, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Insurance insurance = (Insurance) adapter.getItem(position);
        // getItem can return null for a position outside the data, so the tap is ignored then
        // instead of throwing.
        if (insurance != null) {
            InsuranceDetailActivity.startAty(getActivity(), insurance.getId());
        }
    }

    @Override
    public void onRefreshData() {
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(getActivity()));
        body.addProperty("state", status);
        // mCurrentPageNo is inherited page state. This method only reads it and never changes it.
        body.addProperty("currentPageNo", mCurrentPageNo);
        body.addProperty("pageSize", MyConst.PAGESIZE);
        AgentClient.createService(InsuranceService.class)
                .getPresentList(body.toString())
                .compose(this.<ResultBody<PageResult<Insurance>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<Insurance>>(getActivity(), this) {
                    @Override
                    public void onSuccess(PageResult<Insurance> result) {
                        setData(result.getResult(), result.getTotalPageCount());
                    }
                });
    }
}
