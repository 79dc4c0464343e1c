/*
 * Checks the date helpers. compareToDateByHour gives date1 minus date2 in whole hours, and null
 * when either date is missing or cannot be parsed. removeHourMinuteSecond keeps only the date, and
 * secondToHourMinuteSecond formats a count of seconds as HH:mm:ss.
 */
package com.velvinia.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Date rules the screens use. */
@RunWith(RobolectricTestRunner::class)
class UtilTimeTest {

    @Test
    fun compareToDateByHourIsDate1MinusDate2InHours() {
        assertEquals(24, UtilTime.compareToDateByHour("2023-05-07", "2023-05-06"))
        // An employee's certificate that ends tomorrow: -24, which the form takes as still valid.
        assertEquals(-24, UtilTime.compareToDateByHour("2023-05-06", "2023-05-07"))
        assertEquals(0, UtilTime.compareToDateByHour("2023-05-06", "2023-05-06"))
        // The two dates are 12.5 hours apart and the result is -12, so the part hour is dropped
        // toward zero.
        assertEquals(-12, UtilTime.compareToDateByHour("2023-05-06", "2023-05-06 12:30:00"))
        // 2024 is a leap year, so a year on from 2023-12-31 is 366 days, giving -8784.
        assertEquals(-24 * 366, UtilTime.compareToDateByHour("2023-12-31", "2024-12-31"))
        assertNull(UtilTime.compareToDateByHour("2023-05-06", null))
        assertNull(UtilTime.compareToDateByHour("2023-05-06", ""))
        // Null, an empty string or unparseable text on either side gives null.
        assertNull(UtilTime.compareToDateByHour("someday", "2023-05-06"))
    }

    @Test
    fun removeHourMinuteSecondKeepsTheDate() {
        assertEquals("2023-05-06", UtilTime.removeHourMinuteSecond("2023-05-06 12:30:00"))
        assertEquals("2023-05-06", UtilTime.removeHourMinuteSecond("2023-05-06"))
        // Null gives "".
        assertEquals("", UtilTime.removeHourMinuteSecond(null))
    }

    @Test
    fun secondToHourMinuteSecondIsHhMmSs() {
        // 3725 = 3600 + 120 + 5, giving 01:02:05. 90_000 seconds are 25 hours, and hours do not
        // wrap at 24. A negative count gives zeros.
        assertEquals("01:02:05", UtilTime.secondToHourMinuteSecond(3725L))
        assertEquals("00:00:59", UtilTime.secondToHourMinuteSecond(59))
        assertEquals("25:00:00", UtilTime.secondToHourMinuteSecond(90_000))
        assertEquals("00:00:00", UtilTime.secondToHourMinuteSecond(-5L))
    }
}
