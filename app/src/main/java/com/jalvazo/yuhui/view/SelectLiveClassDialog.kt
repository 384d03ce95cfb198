/*
 * A full-width dialog anchored at the bottom of the screen offers two pickers: one for class size
 * ("1 v 1" or "1 v 4") and one for the whole book, the first part or the second part, each
 * labelled with its lesson count. newInstance stores the earlier choices and the three counts in
 * the fragment arguments. onCreate copies them into fields before bindView builds the picker
 * labels, so the counts must already be there. On confirm, the chosen labels and their numeric
 * codes go to the listener.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectLiveClassDialog : BaseDialogFragment() {
    override fun getLayoutRes(): Int = R.layout.dialog_select_live_class
    override fun getDialogView(): View? = null
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM


    /**
     * Earlier choices, compared by exact text with the built labels to preselect a row, so they
     * must match a label character for character, count included.
     */
    var one: String? = null
    var two: String? = null
    /**
     * These counts are placed into the second picker's labels through a string template, so a
     * missing count shows up as the text "null".
     */
    var part_1_nums: String? = null
    var part_2_nums: String? = null
    var part_all_nums: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        one = arguments?.getString("one")
        two = arguments?.getString("two")
        part_1_nums = arguments?.getString("part_1_nums")
        part_2_nums = arguments?.getString("part_2_nums")
        part_all_nums = arguments?.getString("part_all_nums")
    }
    override fun bindView(view: View) {
        pickerOne = view.findViewById(R.id.picker_one)
        pickerTwo = view.findViewById(R.id.picker_two)
        val data = arrayOf("1 v 1","1 v 4")
        // The order of these labels fixes the positions that the confirm handler maps to fascicle
        // codes.
        val data2 = arrayOf("全册${part_all_nums}节","上册${part_1_nums}节","下册${part_2_nums}节")
        pickerOne.refreshByNewDisplayedValues(data)
        pickerTwo.refreshByNewDisplayedValues(data2)
        // Only a label equal to the stored choice triggers a scroll, so an unmatched or null
        // choice leaves the picker where it starts.
        for ((index, d) in data.withIndex()){
            if (d == one){
                pickerOne.smoothScrollToValue(index)
            }
        }
        for ((index, d) in data2.withIndex()){
            if (d == two){
                pickerTwo.smoothScrollToValue(index)
            }
        }

        view.findViewById<Button>(R.id.btn_confirm).onClick {
            var fascicle : Int? = null
            var course_category :Int? = null
            // Map picker positions to the order type and fascicle codes
            when(pickerOne.value){
                // For example, picking "1 v 1" (position 0) gives course_category 2 and picking "1
                // v 4" (position 1) gives 1.
                0 -> course_category = 2
                1 -> course_category = 1
            }
            when(pickerTwo.value){
                // Whole book, first part and second part map to 0, 2 and 3, so a fascicle code of
                // 1 never comes from this dialog.
                0 -> fascicle = 0
                1 -> fascicle = 2
                2 -> fascicle = 3
            }
            // The picker positions index the same arrays the labels came from, so each text and
            // code pair stays aligned. If no listener is set, nothing happens.
            onSlelectItemListenner?.onSlelectItem(data[pickerOne.value],course_category,data2[pickerTwo.value],fascicle)
        }
    }

    private lateinit var pickerOne : NumberPickerView
    private lateinit var pickerTwo : NumberPickerView
    /**
     * This is a plain field and is not saved in the arguments, so the caller assigns it after
     * newInstance.
     */
    var onSlelectItemListenner : OnSlelectItemListenner? = null

    interface OnSlelectItemListenner {
        fun onSlelectItem(one: String?, order_type: Int?, two: String?, fascicle: Int?)
    }

    companion object {
        fun newInstance(one: String?, two: String?,part_1_nums:String,part_2_nums:String,part_all_nums:String): SelectLiveClassDialog {
            var dialog = SelectLiveClassDialog()
            var bundle = Bundle()

            bundle.putString("one", one)
            bundle.putString("two", two)
            bundle.putString("part_1_nums", part_1_nums)
            bundle.putString("part_2_nums", part_2_nums)
            bundle.putString("part_all_nums", part_all_nums)
            dialog.arguments = bundle
            return dialog
        }
    }
}
