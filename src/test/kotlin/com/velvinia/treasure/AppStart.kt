package com.velvinia.treasure

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.velvinia.lib_base.db.SpUtils
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.io.File

/**
 * Starts the program as a user would (the README's start command; the test run leaves it out):
 * the stand-in server, then the manifest's launcher, following each screen that the program
 * opens. For each screen it prints the activity, its visible texts and a PNG screenshot's path.
 *
 * System properties: start.login=<phone> stores that seed user's login first (none: no login);
 * start.actions=<a;b;...> does these steps, each on the screen shown then (see [Program.step]).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun start() {
        val program = Program.start(System.getProperty("start.login", "").ifEmpty { null }, File("target/screens"))
        for (step in System.getProperty("start.actions", "").split(";").filter { it.isNotBlank() }) {
            if (program.closed) break
            try {
                program.step(step.trim())
            } catch (e: IllegalStateException) {
                println("   step not done: ${e.message}")
            }
        }
    }
}

/**
 * The program as a user meets it, for the start command and the screen tests: screens stack as
 * on a device (a screen that finishes uncovers the one below, which gets its result), an intent
 * that no screen of the app takes (dialer, share chooser) is only noted, and the program's clock
 * stands still but for `wait:`. With [shots] it prints each screen (activity, visible texts,
 * toast, permission request) and saves a PNG screenshot there.
 */
class Program private constructor(private val shots: File?) {

