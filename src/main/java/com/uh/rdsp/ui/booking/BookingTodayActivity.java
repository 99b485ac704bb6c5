/*
 * Shows a paged list of hospitals and opens the next booking screen for a tapped hospital. The
 * base list activity calls getAdapter for the row adapter and onRefreshData to load a page. Each
 * response is handed back through setData together with the total page count. A tap goes to a
 * branch list when the hospital has children. Otherwise it either shows a status toast or opens
 * that hospital's department screen, depending on its access flag.
 */
package com.uh.rdsp.ui.booking;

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
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.ui.booking.hospital.BranchHosListActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookingTodayActivity extends BaseRecyViewActivity {
    @Override
    public void initView() {
        setMyActTitle("选择医院");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_booking_today);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row inflates the hospital item layout and binds the Hospital object to the layout
        // variable BR.item.
        return new DataBindingAdapter(R.layout.data_bind_item_hospital_today, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold Hospital objects, as set by the cast response in onRefreshData, so the cast
        // relies on that list content.
        Hospital hospital = (Hospital) adapter.getItem(position);
        // Only a hospital with no children is checked for access. Any nonzero haschild goes
        // straight to the branch list, whatever its access flag.
        if (hospital.getHaschild() == 0) {
            // Access flag 0 and flag 2 each show their own hint and stop there. Every other value,
            // for example 1, opens the department screen.
            if (hospital.getAccessflag() == 0) {
                UIUtil.showToast(this, getString(R.string.hospital_state_hint_access));
            } else if (2 == hospital.getAccessflag()) {
                UIUtil.showToast(this, getString(R.string.hospital_state_hint_maintain));
            } else {
                HospitalDepartMentActivity1_5.startAty(this, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype(), true);
            }
        } else {
            BranchHosListActivity.startAty(this, hospital.getId(), hospital.getHospitalname(), true);
        }
    }

    @Override
    public void onRefreshData() {
        // The request body is a JSON string. The page number comes from the base class's
        // mCurrentPageNo, so the base class decides which page is loaded.
        JsonObject params = new JsonObject();
        params.addProperty("pageSize", MyConst.PAGESIZE);
        params.addProperty("currentPageNo", mCurrentPageNo);
        params.addProperty("orderday", 1);
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // setData can touch the list.
        AgentClient.createService(InterfaceService.class).queryHospitalForPage(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast is unchecked and assumes the service emits a PageResult of
                        // Hospital for this call.
                        PageResult<Hospital> hospitalPageResult = (PageResult<Hospital>) response;
                        showHospitals(hospitalPageResult);
                    }

                    public void showHospitals(PageResult<Hospital> hospitalPageResult) {
                        // Passing the total page count lets the base class know whether more pages
                        // remain after this one.
                        setData(hospitalPageResult.getResult(), hospitalPageResult.getTotalPageCount());
                    }
                });
    }

}
