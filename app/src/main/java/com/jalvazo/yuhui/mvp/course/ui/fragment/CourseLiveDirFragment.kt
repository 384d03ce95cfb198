/*
 * Lists a live course's directory for the cid and curriculum_type given to newInstance. The
 * presenter holds both values and loads through superLoadData on lazy init. The list is loaded
 * again when EventBus delivers a SELECT_BANXING event, after the presenter's curriculum_type has
 * been replaced with the selected class type. A footer view is attached each time content is
 * shown.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.event.SelectClass
import com.jalvazo.yuhui.mvp.course.adapter.CourseLiveDirAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveDirModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveDirPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fdy.common.event.BaseEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalvazo.yuhui.event.EventCode

class CourseLiveDirFragment : BaseListFragment<CourseLiveDirPresenter, CourseLiveDirAdapter, CourseLiveDirBean>()
        , CourseLiveDirContract.View<CourseLiveDirBean> {
    private var cid: Int = 0
    /**
     * The default of 1 is kept only when there is no arguments bundle; a bundle without the key
     * gives 0.
     */
    private var curriculum_type: Int = 1

    override fun initAdapter() {
        mAdapter = CourseLiveDirAdapter(R.layout.item_course_live_dir,arrayListOf())
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        extras?.let {
            cid = it.getInt("cid", 0)
            curriculum_type = it.getInt("curriculum_type", 0)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load calls the presenter directly rather than going through the refresh
        // layout.
        mPresenter.superLoadData(false, false)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // Later changes to the type are made on the presenter; the event handler never updates
        // this fragment's curriculum_type field.
        mPresenter = CourseLiveDirPresenter(CourseLiveDirModel(), this,cid,curriculum_type)
    }

    override fun initListener() {
        // Item taps are registered but do nothing.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, _ ->

        })
    }

    override fun showContentStatus() {
        super.showContentStatus()
        // All footers are removed first, so repeated calls to showContentStatus leave exactly one
        // footer.
        mAdapter.removeAllFooterView()
        mAdapter.addFooterView(getFooterView(null))
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    private fun getFooterView(listener: View.OnClickListener?): View {
        val inflater = layoutInflater
        // The parent supplies layout params, while attachToRoot is false because the adapter adds
        // the view itself.
        val view = inflater.inflate(R.layout.footer_dir_no, mRecyclerView.parent as ViewGroup, false)
        view.setOnClickListener(listener)
        return view
    }

    // Event 24: a class type was selected, reload the directory for it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>){
        // Events with any other code are ignored.
        when (baseEvent.code) {
            EventCode.SELECT_BANXING -> {
                (baseEvent.t as SelectClass).let {
                    // The type is set on the presenter before the reload, so the new load uses the
                    // selected class type.
                    mPresenter.curriculum_type=it.curriculum_type!!
                    mPresenter.superLoadData(false, false)
                }
            }
        }
    }

    override fun getLayoutResID(): Int = R.layout.fragment_course_live_dir
    override fun initData(savedInstanceState: Bundle?) {
    }


    /**
     * This returns true so that onEvent receives the selection events.
     */
    override fun useEventBus(): Boolean  = true

    companion object {
        fun newInstance(cid: Int,curriculum_type: Int): CourseLiveDirFragment{
            val fragment = CourseLiveDirFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("curriculum_type", curriculum_type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
