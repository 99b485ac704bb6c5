/*
 * Shows a paged, pull-to-refresh list of doctors inside a DoctorActivity host, and opens a
 * doctor's detail screen when a row is tapped. init wires up the list and starts a refresh.
 * onRefresh resets to page 1 and onLoadMore advances the page; both go through loadDoctors, which
 * builds the search body from the host's department, work date and feature id plus the saved
 * hospital and city ids. parseDoctorList replaces or extends the shared doctorList that the
 * adapter shows, and sets loadState, which every stopRefreshData call passes back to the list. Any
 * failed load steps mCurrpageNo back so the same page is requested again.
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

public class FragmentDoctor4 extends BaseFragment implements
        KJListView.KJListViewListener {
    private MyDoctorAdapter adapter;
    // 宿主 DoctorActivity 不再带用例，列表请求由本页自己的用例发出
    private final HomeUseCase mHomeUseCase = new HomeUseCaseImpl();
    private TextView emptyView;
    private KJListView listView;
    /**
     * These flags are read once in init from the launching intent; they decide orderType and
     * whether the saved city is sent.
     */
    private boolean bookingToday;
    private boolean fromDepartment;
    private boolean fromSymptom;
    private final String bookingType = "13";
    /**
     * Page to request next: 1 after a refresh, raised by onLoadMore, and lowered again (never
     * below 1) when a load fails.
     */
    public int mCurrpageNo = 1;
    /**
     * Backing list handed to the adapter in init; it is only cleared and appended to, never
     * reassigned, so the adapter keeps showing this same list.
     */
    private List<DoctoPage.DoctorPageListBean> doctorList = new ArrayList<>();
    /**
     * Set by parseDoctorList to 1 while the server reports more pages and to -1 on the last page;
     * it is handed to listView.stopRefreshData after each load.
     */
    private int loadState = 1;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                           Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.activity_filterdoctor,
                viewGroup, false);
    }

    @Override
    public void init(View view, Bundle bundle) {
        // Each intent flag defaults to false when the extra is absent.
        bookingToday = mActivity.getIntent().getBooleanExtra("isBookingToday", false);
        fromDepartment = mActivity.getIntent().getBooleanExtra(
                "com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept", false);
        fromSymptom = mActivity.getIntent().getBooleanExtra(
                "com.uh.rdsp.home.search.HospitalTypeByDeptActivityIsFromSearchBySymp", false);
        emptyView = (TextView) view.findViewById(R.id.layout_tv);

        listView = (KJListView) view.findViewById(R.id.doctor_listview);
        adapter = new MyDoctorAdapter(doctorList, mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm",
                Locale.CANADA).format(new Date()));
        // 数据请求
        listView.startRefresh();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void setListener() {
        // On a tap, the doctor's name, id, rank and picture and the host's work date are saved to
        // shared preferences and committed before DoctorDetailActivity1_5 is started; the bean
        // itself is also passed along, serialized under the key "Fragment".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DoctoPage.DoctorPageListBean i = (DoctoPage.DoctorPageListBean) parent
                        .getAdapter().getItem(position);
                // A null item is ignored: nothing is saved and no screen is started.
                if (i != null) {
                    mSharedPrefUtil.putString("doctorname", i.getDoctorname());
                    mSharedPrefUtil.putString("doctorid", i.getId());
                    mSharedPrefUtil.putString("doctorrank", i.getDoctorrank());
                    mSharedPrefUtil.putString("doctorimg", i.getPictureurl());
                    // The cast requires the host activity to be a DoctorActivity; any other host
                    // throws ClassCastException here and in loadDoctors.
                    mSharedPrefUtil.putString("workdate",
                            ((DoctorActivity) mActivity).mWorkdate);

                    mSharedPrefUtil.commit();
                    Intent intent = new Intent(mContext,
                            DoctorDetailActivity1_5.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Fragment", i);
                    bundle.putBoolean("isBookingToday", bookingToday);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 医生列表加载数据
     */
    void loadDoctors() {
        // Without a network, a page bumped by onLoadMore is undone (page 3 goes to 4, then back to
        // 3), and the list's loading indicator is closed with the unchanged loadState.
        if (!isNetConnectedWithHint()) {
            if (mCurrpageNo > 1) {
                mCurrpageNo--;
            }
            listView.stopRefreshData(loadState);
            return;
        }
        stop();

        String workdate = ((DoctorActivity) mActivity).mWorkdate;

        // Only today's booking sends orderType "1"; otherwise null is passed.
        String orderType = bookingToday ? "1" : null;

        // The saved city is left out when the list was reached from a symptom or department
        // search, or for today's booking, so only a plain listing is limited to cityId.
        String cityId = (fromSymptom
                || fromDepartment || bookingToday) ? null : mSharedPrefUtil
                .getString("cityId", null);
        String body = JSONObjectUtil.SearchDoctorFormBodyJson(
                mCurrpageNo, MyConst.PAGESIZE, ((DoctorActivity) mActivity).depId,
                mSharedPrefUtil.getString("hosId", null), workdate, bookingType,
                cityId, orderType, ((DoctorActivity) mActivity).getFeatureid());
        // The request goes through this fragment's own use case, which is released in onDestroy.
        mHomeUseCase.DoctorList(body,
                new ShowDialogResponseCallback(mActivity) {

                    @Override
                    public void onResponseSuccess(String response)
                            throws Exception {
                        // Parsing runs before stopRefreshData so that the call receives the
                        // loadState for this page, not the previous one.
                        parseDoctorList(response);
                        listView.setRefreshTime(new SimpleDateFormat("HH:mm",
                                Locale.CANADA).format(new Date()));
                        listView.stopRefreshData(loadState);
                        // When no doctors are held after this response, the list is hidden and
                        // emptyView is shown in its place.
                        if (doctorList.isEmpty()) {
                            if (bookingToday) {
                                emptyView.setText(getString(R.string.doctor_list_booking_water_));
                            } else {
                                emptyView.setText(getString(R.string.doctor_list_booking_water_));
                            }
                            // The message is restyled with R.style.style6 from index 7 to its end,
                            // so the first seven characters keep the plain style; the string
                            // resource must hold at least seven characters for this range.
                            SpannableString spanString = new SpannableString(
                                    emptyView.getText().toString());
                            spanString
                                    .setSpan(
                                            new TextAppearanceSpan(mActivity,
                                                    R.style.style6),
                                            7,
                                            emptyView.getText().toString()
                                                    .length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            emptyView.setText(spanString,
                                    TextView.BufferType.SPANNABLE);
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean onResponseException(boolean retry,
                                                       Throwable e) {
                        // A failed request rolls back a load-more page, just as the offline path
                        // does.
                        if (mCurrpageNo > 1) {
                            mCurrpageNo--;
                        }
                        listView.stopRefreshData(loadState);
                        return false;
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1, which makes parseDoctorList clear the old rows.
        mCurrpageNo = 1;
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; loadDoctors or parseDoctorList lower it again on
        // failure.
        mCurrpageNo++;
        loadDoctors();
    }

    /**
     * 解析医生列表数据
     *
     * @param json
     * @throws JSONException
     */
    private void parseDoctorList(String json) throws JSONException {
        // The response is mapped with Gson. Success needs code "1" and a non-null result holding a
        // non-null inner list; anything else takes the else branch.
        DoctoPage page = new Gson().fromJson(json, DoctoPage.class);
        if ("1".equals(page.getCode())
                && page.getResult() != null
                && page.getResult().getResult() != null) {
            // Page 1 replaces the rows; any later page is appended to them.
            if (mCurrpageNo == 1) {
                doctorList.clear();
            }
            // Example: currentPageNo 2 of totalPageCount 3 gives 1 (more to load), while 3 of 3
            // gives -1.
            if (page.getResult().getCurrentPageNo() < page.getResult()
                    .getTotalPageCount()) {
                loadState = 1;
            } else {
                loadState = -1;
            }
            doctorList.addAll(page.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            // A rejected page leaves the rows untouched, resets loadState to 1 and steps the page
            // back, so loading more asks for it again.
            loadState = 1;
            if (mCurrpageNo > 1) {
                mCurrpageNo--;
            }
            UIUtil.showToast(mActivity, R.string.download_hint);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the fragment's own use case after the base class's cleanup.
        mHomeUseCase.cleanUp();
    }
}
