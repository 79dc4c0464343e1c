/*
 * Shows a single- or multi-select dropdown field of a dynamic form and tracks its chosen text. The
 * Props constructor fills title, tip, placeholder, required marker and initial value, and wires a
 * click that opens a single or multi chooser activity depending on data.type. The result returns
 * as an EventBus MessageDropBox, received while attached and applied only by the instance that
 * opened the chooser. saveValues writes the current value into data.fillInData, which setData
 * reads to restore it.
 */
package com.mirovel.dynamic_form.formwidget.dropbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.dropbox.multi.MultiDropBoxActivity
import com.mirovel.dynamic_form.formwidget.dropbox.single.SingleDropBoxActivity
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * DES:单选多选容器
 */
class DropBoxChooseLayout : RelativeLayout, DynamicFormInterface {

    /**
     * Set only by the Props constructor; the XML constructor leaves it uninitialized, which
     * initView checks.
     */
    private lateinit var data: Props

    /**
     * The displayed choice text that getValues reports, e.g. "A,C" for two default-selected
     * options.
     */
    private var cuisineName = "" //菜系名

    private var currentChooseStr: String? = null //当前选择的字符串
    /**
     * Only a MessageDropBox sets it; otherwise it is reported as an empty string.
     */
    private var position = "" //位置信息

    /**
     * True from a chooser launch until the next MessageDropBox, marking this as the instance that
     * should take the result.
     */
    private var isCuisine = false

    constructor(context: Context, attributeSet: AttributeSet) : super(context,attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context){
        this.data = data
        initView(context)
    }

    /**
     * 初始化view
     */
    private fun initView(context: Context){
        LayoutInflater.from(context)
            .inflate(R.layout.layout_drop_box_single_multi_df, this, true)
        // Without Props there is nothing to show or choose, so an XML-built view stays a bare
        // layout.
        if (!::data.isInitialized) return
        refreshView()
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment, so results arriving while detached are not received.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收eventbus消息-要在主线程处理UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageDropBox) {
        //给控件赋值
        if (isCuisine) {
            // Every attached instance receives the message, but only the one that launched the
            // chooser applies it; an empty name keeps the current text and position.
            if (!msg.cuisineName.isNullOrEmpty()) {
                position = msg.position
                cuisineName = msg.cuisineName
                findViewById<TextView>(R.id.textChooseContent).text = msg.cuisineName
                findViewById<TextView>(R.id.textChooseContent).setTextColor(resources.getColor(R.color.colorEditText))
            }
        }
        // Cleared whether or not the message was applied, so later messages without a new launch
        // are ignored.
        isCuisine = false
    }

    /**
     * 刷新view
     */
    private fun refreshView() {
        setTextTip(data.tips)
        setTextTitle(data.title)
        setPlaceholder(data.placeholder)
        isMustFillIn(data.isRequire)
        // setData runs first and may mark options selected from the saved value; the selected
        // options below then overwrite the shown text and cuisineName.
        setData(data.fillInData)
        //显示默认值，默认情况下，取出options数组里为true的值显示出来
        val valueBuilder = StringBuilder()
        if (data.options != null && data.options!!.isNotEmpty()) {
            val list = data.options!!.filter { item ->
                item.selected
            }
            // With nothing selected, any text set by setData stays in place.
            if (list.isEmpty()) {
                return
            }
            // Joins selected names with commas, e.g. options A, B, C with A and C selected give
            // "A,C".
            list.indices.forEach {
                valueBuilder.append(list[it].name)
                if (it < list.size - 1) {
                    valueBuilder.append(",")
                }
            }
            findViewById<TextView>(R.id.textChooseContent).text = valueBuilder.toString()
            cuisineName = valueBuilder.toString()
            findViewById<TextView>(R.id.textChooseContent).setTextColor(resources.getColor(R.color.colorEditText))
        }
    }

