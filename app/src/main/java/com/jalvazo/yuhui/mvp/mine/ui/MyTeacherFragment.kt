/*
 * Shows a refreshable list of FavTeacher rows in a BaseListFragment. MyFavTeacherPresenter,
 * working over MyFavTeacherModel, feeds the rows in, and this fragment acts as the MyFavContract
 * view. The adapter starts with an empty list. The presenter is asked to load once as soon as it
 * is created, and the refresh layout auto-refreshes again when the fragment is first lazily shown.
 * Both initAdapter and initListener assign onItemClickListener, so a tapped row opens whichever
 * teacher detail screen was set by the method the base class calls later.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.TeacherDetailBean
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.mvp.course.ui.activity.TeacherDetailActivity
import com.jalvazo.yuhui.mvp.mine.adapter.MyFavTeacherAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.mvp.mine.model.MyFavTeacherModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyFavTeacherPresenter
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

/**
 *Decription: 我关注的老师
 */
class MyTeacherFragment :
    BaseListFragment<MyFavTeacherPresenter, MyFavTeacherAdapter, FavTeacher>(),
        MyFavContract.View<FavTeacher> {

    override fun initAdapter() {
        val list = ArrayList<FavTeacher>()
        mAdapter = MyFavTeacherAdapter(  R.layout.item_search_my_teacher,list)
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                    if (mAdapter.data.size > 0) {
                        val teacherIns = (mAdapter.data[i] as FavTeacher)
                        TeacherDetailV2Activity.openActivity(mActivity, teacherIns.id)
                    }
                }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MyFavTeacherPresenter(
                MyFavTeacherModel(),
                this
        )
        mPresenter.superLoadData(false,false)
    }

    override fun initListener() {
        // A null teacher id is replaced by 0 before it becomes the uid of the TeacherDetailBean
        // passed to the detail screen.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            TeacherDetailActivity.openActivity(mActivity, TeacherDetailBean().apply { uid = mAdapter.data[i].id ?: 0 })
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun getArgumentsExtras(extras: Bundle) {}

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    companion object {
        /**
         * The arguments are an empty Bundle, and getArgumentsExtras reads nothing from them, so
         * every instance starts the same way.
         */
        fun newInstance(): MyTeacherFragment {
            val fragment =
                MyTeacherFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_baike_list
    }


}
