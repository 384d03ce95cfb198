/*
 * Shows a bottom-anchored dialog with two linked wheel pickers: the first lists phases and the
 * second lists the levels of the chosen phase. newInstance packs the phase list and initial values
 * into the arguments, and onCreate reads them back. bindView then builds options2Items in step
 * with options1Items, fills both pickers, and refreshes the second picker whenever the first one
 * changes. On confirm, the chosen phase and level go to the listener, which must be set before the
 * button is pressed.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkCategoryBean
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectPkLevelDialog : BaseDialogFragment() {
    override fun getLayoutRes(): Int = R.layout.dialog_select_pk_level

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = true

    override fun isCancelableOutside(): Boolean = true

    override fun getDialogView(): View? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    companion object {
        fun newInstance(
            phase: PkCategoryBean?,
            level: PkCategoryBean?,
            options1Items: ArrayList<PkCategoryBean>?
        ): SelectPkLevelDialog {
            val selectPkLevelDialog = SelectPkLevelDialog()
            val bundle = Bundle()
            bundle.putParcelable("phase", phase)
            bundle.putParcelable("level", level)
            bundle.putParcelableArrayList("options1Items", options1Items)
            selectPkLevelDialog.arguments = bundle
            return selectPkLevelDialog
        }

    }

    private var phase: PkCategoryBean? = null
    private var level: PkCategoryBean? = null
    /**
     * Lateinit, so a confirm click before setOnSelectPkDialogListenner is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectPkDialogListenner: (pkPhase: PkCategoryBean?, pkLevel: PkCategoryBean?) -> Unit
    /**
     * Holds the position of the last phase chosen in pickerOne; it stays 0 until the first change.
     */
    var value: Int = 0
    private lateinit var pickerOne: NumberPickerView
    private lateinit var pickerTwo: NumberPickerView
    var options1Items: ArrayList<PkCategoryBean>? = ArrayList()
    /**
     * One level list per phase, filled in bindView, so the phase at position i has its levels at
     * options2Items[i].
     */
    val options2Items = ArrayList<ArrayList<PkCategoryBean>>()

    private var compositeDisposable = CompositeDisposable()

    fun setOnSelectPkDialogListenner(listenner: (pkPhase: PkCategoryBean?, pkLevel: PkCategoryBean?) -> Unit) {
        mSelectPkDialogListenner = listenner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance, or the fields stay null.
        phase = arguments?.getParcelable("phase")
        level = arguments?.getParcelable("level")
        options1Items = arguments?.getParcelableArrayList("options1Items")
    }

    override fun bindView(view: View) {
        pickerOne = view.findViewById(R.id.picker_one)
        pickerTwo = view.findViewById(R.id.picker_two)
        val confimView: Button = view.findViewById(R.id.btn_confirm)
        // getOrNull makes the level null when the chosen phase has no levels, such as a phase
        // whose level_arr was null.
        confimView.onClick {
            // options2Items is indexed by the phase position, so it lines up with options1Items
            // entry for entry.
            mSelectPkDialogListenner(
                options1Items?.get(pickerOne.value), options2Items[pickerOne.value]?.getOrNull(
                    pickerTwo.value
                )
            )
        }


        // Phases whose level_arr is null add an empty list here.
        options1Items?.forEach {
            val level_arr = it.level_arr
            if (level_arr != null) {
                options2Items.add(level_arr)
            } else {
                options2Items.add(ArrayList())
            }
        }
        // A null options1Items gives a size of 0, so pickerOne gets an empty array.
        pickerOne.refreshByNewDisplayedValues(Array(options1Items?.size ?: 0) { i -> options1Items?.get(i)?.name })
        // Reads options2Items[0], so this needs at least one phase; a null or empty list throws
        // IndexOutOfBoundsException here.
        var twoData = Array(options2Items.get(0).size) { i -> options2Items.get(0).get(i).name }
        pickerTwo.refreshByNewDisplayedValues(twoData)
        // Show the levels of the newly selected phase in the second picker
        pickerOne.setOnValueChangedListener { picker, oldVal, newVal ->
            options2Items[newVal].run {
                // Rebuilds the level names for the new phase; for example, moving to phase 2 with
                // three levels gives a three-entry array.
                twoData = Array(size) { i ->
                    get(i).name
                }
                value = newVal
            }
            pickerTwo.refreshByNewDisplayedValues(twoData)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

}
