/*
 * Runs a PK study screen with three parts: a level and phase picker, a row of project tabs kept in
 * step with a ViewPager2 of PkCourseBeatV2Fragment pages, and a button that starts a PK. After
 * lazy init the presenter requests categories, which set the default level and phase. Project data
 * passed to showExaminationProject builds one tab and one page per project. The level, phase and
 * selectedProjectBean fields are shared by the dialogs, the page refreshes and the paper-id
 * request. Picking a project calls GET_PAPER_ID, and showPaperId then opens PkH5Activity.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.pk.PkCategoryBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.onClickLogin
import com.jalvazo.yuhui.mvp.pkstudy.contract.PKContract
import com.jalvazo.yuhui.mvp.pkstudy.model.PKModel
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PKPresenter
import com.jalvazo.yuhui.util.getPkUrlv2
import com.jalvazo.yuhui.view.SelectPKProjectDialog
import com.jalvazo.yuhui.view.SelectPkLevelDialog
import com.fdy.common.event.BaseEvent
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.fragment_pk.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class PkFragment : BaseFragment<PKPresenter>(), PKContract.View {

    companion object {
        /**
         * Arguments are an empty Bundle, so getArgumentsExtras has nothing to read.
         */
        fun newInstance(): PkFragment {
            return PkFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }



    override fun getArgumentsExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_pk
    }

    /**
     * The indicator drawable is removed because tab highlighting is done by swapping each tab's
     * text background in initListener. ViewPager2Delegate.install ties view_pager to tab_layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, titleBar)
        tab_layout.tabIndicator.setIndicatorDrawable(null)
        //指示器高度
        tab_layout.tabIndicator.setIndicatorHeight(-1)
        //指示器宽度
        tab_layout.tabIndicator.setIndicatorWidth(-1)
        tab_layout.tabIndicator.setIndicatorStyle(1)
        ViewPager2Delegate.install(view_pager, tab_layout)
    }

    /**
     * Nullable because it is only assigned in initData, so every callback reaches it through a
     * safe call.
     */
    var adapter: FragmentStateAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter reads fragmentList on each call, so its count and pages follow that list
        // once notifyDataSetChanged is called.
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        view_pager.adapter = adapter
    }

    /**
     * level is a top category from cateData and phase is an entry of its level_arr. phase.id is
     * the value sent with page refreshes and paper requests.
     */
    private var level: PkCategoryBean? = null
    private var phase: PkCategoryBean? = null
    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = PKPresenter(PKModel(), this)
    }

    /**
     * Categories are requested only in the lazy init hook, not in initData.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mPresenter.examination_category()
    }

    private var cateData: ArrayList<PkCategoryBean> = ArrayList()

    private var selectedProjectBean: CommClassBean? = null
    override fun initListener() {

        ly_level.onClick {
            // The picker cannot open until showExaminationCategory has filled cateData.
            if (cateData.isEmpty()) return@onClick
            val selectPkLevelDialog =
                SelectPkLevelDialog.newInstance(level, phase, cateData)
            // Only the visible page is refreshed here. Other pages get the new level and phase
            // when they are selected, through onPageSelected.
            selectPkLevelDialog.setOnSelectPkDialogListenner { categoryBean, levelBean ->
                level = categoryBean
                phase = levelBean
                tv_level_one.text = level?.name ?: ""
                tv_level_two.text = phase?.name ?: ""
                val frag = fragmentList.getOrNull(tab_layout.currentItemIndex)
                if (frag != null) {
                    frag.refresh(phase?.id, level?.name, phase?.name)
                    adapter?.notifyItemChanged(tab_layout.currentItemIndex)
                }
                selectPkLevelDialog.dismiss()
            }
            selectPkLevelDialog.show(childFragmentManager, "pkdialog")
        }


        tab_layout.configTabLayoutConfig {
            // Only the tv child changes: the old tab gets the normal background and the first
            // selected view gets the selected one.
            setOnSelectViewChange { oldViewList, selectViewList, reselect ->
                val view = selectViewList.first()
                if (oldViewList != null) {
                    oldViewList.findViewById<TextView>(R.id.tv)
                        ?.setBackgroundResource(R.drawable.ic_pb_normal)
                }
                view.findViewById<TextView>(R.id.tv)
                    ?.setBackgroundResource(R.drawable.ic_pc_selected)
            }
            setOnSelectIndexChange { oldIndexList, selectIndexList, reselect ->
                val index = selectIndexList.first()
                // Reselecting the current tab leaves the pager where it is.
                if (!reselect) {
                    view_pager.currentItem = index
                }

            }
        }
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each page selection pushes the current phase and level into that page. This covers
            // pages created before the picker last changed them.
            override fun onPageSelected(position: Int) {
                val frag =
                    fragmentList[position]
                frag.refresh(phase?.id, level?.name, phase?.name)
                adapter?.notifyItemChanged(position)
            }


        })
        tv_faqi.onClickLogin(this) {
            // Projects must already be loaded before the project dialog is shown.
            if (projectData.isEmpty()) return@onClickLogin
            val pkdialog = SelectPKProjectDialog.newInstance(selectedProjectBean, projectData)
            pkdialog.show(childFragmentManager, "prodialog")
            pkdialog.onSlelectItemListenner = object : SelectPKProjectDialog.OnSlelectItemListenner {
                override fun onSlelectItem(bean: CommClassBean?) {
                    selectedProjectBean = bean
                    // The paper request uses the current phase id and the chosen project id as a
                    // string.
                    mPresenter.GET_PAPER_ID(phase?.id, selectedProjectBean?.id.toString())
                    pkdialog.dismiss()
                }

            }
        }
    }

    private var projectData: ArrayList<CommClassBean> = ArrayList()
    /**
     * The defaults are the first category and the first phase inside it. For example, a first
     * category with level_arr [A, B] gives phase A.
     */
    override fun showExaminationCategory(data: ArrayList<PkCategoryBean>) {
        cateData = data
        level = cateData[0]
        phase = cateData[0].level_arr?.get(0)
        tv_level_one.text = level?.name ?: ""
        tv_level_two.text = phase?.name ?: ""

    }

    /**
     * Pages are appended in the same order as tabs, so a tab index is also a page index in this
     * list.
     */
    var fragmentList: ArrayList<PkCourseBeatV2Fragment> = ArrayList()
    override fun showExaminationProject(data: ArrayList<CommClassBean>) {
        projectData = data
        //动态布局
        tab_layout.removeAllViews()
        for (bean in data) {
            val tabView = View.inflate(this.mActivity, R.layout.pk_tab_tv, null)
            tabView.findViewById<TextView>(R.id.tv).text = bean.name
            tab_layout.addView(tabView)
             val frag = PkCourseBeatV2Fragment.newInstance(
                phase?.id, bean.id.toString(), level?.name, phase?.name
            )
            fragmentList.add(frag)
            adapter?.notifyDataSetChanged()
            // The limit equals the project count, so with 4 projects all 4 pages are kept alive.
            view_pager.offscreenPageLimit = data.size
        }
    }

    override fun showPaperId(data: PkTestBean) {
        // The URL is built from the returned paper id alone. The same id, the phase and the
        // project are also passed to the activity.
        val url = getPkUrlv2(data.id, null)
        PkH5Activity.openActivity(this.mActivity, url, phase?.id, selectedProjectBean?.id?.toString(), data.id)
    }

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // After a PK score event only the page now shown is refreshed, using the current phase and
        // level.
        if (baseEvent.code == EventCode.PK_SUCC_SCORE) {
            fragmentList[view_pager.currentItem].refresh(phase?.id, level?.name, phase?.name)
            adapter?.notifyItemChanged(view_pager.currentItem)
        }
    }
}
