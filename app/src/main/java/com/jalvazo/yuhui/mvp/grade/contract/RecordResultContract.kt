/*
 * Pairs an empty View interface and an empty Model interface, which add nothing to IView or
 * IModel.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

class RecordResultContract {
    interface View : IView

    interface Model : IModel
}
