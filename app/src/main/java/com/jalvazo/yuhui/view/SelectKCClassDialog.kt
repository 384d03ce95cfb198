/*
 * Shows a full-width dialog at the bottom of the screen with a single picker of two class formats,
 * and reports the choice when confirm is tapped. The preset label travels in the argument bundle
 * under "one" and is read back in onCreate. bindView fills the picker, scrolls to the entry that
 * matches the preset, and wires the confirm button. The confirm handler maps the picker index to
 * an order type and passes both the label and the type to onSlelectItemListenner.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectKCClassDialog : BaseDialogFragment() {

    companion object {
        /**
         * one may be null or match no label; in that case no scroll happens and the picker stays
         * on its default entry.
         */
        fun newInstance(one: String?): SelectKCClassDialog {
            val fragment = SelectKCClassDialog()
            val bundle = Bundle()
            bundle.putString("one", one)
            fragment.arguments = bundle
            return fragment
        }
    }

    var one: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        one = arguments?.getString("one")
    }

    private lateinit var pickerOne: NumberPickerView
    private var pickerTwo: NumberPickerView? = null

    override fun bindView(view: View) {
        pickerOne = view.findViewById(R.id.picker_one)
        val data = arrayOf("1 v 1", "1 v 4")
        pickerOne.refreshByNewDisplayedValues(data)
        for ((i, value) in data.withIndex()) {
            // Exact string comparison, so a label differing in spacing or case, such as "1v1",
            // selects nothing.
            if (value == one) {
                pickerOne.smoothScrollToValue(i)
            }
        }

        view.findViewById<Button>(R.id.btn_confirm).onClick {
            var orderType: Int? = null
            // Index 0 ("1 v 1") maps to order type 1, and index 1 ("1 v 4") maps to 2.
            if (pickerOne.value == 0) {
                orderType = 1
            } else if (pickerOne.value == 1) {
                orderType = 2
            }
            // Sends the label text, for example "1 v 4" with 2. If no listener is set, the tap
            // does nothing and the dialog stays open.
            onSlelectItemListenner?.onSlelectItem(data[pickerOne.value], orderType)
        }
    }

    interface OnSlelectItemListenner {
        fun onSlelectItem(one: String?, order_type: Int?)
    }

    var onSlelectItemListenner: OnSlelectItemListenner? = null

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_kc_class_type
    }
}
