/*
 * Walks the course screens against the test backend: the catalogue's paging and filter, each kind
 * of course detail, reservations and pay dialogs, favourites, recorded lessons, and the schedule
 * tabs inside MainActivity. Screens are started through their openActivity helpers and built by
 * AppRunner.next, then polled with idleUntil until server data shows. Dialog fragments are found
 * by tag, popups through Robolectric's latest popup window, and pay dialogs through ShadowDialog's
 * latest dialog. A pay tap is followed by a check that no dialog tagged paySucc appeared. Some
 * counts depend on data shared with other tests, such as reservations made earlier.
 */
package com.jalvazo.yuhui

import android.app.Dialog
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.toast
import com.jalvazo.yuhui.AppRunner.all
import com.jalvazo.yuhui.AppRunner.wait
import com.jalvazo.yuhui.AppRunner.logIn
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.mvp.course.ui.CourseFragment
import com.jalvazo.yuhui.mvp.course.ui.activity.*
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseListV2Fragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.TeacherItemFragment
import com.jalvazo.yuhui.bean.user.UserInfoSp
import android.view.ViewGroup
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.zalnotra.room.RoomInfo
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The course catalogue, the course details (the older ones through a teacher's page), recorded courses, favourites and my schedule. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
        /**
         * A getter, so each test reads its own application.
         */
        val app get() = RuntimeEnvironment.getApplication()
    }

    /**
     * Waits for running HTTP calls, then destroys the activities this test started.
     */
    @After fun close() = AppRunner.close()

    /**
     * Zero while no adapter is set, so polls keep waiting instead of failing on null.
     */
    private fun count(r: RecyclerView) = r.adapter?.itemCount ?: 0
    /**
     * A click plus one looper pass, so work posted by the click has run.
     */
    private fun View.tap() { performClick(); idleUntil { true } }
    /**
     * Null until some popup has shown, which is why the callers that may poll before it use ?.
     */
    private fun popup() = shadowOf(app).latestPopupWindow
    /**
     * Searches only the rows laid out now, with the text matched as a substring. If no row
     * matches, first throws NoSuchElementException.
     */
    private fun row(r: RecyclerView, text: String) =
        (0 until r.childCount).map { r.getChildAt(it) }.first { v -> texts(v).any { text in it } }

    /** The dialog fragment tagged [tag], once it shows. */
    private fun shown(a: FragmentActivity, tag: String): DialogFragment {
        var f: DialogFragment? = null
        // Keeps polling while the fragment is missing or its dialog isn't showing yet.
        idleUntil { f = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; f?.dialog?.isShowing == true }
        return f!!
    }

    /** The texts of the dialog fragment tagged [tag], once it shows. */
    private fun dialog(a: FragmentActivity, tag: String) = texts(shown(a, tag).dialog!!.window!!.decorView)

    /**
     * start asks for the screen, next builds it, and shown is polled, usually until a field holds
     * server data.
     */
    private fun <T : FragmentActivity> open(start: () -> Unit, shown: (T) -> Boolean): T {
        start()
        val a = next<T>()
        idleUntil { shown(a) }
        return a
    }

    /**
     * A missing view and an empty text both give "".
     */
    private fun text(a: FragmentActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString() ?: ""

    /** The favourite entry of the detail menu: its label, after a tap on it when [tap]. */
    private fun menuLike(a: FragmentActivity, tap: Boolean): String {
        // Opens the title bar's menu popup, whose lly_like row holds the favourite label.
        a.findViewById<CommonTitleBar>(R.id.titleBar).rightImageButton.tap()
        val like = popup().contentView.findViewById<View>(R.id.lly_like)
        val label = texts(like).joinToString()
        // After a tap, the 1 s wait lets the favourite request answer before the next read;
        // without a tap the popup is just dismissed.
        if (tap) { like.tap(); wait(1000) } else popup().dismiss()
        idleUntil { !popup().isShowing }
        return label
    }

    @Test
    fun catalogueFiltersLoadsMoreAndOpensADetail() {
        CourseV2Activity.openActivity(app, 0)
        val a = next<CourseV2Activity>()
        // The first CourseListV2Fragment is the first tab's list.
        val tab = a.supportFragmentManager.fragments.filterIsInstance<CourseListV2Fragment>()[0].requireView()
        val kc = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page brings 10 rows, and loadMore then waits for all 12.
        idleUntil { count(kc) == 10 }
        AppRunner.loadMore(kc, 12, "普通话正音")
        tab.findViewById<View>(R.id.tv_phase).tap()
        idleUntil { popup()?.isShowing == true }
        val pop = popup().contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // The phase popup lists 4 phases.
        idleUntil { count(pop) == 4 }
        row(pop, "基础阶段").tap()
        // 1..11 means the filter took effect: fewer rows than the unfiltered 12, but not none.
        idleUntil { count(kc) in 1..11 }
        row(kc, "绘本").tap()
        next<CourseDetailKcActivity>()
    }

    @Test
    fun speedCourseDetailChoosesAClassTypeAndReservesWithoutPaying() {
        logIn()
        // Waits until the server's price, 980, is shown.
        val a = open<CourseDetailKcActivity>({ CourseDetailKcActivity.openActivity(app, 1) }) { "980" in text(it, R.id.tv_price) }
        assertEquals("¥ 1580.00 元", text(a, R.id.tv_price_cx)) // the price before the offer, crossed out
        assertTrue(texts(a.window.decorView).contains("周六上午班"))
        a.findViewById<View>(R.id.tv_select_class).tap()
        // The class chooser is the DialogFragment added last.
        val d = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        // Value 0 selects the first class, which moves the price from 980 to 1980 and the
        // crossed-out price from 1580 to 2980.
        d.findViewById<cn.carbswang.android.numberpickerview.library.NumberPickerView>(R.id.picker_one).smoothScrollToValue(0)
        d.findViewById<View>(R.id.btn_confirm).tap()
        assertTrue(text(a, R.id.tv_price), "1980" in text(a, R.id.tv_price))
        assertEquals("¥ 2980.00 元", text(a, R.id.tv_price_cx))
        a.findViewById<View>(R.id.tv_reseve).tap()
        // The pay dialog charges the price of the chosen class.
        val pay = ShadowDialog.getLatestDialog()
        assertEquals("¥1980.00", pay.findViewById<TextView>(R.id.tv_money).text.toString())
        pay.findViewById<View>(R.id.btn_pay).tap()
        wait(1500)
        // No success dialog within the 1.5 s wait.
        assertTrue(a.supportFragmentManager.findFragmentByTag("paySucc") == null)
    }

    @Test
    fun trialCourseDetailReservesATrialOnce() {
        logIn()
        // Longer than 3 characters means text has followed the 3-character label, so the stage has
        // arrived.
        val a = open<CourseDetailSTActivity>({ CourseDetailSTActivity.openActivity(app, 3) }) { "阶段：" in text(it, R.id.tv_jieduan) && text(it, R.id.tv_jieduan).length > 3 }
        a.findViewById<View>(R.id.tv_reseve).tap()
        // The first reservation opens a dialog with the success message. On failure, the screen's
        // texts are the assertion message.
        assertTrue(texts(a.window.decorView).toString(), dialogTexts(a).any { "恭喜报名完成" in it })
        a.findViewById<View>(R.id.tv_reseve).tap()
        // Reserving the same trial again is refused with this toast.
        toast("您已预约过该试听课")
    }

    private fun dialogTexts(a: FragmentActivity): List<String> {
        // Waits for any showing dialog fragment, then reads the one added last.
        idleUntil { a.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        val f = a.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        return texts(f.dialog!!.window!!.decorView)
    }

    @Test
    fun openCourseDetailShowsItsVideoAndTeacher() {
        // The course name shows once the open course's details have loaded.
        val a = open<CourseDetailPublicActivity>({ CourseDetailPublicActivity.openActivity(app, 2) }) { "三分钟学会讲故事" in text(it, R.id.tv_course_name) }
        assertEquals("张雨晴", text(a, R.id.tv_teacher_name))
        a.findViewById<View>(R.id.tv_teacher_more).tap()
        // The teacher link opens the newer teacher page.
        next<com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity>()
    }

    @Test
    fun smartCourseReservesFreeAndOffersPayForAPaidOne() {
        logIn()
        // MainActivity is built first, so the later next<MainActivity> can hand the success
        // button's intent to this instance if its launch mode is singleTask.
        MainActivity.openActivity(app)
        val main = next<MainActivity>()
        val free = open<CourseDetailSmartActivity>({ CourseDetailSmartActivity.openActivity(app, 1) }) { text(it, R.id.tv_price) == "免费" }
        free.findViewById<View>(R.id.tv_reseve).tap()
        assertTrue(dialog(free, "paySucc").contains("课程预约成功"))
        // The success dialog's button leads back to MainActivity.
        AppRunner.find(shown(free, "paySucc").dialog!!.window!!.decorView, "我知道了")!!.tap()
        next<MainActivity>()
        // The main from above has switched its pager to index 1.
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Course 2 is a paid smart course, and its price 99.00 shows on the detail.
        val paid = open<CourseDetailSmartActivity>({ CourseDetailSmartActivity.openActivity(app, 2) }) { "99.00" in text(it, R.id.tv_price) }
        paid.findViewById<View>(R.id.tv_reseve).tap()
        val pay = ShadowDialog.getLatestDialog()
        assertEquals("¥99.00", pay.findViewById<TextView>(R.id.tv_money).text.toString())
        pay.findViewById<View>(R.id.btn_pay).tap()
        wait(1500)
        assertTrue(paid.supportFragmentManager.findFragmentByTag("paySucc") == null)
    }

    @Test
    fun recordedCoursesAskAGuestToLogInAndABuyerToPay() {
        // Starts as a guest.
        UserInfoSp.instance.clearAccount()
        // The recorded list has 3 courses.
        val guest = open<CourseRecordedActivity>({ CourseRecordedActivity.openActivity(app) }) { count(it.findViewById(R.id.recycleView)) == 3 }
        row(guest.findViewById(R.id.recycleView), "绘本朗读").tap()
        // A guest's tap gives a log-in toast and starts LoginActivity, which next consumes.
        toast("请先登录")
        next<LoginActivity>()
        // logIn opens its own LoginActivity, so the one consumed above is left alone.
        logIn()
        val a = open<CourseRecordedActivity>({ CourseRecordedActivity.openActivity(app) }) { count(it.findViewById(R.id.recycleView)) == 3 }
        row(a.findViewById(R.id.recycleView), "古诗朗诵").tap()
        // This course opens the pay dialog, with its price and a title made of the "AI录播·" prefix
        // and the course name.
        assertEquals("¥159.00", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("AI录播·古诗朗诵", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_title).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        row(a.findViewById(R.id.recycleView), "绘本朗读").tap()
        // The other course opens its lesson menu instead.
        next<RecordMenuActivity>()
    }

    @Test
    fun recordedLessonsShowByTypeAndSaveProgress() {
        logIn()
        // The start lambda walks from the recorded list into the lesson menu, so open waits for
        // the menu's 3 lessons.
        val menu = open<RecordMenuActivity>({
            CourseRecordedActivity.openActivity(app)
            val c = next<CourseRecordedActivity>()
            idleUntil { count(c.findViewById(R.id.recycleView)) == 3 }
            row(c.findViewById(R.id.recycleView), "绘本朗读").tap()
        }) { count(it.findViewById(R.id.recycleView)) == 3 }
        val list = menu.findViewById<RecyclerView>(R.id.recycleView)
        row(list, "第三课").tap()
        val video = next<RecordDetailActivity>()
        // Lesson three shows the video player.
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.jz_video_player).visibility)
        wait(1000) // the favourite state of the course
        // Each tap toggles: the label reads 收藏 before the first tap and 已收藏 before the second.
        assertEquals("收藏", menuLike(video, true))
        assertEquals("已收藏", menuLike(video, true))
        row(list, "第一课").tap()
        val web = next<RecordDetailActivity>()
        // Lesson one hides the video player and shows its content in a web fragment.
        assertEquals(View.GONE, web.findViewById<View>(R.id.jz_video_player).visibility)
        assertTrue(web.supportFragmentManager.fragments.any { it is com.jalvazo.yuhui.mvp.home.ui.SimapleWebFragment })
        // The menu's data has to be loaded before its adapter can be redrawn.
        idleUntil { menu.mAdapter.data.size == 3 }
        menu.mAdapter.notifyDataSetChanged()
        // A second menu built from the same intent reloads from the server, and the poll waits for
        // lesson 101 to have speed "1".
        AppRunner.started(org.robolectric.Robolectric.buildActivity(RecordMenuActivity::class.java, menu.intent).setup()).get().let { m ->
            idleUntil { m.mAdapter.data.any { (it as RecordMenuBean).id == 101 && it.speed == "1" } }
        }
    }

    @Test
    fun eachKindOfCourseIsFavouritedAndUnfavourited() {
        logIn()
        // One detail screen per course kind, each with a course id the backend knows.
        val details = listOf<() -> Unit>({ CourseDetailKcActivity.openActivity(app, 2) }, { CourseDetailSTActivity.openActivity(app, 2) },
            { CourseDetailPublicActivity.openActivity(app, 3) }, { CourseDetailSmartActivity.openActivity(app, 3) })
        for (start in details) {
            start()
            // next builds whichever activity class the intent names; FragmentActivity only types
            // the result.
            val a = next<FragmentActivity>()
            // Gives the detail and its favourite state 3 s to load.
            wait(3000)
            assertEquals("收藏", menuLike(a, true))
            assertEquals("已收藏", menuLike(a, true))
            // Two toggles bring the label back to 收藏; this look taps nothing.
            assertEquals("收藏", menuLike(a, false))
        }
    }

    /**
     * Depth first: each fragment comes before the fragments its child manager holds.
     */
    private fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** My schedule's list of kind [kind] (0 speech, 1 trial, 2 smart), page [page] (0 to come, 1 done, 2 review). */
    private fun schedule(main: MainActivity, kind: Int, page: Int): RecyclerView {
        // The course schedule fragment sits inside MainActivity's pager, so only a recursive
        // search reaches it.
        val course = allFragments(main.supportFragmentManager).first { it is CourseFragment }
        course.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = kind
        // One looper pass lets the pager create the page before it is looked up.
        idleUntil { true }
        // The pager adapter tags each page "android:switcher:<pager id>:<position>". Both pagers
        // use the id R.id.viewPager, so the same tag form works at both levels.
        val item = course.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$kind")!!
        item.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = page
        idleUntil { true }
        return item.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$page")!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun openSchedule(): MainActivity {
        logIn()
        // Index 1 of the main pager holds the schedule.
        MainActivity.openActivity(app, 1)
        val main = next<MainActivity>()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // Waits until the schedule fragment has created its view, which schedule then reads.
        idleUntil { allFragments(main.supportFragmentManager).any { it is CourseFragment && it.view != null } }
        return main
    }

    @Test
    fun scheduleListsEachKindAndPage() {
        val main = openSchedule()
        // the trial and smart to-come lists grow with the reservations of other tests
        val sizes = listOf(0 to 0, 0 to 1, 0 to 2, 1 to 1, 2 to 1, 1 to 0, 2 to 0).map { (k, p) ->
            val l = schedule(main, k, p)
            // A list that stays empty fails by timeout here.
            idleUntil { count(l) > 0 }
            count(l)
        }
        // In the order of the pairs: speech to come 2, speech done 2, speech review 1, trial done
        // 1, smart done 1.
        assertEquals(listOf(2, 2, 1, 1, 1), sizes.take(5))
    }

    @Test
    fun scheduleEntersTheLiveClassroom() {
        val main = openSchedule()
        // For trial (1) and smart (2), entering the first to-come row must leave that row's room
        // serial in RoomInfo.
        for ((kind, room) in listOf(1 to "880101", 2 to "880204")) {
            val l = schedule(main, kind, 0)
            idleUntil { count(l) > 0 }
            l.getChildAt(0).findViewById<View>(R.id.tv_go_class_room).tap()
            idleUntil { RoomInfo.getInstance().serial == room }
        }
    }

    @Test
    fun finishedClassPlaysBackAndConfirmsItsEndAndAReviewShowsItsCatalogue() {
        val main = openSchedule()
        val done = schedule(main, 0, 1)
        idleUntil { count(done) == 2 }
        // A finished row's texts, in order: name, class size and lessons, teacher, time, and the
        // catalogue link.
        assertEquals(listOf("小小演说家·启蒙下册", "1 v 4  共12课时", "讲师：张雨晴", "2023-09-02 09:00-10:00", "查看目录"), texts(row(done, "启蒙下册")))
        // On a finished row, this button opens the course catalogue.
        row(done, "启蒙下册").findViewById<View>(R.id.tv_go_class_room).tap()
        val dir = next<MyCourseDirActivity>()
        val lessons = dir.findViewById<RecyclerView>(R.id.recycleView)
        idleUntil { count(lessons) == 3 }
        row(lessons, "我的好朋友").findViewById<View>(R.id.tv_replay).tap()
        // Playback of this lesson is refused with this toast.
        toast("房间号错误")
        row(lessons, "我的名字").findViewById<View>(R.id.tv_replay).tap()
        wait(3000)
        // Playback of this lesson stores serial 880031. On failure, the message joins the latest
        // toast's text with its view's texts.
        assertEquals(ShadowToast.getTextOfLatestToast() + ShadowToast.getLatestToast()?.view?.let { all(it) }, "880031", RoomInfo.getInstance().serial)
        val over = row(lessons, "我的家").findViewById<View>(R.id.tv_over)
        // tv_over shows for the lesson whose end is still to be confirmed.
        assertEquals(View.VISIBLE, over.visibility)
        over.tap()
        // After the confirmation the row is redrawn without it.
        idleUntil { row(lessons, "我的家").findViewById<View>(R.id.tv_over).visibility != View.VISIBLE }
        // Page 2 of the speech schedule is the review list.
        val review = schedule(main, 0, 2)
        idleUntil { count(review) == 1 }
        assertTrue("启蒙阶段二级" in texts(row(review, "启蒙下册 复习")))
        row(review, "启蒙下册 复习").findViewById<View>(R.id.tv_go_class_room).tap()
        val catalogue = next<MyCourseDirActivity>().findViewById<RecyclerView>(R.id.recycleView)
        // The review's catalogue lists 3 lessons with a details link.
        idleUntil { count(catalogue) == 3 && "查看详情" in texts(catalogue) && "第1课 我的名字" in texts(catalogue) }
    }

    @Test
    fun olderOpenCourseLoadsIsFavouritedAndBooksItsTeacher() {
        logIn()
        // Waits until the older detail screen shows the course title.
        val a = open<CourseDetailsActivity>({ CourseDetailsActivity.openActivity(app, 3) }) { "声音的魅力" in text(it, R.id.tvCourseDetailsTitle) }
        a.findViewById<View>(R.id.ivMenu).tap()
        // The popup's content is either the ListView itself or a group that holds it as its first
        // child.
        val menu = popup().contentView as? android.widget.ListView ?: (popup().contentView as ViewGroup).getChildAt(0) as android.widget.ListView
        // Item 1 is the favourite entry, which answers with this toast.
        menu.performItemClick(null, 1, 1)
        toast("收藏成功")
        a.findViewById<View>(R.id.tv_yysk).tap()
        next<TeacherDetailActivity>()
    }

    @Test
    fun olderOpenCourseThatFailedToLoadSaysSoWhenItsTeacherIsTapped() {
        logIn()
        // Id 999 is unknown to the backend, so the detail fails to load.
        CourseDetailsActivity.openActivity(app, 999)
        val a = next<CourseDetailsActivity>()
        toast("课程不存在")
        a.findViewById<View>(R.id.tv_yysk).tap()
        // With no course loaded, the teacher button only shows this toast.
        toast("课程找不到,请尝试重新进入本页面")
    }

    /** The older live speech course screen of the first speech course on teacher 1's older page (tab 口才课程). */
    private fun liveCourseFromTeacher(): CourseLiveDetailActivtiy {
        TeacherDetailActivity.openActivity(app, 1)
        val t = next<TeacherDetailActivity>()
        var rows: RecyclerView? = null
        // select() yields Unit, so ?. gives null until tab 1 exists, and the poll retries until
        // the tabs are built.
        idleUntil { t.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_teacher).getTabAt(1)?.select() != null }
        // Waits until the second TeacherItemFragment's list is shown and holds the course.
        idleUntil { rows = t.supportFragmentManager.fragments.filterIsInstance<TeacherItemFragment>().getOrNull(1)?.view?.findViewById(R.id.recyclerView); rows?.isShown == true && "口才一对一·演讲基础" in texts(rows!!) }
        row(rows!!, "口才一对一·演讲基础").tap()
        // The row tap has already asked for the screen, so start is empty and open only builds and
        // waits.
        return open<CourseLiveDetailActivtiy>({}) { "课程名称：口才一对一·演讲基础全册" == text(it, R.id.tv_course_name) }
    }

    /** Opens from the booking dialog [one] the slot dialog, shows [day] and taps its slots at [times]. */
    private fun pickSlots(a: FragmentActivity, one: DialogFragment, day: Int, vararg times: String): Dialog {
        // lly_add opens the slot dialog tagged yueketwo.
        one.dialog!!.findViewById<View>(R.id.lly_add).tap()
        val two = shown(a, "yueketwo").dialog!!
        val tags = two.findViewById<ViewGroup>(R.id.tag_time)
        // Checking Sunday first makes checking day a change, so the slot tags reload; this repeats
        // until tags appear.
        idleUntil { two.findViewById<android.widget.RadioGroup>(R.id.rg_week).run { check(R.id.rb_sunday); check(day) }; tags.childCount > 0 }
        // For each time, taps the first tag whose texts contain it.
        times.forEach { t -> (0 until tags.childCount).map { tags.getChildAt(it) }.first { t in texts(it) }.tap() }
        return two
    }

    /** Picks the class 1 v 1 and the part at [part] (0 全册, 1 上册, 2 下册) in the class dialog; returns the booking dialog. */
    private fun chooseClass(a: FragmentActivity, part: Int): DialogFragment {
        a.findViewById<View>(R.id.tv_reseve).tap()
        val classes = shown(a, "class_dialog").dialog!!
        classes.findViewById<cn.carbswang.android.numberpickerview.library.NumberPickerView>(R.id.picker_one).smoothScrollToValue(0)
        classes.findViewById<cn.carbswang.android.numberpickerview.library.NumberPickerView>(R.id.picker_two).smoothScrollToValue(part)
        // Confirming the class opens the booking dialog tagged yuekeone.
        classes.findViewById<View>(R.id.btn_confirm).tap()
        return shown(a, "yuekeone")
    }

    /**
     * The legacy pay dialog (pay by order number) that [book] in the booking dialog [one] opens: its texts, after a pay tap that ends not
     * paid. Then [one] is closed: open, it would outlive this test's app on the EventBus and book again on the next one's events.
     */
    private fun payNotPaid(a: FragmentActivity, one: DialogFragment, book: View): List<String> {
        val before = ShadowDialog.getLatestDialog() // an earlier test's dialog outlives its app
        book.tap()
        // Waits for a new dialog of the pay-dialog class.
        idleUntil { ShadowDialog.getLatestDialog().let { it !== before && it is com.jalvazo.yuhui.view.MyPayDialogBuilder } }
        val pay = ShadowDialog.getLatestDialog()
        pay.findViewById<View>(R.id.btn_pay).tap()
        Payments.awaitWechatResult()
        // Once the pay result is back, the pay dialog still shows and no success dialog was added.
        assertTrue(pay.isShowing && a.supportFragmentManager.findFragmentByTag("paySucc") == null)
        one.dialog!!.findViewById<View>(R.id.iv_close).tap()
        return texts(pay.window!!.decorView)
    }

    @Test @Config(qualifiers = "w360dp-h780dp") // a phone's height: the course header leaves the tabs' pages room
    fun olderLiveCourseShowsItsCatalogueAndCommentsAndBooksWeeklySlotsWithoutPaying() {
        // A second seeded account with its own password.
        logIn("13800000002", "test1234")
        val a = liveCourseFromTeacher()
        assertEquals(listOf("阶段: 启蒙阶段", "等级: 一级"), listOf(text(a, R.id.tv_jieduan), text(a, R.id.tv_level)))
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        // Page 1 of the detail's pager lists the catalogue, and page 2 the comments.
        pager.currentItem = 1
        idleUntil { "第二讲 站姿与眼神" in texts(pager) }
        pager.currentItem = 2
        idleUntil { "老师讲得很清楚，孩子很喜欢。" in texts(pager) }
        val one = chooseClass(a, 1)
        // Part 1 turns the course name into the 上册 edition.
        assertEquals("课程名称：口才一对一·演讲基础上册", text(a, R.id.tv_course_name))
        pickSlots(a, one, R.id.rb_saturday, "09:00", "15:00").findViewById<View>(R.id.btn_confirm).tap()
        pickSlots(a, one, R.id.rb_monday, "19:00").findViewById<View>(R.id.btn_confirm).tap()
        val slots = one.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The booked slots keep the order in which they were picked, each with edit and delete
        // actions.
        idleUntil { texts(slots) == listOf("星期六09:00", "修改", "删除", "星期六15:00", "修改", "删除", "星期一19:00", "修改", "删除") }
        val pay = payNotPaid(a, one, one.dialog!!.findViewById(R.id.btn_confirm))
        // The pay dialog shows 1200.00 and an order number starting with YH.
        assertTrue(pay.toString(), "¥1200.00" in pay && pay.any { it.startsWith("YH") })
    }

    @Test @Config(qualifiers = "w360dp-h780dp")
    fun olderLiveCourseAsksAGuestToLogInAndABookerForThreeSlotsOrABusySlotsClass() {
        UserInfoSp.instance.isLogin = false
        // A guest's tap asks for LoginActivity; opened reads the intent without starting the
        // screen.
        assertEquals("LoginActivity", AppRunner.opened(liveCourseFromTeacher().findViewById(R.id.tv_reseve)))
        logIn("13800000002", "test1234")
        val a = liveCourseFromTeacher()
        val one = chooseClass(a, 0)
        pickSlots(a, one, R.id.rb_saturday, "09:00").findViewById<View>(R.id.btn_confirm).tap()
        one.dialog!!.findViewById<View>(R.id.btn_confirm).tap()
        // A single slot is refused as an incomplete booking.
        toast("请您添加完整的课程")
        val two = pickSlots(a, one, R.id.rb_wednesday, "19:00")
        // Wednesday 19:00 already has a class, and the dialog offers to join it.
        idleUntil { "当前有课程可加入：周三晚班" in texts(two.window!!.decorView) }
        assertTrue("星期三19:00-20:00" in texts(two.window!!.decorView))
        val join = two.findViewById<TextView>(R.id.btn_confirm)
        assertEquals("立即加入", join.text.toString())
        val tags = two.findViewById<ViewGroup>(R.id.tag_time)
        val busy = (0 until tags.childCount).map { tags.getChildAt(it) }.first { "19:00" in texts(it) }
        busy.tap() // unselected: no slot is chosen now
        assertEquals("加入预约", join.text.toString())
        busy.tap()
        // Tapping the slot again restores the join offer.
        idleUntil { join.text.toString() == "立即加入" && "当前有课程可加入：周三晚班" in texts(two.window!!.decorView) }
        val pay = payNotPaid(a, one, join)
        // The full-course booking through the joined class costs 2400.00.
        assertTrue(pay.toString(), "¥2400.00" in pay)
    }
}
