/*
 * Reaches a live class from the main screen's Course tab and a class playback from a course
 * catalogue. Each flow is checked by the room serial that ends up in the RoomInfo singleton, and
 * the live entry also by a preview flag in shared preferences. The backend starts once for the
 * class, and the app is closed after each test.
 */
package com.jalvazo.yuhui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.AppRunner.find
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.mvp.course.ui.CourseFragment
import com.jalvazo.yuhui.mvp.course.ui.activity.MyCourseDirActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.zalnotra.room.RoomInfo
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A live classroom and a class playback, through the classroom stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun joinALiveClassroomFromMyCourses() {
        AppRunner.logIn()
        MainActivity.openActivity(app)
        val main = AppRunner.next<MainActivity>()
        var tab = find(main.window.decorView, "课程")!!
        // The tab's label has no listener of its own, so the walk climbs through parents until one
        // has a listener. It fails with a cast error if none does.
        while (!tab.hasOnClickListeners()) tab = tab.parent as android.view.View
        tab.performClick()
        // the row of the 口才课 class of room 880001; the home page and the other course pages hold rows of their own
        val course = main.supportFragmentManager.fragments.filterIsInstance<CourseFragment>().single().requireView()
        idleUntil { find(course, "小小演说家·启蒙上册") != null }
        var row = find(course, "小小演说家·启蒙上册")!!
        // Climbs to the RecyclerView's direct child, the row, so that the enter button is searched
        // only within that course's row.
        while (row.parent !is RecyclerView) row = row.parent as View
        find(row, "进入教室")!!.performClick()
        idleUntil { RoomInfo.getInstance().serial == "880001" }
        // Read with a default of true, so the check also fails when the flag was never written.
        assertFalse(app.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).getBoolean("isPreview", true))
    }

    @Test
    fun watchAClassPlayback() {
        AppRunner.logIn()
        MyCourseDirActivity.openActivity(app, 0, 1, "3", "2")
        val dir = AppRunner.next<MyCourseDirActivity>()
        val list = dir.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        // The playback at position 2 is refused over its room number, while the one at position 0
        // opens its room.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.tv_replay).performClick()
        AppRunner.toast("房间号错误")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_replay).performClick()
        idleUntil { RoomInfo.getInstance().serial == "880031" }
    }
}
