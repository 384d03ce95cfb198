/*
 * Shows a full-width, bottom-anchored booking sheet that loads a teacher's free time slots for
 * each weekday, lets the user pick slots and reports the choice over EventBus. The two factories
 * pack arguments into a Bundle that onCreate unpacks. bindView then wires the views and the
 * weekday radio group, and requests free time; the response is cached in weekData and fills the
 * slot grid for Sunday, or for the week of the booking being edited. Picking a slot whose is_busy
 * is 1 switches the sheet into join mode and calls has_course_join4, which fills the second grid.
 * tagTimeData and tagTimeJiaruData back the two grids and are refilled by setTagTimeData and
 * setOldTagTimeData.
 */
package com.jalvazo.yuhui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.HasWeekBean
import com.jalvazo.yuhui.bean.course.TeacherTimeBean
import com.jalvazo.yuhui.bean.course.TeacherWeekBean
import com.jalvazo.yuhui.bean.course.YuyueBean
import com.jalvazo.yuhui.bean.course.getOldWeekData
import com.jalvazo.yuhui.bean.course.getWeekCH
import com.jalvazo.yuhui.bean.course.getWeekCheckId
import com.jalvazo.yuhui.bean.course.getWeekEN
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.jalvazo.yuhui.view.flowlayout.FlowLayout
import com.jalvazo.yuhui.view.flowlayout.TagAdapter
import com.jalvazo.yuhui.view.flowlayout.TagFlowLayout
import com.blankj.utilcode.util.SpanUtils
import com.fdy.common.event.BaseEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class LiveYueKeTwoDialog : BaseDialogFragment() {

    companion object {
        const val COURSEPEOPLETYPE1V1 = 1//(1:1对1)
        const val COURSEPEOPLETYPE1V4 = 2//(1:4对1)




        /**
         * 一对一试听没有旧的选择
         */
        const val SHITING = 0
        /**
         * Nullable ints are only written when non-null. onCreate reads them with Bundle.getInt, so
         * a missing teacher_id, course_id or coursePeopleType arrives as 0, not null.
         */
        fun newInstanceShiTing(
            coursePeopleType: Int?,
            teacher_id: Int?,
            title: String?,
            courLiveBean: CourLiveBean?,
            selectEditData:YuyueBean?,
            course_id:Int?
        ): LiveYueKeTwoDialog {
            val baseDialog = LiveYueKeTwoDialog()
            val bundle = Bundle()
            bundle.putInt("type", SHITING)
            if (teacher_id != null) {
                bundle.putInt("teacher_id", teacher_id)
            }
            bundle.putParcelable("courLiveBean", courLiveBean)
            if (coursePeopleType != null) {
                bundle.putInt("coursePeopleType", coursePeopleType)
            }
            bundle.putString("title", title)
            bundle.putParcelable("selectEditData", selectEditData)
            if (course_id != null) {
                bundle.putInt("course_id", course_id)
            }
            baseDialog.arguments = bundle
            return baseDialog
        }


        const val NORMAL = 1
        /**
         * Unlike the trial variant, this one also passes oldSelectData, the bookings already made.
         * Any slot on the same week and time as one of them is disabled in the grid.
         */
        fun newInstanceNormal(coursePeopleType: Int?, teacher_id: Int?,
                              title: String?,courLiveBean: CourLiveBean?,
                              selectEditData: YuyueBean?,
                              oldSelectData:ArrayList<YuyueBean>?,
                              course_id:Int?): LiveYueKeTwoDialog {
            val baseDialog = LiveYueKeTwoDialog()
            val bundle = Bundle()
            bundle.putInt("type", NORMAL)

            if (coursePeopleType != null) {
                bundle.putInt("coursePeopleType", coursePeopleType)
            }
            if (teacher_id != null) {
                bundle.putInt("teacher_id", teacher_id)
            }
            bundle.putParcelable("courLiveBean", courLiveBean)

            bundle.putParcelable("selectEditData", selectEditData)

            bundle.putParcelableArrayList("oldSelectData", oldSelectData)
            bundle.putString("title", title)
            if (course_id != null) {
                bundle.putInt("course_id", course_id)
            }
            baseDialog.arguments = bundle
            return baseDialog
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, or this cast throws. The weak reference lets the
        // adapters and the join request reach it without holding it past its lifetime.
        activityWeakReference = WeakReference(context as Activity)
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    private var activityWeakReference: WeakReference<Activity>? = null
    override fun isCancelable(): Boolean {
        return false
    }

    private var type: Int? = null
    private var teacher_id: Int? = null
    private var cid: Int? = null
    private lateinit var rg_week: RadioGroup
    private lateinit var rb_sunday: RadioButton
    private lateinit var rb_monday: RadioButton
    private lateinit var rb_tuesday: RadioButton
    private lateinit var rb_wednesday: RadioButton
    private lateinit var rb_thursday: RadioButton
    private lateinit var rb_friday: RadioButton
    private lateinit var rb_saturday: RadioButton
    private lateinit var tag_time: TagFlowLayout
    private lateinit var tag_jiaru_time: TagFlowLayout
    private lateinit var cly_jiaru:ConstraintLayout
    private lateinit var tv_course_name: TextView
    private lateinit var tv_course_time: TextView
    private lateinit var btn_confirm: TextView
    private lateinit var tv_status_two: TextView
    private lateinit var root_content: LinearLayout
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var selectMax = 3
    /**
     * English weekday key of the slots currently shown. It is set only by setTagTimeData and
     * setOldTagTimeData, and it is read when building YuyueBean objects on confirm and for the
     * join query.
     */
    private var currWeek: String? = "sunday"
    private  var selectData: ArrayList<YuyueBean> = arrayListOf()
    private var courLiveBean: CourLiveBean?=null
    /**
     * True when the last selected slot processed by the select listener has is_busy == 1. It
     * decides whether confirm posts a join or a booking.
     */
    private var isJiaru = false
    /**
     * Id of the joinable course returned by has_course_join4. It is posted with YUEKE_JIARU.
     */
    private var jiaruId: Int? = null
    private var coursePeopleType:Int? = null
    private var title:String? = null
    /**
     * Cached free-time response. It is null until the request succeeds, so radio changes made
     * before then leave the grid untouched.
     */
    private var weekData: TeacherWeekBean? = null
    //回显数据
    private var oldEditselectData: YuyueBean? = null
    /**
     * Existing bookings whose week and time are disabled in the grid, except the one being edited.
     */
    private var oldSelectData: ArrayList<YuyueBean>? = arrayListOf()



    override fun getDialogView(): View? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_yueke_two
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT; getDialogHeight returns the same
     * value.
     */
    override fun getDialogWidth(): Int =-1

    override fun getDialogHeight(): Int =-1

    override fun getGravity(): Int =Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 for a missing key, so a missing type is treated as SHITING.
        type = arguments?.getInt("type")
        teacher_id = arguments?.getInt("teacher_id")
        cid = arguments?.getInt("course_id")
        courLiveBean = arguments?.getParcelable("courLiveBean")
        coursePeopleType = arguments?.getInt("coursePeopleType")
        title = arguments?.getString("title")


        oldEditselectData = arguments?.getParcelable("selectEditData")
        oldSelectData= arguments?.getParcelableArrayList("oldSelectData")
        // A trial allows one slot and a normal booking allows 99.
        if (type == SHITING ){
            // 试听
            selectMax = 1
        }else{
            // 普通
            selectMax = 99
        }
    }


    override fun onDestroyView() {
        // Clearing here disposes pending free-time and join requests, so their callbacks do not
        // write into views that are being torn down.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun bindView(view: View) {
        view.findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }
        rg_week = view.findViewById(R.id.rg_week)
        rb_sunday = view.findViewById(R.id.rb_sunday)
        rb_monday = view.findViewById(R.id.rb_monday)
        rb_tuesday = view.findViewById(R.id.rb_tuesday)
        rb_wednesday = view.findViewById(R.id.rb_wednesday)
        rb_thursday = view.findViewById(R.id.rb_thursday)
        rb_friday = view.findViewById(R.id.rb_friday)
        rb_saturday = view.findViewById(R.id.rb_saturday)
        tag_time = view.findViewById(R.id.tag_time)
        cly_jiaru = view.findViewById(R.id.cly_jiaru)
        tv_course_name = view.findViewById(R.id.tv_course_name)
        tv_course_time = view.findViewById(R.id.tv_course_time)
        tag_jiaru_time = view.findViewById(R.id.tag_jiaru_time)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        tv_status_two = view.findViewById(R.id.tv_status_two)
        root_content = view.findViewById(R.id.root_content)

        tag_time.adapter = tag_time_adapter


        tag_jiaru_time.adapter = tag_jiaru_time_adapter

        // The extra status text shows only for NORMAL; any other type leaves the layout's default
        // visibility.
        when(type){
            NORMAL->{
                tv_status_two.visibility = View.VISIBLE
            }
            SHITING->{
                tv_status_two.visibility = View.GONE
            }

        }
        // Each radio id maps to the matching day list of weekData. If weekData or that day is
        // null, the grid keeps showing the previous day's slots.
        rg_week.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_sunday->{
                    weekData?.sunday?.let {
                        setTagTimeData("sunday",it)
                    }
                }

                R.id.rb_monday->{
                    weekData?.monday?.let {
                        setTagTimeData("monday",it)
                    }
                }
                R.id.rb_tuesday->{
                    weekData?.tuesday?.let {
                        setTagTimeData("tuesday",it)
                    }
                }
                R.id.rb_wednesday->{
                    weekData?.wednesday?.let {
                        setTagTimeData("wednesday",it)
                    }
                }
                R.id.rb_thursday->{
                    weekData?.thursday?.let {
                        setTagTimeData("thursday",it)
                    }
                }
                R.id.rb_friday->{
                    weekData?.friday?.let {
                        setTagTimeData("friday",it)
                    }
                }
                R.id.rb_saturday->{
                    weekData?.saturday?.let {
                        setTagTimeData("saturday",it)
                    }
                }
            }

        }
        //获取老师可预约时间
        compositeDisposable.add(  CourseService.teacher_freetime(teacher_id,cid,coursePeopleType,null,null)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribeWith(object : DialogSubscriber<TeacherWeekBean>(activity) {

                override fun onSuccuss(t: TeacherWeekBean?) {
                    t?.let {
                        weekData = it

                        // With nothing to edit, Sunday is shown first, matching the initial value
                        // of currWeek.
                        if (oldEditselectData ==null){
                            // 初始 显示周日
                            it.sunday?.let {
                                setTagTimeData("sunday",it)
                            }
                       }else{
                            val week = oldEditselectData?.week
                            val weekCheckId = getWeekCheckId(week)
                            weekCheckId?.let {
                                // If this changes the checked radio, the listener runs first and
                                // loads the day through setTagTimeData. setOldTagTimeData below
                                // then reloads the same day with the edited slot preselected.
                                rg_week.check(it)
                            }
                            //旧的选择 设置显示
                            val oldWeekData = getOldWeekData(week,it)
                            //设置 老的数据 选择需要选中的time
                            setOldTagTimeData(week,oldWeekData)
                        }


                    }
                }
            }))

        // The listener receives the selected indices into tagTimeData. Each index is processed in
        // turn, so the last one decides isJiaru and the button text, and each busy index starts
        // its own join query.
        tag_time.setOnSelectListener {

            // Clearing the selection leaves normal booking mode.
            if (it.isEmpty()){
                cly_jiaru.visibility = View.INVISIBLE
                btn_confirm .text = "加入预约"
                isJiaru = false
            }
            //选中的时间是否是已经预约的时间 需要显示立即加入按钮
            for (mutableEntry in it){
                if (tagTimeData[mutableEntry].is_busy!=1){
                    cly_jiaru.visibility = View.INVISIBLE
                    btn_confirm .text = "加入预约"
                    isJiaru = false
                }else{
                    cly_jiaru.visibility = View.VISIBLE
                    btn_confirm .text = "立即加入"
                    isJiaru = true
                    // mutlYuyueBean describes the busy entry being checked, and that
                    // entry is what has_course_join4 queries.
                    var mutlYuyueBean:YuyueBean? = null
                    // 我现在预约的时间 是否在课程中存在
                    //有课程中
                    mutlYuyueBean = YuyueBean(currWeek,getWeekCH(currWeek),
                        tagTimeData[mutableEntry].time,tagTimeData[mutableEntry].truetime,tagTimeData[mutableEntry].truetime)
                    // The response fills tag_jiaru_time asynchronously. For example, selecting two
                    // busy slots sends two requests, and whichever answers last sets jiaruId and
                    // the join list.
                    has_course_join4(mutlYuyueBean)



                }

            }


        }

        btn_confirm.onClick {




        // Cleared on every press, so repeated taps do not pile up earlier choices.
        selectData.clear()
            if (isJiaru){


                tagTimeJiaruData.forEach {
                    // Join slots carry a week label, which getWeekEN turns back into the key form
                    // that currWeek uses.
                    selectData.add(YuyueBean(getWeekEN(it.week),it.week,it.time,it.times,it.times))
                }
                // Only jiaruId travels with the join event.
                EventBus.getDefault().post(BaseEvent(EventCode.YUEKE_JIARU, jiaruId))

            }else{
            val oldSelectData = oldEditselectData
            if (oldSelectData !=null){
                //用户从历史中选择后更改的项
                tag_time.selectedList.forEach {
                    selectData.add(YuyueBean(currWeek, getWeekCH(currWeek),
                        tagTimeData[it].time,tagTimeData[it].truetime,tagTimeData[it].truetime))
                }
                if (!selectData.isNullOrEmpty()){
                    // An edit replaces one booking, so only the first selected slot is posted.
                    // With nothing selected, no event is sent and the sheet stays open.
                    EventBus.getDefault().post(BaseEvent(EventCode.YUEKE_EDIT,selectData[0]))
                    dismiss()
                }


            }else{
                //没有历史 用户第一次选择
                tag_time.selectedList.forEach {
                    selectData.add(YuyueBean(currWeek, getWeekCH(currWeek),
                        tagTimeData[it].time,tagTimeData[it].truetime,tagTimeData[it].truetime))
                }
                if (!selectData.isNullOrEmpty()){
                    // A first booking posts the whole list of selected slots at once.
                    EventBus.getDefault().post(BaseEvent(EventCode.YUEKE_ADD, selectData))
                    dismiss()
                }
               };
            }






        }



    }



    /**
     * Slots shown for currWeek, indexed the same way as tag_time. The lists here are cleared and
     * refilled in place and are never reassigned, since the adapters were built from these
     * instances.
     */
    var tagTimeData: ArrayList<TeacherTimeBean> = arrayListOf()

    /**
     * Slots of the joinable course from the latest join response, shown in tag_jiaru_time.
     */
    var tagTimeJiaruData: ArrayList<TeacherTimeBean> = arrayListOf()

    /**
     * 查询当前老师当前时间是否有课程 可加入
     */
    @SuppressLint("CheckResult")
    fun has_course_join4(yuyueBean: YuyueBean?){
        // The request carries the teacher, the course id and the busy slot being checked. Its
        // subscription is added to compositeDisposable, so onDestroyView drops it.
        compositeDisposable.add(CourseService.has_course_join4(teacher_id,cid,yuyueBean)
            .subscribeWith(object : DialogSubscriber<HasWeekBean>(activityWeakReference?.get()) {
                override fun onSuccuss(t: HasWeekBean?) {
                    t?.let {
                        jiaruId = it.id
                        SpanUtils.with(tv_course_name)
                            .append("当前有课程可加入：")
                            .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_9092A5))//设置前景色

                            .append(it.title ?: "")
                            .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_666666))//设置前景色

                            .create()
                        SpanUtils.with(tv_course_time)
                        .append("开始安排上课时间：")
                            .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_9092A5))//设置前景色

                            .append(it.start_time ?: "")
                            .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_666666))//设置前景色

                        .create()
                        // Old join slots are dropped before the new ones are added, so the grid
                        // never mixes results from two courses.
                        tagTimeJiaruData.clear()
                        it.wk_times?.let {
                            tagTimeJiaruData.addAll(it)
                            tag_jiaru_time_adapter.notifyDataChanged()
                            // The join list can change height, so the root is re-laid out and
                            // redrawn to fit it.
                            root_content.requestLayout()
                            root_content.invalidate()
                        }



                    }                }
            }))
    }


    /**
     * Loads one day into the grid with no preselection. Indices are disabled when is_busy == 2 or
     * when oldSelectData already holds the same week and time. For example, if a booking exists
     * for monday at time T and Monday's slot 3 has time T, index 3 is disabled. Join mode and the
     * join list are reset.
     */
    fun setTagTimeData(week: String?, it1: List<TeacherTimeBean>?) {
        tagTimeData.clear()
        tag_time_adapter.setEnableList(null)
        tag_time_adapter.setSelectedList(null)
        if (it1 != null) {
            tagTimeData.addAll(it1)
        }
        //相同日期是否相同时间已经有数据


        val disableIndexList = mutableSetOf<Int>()
        it1?.forEachIndexed { index, teacherTimeBean ->
            if (teacherTimeBean.is_busy ==2){
                disableIndexList.add(index)
            }
            //旧的预约数据  已预约的设置成禁用
            oldSelectData?.forEach {
                if (it.week == week && it.time == teacherTimeBean.time )
                    disableIndexList.add(index)
            }

        }
        currWeek = week
        cly_jiaru.visibility = View.INVISIBLE
        btn_confirm .text = "加入预约"
        isJiaru = false

        tag_time_adapter.setEnableList(disableIndexList)
        tagTimeJiaruData.clear()
        tag_jiaru_time_adapter.notifyDataChanged()
    }


    /**
     * Loads the edited booking's day. Every slot whose time equals oldEditselectData.time is
     * preselected. An existing booking at that same time stays enabled, so the user can keep it,
     * while other booked times on that week are disabled as in setTagTimeData.
     */
    fun setOldTagTimeData(week: String?, it1: List<TeacherTimeBean>?) {
        tagTimeData.clear()
        tag_time_adapter.setEnableList(null)
        tag_time_adapter.setSelectedList(null)
        if (it1 != null) {
            tagTimeData.addAll(it1)
        }


        //相同日期是否相同时间已经有数据
        val disableIndexList = mutableSetOf<Int>()
        val selectIndexList =  mutableSetOf<Int>()
        it1?.forEachIndexed {
            index, teacherTimeBean ->
            if (oldEditselectData?.time == teacherTimeBean.time){
                //初始选的项
                selectIndexList.add(index)

            }

            if (teacherTimeBean.is_busy ==2){
                disableIndexList.add(index)
            }
            //旧的预约数据  已预约的设置成禁用
            oldSelectData?.forEach {
                if (it.week == week && it.time == teacherTimeBean.time ){
                    if (oldEditselectData?.time  != teacherTimeBean.time ){
                        //因为用户进来的时候 需要回显上一次选择的时间

                        disableIndexList.add(index)
                    }
                }

            }

        }
        currWeek = week
        cly_jiaru.visibility = View.INVISIBLE
        btn_confirm .text = "加入预约"
        isJiaru = false


        tag_time_adapter.setSelectedList(selectIndexList)

        tag_time_adapter.setEnableList(disableIndexList)
        tagTimeJiaruData.clear()
        tag_jiaru_time_adapter.notifyDataChanged()
    }


    /**
     * Busy slots (is_busy == 1) use the join-style layout and all others use the normal one. Both
     * show truetime, and a null item falls back to a blank tv_selecte view. Inflation uses the
     * activity when it is still alive, and otherwise App.me().
     */
    private val tag_time_adapter = object : TagAdapter<TeacherTimeBean>(tagTimeData) {
        override fun getView(parent: FlowLayout?, position: Int, t: TeacherTimeBean?): View {
            return t?.let {
                if(it.is_busy !=1){

                    val textView = LayoutInflater.from(activityWeakReference?.get() ?: App.me()).inflate(
                        R.layout.tv_selecte_time_normal, tag_time, false) as TextView
                    textView.text = t.truetime ?: ""
                    textView
                }else{

                    val textView = LayoutInflater.from(activityWeakReference?.get() ?: App.me()).inflate(
                        R.layout.tv_selecte_time_jiaru, tag_time, false) as TextView
                    textView.text = t.truetime ?: ""
                    textView
                }

            } ?: LayoutInflater.from(activityWeakReference?.get() ?: App.me()).inflate(
                R.layout.tv_selecte, tag_time, false) as TextView
        }

    }

    /**
     * Each join slot is labelled with its week text followed directly by times, with no separator.
     */
    private val tag_jiaru_time_adapter = object : TagAdapter<TeacherTimeBean>(tagTimeJiaruData) {
        override fun getView(parent: FlowLayout?, position: Int, t: TeacherTimeBean?): View {
            val textView = LayoutInflater.from(activityWeakReference?.get() ?: App.me()).inflate(
                R.layout.item_yueke_two_jiaru, tag_jiaru_time, false) as TextView
            textView.text = "${t?.week}${t?.times}"
            return textView
        }

    }
}
