package com.velvinia.treasure

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Shared steps of the screen tests: the stand-in server, the main looper, started screens. */
object Screens {

    private var port = 0

    /** Starts the stand-in server once per test run and points the app at it. */
    fun server() {
        if (port == 0) {
            port = StubServer.start()
            System.setProperty("treasure.server.url", "http://127.0.0.1:$port/")
        }
    }

    /** Runs what the main looper has, waiting up to [millis] for replies from other threads. */
    fun idle(millis: Long = 0, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Lets time pass on the main looper, as timers see it. */
    fun advance(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The intent of the next screen that the program started, or null. */
    fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs a started screen as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * ARouter keeps the application of its first init for good; each test has a new one, so the
     * next test's application must init it again.
     */
    fun resetRouter() {
        for (type in listOf(ARouter::class.java,
                Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            type.getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        }
    }
}
