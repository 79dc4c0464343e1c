// Stand-in for the Android-PickerView library: wheels for the chosen fields of year, month, day,
// hour, minute and second within the range set; returnData() hands the date to
// OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The value each wheel's index 0 stands for. */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        start = copyOr(options.startDate, 1900, 0, 1);
        end = copyOr(options.endDate, 2100, 11, 31);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
        for (int i = 0; i < wheels.length; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setVisibility(options.type[i] ? NumberPicker.VISIBLE : NumberPicker.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, firstValue[field] + newVal);
                }
            });
        }
        refresh();
    }

    public void setDate(Calendar date) {
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
            clamp();
            refresh();
        }
    }

    /** Hands the date on the wheels to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // This stub always hands the listener null as the view, while the library's returnData
            // passes the view whose click led to the call.
            mPickerOptions.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()),
                    null);
        }
    }

    private void setField(int index, int value) {
        if (index == 1 || index == 0) {
            // keep the day within the new month
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Re-fills every wheel with the values allowed around the current date. */
    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            int low = lowest(i);
            int high = highest(i);
            firstValue[i] = low;
            String[] values = new String[Math.max(0, high - low + 1)];
            String label = mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
            for (int v = low; v <= high; v++) {
                int shown = i == 1 ? v + 1 : v;
                values[v - low] = (i >= 3 && shown < 10 ? "0" + shown : String.valueOf(shown))
                        + label;
            }
            fill(wheels[i], values, current.get(FIELDS[i]) - low);
            if (!mPickerOptions.type[i]) {
                wheels[i].setVisibility(NumberPicker.GONE);
            }
        }
    }

    /** Whether every field above index is at the range's start (or end) value. */
    private boolean atBound(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (current.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int index) {
        if (index == 0) {
            return start.get(Calendar.YEAR);
        }
        int natural = index == 2 ? 1 : 0;
        return atBound(start, index) ? Math.max(natural, start.get(FIELDS[index])) : natural;
    }

    private int highest(int index) {
        if (index == 0) {
            return end.get(Calendar.YEAR);
        }
        int natural = current.getActualMaximum(FIELDS[index]);
        return atBound(end, index) ? Math.min(natural, end.get(FIELDS[index])) : natural;
    }

    private static Calendar copyOr(Calendar calendar, int year, int month, int day) {
        if (calendar != null) {
            return (Calendar) calendar.clone();
        }
        Calendar result = Calendar.getInstance();
        result.set(year, month, day);
        return result;
    }
}
