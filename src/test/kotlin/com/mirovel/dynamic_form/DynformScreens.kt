package com.mirovel.dynamic_form

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import stubserver.StubServer
import stubserver.text

/** Steps the daily-form and inspection tests share: a stored login, laid-out screens, their texts. */
object DynformScreens {

    /** Stores the login of a seed user, with the enterprise the app keeps as chosen (none: null). */
    fun login(phone: String, enterprise: String?) {
        Screens.server()
        val store = StubServer.store!!
        val user = store.userByPhone(phone)!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
        SpUtils.getInstance().encode("enterprise", enterprise ?: "")
    }

    /** A seeded enterprise as the app stores it. */
    fun enterprise(id: Int): String {
        Screens.server()
        return StubServer.store!!.list("enterprises").first { it.text("id") == "$id" }.toString()
    }

    /** Lays the screen out at a phone's size, so lists have their rows. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Waits for the server's replies until [until] holds, then lays the screen out. */
    fun await(activity: Activity, until: () -> Boolean) {
        Screens.idle(10_000, until)
        layout(activity)
    }

    /** The texts shown under [view], in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
