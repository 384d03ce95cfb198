/*
 * Shows a bottom-anchored dialog for picking a three-level region from a tree parsed out of the
 * bundled city.json asset. bindView parses the asset on an io thread and fills three collections
 * indexed in parallel: top entries, their children, and their grandchildren. Once loading is done,
 * the main thread fills the three wheel pickers from index 0 of each level. Changing the first
 * picker reloads the second and third. Changing the second picker reloads the third, using the
 * first picker's index kept in value. The confirm button stays disabled until loading finishes; it
 * then dismisses the dialog and passes the three chosen JsonCity entries to
 * onSelectAddresslistenner.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.JsonCity
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.blankj.utilcode.util.ResourceUtils
import com.fdy.common.gson.GsonConvert
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressDialog : BaseDialogFragment() {
    /**
     * Index last chosen on picker_one, written by its change listener and read by picker_two's
     * listener to pick the right third-level lists; starts at 0 to match the initial fill.
     */
    var value: Int = 0
    lateinit var picker_one: NumberPickerView
    lateinit var picker_two: NumberPickerView
    lateinit var picker_three: NumberPickerView
    var options1Items: List<JsonCity> = ArrayList()
    /**
     * options2Items[i] holds the children of options1Items[i], so its size and order must stay
     * aligned with options1Items.
     */
    val options2Items: MutableList<List<JsonCity>> = ArrayList()
    /**
     * options3Items[i][j] holds the children of options2Items[i][j]; the confirm handler relies on
     * this two-level alignment.
     */
    var options3Items: MutableList<List<List<JsonCity>>> = ArrayList()

    var onSelectAddresslistenner: OnSelectAddresslistenner? = null

    companion object {

        /**
         * The arguments bundle is empty; the dialog needs no parameters.
         */
        fun newInstance(): AddressDialog {
            val fragment = AddressDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_address
    }

    override fun bindView(view: View) {
        picker_one = view.findViewById(R.id.picker_one) as NumberPickerView
        picker_two = view.findViewById(R.id.picker_two) as NumberPickerView
        picker_three = view.findViewById(R.id.picker_three) as NumberPickerView
        // Parses the region tree from assets on an io thread, then fills the three pickers
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val jsonBean: List<JsonCity> = GsonConvert.fromJson(ResourceUtils.readAssets2String("city.json"),
                object : TypeToken<List<JsonCity>>() {}.type
            )

            // Assigned on the io thread and read in the main-thread subscriber, which runs only
            // after onNext below.
            options1Items = jsonBean

            for (item1 in options1Items) {
                val options2ChildList: MutableList<JsonCity> = ArrayList()
                val options3List: MutableList<List<JsonCity>> = ArrayList()

                // For example, if a top entry has two children with 3 and 5 children of their own,
                // options2Items gains a 2-element list and options3Items gains [[3 entries], [5
                // entries]].
                for (i2 in item1.child.indices) {
                    val item2: JsonCity = item1.child.get(i2)
                    options2ChildList.add(item1.child.get(i2))
                    val options3DinationChild: MutableList<JsonCity> = ArrayList()
                    options3DinationChild.addAll(item2.child)
                    options3List.add(options3DinationChild)
                }

                options2Items.add(options2ChildList)

                options3Items.add(options3List)
            }

            // Signals the main-thread subscriber that all three collections are filled.
            emitter.onNext(true)
        })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<Boolean> {
                    override fun accept(t: Boolean?) {
                        // Turns on the confirm button that was disabled at creation, so a click
                        // cannot index into lists that are still empty.
                        view.findViewById<Button>(R.id.bt_sure).isEnabled = true
                        val displayedValues_one = Array(options1Items.size) { "" }
                        for ((i, one) in options1Items.withIndex()) {
                            displayedValues_one[i] = one.name
                        }

                        picker_one.refreshByNewDisplayedValues(displayedValues_one)

                        // The initial fill uses index 0 at every level to match the pickers'
                        // starting position, so the asset needs at least one top entry with at
                        // least one child.
                        var displayedValues_two = Array(options2Items[0].size) { "" }
                        for ((i, two) in options2Items[0].withIndex()) {
                            displayedValues_two[i] = two.name
                        }

                        picker_two.refreshByNewDisplayedValues(displayedValues_two)

                        var displayedValues_three = Array(options3Items[0][0].size) { "" }
                        for ((i, three) in options3Items[0][0].withIndex()) {
                            displayedValues_three[i] = three.name
                        }

                        picker_three.refreshByNewDisplayedValues(displayedValues_three)

                        picker_one.setOnValueChangedListener(object :
                            NumberPickerView.OnValueChangeListener {
                            override fun onValueChange(
                                picker: NumberPickerView?,
                                oldVal: Int,
                                newVal: Int
                            ) {
                                displayedValues_two = Array(options2Items[newVal].size) { "" }
                                for ((i, two) in options2Items[newVal].withIndex()) {
                                    displayedValues_two[i] = two.name
                                }
                                // Saved for picker_two's listener, which otherwise has no access
                                // to the first picker's choice.
                                value = newVal
                                picker_two.refreshByNewDisplayedValues(displayedValues_two)

                                // After the top-level choice changes, the third picker is reset to
                                // the grandchildren of the new entry's first child.
                                displayedValues_three = Array(options3Items[value][0].size) { "" }
                                for ((i, three) in options3Items[value][0].withIndex()) {
                                    displayedValues_three[i] = three.name
                                }
                                picker_three.refreshByNewDisplayedValues(displayedValues_three)
                            }

                        })

                        picker_two.setOnValueChangedListener(object :
                            NumberPickerView.OnValueChangeListener {
                            override fun onValueChange(
                                picker: NumberPickerView?,
                                oldVal: Int,
                                newVal: Int
                            ) {
                                // Combines the saved top-level index with the new second-level
                                // index. For example, value 2 and newVal 1 show
                                // options3Items[2][1].
                                displayedValues_three = Array(options3Items[value][newVal].size) { "" }
                                for ((i, three) in options3Items[value][newVal].withIndex()) {
                                    displayedValues_three[i] = three.name
                                }
                                picker_three.refreshByNewDisplayedValues(displayedValues_three)
                            }

                        })

                    }

                }
            )

        val sure = view.findViewById(R.id.bt_sure) as Button
        // Stays disabled until the subscriber above enables it after parsing.
        sure.isEnabled = false
        sure.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                this@AddressDialog.dismiss()
                // Each picker's value is used directly as a list index, which holds because each
                // picker's displayed values were built from the matching list in the same order.
                onSelectAddresslistenner?.onSelectAddress(
                    options1Items[picker_one.value],
                    options2Items[picker_one.value][picker_two.value],
                    options3Items[picker_one.value][picker_two.value][picker_three.value],
                )
            }
        })

    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        // Touches outside the dialog do not close it, although isCancelable returns true.
        return false
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Receives the chosen entries from the top level down: one from options1Items, two from its
     * children, three from two's children.
     */
    interface OnSelectAddresslistenner {
        fun onSelectAddress(one: JsonCity, two: JsonCity, three: JsonCity)
    }

}