    /** A screen on the stack, with the request code its starter waits on (-1: none). */
    private class Shown(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val stack = mutableListOf<Shown>()
    private var count = 0
    private var toasts = 0
    private var asked: ShadowActivity.PermissionsRequest? = null
    private var answered: ShadowActivity.PermissionsRequest? = null

    /** The intents that no screen of the app takes, in order. */
    val outside = mutableListOf<Intent>()

    /** The screen on top. */
    val screen: Activity get() = stack.last().activity

    /** True once the program closed its last screen. */
    val closed: Boolean get() = stack.isEmpty()

    companion object {
        /** Starts the stand-in server, stores that seed user's login (if any) and launches the app. */
        fun start(login: String? = null, shots: File? = null): Program {
            Screens.server()
            MediaStoreImages.register()
            login?.let { phone ->
                val store = StubServer.store!!
                val user = store.userByPhone(phone) ?: error("no seed user with phone $phone")
                SpUtils.getInstance().encode("token", store.newToken(user))
            }
            val app = RuntimeEnvironment.getApplication()
            // The system runs the services the manifest declares when the program binds them.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty().forEach {
                val intent = Intent().setComponent(ComponentName(app.packageName, it.name))
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(it.name) as Class<Service>, intent).create().get()
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
            }
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            return Program(shots?.apply { mkdirs() }).apply {
                stack += Shown(Robolectric.buildActivity(screenClass(launcher)!!, launcher).setup(), -1)
                settle()
            }
        }
    }

    /** Does each of the `;`-separated steps. */
    fun steps(steps: String) = steps.split(";").filter { it.isNotBlank() }.forEach { step(it.trim()) }

    /**
     * One step on the screen shown: click:<view id name or visible text> taps that view where the
     * screen shows it (the tap goes to the nearest ancestor that takes clicks, else to a shown part
     * inside that does, such as a banner's page); click:<name>#<n> taps the n-th shown match
     * (1-based, in screen order), e.g. a form's second option `button#2`,
     * type:<view id name>=<text> (`{sms:<phone>:<type>}` in it stands for the code the server last
     * sent there), back, allow / deny answers the pending permission request (a permission the
     * manifest doesn't declare is refused, as a device does), wait:<ms> lets the clock run.
     * swipe:<view id name>=up|down|left|right flings a finger across the view (then 3 s of frames).
     */
    fun step(step: String) {
        shots?.let { println("> $step") }
        val root = topRoot()
        when {
            step == "back" -> screen.onBackPressed()
            step == "allow" || step == "deny" -> answer(step == "allow")
            step == "photo" -> {
                val file = File.createTempFile("photo", ".jpg")
                file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                val picked = mutableListOf(LocalMedia().apply { path = file.path; realPath = file.path })
                if (PictureSelectionConfig.getInstance().isCallbackMode) PictureSelectionConfig.listener.onResult(picked)
                else screen.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
                screen.finish()
            }
            step.startsWith("wait:") -> {
                var left = step.removePrefix("wait:").toLong()
                while (left > 0) {
                    Screens.advance(minOf(left, 100))
                    Screens.idle(5)
                    left -= 100
                }
            }
            step.startsWith("swipe:") -> {
                val (name, way) = step.removePrefix("swipe:").split("=", limit = 2)
                val view = find(root, name) ?: error("no view '$name' shown on ${screen.javaClass.simpleName}")
                val (dx, dy) = mapOf("up" to (0f to -1f), "down" to (0f to 1f), "left" to (-1f to 0f), "right" to (1f to 0f))[way]
                    ?: error("swipe:$name=$way: the way is up, down, left or right")
                val down = android.os.SystemClock.uptimeMillis()
                for (i in 0..8) {
                    val x = view.width * (0.5f + dx * (i / 8f - 0.5f) * 0.6f)
                    val y = view.height * (0.5f + dy * (i / 8f - 0.5f) * 0.6f)
                    val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == 8) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE
                    android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
                    Screens.advance(30)
                }
                // The display draws a frame every 16 ms while the fling runs.
                val frame = Canvas(Bitmap.createBitmap(screen.window.decorView.width.coerceAtLeast(1), screen.window.decorView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
                repeat(200) {
                    screen.window.decorView.draw(frame)
                    Screens.advance(16)
                }
            }
            step.startsWith("type:") -> {
                val (name, text) = step.removePrefix("type:").split("=", limit = 2)
                val typed = Regex("\\{sms:(\\d+):(\\d)}").replace(text) {
                    StubServer.store!!.sentCode(it.groupValues[1], it.groupValues[2].toInt()) ?: ""
                }
                val named = find(root, name)
                (named as? EditText ?: named?.let { n -> views(root).dropWhile { it !== n }.firstOrNull { it is EditText && it.isShown } } as? EditText
                    ?: error("no text field '$name' shown on ${screen.javaClass.simpleName}"))
                    .setText(typed)
            }
            step.startsWith("click:") -> {
                val target = step.removePrefix("click:")
                val found = find(root, target) ?: error("no view '$target' shown on ${screen.javaClass.simpleName}: ${texts()}")
                tap(found)
            }
            else -> error("unknown step '$step'")
        }
        settle()
    }

    /**
     * Taps [view]: the nearest ancestor that takes clicks gets it, or a list row its list's item
     * listener; else a shown part inside that takes clicks. One that is not enabled ignores it.
     */
    private fun tap(view: View) {
        val taker = generateSequence(view) { it.parent as? View }
            .firstOrNull { it.isClickable || it.hasOnClickListeners() || (it.parent as? AdapterView<*>)?.onItemClickListener != null }
        val list = taker?.parent as? AdapterView<*>
        val target = taker ?: views(view).firstOrNull { visible(it) && it.hasOnClickListeners() } ?: view
        if (!target.isEnabled) {
            shots?.let { println("   (not enabled: the tap does nothing)") }
        } else if (taker != null && list?.onItemClickListener != null && !taker.isClickable && !taker.hasOnClickListeners()) {
            val position = list.getPositionForView(taker)
            list.performItemClick(taker, position, list.getItemIdAtPosition(position))
        } else target.performClick()
    }

    /** The texts (or hints of empty fields) that the screen and its dialog show. */
    fun texts(): List<String> = roots().flatMap { views(it) }
        .filter { it is TextView && visible(it) && (it.text.isNotBlank() || !it.hint.isNullOrBlank()) }
        .map { val t = it as TextView; t.text.takeIf { s -> s.isNotBlank() }?.toString() ?: "(${t.hint})" }

    /** The latest toast's text (a system toast's, or the first text of a custom one). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { text(it) }

    private fun text(toast: android.widget.Toast): String? = ReflectionHelpers.getField<String?>(shadowOf(toast), "text")
        ?: toast.view?.let { v -> views(v).filterIsInstance<TextView>().firstOrNull()?.text?.toString() }

    /** Waits (up to 20 s) for replies and the clock-free work of the program until [done]. */
    fun await(done: Program.() -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            settle(quietly = true)
            if (closed || done()) return true
        }
        return false
    }

    /** Waits for the program, follows the screens it opens and closes, and shows the one on top. */
    private fun settle(quietly: Boolean = false) {
        do {
            Screens.quiet()
            var changed = false
            while (stack.isNotEmpty()) {
                val started = shadowOf(screen).nextStartedActivityForResult ?: break
                Screens.nextStarted()
                changed = true
                val type = screenClass(started.intent)
                if (type == null) {
                    outside += started.intent
                    shots?.let {
                        println("   intent (no screen of the app takes it): ${describe(started.intent)}")
                    }
                    continue
                }
                val below = stack.last()
                if (!below.activity.isFinishing) below.controller.pause()
                stack += Shown(Robolectric.buildActivity(type, started.intent).setup(), started.requestCode)
                if (!below.activity.isFinishing) below.controller.stop()
            }
            while (stack.any { it.activity.isFinishing }) {
                changed = true
                val gone = stack.last { it.activity.isFinishing }
                val wasTop = gone === stack.last()
                stack.remove(gone)
                if (wasTop) gone.controller.pause()
                val below = stack.lastOrNull()
                if (wasTop && below != null) {
                    if (gone.requestCode >= 0) {
                        val result = shadowOf(gone.activity)
                        shadowOf(below.activity).callOnActivityResult(gone.requestCode, result.resultCode, result.resultIntent)
                    }
                    below.controller.restart().resume()
                }
                gone.controller.stop().destroy()
            }
        } while (changed && stack.isNotEmpty())
        if (closed) {
            shots?.let { println("== (the program closed its last screen)") }
            return
        }
        stack.map { shadowOf(it.activity).lastRequestedPermission }.lastOrNull { it != null && it !== answered && it !== asked }
            ?.let {
                asked = it
                shots?.let { _ -> println("   permission request: ${it.requestedPermissions.joinToString()} (allow or deny)") }
            }
        if (!quietly) shots?.let { show(it) }
    }

    /** The intent with its extras, and those of an intent inside (a chooser's). */
    private fun describe(intent: Intent): String = "$intent" +
        (intent.extras?.let { e -> " " + e.keySet().associateWith { k -> e.get(k).let { if (it is Intent) describe(it) else it } } } ?: "")

    private fun screenClass(intent: Intent): Class<Activity>? {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        @Suppress("UNCHECKED_CAST")
        return name?.let { Class.forName(it) as Class<Activity> }
    }

    /** Answers the pending permission request as the user would on the system's prompt. */
    private fun answer(allow: Boolean) {
        val request = asked?.takeIf { it !== answered } ?: error("no permission request is pending")
        answered = request
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().toSet()
        val results = request.requestedPermissions.map { p ->
            if (allow && p in declared) {
                shadowOf(app).grantPermissions(p)
                PackageManager.PERMISSION_GRANTED
            } else {
                shadowOf(app).denyPermissions(p)
                PackageManager.PERMISSION_DENIED
            }
        }
        val asker = stack.last { shadowOf(it.activity).lastRequestedPermission === request }.activity
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(screen.window.decorView, dialog()?.window?.decorView)

    private fun topRoot(): View = dialog()?.window?.decorView ?: screen.window.decorView

    /** Shown and within the window: a hidden tab's views are not. */
    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * The view with that id name or text that the screen shows (`<name>#<n>`: the n-th of them); one
     * below the fold is scrolled to, and a shown list scrolls down to a row that it has not made yet.
     */
    private fun find(root: View, target: String): View? {
        val (name, nth) = Regex("(.+)#(\\d+)").matchEntire(target)?.destructured?.let { (n, i) -> n to i.toInt() } ?: (target to 0)
        val id = screen.resources.getIdentifier(name, "id", screen.packageName)
        val named = { from: View -> views(from).filter { it.isShown && ((id != 0 && it.id == id) || (it is TextView && it !is EditText && it.text.toString() == name)) } }
        if (nth > 0) return named(root).filter { it.width > 0 && it.height > 0 }.getOrNull(nth - 1)?.let { view ->
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            Screens.idle()
            view.takeIf { visible(it) }
        }
        named(root).firstOrNull { visible(it) }?.let { return it }
        for (view in named(root)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            Screens.idle()
            if (visible(view)) return view
        }
        for (list in views(root).filter { it is RecyclerView && visible(it) }) {
            var scrolls = 0
            while (list.canScrollVertically(1) && scrolls++ < 50) {
                list.scrollBy(0, list.height / 2)
                Screens.idle()
                named(list).firstOrNull { visible(it) }?.let { return it }
            }
        }
        return null
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun show(shots: File) {
        val dialog = dialog()
        println("== ${screen.javaClass.name}" + (dialog?.let { " + ${it.javaClass.simpleName}" } ?: ""))
        texts().forEach { println("   $it") }
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        shown.drop(toasts).forEach { println("   toast: ${text(it)}") }
        toasts = shown.size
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
