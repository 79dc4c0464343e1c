/*
 * Checks isPhoneNumber and the masking helpers. isPhoneNumber takes eleven digits starting with 13
 * to 19 and refuses null, empty, other prefixes, other lengths, letters and a leading space.
 */
package com.velvinia.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone check and the masks the screens show. */
@RunWith(RobolectricTestRunner::class)
class UtilCommonTest {

    @Test
    fun phoneNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(UtilCommon.isPhoneNumber("13800000001"))
        assertTrue(UtilCommon.isPhoneNumber("19912345678"))
        // Each bad value's toString is the failure message, so null prints as "null".
        for (bad in listOf(null, "", "12800000001", "1380000000", "138000000012", "1380000000a", " 13800000001")) {
            assertFalse(bad.toString(), UtilCommon.isPhoneNumber(bad))
        }
    }

    @Test
    fun masksKeepOnlyTheEnds() {
        // Eleven digits keep the first 3 and last 4 with 4 stars between; "12345" comes back
        // unchanged and null gives "".
        assertEquals("138****5678", UtilCommon.dealPhone("13812345678"))
        assertEquals("12345", UtilCommon.dealPhone("12345"))
        assertEquals("", UtilCommon.dealPhone(null))
        // Groups eleven digits 3-4-4 with spaces.
        assertEquals("138 1234 5678", UtilCommon.dealPhone_344("13812345678"))

        // Eighteen characters keep the first 2 and last 2 with 14 stars between; "1234" and ""
        // come back unchanged.
        assertEquals("51**************34", UtilCommon.dealIdCard("510104199001011234"))
        assertEquals("1234", UtilCommon.dealIdCard("1234"))
        assertEquals("", UtilCommon.dealIdCard(""))
    }
}
