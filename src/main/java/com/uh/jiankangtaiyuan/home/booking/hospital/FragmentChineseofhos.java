/*
 * Fragment that lists Chinese-medicine hospitals (type 3) for the city saved under "cityId", with
 * pull-to-refresh and paging. Requests go through the fragment's own HomeUseCase, which is cleaned
 * up in onDestroy. parseHospitals fills the list shared with HospitalAdapter and sets
 * loadMoreState, which is passed to the list when a load ends. Tapping a hospital saves it to
 * preferences and then, depending on accessflag, either shows a toast or opens the department
 * screen.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.adapter.HospitalAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import com.uh.rdsp.ui.home.usecase.HomeUseCase;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseImpl;

/**
 * Fragment:二级列表里的中医院
 *
 */

public class FragmentChineseofhos extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener {

    private KJListView listView;
    private HospitalAdapter adapter;
    // 宿主 HospitalTypeActivity 不再带用例，列表请求由本页自己的用例发出
    private final HomeUseCase mUseCase = new HomeUseCaseImpl();
    /**
     * The adapter is built on this same list, so adding rows and then calling notifyDataSetChanged
     * updates the display.
     */
    private final List<HosResultBean.HosBean> hospitals = new ArrayList<HosResultBean.HosBean>();
    private LinearLayout emptyLayout;

    /**
     * Takes no arguments, so isBookingToday keeps its default false.
     */
    public static FragmentChineseofhos newInstance() {
        FragmentChineseofhos fragment = new FragmentChineseofhos();
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstance) {
        // The adapter is created with mActivity and the shared hospitals list.
        adapter = new HospitalAdapter(hospitals, mActivity);
        listView = (KJListView) view.findViewById(R.id.listview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.hopitalno);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(FragmentChineseofhos.this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(refreshTime.format(new Date()));
        listView.startRefresh();

    }

    /**
     * 1 means more pages can be loaded and -1 means none. It is passed to stopRefreshData after
     * each load.
     */
    private int loadMoreState = 1;
    private int pageNo = 1;


    private SimpleDateFormat refreshTime = new SimpleDateFormat("HH:mm", Locale.CANADA);

    /**
     * Each resume goes back to page 1 and reloads, so parseHospitals clears and refills the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        loadHospitals();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the hospitals index, so position 1 reads
                // hospitals.get(0).
                mSharedPrefUtil.putString("hosId", hospitals.get(position - 1).getId());
                mSharedPrefUtil.putString("hosImg", hospitals.get(position - 1).getPictureurl());
                mSharedPrefUtil.putString("hosname", hospitals.get(position - 1).getHospitalname());
                // The saved department is cleared so that a department picked for an earlier
                // hospital does not carry over.
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.putString("departname", null);
                mSharedPrefUtil.commit();

                // accessflag 0 shows the access hint and 2 shows the maintenance hint. Any other
                // value opens the department screen with the hospital's id, name, type and the
                // booking-today flag.
                if (0 == hospitals.get(position - 1).getAccessflag()) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
                } else if (2 == hospitals.get(position - 1).getAccessflag()) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
                } else {
                    HospitalDepartMentActivity1_5.startAty(mActivity, hospitals.get(position - 1).getId(),
                            hospitals.get(position - 1).getHospitalname(), hospitals.get(position - 1).getHosptype(), isBookingToday);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "more" button does the same as load-more: it advances the page and reloads.
            case R.id.more:
                pageNo++;
                loadHospitals();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadHospitals();
    }

    /**
     * When true, the request carries orderDat "1" and the adapter is told so in parseHospitals.
     */
    private boolean isBookingToday;//标示预约的日期，今天，还是后天

    private void loadHospitals() {

        if (isNetConnectedWithHint()) {
            // stop() is called before each new request.
            stop();
            String orderDat = null;
            if (isBookingToday) {
                orderDat = "1";
            }
            // The body carries page size, page number, hospital type 3, the saved city id,
            // orderDat and three null arguments.
            mUseCase.hospitalList(JSONObjectUtil.HospitalTypeIncludeTodayFormBodyJson(MyConst.PAGESIZE,
                    pageNo, 3, mSharedPrefUtil.getString("cityId", null), orderDat, null, null, null), new ResponseCallback() {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    parseHospitals(response);
                    // After parsing, an empty list shows emptyLayout in place of the list.
                    if (hospitals.size()==0){
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else{
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    listView.setRefreshTime(refreshTime.format(new Date()));
                    listView.stopRefreshData(loadMoreState);
                }

                @Override
                public Object onResponseException(boolean isNetworkError, Throwable ex) {
                    // A request failure resets the state to 1 and steps back the page, e.g. from 2
                    // to 1. It also stops the refresh and shows the exception message.
                    loadMoreState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    listView.stopRefreshData(loadMoreState);
                    UtilToast.showToast(mContext, ex.getMessage());


                    return ex.getMessage();
                }
            });
        }
    }

    private void parseHospitals(String result) throws JSONException {
        Gson gson = new Gson();
        HosResultBean hosBean = gson.fromJson(result, HosResultBean.class);

        // Success needs code "1" and a non-null result. Only page 1 clears the list.
        if ("1".equals(hosBean.getCode()) && hosBean.getResult() != null) {
            if (pageNo == 1) {
                hospitals.clear();
            }

            // 1: more pages to load, -1: no more
            if (hosBean.getResult().getCurrentPageNo() < hosBean.getResult().getTotalPageCount()) {
                // E.g. currentPageNo 1 of totalPageCount 3 gives 1; 3 of 3 gives -1.
                loadMoreState = 1;
            } else {
                loadMoreState = -1;
            }

            hospitals.addAll(hosBean.getResult().getResult());
            // The adapter receives the booking-today flag before it redraws.
            adapter.setmIsBookingToday(isBookingToday);
            adapter.notifyDataSetChanged();
        } else {
            // A failed code restores the paging state just as the exception path does, then shows
            // the server's msg.
            loadMoreState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(mContext, hosBean.getMsg());
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The use case is released along with the fragment.
        mUseCase.cleanUp();
    }
}
