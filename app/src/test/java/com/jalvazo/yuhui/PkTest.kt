/*
 * Robolectric tests on a 400dp by 1600dp screen drive the PK tab of the main screen. pkTab grants
 * permissions, clicks the third bottom tab and waits for three project pages. board waits until a
 * page's list shows a name, and row finds the laid-out child holding that name. Starting or
 * challenging a PK opens PkH5Activity, whose url carries the ids the tests check. The tests call
 * the page's JSHelper directly to post a score and then read it on a board. Saved listens on
 * EventBus only while the score event is awaited.
 */
package com.jalvazo.yuhui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.EventCode
import com.fdy.common.event.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseBeatFragment
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseInfoActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkFragment
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkH5Activity
import com.jalvazo.yuhui.util.getPkUrlv2
import com.jalvazo.yuhui.view.X5WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaderboards, starting a PK, challenging a ranked player, the PK info page from the PK page's bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PkTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The PK tab of the main screen, once its projects are shown (permissions granted: no prompt comes between pages). */
    private fun pkTab(): PkFragment {
        AppRunner.grant()
        MainActivity.openActivity(app)
        val main = next<MainActivity>()
        ((main.findViewById<ViewGroup>(R.id.tab).getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
        // single() fails unless the tab click added exactly one PkFragment.
        val pk = main.supportFragmentManager.fragments.filterIsInstance<PkFragment>().single()
        // All three project pages must exist before any board is read by index.
        idleUntil { pk.fragmentList.size == 3 }
        return pk
    }

    /** The leaderboard of the project tab [i], once it shows [name]. */
    private fun board(pk: PkFragment, i: Int, name: String): RecyclerView {
        var list: RecyclerView? = null
        // The page's view and its rows both arrive later, so the lookup is redone inside the wait.
        idleUntil { list = pk.fragmentList[i].view?.findViewById(R.id.recyclerView); list != null && name in texts(list!!) }
        return list!!
    }

    /**
     * Only laid-out children are searched, so the name must be on screen or first() throws; the
     * tall screen lays out more rows at once.
     */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }

    /**
     * Scrolls one NumberPickerView of the dialog to a value.
     */
    private fun picker(dialog: DialogFragment, id: Int, value: Int) =
        dialog.requireView().findViewById<NumberPickerView>(id).smoothScrollToValue(value)

    /**
     * Gets the JSHelper that the page adds under the name "android" to the WebView behind
     * X5WebView, so a test can call it as the page's script would.
     */
    private fun bridge(page: Activity) =
        shadowOf(page.findViewById<X5WebView>(R.id.webView).view as WebView).getJavascriptInterface("android") as JSHelper

    private fun pkPage(): PkH5Activity = next()

    /** 切换等级 to 小学组 (its first level). */
    private fun primary(pk: PkFragment) {
        // The level dialog is tagged pkdialog in the fragment's child manager; its view must exist
        // before the picker is touched.
        pk.requireView().findViewById<View>(R.id.ly_level).performClick()
        idleUntil { pk.childFragmentManager.findFragmentByTag("pkdialog")?.view != null }
        val dialog = pk.childFragmentManager.findFragmentByTag("pkdialog") as DialogFragment
        picker(dialog, R.id.picker_one, 1)
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
    }

    /**
     * Once an event with code PK_SUCC_SCORE arrives, done stays true whatever events follow.
     */
    class Saved { var done = false; @Subscribe fun on(e: BaseEvent<Any>) { done = done || e.code == EventCode.PK_SUCC_SCORE } }

    @Test
    fun leaderboardsByProjectAndLevel() {
        val pk = pkTab()
        val view = pk.requireView()
        val heads = listOf("幼儿组", "一级", "绕口令", "古诗朗诵", "即兴演讲")
        // Filtering to the expected heads checks both that they show and their order: group,
        // level, then the three project names.
        assertEquals(heads, texts(view).filter { it in heads })
        val list = board(pk, 0, "赵可可")
        val names = texts(list).filter { it in listOf("李小红", "陈乐乐", "赵可可") }
        // Names must appear in this order among the laid-out rows.
        assertEquals(listOf("李小红", "陈乐乐", "赵可可"), names)
        assertTrue("幼儿组 | 一级" in texts(list))
        primary(pk)
        val sun = row(board(pk, 0, "孙朵朵"), "孙朵朵")
        assertTrue("小学组" in texts(view))
        // Acting on a row while logged out leads to LoginActivity.
        sun.findViewById<View>(R.id.iv_action).performClick()
        next<LoginActivity>()
    }

    @Test
    fun startAPkAndItsScoreJoinsTheBoard() {
        AppRunner.logIn()
        val pk = pkTab()
        // tv_faqi opens the project dialog tagged prodialog; with picker value 2 the url must
        // carry test_paper_id=8311.
        pk.requireView().findViewById<View>(R.id.tv_faqi).performClick()
        idleUntil { pk.childFragmentManager.findFragmentByTag("prodialog")?.view != null }
        val dialog = pk.childFragmentManager.findFragmentByTag("prodialog") as DialogFragment
        picker(dialog, R.id.picker_one, 2)
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val page = pkPage()
        val url = page.intent.getStringExtra("url")!!
        // The url must carry the token stored in UserInfoSp after login.
        assertTrue(url, url.contains("token=${UserInfoSp.instance.token}") && url.contains("test_paper_id=8311"))
        // Registered before the bridge call so the score event cannot be missed.
        val saved = Saved().also { EventBus.getDefault().register(it) }
        bridge(page).testSuccessResult("""{"score":"77"}""")
        idleUntil { saved.done }
        // Unregistering keeps this subscriber from outliving the test.
        EventBus.getDefault().unregister(saved)
        page.finish()
        (pk.requireView().findViewById<ViewGroup>(R.id.tab_layout).getChildAt(2)).performClick()
        assertTrue("77" in texts(row(board(pk, 2, "王小明"), "王小明")))
    }

    @Test
    fun challengeARankedPlayer() {
        AppRunner.logIn()
        val pk = pkTab()
        row(board(pk, 0, "李小红"), "李小红").findViewById<View>(R.id.iv_action).performClick()
        var url = pkPage().intent.getStringExtra("url")!!
        // The trailing & keeps ranking_userid=2 from matching a longer id such as 20.
        assertTrue(url, url.contains("test_paper_id=8111") && url.contains("ranking_userid=2&"))
        row(board(pk, 0, "赵可可"), "赵可可").findViewById<View>(R.id.iv_action).performClick()
        url = pkPage().intent.getStringExtra("url")!!
        // The second challenge carries ranking_userid=102 for 赵可可's row, on the same paper 8111.
        assertTrue(url, url.contains("test_paper_id=8111") && url.contains("ranking_userid=102"))
        primary(pk)
        row(board(pk, 0, "孙朵朵"), "孙朵朵").findViewById<View>(R.id.iv_action).performClick()
        // No event wait here; board waits until 王小明 shows, and that row must list 90.
        bridge(pkPage()).testSuccessResult("""{"score":"90"}""")
        assertTrue("90" in texts(row(board(pk, 0, "王小明"), "王小明")))
    }

    @Test
    fun pkInfoPageAndOlderChallengeFromThePkPage() {
        AppRunner.logIn()
        // Opens the PK page directly with a url built by getPkUrlv2 for paper 8111.
        PkH5Activity.openActivity(app, getPkUrlv2("8111", null), "11", "1", "8111")
        val page = pkPage()
        // pkLookMore must finish the PK page and open PkCourseInfoActivity.
        bridge(page).pkLookMore()
        assertTrue(page.isFinishing)
        val info = next<PkCourseInfoActivity>()
        assertTrue(texts(info.window.decorView).containsAll(listOf("规则介绍", "擂主列表")))
        var list: RecyclerView? = null
        idleUntil { list = info.supportFragmentManager.fragments.filterIsInstance<PkCourseBeatFragment>().single().view?.findViewById(R.id.recyclerView); list != null && "陈乐乐" in texts(list!!) }
        // tv_dare on a row of the champion list opens a url that must carry pkId=1 and the token
        // as Authorization.
        row(list!!, "李小红").findViewById<View>(R.id.tv_dare).performClick()
        val url = pkPage().intent.getStringExtra("url")!!
        assertTrue(url, url.contains("pkId=1&") && url.contains("Authorization=${UserInfoSp.instance.token}"))
    }
}
