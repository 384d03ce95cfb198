/*
 * Robolectric tests open a logged-in user's order list and read the pages of OrderListFragment
 * through their OrderListAdapter data. The first test loads ten orders and scrolls to load more.
 * For each pay_status value it checks the row's status text and that the pay button shows no
 * MyPayDialogV2 unless the order is unpaid. It then switches to the second tab. The second test
 * opens the pay dialog for an unpaid order and tries WeChat, then Alipay. It checks that the order
 * stays unpaid and the dialog stays open.
 */
package com.jalvazo.yuhui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SlidingTabLayout
import com.jalvazo.yuhui.AppRunner.idleUntil
import com.jalvazo.yuhui.AppRunner.texts
import com.jalvazo.yuhui.mvp.order.ui.activity.MyOrderActivity
import com.jalvazo.yuhui.mvp.order.ui.adapter.OrderListAdapter
import com.jalvazo.yuhui.mvp.order.ui.fragment.OrderListFragment
import com.jalvazo.yuhui.view.MyPayDialogV2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My orders by state, paged; paying an unpaid order ends not paid (no wallet). */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @After fun close() = AppRunner.close()

    /**
     * Logs in first, since the orders shown belong to the logged-in user.
     */
    private fun openOrders(): MyOrderActivity {
        AppRunner.logIn()
        MyOrderActivity.openActivity(RuntimeEnvironment.getApplication())
        return AppRunner.next()
    }

    /**
     * Tab i is taken as the i-th OrderListFragment, so this relies on the fragments being listed
     * in tab order; requireView throws if that page has no view yet.
     */
    private fun list(orders: MyOrderActivity, tab: Int): RecyclerView =
        orders.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()[tab].requireView().findViewById(R.id.recyclerView)

    /**
     * Counts the adapter's items rather than child views, so rows scrolled off screen still count.
     */
    private fun size(list: RecyclerView) = (list.adapter as OrderListAdapter).data.size

    @Test
    fun ordersByStatePaged() {
        val orders = openOrders()
        val kc = list(orders, 0)
        // The first page holds ten orders; scrolling far past the end asks for the next page, seen
        // as more than ten.
        idleUntil { size(kc) == 10 }
        kc.scrollBy(0, 100000)
        idleUntil { size(kc) > 10 }
        val data = (kc.adapter as OrderListAdapter).data
        for ((state, text) in listOf("0" to "等待您的付款", "1" to "已购买完成", "2" to "已取消付款")) {
            // First loaded order in this state; indexOfFirst gives -1 when none is loaded.
            val p = data.indexOfFirst { it.pay_status == state }
            kc.scrollToPosition(p)
            // Rows are recycled, so the wait lasts until the holder at p is bound and shows this
            // state's text.
            idleUntil { kc.findViewHolderForAdapterPosition(p)?.itemView?.let { text in texts(it) } == true }
            if (state != "0") { // a paid or cancelled order's button, its row maybe an unpaid one's before, asks no payment
                kc.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<View>(R.id.tv_action_pay).performClick()
                assertFalse(text, ShadowDialog.getLatestDialog().let { it is MyPayDialogV2 && it.isShowing })
            }
        }
        (orders.findViewById<SlidingTabLayout>(R.id.tabLayout).getTitleView(1).parent as View).performClick()
        val lb = list(orders, 1)
        idleUntil { texts(lb).containsAll(listOf("AI录播·古诗朗诵", "AI录播·绘本朗读")) }
    }

    @Test
    fun payingAnUnpaidOrderEndsNotPaid() {
        val orders = openOrders()
        val kc = list(orders, 0)
        idleUntil { size(kc) > 0 }
        // pay_status "0" marks an unpaid order.
        val row = (kc.adapter as OrderListAdapter).data.indexOfFirst { it.pay_status == "0" }
        val order = (kc.adapter as OrderListAdapter).data[row]
        kc.scrollToPosition(row)
        idleUntil { kc.findViewHolderForAdapterPosition(row) != null }
        kc.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_action_pay).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MyPayDialogV2
        // The failure message lists the dialog's texts. The dialog must show the order's title and
        // its pay_amount after a ¥ sign.
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).containsAll(listOf(order.title!!, "¥${order.pay_amount}")))
        dialog.findViewById<View>(R.id.ll_wx).performClick()
        assertTrue(dialog.findViewById<View>(R.id.iv_wechat).isSelected)
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        // Each attempt waits on Payments before the next click, so the two results do not overlap.
        Payments.awaitWechatResult()
        dialog.findViewById<View>(R.id.ll_alipay).performClick()
        assertTrue(dialog.findViewById<View>(R.id.iv_alipay).isSelected)
        dialog.findViewById<View>(R.id.btn_pay).performClick()
        Payments.awaitAlipayResult()
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue("等待您的付款" in texts(kc.findViewHolderForAdapterPosition(row)!!.itemView))
    }
}
