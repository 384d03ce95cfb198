/*
 * Drives the stage detail screen: getInfo loads a stage by cid and hands it to initInfoOK, and bm
 * signs up for the stage and shows a fixed success message.
 */
package com.jalvazo.yuhui.mvp.stage.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.stage.contract.StageDetailContract

class StageDetailPresenter(model: StageDetailContract.Model, rootView: StageDetailContract.View) :
    BasePresenter<StageDetailContract.Model, StageDetailContract.View>(model, rootView) {
    fun getInfo(cid: Int) {
        addDispose(mModel.getInfo(cid).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity) {
            mRootView.initInfoOK(it)
        })
    }

    fun bm(cid: Int) {
        addDispose(mModel.bm(cid).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity) {
            // The message is fixed; the value bm emits is not read.
            mRootView.showMessage("报名成功")
        })
    }
}
