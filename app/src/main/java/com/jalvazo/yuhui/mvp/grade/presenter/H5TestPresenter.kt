/*
 * Uploads a file through the model in one of two ways and calls the view's uploadOK when the
 * upload emits. Both overloads build the request with a progress callback whose body is empty.
 * Each wraps the request with runDialogSubscriber, together with bindLifecycle and the current
 * activity, and passes the result to addDispose.
 */
package com.jalvazo.yuhui.mvp.grade.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.grade.contract.H5TestContract
import com.fdy.common.http.body.ProgressResponseCallBack
import java.io.File

class H5TestPresenter(
    model: H5TestContract.Model,
    rootView: H5TestContract.View
) : BasePresenter<H5TestContract.Model, H5TestContract.View>(model, rootView) {

    /**
     * Sends the file with no id, through the model's upload.
     */
    fun upload(file: File) {
        addDispose(
            runDialogSubscriber(
                (mModel as H5TestContract.Model).upload(file, object : ProgressResponseCallBack {
                    override fun onResponseProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                    }

                }),
                bindLifecycle<Any>(),
                mRootView!!.currentActivity
            ) {
                mRootView!!.uploadOK()
            }
        )
    }

    /**
     * Follows the same flow as the one-argument upload but sends result_id with the file through
     * my_exam_app_submit. The view gets the same uploadOK, so it cannot tell which overload
     * finished.
     */
    fun upload(file: File, result_id: Int) {
        addDispose(
            runDialogSubscriber(
                (mModel as H5TestContract.Model).my_exam_app_submit(file,result_id, object : ProgressResponseCallBack {
                    override fun onResponseProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                    }

                }),
                bindLifecycle<Any>(),
                mRootView!!.currentActivity
            ) {
                mRootView!!.uploadOK()
            }
        )
    }
}
