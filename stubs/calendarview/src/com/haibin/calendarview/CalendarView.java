// Stand-in for the haibin CalendarView library: a month calendar with a "‹ year-month ›" header
// and the month grid. Single mode keeps one selected day (today at first; moving to another
// month selects its first day, as a non-click selection); range mode picks a start day and then
// an end day. The grid class comes from the layout attribute named "month_view" (a class name;
// any namespace, declared as a string attribute by the app) or setMonthView; "select_mode" =
// "range_mode" (or a range listener with no mode given) selects ranges.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private final TextView title;
    private BaseMonthView monthView;
    private String monthViewClass;
    private String selectMode;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("month_view".equals(name)) {
                    monthViewClass = attrs.getAttributeValue(i);
                } else if ("select_mode".equals(name)) {
                    selectMode = attrs.getAttributeValue(i);
                }
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = Calendar.of(now, shownYear, shownMonth);

        // This stub builds a year-month header with ‹ and › buttons; the library's CalendarView
        // has no such title and leaves it to the app.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView previous = headerButton(context, "‹");
        title = headerButton(context, "");
        TextView next = headerButton(context, "›");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToMonth(1);
            }
        });
        header.addView(previous);
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String day : new String[] {"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = headerButton(context, day);
            label.setTextSize(12);
            week.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week);
        installMonthView();
    }

    private static TextView headerButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private boolean isRangeMode() {
        if (selectMode != null) {
            return selectMode.startsWith("range") || "2".equals(selectMode);
        }
        return rangeListener != null && selectListener == null;
    }

    private void installMonthView() {
        BaseMonthView view = null;
        if (monthViewClass != null) {
            try {
                view = (BaseMonthView) Class.forName(monthViewClass)
                        .getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("Cannot create month view " + monthViewClass, e);
            }
        }
        if (view == null) {
            view = isRangeMode() ? new DefaultRangeMonthView(getContext())
                    : new DefaultMonthView(getContext());
        }
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls.getName();
        installMonthView();
    }

    public void setSelectRangeMode() {
        selectMode = "range_mode";
        if (monthViewClass == null) {
            installMonthView();
        }
    }

    public void setSelectSingleMode() {
        selectMode = "single_mode";
        if (monthViewClass == null) {
            installMonthView();
        }
    }

    private void showMonth() {
        title.setText(shownYear + "年" + shownMonth + "月");
        monthView.setMonth(shownYear, shownMonth);
    }

    /** Shows the month delta months away. */
    public void scrollToMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        shownYear = c.get(java.util.Calendar.YEAR);
        shownMonth = c.get(java.util.Calendar.MONTH) + 1;
        showMonth();
        if (!isRangeMode()) {
            java.util.Calendar today = java.util.Calendar.getInstance();
            boolean thisMonth = today.get(java.util.Calendar.YEAR) == shownYear
                    && today.get(java.util.Calendar.MONTH) + 1 == shownMonth;
            selected = Calendar.of(thisMonth ? today : c, shownYear, shownMonth);
            monthView.invalidate();
            if (selectListener != null) {
                selectListener.onCalendarSelect(selected, false);
            }
        }
    }

    public void scrollToNext() {
        scrollToMonth(1);
    }

    public void scrollToPre() {
        scrollToMonth(-1);
    }

    void onDayClicked(Calendar day) {
        if (isRangeMode()) {
            if (rangeStart == null || rangeEnd != null || day.compareTo(rangeStart) < 0) {
                rangeStart = day;
                rangeEnd = null;
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(day, false);
                }
            } else {
                rangeEnd = day;
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(day, true);
                }
            }
        } else {
            selected = day;
            if (selectListener != null) {
                selectListener.onCalendarSelect(day, true);
            }
        }
        if (!day.isCurrentMonth()) {
            shownYear = day.getYear();
            shownMonth = day.getMonth();
            showMonth();
        }
        monthView.invalidate();
    }

    boolean isInRange(Calendar day) {
        if (rangeStart == null) {
            return false;
        }
        if (rangeEnd == null) {
            return day.equals(rangeStart);
        }
        return day.compareTo(rangeStart) >= 0 && day.compareTo(rangeEnd) <= 0;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Every day from the range's start to its end; empty until both are chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return days;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        while (true) {
            Calendar day = Calendar.of(c, shownYear, shownMonth);
            if (day.compareTo(rangeEnd) > 0) {
                break;
            }
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        boolean wasRange = isRangeMode();
        rangeListener = listener;
        if (monthViewClass == null && wasRange != isRangeMode()) {
            installMonthView();
        }
    }

    /**
     * onCalendarOutOfRange is never called in this stub, which has no date bounds; the library
     * calls it for a day outside the range set on the view.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Neither out-of-range callback is ever called here either, while the library calls them for
     * days outside its bounds or for ranges that break its minimum or maximum length.
     */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
