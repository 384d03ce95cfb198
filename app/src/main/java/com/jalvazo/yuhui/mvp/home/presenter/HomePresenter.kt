/*
 * Builds the home screen as a list of vlayout DelegateAdapter sections and reloads it when the
 * data may have changed. loadData asks the model for the home index and builds one adapter per
 * section in a fixed order. A section whose list is empty is skipped, and the banner is always
 * added. Every init function also caps how many views the shared RecycledViewPool keeps for one
 * pool key, and its bind routes taps back to the view. A countdown reaching zero, and several
 * EventBus codes, call loadData(true), which rebuilds every adapter, while the two join methods
 * fetch live-room credentials and open the room.
 */
package com.jalvazo.yuhui.mvp.home.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.adapter.BaseDelegateAdapter
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.home.contract.HomeContract
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.LiveUtils
import com.jalvazo.yuhui.view.timedown.view.TimeDownView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseViewHolder
import com.fdy.common.event.BaseEvent
import com.stx.xhb.xbanner.XBanner
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The RecycledViewPool is passed in rather than created here, so the caps set by the init
 * functions act on whatever RecyclerView the view attaches that pool to.
 */
class HomePresenter(
    model: HomeContract.Model?,
    rootView: HomeContract.View?,
    val viewPool: RecyclerView.RecycledViewPool
) : BaseStatusPresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    var bannerAdapter: BaseDelegateAdapter? = null
    /**
     * Holds the section adapters in on-screen order and is replaced, not cleared, on each load, so
     * a list handed to the view earlier is never changed afterwards.
     */
    lateinit var dataList: MutableList<DelegateAdapter.Adapter<*>>

    /**
     * isRefresh is only forwarded to runStatusSubscriber, and the list is built inside the
     * callback from the response passed in as it.
     */
    override fun loadData(isRefresh: Boolean) {
        dataList = mutableListOf()

        addDispose(
            mModel.s_app_index().runStatusSubscriber(mRootView, isRefresh) {
                // The list is reset again inside the callback, so each response builds from empty
                // and never appends to adapters from an earlier response.
                dataList = mutableListOf()

                // 添加轮播
                dataList.add(initBannerAdapter(it.banner))
                // 实体课程
                if (it.course_img.isNullOrEmpty().not()) {
                    // The trial block needs course_img to be non-empty, but course may still be
                    // null, and initShiting handles that at position 0.
                    dataList.add(initShiting(it.course_img, it.course))
                }

                // 推荐课程
                if (it.tj_course.isNullOrEmpty().not()) {
                    // Each titled section adds two adapters, the header and its list, and the
                    // number given to the header is what setOnMore receives when "more" is tapped,
                    // for example 3 here.
                    dataList.add(initTitle("课程推荐", true,3))
                    dataList.add(initListCourse(it.tj_course))
                }

                // 推荐老师
                if (it.teacher.isNullOrEmpty().not()) {
                    dataList.add(initTitle("名师推荐", true,4))
                    dataList.add(initListTeacher(it.teacher))
                }

                // 推荐免费公开课
                if (it.open_course.isNullOrEmpty().not()) {
                    dataList.add(initTitle("免费公开课", true,5))
                    dataList.add(initListPublic(it.open_course))
                }

                // 推荐汇演
                if (it.stages_activities.isNullOrEmpty().not()) {
                    dataList.add(initTitle("表演推荐", true,7))
                    dataList.add(initListStage(it.stages_activities))
                }

                // 推荐口才
                if (it.article.isNullOrEmpty().not()) {
                    dataList.add(initTitle("口才资讯", true,6))
                    dataList.add(initListNews(it.article))
                }

                // The finished order is banner, trial, courses, teachers, public classes,
                // performances, then articles, so a response with only a banner and articles gives
                // three adapters.
                mRootView.showHomeData(dataList)
            }
        )
    }

    /** 轮播图 **/
    @Suppress("UNCHECKED_CAST")
    fun initBannerAdapter(
        list: java.util.ArrayList<BannerBean>?
    ): BaseDelegateAdapter {
        // Pool key 1 keeps at most one recycled banner view, since there is a single banner.
        viewPool.setMaxRecycledViews(1, 1)

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, SingleLayoutHelper(),
            R.layout.vlayout_item_home_banner, 1, 1
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

                val mBanner: XBanner = holder.getView(R.id.m_banner)
                // Autoplay is on only when the list holds at least one item, so a null list and an
                // empty list both leave the banner still.
                if ((list?.size ?: 0) == 0) {
                    mBanner.setAutoPlayAble(false)
                } else {
                    mBanner.setAutoPlayAble(true)
                }

                // Banner data is set only for a non-null list, so with null the XBanner keeps
                // whatever it was given before.
                list?.let { mBanner.setBannerData(R.layout.home_banner_item, it) }

                // The image URL comes from the captured list by page position, not from the model
                // argument the callback receives.
                mBanner.loadImage { banner, model, view, position ->
                    GlideImageLoader.displayImageUrlPlaceholderBannerRound(
                        mRootView.currentActivity,
                        list?.get(position)?.thumb,
                        view.findViewById(R.id.iv_image)
                    )
                }

                // Taking focus away from the inner ViewPager keeps focus changes from scrolling
                // the outer list to the banner.
                mBanner.viewPager.isFocusable = false
                mBanner.viewPager.isFocusableInTouchMode = false

                // Taps go to the view with the callback's own arguments, so the view has to
                // resolve the item from model or position itself.
                mBanner.setOnItemClickListener { banner, model, view, position ->
                    mRootView.onBanneItemClick(banner, model, view, position)
                }
            }
        }
    }

    /** tag **/
    fun initTitle(title: String, isMore: Boolean, type: Int): BaseDelegateAdapter {
        // Every section header uses pool key 0, so up to three header views are kept for reuse
        // across the five possible headers.
        viewPool.setMaxRecycledViews(0, 3)

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, LinearLayoutHelper(),
            R.layout.vlayout_item_home_sticky, 1, 0
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

                holder.setText(R.id.tv_sticky_title, title)
                // isMore controls whether the "more" link shows, and every call in loadData passes
                // true.
                holder.setVisible(R.id.tv_more, isMore)
                // The listener is set again on every bind, so a recycled header view reports the
                // type of the section it now shows.
                holder.getView<TextView>(R.id.tv_more).setOnClickListener {
                    mRootView.setOnMore(type)
                }
            }
        }
    }

    /** 大家试听 **/
    @Suppress("UNCHECKED_CAST")
    fun initShiting(
        list: java.util.ArrayList<HomeBean.CourseImg>?,
        course: HomeBean.Course?
    ): BaseDelegateAdapter {
        // Pool key 2 keeps up to three recycled views, one for each trial position that this bind
        // code handles.
        viewPool.setMaxRecycledViews(2, 3)
        // 划分layout && 占用单元
        val helper = OnePlusNLayoutHelper()
        // OnePlusN puts item 0 in a large left cell and the rest on the right. Column weights 65
        // and 35 give the left cell 65% of the width, row weight 50 gives each right cell half the
        // height, and ratio 2.2 on a 1080 px width gives about 491 px of height.
        helper.apply {
            setColWeights(floatArrayOf(65f, 35f, 35f))
            setRowWeight(50f)
            setAspectRatio(2.2f)
        }
        // The build time is taken once per adapter, so binding the view again after scrolling does
        // not reset the countdown. For a countdown of 90 built at time T and bound 30 s later, the
        // view starts at now and ends at T plus 90,000 ms, which leaves 60 s.
        val createdMills = TimeUtils.getNowMills()

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.vlayout_item_one_plus, list?.size ?: 0, 2
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The item count is the list size, so position always indexes inside a non-null
                // list, and a null list produces no items to bind.
                val iv_image: ImageView = holder.getView(R.id.iv_image)
                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity,
                    list?.get(position)?.thumb, iv_image,
                    CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f))
                )

                // Only position 0 can show the course panel. Position 1 shows only the image, and
                // position 2 also shows the "more" block. setGone with true makes the view visible
                // and with false removes it.
                when(position){
                    0 -> {
                        // A null course, or one whose class_id and id are both empty, hides the
                        // course panel, so a course is shown only if it has at least one of the
                        // two ids.
                        if(course == null){
                            holder.setGone(R.id.lly_course,false)
                            holder.setGone(R.id.lly_More,false)
                        } else if(course.class_id.isNullOrEmpty() && course.id.isNullOrEmpty()){
                            holder.setGone(R.id.lly_course,false)
                            holder.setGone(R.id.lly_More,false)
                        }else{
                            holder.setGone(R.id.lly_course,true)
                            holder.setGone(R.id.lly_More,false)

                            holder.setText(R.id.tv_title, course.name)
                            holder.setText(R.id.tv_start_time, "上课时间：${course.start_time} ${course.week_start_time}")
                            // The "kc" branch reads course.countdown, while "st" and every other
                            // type read course.count_down. Apart from that field, the three
                            // branches do the same steps.
                            when (course.type) {
                                "kc" -> {
                                    // The countdown is in seconds and is turned into an end time
                                    // in milliseconds from when this adapter was built, so 90 ends
                                    // 90,000 ms after that.
                                    if (course.countdown > 0) {
                                        holder.setGone(R.id.lly_time_down, true)
                                        holder.setText(R.id.tv_class_time_down, "倒计时：")
                                        holder.setGone(R.id.time_down_view, true)
                                        holder.getView<TimeDownView>(R.id.time_down_view).setStartAndEndTime(
                                            TimeUtils.getNowMills(),
                                            createdMills + course.countdown * 1000
                                        )
                                        // When the timer finishes, the whole home screen is
                                        // requested again with isRefresh set to true, which
                                        // replaces every section adapter.
                                        holder.getView<TimeDownView>(R.id.time_down_view).setOnTimeStatusChangeListener(object : TimeDownView.OnTimeStatusChangeListener {
                                            override fun onStatusChanged(statusOld: Int, statusNew: Int) {}
                                            override fun onEnd() {
                                                loadData(true)
                                            }
                                        })
                                    } else {
                                        // A countdown of zero or less hides the whole timer row,
                                        // so a class that has already started shows no timer.
                                        holder.setGone(R.id.lly_time_down, false)
                                    }
                                }
                                "st" -> {
                                    // Same steps as the "kc" branch, but the end time comes from
                                    // count_down.
                                    if (course.count_down > 0) {
                                        holder.setGone(R.id.lly_time_down, true)
                                        holder.setText(R.id.tv_class_time_down, "倒计时：")
                                        holder.setGone(R.id.time_down_view, true)
                                        holder.getView<TimeDownView>(R.id.time_down_view).setStartAndEndTime(
                                            TimeUtils.getNowMills(),
                                            createdMills + course.count_down * 1000
                                        )
                                        holder.getView<TimeDownView>(R.id.time_down_view).setOnTimeStatusChangeListener(object : TimeDownView.OnTimeStatusChangeListener {
                                            override fun onStatusChanged(statusOld: Int, statusNew: Int) {}
                                            override fun onEnd() {
                                                loadData(true)
                                            }
                                        })
                                    } else {
                                        holder.setGone(R.id.lly_time_down, false)
                                    }
                                }
                                else -> {
                                    // Any type other than "kc" or "st", including a null type,
                                    // takes this path and also uses count_down.
                                    if (course.count_down > 0) {
                                        holder.setGone(R.id.lly_time_down, true)
                                        holder.setText(R.id.tv_class_time_down, "倒计时：")
                                        holder.setGone(R.id.time_down_view, true)
                                        holder.getView<TimeDownView>(R.id.time_down_view).setStartAndEndTime(
                                            TimeUtils.getNowMills(),
                                            createdMills + course.count_down * 1000
                                        )
                                        holder.getView<TimeDownView>(R.id.time_down_view).setOnTimeStatusChangeListener(object : TimeDownView.OnTimeStatusChangeListener {
                                            override fun onStatusChanged(statusOld: Int, statusNew: Int) {}
                                            override fun onEnd() {
                                                loadData(true)
                                            }
                                        })
                                    } else {
                                        holder.setGone(R.id.lly_time_down, false)
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        holder.setGone(R.id.lly_course,false)
                        holder.setGone(R.id.lly_More,false)
                    }
                    2 -> {
                        holder.setGone(R.id.lly_course,false)
                        holder.setGone(R.id.lly_More,true)
                    }
                }

                // The tap passes the image item, the course (which may be null) and the position,
                // and the view is not called when the list holds no item at that position.
                holder.itemView.setOnClickListener {
                    list?.get(position)?.let {
                        mRootView.setOnShiTingClick(it, course, position)
                    }
                }

                // 间距
                val dp17 = ConvertUtils.dp2px(17f)
                val dp20 = ConvertUtils.dp2px(20f)
                val dp13 = ConvertUtils.dp2px(13f)
                val dp10 = ConvertUtils.dp2px(10f)
                // Padding is set on every bind so recycled views never keep another position's
                // values. Position 0 gets 17 dp left and 10 dp top, and positions 1 and 2 get 13
                // dp left, 10 dp top and 17 dp right.
                when (position) {
                    0 -> holder.itemView.setPadding(dp17, dp10, 0, 0)
                    1 -> holder.itemView.setPadding(dp13,dp10, dp17, 0)
                    else -> holder.itemView.setPadding(dp13,dp10, dp17, 0)
                }
            }

        }
    }

    /** 推荐老师 **/
    @Suppress("UNCHECKED_CAST")
    private fun initListTeacher(list: MutableList<HomeBean.Teacher> ?): BaseDelegateAdapter{
        // Teachers appear as one carousel, so pool key 4 keeps a single recycled view.
        viewPool.setMaxRecycledViews(4, 1)
        // 划分layout && 占用单元
        val helper = SingleLayoutHelper()
        helper.apply {
            setBgColor(Color.WHITE)
        }

        // The teachers reuse the banner container layout with one item, but each page is built
        // from item_home_tj_teacher.
        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.vlayout_item_home_banner, 1, 4
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val iv_image: ImageView = holder.getView(R.id.iv_image)

                // Banner
                val mBanner: XBanner = holder.getView(R.id.m_banner)
                // As in the top banner, a null or empty teacher list turns autoplay off.
                if ((list?.size ?: 0) == 0) {
                    mBanner.setAutoPlayAble(false)
                } else {
                    mBanner.setAutoPlayAble(true)
                }

                list?.let { mBanner.setBannerData(R.layout.item_home_tj_teacher, it) }

                // Each page shows the avatar, realname and introduce text of the teacher at that
                // page position in the captured list.
                mBanner.loadImage { banner, model, view, position ->
                    GlideImageLoader.displayImageUrlPlaceholderBannerRound(
                        mRootView.currentActivity,
                        list?.get(position)?.avatar,
                        view.findViewById(R.id.iv_image)
                    )

                    view.findViewById<TextView>(R.id.tv_title).text = list?.get(position)?.realname
                    view.findViewById<TextView>(R.id.tv_desc).text = list?.get(position)?.introduce
                }

                mBanner.viewPager.isFocusable = false
                mBanner.viewPager.isFocusableInTouchMode = false

                // A teacher tap reaches the view only when the list holds an item at that
                // position.
                mBanner.setOnItemClickListener { banner, model, view, position ->
                    list?.get(position)?.let { mRootView.setOnTeacherClick(it, position) }
                }
            }
        }
    }


    /** 推荐课程 直播课程 **/
    @Suppress("UNCHECKED_CAST")
    fun initListCourse(list: List<HomeBean.TJCourse>?): BaseDelegateAdapter{
        // The pool cap equals the number of courses, so a null list sets the cap for key 3 to
        // zero.
        viewPool.setMaxRecycledViews(3, list?.size ?: 0)
        // 划分layout && 占用单元
        val helper = GridLayoutHelper(2, list?.size ?: 0,
            ConvertUtils.dp2px(1f) ,ConvertUtils.dp2px(5f))
        helper.apply {
            setBgColor(Color.WHITE)
            // With auto-expand off, a last row that holds a single item keeps it at half width
            // instead of stretching it across both columns.
            setAutoExpand(false)
            vGap = ConvertUtils.dp2px(15f)
            hGap = ConvertUtils.dp2px(15f)
            marginLeft = ConvertUtils.dp2px(17f)
            marginRight = ConvertUtils.dp2px(17f)
        }

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.item_home_tj_koucai, list?.size ?: 0, 3
        ) {
            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val iv_image: ImageView = holder.getView(R.id.iv_image)

                // Only the top corners are rounded here, so the image joins the card's text area
                // below it without a seam.
                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity, list?.get(position)?.thumb, iv_image,CenterCrop(),
                    RoundedCornersTransformation(ConvertUtils.dp2px(5f),0,RoundedCornersTransformation.CornerType.TOP)
                )

                holder.setText(R.id.tv_title, list?.get(position)?.title)

                // 报班数量
                holder.setText(R.id.tv_buy_number, "已购0人")

                // 总课时
                holder.setText(R.id.tv_course_number, "${list?.get(position)?.nums}课时")

                // The course item and its position go to setOnLiveClick.
                holder.itemView.setOnClickListener {
                    list?.get(position)?.let { mRootView.setOnLiveClick(it, position) }
                }
            }
        }
    }


    /** 推荐课程 免费公开课 **/
    @Suppress("UNCHECKED_CAST")
    fun initListPublic(list: List<HomeBean.OpenCourse>?): BaseDelegateAdapter{
        // Public classes use pool key 5, capped at the list size.
        viewPool.setMaxRecycledViews(5, list?.size ?: 0)
        // 划分layout && 占用单元
        val helper = GridLayoutHelper(2, list?.size ?: 0,
            ConvertUtils.dp2px(1f) ,ConvertUtils.dp2px(5f))
        helper.apply {
            setBgColor(Color.WHITE)
            setAutoExpand(false)
            vGap = ConvertUtils.dp2px(15f)
            hGap = ConvertUtils.dp2px(15f)
            marginLeft = ConvertUtils.dp2px(17f)
            marginRight = ConvertUtils.dp2px(17f)
        }

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.item_home_tj_public, list?.size ?: 0, 3
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val iv_image: ImageView = holder.getView(R.id.iv_image)

                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity, list?.get(position)?.thumb, iv_image,CenterCrop(),
                    RoundedCornersTransformation(ConvertUtils.dp2px(5f),0,RoundedCornersTransformation.CornerType.TOP)
                )
                holder.setText(R.id.tv_title, list?.get(position)?.title)
                // Each card shows the title and the teacher_name of its item.
                holder.setText(R.id.tv_teacherName, list?.get(position)?.teacher_name)
                holder.itemView.setOnClickListener {
                    // Public-class taps go to setOnPublicClick and are skipped when there is no
                    // item at that position.
                    list?.get(position)?.let { mRootView.setOnPublicClick(it, position) }
                }
            }
        }
    }

    /** 推荐汇演 表演 **/
    @Suppress("UNCHECKED_CAST")
    fun initListStage(list: List<HomeBean.StagesActivities>?): BaseDelegateAdapter{
        // Performances use pool key 7, capped at the list size.
        viewPool.setMaxRecycledViews(7, list?.size ?: 0)
        // 划分layout && 占用单元
        val helper = GridLayoutHelper(2, list?.size ?: 0,
            ConvertUtils.dp2px(1f) ,ConvertUtils.dp2px(5f))

        helper.apply {
            setBgColor(Color.WHITE)
            setAutoExpand(false)
            vGap = ConvertUtils.dp2px(15f)
            hGap = ConvertUtils.dp2px(15f)
            marginLeft = ConvertUtils.dp2px(17f)
            marginRight = ConvertUtils.dp2px(17f)
        }

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.item_home_tj_stage, list?.size ?: 0, 7
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val iv_image: ImageView = holder.getView(R.id.iv_image)

                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity, list?.get(position)?.thumb, iv_image,CenterCrop(),
                    RoundedCornersTransformation(ConvertUtils.dp2px(5f),0,RoundedCornersTransformation.CornerType.TOP)
                )

                holder.setText(R.id.tv_title, list?.get(position)?.title)
                // The created_at value is shown exactly as received, with no date formatting.
                holder.setText(R.id.tv_time, list?.get(position)?.created_at)
                Timber.d("我爱你${list?.get(position)?.created_at}")

                holder.itemView.setOnClickListener {
                    // Performance taps go to setOnStageClick with the item and its position.
                    list?.get(position)?.let { mRootView.setOnStageClick(it, position) }
                }
            }
        }
    }

    /** 推荐口才 资讯 **/
    @Suppress("UNCHECKED_CAST")
    fun initListNews(list: List<HomeBean.News>?): BaseDelegateAdapter{
        // News items use pool key 6, capped at the number of articles.
        viewPool.setMaxRecycledViews(6, list?.size ?: 0)
        // 划分layout && 占用单元
        val helper = LinearLayoutHelper(ConvertUtils.dp2px(12f))
        helper.apply {
            setBgColor(Color.WHITE)
            marginLeft = ConvertUtils.dp2px(17f)
            marginRight = ConvertUtils.dp2px(17f)
            marginBottom = ConvertUtils.dp2px(15f)
        }

        return object : BaseDelegateAdapter(
            mRootView.currentActivity, helper,
            R.layout.item_home_tj_news, list?.size ?: 0, 3
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val iv_image: ImageView = holder.getView(R.id.iv_image)

                // News thumbnails have all four corners rounded, unlike the grid cards, which
                // round only the top.
                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity, list?.get(position)?.thumb, iv_image,CenterCrop(),
                    RoundedCornersTransformation(ConvertUtils.dp2px(5f),0,RoundedCornersTransformation.CornerType.ALL)
                )

                holder.setText(R.id.tv_title, list?.get(position)?.title)
                holder.setText(R.id.tv_time, list?.get(position)?.time)
                // toString on a nullable value yields the text "null" when views or the item is
                // missing, so this line never throws.
                holder.setText(R.id.tv_views, list?.get(position)?.views.toString())

                holder.itemView.setOnClickListener {
                    // Article taps go to setOnNewsClick with the item and its position.
                    list?.get(position)?.let {  mRootView.setOnNewsClick(it, position) }
                }
            }
        }
    }

    /**
     * Asks the model to join a class and catalog entry while a dialog is shown, then uses room_id
     * and student_pwd from the reply to enter the live room.
     */
    fun s_mykc_join(class_id: String?, atalog_id: String?){
        mModel.s_mykc_join(class_id, atalog_id)
            .runDialogSubscriber(mRootView.currentActivity,true) {
                // 进入直播
                LiveUtils.gotolive(
                    mRootView.currentActivity,
                    it.room_id, it.student_pwd
                )
            }
    }

    /**
     * Does the same for an audition id: the room id and student password from the reply open the
     * live room.
     */
    fun s_myaudition_join(audition_id: String?){
        mModel.s_myaudition_join(audition_id)
            .runDialogSubscriber(mRootView.currentActivity,true) {
                // 进入直播
                LiveUtils.gotolive(
                    mRootView.currentActivity,
                    it.room_id, it.student_pwd
                )
            }
    }

    /**
     * Runs on the main thread. The purchase, login and logout codes and the literal codes 41 and
     * 48 all reload the home screen, while ADDRESS_SUCC and any unlisted code do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        when (baseEvent.code) {
            //购买成功
            EventCode.COURSE_PAY_SUCC -> { loadData(true) }

            EventCode.ADDRESS_SUCC -> {}

            41 -> { loadData(true) }

            48 -> { loadData(true) }

            EventCode.LOGIN_SUCC -> { loadData(true) }

            EventCode.LOGIB_OUT -> { loadData(true) }
        }
    }

    /**
     * Returning true asks the base presenter to use EventBus for this instance, which onEvent
     * relies on to receive anything.
     */
    override fun useEventBus(): Boolean = true
}
