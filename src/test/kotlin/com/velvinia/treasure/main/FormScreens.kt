package com.velvinia.treasure.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.velvinia.treasure.Screens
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
}
