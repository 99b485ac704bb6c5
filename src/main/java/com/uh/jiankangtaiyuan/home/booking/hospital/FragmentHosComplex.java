/*
 * Shows a paged, pull-to-refresh list of hospitals and opens a tapped hospital's department screen
 * when its access flag allows. The today flag from the host activity's intent, read in init, picks
 * the request fields, the empty-list text and a top margin on the list. onResume, onRefresh,
 * onLoadMore and a click on more set page and call loadHospitals, which sends the request through
 * this fragment's HomeUseCase. On success, parseHospitals replaces or extends hospitals and sets
 * refreshState, then the list or empty layout is shown and the refresh ends. On an exception, page
 * and refreshState are reset before the refresh ends.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.adapter.HospitalAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DisplayUtil;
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

public class FragmentHosComplex extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener {

    /**
     * The adapter is built over this same list, so rows are changed in place rather than by
     * reassigning the field, followed by notifyDataSetChanged.
     */
    private List<HosResultBean.HosBean> hospitals = new ArrayList<>();

    private KJListView hospitalListView;
    private LinearLayout noHospitalLayout;
    private HospitalAdapter hospitalAdapter;
    // 宿主 HospitalTypeActivity 不再带用例，列表请求由本页自己的用例发出
    private final HomeUseCase mUseCase = new HomeUseCaseImpl();
    /**
     * Read once in init; besides the request fields it selects the empty-list text and the list's
     * top margin, and it is passed to the adapter and to the department screen.
     */
    private boolean isBookingToday;

    /**
     * One-based number of the page last asked for; raised before a load-more request and lowered
     * again when that page does not load.
     */
    private int page = 1;
    // passed to stopRefreshData: 1 while more pages remain, -1 after the last page
    private int refreshState = 1;

    public static FragmentHosComplex newInstance() {
        return new FragmentHosComplex();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        isBookingToday = mActivity.getIntent().getBooleanExtra("isBookingToday", false);
        hospitalListView = ((KJListView) view.findViewById(R.id.listview));
        noHospitalLayout = (LinearLayout) view.findViewById(R.id.hopitalno);
        TextView noHospital = (TextView) view.findViewById(R.id.no_hospital);
        hospitalAdapter = new HospitalAdapter(hospitals, mActivity);
        hospitalListView.setAdapter(hospitalAdapter);
        // With the today flag set, the empty layout shows a literal text; without it, the shows
        // the hospital_no string resource.
        if (isBookingToday) {
            noHospital.setText("暂时没有医院");
        } else {
            noHospital.setText(getString(R.string.hospital_no));
        }
        hospitalListView.setKJListViewListener(this);
        hospitalListView.setPullLoadEnable(true);
        hospitalListView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));

        hospitalListView.startRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for page 1 again, which replaces the rows instead of appending to them.
        page = 1;
        loadHospitals();
    }

    @Override
    protected void setListener() {
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of hospitals, so position 1 reads hospitals[0];
                // every field read in this handler uses the same offset.
                mSharedPrefUtil.putString("hosId", hospitals.get(position - 1).getId());
                mSharedPrefUtil.putString("hosImg", hospitals.get(position - 1).getPictureurl());
                mSharedPrefUtil.putString("hosname", hospitals.get(position - 1).getHospitalname());
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.putString("departname", null);
                mSharedPrefUtil.commit();
                // The prefs are committed before the access check, so a hospital that only shows a
                // hint still becomes the stored hospital.
                // access flags 0 and 2 only show a hint instead of opening the hospital
                if (hospitals.get(position - 1).getAccessflag() == 0) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_access));
                } else if (2 == hospitals.get(position - 1).getAccessflag()) {
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
                }  else {
                    // The department screen receives the same today flag that shaped the request
                    // for this list.
                    HospitalDepartMentActivity1_5.startAty(mActivity, hospitals.get(position - 1).getId(),
                            hospitals.get(position - 1).getHospitalname(), hospitals.get(position - 1).getHosptype(), isBookingToday);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on the view with id more loads the next page, the same way onLoadMore does.
            case R.id.more:
                page++;
                loadHospitals();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes parseHospitals clear the old rows when the answer arrives.
        page = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, e.g. from 3 to 4; a rejected or failed answer brings it back
        // to 3.
        page++;
        loadHospitals();
    }

    private void loadHospitals() {
        if (isNetConnectedWithHint()) {
            String todayDate;
            int hosType;
            String cityId;
            // Booking today sends the order date with type 0 (no type) and city null; otherwise the
            // date is null and type 1 is sent with the stored city.
            if (isBookingToday) {
                todayDate = "1";
                ((ViewGroup.MarginLayoutParams) hospitalListView.getLayoutParams()).setMargins(0, DisplayUtil.dp2Px_Int(10, mActivity), 0, 0);
                hospitalListView.requestLayout();
                hosType = 0;
                cityId = null;
            } else {
                todayDate = null;
                hosType = 1;
                cityId = mSharedPrefUtil.getString("cityId", null);
            }
            // The body carries the page size, the page, the chosen type, city and date fields, and
            // three null arguments.
            mUseCase.hospitalList(
                    JSONObjectUtil.HospitalTypeIncludeTodayFormBodyJson(
                            MyConst.PAGESIZE,
                            page,
                            hosType,
                            cityId,
                            todayDate, null, null, null
                    ), new ResponseCallback() {
                        @Override
                        public void onResponseSuccess(String responseString) throws Exception {
                            parseHospitals(responseString);
                            // The list and empty layouts are switched only here, so a failed
                            // request leaves them as the last successful answer set them.
                            if (hospitals.size() == 0) {
                                hospitalListView.setVisibility(View.GONE);
                                noHospitalLayout.setVisibility(View.VISIBLE);
                            } else {
                                hospitalListView.setVisibility(View.VISIBLE);
                                noHospitalLayout.setVisibility(View.GONE);
                            }
                            hospitalListView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
                            hospitalListView.stopRefreshData(refreshState);
                        }

                        @Override
                        public Object onResponseException(boolean exceptionByNet, Throwable exception) {
                            // A failed request resets refreshState to 1, so load-more stays on,
                            // and steps a load-more page back, e.g. 4 to 3; page never drops below
                            // 1.
                            refreshState = 1;
                            if (page > 1) {
                                page -= 1;
                            }
                            hospitalListView.stopRefreshData(refreshState);
                            return exception.getMessage();
                        }
                    }
            );
        }
    }

    private void parseHospitals(String responseString) throws JSONException {
        Gson gson = new Gson();
        HosResultBean bean = gson.fromJson(responseString, HosResultBean.class);
        // Only code "1" with a result is taken as a page; e.g. currentPageNo 2 of totalPageCount 3
        // sets refreshState 1, while 3 of 3 sets -1.
        if (("1").equals(bean.getCode()) && bean.getResult() != null) {
            // Page 1 clears the old rows, so a refresh or resume replaces them; later pages
            // append.
            if (page == 1) {
                hospitals.clear();
            }
            if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            hospitals.addAll(bean.getResult().getResult());
            // The adapter is given the today flag on every accepted page, before it redraws.
            hospitalAdapter.setmIsBookingToday(isBookingToday);
            hospitalAdapter.notifyDataSetChanged();
        } else {
            // A rejected answer keeps load-more on, steps a page above 1 back to the one already
            // shown, and shows the server's message.
            refreshState = 1;
            if (page > 1) {
                page -= 1;
            }
            UtilToast.showToast(mContext, bean.getMsg());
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
        // Cleans up the use case this fragment created for its list requests.
        mUseCase.cleanUp();
    }
}
