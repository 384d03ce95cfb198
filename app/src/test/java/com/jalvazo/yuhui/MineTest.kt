/*
 * Drives the account screens reached from the main screen's fourth tab and the screens those open,
 * against a backend started once for the class. Each flow logs in with a seeded account or one
 * made fresh by AppRunner.newAccount, opens its screen and clicks through it. It then waits with
 * idleUntil for lists to fill, dialogs to show or toasts to appear. The private helpers find views
 * by whole text or by shown id, wait for a list to hold a number of items, and return the latest
 * dialog's window. They all wait rather than read at once, as replies arrive asynchronously.
 * Changes are mostly checked by reopening a screen or by asking the backend, so what the server
 * kept is tested and not only what the screen showed.
 */
package com.jalvazo.yuhui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.toast
import com.jalvazo.yuhui.AppRunner.all
import com.jalvazo.yuhui.AppRunner.wait
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.grade.ui.activity.H5TestActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.RecordResultActivity
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.util.ChatUtils
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.jalvazo.yuhui.mvp.mine.ui.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** My account, the Mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in, opens the main screen on its Mine tab and clicks the row [id]. */
    private fun <T : Activity> fromMine(id: Int, phone: String = "13800000001", password: String = "abc123456"): T {
        val main = mine(phone, password)
        main.findViewById<View>(id).performClick()
        return next()
    }

    private fun mine(phone: String = "13800000001", password: String = "abc123456"): MainActivity {
        AppRunner.logIn(phone, password)
        MainActivity.openActivity(app)
        val main = next<MainActivity>()
        // Index 3 is set directly on the pager rather than by tapping the bottom bar, and is the
        // page the row ids of fromMine live on.
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 3
        return main
    }

    /** The list [id] once it holds [min] items (a status layout may swap it out meanwhile). */
    private fun list(a: Activity, id: Int = R.id.recycleView, min: Int = 1): RecyclerView {
        // Each try looks the list up again, because a status layout can replace it. itemCount is
        // taken as 0 while there is no list or adapter.
        idleUntil { (a.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) >= min }
        // Looked up once more after the wait, for the same reason, so the list returned is the one
        // that holds the items.
        return a.findViewById(id)
    }

    /** Every text under [v], shown or not. */
    private fun find(v: View, text: String): View? = when {
        // Matches the whole text, not a part of it, and returns the first match in depth-first
        // child order.
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing [text] under [root]. */
    private fun click(root: View, text: String) {
        idleUntil { find(root, text) != null }
        // Searched again after the wait, since the view found during the wait may have been
        // replaced by rebinding.
        find(root, text)!!.performClick()
    }

    private fun shown(v: View, id: Int): View? = when {
        // Unlike find, a matching view counts only when it is shown. Among pager pages that reuse
        // the same id, the current page's view is the one picked.
        v.id == id && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it), id) }
        else -> null
    }

    /** The latest dialog's content. */
    private fun dialog(): View {
        // Waits until the latest dialog is actually showing, so an older dialog that has closed is
        // not returned.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun item(rv: RecyclerView, pos: Int = 0): View {
        // The holder is null until the row at that position has been laid out.
        idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun summaryAndDailySignIn() {
        val main = mine()
        idleUntil { main.findViewById<TextView>(R.id.tv_mine_name).text == "王小明" }
        val sign = main.findViewById<TextView>(R.id.tvSignIn)
        sign.performClick()
        // A sign-in must both change the label and disable the button.
        idleUntil { sign.text == "已签到" && !sign.isEnabled }
    }

    @Test
    fun changePassword() {
        val account = fromMine<SettingActivity>(R.id.rly_setting).let { it.findViewById<View>(R.id.tv_account).performClick(); next<AccountActivity>() }
        account.findViewById<View>(R.id.tv_pwd).performClick()
        val pwd = next<ModifyPwdActivity>()
        val confirm = pwd.findViewById<View>(R.id.btn_confirm)
        // The checks run in order old, new, repeat. Each click fills one more field so the next
        // toast can be checked.
        confirm.performClick(); toast("请输入旧密码")
        pwd.findViewById<EditText>(R.id.et_old_pwd).setText("abc123456")
        confirm.performClick(); toast("请输入新密码")
        pwd.findViewById<EditText>(R.id.et_pwd).setText("abc123456")
        confirm.performClick(); toast("请再次输入新密码")
        pwd.findViewById<EditText>(R.id.et_pwd_1).setText("abc123456")
        confirm.performClick()
        // The success tip is a dialog, and its text is matched whole among the texts of its
        // window.
        idleUntil { ShadowDialog.getLatestDialog()?.let { "修改成功" in all(it.window!!.decorView) } == true }
        pwd.recreate() // the user turns the phone while the tip shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the tip's time is up: closing it must not crash
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // nor may the tip stay on the turned screen
    }

    @Test
    fun medalWall() {
        val rv = list(fromMine<MedalWallActivity>(R.id.rly_medal_wall), R.id.recyclerView, 3)
        idleUntil { rv.findViewById<View>(R.id.iv_medal_grid) != null }
        (rv.findViewById<View>(R.id.iv_medal_grid).parent as View).let { if (it === rv) rv.findViewById<View>(R.id.iv_medal_grid) else it }.performClick()
        idleUntil { all(dialog()).containsAll(listOf("已获得", "完成第一课")) }
    }

    @Test
    fun learningRecords() {
        // Waits for two records, and the first row is expected to open the record's result screen.
        val rv = list(fromMine<LearningRecordActivity>(R.id.rly_learning_record), min = 2)
        idleUntil { texts(rv).any { "AI录播·绘本朗读" in it } }
        item(rv).performClick()
        next<RecordResultActivity>()
    }

    @Test
    fun encyclopediaByClass() {
        val baike = fromMine<BaikeActivity>(R.id.rly_baike)
        // The class tabs come from the server first, and the list below belongs to the selected
        // class.
        idleUntil { "发音训练" in texts(baike.findViewById(R.id.tab)) }
        val rv = list(baike, R.id.recyclerView)
        item(rv).performClick()
        val detail = next<BaikeDetailActivity>()
        idleUntil { texts(detail.window.decorView).isNotEmpty() }
    }

    @Test
    fun faq() {
        val q = fromMine<SettingActivity>(R.id.rly_setting).let { it.findViewById<View>(R.id.tv_question).performClick(); next<QuestionActivity>() }
        val rv = list(q, min = 3)
        idleUntil { "如何预约试听课？" in texts(rv) }
        item(rv).performClick()
        // The next screen's texts must contain the question as a whole text.
        assertTrue(texts(next<Activity>().window.decorView).contains("如何预约试听课？"))
    }

    @Test
    fun feedbackRefusesEmptyAndSends() {
        val fb = fromMine<SettingActivity>(R.id.rly_setting).let { it.findViewById<View>(R.id.tv_feedback).performClick(); next<FeedBackActivity>() }
        fb.findViewById<View>(R.id.btn_commit).performClick()
        toast("请输入您要反馈的内容")
        fb.findViewById<EditText>(R.id.et_content).setText("希望增加更多绘本")
        fb.findViewById<View>(R.id.btn_commit).performClick()
        toast("反馈成功")
    }

    @Test
    fun settingsVersionCacheAgreement() {
        val s = fromMine<SettingActivity>(R.id.rly_setting)
        // The assertion message lists every text on the screen, so a failure shows what the
        // version row read instead.
        assertTrue(texts(s.window.decorView).toString(), "V  1.0" in texts(s.window.decorView))
        s.findViewById<View>(R.id.tv_clear_cache).performClick()
        idleUntil { true }
        s.findViewById<View>(R.id.tv_pro).performClick()
        val web = next<Activity>()
        // Takes the first extra whose value contains http, so the key the link is stored under
        // does not matter.
        assertEquals("https://app.example/h5/userAgreement.html", web.intent.extras!!.keySet().map { web.intent.extras!!.get(it) }.first { "http" in "$it" })
    }

    @Test
    fun editNameAndGender() {
        AppRunner.logIn("13800000002", "test1234")
        MineInfoActivity.openActivity(app)
        val info = next<MineInfoActivity>()
        idleUntil { info.findViewById<TextView>(R.id.tvName).text == "李小红" }
        info.findViewById<View>(R.id.rl_mine_info_sex).performClick()
        // The sex choice is a dialog, and click waits for its option before pressing it.
        click(dialog(), "女")
        info.findViewById<View>(R.id.rl_mine_info_name).performClick()
        val nick = next<MineNickChildActivity>()
        // Cleared first, so the empty-name check runs whatever the editor opened with.
        nick.findViewById<EditText>(R.id.etNickName).setText("")
        nick.findViewById<View>(R.id.btnSure).performClick(); toast("请输入昵称")
        nick.findViewById<EditText>(R.id.etNickName).setText("李小蓝")
        nick.findViewById<View>(R.id.btnSure).performClick()
        idleUntil { nick.isFinishing }
        MineInfoActivity.openActivity(app)
        val again = next<MineInfoActivity>()
        // A new screen instance reads the profile again, so both changes must have reached the
        // server.
        idleUntil { again.findViewById<TextView>(R.id.tvName).text == "李小蓝" && again.findViewById<TextView>(R.id.tvSex).text == "女" }
    }

    @Test
    fun editNameAfterTheTokenExpired() {
        // Set before logging in, so this login's token lasts two seconds, as the sleep below
        // relies on. finally clears it so later tests get the usual lifetime even when this one
        // fails.
        System.setProperty("yuhui.backend.token_ttl", "2")
        try {
            AppRunner.logIn(AppRunner.newAccount(), "abc12345")
            MineInfoActivity.openActivity(app)
            val info = next<MineInfoActivity>()
            // A fresh account's name starts with this default prefix, so the screen has its data
            // before the editor opens.
            idleUntil { info.findViewById<TextView>(R.id.tvName).text.startsWith("学员") }
            info.findViewById<View>(R.id.rl_mine_info_name).performClick()
            val nick = next<MineNickChildActivity>()
            nick.findViewById<EditText>(R.id.etNickName).setText("李小白")
            Thread.sleep(2100) // the token expires meanwhile
            nick.findViewById<View>(R.id.btnSure).performClick()
            idleUntil { nick.isFinishing }
            MineInfoActivity.openActivity(app)
            val name = next<MineInfoActivity>().findViewById<TextView>(R.id.tvName)
            idleUntil { name.text.isNotEmpty() }
            // The save must go through despite the expired token, and the reopened screen must
            // show the new name.
            assertEquals("李小白", name.text.toString())
        } finally {
            System.clearProperty("yuhui.backend.token_ttl")
        }
    }

    @Test
    fun officialAccountQrShownAndSaved() {
        val main = mine()
        idleUntil { main.findViewById<TextView>(R.id.tv_mine_name).text == "王小明" }
        main.findViewById<View>(R.id.iv_code).performClick()
        val code = next<CodeActivity>()
        val iv = code.findViewById<android.widget.ImageView>(R.id.iv_code)
        idleUntil { iv.drawable != null }
        // The long press on the loaded code image saves it, and the toast confirms it.
        iv.performLongClick()
        toast("已保存到相册")
    }

    @Test
    fun pointsMallGoodsAndTasks() {
        val mall = fromMine<IntegralPatadiseActivity>(R.id.rly_integral)
        idleUntil { "语慧定制笔记本" in texts(list(mall, R.id.recyclerViewPrd, 4)) }
        // After the first four goods, AppRunner.loadMore is given the count 12 and the name of a
        // later item, for the goods that come after the first page.
        AppRunner.loadMore(mall.findViewById(R.id.recyclerViewPrd), 12, "试听课兑换券")
        idleUntil { "每日签到" in texts(list(mall, R.id.recyclerViewTask, 4)) }
        // single() requires exactly one text in the points view, starting with the current-points
        // label.
        assertTrue(texts(mall.findViewById(R.id.tv_current_integral)).single().startsWith("当前积分："))
    }

    @Test
    fun redeemGoodsWithAddressAndSeeTheRecords() {
        val mall = fromMine<IntegralPatadiseActivity>(R.id.rly_integral)
        item(list(mall, R.id.recyclerViewPrd)).performClick()
        val prd = next<IntegralPrdDetailActivity>()
        idleUntil { texts(prd.window.decorView).isNotEmpty() }
        prd.findViewById<View>(R.id.tv_convert).performClick()
        // The positive button of the confirm dialog leads to picking the delivery address.
        dialog().findViewById<View>(R.id.btn_selectPositive).performClick()
        val address = next<AddressActivity>()
        item(list(address)).performClick()
        // Confirming the address sends the redemption, and success shows as a dialog matched by
        // whole text.
        address.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { "成功进行商品兑换" in all(dialog()) }
        // The records link is a text in the mall's title bar, so it is clicked by text within that
        // bar only.
        mall.findViewById<View>(R.id.titleBar).let { click(it, "兑换记录") }
        val notes = list(next<ConvertNotesActivity>(), min = 3)
        idleUntil { "语慧定制笔记本" in texts(notes) }
        item(notes).findViewById<View>(R.id.tv_wuliu).performClick()
        // The tracking link of the first record opens the web screen at the courier's query page,
        // taken from whichever extra holds it.
        assertEquals("https://m.kuaidi100.com/result.jsp", next<WebSimpleActivity>().intent.extras!!.let { e -> e.keySet().map { e.get(it) }.first { "http" in "$it" } })
    }

    @Test
    fun favouritesInSixTabs() {
        val fav = fromMine<MyFavActivity>(R.id.iv_mine_label_fav)
        val tabs = fav.findViewById<View>(R.id.tab)
        // Each label must be a whole text under the tab row, and the assertion message names the
        // missing one.
        listOf("收藏老师", "收藏口才课", "收藏试听课", "收藏公开课", "收藏智慧课", "收藏活动").forEach { assertTrue(it, it in all(tabs)) }
        // Waits only for the list of the first tab to hold an item.
        list(fav, R.id.recyclerView)
    }

    @Test
    fun myTeachersAndChat() {
        val rv = list(fromMine<MyTeacherActivity>(R.id.rly_my_teacher))
        AppRunner.shows(rv, 4, "张雨晴") // the teachers of my classes
        item(rv).performClick()
        val chat = next<Activity>()
        // Read through the help desk library's own extra key, so the chat screen is identified by
        // the IM number it was given.
        assertEquals("kefu", chat.intent.getStringExtra(com.hyphenate.helpdesk.easeui.ui.ChatActivity.EXTRA_IM_NUMBER))
    }

    @Test
    fun practiceExercises() {
        val rv = list(fromMine<ExerciseListActivity>(R.id.rly_exercise))
        idleUntil { "小小演说家·启蒙上册" in texts(rv) }
        AppRunner.loadMore(rv, 2, "绘本朗读·基础上册") // the first page held both: none comes twice, and no further page is asked for
    }

    @Test
    fun noExercisesYet() {
        val ex = fromMine<ExerciseListActivity>(R.id.rly_exercise, "13800000002", "test1234") // the exercises are the other account's
        idleUntil { "暂无数据" in texts(ex.window.decorView) }
    }

    @Test
    fun myTestResults() {
        val test = fromMine<MyTestActivity>(R.id.rly_my_test)
        idleUntil { "表达流畅，继续保持。" in texts(test.findViewById(R.id.viewPager)) }
        // shown picks the button of the page the pager currently shows, as other pages carry the
        // same id.
        shown(test.findViewById(R.id.viewPager), R.id.tv_over_test)!!.performClick()
        next<H5TestActivity>()
    }

    @Test
    fun myStageActivities() {
        // the seeded account signed up for the spring show only, not for the other open activities
        AppRunner.shows(list(fromMine<Activity>(R.id.rlWtby), R.id.recyclerView), 1, "少儿口才展演·春季赛")
    }

    @Test
    fun guestIsSentToLogIn() {
        // Cleared directly in the local store, so the main screen opens as a guest.
        UserInfoSp.instance.isLogin = false
        MainActivity.openActivity(app)
        val main = next<MainActivity>()
        // Asking for chat as a guest is refused with a toast and sends the user to the login
        // screen.
        ChatUtils.loginHxToIm(main)
        toast("请先登录")
        next<LoginActivity>()
        idleUntil { (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 3 } // the home page's answers are in before the next test
    }

    @Test
    fun chatFromMine() {
        val chat = fromMine<Activity>(R.id.rlChat)
        assertEquals("在线咨询", chat.intent.getStringExtra(com.hyphenate.helpdesk.easeui.ui.ChatActivity.EXTRA_TITLE))
    }

    /** Settings → account → phone: the change-phone screen of the account [phone]. */
    private fun mobile(phone: String = "13800000001", password: String = "abc123456"): MineMobileActivity {
        fromMine<SettingActivity>(R.id.rly_setting, phone, password).findViewById<View>(R.id.tv_account).performClick()
        next<AccountActivity>().findViewById<View>(R.id.tv_phone).performClick()
        return next()
    }

    @Test
    fun changePhoneChecks() {
        val m = mobile()
        // Each click leaves one more field filled, so the toasts follow in order: phone for the
        // code, then old password, phone and code.
        m.findViewById<View>(R.id.tv_get_code).performClick(); toast("请输入正确的手机号码")
        m.findViewById<View>(R.id.btnSure2).performClick(); toast("请输入旧密码")
        m.findViewById<EditText>(R.id.et_pwd).setText("abc123456")
        m.findViewById<View>(R.id.btnSure2).performClick(); toast("请输入手机号")
        m.findViewById<EditText>(R.id.et_login).setText("13811112222")
        m.findViewById<View>(R.id.btnSure2).performClick(); toast("请输入验证码")
    }

    @Test
    fun changeBoundPhoneThenLogInWithIt() {
        val phone = AppRunner.newPhone()
        // A fresh account and a fresh phone, so the change cannot collide with seeded data or with
        // an earlier run.
        val m = mobile(AppRunner.newAccount(), "abc12345")
        m.findViewById<EditText>(R.id.et_login).setText(phone)
        m.findViewById<View>(R.id.tv_get_code).performClick()
        // The code request asks for a captcha first, and the button disabling below shows that the
        // code was sent.
        AppRunner.solveCaptcha()
        idleUntil { !m.findViewById<View>(R.id.tv_get_code).isEnabled }
        // The code is taken from what the backend sent to that phone.
        m.findViewById<EditText>(R.id.et_code).setText(AppRunner.sms(phone))
        m.findViewById<EditText>(R.id.et_pwd).setText("abc12345")
        m.findViewById<View>(R.id.btnSure2).performClick()
        idleUntil { "手机号更换成功" in all(dialog()) }
        idleUntil { m.isFinishing }
        assertFalse(UserInfoSp.instance.isLogin)
        // Drains all the activities started so far, since others may have started besides the
        // login screen.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
        // Logging in with the new phone shows it is now the account's login.
        AppRunner.logIn(phone, "abc12345")
    }

    @Test
    fun claimTaskPointsAddsThemToMine() {
        val main = mine(AppRunner.newAccount(), "abc12345")
        val sign = main.findViewById<TextView>(R.id.tvSignIn)
        idleUntil { main.findViewById<TextView>(R.id.tvMineScore).text == "当前积分：0" } // the summary is in before the sign-in
        sign.performClick()
        idleUntil { sign.text == "已签到" }
        main.findViewById<View>(R.id.rly_integral).performClick()
        // next is inferred as Activity from list's parameter. The first task's claim button turns
        // enabled once the sign-in counts.
        val task = item(list(next(), R.id.recyclerViewTask, 4)).findViewById<TextView>(R.id.tv_receive_integral)
        idleUntil { task.isEnabled }
        task.performClick()
        // The claim takes the score from 0 to 10, and the Mine summary shows it without reopening.
        idleUntil { main.findViewById<TextView>(R.id.tvMineScore).text == "当前积分：10" }
    }

    @Test
    fun addAddressWithCityPicker() {
        val list = fromMine<AddressActivity>(R.id.rly_address, "13800000002", "test1234")
        // The add button is the title bar's custom right view.
        list.findViewById<com.fdy.common.view.titlebar.widget.CommonTitleBar>(R.id.titleBar).rightCustomView.performClick()
        val edit = next<EditAddressActivity>()
        val confirm = edit.findViewById<View>(R.id.btn_confirm)
        confirm.performClick(); toast("请输入姓名")
        edit.findViewById<EditText>(R.id.et_name).setText("李妈妈")
        edit.findViewById<EditText>(R.id.et_phone).setText("13822223333")
        confirm.performClick(); toast("请选择地址")
        // Rows 1, 0 and 3 of the province, city and district pickers give the area text checked on
        // the next line.
        pickArea(edit, 1, 0, 3)
        assertEquals("上海市上海市浦东新区", edit.findViewById<TextView>(R.id.et_address).text.toString())
        confirm.performClick(); toast("请输入详细地址")
        edit.findViewById<EditText>(R.id.et_address_detail).setText("人民路1号")
        confirm.performClick()
        // The name and the joined area and detail must each match a whole text of the reloaded
        // list.
        idleUntil { "李妈妈" in texts(list(list)) && "上海市上海市浦东新区人民路1号" in texts(list(list)) }
    }

    /** Picks on the address editor [edit] the city picker's area at the rows [at] (province, city, district), or its first. */
    private fun pickArea(edit: EditAddressActivity, vararg at: Int) {
        edit.findViewById<View>(R.id.et_address).performClick()
        val pickers = listOf(R.id.picker_one, R.id.picker_two, R.id.picker_three).map { dialog().findViewById<NumberPickerView>(it) }
        // the dialog fills its pickers off the main thread; its last step is to listen on the second one
        idleUntil { org.robolectric.util.ReflectionHelpers.getField<Any?>(pickers[1].getChildAt(0), "mOnValueChangeListener") != null }
        // zip stops at the shorter list, so with no rows given no picker moves and each keeps its
        // first row.
        pickers.zip(at.toList()).forEach { (picker, row) -> picker.smoothScrollToValue(row) }
        dialog().findViewById<View>(R.id.bt_sure).performClick()
        // The area field filling shows that the confirm took the picked rows.
        idleUntil { edit.findViewById<TextView>(R.id.et_address).text.isNotEmpty() }
    }

    /** Swipes the list row [row] to the left, opening its menu. */
    private fun swipeLeft(row: View) {
        // Down at x 300, moves to 200 and then 10, up at 10, all at y 20 and time 0: a 290-pixel
        // drag to the left.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)
            .forEach { (action, x) -> row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0)) }
        // The row counts as open once it has scrolled and its delete button shows.
        idleUntil { row.scrollX > 0 && row.findViewById<View>(R.id.tv_delete).isShown }
    }

    @Test
    fun editSetDefaultAndDeleteAddress() {
        val list = fromMine<AddressActivity>(R.id.rly_address, "13800000002", "test1234")
        // Only rows that are laid out count, not the adapter's data, so rows the screen doesn't
        // show are missed.
        fun rows() = list.findViewById<RecyclerView>(R.id.recycleView)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()
        fun row(name: String): View? = rows().firstOrNull { name in texts(it) }
        list.findViewById<com.fdy.common.view.titlebar.widget.CommonTitleBar>(R.id.titleBar).rightCustomView.performClick()
        next<EditAddressActivity>().run {
            findViewById<EditText>(R.id.et_name).setText("王爸爸"); findViewById<EditText>(R.id.et_phone).setText("13833334444")
            pickArea(this); findViewById<EditText>(R.id.et_address_detail).setText("解放路2号")
            findViewById<View>(R.id.btn_confirm).performClick()
        }
        idleUntil { row("王爸爸") != null }
        row("王爸爸")!!.findViewById<View>(R.id.tv_edit).performClick()
        next<EditAddressActivity>().run {
            // The editor opens with the saved detail, proving the edit screen got this row's data.
            assertEquals("解放路2号", findViewById<EditText>(R.id.et_address_detail).text.toString())
            findViewById<EditText>(R.id.et_name).setText("王叔叔")
            pickArea(this)
            findViewById<View>(R.id.btn_confirm).performClick()
        }
        idleUntil { row("王叔叔") != null && row("王爸爸") == null }
        // Counted before deleting, to check that exactly one row goes.
        val count = rows().size
        swipeLeft(row("王叔叔")!!)
        row("王叔叔")!!.findViewById<View>(R.id.tv_normal).performClick()
        // After setting the default, exactly one row may carry the default mark, and it must be
        // this one.
        idleUntil { row("王叔叔")?.let { "默认" in texts(it) } == true && rows().count { "默认" in texts(it) } == 1 }
        swipeLeft(row("王叔叔")!!)
        row("王叔叔")!!.findViewById<View>(R.id.tv_delete).performClick()
        idleUntil { row("王叔叔") == null && rows().size == count - 1 }
    }

    @Test
    fun editOnlyThePhoneOfAnAddress() {
        val list = fromMine<AddressActivity>(R.id.rly_address)
        fun row(): View? = list.findViewById<RecyclerView>(R.id.recycleView)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }?.firstOrNull { "王小明爸爸" in texts(it) }
        idleUntil { row() != null }
        // The area text is kept to check that changing only the phone leaves the area as it was.
        val area = row()!!.findViewById<TextView>(R.id.tv_address).text.toString()
        row()!!.findViewById<View>(R.id.tv_edit).performClick()
        next<EditAddressActivity>().run {
            findViewById<EditText>(R.id.et_phone).setText("13900000009")
            findViewById<View>(R.id.btn_confirm).performClick()
        }
        idleUntil { row()?.let { texts(it).containsAll(listOf("13900000009", area)) } == true }
    }

    @Test
    fun removeAFavourite() {
        AppRunner.logIn("13800000002", "test1234")
        fun like(a: Activity, label: String) {
            idleUntil { texts(a.window.decorView).any { "即兴演讲·提高下册" in it } }
            wait(1000) // the favourite state arrives with the detail
            a.findViewById<com.fdy.common.view.titlebar.widget.CommonTitleBar>(R.id.titleBar).rightImageButton.performClick()
            val like = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.lly_like)
            // The popup's label must show the expected state before clicking, so the click toggles
            // in the intended direction.
            assertEquals(label, texts(like).joinToString())
            like.performClick()
            wait(1000)
        }
        com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailKcActivity.openActivity(app, 8)
        like(next(), "收藏")
        MyFavActivity.openActivity(app)
        val fav = next<MyFavActivity>()
        // The course favourites are on page 1. Their fragment is found by its type argument 0, not
        // by position.
        fav.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        var page: View? = null
        idleUntil { page = fav.supportFragmentManager.fragments.filterIsInstance<FavCourseFragment>().firstOrNull { it.arguments!!.getInt("type") == 0 }?.view; page != null }
        val rv = page!!.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { "即兴演讲·提高下册" in texts(rv) }
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "即兴演讲·提高下册" in texts(it) }.performClick()
        val detail = next<Activity>()
        like(detail, "已收藏")
        detail.finish()
        // The detail is closed and the list refreshed, so the list is loaded again and the course
        // must be gone from it.
        page!!.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { "即兴演讲·提高下册" !in texts(page!!) }
    }

    @Test
    fun editAvatarAgeBirthdayAndGrade() {
        AppRunner.logIn("13800000002", "test1234")
        val png = java.io.File(app.cacheDir, "me.png")
        // An 8 by 8 red PNG in the cache folder is the photo the picker hands back.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() { // the system's media store
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(png.path)) }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        MineInfoActivity.openActivity(app)
        val info = next<MineInfoActivity>()
        // Waits until no dialog shows, so each edit's dialog has closed before the next starts.
        fun done() = idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        idleUntil { info.findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        info.findViewById<View>(R.id.qiv_photo).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker does not run under Robolectric, so its result is handed back by hand with a
        // media URI that the provider above answers.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        done()
        info.findViewById<View>(R.id.rl_mine_info_age).performClick(); click(dialog(), "9岁"); done()
        info.findViewById<View>(R.id.rl_mine_info_oral).performClick(); click(dialog(), "高级"); done()
        info.findViewById<View>(R.id.rl_mine_info_birth).performClick()
        dialog()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { datePicker.updateDate(2017, 2, 8); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        done()
        MineInfoActivity.openActivity(app)
        val again = next<MineInfoActivity>()
        idleUntil { listOf(R.id.tvAge, R.id.tvBirthday, R.id.tvGrade).map { again.findViewById<TextView>(it).text.toString() } == listOf("9岁", "2017-03-08", "高级") }
        // Asks the backend directly for the student record with the session token, to compare the
        // stored avatar with the file sent.
        val me = (java.net.URL("${System.getProperty("yuhui.backend.url")}/api/s/student").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer ${UserInfoSp.instance!!.token}") }.inputStream.reader().readText()
        val avatar = com.google.gson.JsonParser.parseString(me).asJsonObject["data"].asJsonObject["avatar"].asString
        assertTrue(java.net.URL(avatar).readBytes().contentEquals(png.readBytes())) // the picture sent is the avatar stored
    }
}
