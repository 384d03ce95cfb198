/*
 * Loads one page of teacher records per call through the model and passes each response to the
 * list view. A running total of received items is kept in dataSize and handed, together with the
 * response's count, to RefreshUtils.setData.
 */
package com.jalvazo.yuhui.mvp.teacher.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherV2Contract
import com.jalvazo.yuhui.util.RefreshUtils

class TeacherV2Presenter  constructor(model: TeacherV2Contract.Model,
                                      rootView: TeacherV2Contract.View<TeacherBean>):
        BaseListPresenter<TeacherV2Contract.Model, TeacherV2Contract.View<TeacherBean>> (model,rootView){


    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {

        // A page of 0 is treated as unset and raised to 1, so the first request asks for page 1.
        if (page == 0) {
            page = 1
        }
        addDispose(mModel.s_teacher(page)
                .runListSubscriber( mRootView, isRefresh, isLoadMore, {
                   // A null list adds 0, so the total is unchanged; e.g. pages of 10 and then 7
                   // items leave dataSize at 17.
                   dataSize+= it.list?.size?:0
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize,it.count)
                }))
    }

}
