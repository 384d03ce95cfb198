/*
 * Shows a full-screen, bottom-anchored dialog where the user collects class time slots for a live
 * course and then books them. A slot list held by YueKeadapter is filled and changed through
 * LiveYueKeTwoDialog, which sends its results back over EventBus as YUEKE_ADD or YUEKE_EDIT events
 * that onEvent applies. The type argument sets the selection limits: SHITING allows exactly one
 * slot, while NORMAL needs at least three and at most 99. Confirming sends the list to
 * CourseService. The SHITING booking shows a success prompt directly; NORMAL bookings go through
 * goPay to payment first. EventBus registration and network subscriptions live from onCreate to
 * onDestroy.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.PayInfoBean
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.YuyueBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.jalvazo.yuhui.view.dialog.listenner.IDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fdy.common.event.BaseEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Can only be dismissed by its close icon or the success prompt, because both outside touches and
 * back cancellation are disabled below.
 */
class LiveYueKeOneDialog : BaseDialogFragment(), LifecycleOwner {

    /**
     * View references are bound in bindView, so touching them before the view exists throws an
     * uninitialized-property error.
     */
    private lateinit var btn_confirm: Button
    private lateinit var tv_class_name: TextView
    private lateinit var tv_class_content: TextView
    private lateinit var tv_class_count_content: TextView
    private lateinit var lly_add: LinearLayout
    private lateinit var recyclerView: RecyclerView
    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogView(): View? {
        return null
    }

    /**
     * Filled from the arguments in onCreate. Bundle.getInt returns 0 for a key the factory skipped
     * because its value was null, so these hold 0 rather than null.
     */
    var type: Int? = null
    var teacher_id: Int? = null
    var courLiveBean: CourLiveBean? = null
    var coursePeopleType: Int? = null
    private var title: String? = null
    /**
     * Index of the row last opened for editing; a later YUEKE_EDIT event writes into this row, so
     * an edit click must come before that event.
     */
    private var position: Int = 0
    private var cid: Int? = null

    companion object {
        /**
         * SHITING and NORMAL are the two values of type; they pick the slot limits, the count text
         * and the booking call.
         */
        const val SHITING = 0
        const val NORMAL = 1

        /**
         * Values of coursePeopleType; only the NORMAL booking branches on them.
         */
        const val COURSEPEOPLETYPE1V1 = 1
        const val COURSEPEOPLETYPE1V4 = 2

        /**
         * Builds a SHITING dialog. Null Int values are left out of the Bundle, while the
         * parcelable and the title are stored even when null.
         */
        fun newInstanceShiTing(coursePeopleType: Int?, teacher_id: Int?, title: String?, courLiveBean: CourLiveBean?, course_id: Int?): LiveYueKeOneDialog {
            val dialog = LiveYueKeOneDialog()
            val args = Bundle()
            args.putInt("type", SHITING)
            if (teacher_id != null) args.putInt("teacher_id", teacher_id)
            args.putParcelable("courLiveBean", courLiveBean)
            if (coursePeopleType != null) args.putInt("coursePeopleType", coursePeopleType)
            args.putString("title", title)
            if (course_id != null) args.putInt("course_id", course_id)
            dialog.arguments = args
            return dialog
        }

        /**
         * Builds a NORMAL dialog with the same argument keys as newInstanceShiTing, so onCreate
         * reads both the same way.
         */
        fun newInstanceNormal(coursePeopleType: Int?, teacher_id: Int?, title: String?, courLiveBean: CourLiveBean?, course_id: Int?): LiveYueKeOneDialog {
            val dialog = LiveYueKeOneDialog()
            val args = Bundle()
            args.putInt("type", NORMAL)
            if (coursePeopleType != null) args.putInt("coursePeopleType", coursePeopleType)
            if (teacher_id != null) args.putInt("teacher_id", teacher_id)
            args.putParcelable("courLiveBean", courLiveBean)
            args.putString("title", title)
            if (course_id != null) args.putInt("course_id", course_id)
            dialog.arguments = args
            return dialog
        }

    }

