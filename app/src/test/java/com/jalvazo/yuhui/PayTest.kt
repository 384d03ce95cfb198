/*
 * Robolectric tests buy through the pay dialogs and then check the order list. A course bought
 * from its detail screen and a recorded course bought from the recorded list each open
 * MyPayDialogV2. After Payments sees the result, the dialog is still showing and no fragment
 * tagged paySucc exists. The new order then shows in its tab as waiting for payment, with its
 * total. The last test calls DialogUtils.showPay for a fixed order number and tries WeChat, then
 * Alipay. It checks that the success callback never ran.
 */
package com.jalvazo.yuhui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.next
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailKcActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseRecordedActivity
import com.jalvazo.yuhui.mvp.order.ui.activity.MyOrderActivity
import com.jalvazo.yuhui.mvp.order.ui.fragment.OrderListFragment
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.view.MyPayDialogBuilder
import com.jalvazo.yuhui.view.MyPayDialogV2
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Buying through the V2 buy endpoints; the older pay by order number. With no wallet both end not paid. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun buyingACourseMakesAnUnpaidOrderAndEndsNotPaid() {
        // Both buying tests use this account, whose orders are read back at the end.
        AppRunner.logIn("13800000002", "test1234")
        CourseDetailKcActivity.openActivity(app, 3)
        val course = next<CourseDetailKcActivity>()
        // The buy click waits until the detail shows this course's name.
        idleUntil { course.findViewById<TextView>(R.id.tv_course_name)?.text.toString() == "课程名称：绘本朗读·基础上册" }
        course.findViewById<View>(R.id.tv_reseve).performClick()
        // The dialog may not exist right after the click, so the test waits for it.
        idleUntil { ShadowDialog.getLatestDialog() is MyPayDialogV2 }
        val dialog = ShadowDialog.getLatestDialog() as MyPayDialogV2
        dialog.findViewById<View>(R.id.ll_alipay).performClick()
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        Payments.awaitAlipayResult()
        assertTrue(dialog.isShowing)
        assertNull(course.supportFragmentManager.findFragmentByTag("paySucc"))
        MyOrderActivity.openActivity(app)
        val orders = next<MyOrderActivity>()
        var list: RecyclerView? = null
        // The fragment's view and its rows appear later, so the lookup is redone in the wait; the
        // course's order is looked for in tab 0.
        idleUntil { list = orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()[0].view?.findViewById(R.id.recyclerView); list != null && "绘本朗读·基础上册 1v4" in texts(list!!) }
        assertTrue(texts(list!!).containsAll(listOf("等待您的付款", "合计金额：￥1180.00")))
    }

    @Test
    fun buyingARecordedCourseByWechatEndsNotPaid() {
        AppRunner.logIn("13800000002", "test1234")
        CourseRecordedActivity.openActivity(app)
        val courses = next<CourseRecordedActivity>()
        val list = courses.findViewById<RecyclerView>(R.id.recycleView)
        idleUntil { "AI录播·古诗朗诵" in texts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "AI录播·古诗朗诵" in texts(it) }.performClick()
        // Taken without a wait, so the row click must show the dialog at once.
        val dialog = ShadowDialog.getLatestDialog() as MyPayDialogV2
        assertTrue("¥159.00" in texts(dialog.window!!.decorView))
        // No method is picked first, so the dialog's default is used and the WeChat result is
        // awaited.
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        Payments.awaitWechatResult()
        assertTrue(dialog.isShowing)
        assertNull(courses.supportFragmentManager.findFragmentByTag("paySucc"))
        MyOrderActivity.openActivity(app)
        val orders = next<MyOrderActivity>()
        var lb: RecyclerView? = null
        // The recorded course's order is looked for in the second tab, index 1.
        idleUntil { lb = orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()[1].view?.findViewById(R.id.recyclerView); lb != null && "AI录播·古诗朗诵" in texts(lb!!) }
        assertTrue(texts(lb!!).containsAll(listOf("等待您的付款", "合计金额：￥159.00")))
    }

    @Test
    fun olderPayByOrderNumberEndsNotPaid() {
        AppRunner.logIn()
        MyOrderActivity.openActivity(app)
        val screen = next<MyOrderActivity>()
        // Set only by the success callback given to showPay.
        var paid = false
        // Opens the older MyPayDialogBuilder for a fixed order number, amount and title.
        DialogUtils.showPay(screen, screen, "courses", "980.00", "YH202403010005", "故事大王·基础上册 1v4") { paid = true }
        val dialog = ShadowDialog.getLatestDialog() as MyPayDialogBuilder
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("YH202403010005", "¥980.00")))
        // The first payment uses the default method and waits on WeChat; the dialog then switches
        // to Alipay and pays again.
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        Payments.awaitWechatResult()
        dialog.findViewById<View>(R.id.ll_alipay).performClick()
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        Payments.awaitAlipayResult()
        // After both attempts the dialog is still open and the callback has not run.
        assertTrue(dialog.isShowing && !paid)
    }
}
