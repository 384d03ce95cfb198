/*
 * Robolectric tests drive the news screens against a backend that AppRunner starts once for the
 * class, and close what each test opened. One test walks the news list. It waits for a banner with
 * two items, then finds the list inside NewsListFragment. It checks the first page and a second
 * page, then follows a banner click into a web page. The others open an article by id to check its
 * title and body, and open an unknown article and an unknown teacher to see the server's message
 * as a toast.
 */
package com.jalvazo.yuhui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.opened
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.news.ui.NewsActivity
import com.jalvazo.yuhui.mvp.news.ui.NewsDetailActivity
import com.jalvazo.yuhui.mvp.news.ui.NewsListFragment
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The news list with its banner and pages, an article, and the server's message for an unknown article or teacher. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    companion object {
        /**
         * Runs once before any test here, so every test in the class shares one backend.
         */
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    /**
     * Runs after each test, so screens left by one test do not carry into the next.
     */
    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun newsListWithBanner() {
        NewsActivity.openActivity(app)
        val news = next<NewsActivity>()
        val banner = news.findViewById<XBanner>(R.id.xbanner)
        idleUntil { banner.realCount == 2 }
        var rv: RecyclerView? = null
        idleUntil {
            // The fragment and its view exist only some time after the activity opens, so the
            // lookup is redone inside the wait rather than done once.
            rv = news.supportFragmentManager.fragments.filterIsInstance<NewsListFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            rv != null
        }
        AppRunner.shows(rv!!, 10, "孩子不敢当众说话怎么办？")
        // The text 隐藏 must not be among the texts on the whole window.
        assertFalse("隐藏" in texts(news.window.decorView))
        assertEquals("NewsDetailActivity", opened(rv!!.getChildAt(0)))
        AppRunner.loadMore(rv!!, 12, "春季班开课须知")
        // Either banner page may come first, so the expected link is looked up by the web page's
        // title.
        banner.viewPager.getChildAt(0).performClick()
        val (title, link) = AppRunner.titleAndLink(next<WebSimpleActivity>())
        // A title missing from the map gives null, which cannot equal a real link.
        assertEquals(mapOf("口才资讯" to "/wap/about/news", "家长课堂" to "/wap/about/parents")[title], link)
    }

    @Test
    fun articleShowsTitleAndRichText() {
        NewsDetailActivity.openActivity(app, 2)
        val article = next<NewsDetailActivity>()
        // Waiting on plain body text and then finding no <p> shows the HTML was rendered, not
        // shown raw.
        idleUntil { article.findViewById<TextView>(R.id.text)?.text?.contains("每天给孩子十分钟的表达时间") == true }
        assertFalse(article.findViewById<TextView>(R.id.text).text.contains("<p>"))
        assertEquals("每天十分钟，练出好口才", article.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text.toString())
    }

    @Test
    fun unknownArticleOrTeacherShowsTheServersMessage() {
        AppRunner.logIn() // the teacher page also asks whether the user has favourited it
        NewsDetailActivity.openActivity(app, 999)
        next<NewsDetailActivity>()
        // Each server message is checked as a toast right after its screen opens.
        AppRunner.toast("文章不存在")
        TeacherDetailV2Activity.openActivity(app, 999)
        next<TeacherDetailV2Activity>()
        AppRunner.toast("老师不存在")
    }
}
