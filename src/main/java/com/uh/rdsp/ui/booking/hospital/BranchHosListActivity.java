/*
 * Lists the branch hospitals under one parent hospital and sends a tapped branch to the department
 * screen. startAty stores the parent id, title and an optional booking-today flag as extras, and
 * initView reads them back. onRefreshData fetches every child in one request, which is why
 * load-more is turned off. A tap first records the branch in shared preferences, and only then
 * does its access flag decide between a toast and opening the department screen.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BranchHosListActivity extends BaseRecyViewActivity {

    private String hospitalId;
    private boolean isBookingToday;

    /**
     * Without the flag extra, initView falls back to false for isBookingToday.
     */
    public static void startAty(Context context, String hospitalId, String hospName) {
        Intent intent = new Intent(context, BranchHosListActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hospName);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, plus the flag that onListItemClick passes on to the
     * department screen.
     */
    public static void startAty(Context context, String hospitalId, String hospName, boolean isBookingToday) {
        Intent intent = new Intent(context, BranchHosListActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hospName);
        intent.putExtra("isBookingToday", isBookingToday);
        context.startActivity(intent);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        String Hospitalname = getIntent().getStringExtra("hospitalName");
        setMyActTitle(Hospitalname);
        // hospitalId must be set here before onRefreshData sends it as the "id" parameter.
        hospitalId = getIntent().getStringExtra("hospitalId");

        isBookingToday = getIntent().getBooleanExtra("isBookingToday", false);

        // The child list arrives whole in one response, so paging is disabled.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<Hospital>(R.layout.data_bind_item_hospital_branch, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Hospital hospital = (Hospital) adapter.getItem(position);
        // The tapped branch becomes the stored hospital, and the stored department id and name are
        // set to null so no department from a previously stored hospital stays paired with it.
        // These writes happen even when the access check below stops the navigation.
        mSharedPrefUtil.putString("hosId", hospital.getId());
        mSharedPrefUtil.putString("hosImg", hospital.getPictureurl());
        mSharedPrefUtil.putString("hosname", hospital.getHospitalname());
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.putString("departname", null);
        mSharedPrefUtil.commit();

        // 判断权限状态   0-未授权 2-维护中
        if (hospital.getAccessflag() == 0) {
            UIUtil.showToast(BranchHosListActivity.this, getString(R.string.hospital_state_hint_access));
        } else if (2 == hospital.getAccessflag()) {
            UIUtil.showToast(BranchHosListActivity.this, getString(R.string.hospital_state_hint_maintain));
        } else {
            HospitalDepartMentActivity1_5.startAty(this, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype(), isBookingToday);
        }
    }

    @Override
    public void onRefreshData() {
        JsonObject param = new JsonObject();
        param.addProperty("id", hospitalId);
        // The request body is just the parent id, e.g. {"id":"<hospitalId>"}.
        AgentClient.createService(InterfaceService.class).queryHospChild(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object t) {
                        // The cast assumes the service returns a List<Hospital>; another type
                        // would fail with ClassCastException.
                        List<Hospital> hospitals = (List<Hospital>) t;
                        showHospitals(hospitals);
                    }

                    public void showHospitals(List<Hospital> hospitals) {
                        // The page count passed is 0 because the whole list comes back at once.
                        setData(hospitals, 0);
                    }
                });
    }
}
