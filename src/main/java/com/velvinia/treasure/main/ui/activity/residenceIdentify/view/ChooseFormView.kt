/*
 * Shows a form field filled by picking one string from a bottom list popup; getPosition returns
 * the picked index, or -1 until a pick is made.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

class ChooseFormView(context: Context) : FormDataTextView(context) {
    private var list: Array<String>? = null
    private var position = -1

    private var title: String? = null

    override fun choose(view: TextView) {
        showChoose(view)
    }

    override fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
        // An empty title hides the whole title row, not just its text.
        if (TextUtils.isEmpty(title)) {
            llTitle?.visibility = GONE
        } else {
            llTitle?.visibility = View.VISIBLE
        }
    }

    override fun getTitle() = title ?: ""


    fun getPosition() = position

    fun setItems(list: Array<String>) {
        this.list = list
    }

    private fun showChoose(view: TextView) {
        // With no items set, or an empty array, a tap does nothing.
        if (list.isNullOrEmpty()) return
        val popup = XPopup.Builder(context)
            .asBottomList("请选择一项", list,
                OnSelectListener { p, text ->
                    position = p
                    view.text = text
                }
            )
        popup.show()

    }
}
