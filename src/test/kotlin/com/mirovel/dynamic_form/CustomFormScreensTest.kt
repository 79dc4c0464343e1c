package com.mirovel.dynamic_form

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.DynformScreens.await
import com.mirovel.dynamic_form.DynformScreens.enterprise
import com.mirovel.dynamic_form.DynformScreens.layout
import com.mirovel.dynamic_form.DynformScreens.login
import com.mirovel.dynamic_form.DynformScreens.texts
import com.mirovel.dynamic_form.access.adapter.AdapterCustomFormList
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormActivity
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormDetailActivity
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormListActivity
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.utils.MainUtil
import com.velvinia.treasure.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.text

/** Daily custom forms (晨检, 消毒 ...): the entries of one form, a new entry, one entry's detail. */
@RunWith(RobolectricTestRunner::class)
class CustomFormScreensTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /** The list as the home tile opens it. */
    private fun openList(name: String, id: String): CustomFormListActivity {
        MainUtil.skipCustomFormListActivity(name, id, "1")
        val list = Screens.open<CustomFormListActivity>(Screens.nextStarted()!!)
        await(list) { adapter(list).data.isNotEmpty() || adapter(list).hasEmptyView() }
        return list
    }

    private fun adapter(list: CustomFormListActivity) =
        list.findViewById<RecyclerView>(R.id.recyclerView).adapter as AdapterCustomFormList

    private fun openForm(list: CustomFormListActivity): CustomFormActivity {
        list.findViewById<MyTitleLayout>(R.id.titleLayout).titleRight.performClick()
        val form = Screens.open<CustomFormActivity>(Screens.nextStarted()!!)
        await(form) { field(form, "晨检人") != null }
        return form
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The input of the form field titled [title]. */
    private fun field(form: Activity, title: String): EditText? {
        var view: View? = views(form.window.decorView).firstOrNull { it is TextView && it !is EditText && it.text.toString() == title }
        while (view != null && view !is EditText) {
            view = (view.parent as? ViewGroup)?.let { parent -> views(parent).firstOrNull { it is EditText } ?: parent }
        }
        return view as? EditText
    }

    private fun submit(form: Activity) {
        layout(form)
        views(form.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "提交" }.performClick()
    }

    private fun entries() = StubServer.store!!.list("runInfoData").filter { it.text("runInfoItemConfigId") == "101" }

    @Test
    fun addedEntriesAreListedAndOpen() {
        login("13800000001", enterprise(1))
        val list = openList("晨检记录", "101")
        assertEquals("晨检记录", list.findViewById<MyTitleLayout>(R.id.titleLayout).title)
        val before = adapter(list).data.size
        listOf("12" to "王小红", "9" to "李大明").forEachIndexed { i, (count, checker) ->
            val form = openForm(list)
            field(form, "晨检人数")!!.setText(count)
            field(form, "晨检人")!!.setText(checker)
            submit(form)
            assertEquals("提交成功", LoginScreens.awaitToast("提交成功"))
            assertTrue(form.isFinishing)
            await(list) { adapter(list).data.size > before + i }
        }
        assertEquals(before + 2, adapter(list).data.size)
        assertEquals("张小明", adapter(list).data[0].operator)

        list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val detail = Screens.open<CustomFormDetailActivity>(Screens.nextStarted()!!)
        val shown = detail.findViewById<LinearLayout>(R.id.layoutFormDetail)
        await(detail) { shown.childCount > 0 }
        assertTrue(texts(shown).containsAll(listOf("晨检人数", "9", "健康状况", "全部正常", "晨检人", "李大明")))
    }

    @Test
    fun aRequiredFieldLeftEmptyIsRefused() {
        login("13800000001", enterprise(1))
        val form = openForm(openList("晨检记录", "101"))
        val before = entries().size
        field(form, "晨检人数")!!.setText("12")
        submit(form)
        Screens.idle(300)
        assertEquals("晨检人未填写", LoginScreens.toast())
        assertEquals(before, entries().size)
    }

    @Test
    fun withoutAnEnterpriseTheHomeTileShowsTheNoEnterprisePopup() {
        login("13800000002", null)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tile = { views(home.window.decorView).firstOrNull { it is TextView && it.text.toString() == "晨检记录" } }
        await(home) { tile() != null }
        var row: View = tile()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Screens.idle()
        assertTrue(views(home.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "您还没有添加经营主体，添加后才能使用食安管理功能" })
        assertEquals(null, Screens.nextStarted())
    }

    @Test
    fun aFormWithoutEntriesShowsTheEmptyView() {
        login("13800000001", enterprise(1))
        val list = openList("消毒记录", "102")
        assertTrue(adapter(list).data.isEmpty())
        assertTrue(adapter(list).emptyLayout?.getChildAt(0) is NoContentLayout)
    }
}
