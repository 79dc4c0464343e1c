package com.velvinia.treasure.login

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.velvinia.treasure.Screens
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Steps the login tests share: the user's typing and taps, toasts, codes the server sent. */
object LoginScreens {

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
    fun sentCode(phone: String, type: Int): String? = StubServer.store?.sentCode(phone, type)

    /** A phone number no user has yet. */
    fun freshPhone(): String {
        val store = StubServer.store!!
        while (true) {
            val phone = "139" + (10_000_000..99_999_999).random()
            if (store.userByPhone(phone) == null) return phone
        }
    }
}
