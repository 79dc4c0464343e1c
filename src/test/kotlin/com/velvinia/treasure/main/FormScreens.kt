package com.velvinia.treasure.main

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.velvinia.treasure.Screens
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The user's taps on form screens: rows of popups by their text, a photo picked in the album. */
object FormScreens {

    /** Every view of [type] under [root], in drawing order. */
    fun <T : View> all(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), type) } else emptyList()

    /** Taps the top-most shown text view reading [text] (e.g. a row of a popup list). */
    fun clickText(activity: Activity, text: String) {
        all(activity.window.decorView, TextView::class.java)
            .last { it.text.toString() == text && it.isShown }
            .performClick()
        Screens.idle()
    }

    /**
     * Taps [image], chooses the album in the camera/album sheet, and picks a new local picture
     * there (the picker's own screen is not run: its result goes to the listener the form set, or
     * back to the screen that opened it for a result). Returns the picture.
     */
    fun pickPhoto(activity: Activity, image: View): File {
        Thread.sleep(850) // the picker ignores a second open within 800 ms
        image.performClick()
        Screens.idle()
        all(activity.window.decorView, View::class.java)
            .last { it.id == com.mirovel.dynamic_form.R.id.clickAlbum && it.isShown }
            .performClick()
        val picker = Screens.nextStarted()
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val picked = mutableListOf(LocalMedia().apply {
            path = file.path
            realPath = file.path
        })
        if (PictureSelectionConfig.getInstance().isCallbackMode) PictureSelectionConfig.listener.onResult(picked)
        else shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
        return file
    }

    /** Opens an option picker by its field and confirms its first option. */
    fun pickFirst(activity: Activity, field: View) {
        field.performClick()
        Screens.idle()
        all(activity.window.decorView, View::class.java).last { it.id == R.id.tv_commit && it.isShown }.performClick()
        Screens.idle()
    }

    fun type(page: View, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> page.findViewById<EditText>(id).setText(text) }

    /** Picks a photo into an ID-card side and waits until the page holds the server's address for it. */
    fun upload(activity: Activity, side: View, address: () -> String?): File =
        pickPhoto(activity, side).also { Screens.idle(10_000) { !address().isNullOrEmpty() } }

    /** Taps the rows of a chooser (areas, registration authorities) on the form row [chooser]. */
    fun choose(activity: Activity, chooser: View, rows: List<String>) {
        chooser.findViewById<View>(com.mirovel.dynamic_form.R.id.clickNext).performClick()
        rows.forEach { com.mirovel.dynamic_form.FormScreens.clickRow(activity, it) }
    }

    /** Taps the row reading [text] in the bottom popup window (the industry picker). */
    fun popupRow(text: String) {
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        content.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1200)
        all(content, TextView::class.java).last { it.text.toString() == text }.performClick()
        Screens.idle()
    }
}
