/*
 * Model with no members; TeacherImgPresenter gets its image data through its constructor instead.
 */
package com.jalvazo.yuhui.mvp.teacher.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherImgContract

class TeacherImgModel : BaseModel(), TeacherImgContract.Model {
}
