/*
 * Saved-hospitals counterpart of SavedoctorFragment, using the same paged refresh flow with the
 * hospital target type and HospitalListBean rows in the namehospital layout. initView resets
 * paging to page 1. onRefreshData checks the network, sends the type and page number, and passes
 * the returned rows and total page count to setData on the main thread. Tapping a row opens the
 * hospital detail screen.
 */
package com.uh.rdsp.service.collect;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.HospitalListBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SavehispitalFragment extends BaseRecyViewFragment {


    @Override
    public void initView() {
        // Page numbering restarts at 1 whenever the view is initialised.
        mCurrentPageNo = 1;
    }

    /**
     * 设置adapter
     * @return BaseQuickAdapter
     */
    @Override
    public BaseQuickAdapter getAdapter() {
       return new DataBindingAdapter<HospitalListBean>(
                R.layout.adapter_namehospital, BR.item);
    }

    /**
     * 对单个item的事件响应，设置监听器
     * @param adapter 适配器
     * @param view 被点击的视图
     * @param position 位置参数
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        HospitalListBean hospitalListBean=(HospitalListBean)adapter.getItem(position);
        // BaseQuickAdapter.getItem returns null for a position outside its data, so such a tap is
        // ignored.
        if (hospitalListBean != null) {
            HospitalDetailNewActivity.startAty(mActivity,hospitalListBean.getId(), hospitalListBean.getHospitalname(),"1");
        }

    }

    /**
     * 刷新列表数据
     */
    @Override
    public void onRefreshData() {
        // No request goes out when offline; isNetConnectedWithHint has already shown the toast.
        if (!isNetConnectedWithHint()) {
            return;
        }
        String jsonstr= JSONObjectUtil.MyMyFormBodyJson(MyConst.TARGETTYPE_HOS, mCurrentPageNo);
        AgentClient.createService(InterfaceService.class)
                .queryHotHospitalList(jsonstr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<HospitalListBean>>(getActivity(),this) {

                    @Override
                    public void onSuccess(PageResult<HospitalListBean> bean) {
                        handleResult(bean);
                    }

                    //处理返回结果的显示,并设置总页数
                    public void handleResult(final PageResult<HospitalListBean> data) {
                        // The total page count travels with the rows, so the paging state comes
                        // from the server's answer rather than from the number of rows received.
                        setData(data.getResult(), data.getTotalPageCount());
                    }
                });
    }


}
