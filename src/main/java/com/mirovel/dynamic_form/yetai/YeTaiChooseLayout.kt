/*
 * A form field for choosing a "yetai" entry. Tapping the row launches a single-choice or
 * multi-choice chooser activity, depending on the model's mutliSelect flag. The chosen result
 * arrives as a MessageYeTai through EventBus on the main thread. The view receives events only
 * while it is attached to a window, and it applies a message only if it was the view that launched
 * the chooser. The selected name and id live in two fields, which getValues and saveValues wrap in
 * YeTaiData.
 */
package com.mirovel.dynamic_form.yetai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.model.YeTaiData
import com.mirovel.dynamic_form.yetai.multichoice.ChooseYeTaiActivity2
import com.mirovel.dynamic_form.yetai.singlechoice.ChooseYeTaiActivity1
import kotlinx.android.synthetic.main.layout_yetai_choose_df.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YeTaiChooseLayout : RelativeLayout, DynamicFormInterface {

    //数据源
    private var data: Props? = null

    /**
     * The current selection. It stays empty until it is restored by setData or set by an incoming
     * message.
     */
    private var yetaiName = ""

    private var yetaiId = ""

    /**
     * No model is set here, so tapping does nothing, and getValues and saveValues cannot be used.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_yetai_choose_df, this, true)
        refreshView()
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Messages posted while this view is detached are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every attached instance receives each MessageYeTai. Only the instance whose tap set this
     * flag applies the message, so other fields of the same kind keep their values.
     */
    private var isYeTai = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageYeTai) {
        if (isYeTai) {
            // A message with an empty name keeps the previous selection, but the flag is still
            // cleared below.
            if (msg.yetaiName.isNotEmpty()) {
                yetaiId = msg.yetaiId
                yetaiName = msg.yetaiName
                textYeTai.text = msg.yetaiName
                // Switches from the hint colour to the colour used for entered text.
                textYeTai.setTextColor(resources.getColor(R.color.colorEditText))
            }
        }
        // Cleared after any message, so only the first message after a tap is applied.
        isYeTai = false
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

    //重置数据
    private fun setData(data: FormFillInData?) {
        data?.let {
            // Restoring depends on the name: an entry with an empty name is skipped even if it has
            // an id.
            if (data.yeTai.yeTaiName.isNotEmpty()) {
                textYeTai.text = data.yeTai.yeTaiName
                textYeTai.setTextColor(resources.getColor(R.color.colorEditText))
                yetaiName = data.yeTai.yeTaiName
                yetaiId = data.yeTai.yeTaiId
            }
        }
    }

    private fun setTextTitle(title: String) {
        textTitle.apply {
            if (title.isNotEmpty()) {
                text = title
            } else {
                // An empty title falls back to a fixed default label.
                text = "经营业态"
            }
        }
    }

    private fun setPlaceholder(placeholder: String) {
        textYeTai.hint = placeholder
    }

    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            textXin.visibility = View.VISIBLE
        } else {
            textXin.visibility = View.GONE
        }
    }

    private fun setTextTip(tip: String?) {
        if (!tip.isNullOrEmpty() && !tip.isBlank()) {
            textTip.text = tip
            layoutTip.visibility = View.VISIBLE
        } else {
            layoutTip.visibility = View.GONE
        }
    }

    private fun setClickEvent() {
        clickNext.setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View?) {
                    data?.let {
                        // Both branches set the flag before launching. They differ only in the
                        // chooser activity, and each passes the model's getYeTaiUrl.
                        if (it.mutliSelect) {
                            isYeTai = true
                            ChooseYeTaiActivity2.launchActivity(
                                context,
                                it.getYeTaiUrl
                            )
                        } else {
                            isYeTai = true
                            ChooseYeTaiActivity1.launchActivity(
                                context,
                                it.getYeTaiUrl
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Unlike saveValues, the title here is null. Both methods send a null text value and inputType
     * 0.
     */
    override fun getValues(): FormFillInData {
        val yetaiData = YeTaiData(yetaiName, yetaiId)
        return FormFillInData(
            null,
            data!!.id,
            data!!.type.toString(),
            0,
            data!!.isRequire,
            null,
            yetaiData
        )
    }

    /**
     * Storing the result in the model lets setData restore the selection when the view is rebuilt
     * from the same Props.
     */
    override fun saveValues() {
        val yetaiData = YeTaiData(yetaiName, yetaiId)
        val fillInData =
            FormFillInData(
                data!!.title,
                data!!.id,
                data!!.type.toString(),
                0,
                data!!.isRequire,
                null,
                yetaiData
            )
        data?.fillInData = fillInData
    }

}
