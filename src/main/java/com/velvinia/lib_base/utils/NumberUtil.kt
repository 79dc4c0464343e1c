/*
 * Formats a Double as text with at most two decimals, rounding away from zero and dropping the
 * fraction of whole values.
 */
package com.velvinia.lib_base.utils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * 数字处理
 */
class NumberUtil {

    companion object {
        fun formatDouble(num: Double): String {
            // 15 significant digits drop a floating-point error such as 0.1 + 0.2 = 0.30000000000000004.
            val b = BigDecimal.valueOf(num).round(MathContext(15))
            // UP rounds away from zero, so 1.231 gives 1.24 and -1.231 gives -1.24.
            val doubleValue = b.setScale(2, RoundingMode.UP).toDouble()
            // 1.995 rounds up to 2.0 and prints as "2", while 2.5 prints as "2.5".
            return if (Math.round(doubleValue) - doubleValue == 0.0) {
                //判断小数点后一位的数字如果为零，则证明刚好为整数,去掉小数点后面的数字。(例如2.0)
                doubleValue.toLong().toString()
            } else {
                doubleValue.toString()
            }
        }
    }
}
