/*
 * Binds each course row of a list to the item_tab_course_v2 layout, picking one of several layouts
 * by the adapter's type and pos values, which are read afresh on every bind. convert chooses the
 * branch, sets which views show, loads the thumbnail with centre crop and 5 dp rounded corners,
 * and fills the text. Some branches pass the time line to setStartTime and the status area and
 * enter button to setCoutdownTimeAndBtnStatus. Countdown ends are stored in endMills, keyed by row
 * object identity, so a row keeps one deadline across rebinds. When any countdown ends, BaseEvent
 * code 48 is posted on the default EventBus.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.widget.ImageView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.view.timedown.view.TimeDownView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fdy.common.event.BaseEvent

import org.greenrobot.eventbus.EventBus
import java.util.IdentityHashMap

/**
 * type picks the outer group of layouts and pos picks the layout inside it. Both are public vars
 * read on every bind, so changing them affects only rows bound afterwards.
 */
class CourseItemKcListAdapter(data: MutableList<MyCourseData>, var pos: Int, var type: Int) :

    BaseQuickAdapter<MyCourseData, BaseViewHolder>(R.layout.item_tab_course_v2, data) {

    /** Each row's countdown end, fixed at its first bind, so that binding the row again doesn't restart it. */
    private val endMills = IdentityHashMap<MyCourseData, Long>()

    /**
     * Branches first on type and then on pos. Unknown values of either only hide the five text
     * areas. setGone(id, true) shows a view and false sets it GONE. Row views are reused, so these
     * calls reset whatever a previous row left; views a branch doesn't touch keep their old state.
     */
    override fun convert(helper: BaseViewHolder, item: MyCourseData) {
        when (type) {
            0 -> {
                when (pos) {
                    //直播课程
                    0 -> {
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        // The countdown row and the enter button are not set here;
                        // setCoutdownTimeAndBtnStatus decides them from time_show, is_join and
                        // countdown.
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, true)

                        // This layout titles the row with name, while the recorded-course branches
                        // use title.
                        helper.setText(R.id.tv_gx, item.name)
                        setStartTime(helper, item)
                        // Passes item.countdown in seconds. The type 1 trial branch passes the
                        // separate field count_down instead.
                        setCoutdownTimeAndBtnStatus(
                            item,
                            helper,
                            item.time_show,
                            item.countdown
                        )
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：" + item.teacher_name)
                        helper.setText(R.id.tv_go_class_room, "进入教室")
                        // With class_type "X" and nums 12, this gives "X  共12课时", with two spaces
                        // between the parts.
                        helper.setText(
                            R.id.tv_class_info,
                            "${item.class_type}  共${item.nums}课时"
                        )

                    }
                    //录播课程
                    1 -> {
                        // This layout never shows the countdown row, and it leaves the enter
                        // button's visibility as set by any earlier bind of the view.
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, true)
                        helper.setText(R.id.tv_gx, item.title)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        // Same text as setStartTime gives when type isn't 0: start_time, a space,
                        // then the weekly range, for example "S 19:00-20:30".
                        helper.setText(R.id.tv_start_time, "${item.start_time} ${item.week_start_time}-${item.week_end_time}")
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：${item.teacher_name}")
                        helper.setText(R.id.tv_go_class_room, "查看目录")
                        // Registers the button so that a tap reaches the adapter's item child
                        // click listener. It is registered again on each bind.
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        helper.setText(
                            R.id.tv_class_info,
                            "${item.class_type}  共${item.nums}课时"
                        )
                    }
                    2 -> {
                        helper.setGone(R.id.tv_gx, true)
                        // Only the header line and class info remain visible here; the start time,
                        // countdown and teacher are hidden.
                        helper.setGone(R.id.tv_start_time, false)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, false)
                        helper.setGone(R.id.tv_class_info, true)
                        helper.setText(R.id.tv_gx, item.name)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        helper.setText(R.id.tv_go_class_room, "查看目录")
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        // Set after item.name above, so the title is what stays shown.
                        helper.setText(R.id.tv_gx, item.title)
                        // Joined without a separator: phase_name "A" and level_name "B" show as
                        // "AB".
                        helper.setText(R.id.tv_class_info,"${item.phase_name}${item.level_name}")
                    }
                    else -> {
                        // Any pos other than 0, 1 or 2 under type 0 only hides these five areas.
                        helper.setGone(R.id.tv_gx, false)
                        helper.setGone(R.id.tv_start_time, false)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, false)
                        helper.setGone(R.id.tv_class_info, false)
                    }
                }
            }
            1 -> {
                when (pos) {
                    //试听课程
                    0 -> {
                        // The setGone calls below, after the image load, override these. As a
                        // result tv_class_info ends visible and the countdown row is set by
                        // setCoutdownTimeAndBtnStatus.
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, false)

                        // Trial rows take their header from audition_title rather than name or
                        // title.
                        helper.setText(R.id.tv_gx, item.audition_title)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, true)
                        setStartTime(helper, item)
                        // Reads item.count_down here, where the type 0 live branch reads
                        // item.countdown. Inside the helper, type 1 also ignores time_show.
                        setCoutdownTimeAndBtnStatus(
                            item,
                            helper,
                            item.time_show,
                            item.count_down
                        )
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：" + item.teacher_name)
                        helper.setText(R.id.tv_go_class_room, "进入教室")


                    }
                    // Trial recorded rows show header, start time and teacher, hide class info and
                    // countdown, and hide the enter button with no click listener registered.
                    1 -> {
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, false)
                        helper.setText(R.id.tv_gx, item.audition_title)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        helper.setText(R.id.tv_start_time, "${item.start_time} ${item.week_start_time}-${item.week_end_time}")
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：${item.teacher_name}")
                        // Hidden with no listener added, so this row layout has no button action.
                        helper.setGone(R.id.tv_go_class_room,false)
                    }
                    else -> {
                        helper.setGone(R.id.tv_gx, false)
                        helper.setGone(R.id.tv_start_time, false)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, false)
                        helper.setGone(R.id.tv_class_info, false)
                    }
                }
            }
            2 -> {
                when (pos) {
                    //直播课程
                    0 -> {
                        // The later setGone calls override these, so class info ends visible. The
                        // countdown row is decided afterwards by is_join and down_time.
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, false)

                        helper.setText(R.id.tv_gx, item.title)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, true)
                        // The start line here is "上课时间：" followed by item.time, not the start_time
                        // and weekly range used by other branches.
                        helper.setText(R.id.tv_start_time, "上课时间：" + item.time)
                        // Only an is_join of exactly "1" enables the button and the countdown
                        // area; any other value, null included, hides both.
                        if ("1" == item.is_join) {
                            helper.addOnClickListener(R.id.tv_go_class_room)
                            helper.setGone(R.id.tv_go_class_room, true)
                            // down_time is in seconds: 90 gives an end 90 000 ms after the row's
                            // first bind. A value of 0 or less shows the in-progress text with no
                            // timer.
                            if (item.down_time > 0L) {
                                helper.setGone(R.id.ll_class_time_down, true)
                                helper.setText(R.id.tv_class_time_down, "倒计时：")
                                helper.setGone(R.id.tv_time_down_down, true)
                                (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                                    TimeUtils.getNowMills(),
                                    endMills.getOrPut(item) { TimeUtils.getNowMills() + item.down_time * 1000 }
                                )
                                (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                                    object : TimeDownView.OnTimeStatusChangeListener {
                                        // Intermediate status changes are ignored; only the end is
                                        // acted on.
                                        override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                                        }

                                        // The adapter doesn't change the row itself when the timer
                                        // ends. It only posts BaseEvent code 48, so any later
                                        // update comes from whatever handles that event.
                                        override fun onEnd() {
                                            EventBus.getDefault().post(BaseEvent<Any>(48))
                                        }
                                    }
                            } else {
                                // With down_time of 0 or less, the row shows "正在进行中" and hides the
                                // timer view.
                                helper.setGone(R.id.ll_class_time_down, true)
                                helper.setText(R.id.tv_class_time_down, "正在进行中")
                                helper.setGone(R.id.tv_time_down_down, false)
                            }
                        } else {
                            // Not joined: neither the countdown row nor the button shows, although
                            // the button text is still set below.
                            helper.setGone(R.id.ll_class_time_down, false)
                            helper.setGone(R.id.tv_go_class_room, false)
                        }
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：" + item.teacher_name)
                        // The text is set on every path, so the button reads the same once a later
                        // bind makes it visible.
                        helper.setText(R.id.tv_go_class_room, "进入教室")
                    }
                    //录播课程
                    1 -> {
                        // Under type 2, recorded rows show header, start time and teacher and hide
                        // class info, countdown and button.
                        helper.setGone(R.id.tv_gx, true)
                        helper.setGone(R.id.tv_start_time, true)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, true)
                        helper.setGone(R.id.tv_class_info, false)
                        helper.setText(R.id.tv_gx, item.title)
                        GlideImageLoader.displayImageUrlPlaceholder(
                            mContext,
                            item.thumb,
                            helper.getView<ImageView>(R.id.iv_head),
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(5f))
                        )
                        helper.setText(
                            R.id.tv_start_time,
                            "上课时间：" + item.time
                        )
                        helper.setText(R.id.tv_guanlian_teacher, "讲师：${item.teacher_name}")
                        // Hidden and given no listener, so taps on this row's button do nothing
                        // here.
                        helper.setGone(R.id.tv_go_class_room, false)
                    }
                    else -> {
                        helper.setGone(R.id.tv_gx, false)
                        helper.setGone(R.id.tv_start_time, false)
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_guanlian_teacher, false)
                        helper.setGone(R.id.tv_class_info, false)
                    }
                }
            }
            else -> {
                // An unknown type only hides the five areas; the image and button keep what a
                // previous bind left.
                helper.setGone(R.id.tv_gx, false)
                helper.setGone(R.id.tv_start_time, false)
                helper.setGone(R.id.ll_class_time_down, false)
                helper.setGone(R.id.tv_guanlian_teacher, false)
                helper.setGone(R.id.tv_class_info, false)
            }
        }
    }

    /**
     * Decides the countdown row, the timer and the enter button from time_show, is_join and
     * count_down in seconds. The first matching case wins, so the order of the checks matters.
     * Timers take their end from endMills.getOrPut, so only the first bind of a given object fixes
     * the deadline. For example, with count_down 90 and a second bind 30 s later, start is the new
     * now and end stays first-bind + 90 000 ms, leaving 60 s. A new object that is equal but not
     * identical gets a fresh deadline.
     */
    private fun setCoutdownTimeAndBtnStatus(
        item: MyCourseData,
        helper: BaseViewHolder,
        time_show: String,
        count_down: Long
    ) {
        when (type) {
            0 -> {
                // Under type 0, any time_show other than "1" hides both the countdown row and the
                // button, whatever is_join says.
                if ("1" == time_show) {
                    if (count_down == 0L && "2" == item.is_join) {
                        // count_down 0 with is_join "2" shows "未上课" without a timer, and the
                        // button stays hidden.
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "未上课")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    } else if (count_down>0&&"0" == item.is_join) {
                        // count_down > 0 with is_join "0" shows the button and a running timer.
                        // The timer view is hidden and then shown again below, so it ends visible.
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "倒计时：")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        //倒计时
                        helper.setGone(R.id.tv_time_down_down, true)
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                            TimeUtils.getNowMills(),
                            endMills.getOrPut(item) { TimeUtils.getNowMills() + 1000 * count_down }
                        )
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                            object : TimeDownView.OnTimeStatusChangeListener {
                                // Status changes are not used; only onEnd acts.
                                override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                                }

                                // When the timer ends, the event is posted and the row is left
                                // unchanged.
                                override fun onEnd() {
                                    EventBus.getDefault().post(BaseEvent<Any>(48))
                                }
                            }
                    } else if ("1" == item.is_join&&count_down>0) {//进入教室
                        // is_join "1" with count_down > 0 also runs the timer with the button
                        // enabled. With is_join "1" and count_down 0 or less, the next case shows
                        // "正在进行中" instead.
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        //倒计时
                        helper.setText(R.id.tv_class_time_down, "倒计时：")
                        helper.setGone(R.id.tv_time_down_down, true)
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                            TimeUtils.getNowMills(),
                            endMills.getOrPut(item) { TimeUtils.getNowMills() + 1000 * count_down }
                        )
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                            object : TimeDownView.OnTimeStatusChangeListener {
                                // Left empty on purpose; the row reacts only to the end.
                                override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                                }

                                // Posts the same event code as the other timers, so subscribers
                                // can't tell which row ended.
                                override fun onEnd() {
                                    EventBus.getDefault().post(BaseEvent<Any>(48))
                                }
                            }
                    } else if ("1" == item.is_join) {//进去
                        // Reached only with is_join "1" and count_down 0 or less: the button stays
                        // enabled and the static in-progress text replaces the timer.
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "正在进行中")
                        helper.setGone(R.id.tv_time_down_down, false)
                    } else if (count_down==0L&& "0" == item.is_join) {//待开课
                        // count_down exactly 0 with is_join "0" shows "待开课". A negative count_down
                        // with is_join "0" matches nothing above and falls to the final case.
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "待开课")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    } else {
                        // Every other mix, such as is_join "2" with count_down > 0 or null
                        // is_join, hides both the countdown row and the button.
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    }
                } else {
                    helper.setGone(R.id.ll_class_time_down, false)
                    helper.setGone(R.id.tv_go_class_room, false)
                }

            }
            // Type 1 doesn't check time_show. With count_down 120 and is_join "1" it shows the
            // in-progress text, whereas type 0 would run a 120 s timer.
            1 -> {
                // Only is_join "0" with a positive count_down starts a timer here, with the
                // deadline again fixed at first bind.
                if (count_down>0&&"0" == item.is_join) {
                    helper.setGone(R.id.ll_class_time_down, true)
                    helper.setText(R.id.tv_class_time_down, "倒计时：")
                    helper.setGone(R.id.tv_time_down_down, false)
                    helper.setGone(R.id.tv_go_class_room, true)
                    helper.addOnClickListener(R.id.tv_go_class_room)
                    //倒计时
                    helper.setGone(R.id.tv_time_down_down, true)
                    (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                        TimeUtils.getNowMills(),
                        endMills.getOrPut(item) { TimeUtils.getNowMills() + 1000 * count_down }
                    )
                    (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                        object : TimeDownView.OnTimeStatusChangeListener {
                            // No handling for status changes.
                            override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                            }

                            // Posts code 48 when the trial countdown ends, like the live-course
                            // timers.
                            override fun onEnd() {
                                EventBus.getDefault().post(BaseEvent<Any>(48))
                            }
                        }
                } else if ("1" == item.is_join) {//进入教室
                    // Any is_join "1" shows the button and "正在进行中", whatever count_down is, even
                    // when it is positive.
                    helper.setGone(R.id.ll_class_time_down, true)
                    helper.setGone(R.id.tv_go_class_room, true)
                    helper.addOnClickListener(R.id.tv_go_class_room)
                    helper.setText(R.id.tv_class_time_down, "正在进行中")
                    helper.setGone(R.id.tv_time_down_down, false)
                    helper.setGone(R.id.ll_class_time_down, true)
                } else if ("2" == item.is_join) {
                    // is_join "2" hides both the button and the countdown row.
                    helper.setGone(R.id.tv_go_class_room, false)
                    helper.setGone(R.id.ll_class_time_down, false)
                } else {
                    // Covers is_join "0" with count_down 0 or less, and any other value.
                    helper.setGone(R.id.ll_class_time_down, false)
                    helper.setGone(R.id.tv_go_class_room, false)
                }
            }
            else -> {
                if ("1" == time_show) {
                    if (count_down == 0L && "2" == item.is_join) {
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "未上课")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    } else if (count_down>0&&"0" == item.is_join) {
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "倒计时：")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        //倒计时
                        helper.setGone(R.id.tv_time_down_down, true)
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                            TimeUtils.getNowMills(),
                            endMills.getOrPut(item) { TimeUtils.getNowMills() + 1000 * count_down }
                        )
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                            object : TimeDownView.OnTimeStatusChangeListener {
                                override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                                }

                                override fun onEnd() {
                                    EventBus.getDefault().post(BaseEvent<Any>(48))
                                }
                            }
                    } else if ("1" == item.is_join&&count_down>0) {//进入教室
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        //倒计时
                        helper.setText(R.id.tv_class_time_down, "倒计时：")
                        helper.setGone(R.id.tv_time_down_down, true)
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).setStartAndEndTime(
                            TimeUtils.getNowMills(),
                            endMills.getOrPut(item) { TimeUtils.getNowMills() + 1000 * count_down }
                        )
                        (helper.getView(R.id.tv_time_down_down) as TimeDownView).onTimeStatusChangeListener =
                            object : TimeDownView.OnTimeStatusChangeListener {
                                override fun onStatusChanged(statusOld: Int, statusNew: Int) {

                                }

                                override fun onEnd() {
                                    EventBus.getDefault().post(BaseEvent<Any>(48))
                                }
                            }

                    } else if ("1" == item.is_join) {//进去
                        helper.setGone(R.id.tv_go_class_room, true)
                        helper.addOnClickListener(R.id.tv_go_class_room)
                        helper.setGone(R.id.ll_class_time_down, false)
                    } else if (count_down==0L&& "0" == item.is_join) {//待开课
                        helper.setGone(R.id.ll_class_time_down, true)
                        helper.setText(R.id.tv_class_time_down, "待开课")
                        helper.setGone(R.id.tv_time_down_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    } else {
                        helper.setGone(R.id.ll_class_time_down, false)
                        helper.setGone(R.id.tv_go_class_room, false)
                    }
                } else {
                    helper.setGone(R.id.ll_class_time_down, false)
                    helper.setGone(R.id.tv_go_class_room, false)
                }

            }
        }

    }

    /**
     * Builds the start line. For type 0, time_show "1" gives "start_time weekStart-weekEnd", for
     * example "S 19:00-20:30", and any other time_show value drops start_time to give
     * "19:00-20:30". Every other type always includes start_time.
     */
    private fun setStartTime(helper: BaseViewHolder, item: MyCourseData) {
        if (type==0)
            helper.setText(R.id.tv_start_time, if ("1"==item.time_show) "${item.start_time} ${item.week_start_time}-${item.week_end_time}" else "${item.week_start_time}-${item.week_end_time}")
        else
            helper.setText(R.id.tv_start_time, "${item.start_time} ${item.week_start_time}-${item.week_end_time}")
    }


}
