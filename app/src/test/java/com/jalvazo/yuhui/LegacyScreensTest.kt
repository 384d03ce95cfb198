/*
 * Opens screens through their static openActivity or newInstance against a backend started once
 * for the class by AppRunner.backend. Each test then waits with idleUntil until seeded data, a
 * toast or a finishing activity shows that a reply came in. Each screen is taken with next<T>()
 * right after the call that opens it, and fragments are attached by hand to a host activity with
 * commitNow. Tests that need an account log in first through AppRunner.logIn. After each test the
 * login flag in UserInfoSp is cleared and AppRunner.close runs.
 */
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
import com.jalvazo.yuhui.mvp.course.ui.activity.YuyueTeacherActivity
import com.jalvazo.yuhui.mvp.course.adapter.YuyueTeacherAdapter
import androidx.fragment.app.DialogFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveDirBuyFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.mvp.mine.ui.AddressActivity
import com.jalvazo.yuhui.mvp.mine.ui.MineNickActivity
import com.jalvazo.yuhui.mvp.mine.ui.MyFavCourseListFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseItemReviewFragment
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import org.robolectric.Shadows.shadowOf
import com.jalvazo.yuhui.mvp.mine.ui.WisdomApplyFragment
import com.jalvazo.yuhui.mvp.mine.ui.WisdomClassroomActivity
import com.jalvazo.yuhui.mvp.mine.ui.WisdomDetailsActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseNotesActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseNotesListFragment
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageApplyInfo2Activity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageApplyInfoActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageSignUpActivity
import com.jalvazo.yuhui.view.HomeTicketPop
import com.jalvazo.yuhui.view.IntegralCodeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Screens nothing opens, each opened with its own openActivity or newInstance. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    companion object {
        /**
         * Runs once before the first test of the class, so every test here shares one backend and
         * whatever earlier tests wrote to it.
         */
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /** The account store is a singleton that outlives each test's app: log out for the tests that follow. */
    @After fun logOut() { UserInfoSp.instance.isLogin = false }
    @After fun close() = AppRunner.close()

    /**
     * A getter, so each use reads the application of the running test rather than one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Matches a part of any text under the window, not only a whole text, and waits until one
     * contains it.
     */
    private fun shows(a: Activity, text: String) = idleUntil { AppRunner.texts(a.window.decorView).any { text in it } }
    /**
     * performClick calls the listener directly, so the view need not be laid out or visible. A
     * missing id fails with a null pointer.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun searchFindsTeachersAndCourses() {
        SearchActivity.openActivity(app)
        val search = next<SearchActivity>()
        // With the search box still empty, the click is refused with a toast before anything is
        // searched.
        click(search, R.id.tv_search)
        toast("请输入搜索内容")
        search.findViewById<EditText>(R.id.et_search).setText("张")
        click(search, R.id.tv_search)
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        // Takes the fragment for position i from the pager's FragmentPagerAdapter. The waits below
        // look for teachers on page 1 and courses on page 0.
        fun page(i: Int) = (pager.adapter as FragmentPagerAdapter).getItem(i).requireView()
        idleUntil { "张雨晴" in AppRunner.texts(page(1)) }
        search.findViewById<EditText>(R.id.et_search).setText("演讲")
        click(search, R.id.tv_search)
        // Switches to page 0 only after the second search, so the course page is checked for
        // results of the new term.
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
        AppRunner.logIn("13800000002", "test1234") // has bought nothing
        CourseLiveDetailBuyActivtiy.openActivity(app, 1)
        next<CourseLiveDetailBuyActivtiy>()
        // The account with no purchase is refused, and the catalogue is reached only after logging
        // in again with AppRunner.logIn's default account.
        toast("您还未购买该课程")
        AppRunner.logIn()
        CourseLiveDetailBuyActivtiy.openActivity(app, 1)
        val buy = next<CourseLiveDetailBuyActivtiy>()
        // all() is matched by whole elements through containsAll, so each label must match
        // exactly, including its full-width colon and spaces.
        idleUntil { all(buy.window.decorView).containsAll(listOf("课程名称：口才一对一·演讲基础", "阶段: 启蒙阶段", "等级: 一级")) }
        // The catalogue is the pager's second page. Its fragment is then found by type among the
        // activity's fragments, not by page position.
        buy.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val dir = buy.supportFragmentManager.fragments.first { it is CourseLiveDirBuyFragment }
        val list = dir.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // itemCount is taken as 0 while no adapter is set. Two or more rows show that lessons of
        // the course arrived.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
    }

    @Test
    fun courseFavouritedFromTheBoughtCourseIsInTheFavouriteList() {
        AppRunner.logIn()
        CourseLiveDetailBuyActivtiy.openActivity(app, 2)
        val buy = next<CourseLiveDetailBuyActivtiy>()
        idleUntil { "课程名称：口才一对一·主持入门" in all(buy.window.decorView) }
        // The title bar's right button opens a popup. Its like row is taken from Robolectric's
        // latest popup, so no other popup may open in between.
        buy.findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.lly_like).performClick()
        // The success text is looked for in the views of all the activity's fragments, and only
        // fragments that already have a view are checked.
        idleUntil { buy.supportFragmentManager.fragments.any { f -> f.view?.let { "收藏成功" in all(it) } == true } }
        val fav = MyFavCourseListFragment.newInstance()
        // The favourite list is added over the same activity's content and committed at once, so
        // requireView works as the wait starts.
        buy.supportFragmentManager.beginTransaction().add(android.R.id.content, fav).commitNow()
        idleUntil { "口才一对一·主持入门" in all(fav.requireView()) }
    }

    @Test
    fun courseReviewListsBoughtCoursesWithTheirLessons() {
        AppRunner.logIn()
        StageSignUpActivity.openActivity(app)
        val host = next<StageSignUpActivity>()
        val review = CourseItemReviewFragment.newInstance()
        // StageSignUpActivity only hosts the review fragment here. commitNow attaches it
        // synchronously so its view exists for the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, review).commitNow()
        idleUntil { "第一讲 声音的魅力" in all(review.requireView()) }
    }

    @Test
    fun wisdomClassroomListsCoursesAndOpensDetails() {
        WisdomClassroomActivity.openActivity(app)
        val wisdom = next<WisdomClassroomActivity>()
        var rows: RecyclerView? = null // 正在报名 › 语言表达: the enrolling courses of that type
        idleUntil {
            // The list sits in the first child fragment of the WisdomApplyFragment. Either may
            // still be missing while the screen loads, so the lookup repeats until the
            // RecyclerView exists.
            val tab = wisdom.supportFragmentManager.fragments.filterIsInstance<WisdomApplyFragment>().firstOrNull()
            rows = tab?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById(R.id.recyclerView)
            rows != null
        }
        AppRunner.shows(rows!!, 1, "智慧课堂·看图讲故事")
        // The first laid-out row is clicked, and it is expected to open the details screen of the
        // course named above.
        rows!!.getChildAt(0).performClick()
        shows(next<WisdomDetailsActivity>(), "智慧课堂·看图讲故事")
    }

    @Test
    fun nicknameIsChecked() {
        AppRunner.logIn("13800000002", "test1234")
        // The editor opens with an empty current name, so the first confirmation has nothing to
        // send and shows the toast below.
        MineNickActivity.openActivity(app, "")
        val nick = next<MineNickActivity>()
        click(nick, R.id.btnSure)
        toast("请输入昵称")
        nick.findViewById<EditText>(R.id.etNickName).setText("小演说家")
        click(nick, R.id.btnSure)
        // The activity finishing is what marks the nickname as accepted.
        idleUntil { nick.isFinishing }
    }

    @Test
    fun pkCoursesAndNotes() {
        AppRunner.logIn()
        PkCourseActivity.openActivity(app)
        shows(next<PkCourseActivity>(), "绕口令")
        PkCourseNotesActivity.openActivity(app)
        val notes = next<PkCourseNotesActivity>()
        // Finds a notes page by the PK_TYPE argument it was made with rather than by pager
        // position. It is null until that fragment exists and has a view.
        fun page(type: Int) = notes.supportFragmentManager.fragments.filterIsInstance<PkCourseNotesListFragment>()
            .firstOrNull { it.requireArguments().getInt(PkCourseNotesListFragment.PK_TYPE) == type }?.view
        idleUntil { page(0)?.let { AppRunner.texts(it) }.orEmpty().any { "古诗朗诵擂台" in it } } // 全部: my results of every type
        notes.findViewById<ViewPager>(R.id.viewPager).currentItem = 1 // 绕口令: that type's only
        val type1 = page(1)!!
        idleUntil { all(type1).any { "绕口令挑战赛" in it } }
        // Checked only after the page's own type showed up, so a result of another type on that
        // page fails the test.
        assertFalse(all(type1).any { "古诗朗诵擂台" in it })
    }

    @Test
    fun stageApplyInfoSignsUp() {
        AppRunner.logIn()
        StageApplyInfoActivity.openActivity(app, 1, "0")
        val one = next<StageApplyInfoActivity>()
        // The first click with every field empty shows the name check's toast.
        click(one, R.id.btn_grade_next)
        toast("请输入姓名")
        one.findViewById<EditText>(R.id.etName).setText("王小明")
        one.findViewById<EditText>(R.id.etAge).setText("8")
        // Sex and spoken-practice duration are written straight into their text views rather than
        // picked through their pickers.
        one.findViewById<TextView>(R.id.tv_grade_sex).text = "男"
        one.findViewById<TextView>(R.id.tv_grade_kouyu).text = "1月以内"
        one.findViewById<EditText>(R.id.etTell).setText("13900000016")
        click(one, R.id.btn_grade_next)
        val two = next<StageApplyInfo2Activity>()
        click(two, R.id.btn_grade_next)
        toast("请选择地址")
        // The address field opens the address list, which is taken with next below.
        click(two, R.id.tv_grade_jieduan)
        val address = next<AddressActivity>()
        // A lambda, so each call looks up the list and its first holder again. Both are null until
        // the row is laid out.
        val row = { address.findViewById<RecyclerView>(R.id.recycleView)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row() != null }
        row()!!.performClick()
        click(address, R.id.btn_confirm)
        // Robolectric does not pass results between activities on its own. The address screen's
        // result code and intent are handed to the second step by hand, before its submit.
        shadowOf(two).receiveResult(address.intent, shadowOf(address).resultCode, shadowOf(address).resultIntent)
        click(two, R.id.btn_grade_next)
        // The second step finishing is what marks the sign-up as sent.
        idleUntil { two.isFinishing }
    }

    @Test
    fun stageSignUpGoesFromTheNoticeToTheConfirmation() {
        StageSignUpActivity.openActivity(app)
        val signUp = next<StageSignUpActivity>()
        shows(signUp, "舞台报名 第一步：阅读报名须知")
        // No login is needed. The button moves the same activity from the notice to the
        // confirmation, and both headings are matched as parts of texts.
        click(signUp, R.id.btnSure)
        shows(signUp, "舞台报名 第二步：确认报名")
    }

    /** Picks a 1 v 1 teacher of course 1 by the filter (by score, free on Saturday 15:00) and books a trial with the claimed voucher. */
    @Test
    fun voucherPopClaimsTheVoucherThatATrialWithAFilteredTeacherNeeds() {
        // A fresh account holds no trial voucher. isTicket is cleared in the local store too, so
        // the pop offers to claim one.
        AppRunner.logIn(AppRunner.newAccount(), "abc12345")
        UserInfoSp.instance.isTicket = false
        YuyueTeacherActivity.openActivity(app, 1, 1, 2, "2400.00", "口才一对一·演讲基础", null)
        val host = next<YuyueTeacherActivity>()
        fun rows(): RecyclerView? = host.findViewById(R.id.recycleView) // none while the status page shows loading
        fun names() = (rows()?.adapter as? YuyueTeacherAdapter)?.data?.map { it.nickname } // more rows than the screen shows
        // The adapter's data is compared rather than the laid-out rows, in the list's order before
        // any filter is applied.
        idleUntil { names() == listOf("张雨晴", "李文博", "王思涵") }
        AppRunner.find(host.window.decorView, "筛选")!!.performClick()
        // Returns the Dialog of the DialogFragment with that tag, or null while none is shown.
        fun dialog(tag: String) = (host.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog
        idleUntil { dialog("dialog")?.window?.decorView?.let { AppRunner.find(it, "15:00-16:00") } != null }
        val filter = dialog("dialog")!!.window!!.decorView
        // Each option's listener is on the parent of its label, so the parent is clicked, in this
        // order: sort, day, then time.
        listOf("评分排序", "星期六", "15:00-16:00").forEach { (AppRunner.find(filter, it)!!.parent as View).performClick() }
        filter.findViewById<View>(R.id.btn_confirm).performClick()
        // The filter keeps two teachers sorted by score. The second check also waits for the first
        // visible row to be rebound to the new first teacher.
        idleUntil { names() == listOf("王思涵", "张雨晴") && rows()?.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text == "王思涵" }
        rows()!!.getChildAt(0).findViewById<View>(R.id.tv_test_listen).performClick()
        // Without a voucher, the trial on the first row is refused with a toast.
        toast("试听券不可用")
        val pop = HomeTicketPop(host)
        // The voucher pop is built and shown directly on the host rather than reached through the
        // app's own trigger.
        pop.showPopupWindow(host.window.decorView)
        val button = pop.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("立即领取", button.text.toString())
        button.performClick()
        // Claiming sets isTicket in the local store. The button label is checked only after that.
        idleUntil { UserInfoSp.instance.isTicket }
        assertEquals("已领取", button.text.toString())
        pop.dismiss()
        rows()!!.getChildAt(0).findViewById<View>(R.id.tv_test_listen).performClick()
        // With the voucher, the same click opens the booking dialog tagged yuekeone. Closing it
        // leaves no dialog open.
        idleUntil { dialog("yuekeone") != null }
        dialog("yuekeone")!!.findViewById<View>(R.id.iv_close).performClick()
    }

    @Test
    fun pointsCodeDialogSendsTheCodeAndHandsItOn() {
        AppRunner.logIn()
        StageSignUpActivity.openActivity(app)
        val host = next<StageSignUpActivity>()
        // The phone number is passed in, and its last four digits, 0001, are looked for among the
        // dialog's texts.
        val dialog = IntegralCodeDialog.newInstance("13800000001")
        var code = ""
        // The listener stores what it is handed, so the code entered can be compared after the
        // button click.
        dialog.setOnIntegralCodeDialogListenner { code = it }
        dialog.show(host.supportFragmentManager, "code")
        idleUntil { dialog.view != null }
        val view = dialog.view!!
        assertTrue(AppRunner.texts(view).any { "0001" in it })
        view.findViewById<View>(R.id.tv_get_code).performClick()
        // The get-code button turning disabled is the sign that the send went through.
        idleUntil { !view.findViewById<TextView>(R.id.tv_get_code).isEnabled }
        view.findViewById<EditText>(R.id.et_code).setText("123456")
        view.findViewById<View>(R.id.btn).performClick()
        // Read right after the click with no wait, so the listener must run synchronously within
        // performClick.
        assertEquals("123456", code)
    }
}
