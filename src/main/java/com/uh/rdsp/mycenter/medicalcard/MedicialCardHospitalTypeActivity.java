/*
 * Lists the hospitals where a medical card can be bound, using the paged list screen from
 * BaseRecyViewActivity. onRefreshData requests the page mCurrentPageNo with MyConst.PAGESIZE rows
 * and hands the rows plus total page count to setData. Choosing a hospital opens the binding
 * screen with that hospital's id and the current user id, then closes this screen. The activity
 * also listens on the default EventBus and finishes when an event for page 16 arrives.
 */
package com.uh.rdsp.mycenter.medicalcard;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.BindHospital;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择添加就诊卡类型 医院
 *
 */
public class MedicialCardHospitalTypeActivity extends BaseRecyViewActivity {

    @Override
    public void initView() {
        // Registering the same subscriber twice makes EventBus throw, so the check keeps repeated
        // initView calls harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setMyActTitle(getResources().getString(R.string.department_selecthospital));
        setEmptyView(getString(R.string.no_medical_hospital), R.drawable.watermark_hospital);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // 3: 列表项布局中绑定数据的变量id
        return new DataBindingAdapter<>(R.layout.adapter_medical_hospital_type, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter only holds rows passed to setData from the BindHospital page, so the cast
        // matches them.
        BindHospital hospital = (BindHospital) adapter.getItem(position);
        startActivity(MedcialCardBandActivity
                .getCallIntent(appContext, hospital.getId(), BaseDataInfoUtil.getUserId(appContext)));
        // Finishing here means the back key from the binding screen skips this list.
        finish();
    }

    @Override
    public void onRefreshData() {
        // Only page size and page number are sent; the other two filters are null.
        String bodyJson = JSONObjectUtil.HospitalTypeMedicalCardFormBodyJson(MyConst.PAGESIZE, mCurrentPageNo, null, null);
        AgentClient.createService(InterfaceService.class)
                .queryBindHospitalList(bodyJson)
                .compose(this.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, this) {
                    @Override
                    public void onSuccess(Object result) {
                        // The response is expected as a PageResult of BindHospital; the cast is
                        // unchecked, so a different payload type fails with a ClassCastException
                        // only when a row is used.
                        showHospitalPage((PageResult<BindHospital>) result);
                    }
                });
    }

    private void showHospitalPage(PageResult<BindHospital> result) {
        setData(result.getResult(), result.getTotalPageCount());
    }

    @Subscribe
    public void onReceiveEvent(MessageEvent event){
        // 收到页面标识为16的事件时关闭本页
        if (event.page == 16){
            finish();
        }
    }

}
