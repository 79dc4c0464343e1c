package com.velvinia.lib_base.utils.servicemall

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.TextView

/**
 * 商城价格的显示
 */
object TextViewShowDealUtil {

    /**
     * 会员价：显示为 "会员价 ¥99.00"，"会员价 ¥" 字号小一些。
     */
    fun setShowVipPrice(price: String, textView: TextView) {
        val prefix = "会员价 ¥"
        val text = SpannableString(prefix + price)
        text.setSpan(RelativeSizeSpan(0.7f), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }

    /**
     * 合计金额：显示为 "¥99.00"。只有一个 "¥" 前缀，后面是纯数字（下单时会去掉第一个字符再转成数字）。
     */
    fun setShowTotalPrice(price: String, textView: TextView) {
        val text = SpannableString("¥$price")
        text.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }
}
