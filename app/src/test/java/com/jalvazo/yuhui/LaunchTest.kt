/*
 * Starts the app in two ways. The first test is a first open that goes through the guide to the
 * home tab, which must fill up and clear the first-open flag. The second is a later open by a
 * logged-in user, which must show the four tabs and load the student's profile.
 */
package com.jalvazo.yuhui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.login.ui.GuideActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash, the guide on a first open, then the main screen's home tab with the stand-in's data; later opens. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    @Test
    fun firstOpenGoesThroughTheGuideToTheHomeTab() {
        UserInfoSp.instance.isFirstOpen = true // a fresh install (the account store outlives a test)
        val guide = AppRunner.launch<GuideActivity>()
        val button = guide.findViewById<TextView>(R.id.btn)
        // The first two taps move through the guide's pages. After them the button must show its
        // final label, and the third tap opens MainActivity.
        repeat(2) { button.performClick(); AppRunner.idleUntil { true } }
        assertEquals("立即体验", button.text.toString())
        button.performClick()
        val main = AppRunner.next<MainActivity>()
        var home: RecyclerView? = null
        AppRunner.idleUntil { home = main.findViewById(R.id.recyclerView); (home?.adapter?.itemCount ?: 0) > 3 }
        // Scrolls to the last section so that its rows are bound before their text is checked.
        home!!.scrollToPosition(home!!.adapter!!.itemCount - 1)
        AppRunner.idleUntil { "孩子不敢当众说话怎么办？" in AppRunner.texts(home!!) }
        // Finishing the guide clears the flag, so the next open skips the guide.
        assertFalse(UserInfoSp.instance.isFirstOpen)
    }

    @Test
    fun laterOpenGoesToTheFourTabsAndLoadsTheLoggedInStudent() {
        AppRunner.logIn()
        // Set after logIn so that launching MainActivity skips the guide.
        UserInfoSp.instance.isFirstOpen = false
        val main = AppRunner.launch<MainActivity>()
        assertTrue(AppRunner.texts(main.window.decorView).containsAll(listOf("首页", "课程", "PK", "我的")))
        // The logged-in student's name arrives after launch, so this waits for it to appear in
        // UserInfoSp.
        AppRunner.idleUntil { UserInfoSp.instance.realname == "王小明" }
    }
}
