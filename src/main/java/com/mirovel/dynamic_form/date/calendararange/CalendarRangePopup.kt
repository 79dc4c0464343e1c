/*
 * Shows a bottom popup holding a range-selecting CalendarView from its own layout. The confirm
 * button only dismisses, and the range listener only logs, so the chosen range is never copied
 * out. Callers pull it with getSelectRange, which reads the CalendarView's live selection, and can
 * format each day with getSelectDate.
 */
package com.mirovel.dynamic_form.date.calendararange

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class CalendarRangePopup(val mContext: Context) : BottomPopupView(mContext) {
    var date: String = ""
    var time: String = ""
    var mill: Long = 0  //时间戳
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
        findViewById<TextView>(R.id.clickComfirm).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both out-of-range callbacks are empty, so taps outside the allowed range are ignored here
     * without feedback.
     */
    fun setCalendarView() {
        findViewById<CalendarView>(R.id.calendarView).apply {
            setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
                override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
                }
                override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
                }
                override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
                    UtilLogger.logDebug("onCalendarRangeSelect")
                }
            })
        }
    }

    /**
     * Looks the CalendarView up on every call and returns whatever range it holds at that moment,
     * so it needs onCreate to have run, for example by calling it once the popup is dismissed.
     */
    fun getSelectRange(): MutableList<Calendar> {
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        val selectCalendarRange = calendarView.selectCalendarRange
        UtilLogger.logDebug("选择的时间范围："+selectCalendarRange)
        return selectCalendarRange

    }

    /**
     * Joins the fields with hyphens and no zero padding, so month 3 and day 5 come out as
     * year-3-5.
     */
    fun getSelectDate(calendar: Calendar):String{
        return calendar.year.toString() + "-" + calendar.month + "-"+calendar.day
    }

}
