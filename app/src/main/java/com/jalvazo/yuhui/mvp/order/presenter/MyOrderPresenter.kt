/*
 * Connects MyOrderContract's Model and View through BasePresenter and keeps the orderType string
 * given at construction.
 */
package com.jalvazo.yuhui.mvp.order.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.mvp.order.contract.MyOrderContract

class MyOrderPresenter(model: MyOrderContract.Model?,
                       rootView: MyOrderContract.View?,
                       private val orderType: String)
    : BasePresenter<MyOrderContract.Model, MyOrderContract.View>(model, rootView) {

}
