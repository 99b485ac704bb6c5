/*
 * Lists the doctors the user follows through the shared paged-list base class. initView sets the
 * title and empty state, getAdapter supplies a data-binding adapter, and onRefreshData fetches
 * page mCurrentPageNo and passes its rows and total page count to setData. Tapping a doctor saves
 * a work date in shared preferences and then opens that doctor's main screen.
 */
package com.uh.rdsp.mycenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyDoctorActivity extends BaseRecyViewActivity {
    private static final String TAG = MyDoctorActivity.class.getSimpleName();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_doctor);
    }

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.mydoctor_titles));
        setEmptyView("关注医生后，就可以到这里快速预约咯~",R.drawable.watermark_follow);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row inflates adapter_mydoctor and receives its bean through the BR.item binding
        // variable.
        return new DataBindingAdapter<DoctoPage.DoctorPageListBean>(R.layout.adapter_mydoctor, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
        final DoctoPage.DoctorPageListBean docBean = (DoctoPage.DoctorPageListBean) adapter.getItem(i);
        // When no item exists at the tapped position, the click does nothing.
        if (docBean != null) {
            // Written before the doctor screen starts, so the value is already in preferences when
            // that screen opens.
            mSharedPrefUtil.putString("workdate",TimeUtil.getPeriodDate('8',1).toString());
            DoctorMainActivity.startAty_(this, docBean.getId() + "", docBean.getDoctorname());
        }
    }

    @Override
    public void onRefreshData() {
        // Body is built from the user id, the page size and the page number kept by the base
        // class.
        String body = JSONObjectUtil.FavorotesDoctorFormBodyJson(BaseDataInfoUtil.getUserId(this),
                MyConst.PAGESIZE, mCurrentPageNo);
        AgentClient.createService(InterfaceService.class).queryCollectDoc(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The whole response maps onto DoctoPage, whose result holds the doctor
                        // list and the total page count.
                        DoctoPage doctor = new Gson().fromJson(jsonObject, DoctoPage.class);
                        setData(doctor.getResult().getResult(), doctor.getResult().getTotalPageCount());
                    }
                });
    }
}
