/*
 * Files a new store whose template asks for a file to be read and signed, and follows it through
 * cancel and modify. The test picks the area and industry in step one and fills in the form.
 * Submitting before signing is refused, then the pledge PDF is opened, a stroke is drawn on the
 * SignaturePad and the filing is submitted. The stub store must then hold one signed file, and the
 * record's pledge must have status 2 and a URL ending in that file's id. Cancelling and modifying
 * the filing must keep both.
 */
package com.mirovel.dynamic_form

import android.view.MotionEvent
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.gson.JsonParser
import com.mirovel.dynamic_form.access.ui.records.RecordsListActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsTwoActivity
import com.mirovel.dynamic_form.formwidget.fileread.PdfViewActivity
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A filing whose template gives a file to read and sign. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RecordSignTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun theFileIsReadSignedAndSubmitted() {
        // freshServer starts the store from its seed, so signedFiles holds only this test's file,
        // which single() relies on.
        Screens.freshServer()
        val p = Program.start("13800000001")
        p.steps("click:食品许可;click:食品小经营店备案;click:新增备案;click:textChooseAddr;click:四川省;click:成都市;click:武侯区;" +
            "click:火车南站街道;click:桐梓林社区;click:textYeTai;click:食品销售;click:预包装食品销售;click:确定;click:下一步")
        p.steps("type:企业名称=老周食品店;type:联系人手机号码=13800000188;click:下一步;click:提交")
        // Submitting with the pledge read but unsigned gives the mustAutograph refusal.
        assertEquals("文件未签字", p.toast())
        // wait:100 lets the file open before 签字 is tapped.
        p.steps("click:上一步;click:食品安全承诺书.pdf;wait:100;click:签字")
        assertTrue(p.screen is PdfViewActivity)
        val pad = FormScreens.all(p.screen.window.decorView, SignaturePad::class.java).single()
        // A down, a move and an up at growing x, with y half of x, make one stroke on the pad.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 240f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        p.step("click:完成")
        assertTrue(p.await { screen is RecordsTwoActivity })
        p.steps("click:下一步;click:提交")
        assertTrue(p.await { screen is RecordsListActivity && "老周食品店" in texts() })
        val signed = StubServer.store!!.list("signedFiles").single()
        // kept is the store's own record, so its recordStatus is read again after the modify.
        val kept = StubServer.store!!.list("records").last()
        // The lambda re-parses body on each call, so later calls see the body as the modify
        // rewrote it.
        val pledge = { JsonParser.parseString(kept.get("body").asString).asJsonObject.getAsJsonObject("pledge") }
        assertEquals(2, pledge().get("status").asInt)
        assertTrue(pledge().get("fileUrl").asString.endsWith("dynamicfrom/enterprise/signpdf/${signed.get("id").asString}.pdf"))
        // Cancelled and modified, the filing keeps its signed file.
        p.steps("click:老周食品店;click:取消备案;click:老周食品店;click:修改备案信息;click:下一步;click:提交")
        assertEquals("修改成功", p.toast())
        // After the modify the record's status is 1 again.
        assertEquals(1, kept.get("recordStatus").asInt)
        assertEquals(2, pledge().get("status").asInt)
    }
}
