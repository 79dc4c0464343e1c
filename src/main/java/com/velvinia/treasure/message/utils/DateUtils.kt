/*
 * Turns a message time into display text: a relative-day label for today, tomorrow or yesterday,
 * or otherwise the date as yyyy-MM-dd. One overload takes epoch milliseconds and the other takes a
 * yyyy-MM-dd string. Both compare the current calendar with the target's year and day-of-year,
 * using the device's default time zone.
 */
package com.velvinia.treasure.message.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    /**
     * A null time gives an empty string, never null.
     */
    fun transferTime2String(messageTime: Long?): String {

        val mFormat = SimpleDateFormat("yyyy-MM-dd")

        if (messageTime != null) {
            val current = Calendar.getInstance()
            val target = Calendar.getInstance()
            target.time = Date(messageTime)

            var days = ""
            if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
                // For example, if today is day 100 and the target is day 99, the difference is 1
                // and the yesterday label is used; a target of day 101 gives -1 and the tomorrow
                // label. When the years differ this step is skipped, so a Dec 31 message seen on
                // Jan 1 shows the full date.
                val diffDays = current.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR)
                days = when (diffDays) {
                    0 -> "今天"
                    -1 -> "明天"
                    1 -> "昨天"
                    else -> ""
                }
            }


            // An empty label means no relative day matched, so the plain date is returned.
            if (TextUtils.isEmpty(days)) {
                return mFormat.format(target.time)
            } else {
                return days
            }
        }

        return ""
    }

    /**
     * Unlike the Long overload, null or empty input returns null rather than an empty string.
     */
    fun transferTime2String(messageTime: String?): String? {
        if (TextUtils.isEmpty(messageTime)) { return null }
        val sdf = SimpleDateFormat(  "yyyy-MM-dd")

        if (messageTime != null) {
            val current = Calendar.getInstance()
            val target = Calendar.getInstance()
            // parse reads the leading date, so the string must begin in yyyy-MM-dd form.
            target.time = sdf.parse(messageTime)

            var days = ""
            if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
                val diffDays = current.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR)
                days = when (diffDays) {
                    0 -> "今天"
                    -1 -> "明天"
                    1 -> "昨天"
                    else -> ""
                }
            }

            try {
                if (TextUtils.isEmpty(days)) {
                    return sdf.format(target.time)
                } else {
                    return days
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }

        return ""
    }
}
