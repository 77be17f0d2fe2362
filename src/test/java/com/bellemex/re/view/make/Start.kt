/*
 * Renders the app's main screens to PNG files: native graphics mode makes Robolectric draw real
 * pixels, and each step waits for idle before it captures the window.
 */
package com.bellemex.re.view.make

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here (README): the stand-in API server from stubs/, then the real MainActivity
 * under Robolectric, past welcome to the main screen and on to About, saving a PNG of each screen.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    init {
        println("Stand-in API server on port ${StubApi.port}")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun save(name: String) {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        // Sized to the decor view; the idle wait before it gives the view a laid-out, non-zero
        // size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $file")
    }

    @Test
    fun start() {
        save("welcome")
        // Moving the main looper's clock on by 600 ms passes the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        rule.onNodeWithText("检讨书生成").assertExists()
        save("main")
        rule.onNodeWithText("\ue7a2").performClick()
        rule.onNodeWithText("App Version 1.0").assertExists()
        save("about")
    }
}
