package com.mirovel.dynamic_form

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import stubserver.StubServer

/** Steps the dynamic-form screen tests share: the logged-in user, finding and tapping views. */
object FormScreens {

    /** Stores the login of a seed user as the program keeps it after a login. */
    fun login(phone: String) {
        Screens.server()
        val store = StubServer.store!!
        val user = store.userByPhone(phone)!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
        SpUtils.getInstance().encode("phone", user.phone)
        user.userInfoVO?.let { SpUtils.getInstance().encode("auth_info", it.toString()) }
    }

    /** A filing of the logged-in user kept by the server, in the state given. */
    fun filing(status: Int, name: String = "老王小吃", cause: String = ""): String {
        val store = StubServer.store!!
        val id = store.nextId("records").toString()
        val body = JsonObject().apply { addProperty("entName", name); addProperty("mode", "堂食") }
        store.add("records", JsonObject().apply {
            addProperty("id", id)
            addProperty("merchantId", SpUtils.getInstance().decodeString("userId"))
            addProperty("name", name)
            addProperty("tradeId", "12"); addProperty("tradeName", "饮品店")
            addProperty("areaId", "510104001001"); addProperty("areaName", "四川省成都市锦江区春熙路街道和平社区")
            addProperty("configForm", store.list("recordTemplates")[1].get("templateBody").toString())
            addProperty("body", body.toString())
            addProperty("recordStatus", status)
            addProperty("cause", cause)
            addProperty("recordUrl", if (status == 2) "{base}files/card.png" else "")
            add("flow", com.google.gson.JsonArray().apply {
                add(JsonObject().apply { addProperty("stepName", "提交备案"); addProperty("operator", "张小明"); addProperty("stepStatus", -1) })
            })
        })
        return id
    }

    /** Waits (up to 10 s) for server replies and the frames that lay out lists, until [done]. */
    fun await(done: () -> Boolean): Boolean {
        Screens.idle(10_000) { Screens.advance(20); done() }
        return done()
    }

    fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) && root !is ViewGroup -> listOf(type.cast(root)!!)
        root is ViewGroup -> (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The texts of the shown text views below [root]. */
    fun texts(root: View): List<String> =
        all(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    /** Taps the row showing [text] (or its tappable part) in any shown list of the screen (the last one, e.g. a popup's). */
    fun clickRow(activity: Activity, text: String) {
        await { row(activity, text) != null }
        val row = row(activity, text) ?: error("no row \"$text\" among " + all(activity.window.decorView, RecyclerView::class.java)
            .map { "${it.isShown} ${it.height} ${it.adapter?.itemCount}/${it.childCount}" } + " in " + texts(activity.window.decorView))
        (if (row.hasOnClickListeners()) row else all(row, View::class.java).first { it.hasOnClickListeners() }).performClick()
        Screens.idle()
        Screens.advance(20)
    }

    private fun row(activity: Activity, text: String): View? =
        all(activity.window.decorView, RecyclerView::class.java).filter { it.isShown }.flatMap { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }.lastOrNull { row -> texts(row).contains(text) }

    /** Types into the edit box of the form row titled [title]. */
    fun type(activity: Activity, title: String, text: String) {
        val row = all(activity.window.decorView, ViewGroup::class.java)
            .last { group -> group.childCount > 0 && texts(group).contains(title) && all(group, EditText::class.java).isNotEmpty() &&
                all(group, EditText::class.java).size == 1 }
        all(row, EditText::class.java).first().setText(text)
    }
}
