/*
 * Builds a banner that shows an employee's review status, chosen once at construction from a
 * numeric status code and an expiry flag. The init block inflates the layout into this
 * RelativeLayout and then sets the background colour, title text and icon for one of two states.
 * Status 1 or 5 ("under review") wins over expiry. Any other status that is not expired leaves the
 * view GONE.
 */
package com.velvinia.treasure.main.ui.activity.employee.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvinia.treasure.main.R

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.imageResource

/**
 - @Description: VerityStatusView
 - @Notes: 审核状态view
 */

class VerityStatusView(
    context: Context,
    private var checkStatus: Int,
    private var isGuoQi: Boolean
) : RelativeLayout(context) {
    private var checkStatusStr = ""

    /**
     * The display is decided only here, since checkStatus and isGuoQi are read nowhere else, so a
     * new status needs a new instance of this view.
     */
    init {
        inflaterView(context)
    }

    // 根据审核状态及是否过期，设置显示内容
    private fun inflaterView(context: Context) {
        // Starting hidden means the banner takes no space unless one of the branches below makes
        // it visible.
        visibility = View.GONE
        // Because attachToRoot is true, inflate returns this view itself, so the lookups below
        // search the children that were just added.
        val content = LayoutInflater.from(context)
            .inflate(R.layout.module_main_view_verity_status, this, true)

        // 状态1或5显示审核中
        if (checkStatus == 1 || checkStatus == 5) {

            val layoutParent = content.findViewById<ConstraintLayout>(R.id.layoutVerityStatus)
            layoutParent.backgroundColorResource = R.color.color_007AFF
            val tvTitle = content.findViewById<TextView>(R.id.textVerityStatusTitle)
            tvTitle.text = "正在审核中..."
            val imgUrl = content.findViewById<ImageView>(R.id.imgVerityStatus)
            imgUrl.imageResource = R.mipmap.module_main_icon_employee_status_shz
            visibility = View.VISIBLE

        } else {
            // 是否已过期
            if (isGuoQi) {
                val layoutParent = content.findViewById<ConstraintLayout>(R.id.layoutVerityStatus)
                layoutParent.backgroundColorResource = R.color.color_cccccc
                val tvTitle = content.findViewById<TextView>(R.id.textVerityStatusTitle)
                tvTitle.text = "已过期"
                val imgUrl = content.findViewById<ImageView>(R.id.imgVerityStatus)
                imgUrl.imageResource = R.mipmap.module_main_icon_employee_status_gq
                visibility = View.VISIBLE
            }
        }
    }
}
