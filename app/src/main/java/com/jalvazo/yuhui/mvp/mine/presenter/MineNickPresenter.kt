/*
 * Submits a name change for either the user or the child. Both methods reject an empty string with
 * the same view message before any request is made. They then run the matching model call under
 * runDialogSubscriber with the current activity, and both report success through the same modifyOk
 * callback.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MineNickContract

class MineNickPresenter(model: MineNickContract.Model, rootView: MineNickContract.View)
    : BasePresenter<MineNickContract.Model, MineNickContract.View>(model, rootView) {


    fun modify(nickname:String){
        // Only the empty string is rejected here; a name made only of spaces still reaches the
        // model.
        if (nickname.isEmpty()){
            mRootView.showMessage("请输入昵称")
            return
        }
        addDispose(mModel.modify(nickname)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    mRootView.modifyOk()
                })
    }


    fun modifyChildName(nickname:String){
        if (nickname.isEmpty()){
            mRootView.showMessage("请输入昵称")
            return
        }
        addDispose(mModel.modifyChild(nickname)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    mRootView.modifyOk()
                })
    }
}
