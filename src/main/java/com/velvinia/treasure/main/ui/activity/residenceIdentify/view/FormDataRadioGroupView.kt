/*
 * Vertical radio group that builds one form radio button per string and reports the index of the
 * checked one.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.blankj.utilcode.util.SizeUtils

class FormDataRadioGroupView constructor(context: Context) : RadioGroup(context) {
    private var checkedIndex = -1
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        // Buttons are added without ids, so RadioGroup gives them generated ones. Mapping the
        // checked id back to a child index yields the list position: the third string gives 2.
        setOnCheckedChangeListener { group, checkedId ->
            checkedIndex = indexOfChild(findViewById(checkedId))
        }
    }

    fun addItems(list : List<String>){
        list.forEach {
            val view = FormDataRadioButton(context)
            view.text = it
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(SizeUtils.dp2px(16f),0,0,0)
            view.layoutParams = layoutParams
            addView(view)
        }
        invalidate()
    }

    /**
     * Returns -1 until the user checks a button.
     */
    fun getCheckedPosition() = checkedIndex
}
