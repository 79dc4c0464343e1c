/*
 * Opens the business entry from the mine tab's statistics, then checks that ManageH5Activity was
 * started with a business page URL carrying enterprise id 1 and a token parameter.
 */
package com.velvinia.treasure.parts

import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.manage.ui.webview.ManageH5Activity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Business statistics from the mine tab: the enterprise's page, with its id and the user's token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ManageTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun statisticsOpenTheEnterprisesBusinessPage() {
        val p = Program.start("13800000001")
        p.step("click:tabNavi4")
        p.step("click:mTvStatistics")
        p.step("click:layoutManage")
        assertTrue(p.screen is ManageH5Activity)
        // Reads every extra as text and takes the first containing h5/business, so the test does
        // not depend on the extra's key; first() throws if none matches.
        val url = p.screen.intent.extras!!.keySet().map { p.screen.intent.extras!!.get(it).toString() }
            .first { it.contains("h5/business") }
        assertTrue(url.contains("enterpriseId=1") && url.contains("token="))
    }
}
