package com.jalvazo.yuhui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.toast
import com.jalvazo.yuhui.AppRunner.all
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.home.ui.SearchActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailBuyActivtiy
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveDirBuyFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.mvp.mine.ui.AddressActivity
import com.jalvazo.yuhui.mvp.mine.ui.MineNickActivity
import com.jalvazo.yuhui.mvp.mine.ui.MyFavCourseListFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseItemReviewFragment
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import org.robolectric.Shadows.shadowOf
import com.jalvazo.yuhui.mvp.mine.ui.WisdomClassroomActivity
import com.jalvazo.yuhui.mvp.mine.ui.WisdomDetailsActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseNotesActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageApplyInfo2Activity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageApplyInfoActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageSignUpActivity
import com.jalvazo.yuhui.view.HomeTicketPop
import com.jalvazo.yuhui.view.IntegralCodeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Screens nothing opens (issue 16), each opened with its own openActivity or newInstance. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /** The account store is a singleton that outlives each test's app: log out for the tests that follow. */
    @After fun logOut() { UserInfoSp.instance.isLogin = false }

    private val app get() = RuntimeEnvironment.getApplication()
    private fun shows(a: Activity, text: String) = idleUntil { AppRunner.texts(a.window.decorView).any { text in it } }
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun searchFindsTeachersAndCourses() {
        SearchActivity.openActivity(app)
        val search = next<SearchActivity>()
        click(search, R.id.tv_search)
        toast("请输入搜索内容")
        search.findViewById<EditText>(R.id.et_search).setText("张")
        click(search, R.id.tv_search)
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        fun page(i: Int) = (pager.adapter as FragmentPagerAdapter).getItem(i).requireView()
        idleUntil { "张雨晴" in AppRunner.texts(page(1)) }
        search.findViewById<EditText>(R.id.et_search).setText("演讲")
        click(search, R.id.tv_search)
        pager.currentItem = 0
        idleUntil { "口才一对一·演讲基础" in AppRunner.texts(page(0)) }
    }

    @Test
    fun olderCourseListShowsCourses() {
        CourseActivity.openActivity(app, 1)
        shows(next<CourseActivity>(), "口才一对一·演讲基础")
    }

    @Test
    fun boughtLiveCourseShowsItsCatalogue() {
        AppRunner.logIn()
        CourseLiveDetailBuyActivtiy.openActivity(app, 1)
        val buy = next<CourseLiveDetailBuyActivtiy>()
        idleUntil { "课程名称：口才一对一·演讲基础" in all(buy.window.decorView) }
        buy.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val dir = buy.supportFragmentManager.fragments.first { it is CourseLiveDirBuyFragment }
        val list = dir.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun courseFavouritedFromTheBoughtCourseIsInTheFavouriteList() {
        AppRunner.logIn("13800000002", "test1234")
        CourseLiveDetailBuyActivtiy.openActivity(app, 2)
        val buy = next<CourseLiveDetailBuyActivtiy>()
        idleUntil { "课程名称：口才一对一·主持入门" in all(buy.window.decorView) }
        buy.findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.lly_like).performClick()
        idleUntil { buy.supportFragmentManager.fragments.any { f -> f.view?.let { "收藏成功" in all(it) } == true } }
        val fav = MyFavCourseListFragment.newInstance()
        buy.supportFragmentManager.beginTransaction().add(android.R.id.content, fav).commitNow()
        idleUntil { "口才一对一·主持入门" in all(fav.requireView()) }
    }

    @Test
    fun courseReviewListsBoughtCoursesWithTheirLessons() {
        AppRunner.logIn()
        StageSignUpActivity.openActivity(app)
        val host = next<StageSignUpActivity>()
        val review = CourseItemReviewFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, review).commitNow()
        idleUntil { "第一讲 声音的魅力" in all(review.requireView()) }
    }

    @Test
    fun wisdomClassroomListsCoursesAndOpensDetails() {
        WisdomClassroomActivity.openActivity(app)
        shows(next<WisdomClassroomActivity>(), "语言表达")
        WisdomDetailsActivity.openActivity(app, 1)
        shows(next<WisdomDetailsActivity>(), "口才一对一·演讲基础")
    }

    @Test
    fun nicknameIsChecked() {
        AppRunner.logIn("13800000002", "test1234")
        MineNickActivity.openActivity(app, "")
        val nick = next<MineNickActivity>()
        click(nick, R.id.btnSure)
        toast("请输入昵称")
        nick.findViewById<EditText>(R.id.etNickName).setText("小演说家")
        click(nick, R.id.btnSure)
        idleUntil { nick.isFinishing }
    }

    @Test
    fun pkCoursesAndNotes() {
        AppRunner.logIn()
        PkCourseActivity.openActivity(app)
        shows(next<PkCourseActivity>(), "绕口令")
        PkCourseNotesActivity.openActivity(app)
        shows(next<PkCourseNotesActivity>(), "绕口令挑战赛")
    }

    @Test
    fun stageApplyInfoSignsUp() {
        AppRunner.logIn()
        StageApplyInfoActivity.openActivity(app, 1, "0")
        val one = next<StageApplyInfoActivity>()
        click(one, R.id.btn_grade_next)
        toast("请输入姓名")
        one.findViewById<EditText>(R.id.etName).setText("王小明")
        one.findViewById<EditText>(R.id.etAge).setText("8")
        one.findViewById<TextView>(R.id.tv_grade_sex).text = "男"
        one.findViewById<TextView>(R.id.tv_grade_kouyu).text = "1月以内"
        one.findViewById<EditText>(R.id.etTell).setText("13900000016")
        click(one, R.id.btn_grade_next)
        val two = next<StageApplyInfo2Activity>()
        click(two, R.id.btn_grade_next)
        toast("请选择地址")
        click(two, R.id.tv_grade_jieduan)
        val address = next<AddressActivity>()
        val row = { address.findViewById<RecyclerView>(R.id.recycleView)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row() != null }
        row()!!.performClick()
        click(address, R.id.btn_confirm)
        shadowOf(two).receiveResult(address.intent, shadowOf(address).resultCode, shadowOf(address).resultIntent)
        click(two, R.id.btn_grade_next)
        idleUntil { two.isFinishing }
    }

    @Test
    fun stageSignUpGoesFromTheNoticeToTheConfirmation() {
        StageSignUpActivity.openActivity(app)
        val signUp = next<StageSignUpActivity>()
        shows(signUp, "舞台报名 第一步：阅读报名须知")
        click(signUp, R.id.btnSure)
        shows(signUp, "舞台报名 第二步：确认报名")
    }

    @Test
    fun voucherPopClaimsTheVoucher() {
        AppRunner.logIn()
        UserInfoSp.instance.isTicket = false
        StageSignUpActivity.openActivity(app)
        val host = next<StageSignUpActivity>()
        val pop = HomeTicketPop(host)
        pop.showPopupWindow(host.window.decorView)
        val button = pop.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("立即领取", button.text.toString())
        button.performClick()
        idleUntil { UserInfoSp.instance.isTicket }
        assertEquals("已领取", button.text.toString())
    }

    @Test
    fun pointsCodeDialogSendsTheCodeAndHandsItOn() {
        AppRunner.logIn()
        StageSignUpActivity.openActivity(app)
        val host = next<StageSignUpActivity>()
        val dialog = IntegralCodeDialog.newInstance("13800000001")
        var code = ""
        dialog.setOnIntegralCodeDialogListenner { code = it }
        dialog.show(host.supportFragmentManager, "code")
        idleUntil { dialog.view != null }
        val view = dialog.view!!
        assertTrue(AppRunner.texts(view).any { "0001" in it })
        view.findViewById<View>(R.id.tv_get_code).performClick()
        idleUntil { !view.findViewById<TextView>(R.id.tv_get_code).isEnabled }
        view.findViewById<EditText>(R.id.et_code).setText("123456")
        view.findViewById<View>(R.id.btn).performClick()
        assertEquals("123456", code)
    }
}
