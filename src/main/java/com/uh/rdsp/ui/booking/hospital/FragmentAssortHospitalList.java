/*
 * Pages through hospitals of one type for a city or county area, filtered by hospital grade and
 * optionally sorted by distance. initView reads the arguments and loads the grade list, which
 * becomes a row of radio buttons; checking one sets gradeid, goes back to page 1 and reloads. The
 * hosting activity calls sort through SortInter, which sets sortType and reloads from page 1.
 * onRefreshData builds the query from these shared fields and the stored location, and uses
 * AgentClient when level is 1 and HealthClient otherwise. Taps open the department screen or the
 * branch list, or show an access toast.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.HosLevelBean;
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

import java.util.List;

public class FragmentAssortHospitalList extends BaseRecyViewFragment implements CompoundButton.OnCheckedChangeListener, HospitalTypeActivity.SortInter {

    /**
     * Filled at runtime by loadHospitalLevels and hidden when no grades come back.
     */
    @BindView(R.id.rdg_btn)
    RadioGroup mRadioGroup;

    /**
     * Read once from the fragment arguments in initView; level also chooses which client serves
     * the hospital list.
     */
    private int hosType, level;
    private String cityId, areaType;
    /**
     * Empty means no grade filter. The "All" button carries an empty tag too, so selecting it
     * clears the filter.
     */
    public String gradeid = "";

    /**
     * Only the value 1 adds "sortdistance" to the query. It is reset to 0 whenever a new grade is
     * picked.
     */
    private int sortType = 0;

    /**
     * initView reads these arguments back by the same keys, so the fragment should be created
     * through this factory.
     */
    public static FragmentAssortHospitalList newInstance(int hosType, String areaType, String cityId, int level) {
        FragmentAssortHospitalList fragment = new FragmentAssortHospitalList();
        Bundle args = new Bundle();
        args.putInt("hostype", hosType);
        args.putString("cityId", cityId);
        args.putString("areaType", areaType);
        args.putInt("level", level);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_assort_hospital_list;
    }

    @Override
    public void initView() {

        hosType = getArguments().getInt("hostype");
        cityId = getArguments().getString("cityId");
        areaType = getArguments().getString("areaType");
        level = getArguments().getInt("level");
        setEmptyView(getString(R.string.hospital_no), R.drawable.watermark_hospital);
        // Only the grade buttons are requested here; the hospital list itself loads through
        // onRefreshData.
        loadHospitalLevels();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<Hospital>(R.layout.data_bind_item_hospital, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

        Hospital hos = (Hospital) adapter.getItem(position);

        // Only a hospital whose haschild is 0 goes through the access check; any other value opens
        // its branch list without one.
        if (hos.getHaschild() == 0) {
            // 判断权限状态         0-未授权      2-维护中
            if (hos.getAccessflag() == 0) {
                UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
            } else if (2 == hos.getAccessflag()) {
                UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
            } else {
                HospitalDepartMentActivity1_5.startAty(mActivity, hos.getId(), hos.getHospitalname(), hos.getHosptype());
            }
        } else {
            BranchHosListActivity.startAty(getActivity(), hos.getId(), hos.getHospitalname());
        }
    }

    @Override
    public void onRefreshData() {
        // With no connection no request is made, and the current list stays as it is.
        if (isNetConnectedWithHint()) {
            JsonObject param = new JsonObject();
            param.addProperty("pageSize", MyConst.PAGESIZE);
            param.addProperty("currentPageNo", mCurrentPageNo);
            param.addProperty("hosptype", hosType);

            // With areaType "0", cityId is sent as "cityid" unless it is two characters long, in
            // which case no area filter is added. Any other areaType sends it as "addrcountryid".
            // An empty cityId adds no area filter at all.
            if (!TextUtils.isEmpty(cityId)) {
                if ("0".equals(areaType)) {
                    if(cityId.length()!=2){
                        param.addProperty("cityid", cityId);
                    }
                } else {
                    param.addProperty("addrcountryid", cityId);
                }
            }

            // Each stored coordinate is added only when it is present and not "0", and each is
            // checked on its own, so one can be sent without the other.
            String aLat = mSharedPrefUtil.getString("LOCATION_LATITUDE", null);
            String aLon = mSharedPrefUtil.getString("LOCATION_LONGITUDE", null);
            if (!TextUtils.isEmpty(aLon) && !"0".equals(aLon)) {
                param.addProperty("longitude", aLon);
            }
            if (!TextUtils.isEmpty(aLat) && !"0".equals(aLat)) {
                param.addProperty("latitude", aLat);
            }

            if (!TextUtils.isEmpty(gradeid)) {
                param.addProperty("gradeid", gradeid);
            }
            // With sortType 1 the parameter is sent as the string "1".
            if (sortType == 1)
                param.addProperty("sortdistance", sortType + "");

            (level == 1 ?
                    AgentClient.createService(InterfaceService.class).queryHospitalList(param.toString()) :
                    HealthClient.createService(InterfaceService.class).queryHospitalList(param.toString()))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(getActivity(), sortType == 1 && mCurrentPageNo == 1? true : false, this) {
                        // The subscriber's boolean argument is true only for the first page of a
                        // distance sort, e.g. sortType 1 and mCurrentPageNo 1; every other load
                        // passes false.
                        @Override
                        public void onSuccess(Object t) {
                            // The cast assumes a paged result of hospitals.
                            PageResult<Hospital> paginfo = (PageResult<Hospital>) t;
                            showHospitals(paginfo);
                        }

                        public void showHospitals(PageResult<Hospital> paginfo) {
                            // Page 1 clears the adapter first, so a new grade or sort replaces the
                            // old results instead of appending to them. Later pages append through
                            // setData, which also gets the total page count.
                            if (mCurrentPageNo == 1) {
                                mAdapter.getData().clear();
                            }
                            setData(paginfo.getResult(), paginfo.getTotalPageCount());
                        }
                    });
        }
    }

    private void loadHospitalLevels() {
        final JsonObject jobject = new JsonObject();
        HealthClient.createService(InterfaceService.class).getHosLevel(jobject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(Object t) {
                        List<HosLevelBean> levelBeanList = (List<HosLevelBean>) t;
                        showLevels(levelBeanList);
                    }

                    public void showLevels(List<HosLevelBean> levelBeanList) {
                        // A null or empty grade list hides the whole filter row, including the
                        // "All" button.
                        if (levelBeanList == null || levelBeanList.isEmpty()) {
                            mRadioGroup.setVisibility(View.GONE);
                            return;
                        }

                        // Every button shares these params with weight 1, so the buttons split the
                        // row width equally.
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        params.weight = 1;

                        // The "All" button has id 999999, an empty tag and starts checked, which
                        // matches the initial empty gradeid.
                        mRadioGroup.addView(createLevelButton(params, 999999, "全部", "", true));
                        for (int i = 0; i < levelBeanList.size(); i++) {
                            // Grade buttons get ids 1000000 + index (the third grade gets
                            // 1000002), so none can clash with the "All" id. The tag holds the
                            // gradeid that is sent to the server.
                            mRadioGroup.addView(createLevelButton(params, 1000000 + i, levelBeanList.get(i).getValue(), levelBeanList.get(i).getGradeid(), false));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    private RadioButton createLevelButton(RadioGroup.LayoutParams params, int id, String value, String gradeid, boolean selected) {
        RadioButton button = new RadioButton(getActivity());
        button.setId(id);
        button.setLayoutParams(params);
        button.setText(value);
        button.setTag(gradeid);
        // The checked state is set before the listener is attached, so the initial check of "All"
        // does not call onCheckedChanged or start an extra load.
        button.setChecked(selected);
        button.setBackgroundResource(R.drawable.tab_rdbtn_selector);
        // A transparent button drawable hides the radio circle, leaving only the background
        // selector to show the selection.
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setGravity(Gravity.CENTER);
        button.setOnCheckedChangeListener(this);

        return button;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changing the selection also fires for the button being unchecked. Only the newly checked
        // button whose tag differs from the current gradeid triggers a reload.
        if (isChecked && !gradeid.equals(buttonView.getTag().toString())) {
            gradeid = buttonView.getTag().toString();
            mCurrentPageNo =1;
            // Picking a grade also drops any distance sort back to the default order.
            sortType = 0;
            onRefreshData();
        }
    }

    @Override
    public void sort(int sortType) {
        // The new sort is kept for the next loads, and the list restarts from page 1 so the old
        // order is not mixed with the new one.
        this.sortType = sortType;
        mCurrentPageNo = 1;
        onRefreshData();
    }
}
