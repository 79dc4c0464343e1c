/*
 * Drives the employee-management screens as 13800000003 through a Program helper that replays step
 * scripts, then checks screens, toasts and the employees the stub server stores. The add helper
 * fills and saves the new-employee form. The first test uses it to add, list, rename and delete
 * employees. The second opens the seeded 陈小芳, whose certificate shows as expired, and finds saving
 * refused. The router is reset after each test.
 */
package com.velvinia.treasure.main

import com.mirovel.dynamic_form.formwidget.picture.UploadOnePictureLayout
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.main.ui.activity.employee.AddEmployeeActivity
import com.velvinia.treasure.main.ui.activity.employee.EmployeeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** 员工管理 through its screens: add, list, detail, modify, delete; empty and expired fields refused. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AddEmployeeActivityTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Reads the stored employees of enterpriseId 3 only, so rows other enterprises hold are
     * ignored; the stub server must be running or store!! throws.
     */
    private fun employees() = StubServer.store!!.list("employees").filter { it.get("enterpriseId").asInt == 3 }

    /** Fills the new-employee form on top of [p] as a user does (a photo from the album) and saves it. */
    private fun add(p: Program, name: String, post: String, answer: String = "") {
        p.steps("type:姓名=$name;type:身份证号码=11010519491231002X;click:textChooseContent;click:$post;click:确定")
        val pictures = FormScreens.all(p.screen.window.decorView, UploadOnePictureLayout::class.java)
        // Only the 食品安全管理员 post shows the last picture field, so the assertion expects it hidden
        // for 店长 and shown for 李四.
        assertEquals(post == "食品安全管理员", pictures.last().isShown) // the training certificate
        // The answer, when given, is replayed before the photo step, so the first add passes
        // allow; and the second passes nothing.
        p.steps("click:clickCamera;click:clickAlbum;${answer}photo")
        // Saving before the first picture field holds a value would race the upload, so this waits
        // for it.
        assertTrue(p.await { pictures[0].getValues().value.isNotEmpty() })
        p.steps("click:clickTime;click:确定;click:btn_next")
    }

    @Test
    fun employeesAreAddedListedModifiedAndDeleted() {
        // Resets the stub server first, so the final list holds only the seeded 陈小芳 and the names
        // added here.
        Screens.freshServer()
        val p = Program.start("13800000003")
        assertTrue(p.await { "员工管理" in texts() })
        p.steps("click:员工管理;click:添加;click:btn_next")
        // Saving an empty form is refused with the name toast before anything is added.
        assertEquals("姓名未填写", p.toast())
        add(p, "张三", "店长", "allow;")
        p.step("click:添加")
        add(p, "李四", "食品安全管理员")
        assertTrue(p.await { screen is EmployeeListActivity && "张三" in texts() && "李四" in texts() })
        p.steps("click:张三;click:修改")
        p.steps("type:姓名=张三丰;click:btn_next;back")
        assertTrue(p.await { screen is EmployeeListActivity && "张三丰" in texts() })
        p.steps("click:李四;click:删除")
        assertTrue(p.await { screen is EmployeeListActivity && "李四" !in texts() })
        // After 张三 is renamed and 李四 deleted, the store keeps 陈小芳 and 张三丰 in this order.
        assertEquals(listOf("陈小芳", "张三丰"), employees().map { it.get("empName").asString })
    }

    @Test
    fun modifyingAnEmployeeWhoseCertificateExpiredIsRefused() {
        // No server reset here; this relies on the seeded 陈小芳 with her expired health certificate.
        val p = Program.start("13800000003")
        p.steps("click:员工管理;click:陈小芳")
        assertTrue(p.await { "已过期" in texts() })
        p.steps("click:修改;click:btn_next")
        assertEquals("健康证有效期限已过期!", p.toast())
        // The refusal leaves the form open instead of returning to the list.
        assertTrue(p.screen is AddEmployeeActivity)
    }
}
