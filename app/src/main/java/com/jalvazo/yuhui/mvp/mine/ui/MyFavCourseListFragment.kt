/*
 * Shows a refreshable list of favorite course items. A MyFavKcPresenter fetches them through
 * MyFavTeacherModel and returns them through the MyFavContract.View callbacks handled by
 * BaseListFragment. The fragment reuses the course list layout, hiding its selection row and
 * search box, and wires its back icon to finish the host activity. Loading starts as soon as the
 * presenter is created.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.jalvazo.yuhui.mvp.mine.adapter.MyFavCourseListAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.mvp.mine.model.MyFavTeacherModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyFavKcPresenter
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class MyFavCourseListFragment :
    BaseListFragment<MyFavKcPresenter, MyFavCourseListAdapter, MyFavItemDataBean<KcBean>>(),
    MyFavContract.View<MyFavItemDataBean<KcBean>> {

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter must be assigned before initListData runs, because that call uses
        // mPresenter to start the first load.
        mPresenter = MyFavKcPresenter(MyFavTeacherModel(), this)
        initListData()
    }

    fun initListData() {
        mPresenter.superLoadData(false, false)
    }

    override fun initAdapter() {
        // The adapter starts empty; rows arrive later through showRefreshData.
        mAdapter = MyFavCourseListAdapter(ArrayList())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    /**
     * This adds nothing beyond the base handling of refreshed rows.
     */
    override fun showRefreshData(list: MutableList<MyFavItemDataBean<KcBean>>?) {
        super.showRefreshData(list)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The selection row and search view in this layout are hidden because this list does not
        // use them.
        requireView().find<LinearLayout>(R.id.ll_select).visibility = View.GONE
        requireView().find<View>(R.id.course_list_search).visibility = View.GONE
    }

    override fun initListener() {
        // Back finishes the whole host activity, not just this fragment.
        requireView().find<ImageView>(R.id.ivBack).onClick {
            mActivity.finish()
        }
    }

    override fun getArgumentsExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int = R.layout.fragment_course_list

    companion object {

        fun newInstance(): MyFavCourseListFragment {
            val fragment = MyFavCourseListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
