/*
 * Sums foreground time in one shared singleton. ON_RESUME stamps a start time, each ON_PAUSE adds
 * the milliseconds since that stamp, and ON_DESTROY uploads the total and clears it. Resume must
 * come before each pause, or the interval is measured from a stale or zero start.
 */
package com.velvinia.treasure.college.utils

import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.college.api.CollegeApiUtil

object TimerUtil {
    private var startTime: Long = 0
    private var sumTime: Long = 0

    fun statisticTime(
        flag: Int,
        id: Int = -1
    ) {
        when (flag) {
            ON_RESUME -> startTime = System.currentTimeMillis()
            ON_PAUSE -> {
                val endTime = System.currentTimeMillis()
                // For example, a start of 1000 and an end of 4500 add 3500 ms.
                sumTime += endTime - startTime
            }
            ON_DESTROY -> {
                // onPause has already added the last interval.
                uploadStatisticTime(id, sumTime)
                // Clearing after the upload lets the next tracked screen start from zero.
                sumTime = 0
            }
        }
    }

    // id == -1 uploads video learning time, any other non-zero id uploads course learning time
    private fun uploadStatisticTime(
        id: Int = -1,
        sumTime: Long,
    ) {
        if (id == -1) {
            val map = mutableMapOf(
                "duration" to sumTime
            )
            startHttp(CollegeApiUtil.collegeApi.uploadVideoLearnTime(map), {}) {}
        } else if (id != 0) {
            val map = mutableMapOf(
                "courseId" to id,
                "duration" to sumTime
            )
            startHttp(CollegeApiUtil.collegeApi.uploadCourseLearnTime(map), {}) {}
        }
    }

    const val ON_RESUME = 1
    const val ON_PAUSE = 2
    const val ON_DESTROY = 3
}
