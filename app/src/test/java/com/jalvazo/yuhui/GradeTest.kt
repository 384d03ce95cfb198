/*
 * Drives the grade-test screens under Robolectric by tapping their views and waiting for what they
 * show: the list of tests, sign-up for an offline test, the sign-up form's checks, the online
 * sign-up up to the payment dialog, and the H5 test's video pick. Each test logs in with
 * AppRunner.logIn before the screens that need it, starts a screen through its openActivity helper
 * and takes each later screen from AppRunner.next. The helpers pick, fillForm and pickVideo hold
 * the steps the tests share. AppRunner.backend runs once for the class, and AppRunner.close runs
 * after every test.
 */
package com.jalvazo.yuhui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.toast
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeApplyInfo2Activity
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeApplyInfoActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeOffLineTestActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeTestActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeTestRuleActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.H5TestActivity
import com.jalvazo.yuhui.mvp.mine.ui.AddressActivity
import com.jalvazo.yuhui.view.MyPayDialogV2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Grade tests, offline and online sign-up, the H5 test's video upload. */
@RunWith(RobolectricTestRunner::class)
class GradeTest {
    companion object {
        /**
         * Runs once, before any test in the class, so every test sees the same backend data that
         * the assertions below expect.
         */
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /**
     * Runs after every test, pass or fail, so screens that one test leaves open don't reach the
     * next.
     */
    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps [item] in the bottom sheet or dialog the screen shows. */
    private fun pick(item: String) {
        // Set inside the idleUntil lambda on each check, so once the wait ends it holds the dialog
        // that passed the check.
        var dialog: Dialog? = null
        // Waits for the latest dialog to be showing and to contain the item's text, so an earlier
        // dialog that is still the latest can't take the click.
        idleUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true && item in texts(dialog!!.window!!.decorView) }
        AppRunner.find(dialog!!.window!!.decorView, item)!!.performClick()
        // The condition is always true, so this only lets the tap's result settle before the
        // caller's next step.
        idleUntil { true }
    }


