/*
 * Renders a form field that lets the user pick a date, time, date with time or date range, and
 * keeps the picked text as the field's value. Both constructors inflate the same layout and wire
 * the picker icon. The XML path fills labels from styled attributes, and the Props path fills them
 * from the model. Tapping the icon routes by input type to one of four popups, each created on
 * first use. Each popup's dismiss callback builds a display string, stores it in choosedTime,
 * shows it and notifies the registered listener; getValues and saveValues then hand that string to
 * the surrounding form.
 */
package com.mirovel.dynamic_form.formwidget.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.CallbackListen
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.date.calendarandtime.CalendarTimePopup
import com.mirovel.dynamic_form.formwidget.date.calendararange.CalendarRangePopup
import com.mirovel.dynamic_form.formwidget.date.time.TimePopup
import com.mirovel.dynamic_form.formwidget.date.ymd.YearMonthDayPopup
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class DateChooseLayout:RelativeLayout, DynamicFormInterface {
    /**
     * Each popup is built on first use and kept, so later taps show the same instance with its
     * last selection.
     */
    private var yearMonthDayPopup: YearMonthDayPopup? = null
    private var timePopup: TimePopup? = null
    private var calendarTimePopup: CalendarTimePopup? = null
    private var calendarRangePopup: CalendarRangePopup? = null
    /**
     * Only read when isXml is true; the default -1 matches no branch in showPopupWindow, so
     * tapping the icon then opens nothing.
     */
    private var inputType:Int = -1
    /**
     * Holds the text shown in textTime and returned as the field value; it stays empty until a
     * preset value or a popup selection fills it.
     */
    private var choosedTime:String = ""
    /**
     * Decides where showPopupWindow reads the input type: the styled attribute when true,
     * otherwise data.
     */
    private var isXml:Boolean = false
    private var data:Props? = null
    private var callbackListen: CallbackListen? = null
    /**
     * XML path: data stays null, so refreshView does nothing and the labels are set from the
     * attributes only after initView has inflated the child views.
     */
    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.DynamicElement)
        isXml = array.getBoolean(R.styleable.DynamicElement_is_xml, false)
        inputType = array.getInteger(R.styleable.DynamicElement_input_type, -1)
        val mustFillIn = array.getBoolean(R.styleable.DynamicElement_is_require, false)
        val tip = array.getString(R.styleable.DynamicElement_tips)
        val title = array.getString(R.styleable.DynamicElement_element_title)
        val placeholder = array.getString(R.styleable.DynamicElement_element_placeholder)
        // The typed array is recycled before the values are applied, which is fine because they
        // were already copied into locals.
        array.recycle()
        initView(context)
        setTextTitle(title ?: "")
        setPlaceholder(placeholder ?: "")
        setTextTip(tip ?: "")
        isMustFillIn(mustFillIn)
    }
    /**
     * Model path: isXml stays false, so the popup choice follows data.inputType, and refreshView
     * fills the labels and any preset value.
     */
    constructor(data:Props, context: Context):super(context) {
        this.data = data
        initView(context)
    }



    private fun initView(context: Context) {
        // Inflation has to come first, because every setter below finds its child view with
        // findViewById and would fail before the layout exists.
        LayoutInflater.from(context).inflate(R.layout.layout_date_choose_df, this, true)
        refreshView()
        setClickEvent(context)
    }
    /**
     * Only acts on the Props path; the fill-in value is applied after the hint, so a preset value
     * replaces the visible placeholder.
     */
    private fun refreshView(){
        data?.let{
            setTextTitle(it.title)
            setPlaceholder(it.placeholder)
            setTextTip(it.tips)
            isMustFillIn(it.isRequire)
            setData(it.fillInData)
        }
    }
    /**
     * An empty value leaves the placeholder hint showing and choosedTime unchanged.
     */
    private fun setData(data: FormFillInData?){
        data?.let{
            if(it.value.isNotEmpty()) {
                val textTime: TextView = findViewById(R.id.textTime)
                // Switches from the hint color to the input color so that a preset value looks
                // like a user entry.
                textTime.setTextColor(resources.getColor(R.color.colorEditText))
                textTime.text = it.value.toString()
                choosedTime = it.value.toString()
            }
        }
    }
    private fun setTextTitle(title:String){
        val textTitleStr:TextView = findViewById(R.id.textTitle)
        textTitleStr.text = title
    }
    private fun setPlaceholder(placeholder:String){
        val textTime:TextView = findViewById(R.id.textTime)
        textTime.hint = placeholder
    }
    private fun isMustFillIn(isMustFillIn:Boolean){
        if(isMustFillIn) {
            val textXin: TextView = findViewById(R.id.textXin)
            textXin.visibility = VISIBLE
        }else{
            val textXin: TextView = findViewById(R.id.textXin)
            textXin.visibility = GONE
        }
    }
    private fun setTextTip(tip:String?){
        // Text made only of spaces hides the whole tip row instead of showing an empty one.
        if(tip != null && tip.isNotEmpty() && tip.isNotBlank()) {
            val textTip: TextView = findViewById(R.id.textTip)
            textTip.text = tip
            val layoutTip: LinearLayout = findViewById(R.id.layoutTip)
            layoutTip.visibility = VISIBLE
        }else{
            val layoutTip: LinearLayout = findViewById(R.id.layoutTip)
            layoutTip.visibility = GONE
        }
    }
    /**
     * The constructor's context is captured here, and every popup is later built with it.
     */
    private fun setClickEvent(context: Context){
        val clickTime: ImageView = findViewById(R.id.clickTime)
        clickTime.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                showPopupWindow(context)
            }
        })
    }
    // Input types 1, 5 and 6 share the year-month-day popup
    private fun showPopupWindow(context: Context) {
        // Types 2, 3 and 4 open the time, calendar-with-time and range popups; any other value
        // falls through the when and nothing opens.
        if(isXml) {
            when (inputType) {
                1, 5, 6 -> showYearMonthDay(
                    context,
                    inputType
                )
                2 -> showTime(context)
                3 -> showCalendarTime(context)
                4 -> showCalendarRange(context)
            }
        }else{
            // If data is null, no popup is shown.
            data?.let {
                when (it.inputType) {
                    1, 5, 6 -> showYearMonthDay(
                        context,
                        it.inputType
                    )
                    2 -> showTime(context)
                    3 -> showCalendarTime(context)
                    4 -> showCalendarRange(context)
                }
            }
        }
    }
    private fun showYearMonthDay(context: Context, inputType:Int){
        if(yearMonthDayPopup == null)
            // inputType is passed only when the popup is first built, so a later call with a
            // different type reuses the popup built for the first one.
            yearMonthDayPopup = YearMonthDayPopup(context, inputType)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                }
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // An empty year is treated as no selection and keeps the previous text.
                    // Otherwise year, month and day are joined with dashes, in whatever form the
                    // popup holds them.
                    if(yearMonthDayPopup!!.year.isNotEmpty()) {
                        choosedTime = "${yearMonthDayPopup?.year}-${yearMonthDayPopup?.month}-${yearMonthDayPopup?.day}"
                        showChoosedTime(choosedTime)
                    }
                }
            })
            .asCustom(yearMonthDayPopup!!)
            .show()
    }
    private fun showTime(context: Context){
        if(timePopup == null)
            timePopup = TimePopup(context)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                }
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // An empty hour means nothing was picked; otherwise hour and minute are joined
                    // with a colon.
                    if(timePopup!!.hh.isNotEmpty()) {
                        choosedTime = "${timePopup?.hh}:${timePopup?.mm}"
                        showChoosedTime(choosedTime)
                    }
                }
            })
            .asCustom(timePopup!!)
            .show()
    }
    private fun showCalendarTime(context: Context){
        // The cast requires the view's context to be a FragmentActivity, because the popup needs
        // its support fragment manager; any other context throws ClassCastException here.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        if(calendarTimePopup == null)
            calendarTimePopup = CalendarTimePopup(context, supportFragmentManager)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                }
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // Only the time part is checked for emptiness; the display string is date2, a
                    // space, then time.
                    if(calendarTimePopup!!.time.isNotEmpty()) {
                        choosedTime = "${calendarTimePopup?.date2} ${calendarTimePopup?.time}"
                        showChoosedTime(choosedTime)
                    }
                }
            })
            .asCustom(calendarTimePopup!!)
            .show()
    }
    private fun showCalendarRange(context: Context){
        if(calendarRangePopup == null)
            calendarRangePopup = CalendarRangePopup(context)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView) {
                    super.onCreated(popupView)
                }
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // The range is read on every dismiss; fewer than two entries shows a toast and
                    // keeps the old text.
                    var list = calendarRangePopup!!.getSelectRange()
                    if(list.size >= 2){
                        val startTime = list[0]
                        // Only the first and last entries are used, so a five-day selection yields
                        // day one and day five joined by the separator literal.
                        val endTime = list[list.size-1]
                        val startTimeStr = calendarRangePopup!!.getSelectDate(startTime)
                        val endTimeStr = calendarRangePopup!!.getSelectDate(endTime)
                        choosedTime = "$startTimeStr 至 $endTimeStr"
                        showChoosedTime(choosedTime)
                    }else{
                        Toast.makeText(context,"请选择正确的时间范围", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            .asCustom(calendarRangePopup!!)
            .show()
    }

     /**
      * Shared by all four dismiss callbacks. choosedTime is already updated before this runs, so
      * the listener called after the text change can read the new value.
      */
     fun showChoosedTime(time:String){
         val textTime: TextView = findViewById(R.id.textTime)
         textTime.setTextColor(resources.getColor(R.color.colorEditText))
         textTime.text = time
         callbackListen?.callBack()
    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setCallbackListen(callbackListen:CallbackListen){
        this.callbackListen = callbackListen
    }

    /**
     * With data present, the result carries the model's title, id, type as text and required flag.
     * Without data, only value is set and the other fields take FormFillInData's defaults.
     */
    override fun getValues(): FormFillInData {
        data?.let{
            return FormFillInData(
                title = it.title,
                id = it.id,
                type = it.type.toString(),
                isRequire = it.isRequire,
                value = choosedTime
            )
        }
        return FormFillInData(value = choosedTime)
    }

    override fun saveValues() {
        // This needs data to be set by the Props constructor. For XML-built instances data is
        // null, so nothing is stored.
        val fillInData = getValues()
        this.data?.fillInData = fillInData
    }
}
