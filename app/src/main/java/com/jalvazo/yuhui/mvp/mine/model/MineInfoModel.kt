/*
 * Forwards profile edits and the profile fetch. The avatar, birthday, sex, age and grade setters
 * go to MineService, a file upload goes to CommonService, and getInfo goes to
 * UserService.s_student, the same call MineModel.getInfo makes. Every method returns its service
 * Observable unchanged and keeps no state.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.UploadBean
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.mine.contract.MineInfoContract
import com.fdy.common.http.body.ProgressResponseCallBack

import io.reactivex.Observable

import java.io.File

/**
 * Description: MineInfoModel
 */
class MineInfoModel : BaseModel(), MineInfoContract.Model {
    override fun modifyAvatar(imgUrl: String?): Observable<Any> {
        return MineService.setAvatar(imgUrl)
    }

    /**
     * The overload is picked at compile time by argument type. A File goes to CommonService.upload
     * together with the nullable progress callback, while the String? overload above goes to
     * setAvatar.
     */
    override fun modifyAvatar(file: File,callBack: ProgressResponseCallBack?): Observable<UploadBean> {
        return CommonService.upload(file,callBack)
    }

    override fun modifyBirthdy(birthdy: String): Observable<Any> {
        return MineService.setBirthdy(birthdy)
    }

    override fun modifySex(sex: String): Observable<Any> {
        return MineService.setSex(sex)
    }

    override fun modifyAge(age: String): Observable<Any> {
        return MineService.setAge(age)
    }

    override fun modifyGrade(grade: String): Observable<Any> {
        return MineService.setGrade(grade)
    }

    override fun getInfo(): Observable<MineInfoBean> {
        return UserService.s_student()
    }
}
