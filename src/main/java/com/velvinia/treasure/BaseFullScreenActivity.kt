/*
 * Puts every layout set through setContentView(layoutResID) above a black strip as tall as the
 * status bar. It pulls the inflated layout out of the content container and places it in a
 * vertical LinearLayout, where it takes all remaining height. It then adds the strip and puts the
 * wrapper back. The other setContentView overloads are not overridden and get no strip.
 */
package com.velvinia.treasure

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.velvinia.lib_base.utils.AndroidBarUtils

open class BaseFullScreenActivity : AppCompatActivity() {

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val decorView = findViewById<ViewGroup>(android.R.id.content)

        val contentLayout = LinearLayout(this)
        contentLayout.layoutParams =
            ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        contentLayout.orientation = LinearLayout.VERTICAL

        // Replaces the container's own inset handling with a listener that returns the insets
        // untouched.
        decorView.setOnApplyWindowInsetsListener { _, insets -> insets }
        // Only the first child is moved; removeAllViews below discards any other children.
        val content: View = decorView.getChildAt(0)
        val contentParams = LinearLayout.LayoutParams(content.layoutParams)
        // A height of 0 with weight 1 lets the layout fill whatever height the strip leaves.
        contentParams.height = 0
        contentParams.weight = 1f
        content.layoutParams = contentParams
        decorView.removeAllViews()
        contentLayout.addView(content)

        // 底部加一条状态栏高度的黑色占位View
        val windowBackBlackView = View(this)
        windowBackBlackView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, AndroidBarUtils.getStatusBarHeight(this)
        )
        windowBackBlackView.setBackgroundColor(0xff_00_00_00.toInt())
        contentLayout.addView(windowBackBlackView)
        decorView.addView(contentLayout)
    }
}
