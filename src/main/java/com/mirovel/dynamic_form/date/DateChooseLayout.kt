/*
 * Builds a form field that lets the user pick a year-month-day, a time, a date with a time, or a
 * date range from a popup, and shows the chosen text. An instance is set up either from XML
 * attributes, with isXml true and selectType taken from input_type, or from a Props object whose
 * inputType picks the popup. Tapping clickTime opens the matching popup. When the popup is
 * dismissed, its fields are formatted into choosedTime, shown in textTime, and callbackListen is
 * told. getValues wraps choosedTime in a FormFillInData, and saveValues writes that back into
 * data.
 */
package com.mirovel.dynamic_form.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.CallbackListen
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.date.calendarandtime.CalendarTimePopup
import com.mirovel.dynamic_form.date.calendararange.CalendarRangePopup
import com.mirovel.dynamic_form.date.time.TimePopup
import com.mirovel.dynamic_form.date.ymd.YearMonthDayPopup
import com.haibin.calendarview.Calendar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.layout_date_choose_df.view.*

class DateChooseLayout : RelativeLayout, DynamicFormInterface {

    // Optional; while it is unset, showChoosedTime updates the text but notifies nobody.
    private var callbackListen: CallbackListen? = null

    fun setCallbackListen(callbackListen: CallbackListen) {
        this.callbackListen = callbackListen
    }

    // In the XML path data stays null, so refreshView inside initView does nothing. The attributes
    // read here are applied after inflation instead, with missing strings turned into "".
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val attributes = context.obtainStyledAttributes(
            attributeSet, R.styleable.DynamicElement
        )

        isXml = attributes.getBoolean(R.styleable.DynamicElement_is_xml, false)
        // This is -1 when the attribute is absent, which matches no branch in showPopupWindow, so
        // tapping then opens nothing.
        selectType = attributes.getInteger(R.styleable.DynamicElement_input_type, -1)
        // 是否必填
        val isMustFill = attributes.getBoolean(
            R.styleable.DynamicElement_is_require,
            false
        )
        // 底部提示
        val tip = attributes.getString(R.styleable.DynamicElement_tips)
        // 标题
        val title = attributes.getString(R.styleable.DynamicElement_element_title)
        // 输入框提示
        val placeholder = attributes.getString(R.styleable.DynamicElement_element_placeholder)
        // All attribute reads must come before this call, since the TypedArray must not be used
        // after it is recycled.
        attributes.recycle()

        // This must run before the setters below, because they write to views that only exist once
        // the layout is inflated here.
        initView(context)

