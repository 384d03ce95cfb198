package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseInfoContract

/**
 *class PkCourseInfoModel  : PK课程详情
 */

class PkCourseInfoModel : BaseModel(), PkCourseInfoContract.Model {
}
