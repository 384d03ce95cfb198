/*
 * Turns favourite actions and checks from the view into model requests and reports back through
 * one view callback each. Every method runs its model call through runDialogSubscriber with the
 * view's current activity and hands the subscription to addDispose. Only on success does the view
 * hear: favOk for adds, unfavOk for the removal, isFav(true) for checks, and the loaded data for
 * teacherInfo.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.course.contract.FavContract

class FavPresenter(model: FavContract.Model, rootView: FavContract.View) :
    BasePresenter<FavContract.Model,
            FavContract.View>(model, rootView) {
    /**
     * tpye picks the kind of item and uid the item; both reach the model unchanged, while the
     * typed add methods below take only uid.
     */
    fun addFav(tpye: Int, uid: Int) {
        addDispose(mModel.addFav(tpye, uid)
            .runDialogSubscriber(mRootView.getCurrentActivity()) {
                mRootView.favOk()
            })
    }

    fun addFavTeacher(uid: Int) {
        addDispose(mModel.addFavTeacher(uid)
            .runDialogSubscriber(mRootView.getCurrentActivity()) {
                mRootView.favOk()
            })
    }


    /**
     * This is the one removal, so success goes to unfavOk rather than favOk.
     */
    fun removeFavTeacher(uid: Int) {
        addDispose(mModel.removeFavTeacher(uid)
            .runDialogSubscriber(mRootView.getCurrentActivity()) {
                mRootView.unfavOk()
            })
    }

    fun addFavCourse(uid: Int) {
        addDispose(mModel.addFavCourse(uid)
            .runDialogSubscriber(mRootView.getCurrentActivity()) {
                mRootView.favOk()
            })
    }

    fun addFavArticle(uid: Int) {
        addDispose(mModel.addFavArticle(uid)
            .runDialogSubscriber(mRootView.getCurrentActivity()) {
                mRootView.favOk()
            })
    }

    /**
     * Success alone drives the view here: whatever the model emits, the block calls isFav(true)
     * without reading the emitted value.
     */
    fun isFav(tpye: Int, uid: Int) {
        addDispose(
            mModel.isFav(tpye, uid)
                .runDialogSubscriber(mRootView.getCurrentActivity()) {
                    mRootView.isFav(true)
                })
    }

    fun isFavArticle(uid: Int) {
        addDispose(
            mModel.isFavArticle(uid)
                .runDialogSubscriber(mRootView.getCurrentActivity()) {
                    mRootView.isFav(true)
                })
    }

    fun isFavTeacher(uid: Int) {
        addDispose(
            mModel.isFavTeacher(uid)
                .runDialogSubscriber(mRootView.getCurrentActivity()) {
                    mRootView.isFav(true)
                })
    }

    fun isFavCourse(uid: Int) {
        addDispose(
            mModel.isFavCourse(uid)
                .runDialogSubscriber(mRootView.getCurrentActivity()) {
                    mRootView.isFav(true)
                })
    }

    /**
     * The model's teachInfo result is passed as it is to getTeacherInfoOk.
     */
    fun teacherInfo(uid: Int) {
        addDispose(mModel.teachInfo(uid).runDialogSubscriber(mRootView.getCurrentActivity()) {
            mRootView.getTeacherInfoOk(it)
        })
    }
}
