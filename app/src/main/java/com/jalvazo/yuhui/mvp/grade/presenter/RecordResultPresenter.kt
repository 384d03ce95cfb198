/*
 * Joins the empty Model and View contracts in a BasePresenter that adds no methods of its own.
 */
package com.jalvazo.yuhui.mvp.grade.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.mvp.grade.contract.RecordResultContract

class RecordResultPresenter(model: RecordResultContract.Model, rootView: RecordResultContract.View) :
    BasePresenter<RecordResultContract.Model, RecordResultContract.View>(model, rootView)
