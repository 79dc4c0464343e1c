package com.velvinia.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** formatDouble: two decimals rounded away from zero (UP), whole results without ".0". */
class NumberUtilTest {

    @Test
    fun roundsUpToTwoDecimals() {
        assertEquals("0.1", NumberUtil.formatDouble(0.1))
        assertEquals("2.01", NumberUtil.formatDouble(2.001))
        assertEquals("1.24", NumberUtil.formatDouble(1.231))
        assertEquals("24.84", NumberUtil.formatDouble(298.0 / 12))
        assertEquals("0.29", NumberUtil.formatDouble(0.29))
        assertEquals("1.5", NumberUtil.formatDouble(1.5))
        // A sum's floating-point error is not rounded up a cent.
        assertEquals("0.3", NumberUtil.formatDouble(0.1 + 0.2))
    }

    @Test
    fun wholeResultsLoseTheirDecimals() {
        assertEquals("3", NumberUtil.formatDouble(3.0))
        assertEquals("3", NumberUtil.formatDouble(2.999))
        assertEquals("0", NumberUtil.formatDouble(0.0))
    }
}
