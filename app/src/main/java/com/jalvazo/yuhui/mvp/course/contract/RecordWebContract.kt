package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.audio.AudioRecordBean
import com.jalvazo.yuhui.bean.common.AudioUploadBean
import com.fdy.common.http.body.ProgressResponseCallBack
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

import java.io.File

/**
 * Contract for the audio-upload screen.
 */
class RecordWebContract {


    interface Model : IModel {
        /**
         * bean and file are not checked at this layer. callBack may be null and travels with
         * the upload request.
         */
        fun uploadAudio(
            bean: AudioRecordBean,
            file: File,
            callBack: ProgressResponseCallBack?
        ): Observable<AudioUploadBean>
    }

    interface View : IView {

        /**
         * Receives the result of uploadAudio, which may be null.
         */
        fun uploadSuccess(bean: AudioUploadBean)
    }
}
