/*
 * Shows a month calendar inside PopupFragment and pushes each picked day up to it as two text
 * forms plus the day's millis. On setup it labels the date tab with today's date; after that each
 * selection calls setTabDate, and a pick inside the already recorded month also moves the pager to
 * the time page.
 */
package com.mirovel.dynamic_form.formwidget.date.calendarandtime

import android.os.Bundle
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.fragment.BaseFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

/**
 * Keeps the PopupFragment so each day selection updates the date tab and the date, date2 and mill
 * fields there. Rebuilt by the system with no argument, it takes the parent PopupFragment.
 */
class CalendarFragment(private val popupFragment: PopupFragment? = null) : BaseFragment() {

    /**
     * Uses the fragment given at construction, else the parent; requireParentFragment throws
     * without a parent, and the cast throws for any other parent type.
     */
    val popup get() = popupFragment ?: requireParentFragment() as PopupFragment

    /**
     * Month of the last seen day, seeded from the view's current month; it decides whether a
     * selection jumps to the time page.
     */
    private var month = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_df
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
        month = calendarView.curMonth
        popup.setTabDate(getCurrentDate(), getSelectDate2())
        requireView().findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar) {}
                override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                    // Example: with month 5, picking a day of month 5 stores the date and moves to
                    // time; picking a day of month 6 only records 6 and stores the date.
                    if (month == calendar.month) {
                        popup.setTabDate(getSelectDate(), getSelectDate2(), calendar.timeInMillis)
                        popup.skipChooseTime()
                    } else {
                        month = calendar.month
                        popup.setTabDate(getSelectDate(), getSelectDate2(), calendar.timeInMillis)
                    }
                }

            })
    }

    fun getSelectDate(): String {
        val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
        val calendar = calendarView.selectedCalendar
        return "${calendar.year}年${calendar.month}月${calendar.day}日"
    }

    /**
     * Zero-pads month and day below 10, so 2021, 3, 7 gives 2021-03-07, while getSelectDate gives
     * 2021年3月7日 unpadded.
     */
    fun getSelectDate2(): String {
        val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
        val calendar = calendarView.selectedCalendar
        return StringBuilder().apply {
            append(calendar.year)
            append("-")
            val month = calendar.month
            if (month < 10) {
                append("0$month")
            } else {
                append(month)
            }
            append("-")
            val day = calendar.day
            if (day < 10) {
                append("0$day")
            } else {
                append(day)
            }
        }.toString()
    }


    fun getCurrentDate(): String {
        val calendarView = requireView().findViewById<CalendarView>(R.id.calendarView)
        val year = calendarView.curYear
        val month = calendarView.curMonth
        val day = calendarView.curDay
        return "${year}年${month}月${day}日"
    }
}