    /** Fills the sign-up form as a user does; the address comes from the address list. */
    private fun fillForm(form: Activity, tell: String = "13912345678") {
        // Every field the form checks gets a value that passes, so the tests can start from a full
        // form and spoil one field at a time.
        form.findViewById<EditText>(R.id.etName).setText("王小明")
        form.findViewById<EditText>(R.id.etAge).setText("8")
        form.findViewById<View>(R.id.tv_grade_sex).performClick(); pick("男")
        form.findViewById<View>(R.id.tv_grade_kouyu).performClick(); pick("1月以内")
        form.findViewById<View>(R.id.tv_grade_address).performClick()
        // The address field opens AddressActivity. Its first row is chosen and confirmed, and then
        // the form's address text must contain the street before the phone is set.
        val address = AppRunner.next<AddressActivity>()
        // A lambda rather than a value, because the row's view can only be found after the list
        // has been laid out and bound.
        val row = { address.findViewById<RecyclerView>(R.id.recycleView)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil { row() != null }
        row()!!.performClick()
        address.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { form.findViewById<TextView>(R.id.tv_grade_address).text.contains("东四北大街100号") }
        // The default is an 11-digit number. signUpFormChecks passes "12345" so that every other
        // field passes and only the phone check fails.
        form.findViewById<EditText>(R.id.etTell).setText(tell)
    }

    @Test
    fun browseGradeTests() {
        AppRunner.logIn()
        GradeTestActivity.openActivity(app)
        val grade = AppRunner.next<GradeTestActivity>()
        val list = grade.findViewById<RecyclerView>(R.id.recycleView)
        // Waits for all three tests from the backend and for row 0 to be bound, because clicking
        // needs a laid-out row.
        idleUntil { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue("2024春季线下等级测评" in texts(list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first row opens the offline test's screen with an "id" extra of 1. The default of 0
        // makes the assertion fail if the extra is missing.
        assertEquals(1, AppRunner.next<GradeOffLineTestActivity>().intent.getIntExtra("id", 0))
    }

    @Test
    fun signUpForAnOfflineTest() {
        AppRunner.logIn()
        GradeOffLineTestActivity.openActivity(app, 2, false, "")
        val test = AppRunner.next<GradeOffLineTestActivity>()
        // The next button is tapped only after the test's details have loaded.
        idleUntil { "测评介绍" in texts(test.window.decorView) }
        test.findViewById<View>(R.id.btnNext).performClick()
        val form = AppRunner.next<GradeApplyInfoActivity>()
        fillForm(form)
        form.findViewById<View>(R.id.btn_grade_next).performClick()
        // The success text may be in a dialog or in the form's own window. When there is no dialog
        // yet, the elvis falls back to the form.
        idleUntil { "恭喜您报名成功" in texts(ShadowDialog.getLatestDialog()?.window?.decorView ?: form.window.decorView) }
    }

    @Test
    fun signUpFormChecks() {
        AppRunner.logIn()
        GradeApplyInfoActivity.openActivity(app, 1, 1)
        val form = AppRunner.next<GradeApplyInfoActivity>()
        val next = form.findViewById<View>(R.id.btn_grade_next)
        // Each tap on next stops at the first check that fails, so the toasts come in the form's
        // order: name, age, sex, and later phone.
        next.performClick(); toast("请输入姓名")
        form.findViewById<EditText>(R.id.etName).setText("王小明")
        // An age that isn't digits fails the age check, even though the name is filled.
        form.findViewById<EditText>(R.id.etAge).setText("八岁")
        next.performClick(); toast("请输入正确年龄")
        form.findViewById<EditText>(R.id.etAge).setText("8")
        next.performClick(); toast("请选择性别")
        // fillForm sets every field again, so only the short phone number is left to fail.
        fillForm(form, tell = "12345")
        next.performClick(); toast("请输入正确的联系电话")
    }

    @Test
    fun signUpAndPayForAnOnlineTestIsNotPaid() {
        AppRunner.logIn()
        GradeTestActivity.openActivity(app)
        // The online path runs from the enter button to the rules screen, then to the same form,
        // and then to a second screen for stage and level.
        AppRunner.next<GradeTestActivity>().findViewById<View>(R.id.gradeEnter).performClick()
        AppRunner.next<GradeTestRuleActivity>().findViewById<View>(R.id.btnNext).performClick()
        val form = AppRunner.next<GradeApplyInfoActivity>()
        fillForm(form)
        form.findViewById<View>(R.id.btn_grade_next).performClick()
        val level = AppRunner.next<GradeApplyInfo2Activity>()
        // Both the stage and the level are checked before payment, and the stage comes first.
        level.findViewById<View>(R.id.btn_grade_next).performClick(); toast("请选择阶段")
        level.findViewById<View>(R.id.tv_grade_jieduan).performClick(); pick("启蒙阶段")
        level.findViewById<View>(R.id.btn_grade_next).performClick(); toast("请选择等级")
        level.findViewById<View>(R.id.tv_grade_dengji).performClick(); pick("二级")
        level.findViewById<View>(R.id.btn_grade_next).performClick()
        var pay: MyPayDialogV2? = null
        // The as? cast gives null for any other kind of dialog, so the wait goes on until the pay
        // dialog itself is showing.
        idleUntil { pay = ShadowDialog.getLatestDialog() as? MyPayDialogV2; pay?.isShowing == true }
        // The pay dialog must show a price, meaning some text that starts with ¥.
        assertTrue(texts(pay!!.window!!.decorView).any { it.startsWith("¥") })
        pay!!.findViewById<View>(R.id.btn_pay).performClick()
        // Waits 2.5 s of wall-clock time after the pay tap. This gives any success screen or
        // dialog time to appear, so the two checks that follow mean something.
        val end = System.currentTimeMillis() + 2500
        idleUntil { System.currentTimeMillis() > end }
        // Tapping pay must not start any screen in that time.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).none { it.startsWith("支付成功") })
    }

    @Test
    fun takeTheH5TestAndUploadItsVideo() {
        UserInfoSp.instance.isLogin = false // a guest: the app's user store outlives the previous test's log-in
        H5TestActivity.openActivity(app, ComParamContact.AppUrl.BASE_URL_V2_TEST + "?pager_id=1", "测试", 1, "等级测试", "")
        var h5 = AppRunner.next<H5TestActivity>()
        h5.findViewById<View>(R.id.btn_test_next).performClick(); toast("请先登录")
        AppRunner.logIn()
        H5TestActivity.openActivity(app, ComParamContact.AppUrl.BASE_URL_V2_TEST + "?pager_id=1", "测试", 1, "等级测试", "")
        h5 = AppRunner.next()
        h5.findViewById<View>(R.id.btn_test_next).performClick()
        pickVideo(h5)
        // 继续测试 (a result_id page): the page's script starts the pick
        H5TestActivity.openActivity(app, ComParamContact.AppUrl.BASE_URL_V2_TEST + "?result_id=2", "继续测试", 2, "等级测试", "")
        h5 = AppRunner.next()
        (AppRunner.web(h5).getJavascriptInterface("android") as JSHelper).uploadLevelVideo("")
        pickVideo(h5)
    }

    /** Picks a video in the picker [h5] asked for; the upload ends in the dialog. */
    private fun pickVideo(h5: H5TestActivity) {
        // The picker was started for a result, and its intent is passed back so the result matches
        // the request.
        val picker = shadowOf(h5).nextStartedActivityForResult
        // A 64-byte file with an .mp4 suffix. Only its path goes into the result.
        val video = File.createTempFile("test", ".mp4").apply { writeBytes(ByteArray(64)) }
        // Hands back a RESULT_OK intent that PictureSelector has filled with one LocalMedia, as
        // the picker itself would. The upload starts from that result.
        shadowOf(h5).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = video.path })))
        // The dialog may be missing at first, so the wait falls back to the H5 screen's own
        // window.
        idleUntil { "恭喜您测试完成" in texts(ShadowDialog.getLatestDialog()?.window?.decorView ?: h5.window.decorView) }
    }
}
