/*
 * One day in a doctor's schedule date strip, holding the short date shown, the weekday and the
 * full date that identifies the day.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生排班日期条的一天
 */
@Data
@NoArgsConstructor
public class DateWeek implements Serializable {
    /** 显示日期 MM-dd */
    private String workdate;
    /** 星期 */
    private String weekinfo;
    /** 完整日期 yyyy-MM-dd */
    private String wdate;
    /** 当天 */
    private boolean today;

    public DateWeek(String workdate, String weekinfo, String wdate) {
        this.workdate = workdate;
        this.weekinfo = weekinfo;
        this.wdate = wdate;
    }

    /** today 为 "1" 时表示当天 */
    public DateWeek(String workdate, String weekinfo, String wdate, String today) {
        this(workdate, weekinfo, wdate);
        // Only the exact string "1" gives true; null, "0" or any other value gives false.
        this.today = "1".equals(today);
    }
}
