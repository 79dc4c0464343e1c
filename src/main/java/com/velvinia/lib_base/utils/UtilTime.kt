package com.velvinia.lib_base.utils

import android.os.CountDownTimer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @desc 时间工具
 */
object UtilTime {

    private const val HOUR_MILLIS = 60 * 60 * 1000L

    /**
     * 全局只有一个倒计时（考试计时），开始新的会取消旧的。
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 去掉时分秒，例如 "2023-05-06 12:30:00" 得到 "2023-05-06"；没有空格时原样返回。
     */
    fun removeHourMinuteSecond(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        val index = time.indexOf(" ")
        return if (index > 0) time.substring(0, index) else time
    }

    fun formatHHmm(millis: Long): String = format("HH:mm", millis)

    fun formatYYMMddHHmm(millis: Long): String = format("yyyy-MM-dd HH:mm", millis)

    fun formatYY_MM_dd(millis: Long): String = format("yyyy-MM-dd", millis)

    private fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    /**
     * 秒数转成 "HH:mm:ss"，例如 3725 得到 "01:02:05"；负数按 0 算。
     */
    fun secondToHourMinuteSecond(second: Long): String {
        val s = if (second < 0) 0 else second
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    fun secondToHourMinuteSecond(second: Int): String = secondToHourMinuteSecond(second.toLong())

    /**
     * 两个日期（"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm:ss"）相差的小时数：date1 - date2。
     * 例如 date2 比 date1 晚一天得到 -24；任一日期无法解析时返回 null。
     */
    fun compareToDateByHour(date1: String, date2: String?): Int? {
        val d1 = parse(date1) ?: return null
        val d2 = parse(date2) ?: return null
        return ((d1.time - d2.time) / HOUR_MILLIS).toInt()
    }

    private fun parse(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        val pattern = if (date.trim().length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim())
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * 开始倒计时，每秒回调一次剩余时间，结束时回调 onFinish。
     */
    fun startCountDown(millis: Long, callBack: CountDownCallBack) {
        endCountDown()
        val timer = object : CountDownTimer(if (millis < 0) 0 else millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                callBack.onTick(millisUntilFinished, secondToHourMinuteSecond(millisUntilFinished / 1000))
            }

            override fun onFinish() {
                countDownTimer = null
                callBack.onFinish()
            }
        }
        countDownTimer = timer
        timer.start()
    }

    /**
     * 取消倒计时，不回调 onFinish。
     */
    fun endCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
