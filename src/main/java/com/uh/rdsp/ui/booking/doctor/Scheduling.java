/*
 * Declares the scheduling operations through which a DoctorDetailActivity1_5 is driven: every
 * method takes that activity, and most also take a list of DoctorWorkQueryListBean entries and a
 * Context, with time-sharing and non-time-sharing variants for morning, afternoon and all day.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;

import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;

import java.util.List;

public interface Scheduling {

    /**
     * The two period-based methods also receive an int periodcode alongside the entries.
     */
    void timeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                            DoctorDetailActivity1_5 doctorDeatilActivity, Context context);

    void unTimeSharing(int periodcode, List<DoctorWorkQueryListBean> rs,
                              DoctorDetailActivity1_5 doctorDeatilActivity, Context context);

    void timeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                             DoctorDetailActivity1_5 mDctDeatilActivity);

    void timeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 mDctDeatilActivity);

    void unTimeSharingMorningScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                               DoctorDetailActivity1_5 mDctDeatilActivity);

    void unTimeSharingAfternoonScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                 DoctorDetailActivity1_5 mDctDeatilActivity);

    /**
     * The two visibility methods take only the activity and no schedule data.
     */
    void timeSharingVisible(DoctorDetailActivity1_5 doctorDeatilActivity);

    void unTimeSharingVisible(DoctorDetailActivity1_5 doctorDeatilActivity);

    void allDayLongUnTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                  DoctorDetailActivity1_5 doctorDeatilActivity);

    void allDayLongTimeSharingScheduling(List<DoctorWorkQueryListBean> rs, Context context,
                                                DoctorDetailActivity1_5 doctorDeatilActivity);
}
