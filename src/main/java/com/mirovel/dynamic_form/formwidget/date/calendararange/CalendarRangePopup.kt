/*
 * Shows a bottom popup holding a range calendar, with its layout taken from getImplLayoutId.
 * onCreate wires the confirm button and the calendar listener once the layout exists. Confirming
 * only dismisses the popup, so callers read the chosen days afterwards through getSelectRange and
 * format each one with getSelectDate.
 */
package com.mirovel.dynamic_form.formwidget.date.calendararange

import android.content.Context
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.core.BottomPopupView

class CalendarRangePopup(val mContext: Context) : BottomPopupView(mContext) {
    var mill: Long = 0L
    var date: String = ""
    var time: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_date_time_range_df
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        setClickEvent()
        setCalendarView()
    }

    private fun setClickEvent() {
        // Dismissing here stores nothing, so the selection has to be read from the calendar view
        // itself.
        findViewById<TextView>(R.id.clickComfirm).setOnClickListener {
            dismiss()
        }
    }

    fun setCalendarView() {
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarRangeSelectListener(
            object : CalendarView.OnCalendarRangeSelectListener {
                override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
                }

                override fun onSelectOutOfRange(
                    calendar: Calendar?,
                    isOutOfMinRange: Boolean
                ) {
                }

                override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
                }
            },
        )
    }

    fun getSelectRange(): List<Calendar> {
        val view: CalendarView = findViewById<CalendarView>(R.id.calendarView)
        // The list comes straight from the calendar view, so it reflects whatever range is
        // selected at the moment of the call.
        return view.getSelectCalendarRange()
    }

    fun getSelectDate(calendar: Calendar): String {
        val year: Int = calendar.year
        val month: Int = calendar.month
        val day: Int = calendar.day
        // The parts are not zero-padded, so month 3 and day 7 give a string ending in "-3-7".
        return "$year-$month-$day"
    }
}
