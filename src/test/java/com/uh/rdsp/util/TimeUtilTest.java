/*
 * Checks three TimeUtil helpers against values the test works out itself. It covers shifted dates
 * formatted as yyyy-MM-dd, a seconds count split into two-digit minutes and seconds, and a date
 * comparison that returns integer codes.
 */
package com.uh.rdsp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilTest {

    @Test
    public void periodDateShiftsByDaysAndPads() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        String expected = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        // The expected date for '5' with 3 is today plus 3 days, built with the same Calendar and
        // the same pattern.
        assertEquals(expected, TimeUtil.getPeriodDate('5', 3).toString());
        // The Calendar moves from +3 to -7 days, and that date is expected for '6' with 0.
        c.add(Calendar.DATE, -10);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), TimeUtil.getPeriodDate('6', 0).toString());
    }

    @Test
    public void payCountdownSplitsMinutesAndSeconds() {
        assertArrayEquals(new String[]{"00", "00"}, TimeUtil.getPayOverTimeArray(0));
        assertArrayEquals(new String[]{"01", "05"}, TimeUtil.getPayOverTimeArray(65));
        // Minutes do not roll over into hours: 3725 s is 62 × 60 + 5, giving "62" and "05".
        assertArrayEquals(new String[]{"62", "05"}, TimeUtil.getPayOverTimeArray(3725));
    }

    @Test
    public void dateCompareCodes() {
        assertEquals(1, TimeUtil.DateCompare("2026-12-16", "2026-12-15"));
        // Equal dates give -1, a later first date gives 1, and an earlier first date gives 0, the
        // same code returned for a first string that does not parse.
        assertEquals(-1, TimeUtil.DateCompare("2026-12-15", "2026-12-15"));
        assertEquals(0, TimeUtil.DateCompare("2026-12-14", "2026-12-15"));
        assertEquals(0, TimeUtil.DateCompare("not a date", "2026-12-15"));
    }
}
