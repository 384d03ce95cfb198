/*
 * Backs the profile-editing screen. Each method starts one model request, hands the subscription
 * to addDispose and, on success, calls back into the view. Age, birthday, sex and grade edits run
 * through runDialogSubscriber with the view's current activity, then pass a label to modifyOk.
 * getInfo uses runCommonSubscriber and sends the loaded data to getInfoOk. The avatar change
 * chains two model calls and then reloads the profile through getInfo.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MineInfoContract
import com.fdy.common.http.utils.RxUtil

import java.io.File

class MineInfoPresenter (model: MineInfoContract.Model, rootView: MineInfoContract.View)
    : BasePresenter<MineInfoContract.Model, MineInfoContract.View>(model, rootView) {


    fun getInfo(){
        addDispose(mModel.getInfo()
                .runCommonSubscriber(bindLifecycle()){
                    println(it)
                    mRootView.getInfoOk(it)
                })
    }

    fun modifyAge(age:String){
        addDispose(mModel.modifyAge(age)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    println(it)
                    mRootView.modifyOk("年龄")
                })
    }

    fun modifyBirthdy(birthdy:String){
        addDispose(mModel.modifyBirthdy(birthdy)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    println(it)
                    mRootView.modifyOk("生日")
                })
    }

    fun modifySex(age:String){
        addDispose(mModel.modifySex(age)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    println(it)
                    mRootView.modifyOk("性别")
                })
    }

    fun modifyGrade(age:String){
        addDispose(mModel.modifyGrade(age)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    println(it)
                    mRootView.modifyOk("口语等级")
                })
    }

    // Uploads the file first, then saves the returned url as the avatar
    fun modifyAvatar(file:File){
        addDispose(mModel.modifyAvatar(file,null)
                .concatMap { mModel.modifyAvatar(it.url) }
                .compose(RxUtil.io_main())
                .subscribeWith(object :DialogSubscriber<Any>(mRootView.currentActivity){
                    // Runs only after both chained requests succeed, so a failed upload shows no
                    // success label.
                    override fun onSuccuss(t: Any) {
                        mRootView.modifyOk("更改头像")
                        // Reloads the profile so the view gets fresh data through getInfoOk after
                        // the change.
                        getInfo()
                    }
                }))
    }
}
