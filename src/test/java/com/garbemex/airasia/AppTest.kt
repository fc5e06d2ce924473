/*
 * Provides the shared ground for the Robolectric tests. Helper functions drive the main looper
 * until work settles. A base class points the app at one StubServer for the whole run and stops
 * Koin after each test, so each test's fresh application can start its Koin module again.
 */
package com.garbemex.airasia

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.stub.StubServer
import com.garbemex.airasia.view.adapters.layOut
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
    // Allows ten seconds of wall time; once they pass, the loop fails the test with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        settle()
        // The sleep gives background threads real time, since settle only advances the main
        // looper.
        Thread.sleep(20)
    }
}

/** Whether the list's shown rows have drawn their icon (the visible image view with this id) once it is laid out. */
fun RecyclerView.iconsDrawn(id: Int): Boolean {
    // Lays the list out first so its child rows exist, then keeps only the visible icons.
    val icons = layOut(this).let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(id) } }
        .filter { it.visibility == View.VISIBLE }
    // No visible icons counts as not drawn, so the check cannot pass before rows exist.
    return icons.isNotEmpty() && icons.all { it.drawable != null }
}

/** Runs the app (AAIApplication and its Koin module) under Robolectric against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Lazy and in the companion, so the server starts with the first test that touches it and
         * serves every test after.
         */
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

    /**
     * Resolves an instance from the globally started Koin container by the reified type.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
