/*
 * Uploads a recorded audio file together with its AudioRecordBean through CommonService and
 * returns the AudioUploadBean Observable.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.audio.AudioRecordBean
import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.AudioUploadBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.mvp.course.contract.RecordWebContract
import com.fdy.common.http.body.ProgressResponseCallBack

import io.reactivex.Observable

import java.io.File

class RecordWebModel : BaseModel(), RecordWebContract.Model {
    /**
     * callBack may be null; it is handed to CommonService.uploadAudio without being checked or
     * wrapped here.
     */
    override fun uploadAudio(bean: AudioRecordBean, file: File, callBack: ProgressResponseCallBack?):
            Observable<AudioUploadBean> =
        CommonService.uploadAudio(bean, file, callBack)

}
