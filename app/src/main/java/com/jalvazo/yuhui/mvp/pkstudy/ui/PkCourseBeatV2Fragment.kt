/*
 * Shows a challenge ranking list of PkPhbBean rows that the presenter loads, and starts a PK web
 * page from a tapped row. Fragment arguments are copied into fields, which then seed the presenter
 * and the adapter, so those fields must hold their values before initPresenter and initAdapter
 * run. A PK tap saves the row's student id in ranking_userid. If the row already has a paper id,
 * the tap opens PkH5Activity straight away. Otherwise it asks the presenter for one, and
 * showPaperId later opens the page with that id and the saved student id.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.pkstudy.adapter.PkCourseBeatV2Adapter
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatV2Contract
import com.jalvazo.yuhui.mvp.pkstudy.model.PkCourseBeatV2Model
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PkCourseBeatV2Presenter
import com.jalvazo.yuhui.util.getPkUrlv2
import com.fdy.common.view.status.OnStatusChildClickListener
import com.fdy.common.view.status.StatusLayoutManager

/**
 *  挑战排行
 */
class PkCourseBeatV2Fragment : BaseListFragment<PkCourseBeatV2Presenter, PkCourseBeatV2Adapter, PkPhbBean>(), PkCourseBeatV2Contract.View<PkPhbBean> {

    private var type_id: Int = 0

    private var category_id: String? = null

    private var project_id: String? = null

    private var category_name:String? = null

    private var category_name2:String? = null

    /**
     * Written on every logged-in PK tap and read later by showPaperId, so it always holds the
     * student of the most recent tap.
     */
    private var ranking_userid: String? = null// 挑战的用户id

    /**
     * Keys match those written by newInstance, where the project name is stored under
     * "category_name2".
     */
    override fun getArgumentsExtras(extras: Bundle) {
        category_id = extras.getString("category_id")
        project_id = extras.getString("project_id")
        category_name = extras.getString("category_name")
        category_name2 = extras.getString("category_name2")
    }

    override fun setupStatusLayoutManager() {
        // Status layouts attach to the first non-null of the content layout, the recycler view and
        // the refresh layout; the last one is cast without a null check.
        val view = if (mContentLayout != null) {
            mContentLayout as View
        } else if (mRecyclerView != null) {
            mRecyclerView as ViewGroup
        } else {
            mRefreshLayout as ViewGroup
        }
        statusLayoutManager = StatusLayoutManager.Builder(view)
            .setDefaultEmptyText("暂无数据")
            .setDefaultEmptyClickViewText("再试一次")
            .setDefaultEmptyClickViewTextColor(resources.getColor(R.color.colorPrimary))
            .setDefaultEmptyClickViewVisible(true)
            .setDefaultErrorText("哎呀，出错了")
            .setDefaultErrorClickViewText("点击重新刷新")
            .setDefaultErrorClickViewTextColor(resources.getColor(R.color.colorPrimary))
            .setDefaultErrorClickViewVisible(true)
            .setDefaultLayoutsBackgroundColor(resources.getColor(R.color.tran_black))
            .setOnStatusChildClickListener(object : OnStatusChildClickListener {
                override fun onEmptyChildClick(view: View) {
                    // Retry from both the empty and the error layout reloads with both flags
                    // false, whereas refresh passes true as the first flag.
                    mPresenter?.superLoadData(false, false)
                }
                override fun onErrorChildClick(view: View) {
                    mPresenter?.superLoadData(false, false)
                }
                override fun onCustomerChildClick(view: View) {
                }
            }).build()
    }

    /**
     * The new category goes to the presenter, the adapter and this fragment's own category_id,
     * which the PK taps pass on.
     */
    fun refresh(category_id:String?, category_name: String?, category_name2:String?) {
        this.category_id = category_id
        mPresenter?.category_id = category_id
        mAdapter?.category_name = category_name
        mAdapter?.category_name2 = category_name2
        mPresenter?.superLoadData(true, false)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter copies the ids as they are at this moment; a later category change reaches
        // it only through refresh.
        mPresenter = PkCourseBeatV2Presenter(model = PkCourseBeatV2Model(), rootView = this, category_id = category_id, project_id = project_id)
    }

    override fun initListener() {
        // 第一级 item 点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        // 第一级 item 中 控件 点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_action -> { // 去PK
                    if (UserInfoSp.instance.isLogin()) {
                        // The student id is saved before branching so that both the direct path
                        // and the server-fetched paper id path use it.
                        ranking_userid = (mAdapter.data[position] as PkPhbBean).student_id

                        val pagerId = (mAdapter.data[position] as PkPhbBean).pager_id

                        // 没有试卷 id 时先向服务端获取
                        if (pagerId.isNullOrEmpty()) {
                            // Only the current category and project are sent; the answer comes
                            // back through showPaperId.
                            mPresenter.GET_PAPER_ID(category_id, project_id)
                        } else {
                            // The row's pager_id goes both into the URL built by getPkUrlv2 and,
                            // separately, to the activity as the paper id.
                            PkH5Activity.openActivity(mActivity as Context, getPkUrlv2((mAdapter.data[position] as PkPhbBean).pager_id, ranking_userid), category_id, project_id, (mAdapter.data[position] as PkPhbBean).pager_id)
                        }
                    }
                    else {
                        LoginActivity.openActivity(mActivity as Context)
                    }
                }
            }
        }

    }

    override fun initAdapter() {
        // The adapter starts empty and takes the category names from the arguments; refresh can
        // replace them later.
        mAdapter = PkCourseBeatV2Adapter(R.layout.item_pk_phb, arrayListOf(), category_name, category_name2)
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Uses the id from the server response in place of the row's missing pager_id, paired with the
     * student saved at tap time.
     */
    override fun showPaperId(it: PkTestBean) {
        PkH5Activity.openActivity(mActivity as Context, getPkUrlv2(it.id, ranking_userid), category_id, project_id, it.id)
    }

    override fun getLayoutResID(): Int = R.layout.fragment_pk_course_beat_v2

    companion object {
        /**
         * The project_name parameter is stored under the "category_name2" key, which the adapter
         * later receives as its second category name.
         */
        fun newInstance(category_id: String?, project_id: String?, category_name: String?, project_name: String?): PkCourseBeatV2Fragment {
            val fragment = PkCourseBeatV2Fragment()
            val bundle = Bundle()
            bundle.putString("category_id", category_id)
            bundle.putString("project_id", project_id)
            bundle.putString("category_name", category_name)
            bundle.putString("category_name2", project_name)
            fragment.arguments = bundle
            return fragment
        }
    }

}
