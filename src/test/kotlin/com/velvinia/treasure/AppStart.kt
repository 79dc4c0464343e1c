package com.velvinia.treasure

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.velvinia.lib_base.db.SpUtils
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/**
 * Starts the program as a user would (the README's start command; the test run leaves it out):
 * the stand-in server, then the manifest's launcher, following each screen that the program
 * opens. For each screen it prints the activity, its visible texts and a PNG screenshot's path.
 *
 * System properties: start.login=<phone> stores that seed user's login first (none: no login);
 * start.actions=<a;b;...> does these steps, each on the screen shown then:
 *   click:<view id name or visible text>, type:<view id name>=<text>, wait:<ms>, back;
 *   in a typed text, {sms:<phone>:<type>} stands for the code the server last sent there
 *   (what the user reads in the SMS; type 1 login, 2 register).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {

    private val shots = File("target/screens").apply { mkdirs() }
    private var count = 0
    private lateinit var screen: Activity
    private var lastToast: String? = null

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun start() {
        Screens.server()
        System.getProperty("start.login", "").takeIf { it.isNotEmpty() }?.let { phone ->
            val store = StubServer.store!!
            val user = store.userByPhone(phone) ?: error("no seed user with phone $phone")
            SpUtils.getInstance().encode("token", store.newToken(user))
        }
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)!!
        screen = Robolectric.buildActivity(
            Class.forName(launcher.activityInfo.name) as Class<Activity>).setup().get()
        settle()
        for (step in System.getProperty("start.actions", "").split(";").filter { it.isNotBlank() }) {
            println("> $step")
            act(step.trim())
            settle()
        }
    }

    /** Waits for the program, follows the screens it opens and shows the one on top. */
    private fun settle() {
        Screens.idle(1500)
        var next = Screens.nextStarted()
        while (next != null) {
            screen = Screens.open(next)
            Screens.idle(1500)
            next = Screens.nextStarted()
        }
        show()
    }

    private fun act(step: String) {
        val root = topRoot()
        when {
            step == "back" -> screen.onBackPressed()
            step.startsWith("wait:") -> Screens.idle(step.removePrefix("wait:").toLong())
            step.startsWith("type:") -> {
                val (name, text) = step.removePrefix("type:").split("=", limit = 2)
                val typed = Regex("\\{sms:(\\d+):(\\d)}").replace(text) {
                    StubServer.store!!.sentCode(it.groupValues[1], it.groupValues[2].toInt()) ?: ""
                }
                (find(root, name) as EditText).setText(typed)
            }
            step.startsWith("click:") -> {
                val target = step.removePrefix("click:")
                (find(root, target) ?: error("no view '$target' on ${screen.javaClass.simpleName}"))
                    .performClick()
            }
            else -> error("unknown step '$step'")
        }
    }

    private fun topRoot(): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?: screen.window.decorView

    private fun find(root: View, name: String): View? {
        val id = screen.resources.getIdentifier(name, "id", screen.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == name }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun show() {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val roots = listOfNotNull(screen.window.decorView, dialog?.window?.decorView)
        println("== ${screen.javaClass.name}" + (dialog?.let { " + ${it.javaClass.simpleName}" } ?: ""))
        roots.flatMap { views(it) }
            .filter { it is TextView && it.isShown && (it.text.isNotBlank() || !it.hint.isNullOrBlank()) }
            .forEach { val t = it as TextView; println("   " + (t.text.takeIf { s -> s.isNotBlank() } ?: "(${t.hint})")) }
        val toast = ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.let { v -> views(v).filterIsInstance<TextView>().firstOrNull()?.text?.toString() }
        toast?.takeIf { it != lastToast }?.let {
            lastToast = it
            println("   toast: $it")
        }
        val decor = screen.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialog?.window?.decorView?.let {
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(shots, "%02d-%s.png".format(++count, screen.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }
}
