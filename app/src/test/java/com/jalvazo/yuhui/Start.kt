package com.jalvazo.yuhui

import android.app.Activity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The README's start command: the backend stand-in, then the app from its launcher activity to the first screen a
 * user sees; prints that screen's texts and, under native graphics (app/pom.xml picks them on x86_64), saves
 * target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    @Test
    fun firstScreen() {
        val screen = AppRunner.launch<Activity>()
        println("Screen: ${screen.javaClass.simpleName}")
        AppRunner.texts(screen.window.decorView).forEach { println("  $it") }
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val file = File("target/first-screen.png").absoluteFile
            AppRunner.screenshot(screen, file)
            println("Picture: $file")
        } else {
            println("Picture: none (legacy graphics here, see the README)")
        }
    }
}
