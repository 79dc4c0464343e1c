/*
 * Builds the stamp-detail subform: a checkbox for the legal-name seal, a name field, three
 * choosers and a radio group for the special-purpose stamp type. The choice lists come from the
 * companion arrays, and getStampInfo packs the current state into a StampInfoBean for
 * SecurityRecordView.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velvinia.treasure.main.model.other.StampInfoBean

class StampContentView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    companion object {
        /**
         * These are position-indexed option lists. The numbers getStampInfo reports are these
         * positions plus one, so reordering entries changes the values sent onward.
         */
        val size = arrayOf("42*42")
        val shape = arrayOf("圆形", "正方形")
        val material = arrayOf("有机玻璃")
        val type = arrayListOf("财务专用章(可选)", "发票专用章(可选)", "合同专用章(可选)", "法定代表人名章(可选)", "报关专用章(可选)")
    }

    private var item1: FormDataCheckBox? = null
    private var item2: FormDataEditView? = null
    private var item3: ChooseFormView? = null
    private var item4: ChooseFormView? = null
    private var item5: ChooseFormView? = null
    private var item6: FormDataRadioGroupView? = null

    init {
        orientation = VERTICAL
        item1 = FormDataCheckBox(context)
        item1?.setText("法定名称章(企业公章)(可选)")
        item2 = FormDataEditView(context)
        item2?.setTitle("印章名称")

        item3 = ChooseFormView(context)
        item3?.setTitle("形状")
        item3?.setItems(shape)
        item4 = ChooseFormView(context)
        item4?.setTitle("规格")
        item4?.setItems(size)
        item5 = ChooseFormView(context)
        item5?.setTitle("材质")
        item5?.setItems(material)
        item6 = FormDataRadioGroupView(context)
        // Full width with wrapped height, so the radio group spans the row inside this vertical
        // layout.
        item6?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        item6?.addItems(type)

        addView(item1)
        addView(item2)
        addView(item3)
        addView(item4)
        addView(item5)
        addView(item6)
    }

    // Selected positions are reported 1-based
    fun getStampInfo(): StampInfoBean {
        // Each !! throws if a child or its value is null. No validation happens here, so an empty
        // name is returned as it is.
        val isChecked = item1?.isChecked!!
        val name = item2?.getContent()!!
        // If a chooser reports -1 for no choice, as SecurityRecordView's check on its own chooser
        // assumes, the index becomes 0. Choosing the second shape, at position 1, gives 2.
        val shapeIndex = item3?.getPosition()!! + 1
        val sizeIndex = item4?.getPosition()!! + 1
        val materialIndex = item5?.getPosition()!! + 1
        val type = item6?.getCheckedPosition()!! + 1
        return StampInfoBean(isChecked, name, shapeIndex, sizeIndex, materialIndex, type)
    }
}
