// Stand-in for the haibin CalendarView library: one day of the calendar (month is 1-based).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;

    public Calendar() {
    }

    static Calendar of(java.util.Calendar source, int shownYear, int shownMonth) {
        Calendar day = new Calendar();
        day.year = source.get(java.util.Calendar.YEAR);
        day.month = source.get(java.util.Calendar.MONTH) + 1;
        day.day = source.get(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar today = java.util.Calendar.getInstance();
        day.currentDay = day.year == today.get(java.util.Calendar.YEAR)
                && day.month == today.get(java.util.Calendar.MONTH) + 1
                && day.day == today.get(java.util.Calendar.DAY_OF_MONTH);
        day.currentMonth = day.year == shownYear && day.month == shownMonth;
        return day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Whether the day belongs to the month on show (not a leading/trailing day). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Midnight (local time) of the day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar other) {
        // A null argument throws NullPointerException here; the library's compareTo returns 1 for
        // null.
        return Integer.compare(key(), other.key());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        // Gives year-month-day with dashes and no padding, unlike the library, which joins the
        // year with zero-padded month and day and no separator.
        return year + "-" + month + "-" + day;
    }
}
