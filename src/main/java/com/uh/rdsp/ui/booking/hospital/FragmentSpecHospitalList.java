/*
 * Shows one hospital type as expandable groups of hospitals, fetched from the server using the
 * type, an optional city and any stored location. The host tab screen calls sort to refetch the
 * list. newInstance packs its arguments, and init reads them, binds the adapter to the list and
 * starts the first request. getHosData builds the JSON body and, on the main thread, either shows
 * the empty layout or hands the groups to the adapter and expands each one. Tapping a child either
 * opens a branch list or, depending on the hospital's access flag, shows a hint or opens the
 * department page.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.SpecHosGroupAdapter;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.SpecHospitalType;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专科医院列表
 */
public class FragmentSpecHospitalList extends BaseFragment implements HospitalTypeActivity.SortInter {
    @BindView(R.id.elistview_hos)
    ExpandableListView mListView;
    private int hospitalType;
    private List<SpecHospitalType> hospitalList = new ArrayList<>();
    private SpecHosGroupAdapter adapter;
    private String cityId;
    private String areaType;

    /**
     * 0 is the default order and 1 is distance order. Only sort() changes it, and getHosData sends
     * sortdistance only when it is 1.
     */
    private int sortType = 0;
    private View emptyLayout;

    public static FragmentSpecHospitalList newInstance(int hospitalType, String areaType, String cityId) {

        FragmentSpecHospitalList fragment = new FragmentSpecHospitalList();
        Bundle args = new Bundle();
        args.putInt("hostype", hospitalType);
        args.putString("cityId", cityId);

        args.putString("areaType", areaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spec_hos, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance, so creating it any
        // other way leaves getArguments() null here.
        hospitalType = getArguments().getInt("hostype");
        cityId = getArguments().getString("cityId");
        areaType = getArguments().getString("areaType");
        adapter = new SpecHosGroupAdapter(getActivity(), hospitalList, hospitalType);
        mListView.setAdapter(adapter);
        // A null indicator removes the default expand arrow beside each group.
        mListView.setGroupIndicator(null);

        emptyLayout = view.findViewById(R.id.base_empty_layout_id);
        TextView empty_txt = (TextView) view.findViewById(R.id.base_empty_view_id);
        empty_txt.setText(R.string.hospital_no);
        empty_txt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_hospital, 0, 0);
        // The first fetch runs as soon as the views are bound, so the list loads without waiting
        // for a sort call.
        getHosData();
    }

    @Override
    protected void setListener() {
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {
                final Hospital hospital = (Hospital) adapter.getChild(groupPosition, childPosition);
                // A haschild of 0 means the hospital has no branches and leads toward the detail
                // screen. Any other value opens the branch list instead.
                if (hospital.getHaschild() == 0) {
                    //跳转到医院详情页面
                    //判断医院是否开放
                    if (hospital.getAccessflag() == 0) {
                        UIUtil.showToast(mActivity, getString(R.string.hospital_state_hint_access));
                    } else if (HospitalTypeActivity.HOSPITAL_OPEN_STATE_MAINTAIN == hospital.getAccessflag()) {
                        UIUtil.showToast(mActivity, getString(R.string.hospital_state_hint_maintain));
                    } else {
                        HospitalDepartMentActivity1_5.startAty(mActivity, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype());
                    }

                } else {
                    //有分院二级列表
                    BranchHosListActivity.startAty(mActivity, hospital.getId(), hospital.getHospitalname());
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }


    public void getHosData() {
        // Without a network the method returns early, so the list keeps whatever it showed before.
        if (!isNetConnectedWithHint()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // Page 1 with a size of 99999 asks for the whole list in one response, so no paging exists
        // here.
        jsonObject.addProperty("pageSize", 99999);
        jsonObject.addProperty("currentPageNo", 1);
        jsonObject.addProperty("hosptype", hospitalType);
        if (!TextUtils.isEmpty(cityId)) {
            jsonObject.addProperty("cityid", cityId);
        }
        String latitude = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
        String logitude = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
        // A stored coordinate of "0" is treated like a missing one and left out. For example, "0"
        // is not sent, while "30.5" is.
        if (!TextUtils.isEmpty(logitude) && !"0".equals(logitude)) {
            jsonObject.addProperty("longitude", logitude);
        }
        if (!TextUtils.isEmpty(latitude) && !"0".equals(latitude)) {
            jsonObject.addProperty("latitude", latitude);
        }
        //sortdistance
        if (sortType == 1) {
            // This sends the string "1", because the property is only added when sortType is 1.
            jsonObject.addProperty("sortdistance", sortType + "");
        }
        HealthClient.createService(InterfaceService.class).queryForSpecList(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(getActivity(), sortType == 1) {
                    @Override
                    public void onSuccess(Object o) {
                        List<SpecHospitalType> resuls = (List<SpecHospitalType>) o;
                        renderList(resuls);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    public void renderList(List<SpecHospitalType> list) {
                        // A null or empty response hides the list and shows the empty layout with
                        // the no-hospital text set in init.
                        if (list == null || list.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The adapter gets the new groups, and then each group index from 0 to
                            // size-1 is expanded. For example, three groups expand indexes 0, 1
                            // and 2, so every child is visible.
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < list.size(); i++) {
                                mListView.expandGroup(i);
                            }
                        }
                    }
                });
    }


    @Override
    public void sort(int sort) {
        // The mode is stored before the refetch because getHosData reads sortType both for the
        // body and for the subscriber flag.
        this.sortType = sort;
        this.getHosData();
    }


}
