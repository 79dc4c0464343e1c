/*
 * Inflates two fixed layouts into new views with no parent. The caller must attach them and give
 * them layout params.
 */
package com.velvinia.treasure.main.widget.dynamic

import android.content.Context
import android.view.View
import com.velvinia.treasure.main.R

object DynamicView {

    fun getSingleSwitch(context: Context):View{
        val view = View.inflate(context, R.layout.dynamic_view_single_switch, null)

        return view
    }

    fun getSingleEditText(context: Context):View{
        val view = View.inflate(context, R.layout.dynamic_view_single_edit_text, null)

        return view
    }

}
