/*
 * A bottom popup that shows a year-month-day wheel picker and, when confirm is tapped, stores the
 * chosen date as strings in year, month and day and then dismisses. onCreate wires the confirm
 * click first and then styles the wheels. The three fields are set only by the confirm click, so
 * they stay empty if the popup is closed any other way.
 */
package com.mirovel.dynamic_form.date.ymd

import android.content.Context
import com.mirovel.dynamic_form.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.xpopup_layout_date_year_month_day_df.view.*
import java.util.Date

class YearMonthDayPopup(val mContext: Context, val inputType: Int) :
    BottomPopupView(mContext) {

    /**
     * Empty until confirm is tapped; month and day are zero-padded to two digits, so picking March
     * 5 gives month "03" and day "05".
     */
    var year: String = ""
    var month: String = ""
    var day: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_date_year_month_day_df
    }

    override fun onCreate() {
        super.onCreate()
        //初始化
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun initView() {
        setClickEvent()
        setDatePickerView()
    }

    private fun setDatePickerView() {
        pickerView.setCyclic(true)
        pickerView.setCurved(false)
        pickerView.setLineSpacing(30f, true)
        pickerView.setTextSize(17f, true)
        pickerView.setTextBoundaryMargin(30f, true)
        pickerView.setShowDivider(true)
        pickerView.setDividerType(0)
        pickerView.setDividerColor(resources.getColor(R.color.colorUnderline))
        setYeareRange()
        pickerView.setShowLabel(false)
        val yearWv = pickerView.yearWv
        val monthWv = pickerView.monthWv
        val dayWv = pickerView.dayWv
        // These formats change only how the wheel values are displayed, so 3 shows as "03月"; the
        // confirm handler reads the selected values as numbers.
        yearWv.setIntegerNeedFormat("%d年")
        monthWv.setIntegerNeedFormat("%02d月")
        dayWv.setIntegerNeedFormat("%02d日")
    }

    private fun setYeareRange() {
        // Only when inputType is 5 is the latest selectable date capped at the current moment;
        // otherwise the picker's own range applies.
        if (inputType == 5) {
            pickerView.setMaxDate(Date())
        }
    }

    private fun setClickEvent() {
        clickComfirm.setOnClickListener {
            year = pickerView.selectedYear.toString()
            month = pickerView.selectedMonth.toString()
            day = pickerView.selectedDay.toString()
            // Pads values below 10, so 7 becomes "07" while 12 stays "12".
            if (Integer.parseInt(month) < 10) {
                month = "0" + month
            }
            if (Integer.parseInt(day) < 10) {
                day = "0" + day
            }
            dismiss()
        }
    }
}
