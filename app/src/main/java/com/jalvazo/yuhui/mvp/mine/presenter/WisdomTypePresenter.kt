/*
 * Fetches the course type list and returns it to the view.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.WisdomTypeContract
import com.jalvazo.yuhui.mvp.mine.model.WisdomTypeModel

class WisdomTypePresenter(model: WisdomTypeModel, rootView: WisdomTypeContract.View?) :
    BasePresenter<WisdomTypeModel, WisdomTypeContract.View>(model, rootView) {

    fun getType(){
        // The dialog subscriber is given the view's current activity, and on success the list goes
        // to getTypeOk.
        addDispose(mModel.getCourseTypeList().runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
            mRootView.getTypeOk(it)
        })
    }
}
