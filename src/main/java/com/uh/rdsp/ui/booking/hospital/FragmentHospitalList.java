/*
 * Loads a paged list of hospitals filtered by type, area, grade or sub-type, and routes taps to
 * either a branch list or the department screen. initView reads the arguments from newInstance,
 * and setFilterRefresh stores the filter values used by later requests. onRefreshData builds a
 * JSON body from all of these plus the location saved in shared preferences. The request goes to
 * AgentClient when level is 1 and to HealthClient otherwise, and the first page of each response
 * replaces the adapter's data.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 医院列表
 */
public class FragmentHospitalList extends BaseRecyViewFragment {
    private int hosType;
    private String cityId;

    public String gradeid;
    public String filterhostype;
    private String areaType;
    private boolean filterRefresh;

    private int level;

    /**
     * Only stores the values; gradeid and filterhostype take effect on the next onRefreshData
     * call.
     */
    public void setFilterRefresh(boolean refresh,String gradeid,String hosType){
        this.filterRefresh = refresh;
        this.gradeid = gradeid;
        this.filterhostype = hosType;
    }

    public static FragmentHospitalList newInstance(int hosType,String cityType,String cityId,int level){
        FragmentHospitalList hospitalList = new FragmentHospitalList();

        Bundle args = new Bundle();
        args.putInt("hostype",hosType);
        args.putString("cityId",cityId);
        args.putString("areaType",cityType);
        args.putInt("level",level);

        hospitalList.setArguments(args);
        return hospitalList;
    }

    @Override
    public void initView() {
        // Missing int arguments read as 0, so a fragment built without a level uses HealthClient.
        hosType = getArguments().getInt("hostype");
        cityId = getArguments().getString("cityId");
        areaType = getArguments().getString("areaType");
        level  =getArguments().getInt("level");
        setEmptyView(getString(R.string.hospital_no),R.drawable.watermark_hospital);    //设置提示信息
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<Hospital>(R.layout.data_bind_item_hospital, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
        Hospital hospit = (Hospital) adapter.getItem(i);
        // Hospitals with children open the branch list. Others are checked for access state first:
        // accessflag 0 or 2 only shows a toast, and any other value opens the department screen.
        int hasChildren = hospit.getHaschild();
        if (hasChildren == 0) {
            if (hospit.getAccessflag() == 0) {// 等待接入
                UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
            } else if (2 == hospit.getAccessflag()) {
                UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
            } else {
                HospitalDepartMentActivity1_5.startAty(mActivity, hospit.getId(), hospit.getHospitalname(), hospit.getHosptype());
            }
        } else {
            BranchHosListActivity.startAty(getActivity(), hospit.getId(), hospit.getHospitalname());
        }
    }

    @Override
    public void onRefreshData() {
        // Returns without requesting when the base class reports no connection.
        if(!isNetConnectedWithHint())return;
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("pageSize",MyConst.PAGESIZE);
        jsonObject.addProperty("currentPageNo",mCurrentPageNo);
        jsonObject.addProperty("hosptype",hosType);
        if(!TextUtils.isEmpty(cityId)){
            // With areaType "0", a two-character cityId sends no area filter at all. Any other
            // area type sends cityId as addrcountryid.
            if("0".equals(areaType)){ // 地区码，cityId判断是否是区
               if(cityId.length()!=2) jsonObject.addProperty("cityid",cityId);
            }else{
                jsonObject.addProperty("addrcountryid",cityId);
            }
        }
        String lat=mSharedPrefUtil.getString("LOCATION_LATITUDE",null);
        String lon=mSharedPrefUtil.getString("LOCATION_LONGITUDE",null);
        if(!TextUtils.isEmpty(lat)){
            jsonObject.addProperty("longitude",lon);
        }
        if(!TextUtils.isEmpty(lon)){
            jsonObject.addProperty("latitude",lat);
        }
        // gradeid is sent only for hosType 1 or 3, and filterhostype only for hosType 2, where
        // addProperty replaces the hosptype set above. Example: hosType 2 with filterhostype "5"
        // sends hosptype "5" as a string.
        if(!TextUtils.isEmpty(gradeid) && (1 == hosType || 3 == hosType)){
            jsonObject.addProperty("gradeid",gradeid);
        }
        if(!TextUtils.isEmpty(filterhostype) && 2 == hosType){
            jsonObject.addProperty("hosptype",filterhostype);
        }
        (level ==1
                ? AgentClient.createService(InterfaceService.class).queryHospitalList(jsonObject.toString())
                : HealthClient.createService(InterfaceService.class).queryHospitalList(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<Hospital>>(getActivity(),this) {
                    @Override
                    public void onSuccess(PageResult<Hospital> hospitalPageResult) {
                        setHospitalPage(hospitalPageResult);
                    }

                    public void setHospitalPage(PageResult<Hospital> page){
                        // Page 1 clears the old rows first so a refresh replaces the list, while
                        // later pages are passed to setData on top of what is already shown.
                        if(mCurrentPageNo==1){
                            mAdapter.getData().clear();
                        }
                        setData(page.getResult(),page.getTotalPageCount());

                    }
                });
    }
}
