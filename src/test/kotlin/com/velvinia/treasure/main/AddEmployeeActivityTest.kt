package com.velvinia.treasure.main

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.formwidget.date.DateChooseLayout
import com.mirovel.dynamic_form.formwidget.dropbox.DropBoxChooseLayout
import com.mirovel.dynamic_form.formwidget.picture.UploadOnePictureLayout
import com.mirovel.dynamic_form.formwidget.text.number.TextNumSingleLineLayout
import com.mirovel.dynamic_form.formwidget.text.singleline.TextSingleLineLayout
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.ui.activity.employee.AddEmployeeActivity
import com.velvinia.treasure.main.ui.activity.employee.EmployeeDetailActivity
import com.velvinia.treasure.main.ui.adapter.employee.EmployeeListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Modifying an employee from its detail: an expired health certificate is refused. */
@RunWith(RobolectricTestRunner::class)
class AddEmployeeActivityTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /** Waits, letting frames and timers run, until [done]. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Screens.advance(20)
            Thread.sleep(10)
        }
    }

    private fun save(form: Activity) {
        form.findViewById<View>(R.id.btn_next).performClick()
        Screens.idle()
    }

    private fun employees() = StubServer.store!!.list("employees").filter { it.get("enterpriseId").asInt == 3 }

    @Test
    fun anExpiredCertificateIsRefused() {
        com.mirovel.dynamic_form.FormScreens.login("13800000003")
        EmployeeScreens.seed(3, "王五", until = "2020-01-01")
        val id = employees().last().get("id").asInt
        EmployeeDetailActivity.launchActivity(org.robolectric.RuntimeEnvironment.getApplication(), id)
        val detail = Screens.open<EmployeeDetailActivity>(Screens.nextStarted()!!)
        await { detail.findViewById<LinearLayout>(R.id.layoutResubmit).visibility == View.VISIBLE }
        assertTrue(FormScreens.all(detail.window.decorView, TextView::class.java).any { it.text == "已过期" && it.isShown })
        detail.findViewById<View>(R.id.btnModify).performClick()
        val form = Screens.open<AddEmployeeActivity>(Screens.nextStarted()!!)
        save(form)
        assertEquals("健康证有效期限已过期!", LoginScreens.toast())
        assertFalse(form.isFinishing)
    }
}
