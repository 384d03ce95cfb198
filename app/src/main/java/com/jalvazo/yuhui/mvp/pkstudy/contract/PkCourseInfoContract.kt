/*
 * View and Model markers that declare no methods of their own.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

interface PkCourseInfoContract {
    interface View : IView

    interface Model : IModel
}
