package com.jalvazo.yuhui

import android.content.Context
import com.jalvazo.yuhui.AppRunner.find
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.mvp.course.ui.activity.MyCourseDirActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.zalnotra.room.RoomInfo
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L1, L2: a live classroom and a class playback, through the classroom stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun joinALiveClassroomFromMyCourses() {
        AppRunner.logIn()
        MainActivity.openActivity(app)
        val main = AppRunner.next<MainActivity>()
        var tab = find(main.window.decorView, "课程")!!
        while (!tab.hasOnClickListeners()) tab = tab.parent as android.view.View
        tab.performClick()
        idleUntil { find(main.window.decorView, "进入教室") != null }
        find(main.window.decorView, "进入教室")!!.performClick()
        idleUntil { RoomInfo.getInstance().serial == "880001" }
        assertFalse(app.getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE).getBoolean("isPreview", true))
    }

    @Test
    fun watchAClassPlayback() {
        AppRunner.logIn()
        MyCourseDirActivity.openActivity(app, 0, 1, "3", "2")
        val dir = AppRunner.next<MyCourseDirActivity>()
        val list = dir.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.tv_replay).performClick()
        AppRunner.toast("房间号错误")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_replay).performClick()
        idleUntil { RoomInfo.getInstance().serial == "880031" }
    }
}
