package com.jalvazo.yuhui.mvp.pkstudy.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseInfoContract

/**
 *class PkCourseInfoPresenter  : PK课程详情
 */

class PkCourseInfoPresenter(
    model: PkCourseInfoContract.Model,
    rootView: PkCourseInfoContract.View
) : BasePresenter<PkCourseInfoContract.Model, PkCourseInfoContract.View>(model, rootView) {
}
