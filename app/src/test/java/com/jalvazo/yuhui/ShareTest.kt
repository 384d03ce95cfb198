/*
 * Robolectric tests share from two entry points and expect a 分享成功 toast each time. The first test
 * calls the PK page's JSHelper shareNative four times. Each time it picks a different platform
 * icon in the ShareDialog and waits until one more toast has shown and the dialog is gone. The
 * second test opens a course's menu popup and clicks its first item.
 */
package com.jalvazo.yuhui

import android.widget.ListView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.web
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailsActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkH5Activity
import com.jalvazo.yuhui.view.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sharing the app's link through the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun shareToEachPlatformThroughTheShareDialog() {
        PkH5Activity.openActivity(app, ComParamContact.AppUrl.BASE_URL_V2 + "/wap/pk", "分享")
        val page = AppRunner.next<PkH5Activity>()
        val js = web(page).getJavascriptInterface("android") as JSHelper
        val icons = listOf(R.id.iv_share_wechat, R.id.iv_share_circle, R.id.iv_share_qqzone, R.id.iv_share_weibo)
        // Each round calls shareNative again, since the dialog must be gone before the next round
        // starts.
        icons.forEachIndexed { i, icon ->
            js.shareNative("{}")
            idleUntil { page.supportFragmentManager.findFragmentByTag("shareDialog")?.view != null }
            val dialog = page.supportFragmentManager.findFragmentByTag("shareDialog") as ShareDialog
            dialog.requireView().findViewById<android.view.View>(icon).performClick()
            // The toast count must equal i + 1, so after the third icon (i = 2) exactly three
            // toasts have shown; one new toast each round.
            idleUntil { ShadowToast.shownToastCount() == i + 1 && page.supportFragmentManager.findFragmentByTag("shareDialog") == null }
            assertEquals("分享成功", AppRunner.toast())
        }
    }

    @Test
    fun oneClickShareFromALegacyCourse() {
        AppRunner.logIn()
        CourseDetailsActivity.openActivity(app, 3)
        val course = AppRunner.next<CourseDetailsActivity>()
        idleUntil { "公开课·声音的魅力" in AppRunner.texts(course.window.decorView) }
        course.findViewById<android.view.View>(R.id.ivMenu).performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ListView
        // Clicks the first menu item through the ListView, with a row view taken from its adapter,
        // as a tap would.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        AppRunner.toast("分享成功")
    }
}
