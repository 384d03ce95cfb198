/*
 * Robolectric tests of the web screens and the JavaScript bridges their pages call. The tests call
 * the bridge objects registered under "testInterface" and "android" directly, as a page script
 * would. They then check what comes back: toasts, activities finished or started, EventBus events,
 * and javascript: URLs loaded into the web view as the answer to the page. Most tests log in
 * first. The H5 test page is opened through one shared helper, which both the speech test and the
 * bridge-actions test use.
 */
package com.jalvazo.yuhui

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.web
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.js.WebCodeActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.RecordDetailActivity
import com.jalvazo.yuhui.mvp.grade.ui.activity.H5TestActivity
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.home.ui.SimapleWebFragment
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.view.X5WebView
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseInfoActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkH5Activity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** Web pages and the bridges their pages call (called here as the page's script would). */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every page address below is built on this base, so the URL checks compare against the same
     * string the activity loaded.
     */
    private val base = ComParamContact.AppUrl.BASE_URL_V2

    @Test
    fun webPageShowsTitleProgressAndGoesBack() {
        WebSimpleActivity.openActivity(app, "$base/wap/about/level_test", "用户协议")
        val page = AppRunner.next<WebSimpleActivity>()
        val bar = page.findViewById<CommonTitleBar>(R.id.titleBar)
        assertEquals("用户协议", bar.centerTextView.text.toString())
        assertEquals("$base/wap/about/level_test", web(page).lastLoadedUrl)
        // The chrome client is taken from the web view and called by hand, with progress 40 and
        // then 100, instead of a real page load.
        val chrome = web(page).webChromeClient!!
        val view = page.findViewById<X5WebView>(R.id.webView).view as WebView
        val pb = page.findViewById<ProgressBar>(R.id.pb)
        // Below 100 the progress bar is shown and follows the value; at 100 it is hidden.
        chrome.onProgressChanged(view, 40)
        assertEquals(View.VISIBLE, pb.visibility); assertEquals(40, pb.progress)
        chrome.onProgressChanged(view, 100)
        assertEquals(View.GONE, pb.visibility)
        // Clicking the title bar's first child must finish the page.
        bar.getChildAt(0).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun sliderCaptchaAsksForAnSmsCode() {
        LoginActivity.openActivity(app)
        val login = AppRunner.next<LoginActivity>()
        // The login mode is switched before the number is typed and a code is asked for.
        login.findViewById<View>(R.id.tv_login_model).performClick()
        login.findViewById<EditText>(R.id.et_login).setText("13900009999")
        login.findViewById<View>(R.id.tv_getcode).performClick()
        var page = AppRunner.next<WebCodeActivity>()
        // The same slider answer is sent for both numbers, so only the phone number decides the
        // outcome.
        val slide = """{"token":"t1","csessionid":"s1","sig":"g1","value":"pass","scene":"nc_login"}"""
        (web(page).getJavascriptInterface("testInterface") as com.jalvazo.yuhui.js.CommJsHelper).getSlideData(slide)
        // The first number must be refused with a toast, and no code is sent.
        AppRunner.toast("该手机号未注册")
        login.findViewById<EditText>(R.id.et_login).setText("13800000001")
        login.findViewById<View>(R.id.tv_getcode).performClick()
        page = AppRunner.next()
        (web(page).getJavascriptInterface("testInterface") as com.jalvazo.yuhui.js.CommJsHelper).getSlideData(slide)
        // For the second number the captcha page finishes, and the get-code button switches to its
        // countdown text.
        idleUntil { page.isFinishing }
        idleUntil { login.findViewById<TextView>(R.id.tv_getcode).text.endsWith("秒后重新获取") }
    }

    private fun h5Test(): H5TestActivity {
        // Paper id 1 goes into the query string; the other arguments are passed as given.
        H5TestActivity.openActivity(app, ComParamContact.AppUrl.BASE_URL_V2_TEST + "?pager_id=1", "测试", 7, "讲故事", "")
        return AppRunner.next()
    }

    @Test
    fun speechEvaluationThroughTheEngine() {
        AppRunner.logIn()
        val page = h5Test()
        val js = web(page).getJavascriptInterface("android") as JSHelper
        // A plain string instead of JSON must be refused with a toast before any evaluation
        // starts.
        js.uploadXianShengSDK("题目")
        AppRunner.toast("题目数据异常")
        js.uploadXianShengSDK("""{"coreType":"cn.sent.score","refText":"春眠不觉晓","rank":100,"symbol":1,"gat_down_time":0}""")
        // The result comes back to the page as a javascript: URL that calls
        // window.xianShengSdkResult, and it must contain the reference text from the request.
        js.stopSsound("")
        idleUntil { web(page).lastLoadedUrl?.startsWith("javascript:window.xianShengSdkResult(") == true }
        assertTrue(web(page).lastLoadedUrl!!.contains("春眠不觉晓"))
    }

    /**
     * Collects the code of each BaseEvent posted while it is registered, so the test can check
     * which events a bridge call sent.
     */
    class Events { val codes = ArrayList<Int>(); @Subscribe fun on(e: BaseEvent<Any>) { codes.add(e.code) } }

    @Test
    fun otherBridgeActions() {
        AppRunner.logIn()
        // MainActivity is opened first, so that goToHome has a main screen to return to.
        MainActivity.openActivity(app)
        val main = AppRunner.next<MainActivity>()
        PkH5Activity.openActivity(app, "$base/wap/pk", "11", "1", "")
        val pk = AppRunner.next<PkH5Activity>()
        val js = web(pk).getJavascriptInterface("android") as JSHelper
        val events = Events().also { EventBus.getDefault().register(it) }
        js.testSuccessResult("""{"score":"93"}""")
        // testSuccessResult must post an event with code 52. The collector is unregistered right
        // after this check.
        idleUntil { 52 in events.codes }
        EventBus.getDefault().unregister(events)
        js.uploadLevelVideo("")
        // uploadLevelVideo must start an activity from the com.luck.picture.lib package, checked
        // by the class-name prefix of the next started activity.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib."))
        js.closePage("")
        assertTrue(pk.isFinishing)
        js.goToHome("")
        AppRunner.next<MainActivity>()
        // goToHome brings MainActivity back with its pager on page index 2.
        assertEquals(2, main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        val test = h5Test()
        (web(test).getJavascriptInterface("android") as JSHelper).pkLookMore()
        // On the H5 test page, pkLookMore finishes that page and starts PkCourseInfoActivity.
        assertTrue(test.isFinishing)
        AppRunner.next<PkCourseInfoActivity>()
    }

    @Test
    fun recordAndUploadSpeechFromALesson() {
        AppRunner.logIn()
        // Audio and storage permissions are granted before the lesson opens, so that the recording
        // can start.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        RecordDetailActivity.openActivity(app, "1", "101", "第一课 认识声音", "跟读练习", "", 1, "$base/wap/lesson?id=101", "199.00", "1")
        val lesson = AppRunner.next<RecordDetailActivity>()
        idleUntil { lesson.findViewById<View>(R.id.webView) != null }
        val js = web(lesson).getJavascriptInterface("android") as SimapleWebFragment.JS
        // The bean's param block carries the fields sent with the upload; the callback names and
        // uploadUrl are left empty.
        val bean = """{"fileName":"audio","header":{},"onError":"","onSuccess":"","uploadUrl":"",""" +
            """"param":{"id":"1","token":"t","app_type":"android","refText":"认识声音","order":"1","h5_menu_id":"101","p_id":"1","menu_id":"101"}}"""
        js.luyin_end("{}") // the page ends a recording it never started: nothing to stop or upload
        assertFalse(web(lesson).lastLoadedUrl.orEmpty().startsWith("javascript:luyin_end_onSuccess("))
        js.luyin_start(bean)
        // Starting a recording answers the page with luyin_start_onSuccess and an empty object.
        idleUntil { web(lesson).lastLoadedUrl == "javascript:luyin_start_onSuccess({})" }
        js.luyin_end("{}")
        idleUntil { web(lesson).lastLoadedUrl?.startsWith("javascript:luyin_end_onSuccess(") == true }
        // The answer at the end of the recording must include a rank field.
        assertTrue(web(lesson).lastLoadedUrl!!.contains("\"rank\""))
    }
}
