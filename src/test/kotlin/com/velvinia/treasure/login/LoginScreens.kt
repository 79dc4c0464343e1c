package com.velvinia.treasure.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.treasure.Screens
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Steps the login tests share: the user's typing and taps, toasts, codes the server sent. */
object LoginScreens {

    /** Stands in for the home screen while /home/main has no destination in the build. */
    class HomeStandIn : Activity()

    /** The class that /home/main opens: the registered one, else [HomeStandIn] registered here. */
    fun homeDestination(): Class<*> {
        val postcard = ARouter.getInstance().build("/home/main")
        return try {
            LogisticsCenter.completion(postcard)
            postcard.destination
        } catch (absent: NoRouteFoundException) {
            LogisticsCenter.addRouteGroupDynamic("home") { atlas ->
                atlas["/home/main"] = RouteMeta.build(RouteType.ACTIVITY, HomeStandIn::class.java,
                    "/home/main", "home", null, -1, Int.MIN_VALUE)
            }
            HomeStandIn::class.java
        }
    }

    fun type(root: View, id: Int, text: String) {
        root.findViewById<EditText>(id).setText(text)
    }

    fun tick(root: View, id: Int) {
        root.findViewById<CheckBox>(id).isChecked = true
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
    }

    /** The text of the latest toast (system toast text, or the text view of a custom one). */
    fun toast(): String? {
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return texts(view).firstOrNull()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits (up to 10 s) for replies from the server until the given toast shows. */
    fun awaitToast(text: String): String? {
        Screens.idle(10_000) { toast() == text }
        return toast()
    }

    /** The SMS code the server keeps for phone and type (what the user would read in the SMS). */
    fun sentCode(phone: String, type: Int): String? {
        val store = StubServer.store ?: return null
        val codes = store.javaClass.getDeclaredField("codes").apply { isAccessible = true }.get(store) as Map<*, *>
        val kept = codes["$phone#$type"] ?: return null
        return kept.javaClass.getDeclaredField("code").apply { isAccessible = true }.get(kept) as String
    }

    /** A phone number no user has yet. */
    fun freshPhone(): String {
        val store = StubServer.store!!
        while (true) {
            val phone = "139" + (10_000_000..99_999_999).random()
            if (store.userByPhone(phone) == null) return phone
        }
    }
}