    /**
     * Created in bindView with an empty list; its data is the single slot list that events,
     * deletions and booking all read.
     */
    lateinit var yueKeadapter: YueKeadapter
    /**
     * Holds every booking request so that onDestroy can clear them together.
     */
    var compositeDisposable = CompositeDisposable()

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_yueke_one
    }

    private var isEdit = false
    /**
     * Upper bound on slots; when the list size equals it, the add row is hidden.
     */
    private var selectMax = 99

    /**
     * Minimum number of slots needed to confirm, and also the divisor in the SHITING count text.
     */
    var selectMin = 3
    /**
     * Registers with EventBus first so that onEvent can receive slot results from
     * LiveYueKeTwoDialog. It then reads the arguments and sets the limits: SHITING gets 1/1 and
     * anything else gets 99/3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        type = arguments?.getInt("type")
        teacher_id = arguments?.getInt("teacher_id")
        courLiveBean = arguments?.getParcelable("courLiveBean")
        coursePeopleType = arguments?.getInt("coursePeopleType")
        title = arguments?.getString("title")
        cid = arguments?.getInt("course_id")
        if (type == SHITING) {
            selectMax = 1
            selectMin = 1
        } else {
            selectMax = 99
            selectMin = 3
        }

    }

    /**
     * 视图的初始化操作
     *
     * @param view 布局
     */
    override fun bindView(view: View) {

        // Closing the dialog drops every collected slot, since the list lives only in this
        // adapter.
        view.findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }
        view.findViewById<Button>(R.id.btn_confirm).onClick {
        }
        tv_class_name = view.findViewById(R.id.tv_class_name)
        tv_class_content = view.findViewById(R.id.tv_class_content)
        tv_class_count_content = view.findViewById(R.id.tv_class_count_content)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        lly_add = view.findViewById(R.id.lly_add)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        // The list starts empty, so the count text below starts at 0.
        var list = arrayListOf<YuyueBean>()
        yueKeadapter = YueKeadapter(R.layout.item_yueke_one, list)
        recyclerView.adapter = yueKeadapter

        tv_class_name.text = title
        courLiveBean?.let {
            tv_class_content.text = Html.fromHtml(it.content)
        }


        if (type == SHITING) {
            // selectMin is 1 for SHITING, so size / selectMin is just the slot count: 1 slot gives
            // 1.
            tv_class_count_content.text = "请根据自己的时间预约一节试听课（${yueKeadapter.data.size / selectMin }）"

        } else if (type == NORMAL) {
            tv_class_count_content.text = "请根据自己的时间每周最少预约三节课程（${yueKeadapter.data.size}）"

        }


        // Row callbacks from the adapter. The positions come from the holder's layoutPosition at
        // click time, so they stay correct after earlier rows are removed.
        yueKeadapter.onYuekeWeekListenner = object : OnYuekeWeekListenner {
            override fun edit(position: Int?) {
                isEdit = true
                //弹出编辑dialog
                position?.let {
                    // Stored so that the YUEKE_EDIT handler knows which row to overwrite.
                    this@LiveYueKeOneDialog.position = position
                    when (type) {
                        SHITING -> {
                            val dialog = LiveYueKeTwoDialog.newInstanceShiTing(coursePeopleType, teacher_id, title, courLiveBean, yueKeadapter.data[position], cid)
                            fragmentManager?.let { it1 -> dialog.show(it1, "yueketwo") }
                        }
                        NORMAL -> {
                            // NORMAL also passes the whole current list along with the edited
                            // slot, cast from the adapter's data.
                            val dialog = LiveYueKeTwoDialog.newInstanceNormal(coursePeopleType, teacher_id, title, courLiveBean, yueKeadapter.data[position], yueKeadapter.data as ArrayList<YuyueBean>, cid)
                            fragmentManager?.let { it1 -> dialog.show(it1, "yueketwo") }
                        }
                        else -> {}
                    }

                }
            }

            override fun add(position: Int?) {
            }

            // Removes the row, then recomputes the count text and the add-row visibility. Example
            // for NORMAL: deleting one of 99 slots leaves 98, which is not equal to selectMax, so
            // the add row shows again.
            override fun delete(position: Int?) {
                isEdit = false
                position?.let {
                    yueKeadapter.remove(it)
                }
                when (type) {
                    SHITING -> {
                        tv_class_count_content.text = "请根据自己的时间预约一节试听课（${yueKeadapter.data.size / selectMin}）"

                    }
                    NORMAL -> {
                        tv_class_count_content.text = "请根据自己的时间每周最少预约三节课程（${yueKeadapter.data.size}）"

                    }
                }
                if (selectMax == yueKeadapter.data.size) {
                    lly_add.visibility = View.GONE
                } else {
                    lly_add.visibility = View.VISIBLE
                }
            }
        }

        lly_add.onClick {
            isEdit = false

            when (type) {
                SHITING -> {
                    val dialog = LiveYueKeTwoDialog.newInstanceShiTing(coursePeopleType, teacher_id, title, courLiveBean, null, cid)
                    fragmentManager?.let { it1 -> dialog.show(it1, "yueketwo") }
                }
                NORMAL -> {
                    // A null slot starts a new entry; the result returns through the YUEKE_ADD
                    // event.
                    val dialog = LiveYueKeTwoDialog.newInstanceNormal(coursePeopleType, teacher_id, title, courLiveBean, null, yueKeadapter.data as ArrayList<YuyueBean>, cid)
                    fragmentManager?.let { it1 -> dialog.show(it1, "yueketwo") }
                }
            }


        }


        // Books the collected slots. Fewer slots than selectMin (1 for SHITING, 3 for NORMAL) only
        // shows a toast.
        btn_confirm.onClick {
            if (yueKeadapter.data.size >= selectMin) {
                when (type) {
                    SHITING -> {

                        // A SHITING booking passes null in the price position and opens no payment
                        // step; success goes straight to the confirmation prompt.
                        compositeDisposable.add(CourseService.course_shiting_appointment(courLiveBean?.id, teacher_id, courLiveBean?.fascicle, null, yueKeadapter.data)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .subscribeWith(object : CommonSubscriber<PayInfoBean>() {
                                    override fun onSuccuss(t: PayInfoBean?) {
                                        activity?.let { activity2 ->
                                            YHDialog.Builder(activity2, activity2.supportFragmentManager)
                                                    .setTag("paySucc")
                                                    .setTitle("课程预约成功")
                                                    .setContent("可在个人中心-我的课程中查看")
                                                    .setCancelableOutSide(false)
                                                    .setCancelable(false)
                                                    .setPositiveButton("我知道了", IDialog.OnClickListener {
                                                        // The prompt button closes this dialog, posts
                                                        // COURSE_PAY_SUCC and opens MainActivity with 1. It
                                                        // does nothing if the activity is already gone when
                                                        // the response arrives.
                                                        dismiss()
                                                        this@LiveYueKeOneDialog.dismiss()
                                                        EventBus.getDefault().post(BaseEvent<Any>(EventCode.COURSE_PAY_SUCC))
                                                        MainActivity.openActivity(activity2, 1)
                                                    })
                                                    .show()
                                        }
                                    }
                                })
                        )

                    }

                    NORMAL -> {
                        // Only COURSEPEOPLETYPE1V4 and COURSEPEOPLETYPE1V1 send a request; any
                        // other value makes the button do nothing.
                        when (coursePeopleType) {
                            COURSEPEOPLETYPE1V4 -> {
                                // COURSEPEOPLETYPE1V4 books with course_appointment, passing the
                                // course price, and then goes to goPay.
                                compositeDisposable.add(CourseService.course_appointment(courLiveBean?.id, teacher_id, courLiveBean?.fascicle, courLiveBean?.price, yueKeadapter.data)
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .subscribeWith(object : CommonSubscriber<PayInfoBean>() {
                                            override fun onSuccuss(t: PayInfoBean?) {
                                                goPay(t)
                                            }
                                        })
                                )
                            }
                            COURSEPEOPLETYPE1V1 -> {
                                // COURSEPEOPLETYPE1V1 books with course_appointment4, with the
                                // same arguments as the 1V4 branch.
                                compositeDisposable.add(CourseService.course_appointment4(courLiveBean?.id, teacher_id, courLiveBean?.fascicle, courLiveBean?.price, yueKeadapter.data)
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .subscribeWith(object : CommonSubscriber<PayInfoBean>() {
                                            override fun onSuccuss(t: PayInfoBean?) {
                                                goPay(t)
                                            }
                                        })
                                )
                            }
                        }


                    }
                }

            } else {
                ToastUtils.showLong("请您添加完整的课程")
            }


        }


    }

    /**
     * Opens the payment dialog with the order's price, order number and title under "courses". The
     * trailing lambda runs as the payment-success callback and shows the same confirmation prompt
     * as the SHITING booking. It does nothing when the fragment has no activity.
     */
    fun goPay(t: PayInfoBean?) {
        activity?.let { activity ->
            DialogUtils.showPay(this@LiveYueKeOneDialog, activity, "courses", t?.price, t?.order_no, t?.title) {
                // Takes the activity again, inside the callback, because the fragment may have
                // been detached while payment was shown.
                this@LiveYueKeOneDialog.activity?.let { activity2 ->
                    YHDialog.Builder(activity2, activity2.supportFragmentManager)
                            .setTag("paySucc")
                            .setTitle("课程预约成功")
                            .setContent("可在个人中心-我的课程中查看")
                            .setCancelableOutSide(false)
                            .setCancelable(false)
                            .setPositiveButton("我知道了", IDialog.OnClickListener {
                                dismiss()
                                this@LiveYueKeOneDialog.dismiss()
                                EventBus.getDefault().post(BaseEvent<Any>(EventCode.COURSE_PAY_SUCC))
                                MainActivity.openActivity(activity2, 1)
                            })
                            .show()
                }
            }
        }
    }

    /**
     * Unregisters and clears subscriptions together so that no event or response reaches views
     * that were destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        compositeDisposable.clear()
    }

    /**
     * Runs on the main thread because every branch touches the adapter or views. Codes not listed
     * here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {

        when (baseEvent.code) {
            EventCode.YUEKE_ADD -> {
                // The YUEKE_ADD payload must be an ArrayList of YuyueBean; any other payload
                // throws ClassCastException.
                var yuyueBean: ArrayList<YuyueBean> = baseEvent.t as ArrayList<YuyueBean>

                yueKeadapter.addData(yuyueBean)
                // Scrolls to the last row so that the newly added slots come into view.
                recyclerView.smoothScrollToPosition(yueKeadapter.data.size - 1)
                when (type) {
                    SHITING -> {
                        tv_class_count_content.text = "请根据自己的时间预约一节试听课（${yueKeadapter.data.size / selectMin}）"
                    }
                    NORMAL -> {
                        tv_class_count_content.text = "请根据自己的时间每周最少预约三节课程（${yueKeadapter.data.size}）"
                    }
                }
                if (selectMax == yueKeadapter.data.size) {
                    lly_add.visibility = View.GONE
                } else {
                    lly_add.visibility = View.VISIBLE

                }

            }
            // Copies the edited time and week fields into the existing row at position, keeping
            // the same object in the list, and then redraws only that row.
            EventCode.YUEKE_EDIT -> {
                //修改后的数据
                var yuyueBean: YuyueBean = baseEvent.t as YuyueBean
                yueKeadapter.data[position].let {
                    it.time = yuyueBean.time
                    it.times = yuyueBean.times
                    it.truetime = yuyueBean.truetime
                    it.week = yuyueBean.week
                    it.weekCH = yuyueBean.weekCH
                }
                yueKeadapter.notifyItemChanged(position)
                if (selectMax == yueKeadapter.data.size) {
                    lly_add.visibility = View.GONE
                } else {
                    lly_add.visibility = View.VISIBLE

                }

            }

            // YUEKE_JIARU carries an Int, which is passed to course_appointment4 in place of the
            // slot list; its result then goes to goPay. A null payload sends nothing.
            EventCode.YUEKE_JIARU -> {
                var list: Int? = baseEvent.t as Int?
                list?.let { datas ->
                    compositeDisposable.add(CourseService.course_appointment4(courLiveBean?.id, teacher_id, courLiveBean?.fascicle, courLiveBean?.price, datas)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .subscribeWith(object : CommonSubscriber<PayInfoBean>() {
                                override fun onSuccuss(t: PayInfoBean?) {
                                    goPay(t)
                                }
                            })
                    )
                }

            }

        }
    }

    /**
     * List adapter for the chosen slots. It renders each slot and forwards edit and delete taps to
     * onYuekeWeekListenner.
     */
    public class YueKeadapter(layoutResId: Int, data: ArrayList<YuyueBean>) :
            BaseQuickAdapter<YuyueBean, BaseViewHolder>(layoutResId, data) {


        /**
         * Skips the row when either the holder or the item is null. The text is weekCH (empty when
         * null) followed by truetime.
         */
        override fun convert(helper: BaseViewHolder?, item: YuyueBean?) {
            helper?.let { item?.let { it1 ->
                helper.setText(R.id.tv_class_time, (it1.weekCH ?: "") + it1.truetime)


                // The listeners read layoutPosition when the tap happens rather than capturing the
                // bind position, so taps after a removal report the row's current index.
                helper.setOnClickListener(R.id.tv_edit, View.OnClickListener {
                    onYuekeWeekListenner?.edit(helper.layoutPosition)
                })
                helper.setOnClickListener(R.id.tv_delete, View.OnClickListener {
                    onYuekeWeekListenner?.delete(helper.layoutPosition)
                })



            } }
        }

        /**
         * Set by the dialog in bindView; while it is null, edit and delete taps do nothing.
         */
        var onYuekeWeekListenner: OnYuekeWeekListenner? = null

    }

    /**
     * Row callbacks, each given an adapter position that may be null.
     */
    public interface OnYuekeWeekListenner {
        fun edit(position: Int?)

        fun add(position: Int?)

        fun delete(position: Int?)

    }
}
