/*
 * Drives the account screens under Robolectric against the test backend, which starts once per
 * class. Each test opens a screen, types into fields by id, clicks, and polls with idleUntil until
 * the expected state or toast appears. Account state lives in the UserInfoSp singleton, so each
 * test starts by clearing it, and AppRunner.close tears down the started activities afterwards.
 * Fresh numbers from newPhone keep the register and bind flows apart from the seeded accounts. SMS
 * codes are read back from the backend's outbox.
 */
package com.jalvazo.yuhui

import android.app.Activity
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.newAccount
import com.jalvazo.yuhui.AppRunner.newPhone
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.sms
import com.jalvazo.yuhui.AppRunner.solveCaptcha
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.ui.BindPhoneActivity
import com.jalvazo.yuhui.mvp.login.ui.ForgetActivity
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.login.ui.RegActivity
import com.jalvazo.yuhui.mvp.mine.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in by password or SMS code, third-party sign-in, register, reset the password, stay logged in, log out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /** The account store outlives a test (a singleton over cached preferences): each test starts logged out. */
    @Before fun loggedOut() = UserInfoSp.instance.clearAccount()
    /**
     * Waits for running HTTP calls, then destroys this test's activities, so their answers don't
     * land in the next test.
     */
    @After fun close() = AppRunner.close()

    /**
     * A getter, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * idleUntil { true } runs the main looper once, so work posted by the click is done before the
     * next step.
     */
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idleUntil { true } }
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /** Waits for the toast [text] (the app's toasts show their text in a view of their own). */
    private fun toast(text: String) { AppRunner.toast(text); ShadowToast.reset() }
    /**
     * The button turns into a countdown only after the code request was answered, so this waits
     * for the server.
     */
    private fun countingDown(a: Activity, id: Int) = idleUntil { a.findViewById<TextView>(id).text.endsWith("秒后重新获取") }
    private fun login(): LoginActivity { LoginActivity.openActivity(app); return next() }

    @Test
    fun logInWithPassword() {
        val login = login()
        val pwd = login.findViewById<EditText>(R.id.et_pwd)
        type(login, R.id.et_login, "13800000001")
        type(login, R.id.et_pwd, "abc123456")
        // The eye icon toggles: the first click shows the password in plain text, and the second
        // masks it again.
        click(login, R.id.iv_show_hine_pwd)
        assertTrue(pwd.transformationMethod is HideReturnsTransformationMethod)
        click(login, R.id.iv_show_hine_pwd)
        assertTrue(pwd.transformationMethod is PasswordTransformationMethod)
        click(login, R.id.btn_login)
        idleUntil { login.isFinishing && UserInfoSp.instance.mobile == "13800000001" } // an earlier test's late log-in may close it first
        assertTrue(UserInfoSp.instance.isLogin)
    }

    @Test
    fun logInChecksShowTheirMessages() {
        val login = login()
        // Each click is answered by the first check it fails. The fields are filled one at a time,
        // so each message in turn becomes the first failure.
        click(login, R.id.btn_login); toast("请输入手机号")
        click(login, R.id.tv_getcode); toast("请输入正确的手机号码")
        type(login, R.id.et_login, "13800000001")
        click(login, R.id.btn_login); toast("请输入密码")
        type(login, R.id.et_pwd, "wrong1234")
        click(login, R.id.btn_login); toast("密码错误")
        // Switches to SMS mode, where the login button checks the code field instead of the
        // password.
        click(login, R.id.tv_login_model)
        click(login, R.id.btn_login); toast("请输入验证码")
        type(login, R.id.et_code, "000000")
        click(login, R.id.btn_login); toast("验证码错误")
        assertFalse(UserInfoSp.instance.isLogin)
    }

    @Test
    fun logInWithSmsCode() {
        val login = login()
        click(login, R.id.tv_login_model)
        // group_code holds the code field and is visible in SMS mode.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.group_code).visibility)
        type(login, R.id.et_login, "13800000002")
        click(login, R.id.tv_getcode)
        // Here the code request goes through the slider-captcha page first. The bind and reset
        // flows below go straight to the countdown.
        solveCaptcha()
        countingDown(login, R.id.tv_getcode)
        // sms returns the last code sent to that number, so it has to come after the countdown
        // proves a code was sent.
        type(login, R.id.et_code, sms("13800000002"))
        click(login, R.id.btn_login)
        idleUntil { login.isFinishing }
        assertTrue(UserInfoSp.instance.isLogin)
    }

    @Test
    fun thirdPartySignInBindsAPhoneThenLogsInDirectly() {
        // A number no earlier run used, so the first bind registers it on the backend.
        val phone = newPhone()
        val login = login()
        click(login, R.id.tv_qq_login)
        // The first visit only checks the link back to log-in: its one clickable span closes the
        // bind screen.
        next<BindPhoneActivity>().run {
            val link = findViewById<TextView>(R.id.tv_login)
            assertEquals("已有账号，请直接 登录", link.text.toString())
            (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
            assertTrue(isFinishing)
        }
        click(login, R.id.tv_qq_login)
        val bind = next<BindPhoneActivity>()
        type(bind, R.id.et_login, phone)
        click(bind, R.id.tv_get_code)
        countingDown(bind, R.id.tv_get_code)
        type(bind, R.id.et_code, sms(phone))
        type(bind, R.id.et_pwd, "abc12345")
        // Confirm without ticking the agreement brings the agreement toast. iv_pro ticks it, and
        // the second confirm goes through.
        click(bind, R.id.btn_confirm); toast(app.getString(R.string.toast_agree_pro))
        click(bind, R.id.iv_pro)
        click(bind, R.id.btn_confirm)
        idleUntil { bind.isFinishing }
        assertEquals(phone, UserInfoSp.instance.mobile)
        // Logs out locally while the binding stays on the backend, so the next third-party sign-in
        // logs straight in without the bind screen.
        UserInfoSp.instance.clearAccount()
        val again = login()
        click(again, R.id.tv_qq_login)
        idleUntil { again.isFinishing }
        assertTrue(UserInfoSp.instance.isLogin)
    }

    @Test
    fun registerThenLogIn() {
        val phone = newPhone()
        val login = login()
        click(login, R.id.tv_quick_reg)
        val reg = next<RegActivity>()
        val pro = reg.findViewById<TextView>(R.id.tv_pro)
        (pro.text as Spanned).getSpans(0, pro.text.length, ClickableSpan::class.java)[0].onClick(pro)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebSimpleActivity::class.java.name, page.component!!.className)
        assertEquals("https://regapp.example/h5/userAgreement.html", page.getStringExtra("url"))
        type(reg, R.id.et_login, phone)
        click(reg, R.id.tv_get_code)
        solveCaptcha()
        countingDown(reg, R.id.tv_get_code)
        type(reg, R.id.et_code, sms(phone))
        type(reg, R.id.et_pwd, "abc12345")
        click(reg, R.id.btn_reg); toast(app.getString(R.string.toast_agree_pro))
        click(reg, R.id.iv_pro)
        click(reg, R.id.btn_reg)
        idleUntil { reg.isFinishing }
        // Logging in with the chosen password proves the account was registered.
        AppRunner.logIn(phone, "abc12345")
    }

    @Test
    fun resetForgottenPassword() {
        // newAccount registers the number over plain HTTP with password abc12345, so no register
        // screen is needed.
        val phone = newAccount()
        val login = login()
        click(login, R.id.tv_forget_pwd)
        val forget = next<ForgetActivity>()
        type(forget, R.id.et_login, phone)
        click(forget, R.id.tv_get_code)
        countingDown(forget, R.id.tv_get_code)
        type(forget, R.id.et_code, sms(phone))
        type(forget, R.id.et_pwd, "abc")
        // "abc" is shorter than the 6 to 18 characters the rule asks for, so the reset is refused
        // and the screen stays open.
        click(forget, R.id.btn_determine); toast("密码不规范，请输入6-18位数字，字母")
        type(forget, R.id.et_pwd, "new54321")
        click(forget, R.id.btn_determine)
        idleUntil { forget.isFinishing }
        // Logging in with the new password proves the reset reached the server.
        AppRunner.logIn(phone, "new54321")
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallSentAgain() {
        // This property, together with the 2100 ms sleep, makes the token outdated by the time
        // MainActivity loads the profile. The finally block clears it so later tests don't inherit
        // it.
        System.setProperty("yuhui.backend.token_ttl", "2")
        try {
            AppRunner.logIn()
            val old = UserInfoSp.instance.token
            Thread.sleep(2100)
            // Set so that the screen after the splash is MainActivity, which launch takes as the
            // next screen.
            UserInfoSp.instance.isFirstOpen = false
            AppRunner.launch<MainActivity>()
            // The profile name arrives only once the call has succeeded after the refresh, and the
            // changed token shows a refresh happened.
            idleUntil { UserInfoSp.instance.realname == "王小明" }
            assertNotEquals(old, UserInfoSp.instance.token)
            assertTrue(UserInfoSp.instance.isLogin)
        } finally {
            System.clearProperty("yuhui.backend.token_ttl")
        }
    }

    @Test
    fun failedRefreshLogsOutToLogIn() {
        AppRunner.logIn()
        // A token the server rejects: the refresh fails, the app logs out, and LoginActivity is
        // started.
        UserInfoSp.instance.token = "a-token-the-server-does-not-know"
        UserInfoSp.instance.isFirstOpen = false
        AppRunner.launch<MainActivity>()
        next<LoginActivity>()
        assertFalse(UserInfoSp.instance.isLogin)
        // After log-out the token may be null or empty; the elvis operator lets both pass.
        assertEquals("", UserInfoSp.instance.token ?: "")
    }

    @Test
    fun logOutFromSettings() {
        AppRunner.logIn()
        SettingActivity.openActivity(app)
        // Log-out asks for LoginActivity and then MainActivity, and next takes the intents in that
        // order.
        click(next<SettingActivity>(), R.id.btn_loginout)
        next<LoginActivity>()
        next<MainActivity>()
        assertFalse(UserInfoSp.instance.isLogin)
    }
}