    /**
     * 设置默认数据
     */
    private fun setData(fillInData: FormFillInData?) {
        if (fillInData != null && fillInData.value.isNotEmpty()) {
            findViewById<TextView>(R.id.textChooseContent).text = fillInData.value
            findViewById<TextView>(R.id.textChooseContent).setTextColor(
                resources.getColor(
                    R.color.colorEditText
                )
            )
            cuisineName = fillInData.value
            //设置状态
            if (data.options != null && data.options!!.isNotEmpty()) {
                // Matching is by substring, e.g. saved value "A,C" marks options A and C selected;
                // options are never unmarked here.
                data.options!!.forEach { option ->
                    if (fillInData.value.contains(option.name)) {
                        option.selected = true
                    }
                }
            }
        }
    }

    /**
     * 设置文本
     * @param title 要显示的文字
     */
    private fun setTextTitle(title: String?) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    /**
     * 设置提示文字
     * @param placeholder 要显示的文字
     */
    private fun setPlaceholder(placeholder: String?) {
        findViewById<TextView>(R.id.textChooseContent).hint = placeholder
    }

    /**
     * 是否必填
     * @param bool 是否必填
     */
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    /**
     * 设置tip数据
     */
    private fun setTextTip(tip: String?) {
        // isBlank also hides tips made only of whitespace, which isNullOrEmpty lets through.
        if (!tip.isNullOrEmpty() && !tip.isBlank()) {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        }
    }

    /**
     * 设置点击事件，打开选择页面
     */
    private fun setClickEvent() {
        findViewById<LinearLayout>(R.id.clickNext).setOnClickListener {
            // The type string is compared exactly as written; types other than these two make the
            // click do nothing.
            if (data.type == "mutli_select") {
                //多选下拉框
                if (data.options == null) {
                    return@setOnClickListener
                }
                isCuisine = true
                val chooseContentName =
                    findViewById<TextView>(R.id.textChooseContent).text.toString()
                if (data.options != null) {
                    // Resyncs each option's selected flag with the text now shown, so the chooser
                    // opens with the current choice and options missing from the text are
                    // unmarked.
                    data.options!!.forEach { item ->
                        //设置是否有选中
                        item.selected = chooseContentName.contains(item.name)
                    }
                }
                MultiDropBoxActivity.launchActivity(
                    context,
                    data.title,
                    data.options!!.toList()
                )
            }
            else if (data.type == "select") {
                //单选下拉框
                if (data.options != null) {
                    isCuisine = true
                    val currentChooseContent =
                        findViewById<TextView>(R.id.textChooseContent).text.toString()
                    // An empty text is sent as a null currentStr rather than an empty string.
                    if (currentChooseContent.isNotEmpty()) {
                        currentChooseStr =
                            findViewById<TextView>(R.id.textChooseContent).text.toString()
                    } else {
                        currentChooseStr = null
                    }
                    // The single chooser gets the options and current text as a JSON string of
                    // DropBoxData with type "1".
                    val cuisine =
                        JSON.toJSONString(
                            DropBoxData(
                                type = "1",
                                option = data.options!!,
                                currentStr = currentChooseStr
                            )
                        )
                    SingleDropBoxActivity.launchActivity(
                        context,
                        data.title,
                        cuisine
                    )
                }
            }
        }
    }

    /**
     * 获取控件的值
     * @return 返回控件值
     */
    override fun getValues(): FormFillInData {
        // value is cuisineName, which is empty until setData, selected options or a message set
        // it. position is empty unless a message supplied it.
        return FormFillInData(
            title = data.title,
            type = data.type.toString(),
            id = data.id,
            isRequire = data.isRequire,
            value = cuisineName,
            position = position
        )
    }

    /**
     * 保存控件的值
     */
    override fun saveValues() {
        // Storing the value in data.fillInData lets a later view built from the same Props show it
        // again through setData.
        data.fillInData = FormFillInData(
            title = data.title,
            type = data.type.toString(),
            id = data.id,
            isRequire = data.isRequire,
            value = cuisineName,
            position = position
        )
    }

}
