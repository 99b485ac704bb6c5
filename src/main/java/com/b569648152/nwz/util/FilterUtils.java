/*
 * Takes today's date from Utils.toDate0, moves the begin back by the chosen period, and sets the
 * end one day after today. Both ends are reported as strings through the listener before the
 * method returns.
 */
package com.b569648152.nwz.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * 按 FilterType 计算查询时间范围：从今天零点往前推一周/一月/三月，到明天零点为止。
 */
public final class FilterUtils {

    public static void selDateRange(Context context, FilterType type, FilterListener listener) {
        Date today = Utils.toDate0(Utils.Now());
        Calendar begin = Calendar.getInstance();
        begin.setTime(today);
        String title;
        // A null type throws here, before the listener is called.
        switch (type) {
            case LastMonth:
                begin.add(Calendar.MONTH, -1);
                title = "最近一月";
                break;
            case ThreeMonth:
                begin.add(Calendar.MONTH, -3);
                title = "最近三月";
                break;
            default:
                begin.add(Calendar.DAY_OF_MONTH, -7);
                title = "最近一周";
                break;
        }
        String beginDate = Utils.formatDateTime(begin.getTime());
        // The end is the day after today, so if today is day 10, a week range runs from day 3 to
        // day 11 and includes today.
        String endDate = Utils.formatDateTime(Utils.addDays(today, 1));
        if (listener != null) {
            listener.onFinish(beginDate, endDate, title);
        }
    }
}
