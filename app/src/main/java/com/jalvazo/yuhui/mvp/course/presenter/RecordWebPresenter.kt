/*
 * Uploads a recorded audio file together with its AudioRecordBean through runDialogSubscriber,
 * using the view's current activity. The result is passed to the view's uploadSuccess.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.audio.AudioRecordBean
import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.course.contract.RecordWebContract
import com.fdy.common.http.body.ProgressResponseCallBack
import java.io.File

class RecordWebPresenter(model: RecordWebContract.Model?, rootView: RecordWebContract.View?) : BasePresenter<RecordWebContract.Model,RecordWebContract.View>(model,rootView){
    /**
     * callBack may be null and is handed to the model unchanged with the file.
     */
    public fun uploadAudio(bean:AudioRecordBean,file: File,callBack: ProgressResponseCallBack?){
        addDispose(runDialogSubscriber(mModel.uploadAudio(bean,file,callBack),mRootView.currentActivity,{
            // Prints the result to standard output before the view is notified.
            System.out.println(it)
            mRootView.uploadSuccess(it)
        }))
    }
}
