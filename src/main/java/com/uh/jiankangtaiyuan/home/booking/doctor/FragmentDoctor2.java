/*
 * Loads and pages a list of doctors filtered with doctor type "4" and lets the user open a
 * doctor's detail screen. init reads three launch flags, binds MyDoctorAdapter to doctorList and
 * starts the list's refresh. The refresh and load-more callbacks move mCurrpageNo and call
 * loadDoctors. loadDoctors combines filters from the host DoctorActivity and shared preferences
 * into a request for this fragment's own HomeUseCase. On success, parseDoctors updates doctorList
 * and hasMore before the view switches between the list and an empty-result tip. Every page
 * failure steps mCurrpageNo back, so retries ask for the same page.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.mycenter.MyDoctorAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.home.usecase.HomeUseCase;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseImpl;

public class FragmentDoctor2 extends BaseFragment implements KJListView.KJListViewListener {
    /**
     * This is the adapter's data. It is only mutated in place, so the adapter keeps seeing the
     * current rows after notifyDataSetChanged.
     */
    private final List<DoctoPage.DoctorPageListBean> doctorList = new ArrayList<>();
    private KJListView listView;
    private MyDoctorAdapter adapter;
    // 宿主 DoctorActivity 不再带用例，列表请求由本页自己的用例发出
    private final HomeUseCase mHomeUseCase = new HomeUseCaseImpl();
    /**
     * Sent as the doctor type field in every search body this fragment builds.
     */
    private final String doctorType = "4";
    private TextView tipView;
    private boolean bookingToday, fromDept, fromSymp;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_filterdoctor, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Each flag defaults to false, so a launch without these extras counts as plain browsing
        // and includes the saved city id.
        bookingToday = mActivity.getIntent().getBooleanExtra("isBookingToday", false);
        fromDept = mActivity.getIntent().getBooleanExtra(
                "com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept", false);
        fromSymp = mActivity.getIntent().getBooleanExtra(
                "com.uh.rdsp.home.search.HospitalTypeByDeptActivityIsFromSearchBySymp", false);

        tipView = (TextView) view.findViewById(R.id.layout_tv);

        listView = (KJListView) view.findViewById(R.id.doctor_listview);
        adapter = new MyDoctorAdapter(doctorList, mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // Seeds the last-refresh label as hours and minutes, such as 14:05. It is rewritten after
        // each successful load.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored. Otherwise the bean is cast, which relies on the list's
                // adapter returning DoctorPageListBean rows.
                DoctoPage.DoctorPageListBean listBean = (DoctoPage.DoctorPageListBean) parent.getAdapter().getItem(position);
                if (listBean != null) {
                    mSharedPrefUtil.putString("doctorname", listBean.getDoctorname());
                    mSharedPrefUtil.putString("doctorid", listBean.getId());
                    mSharedPrefUtil.putString("doctorrank", listBean.getDoctorrank());
                    mSharedPrefUtil.putString("doctorimg", listBean.getPictureurl());
                    mSharedPrefUtil.putString("workdate", ((DoctorActivity) mActivity).mWorkdate);
                    // Committed before the detail activity starts, so the saved name, id, rank,
                    // picture and work date are already stored.
                    mSharedPrefUtil.commit();
                    Intent intent = new Intent(mContext, DoctorDetailActivity1_5.class);
                    Bundle bundle = new Bundle();
                    // The whole row is also passed as a Serializable extra under "Fragment",
                    // together with the same-day flag.
                    bundle.putSerializable("Fragment", listBean);
                    bundle.putBoolean("isBookingToday", bookingToday);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * This is the page number sent to the server. It is reset to 1 by refresh, raised by
     * load-more, and lowered again by any failure, but only while above 1.
     */
    public int mCurrpageNo = 1;
    /**
     * This is the value given to stopRefreshData. It starts at 1, becomes -1 on the last page, and
     * returns to 1 after a rejected response.
     */
    private int hasMore = 1;

    @Override
    public void onRefresh() {
        // Page 1 makes parseDoctors clear the old rows before adding the new ones.
        mCurrpageNo = 1;
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        mCurrpageNo += 1;
        loadDoctors();
    }

    void loadDoctors() {
        if (!isNetConnectedWithHint()) {
            if (mCurrpageNo > 1)
                mCurrpageNo -= 1;
            listView.stopRefreshData(hasMore);
            return;
        }
        String reqBook = ((DoctorActivity) mActivity).mWorkdate;
        // Same-day booking sends "1" in the order date field, and any other launch sends null.
        String orderDat = bookingToday ? "1" : null;
        String cityId = null;
        // cityId stays null when the screen came from a department search, a symptom search or
        // same-day booking.
        if (!fromSymp && !fromDept && !bookingToday)
            cityId = mSharedPrefUtil.getString("cityId", null);
        String connedStr = JSONObjectUtil.SearchDoctorFormBodyJson(mCurrpageNo, MyConst.PAGESIZE, ((DoctorActivity) mActivity).depId, mSharedPrefUtil.getString("hosId", null),
                reqBook, doctorType, cityId, orderDat, ((DoctorActivity) mActivity).getFeatureid());
        ShowDialogResponseCallback callback = new ShowDialogResponseCallback(mActivity) {
            @Override
            public void onResponseSuccess(String jsonStr) throws Exception {
                // Parsing runs first, so hasMore and doctorList are current for stopRefreshData
                // and the empty check.
                parseDoctors(jsonStr);
                listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
                listView.stopRefreshData(hasMore);
                if (doctorList.isEmpty()) {
                    if (bookingToday)
                        tipView.setText(getString(R.string.doctor_list_booking_water_));
                    else
                        tipView.setText(getString(R.string.doctor_list_booking_water_));
                    // Styles the tip from index 7 to its end with style6. A 15-character tip is
                    // styled at indices 7 to 14.
                    SpannableString spannable = new SpannableString(tipView.getText().toString());
                    spannable.setSpan(new TextAppearanceSpan(mActivity, R.style.style6), 7, tipView.getText().toString().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipView.setText(spannable, TextView.BufferType.SPANNABLE);
                    tipView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onResponseException(boolean showToast, Throwable throwable) {
                // On a failed request, the page is restored, so a failed load of page 4 sets
                // mCurrpageNo back to 3 and hasMore is left as it was.
                if (mCurrpageNo > 1)
                    mCurrpageNo -= 1;
                listView.stopRefreshData(hasMore);
                return false;
            }
        };
        mHomeUseCase.DoctorList(connedStr, callback);
    }

    private void parseDoctors(String jsonStr) throws JSONException {
        DoctoPage doctorPage = new Gson().fromJson(jsonStr, DoctoPage.class);
        // Rows are used only when the code is "1" and both the outer result and its row list are
        // non-null.
        if ("1".equals(doctorPage.getCode()) && doctorPage.getResult() != null && doctorPage.getResult().getResult() != null) {
            if (mCurrpageNo == 1)
                doctorList.clear();
            // For example, with current page 1 of 1, hasMore becomes -1. With page 1 of 2, it
            // becomes 1.
            if (doctorPage.getResult().getCurrentPageNo() < doctorPage.getResult().getTotalPageCount())
                hasMore = 1;
            else
                hasMore = -1;
            doctorList.addAll(doctorPage.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            // On a rejected response, hasMore goes back to 1 so paging stays possible, the page is
            // rolled back and a download_hint toast appears.
            hasMore = 1;
            if (mCurrpageNo > 1)
                mCurrpageNo -= 1;
            UIUtil.showToast(mActivity, R.string.download_hint);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fragment owns mHomeUseCase, so it releases it after the base class's onDestroy.
        mHomeUseCase.cleanUp();
    }
}
