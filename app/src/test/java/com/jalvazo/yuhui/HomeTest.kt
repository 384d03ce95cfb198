/*
 * Checks the home tab of MainActivity: each hot tile and each section's "more" link opens the
 * expected screen, pull-to-refresh reloads the list, the banner opens its link, the first tile
 * joins a live class, notices load and refresh, and a guest is sent to log in. home opens the main
 * screen and waits for its sections. row scrolls a position into view, and tap clicks the first
 * banner page or the row itself. Each test starts as a guest because guest() clears the log-in
 * before it runs.
 */
package com.jalvazo.yuhui

import android.view.View
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.opened
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.home.ui.NoticeActivity
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import com.zalnotra.room.RoomInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home tab, its banner, its hot tiles and my notices. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /**
     * Set by home(). A test must call home() before it uses main.
     */
    private lateinit var main: MainActivity

    /** The log-in state is kept in memory from test to test: each starts as a guest. */
    @Before fun guest() = UserInfoSp.instance.run { isLogin = false; token = "" }
    @After fun close() = AppRunner.close()

    /** The main screen on its home tab, once the stand-in's sections are shown. */
    private fun home(): RecyclerView {
        MainActivity.openActivity(RuntimeEnvironment.getApplication())
        main = next()
        var rv: RecyclerView? = null
        // More than three items means the list of sections has loaded, not just the top rows.
        idleUntil { rv = main.findViewById(R.id.recyclerView); (rv?.adapter?.itemCount ?: 0) > 3 }
        return rv!!
    }

    /** Scrolls the home list until the row at [pos] is laid out. */
    private fun row(rv: RecyclerView, pos: Int): View {
        // RecyclerView only binds rows near the screen, so a row far down has no holder until it
        // has been scrolled to.
        rv.scrollToPosition(pos)
        var v: View? = null
        idleUntil { v = rv.findViewHolderForAdapterPosition(pos)?.itemView; v != null }
        return v!!
    }

    /** Taps an item: a banner row's first page, any other row itself. */
    private fun tap(row: View): String = opened(row.findViewById<XBanner>(R.id.m_banner)?.viewPager?.getChildAt(0) ?: row)

    @Test
    fun sectionsOpenTheirScreensAndRefresh() {
        val rv = home()
        // Rows 1 to 3 are the hot tiles, and each one records the name of the screen it opens.
        val seen = (1..3).map { tap(row(rv, it)) }.toMutableList()
        val count = rv.adapter!!.itemCount
        for (p in 4 until count) {
            // Only the header row of a section has tv_more. Other rows are skipped, and the row
            // after each header is that section's first item.
            val more = row(rv, p).findViewById<View>(R.id.tv_more) ?: continue
            // The row is fetched again each time, because scrolling can rebind the view that was
            // fetched before.
            seen += row(rv, p).findViewById<TextView>(R.id.tv_sticky_title).text.toString()
            seen += opened(more)
            seen += tap(row(rv, p + 1))
        }
        // Three tiles, then five sections. Each section adds three entries: its title, the screen
        // its "more" link opens, and the detail screen of its first item.
        assertEquals(listOf("CourseV2Activity", "CourseRecordedActivity", "CourseV2Activity",
            "课程推荐", "CourseV2Activity", "CourseDetailKcActivity", "名师推荐", "TeacherV2Activity", "TeacherDetailV2Activity",
            "免费公开课", "CourseV2Activity", "CourseDetailPublicActivity", "表演推荐", "StageActivity", "StageDetailActivity",
            "口才资讯", "NewsActivity", "NewsDetailActivity"), seen)
        main.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The wait for an empty list comes first, so the next wait can't pass on the rows from
        // before the refresh.
        idleUntil { rv.adapter!!.itemCount == 0 }
        idleUntil { rv.adapter!!.itemCount == count }
    }

    @Test
    fun bannerOpensItsLink() {
        val page = row(home(), 0).findViewById<XBanner>(R.id.m_banner).viewPager.getChildAt(0)
        page.performClick() // the first tap only sets the banner's listener
        page.performClick()
        val (title, link) = AppRunner.titleAndLink(next<WebSimpleActivity>())
        // The link expected for the page's title. A title not in the map gives null, so the
        // assertion fails.
        assertEquals(mapOf("春季班火热报名中" to "/wap/about/spring", "AI录播课上线" to "/wap/about/ai")[title], link)
    }

    @Test
    fun firstHotTileJoinsTheLiveClass() {
        AppRunner.logIn()
        val rv = home()
        var tile = row(rv, 1)
        // The tile is fetched again on every check, because the view can be rebound when the live
        // class's data arrives.
        idleUntil { tile = row(rv, 1); "小小演说家·启蒙上册" in texts(tile) }
        assertTrue("倒计时：" in texts(tile))
        tile.performClick()
        // Tapping the tile joins the live class, which shows in RoomInfo's serial.
        idleUntil { RoomInfo.getInstance().serial == "880001" }
    }

    @Test
    fun noticesListAndRefresh() {
        AppRunner.logIn()
        home()
        main.findViewById<View>(R.id.iv_msg).performClick()
        val notices = next<NoticeActivity>()
        var rv: RecyclerView? = null
        idleUntil { rv = notices.findViewById(R.id.recycleView); rv?.adapter?.itemCount == 3 }
        idleUntil { "开课提醒" in texts(rv!!) }
        notices.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The count stays at 3, but the refreshed list must contain the other notice.
        idleUntil { rv!!.adapter!!.itemCount == 3 && "作业提醒" in texts(rv!!) }
    }

    @Test
    fun guestIsSentToLogInForNoticesAndFavourites() {
        home()
        // A guest tapping the message icon is sent to LoginActivity instead of the notices.
        assertEquals("LoginActivity", opened(main.findViewById(R.id.iv_msg)))
        TeacherDetailV2Activity.openActivity(main, 1)
        val teacher = next<TeacherDetailV2Activity>()
        // The title bar's right button on a teacher's page also sends a guest to log in.
        assertEquals("LoginActivity", opened(teacher.findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton))
    }
}
