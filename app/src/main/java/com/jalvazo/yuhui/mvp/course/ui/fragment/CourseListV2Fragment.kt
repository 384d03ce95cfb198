/*
 * Shows a refreshable, paged course list for one of four course types, chosen by the "type"
 * argument that newInstance puts in the fragment's Bundle. The type picks the presenter's
 * category, the adapter's item layout and the detail screen opened on tap. The phase and level
 * labels load their filter options from the presenter on the first tap, and showPhaseLevel then
 * builds and opens the matching popup. Choosing an entry sets the presenter's filter field and
 * triggers a refresh. showSmartClass does the same for the smart-class filter, reusing the phase
 * label.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.bean.course.PhaseLevel
import com.jalvazo.yuhui.mvp.course.contract.CourseListV2Contract
import com.jalvazo.yuhui.mvp.course.model.CourseListV2Model
import com.jalvazo.yuhui.mvp.course.presenter.CourseListV2Presenter
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailKcActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailPublicActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailSTActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailSmartActivity
import com.jalvazo.yuhui.mvp.course.ui.adapter.CourseListV2Adapter
import com.jalvazo.yuhui.view.pop.PhaseLevelPop
import kotlinx.android.synthetic.main.fragment_course_list_v2.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import timber.log.Timber

class CourseListV2Fragment : BaseListFragment<CourseListV2Presenter, CourseListV2Adapter, CourseListv2Bean>(), CourseListV2Contract.View<CourseListv2Bean> {

    /**
     * Stays 0 (TYPE_KOUCAI) when the Bundle has no "type" key, because getInt returns 0 for a
     * missing key.
     */
    private var baike_type: Int = 0

    companion object {

        /**
         * Stored in clickType so showPhaseLevel knows which popup the user tapped before the data
         * arrived.
         */
        const val CLICK_TYPE_PHASE: Int = 0
        const val CLICK_TYPE_LEVEL: Int = 1

        /**
         *  0-课程；1 试听课程； 2 公开课程；3 智能课程
         */
        const val TYPE_KOUCAI:Int = 0
        const val TYPE_SHITING:Int = 1
        const val TYPE_PUBLIC:Int = 2
        const val TYPE_SMART:Int = 3

        const val TYPE = "type"

        fun  newInstance(extras_type: Int?): CourseListV2Fragment {
            val courseListV2Fragment:CourseListV2Fragment = CourseListV2Fragment();
            val bundle = Bundle()
            // A null type leaves the Bundle empty, so the fragment falls back to the regular
            // course type 0.
            if (extras_type != null) {
                bundle.putInt(TYPE, extras_type)
            };
            courseListV2Fragment.arguments = bundle
            return courseListV2Fragment
        }

    }



    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        //自动加载
        mRefreshLayout.autoRefresh()
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_list_v2
    }

    override fun getArgumentsExtras(extras: Bundle) {
        baike_type = extras.getInt(TYPE)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // baike_type must already be read from the arguments at this point, otherwise the
        // presenter gets type 0.
        mPresenter = CourseListV2Presenter(CourseListV2Model(), this, baike_type)
    }

    override fun initAdapter() {
        // Only the four TYPE_ values assign an adapter. Each uses its own item layout and passes
        // the same type to the adapter.
        when(baike_type){
            TYPE_KOUCAI ->{
                mAdapter  = CourseListV2Adapter(R.layout.item_course_list_v2_kc, mutableListOf(), TYPE_KOUCAI)
            }
            TYPE_SHITING ->{
                mAdapter  = CourseListV2Adapter(R.layout.item_course_list_v2_st, mutableListOf(), TYPE_SHITING)
            }
            TYPE_PUBLIC ->{
                mAdapter  = CourseListV2Adapter(R.layout.item_course_list_v2_public, mutableListOf(), TYPE_PUBLIC)
            }
            TYPE_SMART ->{
                // Smart courses have no level filter, so the level label is hidden. This needs the
                // fragment's view to exist already.
                view!!.tv_level.visibility = View.GONE
                mAdapter  = CourseListV2Adapter(R.layout.item_course_list_v2_smart, mutableListOf(), TYPE_SMART)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // position indexes the adapter's current data, and the item's id is passed to the detail
        // activity for this list's type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when(baike_type){
                TYPE_KOUCAI ->{
                    val bean = mAdapter.data[position] as CourseListv2Bean
                    CourseDetailKcActivity.openActivity(mActivity, bean.id)
                }
                TYPE_SHITING ->{
                    val bean = mAdapter.data[position] as CourseListv2Bean
                    CourseDetailSTActivity.openActivity(mActivity, bean.id)
                }
                TYPE_PUBLIC ->{
                    val bean = mAdapter.data[position] as CourseListv2Bean
                    CourseDetailPublicActivity.openActivity(mActivity, bean.id)
                }
                TYPE_SMART ->{
                    val bean = mAdapter.data[position] as CourseListv2Bean
                    CourseDetailSmartActivity.openActivity(mActivity, bean.id)
                }
            }

        }
        view!!.tv_phase.onClick {
            // On the first tap the popup is still null, so the show call below does nothing.
            // showPhaseLevel opens the popup once the data comes back. Later taps show the cached
            // popup directly.
            if (phasePop == null) {
                clickType = CLICK_TYPE_PHASE
                mPresenter.s_kc_phase_level()
            }
            phasePop?.showPopupWindow(view!!.view_line)
        }
        view!!.tv_level.onClick {
            // Same request as for phase. clickType makes the response open the level popup
            // instead.
            if (levelPop == null) {
                clickType = CLICK_TYPE_LEVEL
                mPresenter.s_kc_phase_level()
            }
            levelPop?.showPopupWindow(view!!.view_line)
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    private var clickType: Int = CLICK_TYPE_PHASE
    private var phasePop: PhaseLevelPop? = null
    private var phaseId: Int = 0

    private var levelPop: PhaseLevelPop? = null
    private var levelId: Int = 0

    private var smartClassPop:PhaseLevelPop? = null
    private var smartClassId:Int = 0

    override fun showPhaseLevel(phaseLevel: PhaseLevel) {
        val phaseData = phaseLevel.phase
        // A null or empty list leaves the popup null, so the next tap asks the presenter again.
        if (!phaseData.isNullOrEmpty()) {
            view!!.tv_phase.text = phaseData[0]!!.name
            // The first entry is preselected and written to the label.
            phasePop = PhaseLevelPop(mActivity, phaseData[0]!!.id, phaseData)
        }

        val levelData = phaseLevel.level
        if (!levelData.isNullOrEmpty()) {
            view!!.tv_level.text = levelData[0]!!.name
            levelPop = PhaseLevelPop(mActivity, levelData[0]!!.id, levelData)
        }

        // For example, a tap on the level label sets clickType to 1, so only the level popup opens
        // here, even though both popups were rebuilt.
        when (clickType) {
            CLICK_TYPE_PHASE -> phasePop?.showPopupWindow(view!!.view_line)
            CLICK_TYPE_LEVEL -> levelPop?.showPopupWindow(view!!.view_line)
        }

        phasePop?.setOnClickListenner { bean ->
            mPresenter.phase = bean?.id ?: 0
            view!!.tv_phase.text = bean?.name
            mRefreshLayout.autoRefresh()
            Timber.d("")
        }
        levelPop?.setOnClickListenner { bean ->
            mPresenter.level = bean?.id ?: 0
            view!!.tv_level.text = bean?.name
            mRefreshLayout.autoRefresh()
            Timber.d("")
        }
    }

    override fun showSmartClass(data: ArrayList<CommClassBean>) {
        // An empty list keeps any earlier popup, which is shown again below.
        if (data.isNotEmpty()) {
            view!!.tv_phase.text = data[0]?.name
            smartClassPop = PhaseLevelPop(mActivity, data[0]?.id, data)
        }
        // Unlike showPhaseLevel, this opens the popup at once without checking clickType.
        smartClassPop?.showPopupWindow(view!!.view_line)
        smartClassPop?.setOnClickListenner { bean ->
            mPresenter.smartClass = bean?.id ?: 0
            view!!.tv_phase.text = bean?.name
            mRefreshLayout.autoRefresh()
            Timber.d("")
        }

    }

}
