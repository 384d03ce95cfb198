/*
 * A bottom-anchored dialog lets the user choose a phase and a level from two number pickers, whose
 * entries come from two independent requests started when the view is bound. Each successful
 * response fills a backing list and a parallel array of names that the matching picker shows, so
 * picker position i stands for list element i. On confirm, the ids of both selected entries go to
 * a callback, which has to be set before the button is pressed. Pending requests are disposed when
 * the fragment is destroyed.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkLevelBean
import com.jalvazo.yuhui.bean.pk.PkPhaseBean
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.blankj.utilcode.util.FileUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectPkDialog : BaseDialogFragment() {

    companion object {
        /**
         * Only the avatar's path goes into the arguments; onCreate reads these keys back and turns
         * the path into a File again.
         */
        fun newInstance(name: String?, school: String?, avatar: File?): SelectPkDialog {
            val fragment = SelectPkDialog()
            val args = Bundle()
            args.putString("name", name)
            args.putString("school", school)
            args.putString("avatar", avatar?.path)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * With an empty Bundle, the reads in onCreate give null for name, school and avatar.
         */
        fun newInstance(): SelectPkDialog {
            val fragment = SelectPkDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the selected phase id first and the level id second; as a lateinit, it throws if
     * confirm is pressed before it is set.
     */
    private lateinit var mSelectPkDialogListenner: (Int, Int) -> Unit
    fun setOnSelectPkDialogListenner(listenner: (Int, Int) -> Unit) {
        this.mSelectPkDialogListenner = listenner
    }

    private lateinit var pickerOne: NumberPickerView
    private lateinit var pickerTwo: NumberPickerView

    private val compositeDisposable = CompositeDisposable()

    /**
     * Kept in the same order as oneData, so the phase picker's value can index it directly.
     */
    private val phaseData = ArrayList<PkPhaseBean>()

    var oneData: Array<String?>? = null

    /**
     * Kept in the same order as twoData, which serves the level picker.
     */
    private val levelData = ArrayList<PkLevelBean>()

    var twoData: Array<String?>? = null

    private var name: String? = null
    private var school: String? = null
    private var avatar: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = arguments?.getString("name")
        school = arguments?.getString("school")
        avatar = FileUtils.getFileByPath(arguments?.getString("avatar"))
    }

    override fun bindView(view: View) {
        pickerOne = view.findViewById(R.id.picker_one)
        pickerTwo = view.findViewById(R.id.picker_two)

        view.findViewById<Button>(R.id.btn_confirm).onClick {
            // The picker value is used directly as an index into the loaded lists, so nothing
            // is sent until both requests have succeeded.
            val phase = phaseData.getOrNull(pickerOne.value)
            val level = levelData.getOrNull(pickerTwo.value)
            if (phase != null && level != null) {
                mSelectPkDialogListenner.invoke(phase.id, level.id)
            }
        }

        compositeDisposable.add(
                PkService.pk_phase_list()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeWith(object : CommonSubscriber<List<PkPhaseBean>>() {
                            override fun onSuccuss(t: List<PkPhaseBean>?) {
                                // The list is appended to rather than replaced, so it only lines
                                // up with the picker while a single response has arrived.
                                t?.run { phaseData.addAll(this) }
                                oneData = kotlin.arrayOfNulls(t!!.size)
                                // A response [A, B] gives the names ["A", "B"], so picker value 1
                                // later resolves to phaseData[1], which is B, and sends B's id.
                                t.forEachIndexed { i, item -> oneData!![i] = item.name }
                                pickerOne.refreshByNewDisplayedValues(oneData)
                            }
                        })
        )

        compositeDisposable.add(
                PkService.pk_level_list()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeWith(object : CommonSubscriber<List<PkLevelBean>>() {
                            override fun onSuccuss(t: List<PkLevelBean>?) {
                                t?.run { levelData.addAll(this) }
                                twoData = kotlin.arrayOfNulls(t!!.size)
                                // The same index mapping as the phase list: the name at position i
                                // belongs to levelData[i].
                                t.forEachIndexed { i, item -> twoData!![i] = item.name }
                                pickerTwo.refreshByNewDisplayedValues(twoData)
                            }
                        })
        )

    }

    /**
     * The layout must contain picker_one, picker_two and btn_confirm, since bindView looks them up
     * by these ids.
     */
    override fun getLayoutRes(): Int = R.layout.dialog_select_live_class

    override fun isCancelable(): Boolean = true

    override fun isCancelableOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = WRAP_CONTENT

    override fun getDialogView(): View? = null

    /**
     * Disposing stops further results from reaching the pickers of a fragment that has been torn
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }
}
