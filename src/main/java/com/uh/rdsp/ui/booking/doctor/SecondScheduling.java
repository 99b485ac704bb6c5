/*
 * Switches the doctor detail screen between the morning and afternoon schedule by writing straight
 * into DoctorDetailActivity1_5's fields and views. timeSharing and unTimeSharing first reset the
 * two header tabs to morning-selected. Each then calls the matching period method, which restyles
 * the tabs, stores the chosen period's reslist in mTimeResources and refreshes the list through
 * SetMorningAdapterRefresh. A visibility method runs last. The time-sharing path shows the source
 * grid and hides the booking button, and the un-time-sharing path does the reverse. getScheduling
 * hands out one shared instance.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class SecondScheduling implements Scheduling {

    /**
     * getScheduling returns whatever is held here, so assigning this public field from elsewhere
     * changes the instance every caller gets.
     */
    public static Scheduling mSecondScheduling;

    /**
     * Created lazily on first use and then shared. The class has no instance fields, so one
     * instance holds no per-screen state.
     */
    public static Scheduling getScheduling() {
        if (mSecondScheduling == null) {
            mSecondScheduling = new SecondScheduling();
        }
        return mSecondScheduling;
    }

    /**
     * For example, periodcode 3 with rs holding morning then afternoon first styles the left tab
     * as pressed, then has timeSharingAfternoonScheduling swap the styling and load rs.get(1)'s
     * list.
     */
    @Override
    public void timeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                            DoctorDetailActivity1_5 doctorDeatilActivity, Context context) {
        // The header is reset to morning-selected before branching. Any periodcode other than 1 or
        // 3 leaves that header in place with no new schedule loaded.
        doctorDeatilActivity.mTvLeft.setVisibility(View.VISIBLE);
        doctorDeatilActivity.mTvRight.setVisibility(View.VISIBLE);
        doctorDeatilActivity.mTvLeft.setText("上午");
        doctorDeatilActivity.mTvLeft
                .setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        doctorDeatilActivity.mTvLeft
                .setTextColor(context.getResources().getColor(R.color.white));
        doctorDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        doctorDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.blue));

        // periodcode 1: morning, 3: afternoon
        if (periodcode == 1) {
            timeSharingMorningScheduling(rs, context, doctorDeatilActivity);
        } else if (periodcode == 3) {
            timeSharingAfternoonScheduling(rs, context, doctorDeatilActivity);
        }
        // Visibility is updated after the schedule choice, whatever the periodcode.
        timeSharingVisible(doctorDeatilActivity);

    }

    /**
     * Mirrors timeSharing step for step, but dispatches to the un-time-sharing period methods and
     * finishes with unTimeSharingVisible, so the booking button is shown instead of the source
     * grid.
     */
    @Override
    public void unTimeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                              DoctorDetailActivity1_5 doctorDeatilActivity, Context context) {
        doctorDeatilActivity.mTvLeft.setVisibility(View.VISIBLE);
        doctorDeatilActivity.mTvRight.setVisibility(View.VISIBLE);
        doctorDeatilActivity.mTvLeft.setText("上午");
        doctorDeatilActivity.mTvLeft
                .setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        doctorDeatilActivity.mTvLeft
                .setTextColor(context.getResources().getColor(R.color.white));
        doctorDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        doctorDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.blue));

        // Any other periodcode keeps the morning-selected header and leaves mTimeResources as it
        // was before the call.
        if (periodcode == 1) {
            unTimeSharingMorningScheduling(rs, context, doctorDeatilActivity);
        } else if (periodcode == 3) {
            unTimeSharingAfternoonScheduling(rs, context, doctorDeatilActivity);
        }
        unTimeSharingVisible(doctorDeatilActivity);
    }

    /**
     * The tab styling here repeats what timeSharing already applied, so calling this method on its
     * own gives the same morning-selected header.
     */
    @Override
    public void timeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                             DoctorDetailActivity1_5 mDctDeatilActivity) {
        // rs may hold morning and afternoon in either order. Index 0 is used if it matches,
        // otherwise index 1, so rs needs a second entry whenever the first is the other period.
        if (rs.get(0).getPeriodcode() == 1) {
            // The list returned by getReslist is stored on the activity and then passed to
            // SetMorningAdapterRefresh, so the adapter shows this period's entries. An empty rs
            // fails at rs.get(0) with an IndexOutOfBoundsException.
            mDctDeatilActivity.mTimeResources = rs.get(0).getReslist();
        } else {
            mDctDeatilActivity.mTimeResources = rs.get(1).getReslist();
        }
        mDctDeatilActivity.mTvLeft.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        mDctDeatilActivity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));
        mDctDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        mDctDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.blue));
        // Refreshing comes after mTimeResources is set, so the adapter receives the newly chosen
        // list.
        mDctDeatilActivity.SetMorningAdapterRefresh(mDctDeatilActivity.mTimeResources);
    }

    @Override
    public void timeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 mDctDeatilActivity) {
        // With rs as [periodcode 1, periodcode 3], index 0 doesn't match 3 and index 1's list is
        // used. With [3, 1], index 0 is used directly.
        if (rs.get(0).getPeriodcode() == 3) {
            mDctDeatilActivity.mTimeResources = rs.get(0).getReslist();
        } else {
            mDctDeatilActivity.mTimeResources = rs.get(1).getReslist();
        }
        // The afternoon tab gets the pressed background and white text and the morning tab reverts
        // to normal with blue text, the reverse of the morning method.
        mDctDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
        mDctDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.white));
        mDctDeatilActivity.mTvLeft
                .setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
        mDctDeatilActivity.mTvLeft.setTextColor(context.getResources()
                .getColor(R.color.blue));

        // Afternoon data goes through the same refresh method as morning data; only the header
        // styling differs.
        mDctDeatilActivity.SetMorningAdapterRefresh(mDctDeatilActivity.mTimeResources);
    }

    /**
     * Same body as timeSharingMorningScheduling. The time-sharing and un-time-sharing paths differ
     * only in the visibility method their callers run afterward.
     */
    @Override
    public void unTimeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 mDctDeatilActivity) {
        if (rs.get(0).getPeriodcode() == 1) {
            mDctDeatilActivity.mTimeResources = rs.get(0).getReslist();
        } else {
            mDctDeatilActivity.mTimeResources = rs.get(1).getReslist();
        }
        mDctDeatilActivity.mTvLeft.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        mDctDeatilActivity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));
        mDctDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        mDctDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.blue));
        mDctDeatilActivity.SetMorningAdapterRefresh(mDctDeatilActivity.mTimeResources);
    }

    @Override
    public void unTimeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                 DoctorDetailActivity1_5 mDctDeatilActivity) {
        // Picks the afternoon entry by the same index 0, then index 1 rule as
        // timeSharingAfternoonScheduling.
        if (rs.get(0).getPeriodcode() == 3) {
            mDctDeatilActivity.mTimeResources = rs.get(0).getReslist();
        } else {
            mDctDeatilActivity.mTimeResources = rs.get(1).getReslist();
        }
        mDctDeatilActivity.mTvRight
                .setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
        mDctDeatilActivity.mTvRight.setTextColor(context.getResources()
                .getColor(R.color.white));
        mDctDeatilActivity.mTvLeft
                .setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
        mDctDeatilActivity.mTvLeft.setTextColor(context.getResources()
                .getColor(R.color.blue));

        mDctDeatilActivity.SetMorningAdapterRefresh(mDctDeatilActivity.mTimeResources);
    }

    @Override
    public void allDayLongUnTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                  DoctorDetailActivity1_5 doctorDeatilActivity) {

    }

    @Override
    public void allDayLongTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                DoctorDetailActivity1_5 doctorDeatilActivity) {

    }

    /**
     * Acts only while isStopAvailable() is true. Booking for today hands off to setTodayUI. Other
     * days show both day arrows and the source grid, hide the notice and hide the booking button.
     */
    @Override
    public void timeSharingVisible(DoctorDetailActivity1_5 doctorDeatilActivity) {
        // Nothing is changed unless isStopAvailable() returns true. Otherwise every view keeps its
        // previous visibility, including mTvScheduWater.
        if (doctorDeatilActivity.isStopAvailable()) {
            if (doctorDeatilActivity.isBookingToday) {
                // On the today branch the arrows, notice, grid and booking button are not touched
                // here and are left to setTodayUI.
                doctorDeatilActivity.setTodayUI();
            } else {
                ViewUtil.showView(doctorDeatilActivity.mIvLast);
                ViewUtil.showView(doctorDeatilActivity.mIvNext);
                ViewUtil.hideView(doctorDeatilActivity.mLytbookingNotice, true);
                doctorDeatilActivity.mGrdSource.setVisibility(View.VISIBLE);
                // On other days the booking button is removed (GONE) so that only the source grid
                // is offered.
                doctorDeatilActivity.mBtnBooking.setVisibility(View.GONE);
            }
            // Runs after both branches, so mTvScheduWater is hidden for today and other days
            // alike.
            doctorDeatilActivity.mTvScheduWater.setVisibility(View.GONE);
        }
    }

    /**
     * Same as timeSharingVisible, except that the source grid is hidden and the booking button is
     * shown.
     */
    @Override
    public void unTimeSharingVisible(DoctorDetailActivity1_5 doctorDeatilActivity) {
        // Uses the same isStopAvailable() gate and today branch as timeSharingVisible.
        if (doctorDeatilActivity.isStopAvailable()) {
            if (doctorDeatilActivity.isBookingToday) {
                doctorDeatilActivity.setTodayUI();
            } else {
                ViewUtil.showView(doctorDeatilActivity.mIvLast);
                ViewUtil.showView(doctorDeatilActivity.mIvNext);
                ViewUtil.hideView(doctorDeatilActivity.mLytbookingNotice, true);
                // The source grid is removed (GONE) and the booking button shown in its place, the
                // one spot where this method differs from timeSharingVisible.
                doctorDeatilActivity.mGrdSource.setVisibility(View.GONE);
                doctorDeatilActivity.mBtnBooking.setVisibility(View.VISIBLE);
            }
            // Hidden after either branch, as in timeSharingVisible.
            doctorDeatilActivity.mTvScheduWater.setVisibility(View.GONE);
        }
    }
}