        setTextTitle(title ?: "")
        setPlaceholder(placeholder ?: "")
        setTextTip(tip ?: "")
        isMustFillIn(isMustFill)
    }

    /**
     * 1或5-年月日选择；2-时间选择；3-日期加时间选择；4-区间日期选择
     */
    private var selectType = -1
    /**
     * 具体时间
     */
    private var choosedTime = ""

    // data is assigned before initView so that refreshView can fill the title, hint, tip, required
    // mark and any saved value from it. isXml stays false, so taps use data.inputType.
    constructor(data: Props, context: Context) : super(context) {
        data.let {
            this.data = it
            initView(context)
        }
    }

    private var isXml = false

    private var data: Props? = null

    private fun initView(context: Context) {
        // With attachToRoot true, the inflated views become children of this RelativeLayout, and
        // the synthetic references such as textTime and textTitle are looked up under it.
        LayoutInflater.from(context).inflate(R.layout.layout_date_choose_df, this, true)
        refreshView()

        setClickEvent(context)
    }

    private fun refreshView() {
        data?.run {
            setTextTitle(title)
            setPlaceholder(placeholder)
            setTextTip(tips)
            isMustFillIn(isRequire)
            setData(fillInData)
        }
    }

    // Only a non-empty saved value is shown. It also seeds choosedTime, so getValues returns it
    // even if the user never opens a popup.
    private fun setData(data: FormFillInData?){
        data?.let {
            if (it.value.isNotEmpty()){
                // This switches textTime from hint styling to the entered-text colour, matching
                // what showChoosedTime does after a pick.
                textTime.setTextColor(resources.getColor(R.color.colorEditText))
                textTime.text = it.value

                choosedTime = it.value
            }
        }
    }

    private fun setTextTitle(title: String?) {
        textTitle.text = title
    }

    private fun setPlaceholder(placeholder: String?) {
        textTime.hint = placeholder
    }

    private fun isMustFillIn(isMustFill: Boolean) {
        if (isMustFill) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    private fun setTextTip(tip: String?) {
        // A tip made only of spaces hides the tip row, just as null or "" does.
        if (tip.isNullOrEmpty() || tip.isBlank()) {
            layoutTip.visibility = View.GONE
        } else {
            textTip.text = tip
            layoutTip.visibility = View.VISIBLE
        }
    }

    private fun setClickEvent(context: Context) {
        clickTime.setOnClickListener {
            showPopupWindow(context)
        }
    }

    // Each popup is created on first use and then reused, so a reopened popup still holds what was
    // picked last time, and the dismiss checks read that state.
    private var popup0: YearMonthDayPopup?=null
    private var popup1: TimePopup?=null
    private var popup2: CalendarTimePopup?=null
    private var popup3: CalendarRangePopup?=null

    // The type comes from selectType in XML mode and from data.inputType otherwise. Types 1 and 5
    // both open the year-month-day popup, with the type passed on to it, and any other value opens
    // nothing.
    private fun showPopupWindow(context: Context) {

        if (isXml) {
            when (selectType) {
                1,5 -> {
                    popupWindow1(context,selectType)
                }
                2 -> {
                    popupWindow2(context)
                }
                3 -> {
                    popupWindow3(context)
                }
                4 -> {
                    popupWindow4(context)
                }
            }
        } else {
            // A non-XML instance without data ignores taps.
            if (data != null) {
                data!!.let {
                    val type=it.inputType
                    when (type) {
                        1,5 -> {
                            popupWindow1(context,type)
                        }
                        2 -> {
                            popupWindow2(context)
                        }
                        3 -> {
                            popupWindow3(context)
                        }
                        4 -> {
                            popupWindow4(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * 1或5————年月日
     */
    private fun popupWindow1(context: Context,type:Int) {

        if (popup0==null){
            popup0= YearMonthDayPopup(context,type)
        }

        // A new builder and callback are made on every tap, while the popup view passed to
        // asCustom is the cached instance.
        val popupWindow = XPopup.Builder(context)
        popupWindow.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // An empty year is treated as no pick, so choosedTime and the shown text stay as
                // they were. Otherwise year, month and day are joined with "-" in that order,
                // exactly as the popup holds them.
                if (popup0!!.year.isNotEmpty()){
                    choosedTime = popup0?.year.toString() + "-" + popup0?.month.toString() + "-" + popup0?.day.toString()

                    showChoosedTime(choosedTime)
                }
            }
        }).asCustom(popup0).show()
    }

    /**
     * 2————为具体时间
     */
    private fun popupWindow2(context: Context) {

        if (popup1==null){
            popup1= TimePopup(context)
        }

        val popupWindow = XPopup.Builder(context)
        popupWindow.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // Only hh gates the update. For example, hh "09" and mm "30" give "09:30".
                if (popup1!!.hh.isNotEmpty()){
                    choosedTime = popup1?.hh.toString() + ":" + popup1?.mm.toString()

                    showChoosedTime(choosedTime)
                }
            }
        }).asCustom(popup1).show()
    }

    /**
     * 3——日期加具体时间
     */
    private fun popupWindow3(context: Context) {
        // This cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException when type 3 is tapped.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        if (popup2==null){
            popup2 = CalendarTimePopup(context, fragmentManager)
        }

        val popupWindow = XPopup.Builder(context)
        popupWindow.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // Only an empty time blocks the update. The result is date2, a space, then time.
                if (popup2!!.time.isNotEmpty()){
                    choosedTime = popup2?.date2+" "+ popup2?.time.toString()

                    showChoosedTime(choosedTime)
                }
            }
        }).asCustom(popup2).show()
    }

    /**
     * 4--区间日期表选择
     */
    private fun popupWindow4(context: Context) {
        if (popup3==null){
            popup3=CalendarRangePopup(context)
        }

        val popupWindow = XPopup.Builder(context)
        popupWindow.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                super.onCreated(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)

                // Only the first and last entries of the selected range are used; for example, a
                // list of 3 entries uses indices 0 and 2. With fewer than 2 entries, a toast is
                // shown and the previous choosedTime is kept.
                val list : List<Calendar> = popup3!!.selectRange
                if (list.size >= 2){
                    val calendar1 = list.get(0)
                    val calendar2 = list.get(list.size - 1)
                    val date1 = popup3!!.getSelectDate(calendar1)
                    val date2 = popup3!!.getSelectDate(calendar2)
                    choosedTime = "$date1 至 $date2"

                    showChoosedTime(choosedTime)
                } else {
                    Toast.makeText(context, "请选择正确的时间范围", Toast.LENGTH_SHORT).show()
                }
            }
        }).asCustom(popup3).show()
    }

    // This only updates the display and the listener, not choosedTime. The popup callbacks assign
    // choosedTime before calling it, so getValues stays in step with the text.
    fun showChoosedTime(time:String){
        textTime.setTextColor(resources.getColor(R.color.colorEditText))
        textTime.text = time

        callbackListen?.callBack()
    }

    // With data, the result carries title, id, type as a string, a fixed 0 and isRequire alongside
    // choosedTime. Without data, as in the XML path, only value is set and the other fields take
    // their FormFillInData defaults.
    override fun getValues(): FormFillInData {
        data?.let {
            return FormFillInData(
                it.title,
                it.id,
                it.type.toString(),
                0,
                it.isRequire,
                choosedTime
            )
        }
        return FormFillInData(value = choosedTime)
    }

    // The current value is written back to data.fillInData, when there is data, so that
    // refreshView can restore it.
    override fun saveValues() {
        val fillInData = getValues()
        data?.fillInData = fillInData
    }
}
