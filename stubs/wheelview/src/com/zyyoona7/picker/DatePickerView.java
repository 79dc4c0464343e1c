// Stand-in for the zyyoona7 picker library: year, month and day wheels side by side, kept within
// the minimum and maximum dates (the day wheel follows the month's length); starts on today.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerView extends LinearLayout {
    private final WheelView<Integer> yearWv;
    private final WheelView<Integer> monthWv;
    private final WheelView<Integer> dayWv;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private int year;
    private int month;
    private int day;
    private boolean showLabel = true;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        min.set(1900, 0, 1);
        max.set(2100, 11, 31);
        yearWv = addWheel(context);
        monthWv = addWheel(context);
        dayWv = addWheel(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        WheelView.OnItemSelectedListener<Integer> listener =
                new WheelView.OnItemSelectedListener<Integer>() {
                    @Override
                    public void onItemSelected(WheelView<?> wheelView, Integer data,
                            int position) {
                        if (wheelView == yearWv) {
                            year = data;
                        } else if (wheelView == monthWv) {
                            month = data;
                        } else {
                            day = data;
                        }
                        refresh();
                    }
                };
        yearWv.setOnItemSelectedListener(listener);
        monthWv.setOnItemSelectedListener(listener);
        dayWv.setOnItemSelectedListener(listener);
        refresh();
    }

    private WheelView<Integer> addWheel(Context context) {
        WheelView<Integer> wheel = new WheelView<>(context);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public WheelView<Integer> getYearWv() {
        return yearWv;
    }

    public WheelView<Integer> getMonthWv() {
        return monthWv;
    }

    public WheelView<Integer> getDayWv() {
        return dayWv;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    public void setMaxDate(Date date) {
        max.setTime(date);
        refresh();
    }

    public void setMinDate(Date date) {
        min.setTime(date);
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        yearWv.setCyclic(cyclic);
        monthWv.setCyclic(cyclic);
        dayWv.setCyclic(cyclic);
    }

    /** The look options below are kept for the callers; the wheels draw as NumberPickers. */
    public void setCurved(boolean curved) {
    }

    public void setLineSpacing(float spacing, boolean isDp) {
    }

    public void setTextSize(float size, boolean isSp) {
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
    }

    public void setShowDivider(boolean show) {
    }

    public void setDividerType(int type) {
    }

    public void setDividerColor(int color) {
    }

    /**
     * The flag is stored but nothing here reads it, so no year, month or day labels are drawn
     * whatever it is set to, while the library's picker shows or hides such labels by it.
     */
    public void setShowLabel(boolean show) {
        showLabel = show;
    }

    /** Clamps the date into [min, max] and re-fills the wheels around it. */
    private void refresh() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year, month - 1, 1);
        day = Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
        chosen.set(Calendar.DAY_OF_MONTH, day);
        Calendar lowest = dayStart(min);
        Calendar highest = dayStart(max);
        if (chosen.before(lowest)) {
            chosen = lowest;
        } else if (chosen.after(highest)) {
            chosen = highest;
        }
        year = chosen.get(Calendar.YEAR);
        month = chosen.get(Calendar.MONTH) + 1;
        day = chosen.get(Calendar.DAY_OF_MONTH);
        int minYear = lowest.get(Calendar.YEAR);
        int maxYear = highest.get(Calendar.YEAR);
        int minMonth = year == minYear ? lowest.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == maxYear ? highest.get(Calendar.MONTH) + 1 : 12;
        boolean atMinMonth = year == minYear && month == minMonth;
        boolean atMaxMonth = year == maxYear && month == maxMonth;
        int minDay = atMinMonth ? lowest.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = atMaxMonth ? highest.get(Calendar.DAY_OF_MONTH)
                : chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(yearWv, minYear, maxYear, year);
        fill(monthWv, minMonth, maxMonth, month);
        fill(dayWv, minDay, maxDay, day);
    }

    private static void fill(WheelView<Integer> wheel, int from, int to, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        wheel.setData(values);
        wheel.setSelectedItemPosition(selected - from);
    }

    private static Calendar dayStart(Calendar source) {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH),
                source.get(Calendar.DAY_OF_MONTH));
        return result;
    }
}
