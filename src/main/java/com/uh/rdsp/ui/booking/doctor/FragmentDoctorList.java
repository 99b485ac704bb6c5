/*
 * Lists doctors for one hospital, department and rank, a page at a time. initView registers with
 * EventBus, records today's date and reads the filters stored by newInstance. onRefreshData posts
 * those filters, plus the host DoctorActivity's selected work date and feature id, to
 * queryWorkDoctorList and passes the page to setData. A MessageEvent with page 17 resets to the
 * first page and reloads with a loading indicator. Both the query and the click cast mActivity to
 * DoctorActivity, so the host activity must be one.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.FliterDoctorAdapter;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentDoctorList extends BaseRecyViewFragment {

    @Override
    public void initView() {
        // EventBus refuses to register the same subscriber twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // workDate is today's date as yyyy-MM-dd and is compared with the activity's selected date
        // to decide whether a booking is for today.
        workDate = DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        doctorRankId = getArguments().getString("doctor_rank_id");
        hospitalId = getArguments().getString("hospitalId");
        deptId = getArguments().getString("deptId");
        // If the flag is missing from the arguments, it defaults to false.
        bookingToday = getArguments().getBoolean("isBookingToday", false);
        ((FliterDoctorAdapter) mAdapter).setBookingToday(bookingToday);
    }

    /**
     * This stays null when the arguments carry no rank id, and it is passed to the search as is.
     */
    private String doctorRankId = null;

    private String hospitalId;

    private String deptId;

    private String workDate;

    private boolean bookingToday;

    /**
     * These keys must match the ones read in initView.
     */
    public static FragmentDoctorList newInstance(String doctorRankId, String hospiId, String deptId, boolean bookingToday) {
        FragmentDoctorList fragment = new FragmentDoctorList();
        Bundle args = new Bundle();
        args.putString("doctor_rank_id", doctorRankId);
        args.putString("hospitalId", hospiId);
        args.putString("deptId", deptId);
        args.putBoolean("isBookingToday", bookingToday);
        fragment.setArguments(args);
        return fragment;
    }

    //复写的区域-------------------------------------------------------

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FliterDoctorAdapter();
    }


    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

        DoctoPage.DoctorPageListBean obj = (DoctoPage.DoctorPageListBean) adapter.getItem(position);
        // If no item exists at the position, the click does nothing.
        if (obj != null) {

            // This is the host activity's currently selected work date, which need not be today.
            String date = ((DoctorActivity) mActivity).mWorkdate;

            mSharedPrefUtil.putString("doctorname", obj.getDoctorname());
            mSharedPrefUtil.putString("doctorid", obj.getId());
            mSharedPrefUtil.putString("doctorrank", obj.getDoctorrank());
            mSharedPrefUtil.putString("doctorimg", obj.getPictureurl());
            mSharedPrefUtil.putString("workdate", date);
            // The five values are written in a single commit. The intent below carries only the
            // today flag, so the doctor's identity travels through these preferences.
            mSharedPrefUtil.commit();

            Intent intent = new Intent(mContext, DoctorDetailActivity1_5.class);
            //判断日期，再传入是否当天
            Bundle bundle = new Bundle();
            // This equals workDate.equals(date) || bookingToday: if the selected date matches
            // today the flag is true, otherwise the fragment's own flag is used.
            bundle.putBoolean("isBookingToday", workDate.equals(date) ? true : bookingToday);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void onRefreshData() {
        if (isNetConnectedWithHint()) {
            String workdate = ((DoctorActivity) mActivity).mWorkdate;
            // The eighth argument is "1" when the selected date is today or the fragment was
            // opened for same-day booking, and null otherwise. The seventh argument is always
            // null.
            String param = JSONObjectUtil.SearchDoctorFormBodyJson(mCurrentPageNo,
                    MyConst.PAGESIZE,
                    deptId,
                    hospitalId,
                    workdate,
                    doctorRankId,
                    null,
                    workDate.equals(workdate) || bookingToday ? "1" : null,
                    ((DoctorActivity) mActivity).getFeatureid()  //featureid
            );
            AgentClient.createService(InterfaceService.class).queryWorkDoctorList(param)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(getActivity(), showLoading, FragmentDoctorList.this) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            DoctoPage doctoPage = new Gson().fromJson(result, DoctoPage.class);
                            // A missing page and an empty list both show the watermark empty view.
                            // Only a missing page returns early; an empty list still goes on to
                            // setData.
                            if (doctoPage == null || doctoPage.getResult() == null || doctoPage.getResult().getResult().isEmpty()) {

                                setEmptyView(getString(R.string.doctor_list_booking_water_), R.drawable.watermark_doctor);

                                SpannableString spannableString = new SpannableString(mTvEmptyText.getText().toString());
                                // The span styles the empty text from its seventh character to the
                                // end with style6, so the string must be at least seven characters
                                // long or setSpan throws.
                                spannableString.setSpan(new TextAppearanceSpan(mActivity,
                                                R.style.style6),
                                        7,
                                        mTvEmptyText.getText().toString().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvEmptyText.setText(spannableString, TextView.BufferType.SPANNABLE);

                                if (doctoPage == null || doctoPage.getResult() == null) {
                                    // This branch returns before setData, because setData would
                                    // dereference the null page.
                                    adapterIsEmpty();
                                    mAdapter.loadMoreComplete();
                                    return;
                                }
                            }
                            setData(doctoPage.getResult().getResult(), doctoPage.getResult().getTotalPageCount());
                        }
                    });

        }
    }


    /**
     * Starts false, so the first load shows no loading indicator. switchDate sets it true for all
     * later loads, and the shown code never sets it back. It is read when each JsonSubscriber is
     * constructed.
     */
    boolean showLoading = false;

    @Subscribe
    public void switchDate(MessageEvent messageEvent) {
        // Events whose page is anything other than 17 are ignored.
        if (messageEvent.page == 17) {
            mCurrentPageNo = 1;
            // Resetting the page number and clearing the adapter's list directly makes the reload
            // start from an empty first page.
            mAdapter.getData().clear();
            showLoading = true;
            onRefreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
