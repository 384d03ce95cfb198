/*
 * Declares the MVP pair for editing profile fields. The Model loads info and changes the avatar,
 * age, sex, grade and birthday. The View gets the loaded info, or a message after any change.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.bean.common.UploadBean
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.fdy.common.http.body.ProgressResponseCallBack
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

import java.io.File

interface MineInfoContract {

    interface Model : IModel {
        fun getInfo(): Observable<MineInfoBean>
        /**
         * Avatar change has two overloads: this one uploads a File with an optional progress
         * callback and returns an UploadBean, while the other sends an avatar string.
         */
        fun modifyAvatar(file: File, callBack: ProgressResponseCallBack?): Observable<UploadBean>
        fun modifyAvatar(avatar: String?): Observable<Any>
        fun modifyAge(age: String):Observable<Any>
        fun modifySex(sex: String): Observable<Any>
        fun modifyGrade(grade: String): Observable<Any>
        fun modifyBirthdy(birthdy: String): Observable<Any>

    }

    interface View : IView {
        fun getInfoOk(bean: MineInfoBean)
        fun modifyOk(msg: String)

    }

}
