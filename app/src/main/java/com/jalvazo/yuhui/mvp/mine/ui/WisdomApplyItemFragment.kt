/*
 * Lists the items of one type and one status in a refreshable list. newInstance stores the type id
 * and the status both in fields and in the arguments bundle, and getArgumentsExtras reads them
 * back from that bundle. initPresenter then copies both values onto the presenter before the first
 * load, so that load is made with them.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.mvp.mine.adapter.WisdomApplyItemAdapter
import com.jalvazo.yuhui.mvp.mine.contract.WisdomApplyContract
import com.jalvazo.yuhui.mvp.mine.contract.WisdomApplyModel
import com.jalvazo.yuhui.mvp.mine.presenter.WisdomApplyPresenter

class WisdomApplyItemFragment : BaseListFragment<WisdomApplyPresenter,WisdomApplyItemAdapter, Data>(), WisdomApplyContract.View<Data> {



    private  var  typeCourse:Int = 0
    private  var  typeCourseItem:Int = 0

    override fun initAdapter() {
        val beans = mutableListOf<Data>()
        // The adapter starts with an empty list and also receives both values.
        mAdapter = WisdomApplyItemAdapter(beans,typeCourse,typeCourseItem)
    }


    override fun geDatatListOK(beans: Data) {
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }
    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = WisdomApplyPresenter(WisdomApplyModel(), this)
        // These assignments come before superLoadData, so the first load already carries the type
        // id and the status.
        mPresenter.type_id = typeCourseItem
        mPresenter.status =typeCourse

        mPresenter.superLoadData(true,false)
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // A missing bundle or key leaves the field as it was, for example the value newInstance
        // assigned.
        typeCourse = extras?.getInt("typeCourse", typeCourse) ?: typeCourse
        typeCourseItem = extras?.getInt("typeCourseItem", typeCourseItem) ?: typeCourseItem
    }

    override fun getLayoutResID() = R.layout.fragment_teacher_item

    override fun initListener() {
    }


    override fun initData(savedInstanceState: Bundle?) {
    }


    companion object {
        /**
         * Callers pass a type id as position and the status as type; the id becomes
         * typeCourseItem.
         */
        fun newInstance(position: Int,type:Int): WisdomApplyItemFragment {
            val fragment = WisdomApplyItemFragment()
            fragment.typeCourse = type
            fragment.typeCourseItem = position
            val bundle = Bundle()
            bundle.putInt("typeCourse", type)
            bundle.putInt("typeCourseItem", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
