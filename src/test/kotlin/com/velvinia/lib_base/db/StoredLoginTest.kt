/*
 * Checks that values written through SpUtils come back through the decode methods and
 * GlobalVariable's getters. Each test begins on an empty store and writes the keys "token",
 * "userId", "isAgree", "auth_info" and "enterprise". A key that is absent, cleared, empty or holds
 * text that cannot be parsed reads back as "", false or null.
 */
package com.velvinia.lib_base.db

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the screens store through SpUtils and read back through GlobalVariable. */
@RunWith(RobolectricTestRunner::class)
class StoredLoginTest {

    /**
     * A getter, so each use calls SpUtils.getInstance() again instead of holding one instance in a
     * field.
     */
    private val sp get() = SpUtils.getInstance()

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun valuesComeBackAsWrittenAndEmptyWhenAbsent() {
        // On a fresh store a missing string decodes to "" and a missing boolean to false, and
        // GlobalVariable.token gives the same "".
        assertEquals("", sp.decodeString("token"))
        assertFalse(sp.decodeBoolean("isAgree"))
        assertEquals("", GlobalVariable.token)

        sp.encode("token", "t-1")
        sp.encode("userId", "10001")
        sp.encode("isAgree", true)
        // GlobalVariable.token and userId return exactly what was stored under "token" and
        // "userId".
        assertEquals("t-1", GlobalVariable.token)
        assertEquals("10001", GlobalVariable.userId)
        assertTrue(sp.decodeBoolean("isAgree"))

        // Read again on each use: a new login shows at once.
        sp.encode("token", "t-2")
        assertEquals("t-2", GlobalVariable.token)

        // clearAll drops every key, so both getters fall back to "" and isAgree to false.
        sp.clearAll()
        assertEquals("", GlobalVariable.token)
        assertEquals("", GlobalVariable.userId)
        assertFalse(sp.decodeBoolean("isAgree"))
    }

    @Test
    fun authInfoIsTheStoredUserInfoVO() {
        // authInfo stays null until "auth_info" holds JSON that parses to an Auth.
        assertNull(GlobalVariable.authInfo)
        val auth = LoggedInUser.Auth("张小明", "510104199001011234", "front.png", "back.png")
        sp.encode("auth_info", GsonUtils.toJson(auth))
        // The parsed Auth must equal the written one, and isHasAuthInfo turns true with it.
        assertEquals(auth, GlobalVariable.authInfo)
        assertTrue(GlobalVariable.isHasAuthInfo)

        // A user without real-name auth: the callers store the JSON of a null userInfoVO.
        sp.encode("auth_info", GsonUtils.toJson(LoggedInUser(userId = "10002").userInfoVO))
        assertNull(GlobalVariable.authInfo)
        assertFalse(GlobalVariable.isHasAuthInfo)
        sp.encode("auth_info", "not json")
        // Text that is not JSON also gives null instead of an exception.
        assertNull(GlobalVariable.authInfo)
    }

    @Test
    fun enterpriseIsTheStoredSelection() {
        // The function and the property forms of isHaveEnterprise are checked together at each
        // stage, so they must agree.
        assertFalse(GlobalVariable.isHaveEnterprise())
        assertFalse(GlobalVariable.isHaveEnterprise)

        val chosen = EnterpriseData(id = 2, entName = "小明便利店", creditCode = "92510104MA6C000002", inTrayState = 1)
        // Written with a plain Gson, and the getter must parse it back to an equal EnterpriseData.
        sp.encode("enterprise", Gson().toJson(chosen))
        assertEquals(chosen, GlobalVariable.enterpriseData)
        assertTrue(GlobalVariable.isHaveEnterprise())
        assertTrue(GlobalVariable.isHaveEnterprise)

        // The enterprise list stores "" when the user has none left.
        sp.encode("enterprise", "")
        // An empty string reads as no selection, so both isHaveEnterprise forms go back to false.
        assertNull(GlobalVariable.enterpriseData)
        assertFalse(GlobalVariable.isHaveEnterprise())
        assertFalse(GlobalVariable.isHaveEnterprise)
    }
}
