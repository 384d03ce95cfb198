/*
 * Robolectric tests of the stage screens: the stage list pager and its review tab, the detail
 * screen's apply button, and the review video player. The companion's @BeforeClass hook calls
 * AppRunner.backend() once for the class, and the @After hook calls AppRunner.close() after each
 * test. Each test opens an activity through its static openActivity with the application context
 * and takes the started instance from AppRunner.next. It then hands a condition on views to
 * idleUntil before asserting, because the screens are filled in after they open.
 */
package com.jalvazo.yuhui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageDetailActivity
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageDetailReviewFragment
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageReviewFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stage activities, their detail and sign-up, a review video. */
@RunWith(RobolectricTestRunner::class)
class StageTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    @Test
    fun browseApplyAndReviewTabs() {
        StageActivity.openActivity(RuntimeEnvironment.getApplication())
        val stage = AppRunner.next<StageActivity>()
        val pager = stage.findViewById<ViewPager>(R.id.stageViewPager)
        idleUntil { "亲子朗诵会" in texts(pager) }
        stage.findViewById<View>(R.id.stageReviewGray).performClick()
        // Clicking the gray review tab must move the pager to its second page, index 1, whose list
        // then shows the review title.
        idleUntil { "故事大王比赛回顾" in texts(pager) }
        assertEquals(1, pager.currentItem)
        // The RecyclerView is looked up inside the StageReviewFragment's own view, so the lookup
        // is limited to that page's list.
        val review = (stage.supportFragmentManager.fragments.first { it is StageReviewFragment }.view!!).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, review.adapter!!.itemCount)
        review.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppRunner.next<StageDetailActivity>()
        // Opening a review row yields a detail activity of type 2, the same type that
        // reviewVideoIsSetUp passes directly.
        assertEquals(2, detail.type)
    }

    @Test
    fun detailAndSignUpOnce() {
        AppRunner.logIn("13800000002", "test1234")
        StageDetailActivity.openActivity(RuntimeEnvironment.getApplication(), 1, 3)
        val detail = AppRunner.next<StageDetailActivity>()
        idleUntil { "深圳市南山区少年宫" in texts(detail.window.decorView) }
        detail.findViewById<View>(R.id.btnApply).performClick()
        AppRunner.toast("报名成功")
        // The second click on the same activity must give a different toast, so a sign-up is
        // accepted only once for this user and activity.
        detail.findViewById<View>(R.id.btnApply).performClick()
        AppRunner.toast("您已报名该活动")
    }

    @Test
    fun reviewVideoIsSetUp() {
        StageDetailActivity.openActivity(RuntimeEnvironment.getApplication(), 2, 4)
        val detail = AppRunner.next<StageDetailActivity>()
        val player = detail.findViewById<Jzvd>(R.id.jz_videoplayer)
        // Only the URL's ending is compared, so the host part of the address does not affect the
        // check.
        idleUntil { player.jzDataSource?.currentUrl?.toString()?.endsWith("/media/review4.mp4") == true }
        assertEquals("冬季汇报演出回顾", player.jzDataSource.title)
        val turned = AppRunner.turn(detail) // after a turn every review page, the one the system made again too, shows the same video
        // pages.isNotEmpty() is needed because all() on an empty list is true, which would pass
        // before any review page exists.
        idleUntil { turned.supportFragmentManager.fragments.filterIsInstance<StageDetailReviewFragment>()
            .let { pages -> pages.isNotEmpty() && pages.all { it.view?.findViewById<Jzvd>(R.id.jz_videoplayer)?.jzDataSource?.title == "冬季汇报演出回顾" } } }
    }
}
