/*
 * A form widget that lets the user pick a yetai by opening a chooser activity and then receiving
 * the pick back as a MessageYeTai over EventBus. On construction it inflates its layout, fills in
 * the title, hint, tip, required star and any prefilled yetai from Props, and then wires up its
 * click handler. A click sets isYeTai and launches either IndividuationYeTaiActivity, which needs
 * an area id from setAreaId, or ChooseYeTaiActivity1. dealEventBus only takes a message while that
 * flag is set, and it clears the flag afterwards. getValues and saveValues report the stored name
 * and id.
 */
package com.mirovel.dynamic_form.formwidget.yetai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.yetai.individuation.IndividuationYeTaiActivity
import com.mirovel.dynamic_form.formwidget.yetai.singlechoice.ChooseYeTaiActivity1
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.YeTaiData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 *    说明: 业态选择
 */

class YeTaiChooseLayout: RelativeLayout, DynamicFormInterface {

    /**
     * Stays null when the view is inflated from XML, so refreshView and the click handler then do
     * nothing.
     */
    private var data: Props?= null  //控件的属性
    /**
     * True only between a click that launched a chooser and the next MessageYeTai, so messages
     * arriving at other times are ignored.
     */
    private var isYeTai = false
    /**
     * Selected id and name come from prefill or from an event; both stay empty until then.
     */
    private var yetaiId = ""
    private var yetaiName = ""
    private var areaId = ""
    /**
     * Selects IndividuationYeTaiActivity over ChooseYeTaiActivity1 and makes areaId mandatory
     * before a click can launch anything.
     */
    private var isNeedAreaId = false

    constructor(data: Props, context: Context, isNeedAreaId:Boolean = false): super(context) {
        this.data = data
        this.isNeedAreaId = isNeedAreaId
        initView(context)
    }

    /**
     * The XML path leaves data null and isNeedAreaId false.
     */
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet){
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaching to this view is what lets the later findViewById calls on this find the
        // inflated children, so this must run before refreshView.
        LayoutInflater.from(context).inflate(R.layout.layout_yetai_choose_df, this, true)
        refreshView()  //刷新数据
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscription lasts only while attached, so results posted while detached are lost.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageYeTai) {
        // For example, a message with an empty name changes nothing here but still clears the flag
        // below.
        if (isYeTai && msg.yetaiName.isNotEmpty()) {
            LogUtils.i("事件总线回调，选择的业态：$msg")
            yetaiId = msg.yetaiId
            yetaiName = msg.yetaiName
            findViewById<TextView>(R.id.textYeTai).text = msg.yetaiName
            findViewById<TextView>(R.id.textYeTai).setTextColor(resources.getColor(R.color.colorEditText))
        }
        // Cleared on every message, so a second message needs a new click to be accepted.
        isYeTai = false
    }

    /**
     * Must be called before the click when isNeedAreaId is true, or the click only shows a toast.
     */
    fun setAreaId(areaId: String) {
        this.areaId = areaId
    }

    /**
     * 刷新页面显示
     */
    private fun refreshView() {
        data?.apply {
            setTextTip(tips)
            setTextTitle(title)
            setPlaceholder(placeholder)
            isMustFillIn(isRequire)
            setData(fillInData)
        }
    }

    /**
     * 设置预填信息
     */
    private fun setData(data: FormFillInData?) {
        data?.let {
            // Prefill applies only when the name is non-empty; the id is copied along as it is,
            // even if it is empty.
            if (it.yeTai.yeTaiName.isNotEmpty()) {  //如果预填信息有时，展示预填信息
                findViewById<TextView>(R.id.textYeTai).text = it.yeTai.yeTaiName
                findViewById<TextView>(R.id.textYeTai).setTextColor(resources.getColor(R.color.colorEditText))
                yetaiName = it.yeTai.yeTaiName
                yetaiId = it.yeTai.yeTaiId
            }
        }
    }

    /**
     * 设置标题
     */
    private fun setTextTitle(title: String) {
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.textTitle).text = title
        } else {
            // Default title used when Props gives an empty title.
            findViewById<TextView>(R.id.textTitle).text = "经营业态"
        }
    }

    private fun setPlaceholder(placeholder: String) {
        findViewById<TextView>(R.id.textYeTai).hint = placeholder
    }

    /**
     * 是否必须填写
     */
    private fun isMustFillIn(bool: Boolean) {
        if (bool) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE  //必填星号显示
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    /**
     * 设置提示信息
     */
    private fun setTextTip(tip: String?) {
        // A null or whitespace-only tip hides the whole tip row.
        if (tip.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    /**
     * 设置控件点击事件
     */
    private fun setClickEvent() {
        findViewById<LinearLayout>(R.id.clickNext).setOnClickListener {  //整个控件点击事件
            data?.let {
                //点击事件
                isYeTai = true
                if (isNeedAreaId) {
                    if (areaId.isNotEmpty()) {
                        IndividuationYeTaiActivity.launchActivity(context, isNeedAreaId, areaId)
                    } else {
                        Toast.makeText(context, "请先选择区域", Toast.LENGTH_SHORT).show()
                        // No chooser was opened, so the pending flag is reset.
                        isYeTai = false
                    }
                } else {
                    // Launched without extras, unlike the area-based chooser.
                    context.startActivity<ChooseYeTaiActivity1>()
                }
            }
        }
    }

    /**
     * 返回控件的值
     */
    override fun getValues(): FormFillInData {
        // Builds a fresh result from the current selection, without a title and without touching
        // data.
        return FormFillInData(
                type = data!!.type.toString(),
                id = data!!.id,
                isRequire = data!!.isRequire,
                yeTai = YeTaiData(
                        yeTaiName = yetaiName,
                        yeTaiId = yetaiId
                )
        )
    }

    /**
     * 主动保存当前控件的信息
     */
    override fun saveValues() {
        val valuesData = FormFillInData(
                title = data!!.title,
                type = data!!.type.toString(),
                id = data!!.id,
                isRequire = data!!.isRequire,
                yeTai = YeTaiData(
                        yeTaiName = yetaiName,
                        yeTaiId = yetaiId
                )
        )
        // Stores the result back into Props, where setData reads it when a widget is built from
        // the same Props.
        data?.fillInData = valuesData
    }
}
