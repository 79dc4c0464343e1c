/*
 * Titled toggle row inflated from item_form_switch; callers read its check box state through
 * isChecked.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.velvinia.treasure.main.R

class FormDataSwitch @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, def:Int=0) : LinearLayout(context, attributeSet, def) {
    private var tvTitle : TextView ?= null
    private var mCheckBox : AppCompatCheckBox ?= null

    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated unattached and then added, so the layout params generated for it
        // against this LinearLayout apply.
        val view = inflate.inflate(R.layout.item_form_switch, this, false)
        tvTitle = view.findViewById(R.id.tv_title)
        mCheckBox = view.findViewById<AppCompatCheckBox>(R.id.mCheckBox)

        addView(view)
    }


    fun setTitle(title: String) {
         tvTitle?.text = title
    }

    fun isChecked(): Boolean {
        // Requires the layout to contain mCheckBox; without it, this call throws instead of
        // returning false.
        return mCheckBox!!.isChecked
    }

}
