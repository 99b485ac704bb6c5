/*
 * Sets up the schedule header and the source area of a DoctorDetailActivity1_5 from one day's
 * shift data, in a time-sharing and a non-time-sharing variant. Each entry point reads only the
 * first item's period code. Code 1 calls the morning title method, 3 the afternoon method and 5
 * the all-day method, and any other code leaves the title untouched. A visibility method then
 * decides whether the source grid or the booking button is shown. Only timeSharing also pushes the
 * first item's resource list into the activity and refreshes its adapter. One shared instance is
 * handed out through getScheduling.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

/**
 * 医生排班分时、不分时的显示状态
 */

public class FirstScheduling implements Scheduling {

    /**
     * Created on the first getScheduling call and reused afterwards; being public, it can also be
     * replaced from outside.
     */
    public static Scheduling mScheduling;

    public static Scheduling getScheduling() {
        if (mScheduling == null) {
            mScheduling = new FirstScheduling();
        }
        return mScheduling;
    }


    /**
     * 分时排班，按班次设置标题并刷新号源列表
     *
     * @param data       传来当天的班次上班的基本信息
     */
    @Override
    public void timeSharing(int scheduling, List<DoctorWorkQueryListBean> data, DoctorDetailActivity1_5 activity, Context context) {
        // 上午
        if (data.get(0).getPeriodcode() == 1) {
            // Only data.get(0) is read, so an empty list throws IndexOutOfBoundsException before
            // any view changes.
            timeSharingMorningScheduling(data, context, activity);
            // 下午
        } else if (data.get(0).getPeriodcode() == 3) {
            timeSharingAfternoonScheduling(data, context, activity);
        } else if (data.get(0).getPeriodcode() == 5) {
            allDayLongTimeSharingScheduling(data, context, activity);
        }

        // 设定适配器数据的设置
        activity.mTimeResources = data.get(0).getReslist();
        // Runs whether or not a period branch matched, so the first item's resource list always
        // replaces the activity's source list.
        activity.SetMorningAdapterRefresh(activity.mTimeResources);

        // Visibility is applied after the title, whichever period branch ran.
        timeSharingVisible(activity);// 设定title和列表显示情况
    }


    /**
     * 不分时，上午、下午、全天排班
     */
    @Override
    public void unTimeSharing(int scheduing, List<DoctorWorkQueryListBean> data, DoctorDetailActivity1_5 activity, Context context) {
        // Same dispatch as timeSharing, but the activity's resource list and adapter are not
        // touched.
        if (data.get(0).getPeriodcode() == 1) {
            unTimeSharingMorningScheduling(data, context, activity);
        } else if (data.get(0).getPeriodcode() == 3) {
            unTimeSharingAfternoonScheduling(data, context, activity);
        } else if (data.get(0).getPeriodcode() == 5) {
            allDayLongUnTimeSharingScheduling(data, context, activity);
        }

        unTimeSharingVisible(activity);// 设定title和列表显示情况

    }

    /**
     * 上午排班
     */
    @Override
    public void timeSharingMorningScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Morning and all-day titles go in the left text view and hide the right one; only the
        // afternoon title uses the right view.
        activity.mTvLeft.setVisibility(View.VISIBLE);
        activity.mTvRight.setVisibility(View.GONE);
        activity.mTvLeft.setText(data.get(0).getPeriodname());
        activity.mTvLeft.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));

    }

    /**
     * 下午排班
     */
    @Override
    public void timeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Afternoon hides the left view and puts the period name, pressed background and white
        // text on the right view.
        activity.mTvLeft.setVisibility(View.GONE);
        activity.mTvRight.setText(data.get(0).getPeriodname());
        activity.mTvRight.setVisibility(View.VISIBLE);
        activity.mTvRight.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvRight.setTextColor(context.getResources().getColor(R.color.white));

    }

    /**
     * 全天
     */
    @Override
    public void allDayLongTimeSharingScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Styled exactly like the morning case: left view shown, right view hidden.
        activity.mTvLeft.setText(data.get(0).getPeriodname());
        activity.mTvLeft.setVisibility(View.VISIBLE);
        activity.mTvRight.setVisibility(View.GONE);
        activity.mTvLeft.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));
    }


    /**
     * 设定当前排班title的状态
     */
    @Override
    public void timeSharingVisible(DoctorDetailActivity1_5 activity) {
        // Nothing changes unless isStopAvailable is true. A same-day booking hands the whole
        // layout to setTodayUI; otherwise the previous and next arrows appear, the notice is
        // hidden and the source grid is shown in place of the booking button.
        if (activity.isStopAvailable()) {
            if (activity.isBookingToday) {// 当天预约
                activity.setTodayUI();
            } else {
                ViewUtil.showView(activity.mIvLast);
                ViewUtil.showView(activity.mIvNext);
                ViewUtil.hideView(activity.mLytbookingNotice, true);
                activity.mGrdSource.setVisibility(View.VISIBLE);// 有号列表展示
                activity.mBtnBooking.setVisibility(View.GONE);
            }
            // The schedule watermark is hidden in both branches once isStopAvailable is true.
            activity.mTvScheduWater.setVisibility(View.GONE);
        }
    }






    /**
     * 排班title的状态和颜色的显示
     */
    @Override
    public void unTimeSharingVisible(DoctorDetailActivity1_5 activity) {
        if (activity.isStopAvailable()) {
            if (activity.isBookingToday) {
                activity.setTodayUI();
            } else {
                ViewUtil.showView(activity.mIvLast);
                ViewUtil.showView(activity.mIvNext);
                ViewUtil.hideView(activity.mLytbookingNotice, true);
                // This is the only difference from timeSharingVisible: the source grid is hidden
                // and the booking button is shown instead.
                activity.mGrdSource.setVisibility(View.GONE);
                activity.mBtnBooking.setVisibility(View.VISIBLE);
            }
            activity.mTvScheduWater.setVisibility(View.GONE);
        }

    }


    /**
     * 上午排班
     */
    @Override
    public void unTimeSharingMorningScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Produces the same header as the time-sharing morning case.
        activity.mTvLeft.setVisibility(View.VISIBLE);
        activity.mTvRight.setVisibility(View.GONE);
        activity.mTvLeft.setText(data.get(0).getPeriodname());
        activity.mTvLeft.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * 下午排班
     */
    @Override
    public void unTimeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Produces the same header as the time-sharing afternoon case.
        activity.mTvLeft.setVisibility(View.GONE);
        activity.mTvRight.setVisibility(View.VISIBLE);
        activity.mTvRight.setText(data.get(0).getPeriodname());
        activity.mTvRight.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvRight.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * 全天
     */
    @Override
    public void allDayLongUnTimeSharingScheduling(List<DoctorWorkQueryListBean> data, Context context, DoctorDetailActivity1_5 activity) {
        // Produces the same header as the morning case, on the left view.
        activity.mTvLeft.setVisibility(View.VISIBLE);
        activity.mTvRight.setVisibility(View.GONE);
        activity.mTvLeft.setText(data.get(0).getPeriodname());
        activity.mTvLeft.setBackgroundResource(R.drawable.scheduing_single_press_bg);
        activity.mTvLeft.setTextColor(context.getResources().getColor(R.color.white));
    }

}
