/*
 * Static helpers that build and show the app's dialogs: QMUI bottom list sheets, payment dialogs,
 * and tip and medal dialog fragments. The payment helpers show a dialog, fill in its fields, and
 * then map the tapped button index to a PayUtils call. Each call gets a trailing lambda that
 * dismisses the dialog and then runs the caller's onSuccess. Tip dialogs close themselves after
 * 1500 ms through the App handler, while medal dialogs have no timer. Every method except the two
 * showBottomDialog overloads is marked @JvmStatic, so Java can call it as a static.
 */
package com.jalvazo.yuhui.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.MedalDialog
import com.jalvazo.yuhui.view.MyPayDialogBuilder
import com.jalvazo.yuhui.view.MyPayDialogV2
import com.jalvazo.yuhui.view.TipDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.jetbrains.anko.runOnUiThread

class DialogUtils {

    companion object {
        /**
         * The List and Array overloads behave identically. The sheet is dismissed before the
         * callback runs, so the callback may open another dialog.
         */
        fun showBottomDialog(context: Context, items: List<String>, l: CallBackBottomDialog) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            // Items are added in list order, so the position passed to onSelect is the index into
            // items. The item view and tag go unused.
            items.forEach { s -> builder.addItem(s) }
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                l.onSelect(position)
            }
            builder.build().show()
        }

        fun showBottomDialog(context: Context, items: Array<String>, l: CallBackBottomDialog) {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            items.forEach { s -> builder.addItem(s) }
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                l.onSelect(position)
            }
            builder.build().show()
        }

        @JvmStatic
        fun showPay(lifecycleOwner: LifecycleOwner, context: FragmentActivity, type: String?, money: String?, orderId: String?, title: String?, onSuccess: () -> Unit) {
            // The dialog is shown first, and its amount and order id are set afterwards. The
            // amount gets a yuan sign prefix, so money "99.00" displays as "¥99.00".
            val builder = MyPayDialogBuilder(context, R.style.pay_dialog)
            builder.show()
            builder.seMoney("¥$money")
            builder.setOrderId(orderId)
            builder.setListener { dialog, which ->
                when (which) {
                    0 -> {
                        PayUtils.aliPay(lifecycleOwner, context, orderId, type, title, money) {
                            dialog?.dismiss()
                            onSuccess()
                        }
                    }
                    1 -> {
                        PayUtils.wxPay(lifecycleOwner, context, orderId, type, title, money) {
                            dialog?.dismiss()
                            onSuccess()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun showPayV2(lifecycleOwner: LifecycleOwner, context: FragmentActivity, title: String?, money: String?, class_number: String?, class_type: String?, course_id: Int?, class_type_: Int?, onSuccess: () -> Unit) {
            val builder = MyPayDialogV2(context, R.style.pay_dialog)
            builder.show()
            builder.seMoney("¥$money")
            builder.setTitle(title)
            builder.setClass_number(class_number)
            builder.setClass_type(class_type)
            builder.setListener { dialog, which ->
                when (which) {
                    0 -> {
                        PayUtils.pay(lifecycleOwner, context, course_id, class_type_, 1) {
                            dialog?.dismiss()
                            onSuccess()
                        }
                    }
                    1 -> {
                        PayUtils.pay(lifecycleOwner, context, course_id, class_type_, 2) {
                            dialog?.dismiss()
                            onSuccess()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun showOrderPay(lifecycleOwner: LifecycleOwner, context: FragmentActivity, title: String?, money: String?, onSuccess: () -> Unit) {
            val builder = MyPayDialogV2(context, R.style.pay_dialog)
            builder.show()
            builder.seMoney("¥$money")
            builder.setTitle(title)
            builder.setListener { dialog, which ->
            }
        }

        @JvmStatic
        fun showTipDialog(fragmentManager: FragmentManager, title: String?) {
            // Both overloads use the tag "tip". Dismissal is scheduled for 1500 ms later whether
            // or not the user interacts.
            val d = TipDialog.newInstance(title)
            d.show(fragmentManager, "tip")
            App.handler().postDelayed({
                // The isAdded check skips dismissal when the fragment is already gone.
                // dismissAllowingStateLoss avoids the state-loss exception if the host saved its
                // instance state in the meantime.
                App.me<App>().runOnUiThread {
                    if (d.isAdded) d.dismissAllowingStateLoss()
                }
            }, 1500)
        }

        @JvmStatic
        fun showTipDialog(fragmentManager: FragmentManager, title: String?, res: Int?) {
            // Same 1500 ms auto-dismiss as the one-argument overload, with res passed to TipDialog
            // along with the title.
            val d = TipDialog.newInstance(title, res)
            d.show(fragmentManager, "tip")

            App.handler().postDelayed({
                App.me<App>().runOnUiThread {
                    if (d.isAdded) d.dismissAllowingStateLoss()
                }
            }, 1500)
        }

        @JvmStatic
        fun showMedalDialog(fragmentManager: FragmentManager, status: String?, url: String?, title: String?) {
            // No timer is set here, so the medal dialog stays on screen until the user or other
            // code dismisses it.
            val d = MedalDialog.newInstance(status, url, title)
            d.show(fragmentManager, "medal")
        }

    }
}
