/*
 * List page of the user's saved doctors, built on the shared recycler-view fragment base. initView
 * resets paging to page 1, and getAdapter binds each DoctorMianListBean to the favourites item
 * layout. onRefreshData fetches the current page and passes the rows and the total page count to
 * setData. Tapping a row opens that doctor's main screen.
 */
package com.uh.rdsp.service.collect;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.DoctorMianListBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SavedoctorFragment extends BaseRecyViewFragment{

    /**
     * @return 返回SavedoctorFragment实例
     */
    public static SavedoctorFragment newInstance(){
        // Same as the no-argument constructor: no arguments bundle is set, matching how
        // SaveActivity creates it.
        SavedoctorFragment savedoctorFragment = new SavedoctorFragment();
        return savedoctorFragment;
    }



    /**
     * 初始化列表信息
     */
    @Override
    public void initView() {
        // Starting at 1 makes the first request ask for page 1.
        mCurrentPageNo = 1;
    }

    /**
     * 设置adapter
     * @return BaseQuickAdapter
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        // BR.item is the data-binding variable through which each row layout receives its bean.
        return new DataBindingAdapter<DoctorMianListBean>(
                R.layout.adapter_favorites_doctor_item, BR.item);
    }

    /**
     * 对单个item的事件响应，设置监听器
     * @param adapter 适配器
     * @param view 被点击的视图
     * @param position 位置参数
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        DoctorMianListBean item = (DoctorMianListBean)adapter.getItem(position);
        // The numeric id is turned into a string by concatenating it with an empty string before
        // it is passed on with the doctor name.
        DoctorMainActivity.startAty_(mActivity, item.getId()+"", item.getDoctorname());
    }


    /**
     * 刷新列表数据
     */

    @Override
    public void onRefreshData() {
        // Without a connection a toast is shown and no request is made, so the list keeps its
        // current contents.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The request body pairs the doctor target type with the current page number, so the same
        // query serves every page.
        String jsonstr= JSONObjectUtil.MyMyFormBodyJson(MyConst.TARGETTYPE_DOC, mCurrentPageNo);
        // The network call runs on the io scheduler and the callback on the main thread, because
        // setData updates views.
        AgentClient.createService(InterfaceService.class)
                .queryHotDoctorList(jsonstr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<DoctorMianListBean>>(getActivity(),this) {
                    @Override
                    public void onSuccess(PageResult<DoctorMianListBean> bean) {
                        handleResult(bean);
                    }

                    //处理返回结果的显示,设置总页数
                    public void handleResult(final PageResult<DoctorMianListBean> data) {
                        setData(data.getResult(), data.getTotalPageCount());
                    }
                });
    }
}
