/*
 * Shows a bottom popup with a year-month-day wheel picker and, on confirm, stores the chosen date
 * as strings in year, month and day before dismissing. onCreate inflates the layout from
 * getImplLayoutId, then wires the confirm click and configures the picker, whose allowed range
 * depends on inputType. Callers read year, month and day after the popup dismisses; until confirm
 * is pressed they stay empty.
 */
package com.mirovel.dynamic_form.formwidget.date.ymd

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.lxj.xpopup.core.BottomPopupView
import com.zyyoona7.picker.DatePickerView
import java.util.Date

/**
 * DES:年月日选择popup
 */
@SuppressLint("ViewConstructor")
class YearMonthDayPopup(
    val mContext: Context,
    val inputType:Int // 日期：5\ 日期时间：6
) : BottomPopupView(mContext) {

    /**
     * Set only by the confirm click; month and day are zero-padded to two digits there, year is
     * not.
     */
    var year: String = ""
    var month: String = ""
    var day: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_layout_date_year_month_day_df
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        //设置控件点击
        setClickEvent()
        //设置时间选择控件
        setDatePickerView()
    }

    /**
     * 设置时间控件
     */
    private fun setDatePickerView(){
        findViewById<DatePickerView>(R.id.pickerView).apply {
            setCyclic(true)
            setCurved(false)
            setLineSpacing(30f, true)
            setTextSize(17f, true)
            setTextBoundaryMargin(30f, true)
            setShowDivider(true)
            setDividerType(0)
            setDividerColor(resources.getColor(R.color.colorUnderline))
        }
        //设置年份范围
        setYeareRange()

        //不显示上面的年月日
        findViewById<DatePickerView>(R.id.pickerView).apply {
            setShowLabel(false)
        }

        //设置年月日wheel数据格式
        findViewById<DatePickerView>(R.id.pickerView).apply {
            yearWv.setIntegerNeedFormat("%d年")
            monthWv.setIntegerNeedFormat("%02d月")
            dayWv.setIntegerNeedFormat("%02d日")
        }
    }

    /**
     * 设置时间范围
     */
    private fun setYeareRange(){
        // Input type 5 caps selection at the current moment, so only today or earlier can be
        // picked; 6 sets the earliest date to now plus 1000*60*60*24 = 86,400,000 ms, that is from
        // tomorrow on; any other value keeps the picker's default range.
        when(inputType){
            5 -> { //日期:5
                findViewById<DatePickerView>(R.id.pickerView).apply {
                    setMaxDate(Date())
                }
            }
            6 -> { //日期时间:6
                findViewById<DatePickerView>(R.id.pickerView).apply {
                    setMinDate(Date(Date().time + 1000*60*60*24))
                }
            }
        }

    }

    /**
     * 设置点击事件监听
     */
    private fun setClickEvent(){

        findViewById<TextView>(R.id.clickComfirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                year = findViewById<DatePickerView>(R.id.pickerView).getSelectedYear().toString()
                month = findViewById<DatePickerView>(R.id.pickerView).getSelectedMonth().toString()
                day = findViewById<DatePickerView>(R.id.pickerView).getSelectedDay().toString()
                // Pads single digits, e.g. a selected month 3 becomes "03" while 12 stays "12";
                // the wheel's display format does not affect these stored values.
                if(month.toInt() < 10){
                    month = "0$month"
                }
                if(day.toInt() < 10){
                    day = "0$day"
                }
                this@YearMonthDayPopup.dismiss()
            }
        })
    }

}
