/*
 * Lays out the schedule for one kind of doctor, for whom all slots form a single list with no
 * morning or afternoon split and no date row. A single shared instance is handed out by
 * getScheduling. timeSharing gathers every non-null slot list from the schedule beans into
 * activity.mTimeResources and shows them in the morning adapter. It then shows the slot grid
 * through timeSharingVisible. unTimeSharing shows the booking button instead. Every per-period
 * method passes its call to FirstScheduling's instance unchanged.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.view.View;

import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.bean.bookingbean.TimeResult;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区医生(接入方式 2)的排班: 不分上下午, 不显示时段切换, 所有时段的号源合在一个列表里.
 * 时段标题的设置与只有一个时段时相同, 交给 FirstScheduling.
 */
public class ThreeScheduling implements Scheduling {

    /**
     * Created on the first getScheduling call and returned again on every later call.
     */
    private static Scheduling mScheduling;

    public static Scheduling getScheduling() {
        if (mScheduling == null) {
            mScheduling = new ThreeScheduling();
        }
        return mScheduling;
    }

    @Override
    public void timeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                            DoctorDetailActivity1_5 activity, Context context) {
        // The work-date row is hidden in both modes, because this kind of schedule is not split by
        // date.
        activity.mLytWorkdate.setVisibility(View.GONE);
        List<TimeResult.TimeResultBean> resources = new ArrayList<>();
        // Beans whose reslist is null are skipped. For example, beans with 3, null and 2 slots
        // give one list of 5 slots, in bean order.
        for (DoctorWorkQueryListBean bean : rs) {
            if (bean.getReslist() != null) {
                resources.addAll(bean.getReslist());
            }
        }
        // The merged list is stored on the activity before the adapter refresh, and the refresh is
        // given that same field.
        activity.mTimeResources = resources;
        activity.SetMorningAdapterRefresh(activity.mTimeResources);
        // Runs after the adapter has its data, so the grid is shown already filled.
        timeSharingVisible(activity);
    }

    @Override
    public void unTimeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                              DoctorDetailActivity1_5 activity, Context context) {
        // Only the visibility changes here; mTimeResources is not touched when slots are not used.
        activity.mLytWorkdate.setVisibility(View.GONE);
        unTimeSharingVisible(activity);
    }

    @Override
    public void timeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                             DoctorDetailActivity1_5 activity) {
        // Setting the period title works the same as for a doctor with a single period, so the
        // call goes to FirstScheduling.
        FirstScheduling.getScheduling().timeSharingMorningScheduling(rs, context, activity);
    }

    @Override
    public void timeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 activity) {
        FirstScheduling.getScheduling().timeSharingAfternoonScheduling(rs, context, activity);
    }

    @Override
    public void unTimeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 activity) {
        FirstScheduling.getScheduling().unTimeSharingMorningScheduling(rs, context, activity);
    }

    @Override
    public void unTimeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                 DoctorDetailActivity1_5 activity) {
        FirstScheduling.getScheduling().unTimeSharingAfternoonScheduling(rs, context, activity);
    }

    @Override
    public void timeSharingVisible(DoctorDetailActivity1_5 activity) {
        // All four visibility changes happen only when isStopAvailable() returns true; otherwise
        // the views keep their current state.
        if (activity.isStopAvailable()) {
            ViewUtil.hideView(activity.mLytbookingNotice, true);
            // In slot mode the slot grid is shown and the plain booking button is hidden.
            activity.mGrdSource.setVisibility(View.VISIBLE);
            activity.mBtnBooking.setVisibility(View.GONE);
            activity.mTvScheduWater.setVisibility(View.GONE);
        }
    }

    @Override
    public void unTimeSharingVisible(DoctorDetailActivity1_5 activity) {
        if (activity.isStopAvailable()) {
            ViewUtil.hideView(activity.mLytbookingNotice, true);
            // This is the reverse of timeSharingVisible: the grid is hidden and the booking button
            // is shown, while the notice and the water text stay hidden.
            activity.mGrdSource.setVisibility(View.GONE);
            activity.mBtnBooking.setVisibility(View.VISIBLE);
            activity.mTvScheduWater.setVisibility(View.GONE);
        }
    }

    @Override
    public void allDayLongUnTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                  DoctorDetailActivity1_5 activity) {
        FirstScheduling.getScheduling().allDayLongUnTimeSharingScheduling(rs, context, activity);
    }

    @Override
    public void allDayLongTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                DoctorDetailActivity1_5 activity) {
        FirstScheduling.getScheduling().allDayLongTimeSharingScheduling(rs, context, activity);
    }
}
