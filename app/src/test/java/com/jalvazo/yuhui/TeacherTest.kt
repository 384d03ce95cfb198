/*
 * Robolectric tests of the teacher screens: the teacher list and its paging, a teacher's profile
 * with its tabs and favourite star, and the older teacher page reached from the favourites list.
 * The class-wide backend hook and the per-test close mirror the other screen tests. The page
 * helper waits for a fragment of a given type to have a view that meets a readiness check. The
 * count helper reads list sizes for those checks. collected asks the favourites endpoint off the
 * main thread, so each test checks the favourite state through the service call and not only
 * through the button.
 */
package com.jalvazo.yuhui

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.flyco.tablayout.SlidingTabLayout
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.opened
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.mvp.course.ui.activity.TeacherDetailActivity
import com.jalvazo.yuhui.mvp.course.ui.fragment.TeacherItemFragment
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.mine.ui.MyFavActivity
import com.jalvazo.yuhui.mvp.mine.ui.MyTeacherFragment
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailPublicV2Fragment
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherImgFragment
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherV2Activity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicReference

/** The teacher list, a teacher's profile and the older teacher page. */
@RunWith(RobolectricTestRunner::class)
class TeacherTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The view of the activity's first fragment of type [F], once [ready] holds for it. */
    private inline fun <reified F : Fragment> page(a: FragmentActivity, crossinline ready: (android.view.View) -> Boolean): android.view.View {
        var v: android.view.View? = null
        // The fragment is looked up again on every check, because when the activity is first
        // returned it may not be attached yet or its view may still be null. v keeps the last view
        // found so that it can be returned after the wait.
        idleUntil { v = a.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view; v != null && ready(v!!) }
        return v!!
    }

    /**
     * A view without R.id.recyclerView, or one whose list has no adapter yet, counts as 0 items,
     * so checks such as count(it) == 2 keep waiting instead of throwing.
     */
    private fun count(v: android.view.View) = v.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0

    /** Whether the stand-in has the teacher among my favourites (asked off the main thread, as the app does). */
    private fun collected(teacher: String): Boolean {
        // The AtomicReference carries the answer from the io thread to the test thread; null means
        // that no answer has arrived yet.
        val answer = AtomicReference<Boolean>()
        CommonService.isColl(1, teacher).subscribeOn(Schedulers.io()).subscribe { answer.set(it.collected) }
        idleUntil { answer.get() != null }
        return answer.get()
    }

    @Test
    fun teachersListOpensProfile() {
        TeacherV2Activity.openActivity(app)
        val list = next<TeacherV2Activity>()
        var rv: RecyclerView? = null
        // The lookup is retried inside the wait, since findViewById returns null until the layout
        // holds recycleView.
        idleUntil { rv = list.findViewById(R.id.recycleView); rv != null }
        AppRunner.shows(rv!!, 10, "张雨晴")
        // Clicking the first row must open TeacherDetailV2Activity, the profile screen that the
        // next test opens directly.
        assertEquals("TeacherDetailV2Activity", opened(rv!!.getChildAt(0)))
        // Loading more must take the list from the first page's 10 rows to 12 and show the given
        // name.
        AppRunner.loadMore(rv!!, 12, "孙晨阳")
    }

    @Test
    fun profileTabsAndFavourite() {
        AppRunner.logIn()
        TeacherDetailV2Activity.openActivity(app, 1)
        val t = next<TeacherDetailV2Activity>()
        idleUntil { t.findViewById<TextView>(R.id.tv_title)?.text == "张雨晴" }
        val courses = page<TeacherDetailPublicV2Fragment>(t) { count(it) == 2 }
        assertTrue("如何让孩子爱上表达" in texts(courses))
        page<TextContentFragment>(t) { it.findViewById<TextView>(R.id.text)?.text?.contains("国家一级播音员") == true }
        val grid = page<TeacherImgFragment>(t) { count(it) == 2 }
        (t.findViewById<SlidingTabLayout>(R.id.tab).getTitleView(2).parent as View).performClick()
        val rl = grid.findViewById<View>(R.id.refreshLayout) // pulled up: all images came with the profile, none more
        // Down at y 800, moves to 700 and then 300, and up at 300: an upward drag of 500 pixels at
        // x 100, sent as raw events straight to the refresh layout.
        listOf(MotionEvent.ACTION_DOWN to 800f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
            .forEach { (a, y) -> rl.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 100f, y, 0)) }
        // After a one-second wait the grid must still hold 2 images, so the drag added nothing.
        AppRunner.wait(1000)
        assertEquals(2, count(grid))
        // The first course row on the courses page opens CourseDetailPublicActivity.
        assertEquals("CourseDetailPublicActivity", opened(courses.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)))
        val star = t.findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton
        assertTrue(collected("1")) // seeded
        star.performClick()
        // Each click of the title bar's star flips the favourite. The state is read back through
        // collected, not from the star's look, and waited for, since the toggle's request finishes
        // later.
        idleUntil { !collected("1") }
        star.performClick()
        idleUntil { collected("1") }
    }

    @Test
    fun oldTeacherPageFromMyFavourites() {
        AppRunner.logIn()
        MyFavActivity.openActivity(app)
        val fav = next<MyFavActivity>()
        // Exactly one favourite teacher row is expected for the logged-in user.
        val rows = page<MyTeacherFragment>(fav) { count(it) == 1 }.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter can already count 1 before the row's view is laid out, so the test waits
        // separately for child 0.
        idleUntil { rows.getChildAt(0) != null }
        rows.getChildAt(0).performClick()
        val t = next<TeacherDetailActivity>()
        idleUntil { t.findViewById<TextView>(R.id.tvTeacherName)?.text == "张雨晴" }
        val courses = page<TeacherItemFragment>(t) { "公开课·声音的魅力" in texts(it) }
        AppRunner.loadMore(courses.findViewById(R.id.recyclerView), 1, "公开课·声音的魅力") // the load-more's answer closes its spinner
        val follow = t.findViewById<TextView>(R.id.iv_teacher_fav)
        assertEquals("+ 关注", follow.text.toString())
        // Each click toggles the follow button's text between the two labels, and the test waits
        // for each change.
        follow.performClick()
        idleUntil { follow.text == "已关注" }
        follow.performClick()
        idleUntil { follow.text == "+ 关注" }
        // Following and then unfollowing must leave the activity open.
        assertFalse(t.isFinishing)
        page<TeacherItemFragment>(AppRunner.turn(t)) { "公开课·声音的魅力" in texts(it) } // the same teacher's courses after a turn
    }
}
