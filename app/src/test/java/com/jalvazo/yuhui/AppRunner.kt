package com.jalvazo.yuhui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fdy.common.http.EasyHttp
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.backend.BackendServer
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.CommJsHelper
import com.jalvazo.yuhui.js.WebCodeActivity
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.SplashActivity
import com.jalvazo.yuhui.view.timedown.ScheduledThreadManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration

/** Runs the app as its host does: the backend stand-in, the launcher activity, the activities it starts. */
object AppRunner {
    /** Starts the backend stand-in once per JVM on the port of the setting `yuhui.backend.url` (see app/pom.xml). */
    fun backend() {
        try {
            BackendServer.start(URI(System.getProperty("yuhui.backend.url")).port)
        } catch (e: RuntimeException) {
            if (e.cause !is BindException && e !is BindException) throw e // already running
        }
    }

    /** Runs the main looper, its clock and frames until [done] holds; background work (HTTP, Rx io) goes on meanwhile. */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Runs the app for [ms] (real time), whatever comes. */
    fun wait(ms: Long) = runCatching { idleUntil(ms) { false } }

    /** The activities that the test started, oldest first, as the system's task holds them, finishing ones too until [close]. */
    private val task = ArrayList<ActivityController<out Activity>>()

    /**
     * Starts, as the system would, the next activity that the app asked for. A singleTask activity already in the
     * task gets the intent in onNewIntent instead, and the activities above it finish.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        val app = RuntimeEnvironment.getApplication()
        var intent: android.content.Intent? = null
        idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        val type = Class.forName(intent!!.component!!.className) as Class<T>
        val i = task.indexOfFirst { it.get().javaClass == type && !it.get().isFinishing }
        if (i >= 0 && app.packageManager.getActivityInfo(intent!!.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            task.drop(i + 1).forEach { it.get().finish() }
            return task[i].newIntent(intent).get() as T
        }
        return started(Robolectric.buildActivity(type, intent).setup().visible()).get()
    }

    /** Hands an activity that the test built itself to [close]. */
    fun <T : Activity> started(activity: ActivityController<T>) = activity.also { task.add(it) }

    /**
     * Ends the test as the system ends the app's task: destroys each activity the test started, newest first, through
     * pause and stop as far as its state needs, then stops TimeDownView's ticks on the app's shared pool. Answers still
     * on their way land first: requests that no screen's lifecycle cancels (the teacher page's favourite) post them.
     */
    fun close() {
        idleUntil { EasyHttp.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }
        task.asReversed().forEach { it.close() }
        task.clear()
        ScheduledThreadManager.getThreadPollProxy().shutDown()
    }

    /** Clicks [view] and returns the simple name of the activity the app asks for (without starting it). */
    fun opened(view: View): String {
        view.performClick()
        var intent: android.content.Intent? = null
        idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!.component!!.className.substringAfterLast('.')
    }

    /** Waits until the list [rv] shows [count] rows, [text] among them. */
    fun shows(rv: androidx.recyclerview.widget.RecyclerView, count: Int, text: String) = try {
        idleUntil { rv.adapter?.itemCount == count && text in texts(rv) }
    } catch (e: IllegalStateException) {
        throw AssertionError("${rv.adapter?.itemCount} rows, shown ${rv.isShown}: ${texts(rv.rootView)}")
    }

    /**
     * Scrolls [rv] to its end as a user does, again while the refresh spinner still closes, until load-more has
     * brought it to [count] rows, [text] among them, and loading has ended (no spinner; no further page asked for).
     */
    fun loadMore(rv: androidx.recyclerview.widget.RecyclerView, count: Int, text: String) {
        fun spins(v: View): Boolean = v.isShown && (v is android.widget.ProgressBar || v is ViewGroup && (0 until v.childCount).any { spins(v.getChildAt(it)) })
        idleUntil {
            rv.scrollBy(0, -1)
            rv.scrollBy(0, 100000)
            rv.adapter?.itemCount == count && text in texts(rv) && !spins(rv.parent as View)
        }
    }

    /** Turns the phone: the system makes [activity] again from its saved state. Returns the new activity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> turn(activity: T): T = task.first { it.get() === activity }.recreate().get() as T

    /** Grants what the manifest asks for, as a user would at the prompt. */
    fun grant() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
    }

    /** Grants what the manifest asks for, starts the launcher and returns the next screen. */
    fun <T : Activity> launch(): T {
        grant()
        started(Robolectric.buildActivity(SplashActivity::class.java).setup())
        return next()
    }

    /** Logs in through the app's log-in screen with a seeded account of the backend stand-in (see README). */
    fun logIn(phone: String = "13800000001", password: String = "abc123456") {
        UserInfoSp.instance.isLogin = false // an earlier test's log-in outlives its app in SPUtils' cache
        LoginActivity.openActivity(RuntimeEnvironment.getApplication())
        val login = next<LoginActivity>()
        login.findViewById<EditText>(R.id.et_login).setText(phone)
        login.findViewById<EditText>(R.id.et_pwd).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { UserInfoSp.instance.isLogin }
    }

    fun newPhone() = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    /** The last code the stand-in's SMS outbox sent to [phone]. */
    fun sms(phone: String) = URL("${System.getProperty("yuhui.backend.url")}/sms/$phone").readText()

    /** An account registered on the stand-in with password abc12345. */
    fun newAccount(): String {
        val phone = newPhone()
        fun post(path: String, body: String) = (URL("${System.getProperty("yuhui.backend.url")}/$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("DOMAIN", "V2")
            outputStream.write(body.toByteArray()); inputStream.readBytes(); disconnect()
        }
        post("api/s/reg-code", "mobile=$phone")
        post("api/s/register", "mobile=$phone&code=${sms(phone)}&password=abc12345")
        return phone
    }

    /** The slider-captcha page's script reports a solved slider through the page's bridge. */
    fun solveCaptcha() {
        val page = next<WebCodeActivity>()
        (web(page).getJavascriptInterface("testInterface") as CommJsHelper)
            .getSlideData("""{"token":"t1","csessionid":"s1","sig":"g1","value":"pass","scene":"nc"}""")
        idleUntil { page.isFinishing }
    }

    /** The texts a user sees on the screen. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every text in [v], shown or not (a dialog's window, a toast's view). */
    fun all(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the latest toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast().takeUnless { it.isNullOrEmpty() } ?: all(it.view).joinToString("") }

    /** Waits for the toast [text]; a later one (another request's answer) may already cover it. */
    fun toast(text: String) = idleUntil { toast() == text || shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { all(it.view).joinToString("") == text } }

    /** The shown view whose text is [text]. */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The web page screen's title and the link it loaded (less the V2 host). */
    fun titleAndLink(page: Activity) = page.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString() to
        web(page).lastLoadedUrl?.substringAfter(ComParamContact.AppUrl.BASE_URL_V2)

    /** The page's web view as the X5 class runs it here (the system one, no JS engine): its bridges and loaded urls. */
    fun web(activity: Activity): ShadowWebView =
        shadowOf(activity.findViewById<com.jalvazo.yuhui.view.X5WebView>(R.id.webView).view as android.webkit.WebView)

    /** Draws the screen into a PNG (Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
