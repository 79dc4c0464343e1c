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
import java.util.concurrent.ThreadPoolExecutor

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

    /** Starts the stand-in server again on its port with the seed's data, after a test changed it. */
    fun freshServer() {
        if (port != 0) StubServer.start(port)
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

    /**
     * Runs what the main looper has until the program is quiet: nothing due on it and no request
     * at the stand-in server for [calmMillis] (at most [maxMillis] in all).
     */
    fun quiet(calmMillis: Long = 400, maxMillis: Long = 8000) {
        val looper = shadowOf(Looper.getMainLooper())
        val server = StubServer::class.java.getDeclaredField("executor").apply { isAccessible = true }
        val start = System.currentTimeMillis()
        var calm = start
        while (System.currentTimeMillis() - start < maxMillis) {
            if (!looper.isIdle || ((server.get(null) as? ThreadPoolExecutor)?.activeCount ?: 0) > 0) {
                calm = System.currentTimeMillis()
            }
            looper.idle()
            if (System.currentTimeMillis() - calm >= calmMillis) return
            Thread.sleep(10)
        }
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
