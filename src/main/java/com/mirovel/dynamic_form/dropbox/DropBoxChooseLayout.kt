/*
 * A form field for choosing from dropdown options. Tapping it opens a single-choice or
 * multi-choice activity depending on the Props type, and the result comes back as a MessageDropBox
 * event on the main thread. The view is registered with EventBus only while it is attached. The
 * isCuisine flag makes it accept an event only after it has launched a picker itself, so an
 * instance that did not launch the picker ignores the result. The chosen name and position are
 * kept in cuisineName and position. getValues reports them, and saveValues writes them back into
 * Props.fillInData so that refreshView can restore them when the view is rebuilt.
 */
package com.mirovel.dynamic_form.dropbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.dropbox.multi.MultiDropBoxActivity
import com.mirovel.dynamic_form.dropbox.single.SingleDropBoxActivity
import kotlinx.android.synthetic.main.layout_drop_box_single_multi_df.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DropBoxChooseLayout : RelativeLayout, DynamicFormInterface {


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * Null when the view is built from XML; in that case refreshView shows nothing and tapping the
     * field opens nothing.
     */
    private var data: Props? = null

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_drop_box_single_multi_df, this, true)
        refreshView()
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    //是否在等待下拉框选择结果
    private var isCuisine = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageDropBox) {
        // Every received event clears the flag, even one with an empty name, so any later events
        // are ignored until the field is tapped again.
        if (isCuisine) {
            // An empty name leaves the previous choice and its text unchanged.
            if (msg.cuisineName.isNotEmpty()) {
                position = msg.position
                cuisineName = msg.cuisineName
                textChooseContent.text = msg.cuisineName
                textChooseContent.setTextColor(resources.getColor(R.color.colorEditText))
            }
        }
        isCuisine = false
    }

    private fun refreshView() {
        data?.let {
            setTextTip(it.tips)
            setTextTitle(it.title)
            setPlaceholder(it.placeholder)
            isMustFillIn(it.isRequire)
            setData(it.fillInData)
        }
    }

    //是否填写 如果填写了 填充数据
    private fun setData(data: FormFillInData?) {
        data?.let {
            // A non-empty value takes priority over cuisineName. In that branch position is not
            // restored and keeps its initial empty value; for example, value "Rice" shows "Rice"
            // and sets cuisineName to "Rice".
            if (it.value.isNotEmpty()) {
                textChooseContent.text = it.value
                textChooseContent.setTextColor(resources.getColor(R.color.colorEditText))
                cuisineName = it.value
            } else if (!it.cuisineName.isNullOrEmpty()) {
                textChooseContent.text = it.cuisineName
                textChooseContent.setTextColor(resources.getColor(R.color.colorEditText))
                cuisineName = it.cuisineName ?: ""
                position = it.position ?: ""
            }
        }
    }

    //设置 title
    private fun setTextTitle(title: String?) {
        textTitle.text = title
    }

    //设置 hint
    private fun setPlaceholder(placeholder: String?) {
        textChooseContent.hint = placeholder
    }

    //是否必须填写  * 号是否显示
    private fun isMustFillIn(isRequire: Boolean) {
        if (isRequire) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    //设置 tip
    private fun setTextTip(tips: String?) {
        // Whitespace-only tips such as "  " count as absent and hide the tip row.
        if (!tips.isNullOrEmpty() && !tips.isBlank()) {
            textTip.text = tips
            layoutTip.visibility = View.VISIBLE
        } else {
            layoutTip.visibility = View.GONE
        }
    }

    //初始化 菜品名称
    private var cuisineName = ""

    private var position = ""


    private fun setClickEvent() {
        clickNext.setOnClickListener {
            data?.let {
                val options = it.options
                JSON.toJSONString(options)
                // The type string must match exactly. Any other type, or null options, makes the
                // tap do nothing. The multi activity receives DropBoxData type "2", and the single
                // activity receives "1".
                if (it.type == "mutli_select") {
                    if (options != null) {
                        isCuisine = true
                        MultiDropBoxActivity.launchActivity(
                            context,
                            it.title,
                            JSON.toJSONString(DropBoxData("2", options))
                        )
                    }
                }
                if (it.type == "select") {
                    if (options != null) {
                        isCuisine = true
                        SingleDropBoxActivity.launchActivity(
                            context,
                            it.title,
                            JSON.toJSONString(DropBoxData("1", options))
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the current selection rather than fillInData, and requires data to be non-null.
     */
    override fun getValues(): FormFillInData {
        return FormFillInData(
            type = this.data!!.type.toString(),
            dataId = this.data!!.id,
            isRequire = this.data!!.isRequire,
            cuisineName = cuisineName,
            position = position
        )
    }

    /**
     * Unlike getValues, this also includes the title. Storing the result in Props lets setData
     * show the choice again on the next refreshView.
     */
    override fun saveValues() {
        val formFillInData = FormFillInData(
            title = this.data!!.title,
            type = this.data!!.type.toString(),
            dataId = this.data!!.id,
            isRequire = this.data!!.isRequire,
            cuisineName = cuisineName,
            position = position
        )
        data?.let {
            it.fillInData = formFillInData
        }
    }

}
