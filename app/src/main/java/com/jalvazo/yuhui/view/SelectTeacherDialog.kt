/*
 * Builds a right-aligned dialog where the user picks one sort order, any set of weekdays and any
 * set of time slots, then passes those choices to a listener. Earlier choices come in through the
 * fragment arguments and are restored as pre-selected tags: the sort and weekday tags in bindView,
 * the time tags once the time list arrives from CommonService. The "全部" tag always sits at index 0
 * of the weekday and time lists, and the click handlers depend on that. Confirm requires a
 * non-null type, then maps the selected tag positions back to weekday strings and DicBean items
 * for onSlectet.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.allen.library.SuperButton
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.jalvazo.yuhui.view.flowlayout.FlowLayout
import com.jalvazo.yuhui.view.flowlayout.TagAdapter
import com.jalvazo.yuhui.view.flowlayout.TagFlowLayout
import com.jalvazo.yuhui.view.flowlayout.TagView
import com.blankj.utilcode.util.ToastUtils
import com.fdy.common.http.utils.RxUtil

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectTeacherDialog : BaseDialogFragment() {
    var type: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so a null type given to newInstance
        // still leaves type as NORMAL here.
        type = arguments?.getInt("type")
        oldweek = arguments?.getStringArrayList("week")
        oldtime = arguments?.getParcelableArrayList("time")


    }

    fun setoldData() {

    }

    override fun bindView(view: View) {

        tag_sort = view.findViewById(R.id.tag_sort)
        tag_sort_date = view.findViewById(R.id.tag_sort_date)
        tag_sort_time = view.findViewById(R.id.tag_sort_time)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        btn_cancel = view.findViewById(R.id.btn_cancel)

        // Only 0 and 1 pre-select a sort tag; these equal NORMAL and RAT_TOP and are also the
        // indices of the two entries in sort. The selection is set before the adapter is attached
        // below.
        type?.let {
            if (it == 0) {
                soradapter.setSelectedList(0)
            }
            if (it == 1) {
                soradapter.setSelectedList(1)
            }
        }
        tag_sort.adapter = soradapter

        tag_sort.setOnTagClickListener { view, position, parent -> true }

        // Each selected position is mapped back to NORMAL or RAT_TOP through the sort text, so
        // those two constants must stay in step with the order of sort. If the set is empty, type
        // keeps its last value and is passed to setSelectedList again.
        tag_sort.setOnSelectListener { selectPosSet ->
            for (integer in selectPosSet) {
                if ("默认排序" == sort.get(integer)) {
                    type = NORMAL
                } else if ("评分排序" == sort.get(integer)) {
                    type = RAT_TOP
                }
            }
            type?.let {
                soradapter.setSelectedList(it)
            }


        }

        // "全部" (all) is kept in sync with the individual day tags
        tag_sort_date.setOnTagClickListener { view, position, parent ->
            if ("全部" == date.get(position)) {
                // Unchecking "全部" unchecks every other day tag (indices 1 to childCount - 1).
                if (!(view as TagView).isChecked) {
                    val count = tag_sort_date.childCount
                    for (i in 1 until count) {
                        if (i != position) {
                            tag_sort_date.unSelect(tag_sort_date.getChildAt(i) as TagView, i)

                        }
                    }
                    return@setOnTagClickListener true
                }
            }

            // Checking "全部" checks every other day tag.
            if ("全部" == date.get(position)) {
                if ((view as TagView).isChecked) {
                    val count = tag_sort_date.childCount
                    for (i in 1 until count) {
                        if (i != position) {
                            tag_sort_date.select(tag_sort_date.getChildAt(i) as TagView, i)

                        }
                    }
                    return@setOnTagClickListener true
                }
            }


            // Unchecking a single day also unchecks "全部" at index 0.
            if ("全部" != date.get(position)) {
                if (!(view as TagView).isChecked) {
                    tag_sort_date.unSelect(tag_sort_date.getChildAt(0) as TagView, 0)

                    return@setOnTagClickListener true
                }
            }


            if ("全部" != date.get(position)) {
                if ((view as TagView).isChecked) {
                    // With 8 entries in date, "全部" is checked again once 7 or more tags are
                    // selected, for example when the seventh weekday is checked.
                    if (tag_sort_date.selectedList.size >= date.size - 1) {
                        tag_sort_date.select(tag_sort_date.getChildAt(0) as TagView, 0)
                    }
                }
            }


            return@setOnTagClickListener true
        }

        tag_sort_date.setOnSelectListener { selectPosSet ->
        }



        // Earlier weekday strings are matched to their indices in date by equality, so unknown
        // strings are dropped and duplicates collapse in the set.
        val set = HashSet<Int>()
        oldweek?.let { week ->
            week.forEach { t ->
                for ((i,o) in date.withIndex()) {
                    if (o == t)
                        set.add(i)
                }
            }
            sorasort_datedapter.setSelectedList(set)
        }


        tag_sort_date.adapter = sorasort_datedapter

        tag_sort_time.adapter = sort_time_dapter

        // Time slots are loaded on the IO thread and delivered on the main thread; the disposable
        // is cleared in onDestroyView so this callback stops with the view.
        compositeDisposable.add(CommonService.common_dist_get_list(10).compose(RxUtil.io_main()).subscribeWith(object : CommonSubscriber<BaseListData<DicBean>>() {
            override fun onSuccuss(t: BaseListData<DicBean>?) {
                t?.let {
                    // time is the same list the time adapter was built on, so clearing and
                    // refilling it changes the adapter's data, and notifyDataChanged makes the
                    // layout pick it up.
                    time.clear()
                    // "全部" is inserted first so it lands at index 0, which the time click handler
                    // depends on.
                    time.add(DicBean("110111", "全部", "全部"))


                    t.list?.let { time.addAll(it) }
                    sort_time_dapter.notifyDataChanged()
                    val set = LinkedHashSet<Int>()
                    oldtime?.let { old ->
                        old.forEach { t ->
                            for ((i,o) in time.withIndex()) {
                                // Earlier time slots are matched by name, not by object identity,
                                // because the beans come from the arguments rather than from this
                                // request.
                                if (o.name == t.name)
                                    set.add(i)
                            }
                        }
                        sort_time_dapter.setSelectedList(set)
                    }
                }


            }

        }))

        // "全部" (all) is kept in sync with the individual time tags
        tag_sort_time.setOnTagClickListener { view, position, parent ->
            if ("全部" == time.get(position).name) {
                // Same "全部" rules as the weekday tags: unchecking it unchecks all other time tags.
                if (!(view as TagView).isChecked) {
                    val count = tag_sort_time.childCount
                    for (i in 1 until count) {
                        if (i != position) {
                            tag_sort_time.unSelect(tag_sort_time.getChildAt(i) as TagView, i)

                        }
                    }
                    return@setOnTagClickListener true
                }
            }

            if ("全部" == time.get(position).name) {
                if ((view as TagView).isChecked) {
                    val count = tag_sort_time.childCount
                    for (i in 1 until count) {
                        if (i != position) {
                            tag_sort_time.select(tag_sort_time.getChildAt(i) as TagView, i)

                        }
                    }
                    return@setOnTagClickListener true
                }
            }


            // Unchecking a single time slot unchecks "全部" at index 0.
            if ("全部" != time.get(position).name) {
                if (!(view as TagView).isChecked) {
                    tag_sort_time.unSelect(tag_sort_time.getChildAt(0) as TagView, 0)

                    return@setOnTagClickListener true
                }
            }


            if ("全部" != time.get(position).name) {
                if ((view as TagView).isChecked) {
                    // "全部" is checked again once every slot other than itself is selected, for
                    // example 3 of 4 entries in time.
                    if (tag_sort_time.selectedList.size >= time.size - 1) {
                        tag_sort_time.select(tag_sort_time.getChildAt(0) as TagView, 0)
                    }
                }
            }


            return@setOnTagClickListener true
        }

        tag_sort_time.setOnSelectListener { selectPosSet ->
        }


        btn_cancel.onClick {
            dismiss()
        }

        btn_confirm.onClick {
            // The confirm button will not close the dialog while type is null; it shows a toast
            // asking the user to choose a sort order.
            if (type == null) {
                ToastUtils.showLong("请选择排序方式")
            } else {
                // The dialog is dismissed first; the selected positions are then read from the tag
                // layouts and turned into values.
                dismiss()
                val oldtemweek: ArrayList<String> = arrayListOf()
                tag_sort_date.selectedList.forEach {
                    oldtemweek.add(date.get(it))
                }

                val oldtemtime: ArrayList<DicBean> = arrayListOf()
                tag_sort_time.selectedList.forEach {
                    oldtemtime.add(time.get(it))
                }

                // Weekday strings and DicBean items follow the order of each layout's
                // selectedList; "全部" itself appears in the lists when it is checked.
                onSelectTeacherListenner?.onSlectet(type!!, oldtemweek, oldtemtime)

            }
        }


    }


    private lateinit var tag_sort: TagFlowLayout
    private lateinit var tag_sort_date: TagFlowLayout
    private lateinit var tag_sort_time: TagFlowLayout
    private lateinit var btn_confirm: SuperButton
    private lateinit var btn_cancel: SuperButton
    override fun getDialogWidth(): Int {

        // Width is 82% of the screen width, truncated; for example 1080 px gives 885.
        return (getScreenWidth(activity!!) * 0.82).toInt()
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getGravity(): Int {
        return Gravity.RIGHT
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_teacher
    }

    companion object {
        /**
         * type is stored only when non-null, while week and time are always stored, even as null.
         */
        fun newInstance(type: Int?, week: ArrayList<String>?, time: ArrayList<DicBean>?): SelectTeacherDialog {
            val dialog = SelectTeacherDialog()
            val bundle = Bundle()
            type?.let { bundle.putInt("type", it) }
            bundle.putStringArrayList("week", week)
            bundle.putParcelableArrayList("time", time)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * These values also serve as indices into sort and into setSelectedList.
         */
        const val NORMAL = 0
        const val RAT_TOP = 1
    }


    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Clearing the disposables here keeps the time request from updating adapters after the view
     * is destroyed.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }


    var sort: java.util.ArrayList<String> = arrayListOf("默认排序", "评分排序")
    var date: java.util.ArrayList<String> = arrayListOf("全部", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")
    /**
     * Filled only by the time request, with "全部" first; it stays empty until that request
     * succeeds.
     */
    private var time: java.util.ArrayList<DicBean> =  arrayListOf()
    var oldtime: java.util.ArrayList<DicBean>? = null

    var oldweek: java.util.ArrayList<String>? = null
    var soradapter: TagAdapter<String> = object : TagAdapter<String>(sort) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            // Every adapter inflates its tag with tag_sort as the layout parent, so getView can
            // run only after bindView has assigned tag_sort.
            val tv = LayoutInflater.from(activity).inflate(R.layout.tv_selecte, tag_sort, false) as TextView
            tv.text = t
            return tv
        }
    }

    var sorasort_datedapter: TagAdapter<String> = object : TagAdapter<String>(date) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val tv = LayoutInflater.from(activity).inflate(R.layout.tv_selecte, tag_sort, false) as TextView
            tv.text = t
            return tv
        }
    }
    /**
     * Shows each DicBean's name; the backing list is time, which the request callback refills.
     */
    var sort_time_dapter: TagAdapter<DicBean> = object : TagAdapter<DicBean>(time) {
        override fun getView(parent: FlowLayout?, position: Int, t: DicBean?): View {
            val tv = LayoutInflater.from(activity).inflate(R.layout.tv_selecte, tag_sort, false) as TextView
            tv.text = t?.name
            return tv
        }
    }

    /**
     * Implemented by the caller to receive the sort type, selected weekday strings and selected
     * time items when confirm is pressed.
     */
    public interface OnSelectTeacherListenner {
        fun onSlectet(type: Int?, week: ArrayList<String>?, time: ArrayList<DicBean>?)
    }

    public var onSelectTeacherListenner: OnSelectTeacherListenner? = null
}
