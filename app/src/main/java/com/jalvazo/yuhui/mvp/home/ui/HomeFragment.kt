/*
 * Home screen that shows a vlayout RecyclerView made of section adapters supplied by
 * HomePresenter, and opens list or detail screens when those sections are tapped. _initView builds
 * the layout manager, a shared RecycledViewPool and a DelegateAdapter that starts with no
 * sections. initPresenter passes that same pool to HomePresenter, so _initView must run before it
 * or the lateinit viewPool access throws. Data is first requested in onLazyInitView, and the
 * finished sections come back through showHomeData, which swaps them into the DelegateAdapter.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseStatusFragment
import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailKcActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailPublicActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseRecordedActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseV2Activity
import com.jalvazo.yuhui.mvp.home.contract.HomeContract
import com.jalvazo.yuhui.mvp.home.model.HomeModel
import com.jalvazo.yuhui.mvp.home.presenter.HomePresenter
import com.jalvazo.yuhui.mvp.news.ui.NewsActivity
import com.jalvazo.yuhui.mvp.news.ui.NewsDetailActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageDetailActivity
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherV2Activity
import com.blankj.utilcode.util.ConvertUtils
import com.fdy.common.base.app.BaseApp
import com.fdy.common.event.BaseEvent
import com.gyf.immersionbar.ImmersionBar
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.LinkedList

class HomeFragment : BaseStatusFragment<HomePresenter>(), HomeContract.View {

    companion object {

        /**
         * TYPE_COURSE (2) is the list type that setOnMore passes to CourseV2Activity for section
         * 5; the other "more" course entry passes 0.
         */
        const val TYPE_TEACHER = 1
        const val TYPE_COURSE = 2 //直播

        const val TYPE_SHOW = 3 //官方示例课程


        /**
         * The arguments Bundle is empty, and getArgumentsExtras reads nothing from it.
         */
        fun newInstance(): HomeFragment {
            val bundle = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_home

    }

    override fun getArgumentsExtras(extras: Bundle?) {
    }

    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var viewPool: RecyclerView.RecycledViewPool
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var adapters: MutableList<DelegateAdapter.Adapter<*>>
    private var itemType = 0
    private var bannerHeight = 0

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Home data is requested only when the fragment is first lazily shown, not when it is
        // created.
        mPresenter.loadData(false)

    }

    override fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun _initView() {


        //轮播换高度
        bannerHeight = ConvertUtils.dp2px(158f) - ImmersionBar.getStatusBarHeight(mActivity)
        layoutManager = VirtualLayoutManager(mActivity)
        layoutManager.setRecycleOffset(300)
        recyclerView.layoutManager = layoutManager
        adapters = LinkedList<DelegateAdapter.Adapter<*>>()
        // This pool is the one handed to HomePresenter in initPresenter.
        viewPool = RecyclerView.RecycledViewPool()
        recyclerView.setRecycledViewPool(viewPool)
        // With false, DelegateAdapter gives each sub-adapter its own view-type range, so equal
        // type numbers from different sections do not collide.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        recyclerView.adapter = delegateAdapter
        // Starts with no sections; the real list arrives later through showHomeData.
        delegateAdapter.setAdapters(adapters)

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = HomePresenter(HomeModel(), this, viewPool)
    }

    override fun initListener() {
        // Notices open only when isLogin() returns true; otherwise the tap does nothing here.
        iv_msg?.onClick {
            if (this@HomeFragment.isLogin()) {
                NoticeActivity.openActivity(mActivity)
            }
        }
    }


    //轮播图点击
    override fun onBanneItemClick(
        banner: XBanner,
        model: Any,
        view: View,
        position: Int
    ) {
        // Rather than handling this click itself, the method installs the banner's item listener,
        // replacing any earlier one. Items are cast to BannerBean, so any other item type throws.
        // A banner with a null link opens nothing.
        banner.setOnItemClickListener { _, item, _, _ ->
            val b = item as BannerBean
            b.link?.let {
                WebSimpleActivity.openActivity(mActivity, it, b.title)
            }
        }
    }


    //查看更多
    override fun setOnMore(type: Int) {
        // Section codes 3 and 5 both open CourseV2Activity, with type 0 and TYPE_COURSE (2). Codes
        // 4, 6 and 7 open the teacher, news and stage lists, and any other code is ignored.
        when (type) {
            3 -> CourseV2Activity.openActivity(
                mActivity, 0
            )
            4 -> TeacherV2Activity.openActivity(mActivity)
            5 -> CourseV2Activity.openActivity(
                mActivity, TYPE_COURSE
            )
            6 -> NewsActivity.openActivity(mActivity)
            7 -> StageActivity.openActivity(mActivity)
        }

    }


    //老师点击
    override fun setOnTeacherClick(date: HomeBean.Teacher, position: Int) {
        TeacherDetailV2Activity.openActivity(mActivity, date.id)
    }

    //精品直播
    override fun setOnLiveClick(data: HomeBean.TJCourse, position: Int) {
        CourseDetailKcActivity.openActivity(mActivity, data.id)
    }

    //公开课
    override fun setOnPublicClick(data: HomeBean.OpenCourse, position: Int) {
        CourseDetailPublicActivity.openActivity(mActivity, data.id)
    }

    //资讯
    override fun setOnNewsClick(data: HomeBean.News, position: Int) {
        NewsDetailActivity.openActivity(mActivity, data.id)
    }

    //官方示例小课推荐
    override fun setOnStageClick(data: HomeBean.StagesActivities, position: Int) {
        // A null stage id is sent as 0.
        StageDetailActivity.openActivity(mActivity, 1, data.id ?: 0)
    }

    override fun showHomeData(adapters: MutableList<DelegateAdapter.Adapter<*>>) {
        // The list is emptied at once, and the new sections are installed 200 ms later on
        // BaseApp's handler, so the list is blank during that gap. The parameter shadows the
        // adapters field, so the field keeps the list set in _initView.
        delegateAdapter.clear()
        BaseApp.handler().postDelayed(
            {
                delegateAdapter.setAdapters(adapters)
            },
            200
        )


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        when (baseEvent.code) {
        }
    }


    //热门课程
    override fun setOnShiTingClick(data: HomeBean.CourseImg, course: HomeBean.Course?, position: Int) {
        // Position 1 opens recorded courses and position 2 opens the course list with type 0.
        // Position 0 is the free trial: with no course, or with both class_id and id empty, it
        // falls back to the course list. Otherwise type "st" joins an audition by id and "kc"
        // joins by class_id and atalog_id; any other type does nothing.
        when (position) {
            1 -> {//课程录播
                CourseRecordedActivity.openActivity(mActivity)
            }
            2 -> {//官方示例
                CourseV2Activity.openActivity(mActivity, 0)
            }
            0 -> {//免费试听
                if (course == null || (course.class_id.isNullOrEmpty() && course.id.isNullOrEmpty()))
                    CourseV2Activity.openActivity(mActivity, 0)
                else {
                    when (course.type) {
                        "st" -> {
                            mPresenter.s_myaudition_join(course.id)
                        }
                        "kc" -> {
                            mPresenter.s_mykc_join(course.class_id, course.atalog_id)

                        }
                    }

                }
            }
        }
    }


}
