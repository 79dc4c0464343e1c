/*
 * Reaches TabLayout's private tab strip through reflection by field name. It then gives each
 * current tab an equal weighted width with 50dp start and end margins and no padding. Only the
 * tabs that exist at the time of the call are changed.
 */
package com.velvinia.lib_base.view

import android.os.Build
import android.view.ViewGroup
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout

import java.lang.reflect.Field

object TabLayoutHelper {

    @Suppress("DEPRECATION")
    fun setUpIndicatorWidth(tabLayout: TabLayout) {
        val c = tabLayout.javaClass
        var f: Field? = null
        try {
            // getDeclaredField searches only fields declared on the runtime class itself, so it
            // does not look in superclasses.
            f = c.getDeclaredField("mTabStrip")
            f.isAccessible = true
        } catch (e: NoSuchFieldException) {
            // A missing field is only logged, and f stays null.
            e.printStackTrace()
        }

        var ll: LinearLayout? = null
        try {
            ll = f?.get(tabLayout) as LinearLayout?
            val childCount = ll!!.childCount

            for (i in 0 until childCount) {

                val child = ll.getChildAt(i)
                child.setPadding(0, 0, 0, 0)
                // A width of 0 with weight 1 splits the leftover strip width equally. For example,
                // at density 2 the margins are 100px per side, so two tabs in a 1080px strip get
                // (1080 − 400) / 2 = 340px each.
                val params = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
                )
                // Below API 17 these margins are not set, so the tabs only share the width
                // equally.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.marginStart = SizeUtils.dp2px(50f)
                    params.marginEnd = SizeUtils.dp2px(50f)
                }

                child.layoutParams = params
                child.invalidate()
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }
}
