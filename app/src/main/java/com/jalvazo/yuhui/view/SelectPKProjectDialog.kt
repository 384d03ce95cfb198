/*
 * A full-width dialog anchored at the bottom of the screen lists the names of a CommClassBean list
 * in one picker and preselects the entry whose id matches a given bean. The list and the current
 * bean travel as Parcelable fragment arguments, and onCreate reads them before bindView fills the
 * picker. On confirm, the listener receives the bean at the chosen position.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectPKProjectDialog : BaseDialogFragment() {
    override fun getLayoutRes(): Int = R.layout.dialog_select_pk_project
    override fun getDialogView(): View? = null
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM


    var bean: CommClassBean? = null
    var data: ArrayList<CommClassBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = arguments?.getParcelable("bean")
        data = arguments?.getParcelableArrayList("data")
    }

    override fun bindView(view: View) {
        pickerOne = view.findViewById(R.id.picker_one)
        // The label array has one slot per bean, or none when the list is null, so each picker row
        // lines up with the list index.
        val data2 = Array<String?>(data?.size ?: 0) { "" }
        data?.forEachIndexed { index, objecte ->
            run {
                data2[index] = objecte.name
            }
        }
        pickerOne.refreshByNewDisplayedValues(data2)
        // Preselection compares ids rather than object identity, because the bean read from the
        // arguments is a separate instance from the ones in the list.
        data?.forEachIndexed { index, objecte ->
            run {
                if (objecte.id == bean?.id) {
                    pickerOne.smoothScrollToValue(index)
                }
            }
        }

        view.findViewById<Button>(R.id.btn_confirm).onClick {
            // The picker position indexes the list directly because the labels were built in the
            // same order. A null list passes null to the listener.
            onSlelectItemListenner?.onSlelectItem(data?.get(pickerOne.value))
        }
    }

    private lateinit var pickerOne: NumberPickerView
    var onSlelectItemListenner: OnSlelectItemListenner? = null

    interface OnSlelectItemListenner {
        fun onSlelectItem(bean: CommClassBean?)
    }

    companion object {
        fun newInstance(
            bean: CommClassBean?,
            data: ArrayList<CommClassBean>?
        ): SelectPKProjectDialog {
            var dialog = SelectPKProjectDialog()
            var bundle = Bundle()

            bundle.putParcelable("bean", bean)
            bundle.putParcelableArrayList("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }
}
