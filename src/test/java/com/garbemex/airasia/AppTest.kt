package com.garbemex.airasia

import android.os.Looper
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.stub.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's due work, frames included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper until the condition holds (background work such as server calls finishes first). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        settle()
        Thread.sleep(20)
    }
}

/** Runs the app (AAIApplication and its Koin module) under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val stub: StubServer by lazy { StubServer().start() }
    }

    @Before
    fun pointAppAtStub() {
        AAIAppHelper.serverUrl = stub.url
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
