// Stand-in for the AndroidPicker 1.x library (not served by any registry here): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a year (within the range), a month and a day; the day column follows the month's length.
 * The listener gets the year as four digits and the month and day as two.
 */
public class DatePicker extends WheelPicker {

    private int startYear = 1970;
    private int endYear = 2050;
    private int selectedYear;
    private int selectedMonth = 1;
    private int selectedDay = 1;
    private OnYearMonthDayPickListener onDatePickListener;
    private Column yearColumn;
    private Column monthColumn;
    private Column dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int year() {
        return startYear + yearColumn.getSelected();
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        final OnColumnChangeListener refreshDays = new OnColumnChangeListener() {
            @Override
            public void onChanged(int position) {
                int days = daysIn(year(), monthColumn.getSelected() + 1);
                dayColumn.setItems(numbers(1, days, "%02d"), Math.min(dayColumn.getSelected(), days - 1));
            }
        };
        yearColumn = addColumn(row, numbers(startYear, endYear, "%d"), selectedYear - startYear, refreshDays);
        monthColumn = addColumn(row, numbers(1, 12, "%02d"), selectedMonth - 1, refreshDays);
        dayColumn = addColumn(row, numbers(1, daysIn(year(), monthColumn.getSelected() + 1), "%02d"),
                selectedDay - 1, null);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(
                    yearColumn.getSelectedItem(), monthColumn.getSelectedItem(), dayColumn.getSelectedItem());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
