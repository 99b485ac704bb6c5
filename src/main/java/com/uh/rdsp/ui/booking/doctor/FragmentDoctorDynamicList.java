/*
 * Shows one doctor's posts as a paged list and opens a post's detail screen on tap. newInstance
 * stores the doctor id in the arguments, and initView copies it into doctorId. onRefreshData sends
 * doctorId, the current user id and the page number, then feeds the parsed result into the list
 * base class. initView must run before onRefreshData, or the request goes out without a doctor id.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.DeptDynamicAdapter;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.ysdt.DoctorDynamicDetailActivity;
import com.uh.rdsp.url.MyConst;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 医生动态列表(医生主页的"动态"页, 医生动态页)
 */
public class FragmentDoctorDynamicList extends BaseRecyViewFragment<DoctorDynamicBean.ResultEntity.ResultEntityBean> {

    /**
     * Copied from the arguments in initView and sent as doctoruid on every page request.
     */
    private String doctorId;

    /**
     * The key "doctorId" must match the one read in initView.
     */
    public static FragmentDoctorDynamicList newInstance(String doctorId) {
        // Putting the id in the arguments Bundle keeps it available when the fragment is
        // recreated.
        FragmentDoctorDynamicList fragment = new FragmentDoctorDynamicList();
        Bundle args = new Bundle();
        args.putString("doctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() is null if the fragment was created without newInstance, and that would
        // fail here.
        doctorId = getArguments().getString("doctorId");
        setEmptyView(getString(R.string.doctor_dynamic_empty), R.drawable.watermark_no_data);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DeptDynamicAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorDynamicBean.ResultEntity.ResultEntityBean bean = (DoctorDynamicBean.ResultEntity.ResultEntityBean) adapter.getItem(position);
        // The detail screen is opened with the post id converted to a String.
        startActivity(DoctorDynamicDetailActivity.callIntentFromDoctorMain(mActivity, String.valueOf(bean.getId())));
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        // The request carries both the logged-in user, taken from BaseDataInfoUtil, and the doctor
        // whose posts are listed.
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(mActivity));
        jsonObject.addProperty("doctoruid", doctorId);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        jsonObject.addProperty("pageSize", MyConst.PAGESIZE);
        AgentClient.createService(InterfaceService.class).doctorDynamic(jsonObject.toString())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(mActivity, this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The JSON is parsed into DoctorDynamicBean, whose nested result holds
                        // both the rows and the total page count.
                        DoctorDynamicBean bean = new Gson().fromJson(jsonObject, DoctorDynamicBean.class);
                        // Page 1 replaces the rows and later pages append. For example, a refresh
                        // resets to page 1 and drops everything loaded before.
                        if (mCurrentPageNo == 1) {
                            mAdapter.getData().clear();
                        }
                        setData(bean.getResult().getResult(), bean.getResult().getTotalPageCount());
                    }
                });
    }
}
