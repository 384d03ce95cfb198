/*
 * Inflates every XML file in the module's layout folder by looking up its R.layout field through
 * reflection. It uses a context themed with AppTheme so theme attributes resolve, and rethrows any
 * failure as an AssertionError that names the layout.
 */
package com.jalvazo.yuhui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every layout of the app inflates through the app's theme, with the view classes it names. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The folder is read from disk relative to the working directory. File.list() returns null
        // when that path is not a directory, and the !! then fails the test.
        for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }) {
            try {
                // The FrameLayout parent with attachToRoot false lets the root's layout params be
                // built without adding the view anywhere.
                inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), false)
            } catch (e: Exception) {
                throw AssertionError("layout $name", e)
            }
        }
    }
}
