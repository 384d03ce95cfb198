/*
 * Drives an open-course detail screen: it fetches the detail, reads and toggles the favourite
 * state, and starts a payment. Each request goes through runDialogSubscriber with the current
 * activity and is tracked with addDispose. Results come back as view callbacks. The "not
 * favourited" state is always reported through unfavCourseOk, both after a removal and after a
 * check.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseOpenDetailContract

class CourseOpenDetailPresenter constructor(model: CourseOpenDetailContract.Model, rootView: CourseOpenDetailContract.View) :
    BasePresenter<CourseOpenDetailContract.Model, CourseOpenDetailContract.View>(model, rootView) {

    fun getInfo(cid: Int) {
        mModel.getOpenDetail(cid).runDialogSubscriber(mRootView.currentActivity) {
            mRootView.showDetailData(it)
        }.let { addDispose(it) }
    }

    fun favCourse(cid: Int, isFav: Boolean) {
        // isFav is the current state: false adds the course to favourites, and true removes it.
        if (isFav == false) {
            mModel.favCourse(cid=cid).runDialogSubscriber(mRootView.currentActivity) {
                mRootView.favCourseOk()
            }.let { addDispose(it) }
        } else {
            mModel.unfavCourse(cid).runDialogSubscriber(mRootView.currentActivity) {
                mRootView.unfavCourseOk()
            }.let { addDispose(it) }
        }
    }

    fun isFavCourse(cid: Int) {
        //如果没有登录直接不要调用
        if(!UserInfoSp.instance.isLogin()){
            return
        }
        mModel.isFavCourse(cid).runDialogSubscriber(mRootView.currentActivity) {
            if (it.favorite == 1) {
                mRootView.isFavCourse()
            } else {
                // Any favorite value other than 1 counts as not favourited.
                mRootView.unfavCourseOk()
            }
        }
            .let { addDispose(it) }
    }

    fun perform_pay(p_id: Int) {
        // Unlike the other calls in this class, this one also passes bindLifecycle().
        mModel.perform_pay(p_id).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity) {
            mRootView.perform_pay_ok(it)
        }.let { addDispose(it) }
    }


}
