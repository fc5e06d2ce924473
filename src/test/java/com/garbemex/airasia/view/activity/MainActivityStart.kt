/*
 * Starts the app from LandingPageActivity under Robolectric with native drawing and follows the
 * activity the launcher starts into MainActivity. It then prints the current navigation
 * destination and the texts on screen, and writes a PNG of the window to target/main-screen.png.
 * Nothing is asserted beyond the launcher starting an activity within thirty seconds.
 */
package com.garbemex.airasia.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command. Starts the app as a user does, from the launcher (LandingPageActivity)
 * against the stand-in server, then prints what MainActivity's first screen holds and saves a picture of it:
 *     mvn -q test -Dtest=MainActivityStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStart : AppTest() {

    @Test
    fun start() {
        // setup runs the activity through create, start and resume.
        val landing = Robolectric.buildActivity(LandingPageActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        var next: Intent? = null
        // Polls the main looper for up to thirty seconds until the launcher has started its next
        // activity.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(landing).nextStartedActivity
            Thread.sleep(20)
        }
        checkNotNull(next) { "The launcher did not open MainActivity" }
        // Built from the launcher's own intent, so MainActivity sees its extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val destination = main.findNavController(R.id.fragment_nav_host).currentDestination!!
        println("Screen: MainActivity, destination: " + main.resources.getResourceEntryName(destination.id))
        println("Visible texts: " + shownTexts(main.window.decorView).joinToString(" | "))

        val view = main.window.decorView
        // Sized from the laid-out window, so the picture has the window's real size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory.
        val picture = File("target/main-screen.png").absoluteFile
        picture.parentFile!!.mkdirs()
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $picture")
    }

    /**
     * A hidden view hides its whole subtree. Blank texts are dropped, and buttons and edit fields
     * count because they are TextViews.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
